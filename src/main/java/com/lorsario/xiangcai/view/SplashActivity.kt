/*
 * Shows the splash screen, waits 300 ms, then chooses a route by whether the privacy terms were
 * accepted. If they were, it opens the main screen at once; otherwise initApp first sets up Hawk
 * storage, the SDKs and the app modules. Both paths finish the splash so it leaves the back stack.
 */
package com.lorsario.xiangcai.view

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvezo.base.AppHolder
import com.pelvezo.common.basic.BaseBindingActivity
import com.pelvezo.common.net.interceptor.HeaderInterceptor
import com.orhanobut.hawk.Hawk
import com.lorsario.xiangcai.AppApplication
import com.lorsario.xiangcai.databinding.ActivitySplashBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.lorsario.xiangcai.utils.PrivacyManager

@Route(path = "/app/SplashActivity")
class SplashActivity : BaseBindingActivity<ActivitySplashBinding>(ActivitySplashBinding::inflate) {

    override fun initView(savedInstanceState: Bundle?) {}

    override fun initObserve() {
        // The delay and privacy check run off the main thread; each branch relaunches on Main
        // because navigation and finish must run there.
        lifecycleScope.launch(Dispatchers.IO) {
            delay(300)
            if (PrivacyManager.isPrivacyAccepted()) {
                lifecycleScope.launch(Dispatchers.Main) {
                    jumpToMain()
                    finish()
                }
            } else {
                lifecycleScope.launch(Dispatchers.Main) {
                    initApp()
                }
            }
        }
    }

    override fun initData() {
        HeaderInterceptor.init(this)
    }

    private fun jumpToMain() {
        MainActivity.start(this)
    }

    private fun initApp() {
        // Hawk is built before the SDK and module setup that follows.
        Hawk.init(AppHolder.context).build()
        PrivacyManager.initSdk()
        AppApplication.application.initModules()
        jumpToMain()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, so it runs ahead of the base class's own setup.
        configureWindow(false)
        super.onCreate(savedInstanceState)
    }
}
