/*
 * Shows a bottom-anchored screen where the view model builds images from the routed image Uri and
 * the user picks one from a horizontal list. initData starts the progress view and asks the view
 * model to load. The loadMoreState observer turns the last list item into a loading placeholder,
 * then fetches the list once loading succeeds. The scriptStyleBeanList observer installs that list
 * and scrolls to its end. Pulling the list's right edge requests another image, and confirming
 * either posts the choice back and closes (edit mode) or opens the save route; back is refused
 * while loading.
 */
package com.lorsario.xiangcai.view

import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvezo.common.R
import com.lorsario.xiangcai.BaseAppBVMActivity
import com.lorsario.xiangcai.databinding.ActivityScriptCustomImageShowBinding
import com.lorsario.xiangcai.model.RoleBgBean
import com.lorsario.xiangcai.model.ScriptSaveModel
import com.lorsario.xiangcai.utils.ARouterUtils
import com.lorsario.xiangcai.view.adapter.ScriptImgAdapter
import com.lorsario.xiangcai.viewmodel.CustomScriptImageShowViewModel
import com.lorsario.xiangcai.viewmodel.CustomScriptImageShowViewModel.LoadMoreState
import com.lorsario.xiangcai.widget.horizontalrefreshlayout.RefreshCallBack
import com.lorsario.xiangcai.widget.horizontalrefreshlayout.refreshhead.LoadingRefreshHeader
import kotlinx.coroutines.launch
import com.lorsario.xiangcai.exts.singleClick as click
import app.event.EventKeys
import com.blankj.utilcode.util.ScreenUtils
import com.lorsario.xiangcai.utils.ToastUtil
import com.jeremyliao.liveeventbus.LiveEventBus

@Route(path = "/app/CustomScriptImageShowActivity")
class CustomScriptImageShowActivity : BaseAppBVMActivity<ActivityScriptCustomImageShowBinding, CustomScriptImageShowViewModel>(ActivityScriptCustomImageShowBinding::inflate) {

    // 通过Autowired接收数据
    @Autowired(name = "imgUri")
    @JvmField
    var imageUri: Uri? = null

    /**
     * Holds the list that the observers below edit in place, with add and set by index, so those
     * edits go straight to what the RecyclerView shows.
     */
    private val adapter: ScriptImgAdapter by lazy { ScriptImgAdapter(this) }

    @JvmField
    @Autowired
    var prompt: String? = null

    @JvmField
    @Autowired
    var style: String? = null

    @JvmField
    @Autowired
    var gender: String? = null

    // 是否是修改形象
    @JvmField
    @Autowired
    var isEdit: Boolean? = false

    override fun createViewModel(): CustomScriptImageShowViewModel {
        return CustomScriptImageShowViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置进入和退出动画
        overridePendingTransition(R.anim.bottomview_anim_enter, R.anim.bottomview_anim_exit)
    }

