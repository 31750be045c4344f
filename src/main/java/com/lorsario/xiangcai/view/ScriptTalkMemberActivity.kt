/*
 * Chat screen for a script conversation in member mode, built on BaseScriptTalkActivity. The
 * overridden properties supply the adapter, footer layout, loading animation file and groups of
 * bound views, while onViewsBound, onEventsBound and onScriptIntentChanged attach click handlers
 * and observers. Special-mode data is fetched through the view model before any tip or
 * special-mode dialog is shown. Event-bus keys and the view model's unpaid-order data decide which
 * dialog or navigation follows. Leaving the screen first notifies the router helper and finishes
 * only after a one-second delay.
 */
package com.lorsario.xiangcai.view

import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.alibaba.android.arouter.facade.annotation.Route
import com.lorsario.xiangcai.R
import com.lorsario.xiangcai.databinding.ActivityScriptTalkMemberBinding
import com.lorsario.xiangcai.exts.bindSendButton
import com.lorsario.xiangcai.utils.ARouterUtils
import com.lorsario.xiangcai.view.adapter.TalkMsgMemberAdapter
import com.lorsario.xiangcai.viewmodel.ScriptTalkMemberViewModel
import com.lorsario.xiangcai.widget.dialog.ConfirmDialog
import com.lorsario.xiangcai.widget.dialog.MessageDialog
import com.lorsario.xiangcai.widget.dialog.OnDialogClickListener
import app.event.EventKeys
import com.lorsario.xiangcai.exts.singleClick as clickNoRepeat
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The ARouter path lets other screens open this activity by this string, so renaming it breaks
 * every caller that still uses the old path.
 */
@Route(path = "/app/ScriptTalkMemberActivity")
class ScriptTalkMemberActivity : BaseScriptTalkActivity<ActivityScriptTalkMemberBinding,ScriptTalkMemberViewModel>(ActivityScriptTalkMemberBinding::inflate) {
    /**
     * Built once on first access without locking, so it must only be touched from the main thread;
     * talkAdapter then returns that same instance every time.
     */
    private val adapterLazy by lazy(LazyThreadSafetyMode.NONE) { TalkMsgMemberAdapter(this@ScriptTalkMemberActivity, lifecycleScope) }
    override val talkAdapter: TalkMsgMemberAdapter get() = adapterLazy

    override val footerLayoutId: Int get() = R.layout.item_msg_bottom_member

    /**
     * Like the other group getters below, this builds a new holder object on every read, but each
     * holder wraps the same views from binding.
     */
    override val titleBinding: HeaderGroup get() {
        return HeaderGroup(
            ivImg = binding.ivImg,
            tvRoleName = binding.tvScriptRoleName,
            tvChatNum = binding.tvChatNum,
            titleBar = binding.titleBar,
            clScriptDetail = binding.clScriptDetail
        )
    }

    override val drawerBinding: DrawerGroup get() {
        return DrawerGroup(
            rightDrawer = binding.rightDrawer,
            maskContent = binding.maskContent
        )
    }

    override val inputBinding: InputGroup get() {
        return InputGroup(
            etContent = binding.etContent,
            ivBracket = binding.ivBracket,
            viewRightSplit = binding.viewInputRightSplit,
            ivSend = binding.ivSend,
            viewBootom = binding.viewInputBootom
        )
    }

    override val contentBinding: LayoutGroup get() {
        return LayoutGroup(
            root = binding.root,
            rcv = binding.rcv,
            ivScriptBg = binding.ivScriptBg,
            refreshLayout = binding.refreshLayout
        )
    }

    /**
     * 创建浮动提示布局的ViewHolder
     */
    override val tipBinding: TipPanelGroup get() {
        return TipPanelGroup(
            ivTip = binding.ivTip,
            llBottom = binding.llBottom,
            llContent1 = binding.llContent1,
            llContent2 = binding.llContent2,
            llContent3 = binding.llContent3,
            llPagTip = binding.llPagTip,
            tvTipContent1 = binding.tvTipContent1,
            tvTipContent2 = binding.tvTipContent2,
            tvTipContent3 = binding.tvTipContent3,
            ivTipCopy1 = binding.ivTipCopy1,
            ivTipCopy2 = binding.ivTipCopy2,
            ivTipCopy3 = binding.ivTipCopy3,
            ivTipDetail1 = binding.ivTipDetail1,
            ivTipDetail2 = binding.ivTipDetail2,
            ivTipDetail3 = binding.ivTipDetail3,
            pagTip1 = binding.pagTip1,
            pagTip2 = binding.pagTip2,
            pagTip3 = binding.pagTip3,
            tipNormalResId = com.pelvezo.resource.R.mipmap.chat_ico_hint,
            tipActiveResId = com.pelvezo.resource.R.mipmap.chat_ico_hint02
        )
    }

    /**
     * 创建Rewrite布局的ViewHolder
     */
    override val rewriteBinding: RewriteGroup get() {
        return RewriteGroup(llRewrite = binding.llRewrite,
            ivRewriteSend = binding.ivRewriteSend,
            etRewrite = binding.etRewrite,
            ivRewriteClose = binding.ivRewriteClose)
    }

