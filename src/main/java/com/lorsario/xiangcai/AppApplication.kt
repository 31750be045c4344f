package com.lorsario.xiangcai

import android.app.Application
import android.content.pm.ApplicationInfo
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.orhanobut.hawk.Hawk
import com.pelvezo.base.AppHolder
import com.lorsario.xiangcai.utils.PrivacyManager

class AppApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        application = this
        AppHolder.context = this
        // Before the privacy policy is accepted the splash screen initialises the modules.
        if (PrivacyManager.isPrivacyAccepted()) {
            initModules()
        }
    }

    /** Routing, storage and the utilities the screens use. */
    fun initModules() {
        if (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            ARouter.openLog()
            ARouter.openDebug()
        }
        ARouter.init(this)
        Hawk.init(this).build()
        Utils.init(this)
    }

    companion object {
        lateinit var application: AppApplication
    }
}
