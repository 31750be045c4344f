package com.lorsario.xiangcai.view

import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.RecyclerView
import com.lorsario.xiangcai.databinding.ActivityPayPopBinding
import com.lorsario.xiangcai.model.MemoryBookBean
import com.lorsario.xiangcai.model.MemoryPayPlanBean
import com.lorsario.xiangcai.model.PayTypeBean
import com.lorsario.xiangcai.view.adapter.MemoryBookAdapter
import com.lorsario.xiangcai.view.adapter.MemoryPayPlanAdapter
import com.lorsario.xiangcai.view.custom.MemoryInputView
import com.lorsario.xiangcai.viewmodel.PayPopViewModel
import com.lorsario.xiangcai.viewmodel.ScriptMemoryPayViewModel
import com.lorsario.xiangcai.widget.dialog.OnDialogClickListener

// The memory and pay screens call these properties and functions in accessor form or under
// another name; each here is the member it stands for.

/** The pay sheet's pay-way list (id rcv). */
val ActivityPayPopBinding.rcv: RecyclerView
    get() = recyclerView

fun MemoryBookAdapter.setNeedPay(needPay: Boolean) {
    this.needPay = needPay
}

fun MemoryBookAdapter.setOnEmptySlotClick(onClick: () -> Unit) {
    onEmptySlotClick = onClick
}

fun MemoryBookAdapter.setOnMoreClick(onClick: (MemoryBookBean) -> Unit) {
    onMoreClick = onClick
}

fun MemoryPayPlanAdapter.getCheckedItem(): MemoryPayPlanBean? = checkedItem

fun ScriptMemoryPayViewModel.getPayTypeBean(): PayTypeBean? = payTypeBean

fun ScriptMemoryPayViewModel.setPayTypeBean(payTypeBean: PayTypeBean?) {
    this.payTypeBean = payTypeBean
}

/** Paying is creating the order (with the chosen pay way, if any) and opening its pay page. */
fun PayPopViewModel.pay(payTypeBean: PayTypeBean? = null) = createThirdOrder(payTypeBean)

val MemoryInputView.editText: AppCompatEditText
    get() = getEditText()

/**
 * The user's tag (name and avatar) and the role's tag (the script's name and small image), under
 * the parameter names the memory book passes them by (the member's names differ).
 */
fun MemoryInputView.setTagInfo(avatarUrl: String?, role: String, smallImageUrl: String?, scriptName: String) =
    setTagInfo(avatarUrl, role, smallImageUrl, scriptName)

/** The listener gets the input's plain text on confirm. */
fun MemoryInputView.setOnConfirmListener(listener: (String) -> Unit) {
    onConfirmListener = object : OnDialogClickListener {
        override fun onConfirm() = listener(getPlainText())
    }
}
