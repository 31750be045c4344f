/*
 * Renders the user's profile, invite details, agent count and a two-column script grid, and routes
 * the page's taps to other screens. initEvents wires the pull-to-refresh header and click handlers
 * and builds the adapter, and initData asks MineViewModel for the script list. initObserve turns
 * each result into view state: user info comes through collectUserInfo, the rest through
 * view-model LiveData. LiveEventBus events from elsewhere in the app trigger refetches. onResume
 * refetches user info on every visit and refetches scripts depending on the needRefresh flag and
 * the current list.
 */
package com.lorsario.xiangcai.view.fragment

import android.annotation.SuppressLint
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.ui.base.RecyclerLayoutHelper
import com.pelvezo.common.R
import com.pelvezo.common.basic.BaseAppBVMFragment
import com.pelvezo.resource.R.mipmap
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.lorsario.xiangcai.databinding.FragmentMineBinding
import com.lorsario.xiangcai.exts.collectUserInfo
import com.lorsario.xiangcai.utils.ARouterUtils
import com.lorsario.xiangcai.utils.AvatarUrlHelper
import com.lorsario.xiangcai.utils.ClipboardUtils
import com.lorsario.xiangcai.utils.WechatPopManager
import com.lorsario.xiangcai.view.MainActivity
import com.lorsario.xiangcai.view.adapter.MyScriptAdapter
import com.lorsario.xiangcai.viewmodel.MineViewModel
import com.lorsario.xiangcai.widget.dialog.ShareDialog
import com.blankj.utilcode.util.CollectionUtils
import com.lorsario.xiangcai.exts.singleClick as setOnDebouncedClick
import app.event.EventKeys
import com.bumptech.glide.Glide
import com.lorsario.xiangcai.utils.EmptyStateHelper
import com.lorsario.xiangcai.utils.UserInfoManager as UserStore
import com.jeremyliao.liveeventbus.LiveEventBus

@Route(path = "/fragment/MineFragment")
class MineFragment : BaseAppBVMFragment<MainActivity, FragmentMineBinding, MineViewModel>(FragmentMineBinding::inflate) {

    /**
     * Set only by setupAdapter; it stays null if the fragment has no activity at that moment, and
     * list results are then dropped by the safe call.
     */
    private var scriptAdapter: MyScriptAdapter? = null
    /**
     * Holds the id of the most recent user info emission, including null after logout.
     */
    private var userId : String ?= null;

    /**
     * Set by the script_msg_send event and read in onResume to force a script refetch.
     */
    var needRefresh: Boolean = false

    override fun createViewModel(): MineViewModel = MineViewModel()

    /**
     * 设置列表适配器
     */
    private fun setupAdapter() {
        // Without an attached activity nothing is built, so the grid has no adapter.
        activity?.let { act ->
            scriptAdapter = MyScriptAdapter (act).also { adapter ->
                //内容点击
                adapter.setOnItemClick {
                    // Only requests the detail; navigation happens when scriptBean emits in
                    // initObserve.
                    viewModel?.getScriptDetail(it)
                }
                binding?.rvScript?.let {
                    RecyclerLayoutHelper.getInstance().initGrid(
                        it,
                        adapter,
                        2,
                        1
                    )
                }
            }
        }
    }

    /**
     * 显示微信弹窗（每次需要时显示一次）
     */
    private fun showWechatPopIfNeeded() {
        // The dialog needs invite data that is already loaded, so with a null inviteBean the flag
        // stays set and a later onResume tries again. Once data exists the pop is marked shown
        // even if context is null and no dialog appeared.
        if (WechatPopManager.needWechatPopShow) {
            viewModel?.inviteBean?.value?.let {
                context?.let { ctx->
                    ShareDialog.Builder(ctx)
                        .setData(viewModel?.inviteBean?.value)
                        .show()
                }
                WechatPopManager.markWechatPopShown()
            }
        }
    }

    /**
     * 加载数据
     */
    override fun initData() {
        // First load fetches scripts only; user info is fetched in onResume.
        viewModel?.getMineScript()
    }

    /**
     * 标记发消息后需要刷新剧本列表
     */
    private fun markNeedRefresh(){
        needRefresh = true
    }

    /**
     * 刷新剧本列表
     */
    private fun refreshScripts() {
        viewModel?.getMineScript()
    }

    /**
     * 刷新剧本列表并更新用户信息（用于基础地址变更场景）
     */
    private fun refreshScriptsAndUser() {
        // Used when the base URL changes, because both data sets come from the server.
        viewModel?.getMineScript()
        viewModel?.getUserInfo()
    }

    /**
     * 下拉刷新回调，拉取用户信息与剧本列表
     */
    private fun onPullRefresh(it: RefreshLayout) {
        // The spinner is stopped by whichever result arrives first, either the user info collector
        // or the scriptBeanList observer.
        viewModel?.getUserInfo()
        viewModel?.getMineScript()
    }

