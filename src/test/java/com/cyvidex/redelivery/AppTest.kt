package com.cyvidex.redelivery

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ServerStandIn

/** What the tests share: the server stand-in on this machine, waiting, and reading the screens. */
object AppTest {
    /** Started once for the whole run, on port 80 where the app's hosts point (assets/cn_url.properties). */
    val server: ServerStandIn by lazy { ServerStandIn.start(80) }

    /** Runs the main looper until [done] holds, while the app's background work goes on. */
    fun waitFor(what: String, timeoutMs: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    /**
     * The server's host stops (or starts again) answering: its address, 127.0.0.1, is made unreachable and its open
     * connections are cut, so the app's ping of the host and its requests fail at once. This changes the run's own
     * loopback: it needs its own network namespace, as root (JOB-RULES: unshare -n).
     */
    fun hostAnswers(up: Boolean) {
        val cmd = if (up) "ip route replace local 127.0.0.1 dev lo proto kernel scope host src 127.0.0.1 table local"
            else "ip route replace prohibit 127.0.0.1 table local && ss -K dst 127.0.0.1 > /dev/null"
        check(ProcessBuilder("sh", "-c", cmd).inheritIO().start().waitFor() == 0) { "$cmd failed: run in its own network namespace as root" }
    }

    /** The next activity the app started, waited for. */
    fun nextStarted(): Intent {
        var intent: Intent? = null
        waitFor("an activity to start") {
            intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            intent != null
        }
        return intent!!
    }

    /** Builds and shows the activity that [intent] names, as the system would. */
    fun open(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * The server back at its seed and the app signed out, its routes starting from this test's
     * application, as after a fresh install: Robolectric keeps the statics of the JVM's earlier
     * tests (ARouter's context from its one init, the Koin singletons holding the last token).
     */
    fun freshStart() {
        server.reset()
        signedOut()
    }

    /** The app signed out, its routes starting from this test's application. */
    fun signedOut() {
        org.koin.core.context.GlobalContext.getOrNull()?.get<com.cyvidex.common.auth_utils.AuthTokenLocalDataSource>()?.clearToken()
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext").apply { isAccessible = true }
            .set(null, RuntimeEnvironment.getApplication())
    }

    /** From the launcher to the main screen: the splash opens the login screen, where [user] signs in. */
    fun signIn(user: String = "driver01", password: String = "Passw0rd!", show: Boolean = false): Activity {
        signedOut()
        Robolectric.buildActivity(com.cyvidex.main.ui.SplashActivity::class.java).setup()
        val login = open(nextStarted())
        if (show) println("login screen: " + texts(login))
        val binding = com.cyvidex.login.databinding.LoginActivityLoginBinding.bind(
            login.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // The field the code reads as the user code is passwordEditText (its hint is S01M01_DR01_005).
        binding.passwordEditText.input!!.setText(user)
        binding.accountEditText.input!!.setText(password)
        binding.loginButton.performClick()
        return open(nextStarted())
    }

    /** The texts a person sees on [activity]. */
    fun texts(activity: Activity): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }
}
