/*
 * Checks sign-in end to end: the default user reaches MainActivity, whose visible texts include
 * the Pickup label, and the server holds exactly one session.
 */
package com.cyvidex.redelivery

import com.cyvidex.main.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs 1 and 2: the program starts at the login screen and a courier signs in to the main screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before
    fun server() = AppTest.server.reset()

    @Test
    fun startsAtLoginAndSignsInToMain() {
        val main = AppTest.signIn(show = true)
        assertTrue(main is MainActivity)
        val texts = AppTest.texts(main)
        println("main screen: $texts")
        assertTrue(texts.contains("Pickup"))
        // After the reset, one session shows the sign-in created exactly one.
        assertEquals(1, AppTest.server.state().sessions.size)
    }
}
