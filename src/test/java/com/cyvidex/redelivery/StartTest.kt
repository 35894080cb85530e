package com.cyvidex.redelivery

import com.cyvidex.login.databinding.LoginActivityLoginBinding
import com.cyvidex.login.ui.LoginActivity
import com.cyvidex.main.ui.MainActivity
import com.cyvidex.main.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before
    fun server() = AppTest.server.reset()

    @Test
    fun startsAtLoginAndLogsInToMain() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val login = AppTest.open(AppTest.nextStarted())
        assertTrue(login is LoginActivity)
        println("login screen: " + AppTest.texts(login))
        val binding = LoginActivityLoginBinding.bind(
            login.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        // The field the code reads as the user code is passwordEditText (its hint is S01M01_DR01_005).
        binding.passwordEditText.input!!.setText("driver01")
        binding.accountEditText.input!!.setText("Passw0rd!")
        binding.loginButton.performClick()
        val main = AppTest.open(AppTest.nextStarted())
        assertTrue(main is MainActivity)
        println("main screen: " + AppTest.texts(main))
        assertEquals(1, AppTest.server.state().sessions.size)
    }
}
