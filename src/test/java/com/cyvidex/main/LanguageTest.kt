/*
 * Adds a second language with three translated texts to the server's seed before each test. The
 * test then opens login through SplashActivity and taps the version text to bring up the language
 * dialog. The dialog's list must hold two rows; tapping the row that shows the added language's
 * name must restart LoginActivity, whose texts then come from the seed's translations. The app
 * keeps the chosen language for later starts, so the @After method sets English back.
 */
package com.cyvidex.main

import com.cyvidex.common.databinding.CommonLanguageBottomDialogBinding
import com.cyvidex.common.widget.language.LanguageBottomDialog
import com.cyvidex.imbusinesskit.resource.ResourceMessageManager
import com.cyvidex.imbusinesskit.resource.entity.ResourceLanguage
import com.cyvidex.login.databinding.LoginActivityLoginBinding
import com.cyvidex.login.ui.LoginActivity
import com.cyvidex.main.ui.SplashActivity
import com.cyvidex.redelivery.AppTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import server.State

/** The version text on the login screen lists the server's languages; choosing one reloads the screen in it. */
@RunWith(RobolectricTestRunner::class)
class LanguageTest {
    @Before
    fun server() {
        Ui.freshStart()
        AppTest.server.state().seed.languages.add(State.Lang().apply {
            langType = "zh_CN"; langTypeName = "中文"; lastUpdDate = "2024-06-01 08:00:00"
            texts.putAll(mapOf("S01M01_DR01_003" to "语言", "S01M01_DR01_004" to "司机登录", "S01M01_DR01_009" to "登录"))
        })
    }

    /** The language is kept by the app for later starts: back to English for the other tests. */
    @After
    fun english() = ResourceMessageManager.getInstance().setCurrentLocale(ResourceLanguage().apply { langType = "en_US" })

    @Test
    fun choosingALanguageReloadsLoginInIt() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val login = AppTest.open(AppTest.nextStarted())
        val b = LoginActivityLoginBinding.bind(Ui.content(login))
        assertEquals("Sign in", b.loginButton.text.toString())
        b.versionTextView.performClick()
        var dialog: LanguageBottomDialog? = null
        AppTest.waitFor("the language list") {
            // The shown-dialogs list can also hold earlier dialogs, so only a LanguageBottomDialog
            // that is still showing counts.
            dialog = ShadowDialog.getShownDialogs().filterIsInstance<LanguageBottomDialog>().firstOrNull { it.isShowing }
            dialog != null
        }
        val list = CommonLanguageBottomDialogBinding.bind(Ui.content(dialog!!))
        AppTest.waitFor("two languages") { list.recyclerView.childCount == 2 }
        val rows = (0 until list.recyclerView.childCount).map { list.recyclerView.getChildAt(it) }
        // A row matches when Ui.find succeeds under it; Ui.find throws when the text is absent,
        // and runCatching turns that into a failed result, so the row is skipped.
        rows.first { runCatching { Ui.find(it, "中文") }.isSuccess }.performClick()

        val again = AppTest.nextStarted()
        assertEquals(LoginActivity::class.java.name, again.component!!.className)
        val texts = AppTest.texts(AppTest.open(again))
        // The three seeded keys map to these three strings, so each one must appear among the
        // reloaded screen's texts.
        assertTrue(texts.toString(), texts.containsAll(listOf("语言", "司机登录", "登录")))
    }
}
