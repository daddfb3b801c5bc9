package com.telnevio.smartv3.ui.me

import android.app.Activity
import android.content.Intent
import com.android.mltcode.paycertificationapi.ViewHolderHelper
import com.brinomex.androidbase.list.BaseListActivity
import com.telnevio.smartv3.R

/** Lists the files bundled in the assets folder named by mArg0; the one tapped goes back to the caller as "text". */
class DeveloperAssetFilesActivity : BaseListActivity<String>() {
    override fun layoutId() = R.layout.activity_developer_asset_files

    override fun itemLayoutId() = R.layout.list_small_item_1

    override fun initList(): List<String> = assets.list(mArg0 ?: "")?.toList() ?: emptyList()

    override fun initItem(holder: ViewHolderHelper, item: String, position: Int) {
        holder.setText2(android.R.id.text1, item)
    }

    override fun initView() {
        super.initView()
        mListView.setOnItemClickListener { _, _, position, _ ->
            setResult(Activity.RESULT_OK, Intent().putExtra("text", mList[position]))
            finish()
        }
    }
}
