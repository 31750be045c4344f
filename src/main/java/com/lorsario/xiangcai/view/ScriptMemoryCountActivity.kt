/*
 * Shows the paid memory packages for one script and starts payment for the chosen one. initData
 * asks the view model for the packages of scriptBean's id. Observers on needPay,
 * memoryTipResponseBean and packageList then fill the cards, the tip texts and the pay-type grid.
 * Tapping a card updates selectedPackage. The pay button hands that package and the checked pay
 * type to startPay, whose unPayInfo result leads to a message, a confirm dialog or the payment
 * popup. A memory_pay_refresh bus event reruns initData.
 */
package com.lorsario.xiangcai.view

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorsario.xiangcai.exts.singleClick
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lorsario.xiangcai.BaseAppBVMActivity
import com.lorsario.xiangcai.databinding.ActivityScriptMemoryCountBinding
import com.lorsario.xiangcai.model.FeatureBean
import com.lorsario.xiangcai.model.PayTypeBean
import com.lorsario.xiangcai.model.ScriptBean
import com.lorsario.xiangcai.model.ScriptPackageBean
import com.lorsario.xiangcai.utils.ARouterUtils
import com.lorsario.xiangcai.view.adapter.MemoryTipAdapter
import com.lorsario.xiangcai.view.adapter.PayTypeAdapter
import com.lorsario.xiangcai.viewmodel.ScriptMemoryCountViewModel
import com.lorsario.xiangcai.widget.MemoryCountCardView
import app.event.EventKeys
import com.lorsario.xiangcai.widget.dialog.ConfirmDialog
import com.lorsario.xiangcai.widget.dialog.OnDialogClickListener
import com.lorsario.xiangcai.widget.dialog.MessageDialog
import com.lorsario.xiangcai.utils.ToastUtil
import com.jeremyliao.liveeventbus.LiveEventBus

