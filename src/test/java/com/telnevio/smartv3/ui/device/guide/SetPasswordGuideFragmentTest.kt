/*
 * Checks that SetPasswordGuideFragment refuses four bad inputs, each with a toast: an empty first
 * password, an empty repeat, a too-short pair and two different passwords. The fragment is hosted
 * in a plain AppCompatActivity. A local helper fills both fields, taps confirm and returns the
 * latest toast text.
 */
package com.telnevio.smartv3.ui.device.guide

import android.app.Application
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.telnevio.smartv3.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SetPasswordGuideFragmentTest {

    @Test
    fun emptyShortOrDifferentPasswordsAreRefused() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().get()
        val fragment = SetPasswordGuideFragment()
        // commitNow attaches the fragment at once, so requireView succeeds on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()

        fun confirm(password: String, again: String): String? {
            view.findViewById<EditText>(R.id.newPassword).setText(password)
            view.findViewById<EditText>(R.id.newPasswordAgain).setText(again)
            view.findViewById<Button>(R.id.btn_confirm).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // ShadowToast keeps the last toast shown, so a click that raised none would return the
            // previous case's text.
            return ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
        }

        assertEquals(activity.getString(R.string.input_password), confirm("", "secret1"))
        assertEquals(activity.getString(R.string.input_password_again), confirm("secret1", ""))
        // Matching five-character passwords are still refused, because of their length.
        assertEquals(activity.getString(R.string.length_passwords), confirm("12345", "12345"))
        assertEquals(activity.getString(R.string.inconsistent_passwords), confirm("secret12", "secret13"))
        // The activity still running shows that no refused input ended the flow.
        assertFalse(activity.isFinishing)
    }
}
