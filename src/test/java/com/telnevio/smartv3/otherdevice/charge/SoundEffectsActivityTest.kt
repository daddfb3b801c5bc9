package com.telnevio.smartv3.otherdevice.charge

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.android.mltcode.paycertificationapi.SpStore
import com.brinomex.baseble.data.BleReadable
import com.telnevio.smartv3.R
import com.telnevio.smartv3.otherdevice.jl.ui.EqModeDialog
import com.telnevio.smartv3.ui.me.connectWatch
import com.telnevio.smartv3.ui.me.waitFor
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleEarphoneSoundEffectsSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SoundEffectsActivityTest {

    @After
    fun tearDown() {
        BleConnector.unbind()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The theme is applied to the not-yet-created activity, since setup inflates AppCompat views
     * that need one.
     */
    private fun open(): SoundEffectsActivity = Robolectric.buildActivity(SoundEffectsActivity::class.java)
        .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().get()

    /**
     * Reads the label that names the selected mode.
     */
    private fun modeShown(activity: SoundEffectsActivity) = activity.findViewById<TextView>(R.id.tv_eq_mode_select_name).text.toString()

    @Test
    fun theModeChosenIsWrittenToTheEarphoneAndReadBack() {
        val watch = connectWatch()

        val activity = open()
        activity.findViewById<android.view.View>(R.id.btn_eq_mode).performClick()
        // Drains the looper so the dialog fragment is committed before it is looked up by its
        // class's canonical name.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = (activity.supportFragmentManager.findFragmentByTag(EqModeDialog::class.java.canonicalName) as DialogFragment).dialog as AlertDialog
        // Clicks the item at position 1 with id 1; the written record must carry mode 1, and the
        // later screen shows that mode as Rock.
        dialog.listView.performItemClick(null, 1, 1)
        waitFor { watch.setting(BleKey.EARPHONE_SOUND_EFFECTS_SET) != null }

        val written = BleReadable.fromBytes(BleEarphoneSoundEffectsSettings::class.java, watch.setting(BleKey.EARPHONE_SOUND_EFFECTS_SET)!!)
        assertEquals(1, written.mMode)
        // Besides the mode, the written record must carry exactly ten values.
        assertEquals(10, written.mValue.size)

        // a later screen, with nothing cached on the phone, shows what the earphone reads back
        SpStore.deviceSp.clear()
        val later = open()
        // Polls until the new screen's label shows Rock.
        waitFor { modeShown(later) == "Rock" }
        assertEquals("Rock", modeShown(later))
    }
}
