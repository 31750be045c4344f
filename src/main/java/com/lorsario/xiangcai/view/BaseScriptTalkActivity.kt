/*
 * Provides the shared screen logic for a script chat between the user and an AI reply, leaving
 * each subclass to supply the binding groups, the message adapter, the footer layout and the
 * loading animation file. setupViews, bindEvents and loadData are reached through the base
 * activity's init hooks. They build the list and panels, register LiveData and LiveEventBus
 * observers, and start the view model loads. A global layout listener detects the soft keyboard
 * and switches the input box between two layouts, which in turn calls onKeyboardShow or
 * onKeyboardHide to coordinate the list, pull-to-refresh and the bottom tip panel. The visibility
 * of the footer loading view is shared state: most send paths pass it to
 * talkAdapter.canSendMessage before sending anything.
 */
package com.lorsario.xiangcai.view

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.hjq.shape.layout.ShapeFrameLayout
import com.scwang.smart.refresh.header.ClassicsHeader
import com.lorsario.xiangcai.BaseAppBVMActivity
import com.lorsario.xiangcai.R
import com.lorsario.xiangcai.aop.annotations.SingleClick
import com.lorsario.xiangcai.exts.collectUserInfo
import com.lorsario.xiangcai.exts.fadeIn
import com.lorsario.xiangcai.exts.fadeOut
import com.lorsario.xiangcai.exts.setTopCropMatrix
import com.lorsario.xiangcai.exts.setupAutoTopCrop
import com.lorsario.xiangcai.exts.visible
import com.lorsario.xiangcai.model.ScripLikeBean
import com.lorsario.xiangcai.model.ScriptBean
import com.lorsario.xiangcai.model.SpecialModeBean
import com.lorsario.xiangcai.utils.ARouterUtils
import com.lorsario.xiangcai.utils.manager.ScriptBgManager
import com.lorsario.xiangcai.utils.manager.playPag
import com.lorsario.xiangcai.view.adapter.BaseTalkMsgAdapter
import com.lorsario.xiangcai.viewmodel.BaseScriptTalkViewModel
import com.lorsario.xiangcai.widget.dialog.ScriptIntroDialog
import com.lorsario.xiangcai.widget.dialog.ScriptTipDialog
import com.lorsario.xiangcai.widget.selection.SelectionHelper
import com.lorsario.xiangcai.utils.AppConfig
import com.lorsario.xiangcai.utils.ModeSettings
import com.lorsario.xiangcai.utils.ToastUtil
import com.lorsario.xiangcai.widget.dialog.ConfirmDialog
import com.lorsario.xiangcai.widget.dialog.OnDialogClickListener
import eightbitlab.com.blurview.BlurView
import app.event.EventKeys
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lorsario.xiangcai.utils.ActionGuard
import com.bumptech.glide.Glide
import com.lorsario.xiangcai.exts.loadImage
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.dialog.NightModeListener
import app.dialog.NightModeMemberDialog
import org.libpag.PAGImageView
import com.lorsario.xiangcai.exts.singleClick

/**
 * The type parameters tie a data-binding class and a BaseScriptTalkViewModel to the screen, and
 * inflate is handed on unchanged to BaseAppBVMActivity.
 */
abstract class BaseScriptTalkActivity<VB : ViewDataBinding, VM : BaseScriptTalkViewModel>(inflate: (LayoutInflater) -> VB) : BaseAppBVMActivity<VB, VM>(inflate) {
    /**
     * ARouter.inject fills this from the launching intent's "scriptId" extra, both on creation and
     * again in onNewIntent; the many observers below compare event payloads against its current
     * value.
     */
    @kotlin.jvm.JvmField
    @com.alibaba.android.arouter.facade.annotation.Autowired(name = "scriptId")
    public var scriptId: String? = null
    /**
     * Injected with scriptId; it supplies the title, background fallbacks, intro dialog and the
     * follow flag that the like-refresh event updates in place.
     */
    @kotlin.jvm.JvmField
    @com.alibaba.android.arouter.facade.annotation.Autowired(name = "scriptBean")
    public var scriptBean: ScriptBean? = null

    /**
     * Found in the list footer by setupInputListeners and cleared in onDestroy.
     */
    var loadingView: PAGImageView? = null
    /**
     * Footer loading bar; handleRefreshState shows it when a reply starts and fades it out when
     * the reply ends, and its visibility is the value handed to canSendMessage by the send paths.
     */
    var llBottomLoading: ShapeFrameLayout? = null
    /**
     * Inflated as the list footer; it needs views with ids ll_bottom_loading and iv_loading,
     * otherwise both footer fields stay null.
     */
    abstract val footerLayoutId: Int
    abstract val loadingPagFile: String

    /**
     * The binding groups and adapter are read from setupViews onward and again in onDestroy, so a
     * subclass must be able to return them by then.
     */
    abstract val titleBinding: HeaderGroup

    abstract val inputBinding: InputGroup

    abstract val drawerBinding: DrawerGroup

    abstract val tipBinding: TipPanelGroup

    abstract val rewriteBinding: RewriteGroup

