/*
 * Lets the user view and edit the watch's SOS settings: the SOS switch, an emergency phone number
 * with an optional country code, and a fall-detection switch shown only when DeviceCapabilities
 * reports that feature. The screen starts from the cached BleSOSSettings, and SOSHandleCallback
 * redraws it whenever the device reports read or updated SOS or fall settings. The callback is
 * registered in init and removed in onDestroy. Saving joins the code and the number into one
 * string, checks its length, then sends SOS_SET and, when supported, FALL_SET.
 */
package com.telnevio.smartv3.ui.device

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.hasFallDetectionFunction
import com.android.mltcode.paycertificationapi.MessageDialog
import com.android.mltcode.paycertificationapi.postScreen
import com.android.mltcode.paycertificationapi.requestWithExplain
import com.android.mltcode.paycertificationapi.runIfConnected
import com.android.mltcode.paycertificationapi.toBoolean
import com.android.mltcode.paycertificationapi.toInt
import com.brinomex.androidbase.base.BaseActivity
import com.brinomex.androidbase.extension.PermissionStatus
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.textfield.TextInputEditText
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.contactpicker.ContactPicker
import com.telnevio.smartv3.ui.contactpicker.ContactResult
import com.telnevio.smartv3.ui.contactpicker.LimitColumn
import com.telnevio.smartv3.view.AbhSettingsHeader
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleSOSSettings

import me.zheteng.countrycodeselector.CountryCodeSelectorFragment

class SOSSettingsActivity : BaseActivity() {
    private val itemHeader by lazy { findViewById<AbhSettingsHeader>(R.id.item_header) }
    private val rootView by lazy { findViewById<View>(R.id.root) }

    private val tvLabel by lazy { findViewById<TextView>(R.id.tv_label) }
    private val etPhone by lazy { findViewById<TextInputEditText>(R.id.et_phone_value) }
    private val tvCode by lazy { findViewById<TextView>(R.id.tv_code) }

    private val fallDetectionHeader by lazy { findViewById<AbhSettingsHeader>(R.id.fall_detection_header) }

    /**
     * Starts from the cached value so the form has content before any device reply; the callback
     * replaces it later.
     */
    private var mBleSOSSettings =
        BleCache.getObjectNotNull(BleKey.SOS_SET, BleSOSSettings::class.java)

    /**
     * Kept as one instance so that onDestroy removes the same object that init added.
     */
    private val mBleHandleCallback = SOSHandleCallback()

    private lateinit var mPermissionPopup: MessageDialog

    /**
     * The dialog is built on first use and reused after that; its second action opens the app's
     * system settings page.
     */
    private fun noPermissionRemind() {
        if (!this::mPermissionPopup.isInitialized) {
            mPermissionPopup = MessageDialog(this)
            mPermissionPopup.setContent(R.string.permission_set_remind)
            mPermissionPopup.setAction1(R.string.cancel)
            mPermissionPopup.setAction2(R.string.settings) {
                PermissionUtils.launchAppDetailsSettings()
                true
            }
        }

        mPermissionPopup.show(rootView)
    }

    /**
     * Rebuilds the whole form from mBleSOSSettings, so it is called both at start and after each
     * device report.
     */
    private fun updateUI() {
        tvLabel.isEnabled = mBleSOSSettings.mEnabled.toBoolean()
        // The listener is detached while isChecked is set from the stored value, so the
        // programmatic change is made with no listener attached.
        itemHeader.setMListener(null)
        itemHeader.isChecked = mBleSOSSettings.mEnabled.toBoolean()
        itemHeader.setMListener { isChecked ->
            itemHeader.isChecked = isChecked
            tvLabel.isEnabled = isChecked
        }

        // The tip text switches to the fall-detection variant when the device supports it.
        itemHeader.mDescription =
            if (DeviceCapabilities.hasFallDetectionFunction) getString(R.string.sos_tip_v2) else getString(R.string.sos_tip)

        upFallDetection()
        setViewPhone(mBleSOSSettings.mPhone)
    }

    /**
     * Reads the fall switch from BleCache rather than from mBleSOSSettings, so it also refreshes
     * after the callbacks for fall settings.
     */
    private fun upFallDetection() {
        fallDetectionHeader.visibility = if (DeviceCapabilities.hasFallDetectionFunction) View.VISIBLE else View.GONE
        fallDetectionHeader.setMListener(null)
        fallDetectionHeader.isChecked = BleCache.getInt(BleKey.FALL_SET).toBoolean()
        fallDetectionHeader.setMListener { isChecked ->
            fallDetectionHeader.isChecked = isChecked
        }
    }