    override fun createViewModel(): ScriptTalkMemberViewModel = ScriptTalkMemberViewModel()

    override fun onViewsBound() {
        // Tapping the content area fetches special-mode data and shows its tips, passing an empty
        // string when tips is null; if viewModel is null, nothing happens.
        binding.contentLayout.clickNoRepeat {
            viewModel?.fetchSpecialMode { mode ->
                val tipsContent = mode.tips
                ARouterUtils.showSpecialModeTips(tips = tipsContent ?: "")
            }
        }
        binding.rightDrawer.updateMemberModel(true)
        binding.addButton.clickNoRepeat {
            // 关闭底部面板
            hideBottomPanel()
            ARouterUtils.jumpToScriptPage(scriptId, true)
        }
        bindSendButton(binding.etContent, binding.ivSend, binding.addButton)
    }

    // 加载动画使用的PAG文件
    override val loadingPagFile get() = "loading_script2.pag"

    override fun interceptBackPressed(): Boolean {
        ARouterUtils.finishScriptTalk(this, scriptId, scriptBean)

        // finish runs inside lifecycleScope, so if the activity is destroyed within that second
        // the coroutine is cancelled and finish is not called.
        lifecycleScope.launch {
            // 延时1s后关闭页面
            delay(1000)
            finish()
        }
        // Returns true on every path; the page closes only through the delayed finish above.
        return true
    }
    override fun onEventsBound() {
        // Both registrations are tied to this activity's lifecycle, so they stop delivering once
        // it is destroyed.
        observeNightModeEvents()
        observeUnPayInfo()
    }

    override fun onScriptIntentChanged() {
        // 仅请求特殊模式信息，结果不做处理
        viewModel?.fetchSpecialMode {
        }
    }

    /**
     * 绑定夜间模式相关的LiveData观察者
     */
    fun observeNightModeEvents() {
        // run makes the EventKeys members readable here without a prefix, so night_mode_pop_show
        // and night_mode_exit resolve to its keys.
        EventKeys.run {
            // 显示特殊模式弹窗
            LiveEventBus.get<Any>(night_mode_pop_show).observe(this@ScriptTalkMemberActivity) {
                onNightModePopShow(it)
            }
            // 退出特殊模式
            LiveEventBus.get(night_mode_exit, String::class.java).observe(
                this@ScriptTalkMemberActivity
            ) { data ->
                showExitDialog(data)
            }
        }
    }

    /**
     * 显示特殊模式弹窗
     */

    private fun onNightModePopShow(it: Any?) {
        // Inside this callback, it is the fetched mode, which shadows the parameter of the same
        // name, so showSpecialModeDialog receives the mode rather than the event payload.
        viewModel?.fetchSpecialMode {
            showSpecialModeDialog(it)
        }
    }

    /**
     * 显示退出对话框
     */
    private fun showExitDialog(data: String) {
        // Confirm opens MainActivity; cancel fetches the special mode again and shows its tips
        // with isClose set to true, again turning a null tips into an empty string.
        ConfirmDialog(this)
            .setTitle("温馨提示")
            .setCancelText("关闭")
            .setConfirmText("查看详情")
            .setMessage(data)
            .setListener(object : OnDialogClickListener {
                override fun onConfirm() {
                    MainActivity.start(this@ScriptTalkMemberActivity)
                }
                override fun onClickCancel() {
                    // 关闭
                    viewModel?.fetchSpecialMode {
                        ARouterUtils.showSpecialModeTips(tips = it.tips ?: "", isClose = true)
                    }
                }
            })
            .show()
    }

    /**
     * 观察未支付信息
     */
    fun observeUnPayInfo() {
        // The observer is registered only if viewModel exists at this moment. The code is compared
        // as a string with three outcomes: 40022 shows a plain message dialog with no pay action,
        // 0 jumps straight to payment, and any other code asks for confirmation first.
        viewModel?.unPayInfo?.observe(this) {
            val code = it.code

            when(code) {
                "40022" -> {
                    MessageDialog(this)
                        .setTitle("温馨提示")
                        .setMessage(it.msg)
                        .show()
                }
                "0" -> {
                    // 跳转到支付页面
                    ARouterUtils.jumpToPay(viewModel?.payPackageId, false, null)
                }
                else -> {
                    ConfirmDialog(this)
                        .setTitle("温馨提示")
                        .setMessage(it.msg)
                        .setListener(object : OnDialogClickListener {
                            // payPackageId is read when the button is pressed, not when the dialog
                            // was built.
                            override fun onConfirm() {
                                // 跳转到支付页面
                                ARouterUtils.jumpToPay(viewModel?.payPackageId, false, null)
                            }
                            // Cancelling only closes the dialog; no navigation happens.
                            override fun onClickCancel() {

                            }
                        })
                        .show()
                }
            }
        }
    }
}
