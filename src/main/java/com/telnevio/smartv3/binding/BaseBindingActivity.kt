/*
 * Base activity that inflates a subclass-supplied view binding, copies four optional intent extras
 * into fields, and wraps the binding root in a full-screen vertical container ending in a spacer
 * the height of the navigation bar. It then applies status-bar styling and tracks the activity.
 * The order in onCreate matters: the binding must exist before the wrapper and the insets listener
 * touch binding.root, and onViewCreated only runs after all of that.
 */
package com.telnevio.smartv3.binding

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.activity.EdgeToEdge
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.android.mltcode.paycertificationapi.ActivityTracker
import com.blankj.utilcode.util.BarUtils
import com.telnevio.smartv3.R
import java.io.Serializable
import skin.support.app.SkinCompatActivity

abstract class BaseBindingActivity<VB : ViewBinding> : SkinCompatActivity() {
    /**
     * Assigned in onCreate before anything else reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    var mArg0 : String?= null

    /**
     * -1 means the "mArg1" extra was absent.
     */
    var mArg1 : Int = -1

    var mArg2 : Parcelable?= null

    var mArg3 : Serializable?= null
    private fun addFakeSystemBars() {
        val llContainer = LinearLayout(this)
        llContainer.orientation = LinearLayout.VERTICAL
        llContainer.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)

        val statusBarHeight = BarUtils.getStatusBarHeight()
        val fakeStatusBar = View(this)
        val fakeStatusBarLp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight)
        fakeStatusBar.layoutParams = fakeStatusBarLp

        val navigationBarHeight = BarUtils.getNavBarHeight()
        val fakeNavigationBar = View(this)
        val fakeNavigationLp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, navigationBarHeight)
        fakeNavigationBar.layoutParams = fakeNavigationLp

        llContainer.removeView(binding.root)
        // Zero height with weight 1 gives the root all space the spacer leaves; for example, in a
        // 2400 px container with a 126 px spacer the root gets 2274 px.
        llContainer.addView(binding.root, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f))
        llContainer.addView(fakeNavigationBar)
        setContentView(llContainer)
    }

    abstract fun inflateBinding(inflater: LayoutInflater): VB

    abstract fun onViewCreated()

    private fun initIntentBundle() {
        mArg0 = intent.getStringExtra("mArg0")
        mArg1 = intent.getIntExtra("mArg1",-1)
        mArg2 = intent.getParcelableExtra("mArg2")
        mArg3 = intent.getSerializableExtra("mArg3")
    }

    fun setStatusBar(color: Int, isLightStatusBars: Boolean = true) {
        EdgeToEdge.enable(this)
        // Runs on each insets dispatch, replacing only the top padding with the status-bar inset,
        // and returns the insets unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val topInset = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            view.setPadding(view.paddingLeft, topInset, view.paddingRight, view.paddingBottom)
            window.statusBarColor = ContextCompat.getColor(this, color)
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = isLightStatusBars
            insets
        }
    }

    /**
     * With no factory the default provider is used; either way ViewModelProvider returns the same
     * instance for the same owner and class.
     */
    inline fun <reified T : ViewModel> androidx.appcompat.app.AppCompatActivity.simpleVM(
        factory: ViewModelProvider.Factory? = null
    ): T {
        return if (factory == null) {
            ViewModelProvider(this).get(T::class.java)
        } else {
            ViewModelProvider(this, factory).get(T::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(layoutInflater)
        initIntentBundle()
        addFakeSystemBars()
        setStatusBar(R.color.statusBarColor)
        ActivityTracker.track(this)
        onViewCreated()
    }

}
