/*
 * Opens the login screen through SplashActivity and walks through the sign-in branches in one
 * sequence. loginScreen() builds the splash, opens the activity it started and binds the login
 * layout from the content root. The steps depend on each other. The remember box checked before
 * the refused attempt is still checked for the successful one, which is what lets the final fresh
 * start refill the fields. The successful sign-in is what makes the second splash go straight to
 * the main screen.
 */
package com.cyvidex.login

import android.view.ViewGroup
import com.cyvidex.login.databinding.LoginActivityLoginBinding
import com.cyvidex.login.ui.LoginActivity
import com.cyvidex.main.ui.MainActivity
import com.cyvidex.main.ui.SplashActivity
import com.cyvidex.redelivery.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Sign-in's branches: a refused user stays, an empty field keeps the button off, "remember" refills, a saved session skips login. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private fun loginScreen(): Pair<LoginActivity, LoginActivityLoginBinding> {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val login = AppTest.open(AppTest.nextStarted()) as LoginActivity
        // The layout's root is the first child of android.R.id.content, which is the view the
        // generated binding's bind() takes.
        return login to LoginActivityLoginBinding.bind(login.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }

    @Test
    fun refusedUserStaysRememberRefillsAndSavedSessionSkipsLogin() {
        AppTest.freshStart()
        val (login, b) = loginScreen()
        b.passwordEditText.input!!.setText("nobody")
        b.accountEditText.input!!.setText("")
        // With the account field empty, the button must be disabled even though the password field
        // has text.
        assertFalse(b.loginButton.isEnabled)
        b.accountEditText.input!!.setText("x1")
        b.rememberPasswordCheckBox.isChecked = true
        b.loginButton.performClick()
        AppTest.waitFor("the server's refusal") { ShadowToast.getTextOfLatestToast() == "Incorrect user code or password" }
        // A refused sign-in must start no activity, so the next started activity is null.
        assertEquals(null, shadowOf(login.application).nextStartedActivity)

        b.passwordEditText.input!!.setText("driver01")
        b.accountEditText.input!!.setText("Passw0rd!")
        b.loginButton.performClick()
        assertTrue(AppTest.open(AppTest.nextStarted()) is MainActivity)
        // Signed in: the next start skips login.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertTrue(AppTest.open(AppTest.nextStarted()) is MainActivity)
        // Signed out: the login screen comes back with the remembered account.
        AppTest.freshStart()
        val (_, again) = loginScreen()
        assertEquals("driver01", again.passwordEditText.input!!.text.toString())
        assertEquals("Passw0rd!", again.accountEditText.input!!.text.toString())
    }
}
