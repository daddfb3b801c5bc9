/*
 * Inflates the layout in onCreateView and keeps it in mView. onViewCreated then runs init and
 * initView in that order and, if initEvent is true, registers with the EventBus. onDestroyView
 * unregisters, so events arrive only while the view exists.
 */
package com.brinomex.androidbase.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.android.mltcode.paycertificationapi.EventBus

/**
 * Base of the app's fragments: inflates layoutId into mView, then calls init and initView. With
 * initEvent true the fragment receives @Subscribe events while its view lives.
 */
abstract class BaseFragment : Fragment() {
    lateinit var mView: View

    val mActivity: FragmentActivity
        get() = requireActivity()

    val mContext: Context
        get() = requireContext()

    abstract fun layoutId(): Int

    open fun init(savedInstanceState: Bundle?) {}

    open fun initView() {}

    open fun initEvent(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(layoutId(), container, false)
        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // mView is already set here, so init and initView can find views in it.
        init(savedInstanceState)
        initView()
        if (initEvent()) EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }
}