    @SuppressLint("SetTextI18n", "LogNotTimber")
    override fun initObserve() {
        //用户信息数据
        collectUserInfo(this) { userInfo ->
            if (userId != userInfo?.id){
                userId = userInfo?.id;
            }
            //关闭刷新效果
            if (binding?.refreshLayout?.isRefreshing == true){
                binding?.refreshLayout?.finishRefresh()
                if (userInfo == null){
                    ARouterUtils.jumpToLogin()
                }
            }
            binding?.ivAvatar?.let {

                // A placeholder is shown until the image loads, and for users whose head_img
                // yields no usable URL.
                Glide.with(it)
                    .load(AvatarUrlHelper.avatarUrl(it.context, userInfo?.head_img))
                    .placeholder(mipmap.wd_tx)
                    .into(it)
            }
            // A logged-out state resets every profile field to guest text and hides the invite
            // code row.
            if (userInfo == null) {

                binding?.run {
                    //清空有所数据
                    tvInviteTotal.text = "0"
                    ivUserTag.visibility = View.INVISIBLE
                    tvNickname.text = "小伙伴，点我登录"
                    layoutLoginInfo.visibility = View.GONE
                    tvSign.text = "这个人很懒，什么也没留下～"
                    tvChatLabel.text = "登录后享受更多权益～"
                    tvChatCount.text = ""
                    tvFollowLabel.text = ""
                    tvFollowCount.text = ""
                    llInviteCode.visibility = View.GONE
                }
            } else {
                //有登录者
                binding?.run {
                    llInviteCode.visibility = View.VISIBLE
                    //会员说明
                    if (userInfo.memberEndTime.isNotEmpty()) {
                        tvMemberTime.text = userInfo.memberEndTime
                    } else {
                        tvMemberTime.text = "您还不是会员哦～"
                    }
                    val count = userInfo.role_count
                    tvChatLabel.text = "聊过"
                    //关注
                    tvFollowLabel.text = "关注"
                    // A null follow_count shows "0" rather than the text "null".
                    tvFollowCount.text = "${userInfo.follow_count ?: "0"}"
                    tvUserId.text = "ID:${userInfo.id}"
                    layoutLoginInfo.visibility = View.VISIBLE
                    ivUserTag.visibility = View.VISIBLE
                    //昵称
                    tvNickname.text = "${userInfo.nick}"
                    // role_count feeds the "聊过" count, falling back to "0".
                    tvChatCount.text = count ?: "0"
                    tvSign.text = userInfo.sign ?: "这个人很懒，什么也没留下～"
                }
            }

        }

        //剧本数据返回后跳转
        viewModel?.scriptBean?.observe(this) {
            // Every emission navigates, so each item click opens one script page using the bean's
            // own id.
            ARouterUtils.jumpToScript(it?.id, it)
        }

        //邀请信息数据
        viewModel?.inviteBean?.observe(this) {
            // Also fills the fields that the logged-out branch reset to "0".
            binding?.run {
                //邀请总数
                tvInviteTotal.text = it.invite_total
                //邀请码
                tvInviteCode.text = "${it.code}"
            }
        }

        //监听发消息：标记需要刷新
        LiveEventBus.get(EventKeys.script_msg_send, String::class.java).observe(this) {
            // Does not refetch at once; the refetch waits for the next onResume.
            markNeedRefresh()
        }

        //指定智能体数量
        viewModel?.scriptCountBean?.observe(this) {
            // A null result hides the create entry as INVISIBLE, keeping its space. For count 3
            // and max 5, it shows "免费创建(3/5)" and "智能体（3）".
            if (it != null) {
                binding?.llCreateScript?.visibility = View.VISIBLE
                binding?.tvFreeCreate?.text = "免费创建(" + it.count + "/" + it.max + ")"
                binding?.tvScriptCount?.text = "智能体（" + it.count + "）"
            } else {
                binding?.llCreateScript?.visibility = View.INVISIBLE
                binding?.tvScriptCount?.text = "智能体（0）"
            }
        }
        //收到刷新事件时刷新列表
        LiveEventBus.get<Any>(EventKeys.script_my_refresh).observe(this) {
            refreshScripts()
        }
        //注册事件：baseUrl 变化刷新我的页数据
        LiveEventBus.get<Any>(EventKeys.base_url_refresh).observe(this) {
            refreshScriptsAndUser()
        }
        //观察数据
        viewModel?.scriptBeanList?.observe(this) {
            // Ends a pull refresh even when the user info result has not arrived.
            binding?.refreshLayout?.finishRefresh()
            scriptAdapter?.setData(viewModel?.scriptBeanList?.value)
            val list = viewModel?.scriptBeanList?.value
            EmptyStateHelper.update(this) {
                // A null list counts as empty, so a failed or blank load shows the empty layout
                // instead of the grid.
                if (CollectionUtils.isEmpty(list)) {
                    binding?.rvScript?.visibility = View.INVISIBLE
                    binding?.layoutEmpty?.visibility = View.VISIBLE
                } else {
                    binding?.rvScript?.visibility = View.VISIBLE
                    binding?.layoutEmpty?.visibility = View.INVISIBLE
                }
            }
        }
    }



