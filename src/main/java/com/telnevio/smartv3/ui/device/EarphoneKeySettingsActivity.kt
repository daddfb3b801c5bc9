/*
 * Lets the user view and change what each gesture on one earphone bud does (single, double, triple
 * and long press). The data is a BleEarphoneKey that holds a key code for each gesture on each
 * side. The settings start from BleCache and are refreshed by a read request sent in init.
 * Whenever the BLE callback reports a read or an update, the new object replaces them and updateUI
 * redraws. A change, from a switch or from the selection popup, writes the new code into
 * mSettings, sends the whole object back with an UPDATE flag, then redraws. Popup positions and
 * key codes differ per mType, so indexToKey and keyToIndex translate between them.
 */
package com.telnevio.smartv3.ui.device

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.android.mltcode.paycertificationapi.SelectListPopup
import com.android.mltcode.paycertificationapi.runIfEarphoneConnected
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.AbhSettingsHeader
import com.telnevio.smartv3.view.AbhSettingsItem
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleEarphoneKey

/**
 * Only the left or the right panel is shown, chosen by mArg1 in initView, but updateUI binds and
 * refreshes both panels.
 */
class EarphoneKeySettingsActivity : BaseActivity() {

    /**
     * Every handler shares this object. Edits mutate it in place before each send, and the BLE
     * callback swaps in a fresh instance, so a change always goes out as a full object that
     * includes the untouched gestures.
     */
    private var mSettings: BleEarphoneKey = BleCache.getObjectNotNull(BleKey.EARPHONE_KEY, BleEarphoneKey::class.java)

    /**
     * Each gesture has a switch header, checked when its code is above 0, and an item row that
     * shows the code's name and opens the popup.
     */
    private val leftPanel by lazy { findViewById<View>(R.id.ll_left_panel) }
    private val itemHeaderLeftClick by lazy { findViewById<AbhSettingsHeader>(R.id.item_header_left_click) }
    private val itemLeftClick by lazy { findViewById<AbhSettingsItem>(R.id.item_left_click) }
    private val itemHeaderLeftDoubleClick by lazy { findViewById<AbhSettingsHeader>(R.id.item_header_left_double_click) }
    private val itemLeftDoubleClick by lazy { findViewById<AbhSettingsItem>(R.id.item_left_double_click) }
    private val itemHeaderLeftTripleClick by lazy { findViewById<AbhSettingsHeader>(R.id.item_header_left_triple_click) }
    private val itemLeftTripleClick by lazy { findViewById<AbhSettingsItem>(R.id.item_left_triple_click) }
    private val itemHeaderLeftLongClick by lazy { findViewById<AbhSettingsHeader>(R.id.item_header_left_long_click) }
    private val itemLeftLongClick by lazy { findViewById<AbhSettingsItem>(R.id.item_left_long_click) }

    private val rightPanel by lazy { findViewById<View>(R.id.ll_right_panel) }
    private val itemHeaderRightClick by lazy { findViewById<AbhSettingsHeader>(R.id.item_header_right_click) }
    private val itemRightClick by lazy { findViewById<AbhSettingsItem>(R.id.item_right_click) }
    private val itemHeaderRightDoubleClick by lazy { findViewById<AbhSettingsHeader>(R.id.item_header_right_double_click) }
    private val itemRightDoubleClick by lazy { findViewById<AbhSettingsItem>(R.id.item_right_double_click) }
    private val itemHeaderRightTripleClick by lazy { findViewById<AbhSettingsHeader>(R.id.item_header_right_triple_click) }
    private val itemRightTripleClick by lazy { findViewById<AbhSettingsItem>(R.id.item_right_triple_click) }
    private val itemHeaderRightLongClick by lazy { findViewById<AbhSettingsHeader>(R.id.item_header_right_long_click) }
    private val itemRightLongClick by lazy { findViewById<AbhSettingsItem>(R.id.item_right_long_click) }

    private fun getKeyName(key: Int): String {
        // Codes 1 to 11 each have a label. 0, negatives and any other value all read as none.
        return when (key) {
            1 -> getString(R.string.earphone_key_pre)
            2 -> getString(R.string.earphone_key_next)
            3 -> getString(R.string.earphone_key_play_pause)
            4 -> getString(R.string.earphone_key_switch_env)
            5 -> getString(R.string.earphone_key_vol_up)
            6 -> getString(R.string.earphone_key_vol_down)
            7 -> getString(R.string.earphone_key_voice_assistant)
            8 -> getString(R.string.earphone_key_turn_on_ai)
            9 -> getString(R.string.earphone_key_turn_off_ai)
            10 -> getString(R.string.earphone_key_turn_on_translation)
            11 -> getString(R.string.earphone_key_turn_off_translation)
            else -> getString(R.string.earphone_key_none)
        }
    }