    abstract val contentBinding: LayoutGroup

    abstract val talkAdapter: BaseTalkMsgAdapter

    /**
     * Last background address accepted by updateImg; a repeat of the same value, including null,
     * is skipped so the image is not reloaded.
     */
    private var lastBgUrl: String? = null

    // ── 键盘相关状态 ──

    private var keyboardVisible: Boolean = false
    /**
     * Keyboard height from the last handled layout pass, kept for the 20px jitter check.
     */
    private var lastKeyboardHeight = 0
    /**
     * Held so onDestroy can remove exactly this listener from the view tree observer.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    // ── 输入区域尺寸（懒加载） ──
    private val inputPaddingTop: Int by lazy { SizeUtils.dp2px(12f) }
    /**
     * These dp sizes are converted on first use only; padding values apply while the keyboard is
     * up, minInputHeight while it is down.
     */
    private val inputPaddingBottom: Int by lazy { SizeUtils.dp2px(10f) }
    private val minInputHeight: Int by lazy { SizeUtils.dp2px(50f) }
    /**
     * Height of inputBinding.viewBootom while the adapter reports its mask layer shown;
     * normalPanelHeight applies otherwise.
     */
    private val activePanelHeight: Int by lazy { SizeUtils.dp2px(60f) }
    private val normalPanelHeight: Int by lazy { SizeUtils.dp2px(90f) }

    /**
     * initView, initEvents and initData delegate to setupViews, bindEvents and loadData.
     */
    override fun initData() {
        loadData()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setupViews()
    }

    override fun initEvents() {
        bindEvents()
    }

    // ═══════════════════════════════════════════════════════════
    // 键盘核心逻辑
    // ═══════════════════════════════════════════════════════════

