package com.brinomex.androidbase.base

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import com.android.mltcode.paycertificationapi.EventBus
import java.io.Serializable

/**
 * Base of the app's screens: sets the content view of layoutId, reads the mArg0..mArg3 extras, then
 * calls init and initView. With initEvent true the screen receives @Subscribe events while it lives.
 */
abstract class BaseActivity : AppCompatActivity() {
    val mContext: AppCompatActivity
        get() = this

    var mArg0: String? = null
    var mArg1: Int = -1
    var mArg2: Parcelable? = null
    var mArg3: Serializable? = null

    abstract fun layoutId(): Int

    open fun init(savedInstanceState: Bundle?) {}

    open fun initView() {}

    open fun initEvent(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId())
        mArg0 = intent.getStringExtra("mArg0")
        mArg1 = intent.getIntExtra("mArg1", -1)
        mArg2 = intent.getParcelableExtra("mArg2")
        mArg3 = intent.getSerializableExtra("mArg3")
        init(savedInstanceState)
        initView()
        if (initEvent()) EventBus.getDefault().register(this)
    }

    /** What back does on this screen; by default it closes it. */
    open fun onHandleBackPressed() {
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        onHandleBackPressed()
    }

    /** Keeps the screen in its current orientation until enableOrientation. */
    fun disableOrientation() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
    }

    fun enableOrientation() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
