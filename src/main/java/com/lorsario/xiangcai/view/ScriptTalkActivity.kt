/*
 * Runs the script chat screen on top of BaseScriptTalkActivity. It hands the base class its views
 * as groups through the overridden properties, and uses the onViewsBound, onEventsBound and
 * onDataLoaded hooks to wire clicks, observers and first loads. Gift sending spans several trips
 * away from this screen, so the giftWallOpened, curGiftBean and isGiftSend flags are set by bus
 * events or handlers and then acted on in onResume. onPause and onResume switch night-mode
 * countdown updates off and on. They also decide whether the memory summary is reloaded, using
 * memoryNeedRefresh.
 */
package com.lorsario.xiangcai.view

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.KeyboardUtils
import com.pelvezo.base.AppHolder
import com.pelvezo.resource.R.mipmap
import com.lorsario.xiangcai.R.layout
import com.lorsario.xiangcai.databinding.ActivityScriptTalkBinding
import com.lorsario.xiangcai.exts.bindSendButton
import com.lorsario.xiangcai.exts.collectUserInfo
import com.lorsario.xiangcai.exts.collectUserInfoUpdate
import com.lorsario.xiangcai.model.GiftBean
import com.lorsario.xiangcai.model.ScripLikeBean
import com.lorsario.xiangcai.utils.ARouterUtils
import com.lorsario.xiangcai.utils.manager.PagAnimationHelper
import com.lorsario.xiangcai.utils.manager.PagPreloader
import com.lorsario.xiangcai.view.adapter.TalkMsgAdapter
import com.lorsario.xiangcai.viewmodel.ScriptTalkViewModel
import com.lorsario.xiangcai.exts.singleClick
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.lorsario.xiangcai.utils.ModeSettings
import com.blankj.utilcode.util.LogUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lorsario.xiangcai.widget.dialog.MessageDialog
import com.lorsario.xiangcai.widget.dialog.ConfirmDialog
import com.lorsario.xiangcai.widget.dialog.OnDialogClickListener
import app.event.EventKeys
import org.libpag.PAGImageView
import org.libpag.PAGScaleMode

/**
 * 剧本对话
 */