    /**
     * 注册全局布局监听器，精确检测键盘状态变化。
     *
     * 使用滞回比较 + 高度差绝对值阈值，双重防抖：
     * - 滞回比较：当前可见状态与上次相同且高度差变化极小时跳过（抗抖动）
     * - 高度差绝对值 < 20px 时忽略：过滤微小系统布局抖动
     */
    fun registerLayoutListener() {
        // Runs on every layout pass of the window, so the background top-crop matrix is refreshed
        // here before any keyboard check.
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            setTopCropMatrix(contentBinding.ivScriptBg)
            val r = Rect()
            contentBinding.root.getWindowVisibleDisplayFrame(r)
            val screenHeight = contentBinding.root.rootView.height
            // The part of the root view below the visible frame is taken as the keyboard. Example:
            // with a 2400px root and r.bottom 1500 the height is 900, above 2400 × 0.15 = 360, so
            // it counts as visible; a 120px navigation strip stays below the threshold and counts
            // as hidden.
            val keyboardHeight = screenHeight - r.bottom
            val isVisible = keyboardHeight > screenHeight * 0.15f

            // 状态未实质变化且高度差变化 < 20px 时跳过（防抖动）
            if ((isVisible == keyboardVisible) && abs(lastKeyboardHeight - keyboardHeight) < 20) return@OnGlobalLayoutListener

            keyboardVisible = isVisible
            lastKeyboardHeight = keyboardHeight

            // The list is told it is pushed up whenever the keyboard or the tip panel occupies the
            // bottom.
            val anim = isVisible || tipBinding.llBottom.visibility == View.VISIBLE
            contentBinding.rcv.setInputPushed(anim)

            // Reached only on a visibility change or a height shift of 20px or more, so a growing
            // keyboard with visibility unchanged also re-runs the layout and onKeyboardShow.
            applyKeyboardLayout(keyboardVisible)
        }
        contentBinding.root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener!!)
    }

    /**
     * 根据键盘可见状态，调整输入区域的布局。
     */
    fun applyKeyboardLayout(isKeyboardVisible: Boolean) {
        // Only the input box and its neighbours change here; the list and the tip panel are
        // handled through onKeyboardShow and onKeyboardHide.
        val etInput = inputBinding.etContent
        if (isKeyboardVisible) {
            // 键盘弹出：去掉最小高度，最多 4 行
            inputBinding.viewRightSplit.visibility = View.GONE
            inputBinding.ivBracket.visibility = View.VISIBLE
            // Dropping the minimum height lets the box shrink to a single line plus the 12dp and
            // 10dp padding, growing up to four lines.
            etInput.minHeight = 0
            etInput.maxLines = 4
            etInput.minLines = 1
            etInput.setPadding(
                etInput.paddingLeft,
                inputPaddingTop,
                etInput.paddingRight,
                inputPaddingBottom
            )
            // Called with its default false, so an open tip panel is closed while the keyboard
            // that just appeared is kept.
            onKeyboardShow()
        } else {
            // 键盘收起：最小高度 50dp，最多 2 行
            inputBinding.viewRightSplit.visibility = View.VISIBLE
            inputBinding.ivBracket.visibility = View.GONE
            // With the keyboard down the box keeps at least 50dp, shows at most two lines and
            // loses its vertical padding.
            etInput.minHeight = minInputHeight
            etInput.maxLines = 2
            etInput.minLines = 1
            etInput.setPadding(etInput.paddingLeft, 0, etInput.paddingRight, 0)
            onKeyboardHide()

        }
    }


    // ═══════════════════════════════════════════════════════════
    // ViewModel 观察者绑定
    // ═══════════════════════════════════════════════════════════

    fun observeTips() {
        // 观察提示列表数据
        viewModel?.scriptTipList?.observe(this) { tipList ->
           updateTipList(tipList)
            // updateTipList has already run, so this checks whether the panel survived it; if so
            // the list is scrolled down while the panel stays open.
            if (tipBinding.llBottom.visibility == View.VISIBLE) {
                // 面板可见时，滚动消息到底部
                onKeyboardShow(true)
            }
        }
        // 观察刷新状态
        viewModel?.refreshState?.observe(this) { refreshState ->
            handleRefreshState(refreshState!!)
        }

        // 观察消息重建事件
        LiveEventBus.get(EventKeys.script_msg_rebuild, String::class.java).observe(this) { _ ->
            val lastBean = talkAdapter.lastBean
            // Rebuilding needs the adapter's last message; without it the user is asked to pick
            // again and nothing is posted.
            if (lastBean == null) {
                ToastUtil.show("请重新选择")
                return@observe
            }
            if (!talkAdapter.canSendMessage(llBottomLoading?.visibility == View.VISIBLE))
                return@observe

            // The whole last bean goes along with its id; the view model's answer arrives through
            // rebuildBean, observed in bindRewriteViews.
            viewModel?.postMsgRebuild(scriptId, lastBean.id, lastBean)
        }
    }

    fun bindRewriteViews() {
          rewriteBinding.run {
            llRewrite.singleClick {}

            ivRewriteSend.singleClick {
                // The rewrite instruction is trimmed first, so whitespace-only input counts as
                // empty and shows the prompt.
                val requirement = etRewrite.text?.trim().toString()
                if(requirement.isEmpty()) {
                    ToastUtil.show("请输入您要改写后的内容")
                    return@singleClick
                }
                val lastBean = talkAdapter.lastBean
                // With no last message to rewrite, the message list is reloaded instead.
                if (lastBean == null) {
                    viewModel?.loadTalkMsgList(scriptId)
                    return@singleClick
                }
                viewModel?.rewriteLastMsg(lastBean.id,requirement)
            }
            ivRewriteClose.singleClick {

                llRewrite.visibility = View.INVISIBLE
                contentBinding.rcv.visible()
                KeyboardUtils.hideSoftInput(etRewrite)
            }

            // State 1 means the rewrite succeeded; the instruction is read again from the box at
            // that moment, then the panel is hidden, the adapter gets the text and the list is
            // shown again.
            viewModel?.rewriteState?.observe(this@BaseScriptTalkActivity){
                if(it==1) { //改写成功
                    val requirement=etRewrite.text?.trim().toString()
                    llRewrite.visibility = View.INVISIBLE
                    talkAdapter.setRewriteLastMsg(requirement)
                    contentBinding.rcv.visible()
                    KeyboardUtils.hideSoftInput(etRewrite)

                }
            }
            // Handles the rebuilt message: the old item is removed, then its text is resent like a
            // user message, or, with no text, the same continue request as nextScriptClick is
            // made.
            viewModel?.rebuildBean?.observe(this@BaseScriptTalkActivity){

                if (!talkAdapter.canSendMessage(llBottomLoading?.visibility == View.VISIBLE))
                    return@observe

                talkAdapter.removeItem(it!!)
                if(!it.msg.isNullOrEmpty())
                    sendMsg(it.msg)
                else{
                    LiveEventBus.get<String>(EventKeys.script_msg_send).post(viewModel?.sendMsgReplay?:"")
                    viewModel?.sendMsg(scriptId, null, false)
                }
            }
        }

        // 观察消息改写事件
        LiveEventBus.get(EventKeys.script_msg_rewrite, String::class.java).observe(this) { _ ->
            val msg = talkAdapter.lastMsg
            rewriteBinding.llRewrite.visibility = View.VISIBLE
            rewriteBinding.etRewrite.setText(msg)
            rewriteBinding.etRewrite.setSelection(msg.length)

            rewriteBinding.etRewrite.requestFocus()
            KeyboardUtils.showSoftInput(rewriteBinding.etRewrite)
        }

        // 观察消息撤回事件
        LiveEventBus.get(EventKeys.script_msg_revoke, String::class.java).observe(this) { msgId ->
            ActionGuard.check(this) {
                ConfirmDialog(this)
                    .setTitle("确认撤回")
                    .setMessage("撤回后，包括这条消息之后的所有内容都会被清除，请确认是否继续？")
                    .showCancel()
                    .setConfirmText("确认")
                    .setListener(object : OnDialogClickListener {
                        override fun onConfirm() {
                            viewModel?.postMsgRevoke(scriptId,msgId)
                        }

                        override fun onClickCancel() {
                        }

                    })
                    .show()
            }
        }
        // Any value on this event refetches the role contact for the current scriptId with the
        // same true flag used by loadData.
        LiveEventBus.get<Any>(EventKeys.double_card_refresh).observe(this) {
           viewModel?.fetchRoleContact(scriptId,true)
        }
    }

    // endregion

    // region 事件监听（全局消息总线、半开屏、脚本刷新等）

    /**
     * 集中绑定脚本级事件：
     * - 脚本消息刷新 / 剧本喜欢状态刷新
     */
    fun observeScriptEvents() {
        // 消息刷新：当前剧本收到刷新事件时重新加载消息列表
        LiveEventBus.get(EventKeys.script_refresh, String::class.java).observe(this) {
            // Refresh events for other scripts are ignored.
            if (it == scriptId)
                viewModel?.loadTalkMsgList(scriptId)
        }

        // 剧本喜欢/收藏状态刷新（仅 scriptId 匹配时才更新）
        LiveEventBus.get(EventKeys.script_script_like_refresh, ScripLikeBean::class.java).observe(this) { scripLikeBean ->
            if (scriptId == scripLikeBean.scriptId) {
                // The like state is stored as 1 or 0 in the shared scriptBean; nothing is redrawn
                // here.
                scriptBean?.follow = if (scripLikeBean.isLike) 1 else 0
            }
        }
    }

    /**
     * 半开屏模式切换：
     * 1. 监听全局半开屏刷新事件
     * 2. 监听用户信息变更，同步刷新右侧抽屉中的模型信息
     */
    open fun observeHalfScreen() {
        // The payload is the new half-screen flag, passed straight to the list.
        LiveEventBus.get(EventKeys.half_screen_mode_refresh, Boolean::class.java).observe(this) {
            setHalfScreenMode(it!!)
        }

        // 用户信息变更：刷新右侧抽屉中的模型信息
        collectUserInfo(this) { userInfo ->
            drawerBinding.rightDrawer.updateModelInfo(userInfo?.modelName ?: "请选择模式")
        }
    }

    // endregion

    // region BaseTalkMsgAdapter 回调绑定

    /**
     * 绑定 Adapter 回调和输入面板交互：
     * - 继续生成
     * - 提示面板按钮点击
     * - 括号插入
     */
    fun bindTalkAdapterCallbacks() {
        // 生成下一段剧情（继续生成）
        talkAdapter.nextScriptClick = nextScriptClick@{
            // Continuing the story is gated like a normal send, using the footer visibility as the
            // in-progress flag.
            if (!talkAdapter.canSendMessage(llBottomLoading?.visibility == View.VISIBLE))
                return@nextScriptClick

            // Same steps as sendMsg without a user message: the previous reply is posted on
            // script_msg_send, tips are cleared and a request is made with null text and false for
            // user input.
            LiveEventBus.get<String>(EventKeys.script_msg_send).post(viewModel?.sendMsgReplay?:"")
            talkAdapter.clearShowTip()
            viewModel?.sendMsg(scriptId, null, false)
        }
        // 点击提示按钮：请求提示列表并打开面板
        tipBinding.ivTip.singleClick { _ ->
            viewModel?.loadScriptTipList(talkAdapter.lastMsg)
            showTipPanel()
        }

        // 括号按钮：插入全角括号 （）
        inputBinding.ivBracket.setOnClickListener {
            // Replaces the current selection with a full-width bracket pair and puts the cursor
            // between them. Example: "ab" with the cursor at 1 becomes "a（）b" with the cursor at
            // 2.
            val content = inputBinding.etContent.text ?: return@setOnClickListener
            val cursorPos = inputBinding.etContent.selectionStart
            content.replace(cursorPos, inputBinding.etContent.selectionEnd, "（）")
            inputBinding.etContent.setSelection(cursorPos + 1)
        }
    }

    /**
     * 监听用户设置刷新事件、剧本用户信息和历史消息。
     */
    fun observeUserInfo() {
        LiveEventBus.get<Any>(EventKeys.script_user_info_refresh).observe(this) {
            ActionGuard.check(this){
                viewModel?.loadScriptUserSetting(scriptId)
            }
        }
        viewModel?.scriptUserInfoBean?.observe(this) { scriptUserInfoBean ->
            val img_url=scriptUserInfoBean?.userBg ?: scriptBean?.img_url
            ScriptBgManager.saveBg(scriptBean?.id,img_url)
            // isNet true lets a null address through, so updateImg falls back to the script image.
            updateImg(img_url, true)
            contentBinding.ivScriptBg.setupAutoTopCrop()
            talkAdapter.scriptUserInfo = scriptUserInfoBean
            // 同步更新右侧抽屉中的脚本信息
            drawerBinding.rightDrawer.updateInfo(scriptBean, scriptUserInfoBean)
        }

        // History pages arrive from pull-to-refresh, so the refresh spinner is stopped first, even
        // when the page is null.
        viewModel?.historyChatList?.observe(this) { historyChatList ->
            // 标记刷新结束
            contentBinding.refreshLayout.finishRefresh()
            historyChatList?.let { itemSList ->
                viewModel?.chatList?.addAll(0,itemSList)
                talkAdapter.updateLastAiIndex()
                talkAdapter.notifyItemRangeInserted(0, itemSList.size)
            }
        }
    }

    // endregion

    // region 回调点子类覆写

    open fun onReplyStart(){
    }

    /**
     * The list restore waits 30ms after the keyboard state is handled; pull-to-refresh, turned off
     * by onKeyboardShow, is turned back on right away.
     */
    fun onKeyboardHide() {
        lifecycleScope.launch {
            delay(30)
            contentBinding.rcv.onKeyboardHide()
        }
        contentBinding.refreshLayout.setEnableRefresh(true)
    }

    /**
     * 隐藏底部提示面板，恢复消息列表与下拉刷新; [hideKeyboard] false keeps a keyboard that has just come up.
     */
    fun hideBottomPanel(hideKeyboard: Boolean = true) {
        // Does nothing when the panel is already hidden, so it can be called freely from touch and
        // send handlers.
        if (tipBinding.llBottom.visibility == View.VISIBLE) {
            tipBinding.ivTip.setImageResource(tipBinding.tipNormalResId)
            tipBinding.llBottom.visibility = View.GONE
            contentBinding.rcv.onInputRestore()
            if (hideKeyboard) KeyboardUtils.hideSoftInput(this)
            contentBinding.refreshLayout.setEnableRefresh(true)
        }
    }

    open fun onDataLoaded() {}

    open fun onViewsBound() {}

    /**
     * 绑定所有事件回调点：onEventsBound
     * 调用时机：bindEvents() 全部完成后
     * 用途：子类绑定自定义事件回调
     */
    open fun onEventsBound() {}

    /**
     * Subclass hook consulted after the built-in panels; returning true stops the back press.
     */
    open fun interceptBackPressed(): Boolean = false

    // region 生命周期

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE on the window blocks screenshots and screen recording of this screen while
        // AppConfig.canScreenshot is false.
        if (!AppConfig.canScreenshot) {
            // 不允许截屏时禁止截屏和录屏
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent must come before inject so ARouter reads the extras of the new intent rather
        // than the old one.
        setIntent(intent)
        ARouter.getInstance().inject(this)
        onScriptIntentChanged()

        // Observers registered in bindEvents stay in place and read the refreshed scriptId; only
        // the data is loaded again.
        if(!scriptId.isNullOrEmpty())
            loadData()
    }

    open fun onScriptIntentChanged(){}

    override fun onPause() {
        super.onPause()
        // 页面暂停时清除提示
        talkAdapter.clearShowTip()
    }

    /**
     * Removes the layout listener and swaps the adapter callbacks for empty lambdas so the adapter
     * no longer holds lambdas that capture this activity; the footer views are dropped too.
     */
    override fun onDestroy() {
        layoutListener?.let {
            contentBinding.root.viewTreeObserver.removeOnGlobalLayoutListener(it)
        }
        talkAdapter.nextScriptClick = { }
        talkAdapter.maskLayerListener = { }
        talkAdapter.userInfoSetClick = { }
        talkAdapter.introClick = { }
        talkAdapter.errorReSend = { }
        loadingView = null
        llBottomLoading = null
        super.onDestroy()
    }

    /**
     * Back closes the rewrite panel first, then the drawer, then the tip panel, then asks the
     * subclass, and only then finishes the default way.
     */
    override fun onBackPressed() {
          if (rewriteBinding.llRewrite.visibility == View.VISIBLE) {
              rewriteBinding.llRewrite.visibility = View.INVISIBLE
            return
        }

        if (drawerBinding.rightDrawer.isOpened) {
            drawerBinding.rightDrawer.close()
            return
        }

        if (tipBinding.llBottom.visibility == View.VISIBLE) {
            hideBottomPanel()
            return
        }

        if (interceptBackPressed()) return

        super.onBackPressed()
    }

    // endregion

    // region 初始化流程

    fun loadData() {
        // Views are filled from the injected bean and the cached background before the view model
        // requests are made, and the adapter is then pointed at viewModel.chatList.
        bindTipCopyButtons()
        bindScriptInfo()
        viewModel?.loadTalkMsgList(scriptId)
        viewModel?.fetchRoleContact(scriptId, true)
        viewModel?.fetchScriptDetail(scriptId, false)
        viewModel?.loadScriptUserSetting(scriptId)
        talkAdapter.setData(viewModel?.chatList)
        onDataLoaded()
    }

    /**
     * Each observer and callback is registered here once; onEventsBound runs after all of them.
     */
    fun bindEvents() {
        observeHalfScreen()
        observeScriptEvents()
        bindTalkAdapterCallbacks()
        observeTips()
        bindRewriteViews()
        observeUserInfo()
        onEventsBound()
    }

    open fun bindScriptInfo() {
        titleBinding.tvRoleName.text = scriptBean?.name
        titleBinding.tvChatNum.text = scriptBean?.msg_num
        scriptBean?.let {
            // isNet false makes updateImg skip a missing cached background instead of falling
            // back.
            updateImg(ScriptBgManager.getBg(it.id), false)
        }
        refreshBottomView()
    }

    fun setupViews() {
        // Without a script id nothing else is set up and the activity finishes.
        if (scriptId.isNullOrEmpty()) {
            ToastUtil.show("剧本不存在，请稍后重试")
            finish()
            return
        }

        // The starting half-screen state comes from the saved setting; later changes come through
        // observeHalfScreen.
        setHalfScreenMode(ModeSettings.isHalfScreenMode())


        setupTitleBar()
        setupRefreshLayout()
        setupRecyclerView()

        setupDrawerMask()
        registerLayoutListener()
        // Also adds the list footer, which creates llBottomLoading used by the send checks.
        setupInputListeners()
        setupTipAnimations()
        setupAdapterCallbacks()
        clickLiftView()
        onViewsBound()
    }

    // endregion

    // region UI 初始化

    /**
     * 设置标题栏：点击菜单打开抽屉，点击剧本信息进入详情
     */
    private fun setupTitleBar() {
        titleBinding.run {
            titleBar.setRightClick {
                // The keyboard is hidden before the drawer opens.
                KeyboardUtils.hideSoftInput(this@BaseScriptTalkActivity)
                drawerBinding.rightDrawer.open()
            }
            clScriptDetail.singleClick { ARouterUtils.toScriptDetail(scriptId,scriptBean?.img_url) }
        }
    }

    /**
     * 设置下拉刷新：下拉加载历史消息
     */
    private fun setupRefreshLayout() {
        contentBinding.refreshLayout.run {
            setRefreshHeader(ClassicsHeader(context))
            // Pulling down requests older messages; the spinner is stopped in the historyChatList
            // observer, and loading more at the bottom is turned off.
            setOnRefreshListener {
                viewModel?.loadHistoryMsg(scriptId)
            }
            setEnableLoadMore(false)
        }
    }

    /**
     * 设置消息列表：RecyclerView + 收起提示面板手势 + 布局管理器。
     */
    private fun setupRecyclerView() {
        contentBinding.rcv.run {
            layoutManager = LinearLayoutManager(this@BaseScriptTalkActivity, LinearLayoutManager.VERTICAL, false).apply {
                stackFromEnd = true // 消息从底部向上堆叠，最新消息在底部
            }
            adapter = talkAdapter

            // 触摸消息列表时收起底部提示面板
            setOnTouchListener { _, _ ->
                if (tipBinding.llBottom.visibility == View.VISIBLE) {
                    hideBottomPanel()
                    return@setOnTouchListener true
                }
                false
            }
            setOnGestureStarted {
                hideBottomPanel()
            }
        }
    }

    private fun setupDrawerMask() {
        val drawer = drawerBinding.rightDrawer
        val maskContent = drawerBinding.maskContent
        val blurView = drawer.findViewById<BlurView>(R.id.blurView)
        // The drawer receives the mask view, the blur view inside its own layout and the content
        // root.
        drawer.setMaskAndBlur(maskContent, blurView, contentBinding.root)
    }

    /**
     * 设置发送按钮，并添加底部加载视图
     */
    private fun setupInputListeners() {
        // 发送按钮
        inputBinding.ivSend.singleClick {
            if (!talkAdapter.canSendMessage(llBottomLoading?.visibility == View.VISIBLE))
                return@singleClick
            hideBottomPanel()
            sendMsg()
        }

        // The footer is added to the list, so scrollRcvToBottom can move past the last message
        // index.
        val layout = contentBinding.rcv.addFooterView(footerLayoutId)
        llBottomLoading = layout?.findViewById<ShapeFrameLayout>(R.id.ll_bottom_loading)
        loadingView = layout?.findViewById<PAGImageView>(R.id.iv_loading)?.also {
            it.playPag(loadingPagFile)
        }

    }

    /**
     * 设置提示面板的 PAG 动画
     */
    private fun setupTipAnimations() {
        // PAG动画
        tipBinding.pagTip1.playPag("loading_script_tip.pag")
        // The three tip slots share one placeholder animation.
        tipBinding.pagTip2.playPag("loading_script_tip.pag")
        tipBinding.pagTip3.playPag("loading_script_tip.pag")
    }

    /**
     * 注册 Adapter 回调函数：
     * - 蒙层状态变更 → 动态调整输入区高度
     * - 查看用户信息
     * - 错误重新发送
     * - 介绍详情弹窗
     */
    private fun setupAdapterCallbacks() {
        talkAdapter.maskLayerListener = { show ->
            val v = inputBinding.viewBootom
            v.layoutParams = (v.layoutParams as ConstraintLayout.LayoutParams).apply {
                height = if (show) activePanelHeight else normalPanelHeight
            }
        }


        // 查看用户信息
        talkAdapter.userInfoSetClick = {
            ARouterUtils.jumpToScriptBgSetting(scriptId,viewModel?.scriptUserInfoBean?.value,scriptBean)
        }

        // 错误重新发送
        talkAdapter.errorReSend = { pendingMsgStr ->
            if (talkAdapter.canSendMessage(llBottomLoading?.visibility == View.VISIBLE))
               sendMsg(pendingMsgStr)
        }

        // 查看介绍详情弹窗
        talkAdapter.introClick = {
            scriptBean?.let {
                ScriptIntroDialog.Builder(this).run {
                    setName(it.name)
                    setIntro(it.intro)
                    show()
                }
            }
        }
    }

    // endregion

    // region 业务方法

    fun handleRefreshState(state:Int){
        // State 0 resets the list and settles the input layout, 1 marks a reply in progress, 2 a
        // reply finished; other values are ignored.
        when(state){
            0->{
                // After the reset and scroll, the 20ms wait lets the list update before the
                // keyboard-hidden layout is restored.
                lifecycleScope.launch(Dispatchers.Main) {
                    talkAdapter.resetMessages()
                    scrollRcvToBottom()
                    delay(20)
                    onKeyboardHide()
                }
            }
            1->{
                // Showing the footer both animates the wait and changes what the send checks pass
                // to canSendMessage.
                llBottomLoading?.visibility = View.VISIBLE
                llBottomLoading?.fadeIn()
                scrollRcvToBottom()
            }
            2->{

                onReplyStart()
                //回复完成，添加数据实体到adapter
                if (viewModel?.sendMsgReplay.isNullOrEmpty()){
                    if(viewModel?.userInput==true)
                        talkAdapter.markLastMsgError()
                }else{
                    talkAdapter.addAiMessage(contentBinding.rcv, viewModel?.msgReplayBean)
                    scrollRcvToBottom()
                }
                // The footer fades out over 250ms whether or not a reply arrived.
                llBottomLoading?.fadeOut(250L)
            }
            else->{

            }
        }
    }

    /**
     * 发送消息给 AI 驱动的剧本对话。
     *
     * text 为空时使用输入框中的内容；两者都为空时提示输入。
     * 添加用户消息后通知 Adapter 插入条目，并请求 AI 回复。
     *
     * @param text 可选的文本内容；为 null 时使用输入框中的内容
     */
    @SingleClick
    fun sendMsg(text: String? = null) {
        // The text argument wins when non-empty, otherwise the box content is used; the box is
        // cleared in both cases.
        val inputContent = inputBinding.etContent.text.toString()
        val messageText = if (text.isNullOrEmpty()) inputContent else text
        if (messageText.isEmpty()) {
            ToastUtil.show("请输入内容")
            return
        }

        // The previous reply is posted before the new message is added.
        LiveEventBus.get<String>(EventKeys.script_msg_send).post(viewModel?.sendMsgReplay?:"")

        // 清空内容
        inputBinding.etContent.setText("")

        talkAdapter.clearShowTip()

        // ViewModel 中添加用户消息
        viewModel?.addUserMessage(messageText)

        // 通知列表插入用户消息条目
        talkAdapter.notifyItemInserted((viewModel?.chatList?.lastIndex ?: 0))

        // 调用 ViewModel 发送 AI 对话请求
        viewModel?.sendMsg(scriptId, messageText, true)

    }

    /**
     * 以 PAG 动画形式展示提示面板。
     */
    fun showTipPanel(){
        tipBinding.run {
            // The panel opens with all three tip slots hidden and the loading animation shown
            // until updateTipList fills them.
            ivTip.setImageResource(tipBinding.tipActiveResId)
            KeyboardUtils.hideSoftInput(this@BaseScriptTalkActivity)
            llBottom.visibility = View.VISIBLE
            llContent1.visibility = View.GONE
            llContent2.visibility = View.GONE
            llContent3.visibility = View.GONE
            llPagTip.visibility = View.VISIBLE
        }

        contentBinding.rcv.setInputPushed(true,true)
        // After 20ms onKeyboardShow(true) keeps the panel open, turns off pull-to-refresh and
        // scrolls down.
        lifecycleScope.launch {
            delay(20)
            onKeyboardShow(true)
        }
    }

    /**
     * 键盘弹出或提示面板展开时调用：禁用下拉刷新，
     * showBottom 不为 true 时隐藏提示面板，随后滚动消息到底部。
     */
    fun onKeyboardShow(showBottom: Boolean? = false) {
        contentBinding.rcv.onKeyboardShow()
        contentBinding.refreshLayout.setEnableRefresh(false)

        // A null argument is treated like false, so the panel is hidden and the keyboard kept.
        if(showBottom!=true)
            hideBottomPanel(false)

        lifecycleScope.launch {
            delay(20)
            scrollRcvToBottom()
        }
    }

    /**
     * 滚动消息列表到最底部。
     */
    fun scrollRcvToBottom() {
        contentBinding.rcv.post {
            // Posting waits for the pending layout; the target position equals chatList.size, one
            // past the last message index.
            contentBinding.rcv.scrollToPosition(viewModel?.chatList?.size ?: 0)
        }
    }

    /**
     * 为提示面板中的复制按钮、提示内容和详情按钮绑定点击事件。
     */
    open fun bindTipCopyButtons() {
        // Each of the three tip slots gets three actions: copy into the box, send directly, or
        // open the full text.
        tipBinding.run {
            bindCopyClick(ivTipCopy1, tvTipContent1)
            bindCopyClick(ivTipCopy2, tvTipContent2)
            bindCopyClick(ivTipCopy3, tvTipContent3)

            bindContentClick(llContent1,tvTipContent1)
            bindContentClick(llContent2,tvTipContent2)
            bindContentClick(llContent3,tvTipContent3)

            bindDetailClick(ivTipDetail1, tvTipContent1)
            bindDetailClick(ivTipDetail2, tvTipContent2)
            bindDetailClick(ivTipDetail3, tvTipContent3)
        }
    }

    /**
     * 面板可见时展示提示内容；列表为空时收起面板。
     */
    fun updateTipList(list: List<String>?) {
        // Tips arriving after the panel was closed are dropped.
        if (tipBinding.llBottom.visibility == View.VISIBLE) {
            if (!list.isNullOrEmpty()) {
                tipBinding.run {
                    // Up to three tips fill the slots in order and extra entries are ignored; with
                    // two tips, slot three stays hidden as showTipPanel left it.
                    list.getOrNull(0)?.let {
                        llContent1.visibility = View.VISIBLE
                        tvTipContent1.text = it
                    }
                    list.getOrNull(1)?.let {
                        llContent2.visibility = View.VISIBLE
                        tvTipContent2.text = it
                    }
                    list.getOrNull(2)?.let {
                        llContent3.visibility = View.VISIBLE
                        tvTipContent3.text = it
                    }
                    llPagTip.visibility = View.GONE
                }
            } else {
                // An empty or null list closes the panel by resetting the icon and visibility.
                tipBinding.run {
                    ivTip.setImageResource(tipNormalResId)
                    llBottom.visibility = View.GONE
                }
            }
        }
    }


    /**
     * Tapping a tip sends its text at once, under the same send check as the send button.
     */
    fun bindContentClick(contentView: View,tv: TextView){
        contentView.singleClick {
            val text = tv.text ?: return@singleClick
            if (!talkAdapter.canSendMessage(llBottomLoading?.visibility == View.VISIBLE))
                return@singleClick
            hideBottomPanel()
            sendMsg(text.toString())
        }
    }
    /**
     * Copies the tip into the input box with the cursor at its end, without sending.
     */
    fun bindCopyClick(copyBtn: View, tv: TextView) {
        copyBtn.singleClick {
            val content = tv.text ?: return@singleClick
            inputBinding.etContent.setText(content)
            inputBinding.etContent.setSelection(content.length)
        }
    }

    fun bindDetailClick(detailBtn: View, tipTextView: TextView) {
        detailBtn.singleClick {
            tipTextView.text?.let {
                val content = it.toString()
                ScriptTipDialog.Builder(this).setContent(content).show()
            }
        }
    }

    /**
     * 展示特殊模式弹窗，选择套餐后拉取待支付信息。
     */
    fun showSpecialModeDialog(specialModeBean: SpecialModeBean) {
        NightModeMemberDialog(this)
            .bind(specialModeBean)
            .setListener(object : NightModeListener {
                // A null package id is ignored; cancel does nothing.
                override fun onPackageSelected(packageId: String?) {
                    if (packageId != null) {
                        onPayPackageSelected(packageId)
                    }
                }

                override fun cancel() {
                }
            })
            .show()
    }

    /**
     * getUnPayInfo2 takes no argument, so the chosen package id is handed over through the view
     * model field, set first.
     */
    fun onPayPackageSelected(payPackageId: String) {
        viewModel?.payPackageId = payPackageId
        viewModel?.getUnPayInfo2()
    }

    /**
     * 设置消息列表的半屏模式。
     */
    fun setHalfScreenMode(flag: Boolean) {
        contentBinding.rcv.setHalfScreenModeEnabled(flag)
    }

    /**
     * 更新头像与背景图：背景优先使用传入地址，为空时使用剧本图片。
     */
    fun updateImg(userBg: String?, isNet: Boolean) {
        // A null address from the cache is skipped; a repeat of the last accepted address is
        // skipped too.
        if(userBg==null&&!isNet) return
        if (userBg==lastBgUrl) return

        lastBgUrl=userBg
        lifecycleScope.launch(Dispatchers.Main) {
            delay(20)

            // Example: a cached "a" loads "a", a later network "a" is skipped, and a network null
            // loads the script image.
            val url = if (!userBg.isNullOrEmpty()) userBg else scriptBean?.img_url
            // The title avatar is reloaded from the script's small image each time a background is
            // accepted.
            Glide.with(titleBinding.ivImg).load(scriptBean?.smallUrl).into(titleBinding.ivImg)
            contentBinding.ivScriptBg.loadImage(this@BaseScriptTalkActivity, url ?: "")
        }
    }

    // endregion

    /** Closes the text selection menu of the messages. */
    fun hideSelect() {
        SelectionHelper.clearAll()
    }

    /** Binds the views beside the list (the intimacy badge of the script chat). */
    open fun clickLiftView() {}

    /** Shows the script's state in the views below the title (the like buttons of the script chat). */
    open fun refreshBottomView() {}

    companion object
}