    /**
     * The callback is registered before the read request is sent, so the reply can reach
     * onReadFallSet.
     */
    override fun init(savedInstanceState: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
        if (DeviceCapabilities.hasFallDetectionFunction) {
            BleConnector.sendInt8(BleKey.FALL_SET, BleKeyFlag.READ, 0xff)
        }
    }

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.sos_manager)
        updateUI()
    }

    override fun layoutId() = R.layout.activity_sos_settings

    fun obtainResult(data: Intent): ArrayList<ContactResult>? {
        return data.getParcelableArrayListExtra("extra_result_selection")
    }

    /**
     * Handles only the contact picker started by pickContact; request code 991 must match the
     * value passed to showPickerForResult.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK || requestCode != 991 || data == null) return
        val results = obtainResult(data)
        // Takes the first number of the first contact, since the picker allows only one selection.
        val number = results!![0].phoneNumbers[0].number
        setViewPhone(number)
    }

    /**
     * Opens the country-code dialog; the chosen code is shown with a leading "+", and an empty
     * code clears the field.
     */
    fun onCountryCode(v: View) {

        val bundle = Intent()
        bundle.putExtra("me.zheteng.countrycodeselector.extra.Type", 1)
        bundle.putExtra(
            "me.zheteng.countrycodeselector.extra.ThemeColor",
            ContextCompat.getColor(mContext, R.color.colorPrimary)
        )

        val countryPickerFragment = CountryCodeSelectorFragment.newInstance(bundle)
        countryPickerFragment.show(supportFragmentManager, "CountryCodeSelector")
        countryPickerFragment.setOnCountrySelectListener { country ->
            if (country.code.isNotEmpty()) {
                tvCode.text = "+" + country.code
            } else tvCode.text = ""
            countryPickerFragment.dismiss()
        }

    }

    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroy()
    }

    /**
     * Validates and sends the form; the SOS switch and fall switch are read from the headers at
     * the moment of saving.
     */
    fun onSaveClick(v: View) {
        var phoneValue = etPhone.text.toString()
        if (phoneValue.isEmpty()) {
            ToastUtils.showShort(R.string.input_phone_num_tip)
            return
        }
        // With a code, "+44" and "2071" become "+44-2071", the form that setViewPhone splits apart
        // again.
        if (tvCode.text.toString().isNotEmpty()) phoneValue =
            tvCode.text.toString() + "-" + phoneValue

        // The limit counts UTF-8 bytes, not characters: "+1-5551234567" is 13 bytes and passes,
        // while a longer combined string over 18 bytes is rejected before anything is sent.
        if (phoneValue.toByteArray(charset("UTF-8")).size > 18) {
            ToastUtils.showShort(getString(R.string.phone_number) + getString(R.string.conten_too_long))
            return
        }
        // Both sends are made inside the runIfConnected block, and the success toast and screen
        // post follow only when it returns true.
        val ok = runIfConnected {
            it.sendObject(
                BleKey.SOS_SET, BleKeyFlag.UPDATE, BleSOSSettings(
                    itemHeader.isChecked.toInt(),
                    phoneValue
                )
            )

            if (DeviceCapabilities.hasFallDetectionFunction) {
                it.sendInt8(BleKey.FALL_SET, BleKeyFlag.UPDATE, fallDetectionHeader.isChecked.toInt())
            }
        }
        if (ok) {
            ToastUtils.showLong(R.string.success_save)
            postScreen("sos_screen")
        }
    }

    fun onTitleLeftClick(v: View) {
        finish()
    }


    /**
     * Requests the contacts permission first; if it is denied, the settings reminder dialog is
     * shown instead of the picker.
     */
    fun pickContact(v: View) {
        val permission = PermissionUtils.permission("CONTACTS")
        permission.requestWithExplain { status ->
            if (status == PermissionStatus.GRANTED) {
                ContactPicker.Builder(this)
                    .hideScrollbar(false)
                    .setMaxSelectCount(1)
                    .showTrack(true)
                    .searchIconColor(Color.WHITE)
                    .setChoiceMode(1)
                    .bubbleTextColor(Color.WHITE)
                    .setTitleText(getString(R.string.picker_title))
                    .setLoadingType(1)
                    .limitToColumn(LimitColumn.PHONE)
                    .showPickerForResult(991)
            } else noPermissionRemind()
        }

    }

    /**
     * Can be called from the BLE callbacks as well as the UI, so the view updates are posted with
     * runOnUiThread.
     */
    fun setViewPhone(phoneValue: String) {

        this@SOSSettingsActivity.runOnUiThread {

            // A stored number has the form "+<country code>-<number>"; a value without the
            // leading "+" or without a dash goes whole into the phone field.
            if (phoneValue.startsWith("+") && phoneValue.contains("-")) {
                // The text before the first dash goes to the code field, and the rest goes
                // into the phone field.
                val phonePr = phoneValue.split("-", limit = 2)
                tvCode.text = phonePr[0]
                etPhone.setText(phonePr[1])
            } else
                etPhone.setText(phoneValue)
        }
    }

    /**
     * Routes device reports back into this screen; each handler stores or rereads the values and
     * then redraws.
     */
    private inner class SOSHandleCallback : BleHandleCallback {
        /**
         * A read reply also posts the SOS screen, the same way a successful save does.
         */
        override fun onReadSOSSettings(bleSOSSettings: BleSOSSettings) {
            mBleSOSSettings = bleSOSSettings
            updateUI()
            postScreen("sos_screen")
        }

        override fun onSOSSettingsUpdate(bleSOSSettings: BleSOSSettings) {
            mBleSOSSettings = bleSOSSettings
            updateUI()
        }

        /**
         * The superclass handler is called first, and the switch is then reloaded from BleCache.
         */
        override fun onFallSetUpdate(value: Int) {
            super.onFallSetUpdate(value)
            upFallDetection()
        }

        override fun onReadFallSet(value: Int) {
            super.onReadFallSet(value)
            upFallDetection()
        }
    }

}