@Route(path = "/app/ScriptTalkActivity")
class ScriptTalkActivity :
    BaseScriptTalkActivity<ActivityScriptTalkBinding,
            ScriptTalkViewModel>(ActivityScriptTalkBinding::inflate) {
    /**
     * Set when the coin pay popup event arrives and cleared on every onResume, so a wechat pay tip
     * is only shown while that popup belongs to the current foreground stretch.
     */
    private var hasShowPayPop: Boolean = false
    /**
     * Set by the gift wall open event; onResume then reopens the gift wall, and handleGiftWallOpen
     * clears the flag.
     */
    private var giftWallOpened: Boolean = false
    /**
     * True after the gift send page has been launched for curGiftBean; the next onResume settles
     * intimacy and clears it.
     */
    private var isGiftSend: Boolean = false
    /**
     * Gift from the latest send-success event, kept until settleIntimacyTask applies its intimacy.
     */
    private var curGiftBean: GiftBean? = null
    /**
     * Delayed finish started by the countdown tap, cancelled on intent change and on destroy.
     */
    private var timeJob: Job? = null
    /**
     * Set before jumping to memory pages so onResume reloads the memory summary exactly once.
     */
    private var memoryNeedRefresh: Boolean = false
    /**
     * Size of the parent of pagUpdateSuccess, measured in setupIntimacyShow and applied to that
     * view when the skip animation plays.
     */
    private var pagWidth = 0
    private var pagHeight = 0
    /**
     * Created on first access with no locking, so it must only be touched from the main thread.
     */
    override val talkAdapter: TalkMsgAdapter by lazy(LazyThreadSafetyMode.NONE) {
        TalkMsgAdapter(this, lifecycleScope)
    }

    companion object {}

    override val footerLayoutId: Int get() = layout.item_msg_bottom

    override val contentBinding: LayoutGroup get() {
        return LayoutGroup(binding.root, binding.rcv, binding.ivScriptBg, binding.refreshLayout)
    }

    override val loadingPagFile: String get() {
        return "loading_script.pag"
    }

    override val rewriteBinding: RewriteGroup get() {
        return RewriteGroup(binding.llRewrite, binding.ivRewriteSend, binding.etRewrite, binding.ivRewriteClose)
    }

    override val tipBinding: TipPanelGroup get() {
        return TipPanelGroup(
            binding.ivTip, binding.llBottom,
            binding.llContent1, binding.llContent2, binding.llContent3, binding.llPagTip,
            binding.tvTipContent1, binding.tvTipContent2, binding.tvTipContent3,
            binding.ivTipCopy1, binding.ivTipCopy2, binding.ivTipCopy3,
            binding.ivTipDetail1, binding.ivTipDetail2, binding.ivTipDetail3,
            binding.pagTip1, binding.pagTip2, binding.pagTip3,
            mipmap.lt_ico_aihf, mipmap.lt_ico_aihf02
        )
    }

    override fun createViewModel(): ScriptTalkViewModel {
        return ScriptTalkViewModel()
    }

    /**
     * 观察暗黑模式刷新及用户模式信息
     */
    override fun observeHalfScreen() {
        // The base observers are registered first; dark mode events and user info are added on
        // top.
        super.observeHalfScreen()
        LiveEventBus.get(EventKeys.dark_mode_refresh, Boolean::class.java).observe(this) { darkMode ->
            setDarkMode(darkMode)
        }
        collectUserInfo(this) {
            // A non-empty model code shows the drag view with a level tag, and a missing code
            // hides it. The drawer still gets a name, falling back to the placeholder text.
            if (!it?.modelCode.isNullOrEmpty()) {
                val modelCode = it?.modelCode ?: ""
                setDragView(getModeDrag(modelCode))
            } else {
                binding.talkModelView.visibility = View.INVISIBLE
            }
            val modelName = it?.modelName ?: "请选择模式"
            binding.rightDrawer.updateModelInfo(modelName)
        }
    }


    /**
     * Checks digits in a fixed order and returns the first match, so "25" gives "L2", "mode4"
     * gives "L4", and a code with none of 2 to 5 gives "L1". It is called with the user's model
     * code.
     */
    private fun getModeDrag(modelName: String): String {
        return when {
            modelName.contains("2") -> "L2"
            modelName.contains("3") -> "L3"
            modelName.contains("4") -> "L4"
            modelName.contains("5") -> "L5"
            else -> "L1"
        }

    }

    /**
     * 观察赠送礼物事件
     */
    fun observeGiftEvents() {
        LiveEventBus.get<Any>(EventKeys.gift_wall_open).observe(this) {
            giftWallOpened = true
        }
        LiveEventBus.get(EventKeys.gift_send_success, GiftBean::class.java).observe(this) {
            curGiftBean = it
        }
    }

    /**
     * 观察 Memory 首页数据变化
     */
    fun observeMemoryHome() {
        // A null value is ignored. The count text is only replaced when the bean carries a count,
        // so an old count stays on screen otherwise.
        viewModel?.memoryHomeBean?.observe(this) { memoryHomeBean ->
            memoryHomeBean ?: return@observe
            binding.layoutMemory.visibility =
                if (memoryHomeBean.home_is_show == 1) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            memoryHomeBean.home_used_memory_count?.let {
                binding.tvMemoryCount.text = it
            }
        }
    }

    /**
     * 观察夜聊模式状态及倒计时
     */
    fun observeNightModeOrVip() {
        // Status 1 shows the night entry and status 2 shows the countdown view; any other status
        // hides both. stop() runs on every status change.
        viewModel?.nightModeStatus?.observe(this) { status ->
            binding.clNightEntry?.visibility = if (status == 1) View.VISIBLE else View.GONE
            binding.talkModelCountDown?.visibility = if (status == 2) View.VISIBLE else View.GONE
            binding.talkModelCountDown?.stop()
        }
        viewModel?.nightModeCountdownSeconds?.observe(this) { seconds ->
            updateCountdownDisplay(seconds)
        }
    }

    override fun onDataLoaded() {
        // Also preloads the two gift PAG files that the intimacy skip sequence later plays through
        // loadPag.
        viewModel?.getGiftList(true)
        //预加载pag动画
        PagPreloader.preload(AppHolder.context, "gift_all_1.pag")
        PagPreloader.preload(AppHolder.context, "gift_all_2.pag")
        // The countdown is restored only inside the config callback, after the config has
        // returned.
        viewModel?.getNightModeConfig {
            viewModel?.restoreNightModeCountdown()
        }
        viewModel?.getMemoryHome(scriptId)
    }

    override fun onEventsBound() {
        observeScriptPayStatus()
        observeGiftEvents()
        observeNightModeOrVip()
        // Each user info update refetches the night mode config with the flag set to true.
        collectUserInfoUpdate(this) {
            viewModel?.getNightModeConfig(true)
        }
        observeMemoryHome()
    }

    override fun onViewsBound() {
        binding.rightDrawer.updateMemberModel(false)
        // Passes false so the adapter is not re-themed while views are first being bound.
        setDarkMode(ModeSettings.isDarkMode(), false)
        loadNightModePag()
        binding.talkModelCountDown.visibility = View.GONE
        binding.talkModelCountDown.singleClick {
            // Opens night talk, then closes this screen one second later.
            ARouterUtils.jumpToNightTalk(this, scriptBean?.id, scriptBean)
            // Cancelling first keeps repeated taps from stacking finish jobs. onScriptIntentChanged and
            // onDestroy cancel this job as well.
            timeJob?.cancel()
            timeJob = lifecycleScope.launch {
                delay(1000)
                finish()
            }
        }
        binding.clNightEntry.singleClick {
            // Fetches the config fresh on each tap and shows the dialog with what comes back.
            viewModel?.getNightModeConfig {
                showSpecialModeDialog(it)
            }
        }
        binding.tvMemoryCount.singleClick {
            // Flags the memory summary for reload when the user comes back to this screen.
            memoryNeedRefresh = true
            val memoryHomeBean = viewModel?.memoryHomeBean?.value
            ARouterUtils.jumpToMemoryHome(
                scriptBean,
                memoryHomeBean
            )
        }
        binding.tvScriptInfo.singleClick {
            // Capacity bought there shows in the memory summary when the user returns.
            memoryNeedRefresh = true
            ARouterUtils.jumpToMemoryCount(scriptBean)
        }
        //赠送礼物
        binding.tvGift.singleClick {
            handleGiftWallOpen()
        }
        // Shown only when the test switch is on. Each tap raises testType and refetches the
        // config, and the label cycles through type % 5; for example, a value of 6 gives 1,
        // "弹窗/长时".
        if (ScriptTalkViewModel.TEST_ENABLE) {
            binding.tvTestType.visibility = View.VISIBLE
            viewModel?.testType?.observe(this) { type ->
                binding.tvTestType.text = when (type % 5) {
                    1 -> "测试:弹窗/长时"
                    2 -> "测试:弹窗/即将过期"
                    3 -> "测试:入口/长时"
                    4 -> "测试:入口/即将过期"
                    else -> "测试:真实数据"
                }
            }
            binding.tvTestType.singleClick {
                viewModel?.let {
                    it.testType.value = (it.testType.value ?: 0) + 1
                    it.getNightModeConfig(true)
                }
            }
        }
        //点赞
        binding.ivLike.singleClick {
            // Both like icons report a change for scriptId. The icons are switched by the
            // scriptLike observer, not by these clicks.
            viewModel?.likeScriptChange(scriptId, true)
        }
        //取消点赞
        binding.ivLiked.singleClick {
            viewModel?.likeScriptChange(scriptId, false)
        }
        binding.ivScriptHome.singleClick {
            hideSelect()
            ARouterUtils.jumpToScriptPage(scriptId, false)
        }
        // Extension helper that takes the input field, the send icon and the script home icon.
        bindSendButton(binding.etContent, binding.ivSend, binding.ivScriptHome)
    }

    fun setupIntimacyShow() {
        // Runs after layout, so the parent already has its measured size when it is read.
        binding.pagUpdateSuccess.post {
            val roleFl = binding.pagUpdateSuccess.parent as View
            pagWidth = roleFl.width
            pagHeight = roleFl.height
        }
        binding.viewIntimacyShow.setOnItemClick { position ->
            if (position == 0) {
                viewModel?.fetchRoleContact(scriptId, action = { roleContactInfo ->
                    ARouterUtils.jumpToIntimacyStage(scriptId, roleContactInfo)
                })

            } else {
                KeyboardUtils.hideSoftInput(this)
                viewModel?.getGiftList(callback = {
                    ARouterUtils.jumpToGiftWall(scriptId, scriptBean)
                })
            }
        }
        binding.viewIntimacyShow.setOnProgressFadeIn { timeMillis ->
            binding.progressIntimacy.fadeInProgress(timeMillis)
        }
        binding.viewIntimacyShow.setOnProgressFadeOut { timeMillis ->
            binding.progressIntimacy.fadeOutProgress(timeMillis)
        }
        binding.pagUpdateSuccess.setCacheAllFramesInMemory(true)
        // On skip, plays the first gift animation at the measured parent size. One second later it
        // plays the second on its own view, and after another second it refetches role contact
        // with the flag true.
        binding.viewIntimacyShow.setOnPagSkipListener {
            binding.pagUpdateSuccess.let { anim1 ->
                anim1.layoutParams = anim1.layoutParams.apply {
                    width = pagWidth
                    height = pagHeight
                }
                loadPag(anim1, "gift_all_1.pag")
            }
            lifecycleScope.launch {
                delay(1000)
                loadPag(binding.pagUpdateSuccess2, "gift_all_2.pag")
                delay(1000)
                viewModel?.fetchRoleContact(scriptId, true)
            }
        }
    }

    /**
     * 点击弹出礼物弹窗
     */
    private fun handleGiftWallOpen() {
        // Waits 200 ms before hiding the keyboard and loading the gift list. The flag below is
        // cleared right away, before the delayed work runs.
        lifecycleScope.launch {
            delay(200)
            KeyboardUtils.hideSoftInput(this@ScriptTalkActivity)
            viewModel?.getGiftList(callback = {
                ARouterUtils.jumpToGiftWall(
                    scriptId,
                    scriptBean
                )
            })
        }
        giftWallOpened = false
    }

    override fun onReplyStart() {
        val msgReplayBean = viewModel?.msgReplayBean
        if (msgReplayBean != null) {
            // The reply's intimacy goes to both the view model and the intimacy view, and 0 is
            // used when it is missing.
            viewModel?.updateIntimacy(msgReplayBean.intimacy ?: 0)
            binding.viewIntimacyShow.setIntimacy(msgReplayBean.intimacy ?: 0)
        }
    }

    override fun onScriptIntentChanged() {
        // Stops a pending delayed finish from closing the screen after the script intent has
        // changed.
        timeJob?.cancel()
    }

    private fun loadPag(pagView: PAGImageView, assetName: String) {
        // The view stays invisible until playback actually starts. It is paused before being
        // handed to the helper.
        pagView.setScaleMode(PAGScaleMode.Stretch)
        pagView.visibility = View.INVISIBLE
        pagView.pause()
        // Asks the helper to play the asset with a count of 1.
        PagAnimationHelper.playPag(pagView, assetName, 1,
            object : PAGImageView.PAGImageViewListener {
                override fun onAnimationStart(view: PAGImageView) {
                    pagView.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(view: PAGImageView) {
                    // End and cancel both hide the view and remove this listener, so listeners do
                    // not pile up on repeated plays.
                    pagView.visibility = View.GONE
                    pagView.removeListener(this)
                }

                override fun onAnimationCancel(view: PAGImageView) {
                    pagView.visibility = View.GONE
                    pagView.removeListener(this)
                }

                override fun onAnimationRepeat(view: PAGImageView) {}
                override fun onAnimationUpdate(view: PAGImageView) {}
            })
    }

    /**
     * 加载夜间模式入口 Pag 动画
     */
    private fun loadNightModePag() {
        val anim = binding.pagNightEntryBg
        PagAnimationHelper.playPag(anim, "night_pop_entry_bg.pag")
    }

    /**
     * 切换暗黑/明亮模式
     */
    private fun setDarkMode(isDarkMode: Boolean, needRefresh: Boolean = true) {
        LogUtils.d("tag--------设置暗黑模式 $isDarkMode")
        // The adapter flag is always updated; refreshTheme only runs when needRefresh is true.
        talkAdapter.darkMode = isDarkMode
        if (isDarkMode) {
            binding.viewDarkMask.visibility = View.VISIBLE
            binding.viewDarkBg.visibility = View.VISIBLE
            binding.viewLightBg.visibility = View.INVISIBLE
        } else {
            binding.viewDarkMask.visibility = View.INVISIBLE
            binding.viewDarkBg.visibility = View.INVISIBLE
            binding.viewLightBg.visibility = View.VISIBLE
        }
        if (needRefresh) talkAdapter.refreshTheme(isDarkMode)
    }

    override fun refreshBottomView() {
        super.refreshBottomView()
        // follow == 1 shows the liked icon. INVISIBLE keeps layout space here, while the
        // scriptLike observer uses GONE.
        binding.ivLike.visibility = if (scriptBean?.follow == 1) View.INVISIBLE else View.VISIBLE
        binding.ivLiked.visibility = if (scriptBean?.follow == 1) View.VISIBLE else View.INVISIBLE
    }

    override fun clickLiftView() {
        super.clickLiftView()
        // Runs setupIntimacyShow again on every left-view click, so its listeners are set again
        // each time.
        setupIntimacyShow()
    }

    override val titleBinding: HeaderGroup get() {
        return HeaderGroup(
            binding.ivImg,
            binding.tvScriptRoleName,
            binding.tvChatNum,
            binding.titleBar,
            binding.clScriptDetail
        )
    }

    override val inputBinding: InputGroup get() {
        return InputGroup(
            binding.etContent,
            binding.ivBracket,
            binding.viewInputRightSplit,
            binding.ivSend,
            binding.viewInputBootom
        )
    }

    /**
     * 更新倒计时显示
     */
    private fun updateCountdownDisplay(remainSecond: Int) {
        // Negative input is clamped to zero. Hours are not capped: 3725 shows 01:02:05 and 90000
        // shows 25:00:00.
        val remainingSeconds = if (remainSecond < 0) 0 else remainSecond
        val hours = remainingSeconds / 3600
        val minutes = (remainingSeconds % 3600) / 60
        val secs = remainingSeconds % 60
        val timeText = String.format("%02d:%02d:%02d", hours, minutes, secs)
        binding.tvNightCountdown?.text = timeText
        binding.talkModelCountDown?.updateDisplay(remainingSeconds)
    }

    /**
     * 观察剧本支付状态
     */
    private fun observeScriptPayStatus() {
        LiveEventBus.get<Any>(
            EventKeys.pay_coin_pop_show
        ).observe(this) {
            hasShowPayPop = true
        }
        // Code "40022" only shows a message and "0" goes straight to payment. Any other code asks
        // first and goes to payment on confirm, where cancel does nothing.
        viewModel?.unPayInfo?.observe(this) { unPayBean ->
            if (unPayBean.code == "40022") {
                MessageDialog(this)
                    .setTitle("温馨提示")
                    .setMessage(unPayBean.msg)
                    .show()
            } else if (unPayBean.code == "0") {
                ARouterUtils.jumpToPay(
                    viewModel?.payPackageId,
                    false,
                    null
                )
            } else {
                ConfirmDialog(this)
                    .setTitle("温馨提示")
                    .setMessage(unPayBean.msg)
                    .setListener(object : OnDialogClickListener {
                        override fun onClickCancel() {

                        }

                        override fun onConfirm() {
                            ARouterUtils.jumpToPay(
                                viewModel?.payPackageId,
                                false,
                                null
                            )
                        }
                    }).show()
            }
        }

        //刷新点赞状态通知
        LiveEventBus.get(EventKeys.script_script_like_refresh,
            ScripLikeBean::class.java)
            .observe(this) { scriptLikeBean ->
                if (scriptId == scriptLikeBean.scriptId) {
                    // Events for other scripts are ignored. postValue feeds the scriptLike
                    // observer below, which switches the icons.
                    viewModel?.scriptLike?.postValue(scriptLikeBean.isLike)
                }
            }
        // A positive remainTime makes the progress bar INVISIBLE, and zero or missing makes it
        // GONE. Either way the bar is reset to 10/10 and intimacy starts from the contact value or
        // 0.
        viewModel?.roleContact?.observe(this) { roleContactInfo ->
            binding.progressIntimacy.visibility =
                if ((roleContactInfo?.remainTime ?: 0L) > 0L) View.INVISIBLE else View.GONE
            binding.progressIntimacy.setProgressInstant(10f, 10f)
            binding.viewIntimacyShow.initIntimacy(roleContactInfo?.intimacy ?: 0)
        }
        viewModel?.scriptLike?.observe(this) { like ->
            binding.ivLiked.visibility = if (like == true) View.VISIBLE else View.GONE
            binding.ivLike.visibility = if (like != true) View.VISIBLE else View.GONE
        }
        // The tip is dropped unless the coin pay popup event has arrived since the last onResume.
        LiveEventBus.get(
            EventKeys.pay_wechat_tip,
            String::class.java
        ).observe(this
        ) { tip ->
            if (hasShowPayPop) {
                MessageDialog(this)
                    .setTitle("温馨提示")
                    .setMessage(tip)
                    .show()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        timeJob?.cancel()
        //停止倒计时更新
        viewModel?.stopNightModeCountdown()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Rather than updating this instance in place, it closes and starts a fresh one with the
        // new intent.
        finish()
        startActivity(intent)
    }

    override fun onPause() {
        //停止倒计时更新
        viewModel?.countdownUpdateEnabled = false
        super.onPause()
    }

    override fun onResume() {
        //恢复倒计时更新
        super.onResume()
        viewModel?.countdownUpdateEnabled = true
        // Pulls the current seconds at once so the display catches up on time spent paused.
        viewModel?.updateCountdownSeconds()
        hasShowPayPop = false
        if (memoryNeedRefresh) {
            memoryNeedRefresh = false
            viewModel?.getMemoryHome(scriptId)
        }
        // The order matters. A reopened gift wall comes first, a launched send is settled next,
        // and only then is a received but unsent gift sent on. This way each gift takes the steps
        // wall, send page, settle over successive resumes.
        if (giftWallOpened) {
            handleGiftWallOpen()
        } else if (isGiftSend) {
            settleIntimacyTask()
        } else if (curGiftBean != null) {
            handleGiftSendPending()
        }
    }

    /**
     * 发送礼物
     */
    private fun handleGiftSendPending() {
        lifecycleScope.launch {
            delay(200)
            // Opens the send page 200 ms later; isGiftSend is set at once so the next resume
            // settles intimacy.
            ARouterUtils.jumpToGiftSend(curGiftBean)
        }
        isGiftSend = true
    }

    /**
     * 处理好感度结算
     */
    private fun settleIntimacyTask() {
        // Uses the gift's final intimacy as an Int, or 0 when it is missing. Both flags are then
        // cleared so the gift is settled only once.
        val incr = curGiftBean?.scriptFinalIntimacy?.toInt() ?: 0
        viewModel?.updateIntimacy(incr)
        binding.viewIntimacyShow.setIntimacy(incr)
        curGiftBean = null
        isGiftSend = false
    }

    override val drawerBinding: DrawerGroup get() {
        return DrawerGroup(
            binding.rightDrawer,
            binding.maskContent
        )
    }

    /**
     * 拖拽模式
     */
    fun setDragView(modelText: String) {
        // Each call sets the click again; it opens the model page through the login-gated jump.
        binding.talkModelView.singleClick {
            ARouterUtils.jumpToNeedLogin("/app/ScriptModelActivity")
        }
        binding.talkModelView.setModel(modelText)
        binding.talkModelView.visibility = View.VISIBLE
    }
}
