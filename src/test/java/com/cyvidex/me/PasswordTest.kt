/*
 * Drives a first sign-in for an account that must change its password, through the update-password
 * screen against the test server. Ui.freshStart runs before each test, so users and sessions start
 * from the same state. The test fills the three fields and checks that the submit button stays off
 * while the passwords mismatch. It then submits, waits for the success dialog and reads the server
 * state before tapping the dialog button, which must start LoginActivity.
 */
package com.cyvidex.me

import com.cyvidex.common.databinding.CommonDialogAlertPrimaryBinding
import com.cyvidex.login.ui.LoginActivity
import com.cyvidex.main.Ui
import com.cyvidex.me.ui.activity.UpdatePasswordActivity
import com.cyvidex.more.databinding.MoreActivityUpdatePasswordBinding
import com.cyvidex.redelivery.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The first sign-in forces a password change, which the server takes; then the app signs out to login. */
@RunWith(RobolectricTestRunner::class)
class PasswordTest {
    @Before
    fun server() = Ui.freshStart()

    @Test
    fun firstSignInChangesThePasswordThenSignsOut() {
        // signIn returns the screen shown after login; for this account it must be
        // UpdatePasswordActivity, not the main screen.
        val screen = AppTest.signIn("newbie01", "Welcome1!")
        assertTrue(screen is UpdatePasswordActivity)
        val b = MoreActivityUpdatePasswordBinding.bind(Ui.content(screen))
        // Old password, new password, its confirmation: a mismatch keeps the button off and shows the message.
        b.thirdClearEdit.input!!.setText("Welcome1!")
        b.secondClearEdit.input!!.setText("Better2go")
        // "Better2gx" differs from "Better2go" only in its last character, which is enough to make
        // the two new-password fields mismatch.
        b.firstClearEdit.input!!.setText("Better2gx")
        assertFalse(b.submitButton.isEnabled)
        assertTrue(b.thirdText.isShown)

        // Only the confirmation changes here, and the button becomes enabled once it equals the
        // new password.
        b.firstClearEdit.input!!.setText("Better2go")
        assertTrue(b.submitButton.isEnabled)
        b.submitButton.performClick()
        AppTest.waitFor("the success dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = CommonDialogAlertPrimaryBinding.bind(Ui.content(ShadowDialog.getLatestDialog()))
        assertEquals("Password changed", dialog.textView1.text.toString())
        // The server is checked before the dialog button is tapped: firstLogin is cleared and no
        // session is left.
        assertFalse(AppTest.server.state().users["newbie01"]!!.firstLogin)
        assertTrue(AppTest.server.state().sessions.isEmpty())
        // Tapping textView4 must start LoginActivity, which the test reads from the component of
        // the next started intent.
        dialog.textView4.performClick()
        assertEquals(LoginActivity::class.java.name, AppTest.nextStarted().component!!.className)
    }
}
