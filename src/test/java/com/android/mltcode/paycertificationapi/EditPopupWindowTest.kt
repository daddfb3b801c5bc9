/*
 * Drives an EditPopupWindow shown in a Robolectric activity through its confirm button, checking
 * that the validator sees each submitted text, that a rejected text keeps the popup open with the
 * text in place, and that an accepted one closes it and clears the field.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.app.Application
import com.telnevio.smartv3.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditPopupWindowTest {

    @Test
    fun theValidatorHoldsARejectedTextAndAnAcceptedOneClosesThePopup() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val popup = EditPopupWindow(activity)
        val seen = mutableListOf<String>()
        // Records each text it is given and accepts 1 to 8 characters, so the 19-character text
        // fails and "Anna" passes.
        popup.validator = { seen += it; it.length in 1..8 }
        popup.showAtCenter(activity.window.decorView)

        popup.editText.setText("far too long a name")
        popup.contentLayout.findViewById<android.view.View>(R.id.action2).performClick()
        assertTrue(popup.isShowing)
        assertEquals("far too long a name", popup.editText.text.toString())

        popup.editText.setText("Anna")
        popup.contentLayout.findViewById<android.view.View>(R.id.action2).performClick()
        assertFalse(popup.isShowing)
        assertEquals("", popup.editText.text.toString())
        assertEquals(listOf("far too long a name", "Anna"), seen)
    }
}
