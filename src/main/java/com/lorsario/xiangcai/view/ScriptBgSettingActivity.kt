/*
 * Runs a bottom-sheet style screen where the user picks either the default or a custom chat
 * background for one script and saves the choice. Picking an image goes through the rule dialog,
 * then the permission request, then either the gallery library or the system photo picker, and
 * both of those feed cropImage. The crop page result comes back through onActivityResult and is
 * stored in newUri. selectIndex records which of the two tiles is marked, and saveInfo reads it
 * together with newUri and userBgPath to decide between saving a path and uploading the new image.
 * The screen closes when the refresh event arrives on the event bus.
 */
package com.lorsario.xiangcai.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lorsario.xiangcai.exts.singleClick as clickWithDelay
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.pelvezo.common.R
import com.lorsario.xiangcai.BaseAppBVMActivity
import com.lorsario.xiangcai.aop.annotations.CheckNetwork
import com.lorsario.xiangcai.aop.permission.Permissions
import com.lorsario.xiangcai.databinding.ActivityScriptBgSettingBinding
import com.lorsario.xiangcai.model.ScriptUserInfoBean
import com.lorsario.xiangcai.utils.ARouterUtils
import com.lorsario.xiangcai.utils.GlideImageLoader
import com.lorsario.xiangcai.utils.CropHelper
import com.lorsario.xiangcai.viewmodel.ScriptTalkViewModel
import com.lorsario.xiangcai.widget.dialog.MessageDialog
import com.lorsario.xiangcai.widget.dialog.OnDialogClickListener
import app.event.EventKeys
import com.blankj.utilcode.util.LogUtils
import com.lorsario.xiangcai.utils.PermissionHelper
import com.blankj.utilcode.util.ScreenUtils
import com.lorsario.xiangcai.utils.ToastUtil
import com.yalantis.ucrop.UCrop