    // Maps an index of the popup list of the current earphone type to a key code.
    private fun indexToKey(index: Int): Int {
        // Type 1 leaves out code 4, so from index 4 on the codes shift up by one: index 4 gives
        // code 5 and index 6 gives code 7. Index 0, or anything past 6, gives 0.
        if (mSettings.mType == 1) {
            return when (index) {
                1 -> 1
                2 -> 2
                3 -> 3
                4 -> 5
                5 -> 6
                6 -> 7
                else -> 0
            }
        } else if (mSettings.mType == 2) {
            // Type 2 also leaves out code 4 but adds codes 8 to 11 at indices 7 to 10; for
            // instance index 9 gives code 10.
            return when (index) {
                1 -> 1
                2 -> 2
                3 -> 3
                4 -> 5
                5 -> 6
                6 -> 7
                7 -> 8
                8 -> 9
                9 -> 10
                10 -> 11
                else -> 0
            }
        } else if (mSettings.mType == 3) {
            // Type 3 lists every code, so indices 1 to 11 map to themselves and anything else
            // falls to 0.
            return when (index) {
                1 -> 1
                2 -> 2
                3 -> 3
                4 -> 4
                5 -> 5
                6 -> 6
                7 -> 7
                8 -> 8
                9 -> 9
                10 -> 10
                11 -> 11
                else -> 0
            }
        }
        // Any other mType passes the index through as the code with no range check. An index of 12
        // would be stored as 12, and getKeyName would show it as none.
        return index
    }

    // Maps a key code to its index in the popup list of the current earphone type.
    private fun keyToIndex(key: Int): Int {
        // This is the inverse of the type 1 branch above, so keyToIndex(indexToKey(i)) returns i
        // for indices 0 to 6. A stored code 4, which type 1 cannot list, gets index 0, the same
        // position that code 0 gets.
        if (mSettings.mType == 1) {
            return when (key) {
                1 -> 1
                2 -> 2
                3 -> 3
                5 -> 4
                6 -> 5
                7 -> 6
                else -> 0 // none
            }
        } else if (mSettings.mType == 2) {
            // For type 2, code 8 gives index 7 and indexToKey(7) gives 8 back, so the popup
            // reopens on the entry that was chosen.
            return when (key) {
                1 -> 1
                2 -> 2
                3 -> 3
                5 -> 4
                6 -> 5
                7 -> 6
                8 -> 7
                9 -> 8
                10 -> 9
                11 -> 10
                else -> 0
            }
        } else if (mSettings.mType == 3) {
            return when (key) {
                1 -> 1
                2 -> 2
                3 -> 3
                4 -> 4
                5 -> 5
                6 -> 6
                7 -> 7
                8 -> 8
                9 -> 9
                10 -> 10
                11 -> 11
                else -> 0
            }
        }
        // For other types the code is used directly as the popup index.
        return key
    }

    /**
     * A pushed update from the earphone and the reply to the read sent in init both replace the
     * whole settings object, then redraw.
     */
    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onEarphoneKeyUpdate(earphoneKey: BleEarphoneKey) {
            mSettings = earphoneKey
            updateUI()
        }

