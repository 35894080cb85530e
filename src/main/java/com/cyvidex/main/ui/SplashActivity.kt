/*
 * The launcher screen shows the splash layout and waits until ResourceMessageManager reports its
 * init state. It then asks AccountUserService for the logged-in user, routes through ARouter to
 * the main screen or the login screen, and finishes itself.
 */
package com.cyvidex.main.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.cyvidex.common.login.AccountUserService
import com.cyvidex.imbusinesskit.resource.ResourceMessageManager
import com.cyvidex.imcommonkit.net.v1.response.Result
import com.cyvidex.main.databinding.MainActivitySplashBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * Launcher: waits for the UI texts, restores the logged-in user, then opens the main screen or the
 * login screen.
 */
class SplashActivity : AppCompatActivity() {
    private val accountUserService: AccountUserService by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(MainActivitySplashBinding.inflate(layoutInflater).root)
        ResourceMessageManager.getInstance().getInitState {
            // lifecycleScope is cancelled with the activity, so the routing is dropped if the
            // screen is already gone.
            lifecycleScope.launch {
                // Anything but Result.Success, or a Success with null data, counts as logged out.
                val user = (accountUserService.loggedUser(true) as? Result.Success)?.data
                ARouter.getInstance().build(if (user != null) "/app/main" else "/login/login")
                    .navigation(this@SplashActivity)
                // Finished after navigating, so Back from the next screen leaves the app instead
                // of returning here.
                finish()
            }
        }
    }
}