@Route(path = "/app/ScriptBgSettingActivity")
class ScriptBgSettingActivity :
    BaseAppBVMActivity<ActivityScriptBgSettingBinding, ScriptTalkViewModel>(
        ActivityScriptBgSettingBinding::inflate
    ) {
    /**
     * Sent as role_id when saving and passed to the upload call.
     */
    @JvmField
    var scriptId: String? = null

    /**
     * Image source loaded into the default tile by bindBackground.
     */
    @JvmField
    var defaultBackground: String? = null

    /**
     * Existing custom background. When it is non-empty, bindBackground starts with the custom tile
     * selected, and saveInfo reuses it when no new image was cropped.
     */
    @JvmField
    var userBgPath: String? = null

    /**
     * 0 marks the default tile and any other value marks the custom tile; in this file only
     * switchSelectIndex writes it.
     */
    var selectIndex = 0

    /**
     * Result of the latest successful crop. It stays null until then, and a non-null value makes
     * saveInfo upload instead of reusing userBgPath.
     */
    var newUri: Uri? = null
    override fun initView(savedInstanceState: Bundle?) {
        LogUtils.d("tag-------scriptId=$scriptId")
        setDialogMode(true)
        val attributes = binding.clRoot.layoutParams
        // Pins the dialog-style window to the bottom and sizes the root to the screen width.
        this.window.setGravity(Gravity.BOTTOM)
        attributes.width = ScreenUtils.getScreenWidth()
        // Tapping outside the content area closes the page.
        binding.clRoot.clickWithDelay {
            finish()
        }
        // swallow clicks on the content so they do not close the page
        binding.clContent.clickWithDelay {
        }
        binding.ivDefaultBg.clickWithDelay {
            switchSelectIndex(0)
        }
        binding.ivCustomBg.clickWithDelay {
            switchSelectIndex(1)
        }
        binding.flAddBg.clickWithDelay {
            selectImage()
        }
        binding.tvSave.clickWithDelay {
            saveInfo()
        }
        binding.ivPreview.clickWithDelay {
            ARouterUtils.openImagePreview(newUri, userBgPath)
        }
        binding.ivReplace.clickWithDelay {
            selectImage()
        }
        // Sets the initial selection from userBgPath once the click handlers are wired.
        bindBackground()
    }

    fun bindBackground() {
        Glide.with(binding.ivDefaultBg).load(defaultBackground).into(binding.ivDefaultBg)
        // For example, a null or empty userBgPath selects the default tile, while any other string
        // is shown in the custom tile and selects index 1.
        if (!userBgPath.isNullOrEmpty()) {
            userBgPath?.let {
                showCustomBackground(it)
                switchSelectIndex(1)
            }
        } else {
            switchSelectIndex(0)
        }
    }


    /**
     * Accepts either a String path or a Uri, since Glide loads both, and swaps the add button for
     * the image with its preview and replace buttons. It does not change selectIndex, so a new
     * crop is only saved if the custom tile is selected.
     */
    fun showCustomBackground(path: Any) {
        Glide.with(binding.ivCustomBg).load(path).into(binding.ivCustomBg)
        binding.ivCustomBg.visibility = View.VISIBLE
        binding.flAddBg.visibility = View.GONE
        binding.ivPreview.visibility = View.VISIBLE
        binding.ivReplace.visibility = View.VISIBLE
    }

    override fun createViewModel(): ScriptTalkViewModel {
        return ScriptTalkViewModel()
    }

    override fun initObserve() {
        // Treated as the signal that saving finished: it shows a success toast and closes the
        // page, whatever the payload is.
        LiveEventBus.get<Any>(EventKeys.script_user_info_refresh)
            .observe(this) {
                ToastUtil.show("对话背景设置成功")
                finish()
            }
        // A value of 0 opens the loading overlay, and negative values or 100 close it; values from
        // 1 to 99 leave it unchanged.
        viewModel?.uploadProgress?.observe(this) { progress ->
            when {
                progress == 0 -> {
                    showLoading(true, "")
                }

                progress!! < 0 -> {
                    hideLoading()
                }

                progress == 100 -> {
                    hideLoading()
                }
            }

        }
    }

    override fun initData() {
    }

    /**
     * Plays the slide-out exit animation on every close, including the outside tap and the success
     * event.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.bottomview_anim_exit)
    }

    /**
     * Keeps the frame and tag of only one tile visible. Using INVISIBLE rather than GONE keeps the
     * layout from shifting.
     */
    fun switchSelectIndex(index: Int) {
        this.selectIndex = index
        if (index == 0) {
            binding.defaultSelectedFrame.visibility = View.VISIBLE
            binding.customSelectedFrame.visibility = View.INVISIBLE
            binding.defaultSelectedTag.visibility = View.VISIBLE
            binding.customSelectedTag.visibility = View.INVISIBLE
        } else {
            binding.defaultSelectedFrame.visibility = View.INVISIBLE
            binding.customSelectedFrame.visibility = View.VISIBLE
            binding.defaultSelectedTag.visibility = View.INVISIBLE
            binding.customSelectedTag.visibility = View.VISIBLE
        }
    }

    /**
     * Shows a warning dialog with a countdown of 5. The action runs only on confirm; cancel does
     * nothing.
     */
    fun showRuleDialog(action: () -> Unit) {
        MessageDialog(this).setTitle("违规提示")
            .setMessage(
                "请勿上传违法违规、侵权、暴力、色情低俗、未成年人不当内容，或其他违反平台规则的图片。" +
                        "系统将对上传内容进行安全审核，如发现违规，相关图片可能被删除，" +
                        "账号功能可能受到限制，严重违规将导致账号封禁。"
            )
            .setCountdown(5)
            .setConfirmText("我已知晓，继续上传")
            .setCancelText("关闭")
            .setListener(object : OnDialogClickListener {
                override fun onConfirm() {
                    action.invoke()
                }

                override fun onClickCancel() {
                }
            })
            .show()
    }

    /**
     * Fallback picker limited to images. A dismissed picker yields null, and then nothing happens.
     * It is registered as a property so it exists before the activity starts, as the Activity
     * Result API requires.
     */
    private val pickLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri -> uri?.let { cropImage(it) } }

    @Permissions(
        titleAfterName = "，请选择 “全部照片和视频”",
        titleName = "获取本机图片或视频",
        value = [
            "android.permission.READ_MEDIA_IMAGES",
            "android.permission.READ_MEDIA_VIDEO",
            "android.permission.WRITE_EXTERNAL_STORAGE"
        ]
    )
    /**
     * Each pick first passes the rule dialog. After the request, if the needed permissions are
     * held, the gallery opens with a one-photo limit; otherwise the system picker opens.
     */
    private fun selectImage() {
        showRuleDialog {
            PermissionHelper.request(this) {
                if (PermissionHelper.hasPermissions(this, *PermissionHelper.getNeedPermissions())) {
                    EasyPhotos.createAlbum(this, true, false, GlideImageLoader.getInstance())
                        .setCount(1)
                        .setFileProviderAuthority("com.lorsario.xiangcai.provider")
                        .start(object : SelectCallback() {
                            override fun onCancel() {
                            }

                            override fun onResult(photos: ArrayList<Photo>, isOriginal: Boolean) {
                                // Only the first photo is used; an empty list or a null uri does
                                // nothing.
                                photos.firstOrNull()?.uri?.let { cropImage(it) }
                            }
                        })
                } else {
                    pickLauncher.launch(
                        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    )
                }
            }
        }
    }

    /**
     * Null input is ignored. The file name carries the current time in milliseconds, so a time of
     * 1234 gives cro_img_1234.jpg and each crop gets a distinct name.
     */
    fun cropImage(imgUri: Uri?) {
        if (imgUri != null) {
            CropHelper.startCrop(
                    this,
                    imgUri,
                    "cro_img_${System.currentTimeMillis()}.jpg"
            )
        }
    }

    /**
     * Other request codes are passed only to super. A successful crop stores and shows the result,
     * and an error shows a toast with its message.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // request code of the crop page
        if (requestCode == UCrop.REQUEST_CROP) {
            CropHelper.handleCropResult(
                requestCode,
                resultCode,
                data,
                onSuccess = { croppedUri ->
                    newUri = croppedUri
                    newUri?.let { showCustomBackground(it) }
                },
                onError = { error ->
                    ToastUtil.show("裁剪失败: ${error.message}")
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The enter animation is set after super.onCreate.
        overridePendingTransition(R.anim.bottomview_anim_enter, R.anim.bottomview_anim_exit)
    }

    /**
     * Picks one of three outcomes from selectIndex, newUri and userBgPath.
     */
    @CheckNetwork(toastText = "请检查网络")
    fun saveInfo() {
        val scriptUserInfoBean =
            ScriptUserInfoBean()
        scriptUserInfoBean.role_id = scriptId
        // With the default tile selected, an empty userBg is saved.
        if (selectIndex == 0) {
            // 使用默认壁纸
            scriptUserInfoBean.userBg = ""
            viewModel?.saveScriptUserSetting(scriptUserInfoBean)
        } else {
            // 使用用户壁纸
            if (newUri == null && userBgPath != null) {
                scriptUserInfoBean.userBg = userBgPath
                viewModel?.saveScriptUserSetting(scriptUserInfoBean)
            } else {
                // A new crop always goes to updateUserBgInfo along with the old path, even when
                // userBgPath is set.
                newUri?.let {
                    viewModel?.updateUserBgInfo(
                        scriptId, selectIndex, newUri,
                        userBgPath
                    )
                }
            }
        }

    }
}
