/*
 * Shows the memory slots saved for one script and lets the user add, edit or delete entries
 * through an in-page editor panel and a popup dialog. Router-injected scriptBean and homeBean
 * decide in initData whether the view model loads only the list or the list plus home info. View
 * model LiveData and two event-bus keys feed back into updateMemoryUi, which switches between the
 * empty state and the slot list and sets the unlock bar and the title. openEditor and hideInput
 * share hasExistingContent, editingBeanId and draftContent, so an unsaved new entry survives
 * closing the panel while unsaved edits of existing entries are discarded.
 */
package com.lorsario.xiangcai.view

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorsario.xiangcai.exts.singleClick
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.KeyboardUtils
import com.pelvezo.common.R
import com.lorsario.xiangcai.BaseAppBVMActivity
import com.lorsario.xiangcai.databinding.ActivityScriptMemoryBookBinding
import com.lorsario.xiangcai.model.AboutMemoryBean
import com.lorsario.xiangcai.model.MemoryBookBean
import com.lorsario.xiangcai.model.MemoryHomeBean
import com.lorsario.xiangcai.model.ScriptBean
import com.lorsario.xiangcai.utils.ARouterUtils
import com.lorsario.xiangcai.view.adapter.MemoryBookAdapter
import com.lorsario.xiangcai.viewmodel.ScriptMemoryCountViewModel
import com.lorsario.xiangcai.widget.dialog.MemoryEditDialog
import com.lorsario.xiangcai.widget.dialog.MemoryTipDialog
import com.lorsario.xiangcai.widget.dialog.MessageDialog
import com.lorsario.xiangcai.widget.dialog.OnDialogClickListener
import app.event.EventKeys
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.blankj.utilcode.util.LogUtils
import com.lorsario.xiangcai.utils.UserInfoManager as UserSession

