/*
 * Fills the "me" screen profile header with the stored user's nickname, avatar, gender icon,
 * copyable identity, a VIP badge and an in-app notice entry with an unread marker. bindView caches
 * the views from the holder and must run before initView, which reads the user from preferences
 * and fills those views. Event-bus handlers tagged gender_change, USER_MEMBER and USER_MESSAGES
 * refresh parts of the header afterwards. The unread count is persisted under USER_MESSAGES in the
 * user preferences, so a later initView restores the marker.
 */
package com.telnevio.smartv3.ui.me.item

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.android.mltcode.paycertificationapi.AppFeatureGate
import com.android.mltcode.paycertificationapi.BleLogger
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.Subscribe
import com.angcyo.dsladapter.DslViewHolder
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.initializer.BleInitializer
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.ui.me.WebViewActivity

class MeAvatar2Item : MainAvatarItem() {

    private lateinit var ivGender: ImageView
    private lateinit var idPanel: View

    /**
     * Taken from the VIP view's context in bindView; the notice click casts it to Activity to
     * start the web page.
     */
    lateinit var mContext: Context
    /**
     * Looked up without a non-null assertion, so layouts without the notice views leave these null
     * and every use is null-safe.
     */
    private var ivInternalNotice: View? = null
    private var ivInternalNoticeRemind: View? = null

    private lateinit var ivVip: View

    override fun bindView(itemHolder: DslViewHolder) {
        super.bindView(itemHolder)
        ivGender = itemHolder.v<View>(R.id.iv_gender)!! as ImageView
        idPanel = itemHolder.v<View>(R.id.id_panel)!!
        ivVip = itemHolder.v<View>(R.id.iv_avatar_vip)!!
        this.mContext = ivVip.context
        ivInternalNotice = itemHolder.v<View>(R.id.app_notification)
        ivInternalNoticeRemind = itemHolder.v<View>(R.id.app_notification_ivRemind)
    }

    override fun initView() {
        val userSp = SpStore.getUserSp()
        var user =
            Gson().fromJson(userSp.getString(AppUser::class.java.name), AppUser::class.java)
        // Gson returns null when nothing is stored, so an empty AppUser stands in and the header
        // shows its defaults.
        if (user == null) {
            user = AppUser()
        }
        var identity = user!!.identity
        // Fall back to the identity stored for a user who is not logged in
        if (identity.isEmpty()) {
            val defaultSp = SpStore.getDefaultSp()
            val userInfo = Gson().fromJson<AppUser>(
                defaultSp.getString("NO_LOGIN_USER_INFO_" + AppUser::class.java.name),
                AppUser::class.java
            )
            if (userInfo != null) {
                identity = userInfo.identity
            }
        }
        BleLogger.debug("MeAvatar2Item initView" + user.nickname)
        tvNickname.text = user.nickname
        setAvatarUrl(user.avatarUrl)
        (if (identity.isEmpty()) View.INVISIBLE else View.VISIBLE).also {
            idPanel.visibility = it
        }
        userID.text = "ID:$identity"
        userID.setOnClickListener {
            ClipboardUtils.copyText(identity)
            ToastUtils.showLong(R.string.copied)
        }
        ivVip.visibility = if (AppFeatureGate.isServerDateNewer()) View.VISIBLE else View.GONE
        ivInternalNotice?.visibility =
            if (AppFeatureGate.isInternalNoticeEnabled()) View.VISIBLE else View.GONE
        // Defaults to 0 when no count was ever stored, which hides the unread marker.
        val userMsgCount = SpStore.getUserSp().getInt("USER_MESSAGES", 0)
        ivInternalNoticeRemind?.visibility =
            if (AppFeatureGate.isInternalNoticeEnabled() && userMsgCount > 0) View.VISIBLE else View.GONE
        // Stores the same count back and sets the marker again, but only while the notice feature
        // is enabled.
        onUserUnreadMessagesChange(userMsgCount)

        val ivInternalNoticeCapt = ivInternalNotice

        ivInternalNoticeCapt?.setOnClickListener {
            // The identity is captured when initView runs, so a click with an empty identity does
            // nothing until initView runs again.
            if (identity.isNotEmpty()) {
                val activity = mContext as Activity
                BleInitializer.setStartingWebPage(true)
                val pageType = WebViewActivity.pageType()
                val simpleName =
                    "https://dev.portal.example/orderDetail/#/notification?identity=" + identity
                // The URL and page type travel as extras under these keys, and the last two keys
                // are set to null.
                val URLBuilder = Bundle().apply {
                    putString("mArg0", simpleName)
                    putInt("mArg1", pageType)
                    putParcelable("mArg2", null)
                    putSerializable("mArg3", null)
                }
                URLBuilder.let {
                    val intent = Intent(activity, WebViewActivity::class.java)
                    intent.putExtras(it)
                    activity.startActivity(intent)
                }
            }
        }

        // A gender of 0 selects the female icon; any other value selects the male icon.
        ivGender.setImageResource(if (user!!.gender == 0) R.drawable.icon_me_female else R.drawable.icon_me_male)
        avatarShow()
    }

    @Subscribe(tag = "gender_change")
    fun onGenderChange(data: Any) {
        // initView already redraws the whole header, including the gender icon, so the lines below
        // read the user again and set the same icon a second time.
        initView()
        val userSp = SpStore.getUserSp()
        var user =
            Gson().fromJson(userSp.getString(AppUser::class.java.name), AppUser::class.java)
        if (user == null) {
            user = AppUser()
        }
        LogUtils.d("MeAvatar2Item GenderChange" + user!!.gender)
        ivGender.setImageResource(if (user!!.gender == 0) R.drawable.icon_me_female else R.drawable.icon_me_male)
    }

    @Subscribe(tag = "USER_MEMBER")
    fun onUserMemberChange(data: Any) {
        BleLogger.debug("onUserMemberChange")
        ivVip.visibility = if (AppFeatureGate.isServerDateNewer()) View.VISIBLE else View.GONE
    }

    @Subscribe(tag = "USER_MESSAGES")
    fun onUserUnreadMessagesChange(count: Int) {
        BleLogger.debug("onUserUnreadMessagesChange")
        // While the notice feature is disabled the count is neither stored nor shown.
        if (AppFeatureGate.isInternalNoticeEnabled()) {
            SpStore.getUserSp().put("USER_MESSAGES", count)
            ivInternalNoticeRemind?.visibility = if (count > 0) View.VISIBLE else View.GONE
        }
    }

    override fun layoutId() = R.layout.v2_me_item_avatar
}
