package com.telnevio.smartv3.ui.me.item

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.angcyo.dsladapter.DslViewHolder
import com.bumptech.glide.Glide
import com.brinomex.androidbase.dsl.BaseDslItem
import com.telnevio.smartv3.R

/**
 * The me tab's header row: avatar, nickname and ID, filled by the subclass from the user's profile.
 * Taps on the avatar go to mOnClick. The row receives @Subscribe events.
 */
abstract class MainAvatarItem : BaseDslItem() {
    lateinit var ivAvatar: ImageView
    lateinit var tvNickname: TextView
    lateinit var userID: TextView
    var mOnClick: View.OnClickListener? = null
    private var avatarUrl = ""

    override val initEvent: Boolean = true

    override fun bindView(itemHolder: DslViewHolder) {
        ivAvatar = itemHolder.v(R.id.iv_avatar)!!
        tvNickname = itemHolder.v(R.id.edt_nickname)!!
        userID = itemHolder.v(R.id.userID)!!
        itemHolder.click(R.id.iv_avatar, mOnClick)
    }

    fun setAvatarUrl(url: String) {
        avatarUrl = url
    }

    /** Shows the avatar at the URL set, or the default picture when there is none. */
    fun avatarShow() {
        if (avatarUrl.isEmpty()) {
            ivAvatar.setImageResource(R.drawable.abh_pic_avatar_default)
        } else {
            Glide.with(ivAvatar).load(avatarUrl).placeholder(R.drawable.abh_pic_avatar_default).into(ivAvatar)
        }
    }
}
