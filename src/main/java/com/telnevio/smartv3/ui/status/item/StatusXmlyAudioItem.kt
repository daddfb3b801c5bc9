/*
 * List row that opens XmlyAudioWebViewActivity when tapped; it shows no data, so only its layout
 * and click handler matter.
 */
package com.telnevio.smartv3.ui.status.item

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.telnevio.smartv3.R
import com.smart.xmlyaudiolibrary.XmlyAudioWebViewActivity

class StatusXmlyAudioItem : BaseDslItem() {
    override fun bindView(itemHolder: DslViewHolder) {
        itemHolder.clickItem {
            // Launched from the holder's context with an empty Bundle, so the activity gets no
            // extras.
            ContextCompat.startActivity(
                itemHolder.context,
                Intent(itemHolder.context, XmlyAudioWebViewActivity::class.java),
                Bundle()
            )
        }
    }

    override fun initView() {

    }

    override fun layoutId(): Int {
        return R.layout.status_item_xmly_audio
    }
}
