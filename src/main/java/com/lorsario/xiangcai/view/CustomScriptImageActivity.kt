/*
 * Lets the user choose one of three gender options and one image, crop that image, and pass both
 * to the next step. Choosing an image goes through selectImage, then cropImage, then the crop
 * screen. The crop result comes back in onActivityResult, which stores newUri and shows the image
 * through showCroppedImage. The next button needs newUri, caches the image, then builds a
 * ScriptSaveModel from the cached path and the current gender. When scriptSaveModel was supplied,
 * the model is posted on the event bus; otherwise the save screen is opened.
 */
package com.lorsario.xiangcai.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.jeremyliao.liveeventbus.LiveEventBus
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.lorsario.xiangcai.BaseAppBVMActivity
import com.lorsario.xiangcai.aop.permission.Permissions
import com.lorsario.xiangcai.databinding.ActivityCustomScriptBinding
import com.lorsario.xiangcai.model.ScriptSaveModel
import com.lorsario.xiangcai.utils.ARouterUtils
import com.lorsario.xiangcai.utils.GlideImageLoader
import com.lorsario.xiangcai.utils.CropHelper
import com.lorsario.xiangcai.utils.ImageCacheManager
import com.lorsario.xiangcai.viewmodel.CustomScriptImageViewModel
import app.event.EventKeys
import com.bumptech.glide.Glide
import kotlinx.coroutines.launch
import com.lorsario.xiangcai.utils.PermissionHelper
import com.lorsario.xiangcai.utils.ToastUtil
import com.lorsario.xiangcai.exts.singleClick as clickNoRepeat
import com.yalantis.ucrop.UCrop

