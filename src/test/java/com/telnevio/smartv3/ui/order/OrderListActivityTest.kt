package com.telnevio.smartv3.ui.order

import android.app.Application
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.SpStore
import com.telnevio.smartv3.R
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.start.StandIns
import com.telnevio.smartv3.ui.me.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrderListActivityTest {
    /**
     * Creates an order for u1 and blocks until the call answers.
     */
    private fun createOrder(orderType: String, amount: String) {
        var done = false
        // Both callbacks set done, so the wait ends whether the create succeeds or fails. A
        // failure is not checked here.
        NetWorkUtils.post("/order/create", mapOf("identity" to "u1", "orderType" to orderType, "amount" to amount),
            object : ResultCallback<Map<String, Any>> {
                override fun handleResponse(response: Map<String, Any>?) { done = true }
                override fun handleError(error: String) { done = true }
            })
        waitFor { done }
    }

    @Test
    fun listsTheUsersWatchFaceOrdersUnpaid() {
        StandIns.start(RuntimeEnvironment.getApplication())
        SpStore.userSp.put("com.telnevio.smartv3.model.AppUser", """{"identity":"u1"}""")
        createOrder("WatchFace", "12.5")
        createOrder("GameMember", "3")

        val activity = Robolectric.buildActivity(OrderListActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // The wait ends once a row has been bound, detected by its amount view being present.
        waitFor { list.findViewById<TextView>(R.id.order_integral_amount) != null }

        // Only the WatchFace order is listed, and the GameMember order is left out.
        assertEquals(1, list.adapter!!.itemCount)
        // The amount 12.5 is shown with two decimals as 12.50, and the new order shows as not yet
        // paid.
        assertEquals("Amount: 12.50", list.findViewById<TextView>(R.id.order_integral_amount).text.toString())
        assertEquals("To pay", list.findViewById<TextView>(R.id.order_integral_pay_status).text.toString())
    }
}