@Route(path = "/app/ScriptMemoryCountActivity")
class ScriptMemoryCountActivity :
    BaseAppBVMActivity<
            ActivityScriptMemoryCountBinding,
            ScriptMemoryCountViewModel
            >({ ActivityScriptMemoryCountBinding.inflate(it) }) {
    // The name matches the extra key the injector reads. If the extra is absent, the value is
    // null, and both the package request and the payment jump then carry a null script id.
    @Autowired(name = "scriptBean")
    @JvmField
    var scriptBean: ScriptBean? = null

    // 状态栏字体颜色设置，默认 false 表示不使用深色字体
    private var darkFont = false

    // 当前选中的套餐，用于发起支付
    private var selectedPackage: ScriptPackageBean? = null

    // Created on first use. The grid renders it, and the pay button reads its checked item.
    private val payTypeAdapter by lazy {
        PayTypeAdapter(this)
    }
    private val memoryTipAdapter by lazy {
        MemoryTipAdapter(this)
    }

    // The arguments are stored on the view model before getUnPayInfo2 runs, because the unPayInfo
    // observer reads payPackageId and payTypeBean back from there when it opens the payment popup.
    private fun startPay(payPackageId: String?, payTypeBean: PayTypeBean?) {
        viewModel?.payPackageId = payPackageId
        viewModel?.payTypeBean = payTypeBean
        viewModel?.getUnPayInfo2()
    }

    override fun initData() {
        viewModel?.loadMemoryPackageList(scriptBean?.id)
    }

    override fun initObserve() {
        viewModel?.needPay?.observe(this) {
            setBottomContentVisible(it)
        }
        // Tip lines are joined one per line, and a null desc_list gives empty text. The pay-type
        // grid is only touched while the response does not report a successful purchase.
        viewModel?.memoryTipResponseBean?.observe(this) { responseBean ->
            binding.questionTitle.text = responseBean.what_title
            binding.tipContent.text = responseBean.desc_list?.joinToString(separator = "\n") ?: ""
            responseBean.features?.let { features ->
                memoryTipAdapter.setData(features as MutableList<FeatureBean>)
            }
            if (!responseBean.buySuccess()) {
                // 更新页面UI
                val types = responseBean.pay_types
                // The grid appears only for exactly two pay types, laid out as two columns. Null
                // or any other count, such as one or three, hides it.
                if (types != null && types.size == 2) {
                    binding.recyclerView.visibility = View.VISIBLE
                    // 渲染支付按钮
                    binding.recyclerView.apply {
                        layoutManager = GridLayoutManager(this@ScriptMemoryCountActivity, 2)
                        adapter = payTypeAdapter
                    }
                    payTypeAdapter.setData(types as MutableList<PayTypeBean>)
                } else {
                    binding.recyclerView.visibility = View.GONE
                }
            }
        }
        // Code "40022" only shows its message, and "0" opens the payment popup at once. Any other
        // code shows a confirm dialog, and only confirming opens the same popup.
        viewModel?.unPayInfo?.observe(this) { bean ->
            if (bean.code == "40022") {
                MessageDialog(this)
                    .setTitle("温馨提示")
                    .setMessage(bean.msg)
                    .show()
                // Returning here keeps this code from also reaching the confirm dialog below.
                return@observe
            }
            if (bean.code == "0") {
                ARouterUtils.jumpToPayPop(
                    viewModel?.payPackageId,
                    false,
                    viewModel?.payTypeBean,
                    scriptBean?.id
                )
            } else {
                ConfirmDialog(this)
                    .setTitle("温馨提示")
                    .setMessage(bean.msg)
                    .setListener(object : OnDialogClickListener {
                        override fun onConfirm() {
                            ARouterUtils.jumpToPayPop(
                                viewModel?.payPackageId,
                                false,
                                viewModel?.payTypeBean,
                                scriptBean?.id
                            )
                        }

                        override fun onClickCancel() {}
                    }).show()
            }
        }

        LiveEventBus.get(
            EventKeys.pay_wechat_tip,
            String::class.java
        ).observe(this) {
            MessageDialog(this)
                .setTitle("温馨提示")
                .setMessage(it)
                .show()
        }
        // Reloads the package list for the same script id, so the observers run again with fresh
        // data.
        LiveEventBus.get<Any>(EventKeys.memory_pay_refresh).observe(this) {
            initData()
        }
        // If no tip response has arrived yet, value is null, the check is false, and the cards are
        // still bound.
        viewModel?.packageList?.observe(this) { packages ->

            // 如果会员点播已成功，不处理packageList变化
            if (viewModel?.memoryTipResponseBean?.value?.buySuccess() == true) {
                return@observe
            }
            when {
                // With one package, the right card is hidden and the left card, in single mode, is
                // bound and selected.
                packages.size == 1 -> {
                    // 只有一个套餐，右侧隐藏
                    binding.memoryRight.visibility = View.GONE
                    binding.memoryLeft.setSingleMode(true)
                    bindCardData(binding.memoryLeft, packages[0], isAll = false, isLeft = true)
                    selectedPackage = packages[0] // 默认选中第一个
                }

                // Only the first two packages get cards. For example, with three packages,
                // packages[2] is never shown or selectable.
                packages.size >= 2 -> {
                    // 显示左右两个套餐
                    binding.memoryRight.visibility = View.VISIBLE
                    binding.memoryLeft.setSingleMode(false)
                    binding.memoryRight.setSingleMode(false)
                    // 初始设置最小行数，让两边都有高度
                    binding.memoryLeft.setRuleMinLines(1)
                    binding.memoryRight.setRuleMinLines(1)

                    bindCardData(binding.memoryLeft, packages[0], isAll = false, isLeft = true)
                    if (packages.size >= 2) {
                        bindCardData(binding.memoryRight, packages[1], isAll = true, isLeft = false)
                    }
                    selectedPackage = packages[0] // 默认选中第一个
                    // 等待布局完成后检查文本行数
                    binding.memoryLeft.post {
                        val leftHasTwoLines = binding.memoryLeft.hasAnyRuleTwoLines()
                        val rightHasTwoLines = binding.memoryRight.hasAnyRuleTwoLines()

                        if (leftHasTwoLines || rightHasTwoLines) {
                            // 任一列有2行，两边都显示2行
                            binding.memoryLeft.setRuleMinLines(2)
                            binding.memoryRight.setRuleMinLines(2)
                        }
                    }
                }
                // packages.size == 0 时保持默认状态
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Selected type 1 marks a card chosen and 0 unchosen. updateSelectedPackage then maps the
        // card states back to a package.
        binding.memoryLeft.singleClick {
            binding.memoryLeft.setSelectedType(1)
            binding.memoryRight.setSelectedType(0)
            updateSelectedPackage()
        }
        binding.memoryRight.singleClick {
            binding.memoryRight.setSelectedType(1)
            binding.memoryLeft.setSelectedType(0)
            updateSelectedPackage()
        }
        // 绑定 RecyclerView
        binding.memoryMaxTipList?.apply {
            layoutManager = LinearLayoutManager(this@ScriptMemoryCountActivity)
            adapter = memoryTipAdapter
        }

        // Until packageList delivers at least one package, selectedPackage stays null and only a
        // toast is shown.
        binding.ivPay.singleClick {
            val payType = payTypeAdapter.getCheckedItem()
            val packageBean = selectedPackage
            if (packageBean != null) {
                startPay(packageBean.package_id, payType)
            } else {
                ToastUtil.show("请选择会员套餐")
            }
        }
    }

    // Returns the value last passed to setStatusBarDarkFont, and false before any call.
    override fun isStatusBarDarkFont(): Boolean {
        // 返回当前需要的状态栏字体颜色设置
        return darkFont
    }

    // A null price is shown as a single space, and the tag shows only for a non-empty tag. The
    // left card starts selected and the right card unselected, which matches the caller setting
    // selectedPackage to packages[0].
    private fun bindCardData(
        cardView: MemoryCountCardView,
        packageData: ScriptPackageBean,
        isAll: Boolean,
        isLeft: Boolean
    ) {
        // 设置规则文字
        cardView.setRules(packageData.tips)
        // 设置价格
        cardView.setPrice(packageData.price ?: " ")
        // 设置标签
        cardView.setTagVisible(!packageData.tag.isNullOrEmpty())
        // 设置标题
        cardView.setTitle(packageData.title)
        // 设置 isAll 标识
        cardView.setAll(isAll)
        if (isLeft) {
            cardView.setSelectedType(1)
        } else {
            cardView.setSelectedType(0)
        }
    }

    // Returns a new view model instance on each call.
    override fun createViewModel(): ScriptMemoryCountViewModel {
        return ScriptMemoryCountViewModel()
    }

    // 更新当前选中的套餐
    private fun updateSelectedPackage() {
        // Returns without change when the list is missing or empty. The left card is checked
        // first, so it wins if both report 1. If neither reports 1, the first package is kept as
        // the default.
        val packages = viewModel?.packageList?.value ?: return
        if (packages.isEmpty()) return
        selectedPackage = when {
            binding.memoryLeft.getSelectedType() == 1 && packages.size >= 1 -> packages[0]
            binding.memoryRight.getSelectedType() == 1 && packages.size >= 2 -> packages[1]
            else -> packages.getOrNull(0) // 默认选择第一个
        }
    }

    // true shows the cards, the pay-type grid, the pay button and its text, and hides
    // groupMemoryMax. false does the reverse, for example once no payment is needed.
    fun setBottomContentVisible(needPay: Boolean) {
        binding.memoryLeft.visibility = if (needPay) View.VISIBLE else View.GONE
        binding.memoryRight.visibility = if (needPay) View.VISIBLE else View.GONE
        binding.recyclerView.visibility = if (needPay) View.VISIBLE else View.GONE
        binding.ivPay.visibility = if (needPay) View.VISIBLE else View.GONE
        binding.payText.visibility = if (needPay) View.VISIBLE else View.GONE
        binding.groupMemoryMax.visibility = if (needPay) View.GONE else View.VISIBLE
    }

    // 覆盖基类的setStatusBarDarkFont方法，接收深色字体需求
    override fun setStatusBarDarkFont(darkFont: Boolean) {
        // 保存当前状态栏字体颜色设置
        this.darkFont = darkFont
    }
}