@Route(path = "/app/ScriptMemoryBookActivity")
class ScriptMemoryBookActivity : BaseAppBVMActivity<ActivityScriptMemoryBookBinding, ScriptMemoryCountViewModel>(
    ActivityScriptMemoryBookBinding::inflate
) {

    /**
     * Every load, save and the pay jump use its id; when it or its id is null, initData requests
     * nothing and the save button returns early.
     */
    @JvmField @Autowired(name = "scriptBean")
    var scriptBean: ScriptBean? = null

    /**
     * When non-null at initData, it is handed to the view model directly and only the list is
     * requested; both refresh handlers set it back to null before reloading.
     */
    @JvmField @Autowired(name = "initialMemoryHomeBean")
    var homeBean: MemoryHomeBean? = null

    /**
     * Title text from the home info; updateMemoryUi uses it only while payment is not required or
     * at least one memory exists.
     */
    private var homeUsedMemoryCount: String? = null

    /**
     * Passed to the tip dialog opened from the title bar's right icon; stays null until home info
     * arrives.
     */
    private var aboutMemory: AboutMemoryBean? = null

    override fun isStatusBarDarkFont() = false

    /** 记忆内容展示上限 */
    private var maxSize = 10

    /**
     * Holds the latest memoryList LiveData value and is replaced in full on each emission; its
     * size drives the empty state, the unlock bar and the remaining slot count.
     */
    private val memoryList = mutableListOf<MemoryBookBean>()

    /** 当前是否有保存的记忆内容（区别新增 vs 编辑） */
    private var hasExistingContent = false

    /** 正在编辑的记忆 bean id（null = 新增） */
    private var editingBeanId: String? = null

    /** 输入框草稿内容 */
    private var draftContent: String = ""

    /**
     * Created on first access; the needPay observer writes its flag and initView installs its
     * click callbacks.
     */
    private val adapter by lazy { MemoryBookAdapter(this) }

    /** 设置列表交互开关 */
    private fun setListInteractionEnabled(disable: Boolean) {
        // Without a LinearLayoutManager the method does nothing, not even the scroll to the top.
        val lm = binding.memoryRecycler.layoutManager as? LinearLayoutManager
        lm?.let {
            // 统一滚到顶部并对齐
            it.scrollToPositionWithOffset(0, 0)
            // A touch listener that returns true consumes every event before the RecyclerView
            // handles it, so scrolling and item touches are blocked; passing null restores normal
            // handling.
            if (disable) {
                // 拦截触摸以禁止列表滑动
                binding.memoryRecycler.setOnTouchListener { _, _ -> true }
            } else {
                binding.memoryRecycler.setOnTouchListener(null)
            }
        }
    }

    override fun createViewModel(): ScriptMemoryCountViewModel = ScriptMemoryCountViewModel()

    /**
     * Of the three view model values observed here, needPay and memoryList redraw the page, while
     * memoryHomeBean only stores values that the next redraw reads.
     */
    override fun initObserve() {
        // 微信支付提示：延迟弹出提示框，确认后重新请求记忆列表
        LiveEventBus.get(EventKeys.pay_wechat_tip, String::class.java)
            .observe(this, Observer { msg ->
                lifecycleScope.launch {
                    // The 500 ms delay runs in lifecycleScope, so the dialog is cancelled along
                    // with the coroutine if the activity is destroyed first.
                    delay(500)
                    MessageDialog(this@ScriptMemoryBookActivity)
                        .setTitle("温馨提示")
                        .setListener(object : OnDialogClickListener {
                            override fun onConfirm() {
                                // 重置 homeBean 并重新请求记忆列表与首页信息
                                homeBean = null
                                // Confirming reloads both the list and the home info; without a
                                // script id nothing is requested.
                                scriptBean?.id?.let { viewModel?.loadMemoryListAndHome(it) }
                            }
                        })
                        .setMessage(msg)
                        .show()
                }
            })
        // 是否需要支付
        viewModel?.needPay?.observe(this) {
            // 更新adapter上的支付标识
            adapter.needPay = it
            // Redrawn because isPayRequired, and through it the unlock bar and the title, depend
            // on this value.
            updateMemoryUi()
        }

        // 首页记忆信息返回时更新 max_size / home_used_memory_count / about_memory
        viewModel?.memoryHomeBean?.observe(this) { homeBean ->
            homeBean ?: return@observe
            // A missing max_size falls back to 10; none of these three values take effect until
            // updateMemoryUi next runs.
            maxSize = homeBean.max_size ?: 10
            homeUsedMemoryCount = homeBean.home_used_memory_count
            aboutMemory = homeBean.about_memory
        }

        // 记忆列表
        viewModel?.memoryList?.observe(this) { beans ->
            memoryList.clear()
            // A null emission leaves the list empty, so the empty layout is shown.
            beans?.let { memoryList.addAll(it) }
            updateMemoryUi()
        }

        // 记忆簿付款成功后刷新
        LiveEventBus.get<Any>(EventKeys.memory_pay_refresh).observe(this, Observer {
            LogUtils.d("tag--------记忆簿刷新：$it")
            // 重置 homeBean 并重新请求记忆列表与首页信息
            homeBean = null
            scriptBean?.id?.let { viewModel?.loadMemoryListAndHome(it) }
        })
    }

    /**
     * Nothing is loaded when the script or its id is null.
     */
    override fun initData() {
        scriptBean?.id?.let { scriptId ->
            val homeBean = this.homeBean
            // The field is copied into a local so the null check allows the smart cast.
            if (homeBean != null) {
                // 外层已传入首页信息，更新并单独请求记忆列表
                viewModel?.updateMemoryHome(homeBean)
                viewModel?.loadMemoryListOnly(scriptId)
            } else {
                // 无外层信息，请求小记忆大小 + 记忆列表
                viewModel?.loadMemoryListAndHome(scriptId)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 键盘弹起时平移窗口
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // 处理返回键：输入框显示时先收起，否则退出页面
        onBackPressedDispatcher.addCallback(this) {
            // A back press first closes an open editor panel, which may store a draft through
            // hideInput, and finishes the activity only when the panel is already hidden.
            if (binding.inputPanel.visibility == View.VISIBLE) {
                hideInput()
            } else {
                finish()
            }
        }

        // 点击打开编辑框
        binding.emptyWriteButton.singleClick {
            openEditor()
        }
        // 按剧本 id 跳转
        binding.scriptEntryLayout.singleClick {
            ARouterUtils.jumpToMemoryPay(scriptBean?.id)
        }

        // 右侧图标点击
        binding.titleBar.setRightClick {
            MemoryTipDialog.Builder(this)
                .setAboutMemory(aboutMemory)
                .show()
        }

        // 编辑区 取消
        binding.cancelButton.singleClick {
            // 取消不保存，直接收起
            hideInput()
        }

        // 编辑区 遮罩
        binding.inputMask.singleClick {
            hideInput()
        }
        // 点输入框不穿透遮罩
        binding.inputPanel.singleClick {
            // 拦截点击不向下穿
        }

        // 编辑区 保存
        binding.saveButton.setOnClickListener {
            // Blank content saves nothing, but the panel still closes through hideInput(true),
            // which also clears the input.
            val content = binding.memoryInput.getPlainText()
            if (content.isNotBlank()) {
                val scriptId = scriptBean?.id ?: return@setOnClickListener
                // openEditor sets both values from the edit dialog; an entry opened with empty
                // text leaves hasExistingContent false, so it is sent without an id.
                if (hasExistingContent && editingBeanId != null) {
                    // 编辑已有记忆 → 传 bean.id 调保存接口
                    viewModel?.saveMemoryContent(scriptId, content, editingBeanId)
                } else {
                    // 新增记忆 → 不传 id
                    viewModel?.saveMemoryContent(scriptId, content, null)
                    // The draft is cleared only after a new entry is submitted.
                    draftContent = ""
                }
            }
            // Passing true skips storing a draft and clears the input, so the submitted text does
            // not reappear on the next open.
            hideInput(true)
        }

        // 输入完成（暂无多余逻辑，保存在"保存"按钮里做）
        binding.memoryInput.setOnConfirmListener { _ ->
        }

        // 设置 RecyclerView（纵向列表）
        binding.memoryRecycler.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this)
        binding.memoryRecycler.adapter = adapter

        // 空槽位点击 → 打开编辑框
        adapter.onEmptySlotClick = {
            openEditor()
        }
        // 更多点击 → 弹出编辑弹窗
        adapter.onMoreClick = { bean ->
            showMemoryEditDialog(bean)
        }

        // 从本地用户信息获取头像，填充编辑区标签
        UserSession.getUserInfo()?.let { user ->
            binding.memoryInput.setTagInfo(
                userAvatarUrl = user.head_img,
                userName = "用户",
                roleAvatarUrl = scriptBean?.smallUrl,
                roleName = scriptBean?.name ?: ""
            )
        }
    }

    /**
     * 记忆数据变化后刷新页面显示
     */
    private fun updateMemoryUi() {
        val count = memoryList.size
        val hasMemory = count > 0

        // 空状态布局
        binding.emptyLayout.visibility = if (hasMemory) View.GONE else View.VISIBLE

        // 记忆内容
        binding.memoryContent.visibility = if (hasMemory) View.VISIBLE else View.GONE
        binding.memoryRecycler.visibility = if (hasMemory) View.VISIBLE else View.GONE

        if (hasMemory) {
            // A copy of the list is passed together with maxSize; the call is skipped when empty
            // because the recycler is hidden.
            adapter.fillSlots(memoryList.toList(), maxSize)
        }

        // 底部解锁提示：需要付费且至少 1 条记忆时显示
        val needShowBar = isPayRequired() && count >= 1
        binding.unlockBar.visibility = if (needShowBar) View.VISIBLE else View.GONE
        if (needShowBar) {
            // For maxSize 10 and 3 memories, remaining is 7 and the text reads "解锁 7 个额外记忆卡槽…".
            val remaining = maxSize - count
            val fullText = "解锁 $remaining 个额外记忆卡槽，让更多点滴被保存"
            val str = fullText
            val styledStr = SpannableString(str)
            // indexOf finds the number's first occurrence; the prefix has no digits, so for
            // remaining 7 the span runs from index 3 to 4 and colours only the digit.
            val startx = str.indexOf(remaining.toString(), 0)
            val endx = startx + remaining.toString().length
            styledStr.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.common_color_FFEF89)), startx, endx,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.unlockText.text = styledStr
        }

        // 显示解锁提示时列表禁止滑动
        setListInteractionEnabled(needShowBar)

        // 标题：需要付费且无记忆时显示"记忆簿"
        // 其他情况：显示 home_used_memory_count，为空显示"记忆簿"
        val homeUsedMemoryCount = if (!isPayRequired() || hasMemory) {
            // With needPay false and no memories, the count is still shown; with needPay true and
            // no memories, "记忆簿" is shown. An empty count string becomes null through ifEmpty and
            // also falls back to "记忆簿".
            this.homeUsedMemoryCount?.ifEmpty { null }
        } else {
            null
        }
        binding.titleBar.setTitle(homeUsedMemoryCount ?: "记忆簿")
    }

    /**
     * 是否需要支付（从 ViewModel 的 needPay 读取）
     */
    private fun isPayRequired(): Boolean = viewModel?.needPay?.value ?: true

    /**
     * 弹出记忆编辑弹窗（编辑/删除）
     */
    private fun showMemoryEditDialog(bean: MemoryBookBean) {
        // Edit reopens the panel with the entry's text and id; delete calls the same save method
        // with null content and the entry's id.
        MemoryEditDialog.Builder(this)
            .setData(bean)
            .setEditListener { editBean -> openEditor(editBean.text, editBean.id) }
            .setDeleteListener { deleteBean ->
                scriptBean?.id?.let { scriptId ->
                    viewModel?.saveMemoryContent(scriptId, null, deleteBean.id)
                }
            }
            .show()
    }

    /**
     * 打开 bottomedit 编辑框
     * @param content 为空表示新增，非空表示编辑已有记忆
     * @param beanId 仅编辑时传入，新增时为 null
     */
    private fun openEditor(content: String = "", beanId: String? = null) {
        // The mode comes from whether text was given, not from beanId, so an entry with empty text
        // opens as a new one.
        hasExistingContent = content.isNotEmpty()
        editingBeanId = beanId
        binding.inputMask.visibility = View.VISIBLE
        binding.inputPanel.visibility = View.VISIBLE
        // Text being edited takes priority over a stored draft; with neither, the input keeps
        // whatever it still holds.
        if (content.isNotEmpty()) {
            binding.memoryInput.setContent(content)
        } else if (draftContent.isNotEmpty()) {
            binding.memoryInput.setContent(draftContent)
        }
        binding.memoryInput.requestInputFocus()
        // The keyboard is requested 100 ms after the focus request, posted on the input view.
        binding.memoryInput.postDelayed({ KeyboardUtils.showSoftInput(binding.memoryInput.getEditText()) }, 100)
    }

    /**
     * 隐藏输入框及遮罩
     * @param saveDraft true 为保存后隐藏，不保存草稿
     */
    private fun hideInput(saveDraft: Boolean = false) {
        // 先收起键盘
        KeyboardUtils.hideSoftInput(binding.memoryInput.getEditText())
        // 隐藏时保存草稿（保存按钮除外）
        if (!hasExistingContent && !saveDraft) {
            // Only an unsaved new entry keeps a draft; the current plain text is stored even when
            // blank.
            draftContent = binding.memoryInput.getPlainText()
        }
        // 保存后清除已输入内容，避免下次编辑时残留
        if (hasExistingContent || saveDraft) {
            // Runs after editing or saving; a cancelled new entry keeps its text in the field as
            // well as in draftContent.
            binding.memoryInput.clearContent()
        }
        binding.inputMask.visibility = View.GONE
        binding.inputPanel.visibility = View.GONE
    }
}