    override fun initView(savedInstanceState: Bundle?) {
        viewModel?.style = style
        viewModel?.prompt = prompt
        viewModel?.gender = gender
        setDialogMode(true)
        // 设置对话框样式 - 从底部弹起
        val navParams = binding.mainBottomLayout.layoutParams
        window.setGravity(Gravity.BOTTOM)
        navParams.width = ScreenUtils.getScreenWidth()

        // 设置点击事件
        binding.rootLayout.click {
            finish()
        }
        binding.closeImage.click {
            finish()
        }
        // nextText2 stands in for nextText while work is running; showProgress and the Loading
        // state show it, and showRefreshComplete swaps them back.
        binding.nextText2.click {
            ToastUtil.show("图片生成中，请稍候")
        }
        binding.nextText.click {
            lifecycleScope.launch {
                // 获取当前选中的图片
                val imageUrl = adapter.getSelectImgPath(this@CustomScriptImageShowActivity)
                if (imageUrl == null) {
                    ToastUtil.show("图片选择错误，请重试")
                    return@launch
                }

                val scriptSaveModel = ScriptSaveModel(
                    gender = gender,
                    thumbnailUrl = imageUrl,
                    prompt = prompt,
                    style = style
                )
                // isEdit is nullable and only an explicit true takes the edit path; null or false
                // opens the save screen and leaves this one open.
                if (isEdit == true) {
                    LiveEventBus.get<ScriptSaveModel>(EventKeys.script_img_create_refresh).post(scriptSaveModel)
                    finish()
                } else {
                    ARouterUtils.openScriptSave(scriptSaveModel)
                }
            }
        }
        onBackPressedDispatcher.addCallback(this, object : androidx.activity.OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBack()
            }
        })
        setupRecyclerView()
        setupRefreshLayout()
    }

    /**
     * Back is refused only while the state is Loading; every other state, including null, closes
     * the screen.
     */
    fun handleBack(){
        if (viewModel?.loadMoreState?.value == LoadMoreState.Loading) {
            // 正在生成图片，不能退出
            ToastUtil.show("图片生成中，请稍候")
            return
        }
        finish()
    }

    // 显示进度并加载图片
    override fun initData() {
        showProgress()
        viewModel?.loadMoreScriptStyles(imageUri)
    }

    override fun initObserve() {
        viewModel?.scriptStyleBeanList?.observe(this) { roleBeans: List<RoleBgBean>? ->
            if (roleBeans != null && roleBeans.isNotEmpty()) {
                binding.progressView.stopAll()
                binding.llProgress.visibility = View.INVISIBLE
                binding.refreshLayout.visibility = View.VISIBLE
            } else {
                binding.refreshLayout.visibility = View.INVISIBLE
                binding.llProgress.visibility = View.VISIBLE
            }
            showRefreshComplete()
            // The cast does not copy, so the adapter works on the same list instance the LiveData
            // delivered. The post defers the scroll until after layout; with 3 items it scrolls to
            // position 2, the newest entry.
            adapter.data = roleBeans as MutableList<RoleBgBean>?
            val recyclerView: RecyclerView = binding.recyclerView
            recyclerView.post { binding.recyclerView.scrollToPosition(adapter.itemCount - 1) }
        }
        LiveEventBus.get<Any>(EventKeys.script_my_refresh).observe(this) { // 关闭当前页面
            finish()
        }
        // 观察加载状态
        viewModel?.loadMoreState?.observe(this) { state: LoadMoreState? ->
            if (state is LoadMoreState.Success) {
                // 加载完成
                if (binding.llProgress.visibility == View.VISIBLE) {
                    // Progress still showing: finish its animation first
                    binding.progressView.finishTo100 { viewModel?.getScriptShowList() }
                } else {
                    // The list is not fetched right away here: the fetch is handed to the adapter
                    // as its retry action.
                    adapter.setRetryAction { viewModel?.getScriptShowList() }
                }
            } else if (state is LoadMoreState.Error) {
                showLoadFailure()
            } else if (state is LoadMoreState.Loading) {
                // 加载中
                binding.nextText.visibility = View.INVISIBLE
                binding.nextText2.visibility = View.VISIBLE
                // The trailing item becomes a loading placeholder. With 3 items, index 2 is
                // replaced; with none, one placeholder is added.
                val i = adapter.data.size
                if (i == 0) {
                    adapter.data.add(RoleBgBean(null, false, true))
                    adapter.notifyItemChanged(0)
                } else {
                    adapter.data[i - 1] = RoleBgBean(null, false, true)
                    adapter.notifyItemChanged(i - 1)
                }
            }
        }
    }

    /**
     * Used both when a list arrives and when loading fails: it restores the confirm button and
     * ends the pull-to-refresh animation.
     */
    private fun showRefreshComplete() {
        binding.nextText.visibility = View.VISIBLE
        binding.nextText2.visibility = View.INVISIBLE
        binding.refreshLayout.onRefreshComplete()
    }

    // 添加finish的动画
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.bottomview_anim_exit)
    }

    private fun showLoadFailure() {
        updateAdapterItem(null)
        showRefreshComplete()
        ToastUtil.show("加载失败，请重试")
    }

    /**
     * The list must be non-empty, since the last index is size-1. With null, the last item becomes
     * a plain RoleBgBean(null, true). Otherwise, with size 4, index 3 takes the data, a new
     * RoleBgBean(null, true) is appended at 4, and positions 3 to 4 are redrawn.
     */
    private fun updateAdapterItem(data: RoleBgBean?) {
        val i = adapter.data.size
        if (data == null) {
            adapter.data[i - 1] = RoleBgBean(null, true)
            adapter.notifyItemChanged(i - 1)
        } else {
            adapter.data[i - 1] = data
            adapter.data.add(RoleBgBean(null, true))
            adapter.notifyItemRangeChanged(i - 1, 2)
        }
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        // 取消默认动画
        binding.recyclerView.setHasFixedSize(true)
        // The null animator keeps the in-place item swaps above from being animated.
        binding.recyclerView.itemAnimator = null
    }

    private fun setupRefreshLayout() {
        val refreshLayout = binding.refreshLayout
        refreshLayout.setRefreshCallback(object : RefreshCallBack {
            // Only a pull at the right edge loads another image; the left edge does nothing.
            override fun onRightRefreshing() {
                // 重新加载图片
                viewModel?.loadMoreScriptStyles(imageUri)
            }

            override fun onLeftRefreshing() {
            }
        })
        refreshLayout.setRefreshHeader(LoadingRefreshHeader(this), 1)
    }

    /**
     * Hides the confirm button behind its waiting twin and starts the progress animation. Later,
     * showRefreshComplete or the Success path's finishTo100 ends this state.
     */
    private fun showProgress() {
        binding.nextText.visibility = View.INVISIBLE
        binding.nextText2.visibility = View.VISIBLE
        binding.progressView.startProgressAnimation()
    }
}
