/*
 * Shows a bottom-sheet payment activity for a member package, or pays straight away without
 * showing the sheet. Route arguments are injected into the fields and passed to the view model.
 * The observers in initObserve turn its LiveData into list or fallback layouts, toasts, dialogs
 * and closing the sheet. onResume checks the view model's toThirdPay flag so that, on returning to
 * the app, an order-status query runs once.
 */
package com.lorsario.xiangcai.view

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvezo.common.R
import com.lorsario.xiangcai.BaseAppBVMActivity
import com.lorsario.xiangcai.databinding.ActivityPayPopBinding
import com.lorsario.xiangcai.model.MemberPackageBean
import com.lorsario.xiangcai.model.PayTypeBean
import com.lorsario.xiangcai.view.adapter.PayTypeAdapter
import com.lorsario.xiangcai.viewmodel.PayPopViewModel
import com.lorsario.xiangcai.utils.ToastUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.lorsario.xiangcai.exts.singleClick
import app.event.EventKeys
import com.lorsario.xiangcai.widget.dialog.MessageDialog
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.jeremyliao.liveeventbus.LiveEventBus

@Route(path = "/app/PayPopActivity")
class PayPopActivity: BaseAppBVMActivity<ActivityPayPopBinding, PayPopViewModel>(ActivityPayPopBinding::inflate){


    @JvmField
    @Autowired(name = "payPackageBean")
    var payPackageBean: MemberPackageBean? = null

    /**
     * Checked as "== true" or "!= true" throughout, so a null value behaves like false and the
     * sheet stays hidden.
     */
    @JvmField
    @Autowired(name = "showPayView")
    var showPayView: Boolean? = true

    @JvmField
    @Autowired(name = "hideWechatPay")
    var hideWechatPay: Boolean? = false

    /** The pay way chosen before the sheet opened; with it the sheet pays at once. */
    @JvmField
    @Autowired(name = "payTypeBean")
    var payTypeBean: PayTypeBean? = null

    private val payTypeAdapter by lazy {
        PayTypeAdapter(this@PayPopActivity)
    }

    override fun createViewModel() = PayPopViewModel()

    /**
     * Plays the exit slide animation on every close, including the ones triggered by the
     * observers.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0,R.anim.bottomview_anim_exit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(
            R.anim.bottomview_anim_enter,
            R.anim.bottomview_anim_exit
        )
    }

    override fun initObserve() {
        // Any emitted value closes the sheet; only true also shows the toast and posts the refresh
        // event.
        viewModel?.paySuccess?.observe(this) {
                paySuccess ->
            if (paySuccess){
                ToastUtil.show("支付成功")
                LiveEventBus.get<Boolean>(EventKeys.memory_pay_refresh).post(true)
            }
            finish()
        }
        viewModel?.showError?.observe(this){
                it ->
            if (showPayView != true && it !=null){
                ToastUtil.show(it)
                finish()
                return@observe
            }
            if (it !=null){
                // 临时把提示显示在底部，稍后恢复原样式
                val style = ToastUtil.getStyle()
                ToastUtil.setGravity(
                    Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, SizeUtils.dp2px(
                        150f
                    )
                )
                ToastUtil.show(it)
                // Restores the saved toast style after 500 ms, so only this message uses the
                // bottom position 150 dp up.
                lifecycleScope.launch {
                    delay(500L)
                    ToastUtil.setStyle(style)
                }
            }
        }

        viewModel?.unPayInfo?.observe(this){
                it ->
            it?.let {
                // "0" does nothing, "40022" is sent through showError so the observer above
                // handles it, and any other code opens a dialog with the message.
                when(it.code){
                    "0"->{

                    }
                    "40022"->{
                        viewModel?.showError?.postValue(it.msg)
                    }
                    else->{
                        MessageDialog(this@PayPopActivity)
                            .setTitle("温馨提示")
                            .setMessage(it.msg)
                            .show()
                    }
                }
            }

        }

        viewModel?.payWayList?.observe(this){
                payWayList ->
            if (payWayList==null||payWayList.isEmpty()){
                binding.alipayLayout.visibility = View.VISIBLE
                binding.rcv.visibility = View.GONE
                return@observe
            }
            binding.alipayLayout.visibility = View.GONE
            binding.rcv.visibility = View.VISIBLE
            // The cast assumes the list is mutable at runtime, otherwise it throws.
            payTypeAdapter.setData(payWayList as MutableList<PayTypeBean>)
        }
    }

    override fun initData() {
        if(showPayView == true){
            viewModel?.getUnPayInfo()
        }else{
            // With the sheet hidden, payment starts at once with the pay way passed in.
            viewModel?.pay(payTypeBean)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The window is anchored at the bottom and the sheet is given the full screen width.
        setDialogMode(true)
        val param: ViewGroup.LayoutParams = binding.mainBottomLayout.layoutParams
        window.setGravity(Gravity.BOTTOM)
        param.width = ScreenUtils.getScreenWidth()
        // A tap on the root layout, outside the sheet, closes the activity.
        binding.rootLayout.singleClick {
            finish()
        }
        viewModel?.hideWechatPay = hideWechatPay
        viewModel?.selectPayPackageBean = payPackageBean

        binding.payText.singleClick {
            // The list's visibility decides the pay call: a visible list pays with the adapter's
            // checked item, otherwise the argument-free overload is used.
            if (binding.rcv.visibility==View.VISIBLE){
                val bean = payTypeAdapter.getCheckedItem()
                viewModel?.pay(bean)
            }else{
                viewModel?.pay()
            }
        }

        if(payPackageBean!=null){
            binding.priceText.text = payPackageBean?.price
        }

        if(showPayView == true){
            binding.mainBottomLayout.visibility = View.VISIBLE
        }else{
            // The hidden sheet keeps a light dim of 0.1 while it runs.
            window.setDimAmount(0.1f)
            binding.mainBottomLayout.visibility = View.INVISIBLE
        }

        binding.rcv.let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = payTypeAdapter
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared on every resume, so the pay_destroy event and the status query fire
        // only on the first resume after it was set.
        if (viewModel?.toThirdPay==true){
            LiveEventBus.get<Boolean>(EventKeys.pay_destroy).post(true)
            viewModel?.getOrderStatus()
        }
        viewModel?.toThirdPay = false
    }

}