@Route(path = "/app/CustomScriptImageActivity")
class CustomScriptImageActivity :
    BaseAppBVMActivity<ActivityCustomScriptBinding, CustomScriptImageViewModel>(ActivityCustomScriptBinding::inflate) {
    // 定义媒体选择 Launcher
    private var pickMediaLauncher: ActivityResultLauncher<PickVisualMediaRequest>? = null
    
    /**
     * registerForActivityResult must be called before the activity reaches STARTED, and
     * registering in the initializer meets that. The picker returns a null uri when the user backs
     * out, and in that case nothing happens.
     */
    init {
        // 初始化 Launcher，使用 PickVisualMedia 类型
        pickMediaLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            uri?.let { cropImage(it) }
        }
    }

    @JvmField
    @Autowired
    var scriptSaveModel: ScriptSaveModel?=null

    /**
     * Uri of the cropped image. Null means no image yet; the next button checks this and
     * resetImage clears it.
     */
    var newUri: Uri? = null
    /**
     * After initData runs, this always holds one of the three labels, because updateGender maps
     * anything unknown to 其他.
     */
    var gender: String? = null

    override fun initView(savedInstanceState: Bundle?) {
        binding.boyUnselectedLayout.clickNoRepeat {
            updateGender("男")
        }

        binding.girlUnselectedLayout.clickNoRepeat {
            updateGender("女")
        }

        binding.otherUnselectedLayout.clickNoRepeat {
            updateGender("其他")
        }
    }

    override fun createViewModel(): CustomScriptImageViewModel {
        return CustomScriptImageViewModel();
    }

    /**
     * Either event closes this screen. The next button itself posts script_img_create_refresh when
     * scriptSaveModel is set, so that path also finishes this activity.
     */
    override fun initObserve() {
        LiveEventBus.get<Any>(EventKeys.script_my_refresh).observe(this) {
            finish()
        }

        LiveEventBus.get<Any>(EventKeys.script_img_create_refresh).observe(this) {
            finish()
        }
    }

    override fun initData() {
        binding.nextText.clickNoRepeat{
            if (newUri == null){
                ToastUtil.show("请上传图片")
                return@clickNoRepeat
            }
            // The caching call runs inside a coroutine tied to this activity's lifecycle, so
            // leaving the screen cancels the work still pending.
            lifecycleScope.launch {
                val indexPath = ImageCacheManager.cacheImage(this@CustomScriptImageActivity,newUri!!)
                val saveModel = ScriptSaveModel(gender = gender, imagePath = indexPath)
                // A non-null scriptSaveModel means an existing model is being edited, so the new
                // model goes back over the bus instead of starting the save flow.
                if (scriptSaveModel != null){
                    LiveEventBus.get<Any>(EventKeys.script_img_create_refresh).post(saveModel)
                }else{
                    ARouterUtils.openScriptSave(saveModel)
                }
            }

        }


        binding.scriptBgCloseImage.clickNoRepeat{
            resetImage()
        }

        binding.addScriptBgLayout.clickNoRepeat {
            selectImage()
        }

        // With no incoming model, 男 is the default selection.
        if (scriptSaveModel == null){
            updateGender("男")
        }else{
            scriptSaveModel?.let {
                updateGender(it.gender)
            }
        }
    }

    /**
     * Takes Any because the cropped Uri is passed straight to Glide. It shows the image and close
     * button and hides the add area, then updateSubmitState reads the new visibility and enables
     * the next button.
     */
    fun showCroppedImage(path: Any) {
        Glide.with(binding.ivScriptBg).load(path).into(binding.ivScriptBg)
        binding.ivScriptBg.visibility = View.VISIBLE
        binding.scriptBgCloseImage.visibility = View.VISIBLE
        binding.addScriptBgLayout.visibility = View.GONE
        updateSubmitState()
    }
    fun resetImage() {
        newUri = null
        binding.ivScriptBg.visibility = View.GONE
        binding.scriptBgCloseImage.visibility = View.GONE
        binding.addScriptBgLayout.visibility = View.VISIBLE
        updateSubmitState()
    }

    /**
     * The enabled state comes from the image view's visibility, not from newUri, so it must run
     * after every visibility change, as showCroppedImage and resetImage do.
     */
    fun updateSubmitState() {
        // 根据是否已选图片启用或禁用提交按钮
        val hasImage = binding.ivScriptBg.visibility == View.VISIBLE
        binding.nextText.isEnabled = hasImage
    }

    /**
     * All three pairs are first reset to unselected, so only one option ends up highlighted. For
     * example, a null or unrecognised value such as an existing model with no gender selects 其他.
     */
    fun updateGender(gender:String?){
        // 重置选择状态
        binding.boySelectedLayout.visibility = View.GONE
        binding.boyUnselectedLayout.visibility = View.VISIBLE

        binding.girlSelectedLayout.visibility = View.GONE
        binding.girlUnselectedLayout.visibility = View.VISIBLE

        binding.otherSelectedLayout.visibility = View.GONE
        binding.otherUnselectedLayout.visibility = View.VISIBLE

        if (gender == "男"){
            this.gender = "男"
            binding.boySelectedLayout.visibility = View.VISIBLE
            binding.boyUnselectedLayout.visibility = View.GONE
        }else if(gender == "女"){
            this.gender = "女"
            binding.girlSelectedLayout.visibility = View.VISIBLE
            binding.girlUnselectedLayout.visibility = View.GONE
        }else{
            this.gender = "其他"
            binding.otherSelectedLayout.visibility = View.VISIBLE
            binding.otherUnselectedLayout.visibility = View.GONE
        }
    }

    fun cropImage(imgUri: Uri?) {
        if (imgUri != null) {
            // The millisecond timestamp gives each crop output its own file name.
            CropHelper.startCrop(this,imgUri,"script_cro_img_${System.currentTimeMillis()}" + ".jpg")
        }
    }

    /**
     * 裁剪结果回调，裁剪失败时提示错误信息
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, intent)
        // 69 为裁剪页面的请求码
        if (requestCode == UCrop.REQUEST_CROP) {
            // A null croppedUri leaves newUri null and shows nothing. The error callback only
            // shows a toast, and any earlier image stays unchanged.
            CropHelper.handleCropResult(
                requestCode, resultCode, intent, { croppedUri ->
                    newUri = croppedUri
                    if (newUri != null)
                    showCroppedImage(newUri!!)
                },
                { message -> ToastUtil.show("裁剪失败: ${message.message}") }
            )
        }
    }

    @Permissions(
        value = ["android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.WRITE_EXTERNAL_STORAGE"],
        titleName = "获取本机图片或视频", titleAfterName = "，请选择 “全部照片和视频”")
    private fun selectImage() {
        PermissionHelper.request(this) {
            // Without the needed media permissions, the system photo picker is used, which needs
            // no storage permission. With them, the EasyPhotos album opens and is limited to one
            // photo.
            if (!PermissionHelper.hasPermissions(this@CustomScriptImageActivity, *PermissionHelper.getNeedPermissions())) {
                // 未获得媒体权限时使用系统的 PickVisualMedia 选择图片
                pickMediaLauncher?.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            }else{
                EasyPhotos.createAlbum(this@CustomScriptImageActivity, true, false, GlideImageLoader.getInstance())
                    .setCount(1) // 单选
                    .setFileProviderAuthority("com.lorsario.xiangcai.provider")
                    .start(object : SelectCallback() {
                        // Cancelling keeps whatever image is already shown.
                        override fun onCancel() {

                        }

                        // Only the first photo is used; an empty list or a photo without a uri
                        // does nothing.
                        override fun onResult(photos: ArrayList<Photo>, isOriginal: Boolean) {
                            photos.firstOrNull()?.uri?.let {
                                cropImage(it)
                            }
                        }
                    })
            }
        }
    }


}
