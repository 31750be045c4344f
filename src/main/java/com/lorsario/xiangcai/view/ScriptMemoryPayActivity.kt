/*
 * A bottom-anchored screen for buying a membership for the script named by scriptId. initData asks
 * the view model for pricing, plans and payment types, and initObserve turns each LiveData result
 * into button text, list contents or a dialog. Pressing buy stores the chosen plan's package_id
 * and the checked pay type on the view model, then requests unpaid-order info. The unPayInfo
 * observer reads those stored values back, so they must be set before that request.
 */
package com.lorsario.xiangcai.view

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lorsario.xiangcai.exts.singleClick as setOnDebouncedClick
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvezo.common.R
import com.lorsario.xiangcai.BaseAppBVMActivity
import com.lorsario.xiangcai.databinding.ActivityScriptMemoryPayBinding
import com.lorsario.xiangcai.model.MemoryPayPlanBean
import com.lorsario.xiangcai.model.PayTypeBean
import com.lorsario.xiangcai.utils.ARouterUtils
import com.lorsario.xiangcai.view.adapter.MemoryPayPlanAdapter
import com.lorsario.xiangcai.view.adapter.PayTypeAdapter
import com.lorsario.xiangcai.viewmodel.ScriptMemoryPayViewModel
import com.lorsario.xiangcai.widget.dialog.ConfirmDialog
import com.lorsario.xiangcai.widget.dialog.OnDialogClickListener
import com.lorsario.xiangcai.widget.dialog.MessageDialog
import app.event.EventKeys
import com.blankj.utilcode.util.ScreenUtils
import com.lorsario.xiangcai.utils.ToastUtil

@Route(path = "/app/ScriptMemoryPayActivity")
class ScriptMemoryPayActivity : BaseAppBVMActivity<ActivityScriptMemoryPayBinding,ScriptMemoryPayViewModel>(ActivityScriptMemoryPayBinding::inflate){

    // 剧本id，由路由参数"scriptId"注入
    @JvmField
    var scriptId: String? = null

    /**
     * Created on first use. The buy handler reads its checkedItem to learn which plan is selected.
     */
    val planAdapter by lazy {
        MemoryPayPlanAdapter(this)
    }

    private val payTypeAdapter by lazy {
        PayTypeAdapter(this)
    }
    override fun initData() {
        // scriptId may still be null here. Results arrive later through the LiveData observed in
        // initObserve.
        getViewModel()?.loadPayData(scriptId)
    }

    override fun initObserve() {
//        获取通用价格返回数据
        getViewModel()?.payResponse?.observe(this){
            // 设置按钮名称
            it.buy_btn_text?.let {text->
                binding.buyButton.text = text
            }

        }
//        处理默认套餐列表数据
        getViewModel()?.planList?.observe(this){
            planAdapter.setData(it as MutableList<MemoryPayPlanBean>)
        }
        // Keeps the adapter's highlighted row in step with the index the view model reports.
        getViewModel()?.selectedPlanIndex?.observe(this) { planAdapter.selectPosition(it) }
//        获取支付方式返回列表
        getViewModel()?.payTypeList?.observe(this){
            // Pay types are shown only when there are exactly two, side by side in a two-column
            // grid. Any other count, including zero or one, hides the grid.
            when(it.size){
                2->{
                    binding.planList.visibility = View.VISIBLE
                    binding.planList.layoutManager = GridLayoutManager(this,2)
                    binding.planList.adapter = payTypeAdapter
                    payTypeAdapter.setData(it as MutableList<PayTypeBean>)
                }
                else->{
                    binding.planList.visibility = View.GONE
                }
            }
        }
//        处理未支付订单信息
        getViewModel()?.unPayInfo?.observe(this){it->
            it.let { info->
                when (info.code) {
                    "40022" -> {
                        // Code "40022" only shows the message and never opens the payment popup.
                        MessageDialog(this).setTitle("温馨提示").setMessage(info.msg)
                            .show()
                        return@observe
                    }
                    "0"-> {
                        // Code "0" opens the payment popup directly, using the package id and pay
                        // type stored by the buy button.
                        ARouterUtils.jumpToPayPop(getViewModel()?.payPackageId, false, getViewModel()?.payTypeBean, scriptId)
                    }
                    else->{
                        // Any other code asks for confirmation first. Confirming opens the same
                        // popup, and cancelling does nothing.
                        ConfirmDialog(this).setTitle("温馨提示").setMessage(info.msg)
                            .setListener(object : OnDialogClickListener{
                                override fun onConfirm() {
                                    ARouterUtils.jumpToPayPop(getViewModel()?.payPackageId, false, getViewModel()?.payTypeBean, scriptId)
                                }
                                override fun onClickCancel() {}
                            }).show()
                    }
                }
            }
        }
    }

    override fun createViewModel() = ScriptMemoryPayViewModel()

    override fun initView(savedInstanceState: Bundle?) {
        setDialogMode(true)

        val rootLayoutParams = binding.rootLayout.layoutParams
        // Bottom gravity plus full screen width makes the window span the bottom edge like a
        // sheet.
        window.setGravity(Gravity.BOTTOM)
        rootLayoutParams.width = ScreenUtils.getScreenWidth()
        // 点击外部区域关闭页面
        binding.rootLayout.setOnDebouncedClick {
            finish()
        }
        // The empty handler makes taps on this layout its own, so they are not treated as taps on
        // the close area.
        binding.bottomLayout.setOnDebouncedClick {

        }
        binding.ivClose.setOnDebouncedClick {
            finish()
        }
//        处理套餐列表
        binding.payTypeList.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        binding.payTypeList.adapter = planAdapter
//      会员支付刷新事件，收到后关闭页面
        LiveEventBus.get<Any>(EventKeys.memory_pay_refresh).observe(this
        ) { o ->
            finish()
        }
        // 开通会员点击事件
        binding.buyButton.setOnDebouncedClick {
            // A plan is required, but the pay type may be null and is passed on as is.
            val plan = planAdapter.checkedItem
            val type = payTypeAdapter.getCheckedItem()
            if(plan!=null){
                getViewModel()?.payPackageId =  plan.package_id
                getViewModel()?.payTypeBean = type
                getViewModel()?.getUnPayInfo2()
            }else{
                ToastUtil.show("请选择会员套餐")
            }
        }
    }

    override fun finish() {
        super.finish()
        // Passing 0 gives the next screen no enter animation while this one slides out.
        overridePendingTransition(0, R.anim.bottomview_anim_exit);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Plays the slide-in animation when the screen opens.
        overridePendingTransition(R.anim.bottomview_anim_enter, R.anim.bottomview_anim_exit); //添加进入动画
    }
}
