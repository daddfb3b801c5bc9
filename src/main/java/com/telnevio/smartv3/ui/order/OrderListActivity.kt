/*
 * Titles the screen and places DialOrderListFragment in the container only when it is absent, so
 * recreating the activity reuses the restored fragment.
 */
package com.telnevio.smartv3.ui.order

import android.view.View
import android.widget.TextView
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.order.fragment.DialOrderListFragment

/** The user's watch face orders, in DialOrderListFragment. */
class OrderListActivity : BaseActivity() {
    override fun layoutId() = R.layout.activity_order_list

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.order_list_title)
        if (supportFragmentManager.findFragmentById(R.id.order_list_container) == null) {
            supportFragmentManager.beginTransaction().add(R.id.order_list_container, DialOrderListFragment()).commit()
        }
    }

    /**
     * Closes the screen; it takes a View, the form an android:onClick attribute calls.
     */
    fun onTitleLeftClick(view: View) {
        finish()
    }
}
