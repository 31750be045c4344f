/*
 * Builds an invite-sharing screen: it draws a QR code from the invite rule's share URL, shows the
 * invite code and reward, copies the code on tap and saves a poster view to the photo album. All
 * views are filled once in initData from inviteRule, so inviteRule must be set before that runs. A
 * save tap below Android 10 goes through the permission-annotated savePicPermissions; from Android
 * 10 on it calls saveImage directly.
 */
package com.lorsario.xiangcai.view

import android.Manifest
import android.os.Build
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvezo.common.basic.BaseViewModel
import com.lorsario.xiangcai.BaseAppBVMActivity
import com.lorsario.xiangcai.R
import com.lorsario.xiangcai.aop.permission.Permissions
import com.lorsario.xiangcai.databinding.ActivityShareBinding
import com.lorsario.xiangcai.model.InviteRuleBean
import com.lorsario.xiangcai.utils.ClipboardUtils
import com.lorsario.xiangcai.utils.PosterUtil
import com.lorsario.xiangcai.exts.singleClick
import com.lorsario.xiangcai.utils.ToastUtil

@Route(path = "/app/ShareActivity")
class ShareActivity : BaseAppBVMActivity<ActivityShareBinding, BaseViewModel>(ActivityShareBinding::inflate) {

    /**
     * Read only in initData, so later changes do not refresh the screen; when null, the QR code
     * encodes an empty string and the text fields are cleared.
     */
    var inviteRule: InviteRuleBean? = null

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initObserve() {

    }

    override fun initData() {
        val qrBitmap = PosterUtil.createQrBitmap(inviteRule?.shareUrl.orEmpty(), 80)
        binding.ivQrCode.setImageBitmap(qrBitmap)
        binding.tvSave.singleClick {
            // Before Android 10 the storage permission is requested first
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                savePicPermissions()
            } else {
                saveImage()
            }
        }
        binding.ivCopy.singleClick {
            // Nothing is copied when there is no invite code.
            inviteRule?.code?.let { ClipboardUtils.copy(it) }
        }
        binding.tvCode.text = inviteRule?.code
        binding.tvReward.text = inviteRule?.bind_reward
    }

    override fun createViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    fun saveImage() {
        // The button label doubles as the saved flag: after one successful save, later taps only
        // repeat the toast.
        if (binding.tvSave.text == "图片已保存") {
            ToastUtil.show("已保存到相册")
            return
        }
        showLoading(true, "图片保存中")
        // Captures the view with id cl_poster inside the window's decor view; the loading dialog
        // is hidden on both outcomes, but only success changes the label.
        PosterUtil.savePoster(this, window.decorView, R.id.cl_poster) { success, filePath ->
            hideLoading()
            if (success) {
                binding.tvSave.text = "图片已保存"
                ToastUtil.show("已保存到相册")
            } else {
                ToastUtil.show("保存失败,请截屏保存")
            }
        }
    }

    @Permissions(value = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    ), titleName = "保存图片到本地", titleAfterName = "，请选择 “全部照片和视频”")
    /**
     * Its body only calls saveImage; any permission request comes from the annotation above.
     */
    fun savePicPermissions() {
        saveImage()
    }
}