        override fun onReadEarphoneKey(earphoneKey: BleEarphoneKey) {
            mSettings = earphoneKey
            updateUI()
        }
    }

    /**
     * Rebuilds every switch and label from mSettings. Each switch handler calls it again after a
     * send, so the handlers are reinstalled on every pass.
     */
    private fun updateUI() {
        // The listener is detached while the checked state is set from mSettings and reattached
        // right after, so any callback setChecked makes cannot reach the send path below.
        itemHeaderLeftClick.mListener = null
        itemHeaderLeftClick.setChecked(mSettings.mLeftClick > 0)
        // Turning a switch on writes code 1, which getKeyName shows as the previous-track label.
        // Turning it off writes 0, so turning it off and on again drops any other chosen function.
        itemHeaderLeftClick.mListener = { isChecked ->
            if (!runIfEarphoneConnected {
                    mSettings.mLeftClick = if (isChecked) 1 else 0

                    it.sendObject(BleKey.EARPHONE_KEY, BleKeyFlag.UPDATE, mSettings)

                    updateUI()
                }) {
                // When runIfEarphoneConnected returns false, the switch is flipped back to the
                // state it had before the tap.
                itemHeaderLeftClick.setChecked(!isChecked)
            }
        }
        itemLeftClick.setMLeftText(getKeyName(mSettings.mLeftClick))

        itemHeaderLeftDoubleClick.mListener = null
        itemHeaderLeftDoubleClick.setChecked(mSettings.mLeftDoubleClick > 0)
        itemHeaderLeftDoubleClick.mListener = { isChecked ->
            if (!runIfEarphoneConnected {
                    mSettings.mLeftDoubleClick = if (isChecked) 1 else 0

                    it.sendObject(BleKey.EARPHONE_KEY, BleKeyFlag.UPDATE, mSettings)

                    updateUI()
                }) {
                itemHeaderLeftDoubleClick.setChecked(!isChecked)
            }
        }
        itemLeftDoubleClick.setMLeftText(getKeyName(mSettings.mLeftDoubleClick))

        itemHeaderLeftTripleClick.mListener = null
        itemHeaderLeftTripleClick.setChecked(mSettings.mLeftTripleClick > 0)
        itemHeaderLeftTripleClick.mListener = { isChecked ->
            if (!runIfEarphoneConnected {
                    mSettings.mLeftTripleClick = if (isChecked) 1 else 0

                    it.sendObject(BleKey.EARPHONE_KEY, BleKeyFlag.UPDATE, mSettings)

                    updateUI()
                }) {
                itemHeaderLeftTripleClick.setChecked(!isChecked)
            }
        }
        itemLeftTripleClick.setMLeftText(getKeyName(mSettings.mLeftTripleClick))

        itemHeaderLeftLongClick.mListener = null
        itemHeaderLeftLongClick.setChecked(mSettings.mLeftLongClick > 0)
        itemHeaderLeftLongClick.mListener = { isChecked ->
            if (!runIfEarphoneConnected {
                    mSettings.mLeftLongClick = if (isChecked) 1 else 0

                    it.sendObject(BleKey.EARPHONE_KEY, BleKeyFlag.UPDATE, mSettings)

                    updateUI()
                }) {
                itemHeaderLeftLongClick.setChecked(!isChecked)
            }
        }
        itemLeftLongClick.setMLeftText(getKeyName(mSettings.mLeftLongClick))


        // The right side repeats the left-side pattern for the same four gestures, using the
        // mRight fields.
        itemHeaderRightClick.mListener = null
        itemHeaderRightClick.setChecked(mSettings.mRightClick > 0)
        itemHeaderRightClick.mListener = { isChecked ->
            if (!runIfEarphoneConnected {
                    mSettings.mRightClick = if (isChecked) 1 else 0

                    it.sendObject(BleKey.EARPHONE_KEY, BleKeyFlag.UPDATE, mSettings)

                    updateUI()
                }) {
                itemHeaderRightClick.setChecked(!isChecked)
            }
        }
        itemRightClick.setMLeftText(getKeyName(mSettings.mRightClick))

        itemHeaderRightDoubleClick.mListener = null
        itemHeaderRightDoubleClick.setChecked(mSettings.mRightDoubleClick > 0)
        itemHeaderRightDoubleClick.mListener = { isChecked ->
            if (!runIfEarphoneConnected {
                    mSettings.mRightDoubleClick = if (isChecked) 1 else 0

                    it.sendObject(BleKey.EARPHONE_KEY, BleKeyFlag.UPDATE, mSettings)

                    updateUI()
                }) {
                itemHeaderRightDoubleClick.setChecked(!isChecked)
            }
        }
        itemRightDoubleClick.setMLeftText(getKeyName(mSettings.mRightDoubleClick))

        itemHeaderRightTripleClick.mListener = null
        itemHeaderRightTripleClick.setChecked(mSettings.mRightTripleClick > 0)
        itemHeaderRightTripleClick.mListener = { isChecked ->
            if (!runIfEarphoneConnected {
                    mSettings.mRightTripleClick = if (isChecked) 1 else 0

                    it.sendObject(BleKey.EARPHONE_KEY, BleKeyFlag.UPDATE, mSettings)

                    updateUI()
                }) {
                itemHeaderRightTripleClick.setChecked(!isChecked)
            }
        }
        itemRightTripleClick.setMLeftText(getKeyName(mSettings.mRightTripleClick))

        itemHeaderRightLongClick.mListener = null
        itemHeaderRightLongClick.setChecked(mSettings.mRightLongClick > 0)
        itemHeaderRightLongClick.mListener = { isChecked ->
            if (!runIfEarphoneConnected {
                    mSettings.mRightLongClick = if (isChecked) 1 else 0

                    it.sendObject(BleKey.EARPHONE_KEY, BleKeyFlag.UPDATE, mSettings)

                    updateUI()
                }) {
                itemHeaderRightLongClick.setChecked(!isChecked)
            }
        }
        itemRightLongClick.setMLeftText(getKeyName(mSettings.mRightLongClick))

    }

    /**
     * The callback is registered before the read request so the reply, delivered to
     * onReadEarphoneKey, has a listener. Until that reply arrives, the screen shows the cached
     * values.
     */
    override fun init(bundle: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
        BleConnector.sendData(BleKey.EARPHONE_KEY, BleKeyFlag.READ)
    }

    override fun initView() {
        // An mArg1 of 1 selects the right bud; any other value falls to the left.
        if (mArg1 == 1) {
            findViewById<TextView>(R.id.abh_title_center).setText(R.string.earphone_right_key)
            leftPanel.visibility = View.GONE
            rightPanel.visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.abh_title_center).setText(R.string.earphone_left_key)
            leftPanel.visibility = View.VISIBLE
            rightPanel.visibility = View.GONE
        }
        // This is called again after each popup selection, which is how a chosen function reaches
        // the labels.
        updateUI()
    }

    override fun layoutId() = R.layout.activity_earphone_key_settings

    /**
     * Removing the callback here stops later BLE replies from redrawing the views of a destroyed
     * activity.
     */
    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroy()
    }

    fun onTitleLeftClick(view: View) = finish()

    /**
     * The eight item rows share this click handler. view.id tells which gesture is being edited,
     * which sets the popup's title and preselected entry and the field that the selection writes.
     */
    fun onShowKeysPopup(view: View) {
        // The list shown must match the mapping that indexToKey and keyToIndex use for the same
        // mType, because the selected position is converted through them.
        val popupRes = when (mSettings.mType) {
            1 -> R.array.earphone_key_list_1
            2 -> R.array.earphone_key_list_2
            3 -> R.array.earphone_key_list_3
            else -> R.array.earphone_key_list_0
        }

        SelectListPopup(this, popupRes).apply {
            when (view.id) {
                R.id.item_left_click -> {
                    setPopupTitle(R.string.click_effects)
                    // Preselects the current function; for example, with type 1 and mLeftClick 5
                    // the popup opens on position 4.
                    setSelection(keyToIndex(mSettings.mLeftClick))
                }

                R.id.item_left_double_click -> {
                    setPopupTitle(R.string.double_click_effects)
                    setSelection(keyToIndex(mSettings.mLeftDoubleClick))
                }

                R.id.item_left_long_click -> {
                    setPopupTitle(R.string.long_click_effects)
                    setSelection(keyToIndex(mSettings.mLeftLongClick))
                }

                R.id.item_left_triple_click -> {
                    setPopupTitle(R.string.triple_click_effects)
                    setSelection(keyToIndex(mSettings.mLeftTripleClick))
                }

                R.id.item_right_click -> {
                    setPopupTitle(R.string.click_effects)
                    setSelection(keyToIndex(mSettings.mRightClick))
                }

                R.id.item_right_double_click -> {
                    setPopupTitle(R.string.double_click_effects)
                    setSelection(keyToIndex(mSettings.mRightDoubleClick))
                }

                R.id.item_right_long_click -> {
                    setPopupTitle(R.string.long_click_effects)
                    setSelection(keyToIndex(mSettings.mRightLongClick))
                }

                R.id.item_right_triple_click -> {
                    setPopupTitle(R.string.triple_click_effects)
                    setSelection(keyToIndex(mSettings.mRightTripleClick))
                }
            }
            // flag is the chosen list position. It is converted to a code only inside
            // runIfEarphoneConnected, so mSettings is written and sent together.
            setOnSelectListener { flag ->
                runIfEarphoneConnected {
                    when (view.id) {
                        R.id.item_left_click -> mSettings.mLeftClick = indexToKey(flag)
                        R.id.item_left_double_click -> mSettings.mLeftDoubleClick = indexToKey(flag)
                        R.id.item_left_long_click -> mSettings.mLeftLongClick = indexToKey(flag)
                        R.id.item_left_triple_click -> mSettings.mLeftTripleClick = indexToKey(flag)
                        R.id.item_right_click -> mSettings.mRightClick = indexToKey(flag)
                        R.id.item_right_double_click -> mSettings.mRightDoubleClick = indexToKey(flag)
                        R.id.item_right_long_click -> mSettings.mRightLongClick = indexToKey(flag)
                        R.id.item_right_triple_click -> mSettings.mRightTripleClick = indexToKey(flag)
                        else -> {
                        }
                    }

                    // Sends the full object, so all eight gesture codes go out even though only
                    // one changed.
                    it.sendObject(BleKey.EARPHONE_KEY, BleKeyFlag.UPDATE, mSettings)

                    // initView is used rather than updateUI directly; it also resets the title and
                    // the panel visibility before redrawing.
                    initView()
                }
            }
        }.show()
    }
}
