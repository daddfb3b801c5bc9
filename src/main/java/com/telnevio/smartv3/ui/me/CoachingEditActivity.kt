/*
 * Reads the coaching as JSON from objectEditorSp, stored under BleCoaching's class name, and fills
 * the two fields with it. The bottom button writes the edited object back under the same key and
 * then returns RESULT_OK. The left title button closes without writing anything, so the caller
 * gets no RESULT_OK.
 */
package com.telnevio.smartv3.ui.me

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.android.mltcode.paycertificationapi.SpStore
import com.brinomex.androidbase.base.BaseActivity
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.valrevia.smable3.entity.BleCoaching

/**
 * Edits the coaching CoachingsActivity left in SpStore.objectEditorSp (its title and description) and
 * hands it back there with RESULT_OK; mArg1 is its row, -1 for a new one.
 */
class CoachingEditActivity : BaseActivity() {
    private val etTitle by lazy { findViewById<EditText>(R.id.et_title) }
    private val etDescription by lazy { findViewById<EditText>(R.id.et_description) }
    private lateinit var mCoaching: BleCoaching

    override fun layoutId() = R.layout.activity_coaching_edit

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.exercise_course)
        // If Gson returns null, an empty BleCoaching is edited instead.
        mCoaching = Gson().fromJson(SpStore.objectEditorSp.getString(BleCoaching::class.java.name), BleCoaching::class.java) ?: BleCoaching()
        etTitle.setText(mCoaching.mTitle)
        etDescription.setText(mCoaching.mDescription)
    }

    fun onBottomClick(view: View) {
        mCoaching.mTitle = etTitle.text.toString()
        mCoaching.mDescription = etDescription.text.toString()
        // The intent carries nothing back, so the caller must read the result from this same key.
        SpStore.objectEditorSp.put(BleCoaching::class.java.name, Gson().toJson(mCoaching))
        setResult(RESULT_OK)
        finish()
    }

    fun onTitleLeftClick(view: View) = finish()
}
