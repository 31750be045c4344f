package com.lorsario.xiangcai.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lorsario.xiangcai.BaseAppBVMActivity
import com.lorsario.xiangcai.R
import com.lorsario.xiangcai.databinding.ActivityMainBinding
import com.lorsario.xiangcai.view.fragment.MineFragment
import com.lorsario.xiangcai.widget.MainBottomView
import com.pelvezo.common.basic.BaseViewModel

/**
 * The main screen: the tab screens above the bottom tab bar. This program has the Mine tab only;
 * a tab without a screen here leaves the selection on Mine.
 */
@Route(path = "/app/MainActivity")
class MainActivity : BaseAppBVMActivity<ActivityMainBinding, BaseViewModel>(ActivityMainBinding::inflate) {

    override fun createViewModel(): BaseViewModel = BaseViewModel()

    override fun initView(savedInstanceState: Bundle?) {
        if (supportFragmentManager.findFragmentByTag(TAG_MINE) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_container, MineFragment.newInstance(), TAG_MINE)
                .commitNow()
        }
        binding.mainLayoutBottom.changeTextView(TAB_MINE)
        binding.mainLayoutBottom.setListener(object : MainBottomView.BottomListener {
            override fun onType(type: Int) {
                if (type != TAB_MINE) binding.mainLayoutBottom.changeTextView(TAB_MINE)
            }
        })
        binding.mainLayoutBottom.onScriptClick = ::jumpToCreateScript
    }

    /** The new-script flow: its first step, the image screen, opened without a script to edit. */
    fun jumpToCreateScript() {
        ARouter.getInstance().build("/app/CustomScriptImageActivity").navigation(this)
    }

    companion object {
        /** MainBottomView's index of the Mine tab. */
        private const val TAB_MINE = 3
        private const val TAG_MINE = "mine"

        /** Opens the main screen, or returns to the one already open. */
        fun start(context: Context) {
            context.startActivity(
                Intent(context, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            )
        }
    }
}
