/*
 * Sends one picked contact to the watch and checks the 40-byte record the watch receives. The
 * first 24 bytes hold the name and the last 16 the number, each padded with zero bytes. The name
 * and number are cleaned up on the way. The screen is then closed and opened again, to check that
 * the contact list it kept is loaded back.
 */
package com.telnevio.smartv3.ui.device

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import com.telnevio.smartv3.ui.contactpicker.ContactPicker
import com.telnevio.smartv3.ui.contactpicker.ContactResult
import com.telnevio.smartv3.ui.contactpicker.PhoneNumber
import com.telnevio.smartv3.ui.me.connectWatch
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleConnector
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
class ContactListActivityTest {

    @After
    fun tearDown() {
        BleConnector.unbind()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun pickedContactsGoToTheWatchAsFortyByteRecordsAndAreKept() {
        val watch = connectWatch()
        val controller = Robolectric.buildActivity(ContactListActivity::class.java)
            .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup()

        // The input is deliberately messy: " Ann\n Lee " should become "Ann Lee", and "+1 (555)
        // 010-2030" should keep only the plus sign and the digits, giving "+15550102030".
        val picked = arrayListOf(ContactResult(" Ann\n Lee ", mutableListOf(PhoneNumber("+1 (555) 010-2030"))))
        // The selection is delivered through onActivityResult with request code 991 and RESULT_OK,
        // in the same way the picker would return it.
        shadowOf(controller.get()).callOnActivityResult(991, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra(ContactPicker.EXTRA_RESULT_SELECTION, picked))
        // Idling lets the screen finish writing to the watch before the file is read.
        shadowOf(Looper.getMainLooper()).idle()

        // The !! fails the test if no CONTACT file reached the watch.
        val record = watch.files[BleKey.CONTACT]!!
        assertEquals(40, record.size)
        // The name occupies bytes 0 to 23 and the number bytes 24 to 39; trimEnd removes only the
        // zero padding.
        assertEquals("Ann Lee", String(record, 0, 24).trimEnd('\u0000'))
        assertEquals("+15550102030", String(record, 24, 16).trimEnd('\u0000'))
        // The list the screen keeps is read again when it opens.
        controller.pause().stop().destroy()
        // A new instance of the screen, so its list can only come from what the first one stored.
        val again = Robolectric.buildActivity(ContactListActivity::class.java)
            .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().get()
        assertEquals(listOf("Ann Lee"), again.mList.map { it.displayName })
    }
}