    /**
     * 设置所有UI监听器
     */
    override fun initEvents() {
        //下拉刷新
        binding?.let {

            it.refreshLayout.run {
                setRefreshHeader(
                    ClassicsHeader(context)
                        .setAccentColorId(R.color.common_color_ffffff_40)
                        .setPrimaryColorId(R.color.common_color_000000)
                )
                setOnRefreshListener { onPullRefresh(it) }
                // Load-more is off because getMineScript fetches the whole list in one call.
                setEnableLoadMore(false)}
        }
        // Must run after binding exists, because the grid is attached to binding's rvScript.
        setupAdapter()
        //===============================我的模块===================================
        //设置
        binding?.ivSetting?.setOnDebouncedClick {
            ARouterUtils.jumpToNeedLogin("/app/SettingActivity")
        }
        //签到
        binding?.ivSignIn?.setOnDebouncedClick {
            ARouterUtils.jumpToNeedLogin("/app/UserSignInActivity")
        }
        //编辑用户
        binding?.tvEditInfo?.setOnDebouncedClick {
            ARouterUtils.jumpToNeedLogin("/app/UserInfoSettingActivity")
        }
        //钻石说明
        binding?.tvDiamond?.setOnDebouncedClick {
            ARouterUtils.jumpToNeedLogin("/app/DiamondDetailActivity")
        }

        //邀请
        binding?.llInviteFriends?.setOnDebouncedClick {
            ARouterUtils.jumpToNeedLogin("/app/InviteFriendsActivity")
        }
        binding?.tvLoginPage?.setOnDebouncedClick {
            ARouterUtils.jumpToLogin()
        }
        //点击昵称
        binding?.tvNickname?.setOnDebouncedClick {
            // Passes an empty route, which leaves the outcome to ARouterUtils.
            ARouterUtils.jumpToNeedLogin("")
        }
        //创建自己
        binding?.llCreateScript?.setOnDebouncedClick {
            (activity as? MainActivity)?.jumpToCreateScript()
        }
        //智能体
        binding?.ivLoginPage?.setOnDebouncedClick {
            ARouterUtils.jumpToLogin()
        }
        //点击分享海报
        binding?.ivSharePoster?.setOnDebouncedClick {
            // When invite info isn't loaded yet, the tap only starts the fetch, and the user must
            // tap again to open the share page.
            if (viewModel?.inviteBean?.value != null) {
                viewModel?.inviteBean?.value?.let {
                    ARouterUtils.jumpToShare(it)
                }
            } else {
                viewModel?.getInviteInfo()
            }
        }
        //点击分享好友
        binding?.viewShareFriend?.setOnDebouncedClick {
            // Same two-tap behaviour as the poster, but the dialog opens with the invite data.
            if (viewModel?.inviteBean?.value != null) {
                context?.let { ctx->
                    ShareDialog.Builder(ctx)
                        .setData(viewModel?.inviteBean?.value)
                        .show()
                }
            } else {
                viewModel?.getInviteInfo()
            }
        }
        //点击复制邀请码
        binding?.llInviteCode?.setOnDebouncedClick {
            // Copies whatever the invite code label currently displays.
            binding?.tvInviteCode?.text?.let { ClipboardUtils.copy(it.toString()) }
        }

        //点击复制uid
        binding?.tvUserId?.setOnDebouncedClick {
            // Copies the stored user's id, not the label, so the "ID:" prefix is left out.
            UserStore.getUserInfo()?.id?.let { it1 -> ClipboardUtils.copy(it1) }
        }


    }

    /**
     * Fragment恢复时如需要则刷新剧本列表
     */
    override fun onResume() {
        super.onResume()
        showWechatPopIfNeeded()
        viewModel?.getUserInfo()
        // Scripts refetch when flagged or when the list already has items. With an empty or null
        // list and the flag false, only user info is fetched.
        if (needRefresh || !viewModel?.scriptBeanList?.value.isNullOrEmpty()){
            viewModel?.getMineScript()
        }
    }

    companion object {
        /**
         * 创建MineFragment实例
         */
        fun newInstance (
        ): MineFragment {
            // Returns a fresh fragment with no arguments; all data is loaded by the view model
            // after creation.
            return MineFragment ()
        }
    }
}
