/*
 * Lets the user edit their nickname, signature, three recommendation checkboxes and avatar, then
 * save them. initData fills the fields from the stored user info. Picking an avatar first passes
 * the rule dialog, then uses either the system photo picker or the EasyPhotos album; both feed
 * startCrop, and the UCrop result comes back through onActivityResult. That callback stores
 * headImg, which is the only state shared with saveInfo. saveInfo sends a UserInfoUpdateBean plus
 * headImg to the view model, and the updateInfoSuccess observer then hides the loading view and
 * closes the screen on success.
 */
package com.lorsario.xiangcai.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.huantansheng.easyphotos.callback.SelectCallback
import com.bumptech.glide.Glide
import com.lorsario.xiangcai.exts.singleClick as onClick
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.pelvezo.common.R.color
import com.pelvezo.resource.R.mipmap
import com.lorsario.xiangcai.BaseAppBVMActivity
import com.lorsario.xiangcai.aop.annotations.CheckNetwork
import com.lorsario.xiangcai.aop.permission.Permissions
import com.lorsario.xiangcai.databinding.ActivityUserInfoSettingBinding
import com.lorsario.xiangcai.exts.bindInputLimit
import com.lorsario.xiangcai.model.UserInfoUpdateBean
import com.lorsario.xiangcai.utils.BgImageCache
import com.lorsario.xiangcai.utils.CropHelper
import com.lorsario.xiangcai.utils.GlideImageLoader
import com.lorsario.xiangcai.viewmodel.ScriptTalkViewModel
import com.lorsario.xiangcai.widget.dialog.OnDialogClickListener
import com.lorsario.xiangcai.widget.dialog.MessageDialog
import com.blankj.utilcode.util.LogUtils
import com.lorsario.xiangcai.utils.ToastUtil
import com.lorsario.xiangcai.utils.UserInfoManager as UserSession
import com.lorsario.xiangcai.utils.PermissionHelper
import com.huantansheng.easyphotos.EasyPhotos
import com.yalantis.ucrop.UCrop

/**
 * ARouter registers this activity under the path below, so other screens can open it by that
 * string.
 */
@Route(path = "/app/UserInfoSettingActivity")
class UserInfoSettingActivity : BaseAppBVMActivity<ActivityUserInfoSettingBinding, ScriptTalkViewModel> ({
    ActivityUserInfoSettingBinding.inflate(it)
}){
    private var tempName: String? = null
    // Holds the cropped avatar URI. It stays null until a crop succeeds, and null is passed to
    // updateUserInfo when no new avatar was chosen.
    var headImg: Uri? = null
    // 选择图片的 ActivityResult Launcher
    private val pickImageLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            uri?.let {
                // The picker returns null when the user backs out, so only a real selection
                // reaches cropping.
                startCrop(it)
            }
        }

    // Each checkbox is checked only when its stored flag is exactly "1"; any other value,
    // including null, leaves it unchecked. If no user info is stored, every field keeps its
    // default.
    override fun initData() {
        UserSession.getUserInfo()?.let {
            binding.etUserNick.setText(it.nick)
            binding.etUserSign.setText(it.sign)
            binding.cbGirl.setChecked(it.tj_girl == "1")
            binding.cbBoy.setChecked(it.tj_boy == "1")
            binding.cbOther.setChecked(it.tj_other == "1")
            Glide.with(binding.ivUserHead)
                .load(BgImageCache.getCachedUrl(this, it.head_img))
                .placeholder(mipmap.wd_tx)
                .into(binding.ivUserHead)
        }
    }

    override fun initEvents() {
        // Each edit text is bound to its counter view with a limit of 10 for the nickname and 200
        // for the signature.
        binding.etUserNick.bindInputLimit(binding.tvNickCount,10)
        binding.etUserSign.bindInputLimit(binding.tvSignCount,200)
        // hideLoading pairs with showLoading(true) in saveInfo. Only true closes the screen; false
        // or null leaves it open so the user can retry.
        viewModel?.updateInfoSuccess?.observe(this){
            runOnUiThread {
                hideLoading()
                if (it == true) {
                    finish()
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // onClick is the singleClick extension imported under another name.
        binding.tvSave.onClick {
            saveInfo()
        }
        binding.ivEditHead.onClick {
            selectImage()
        }
        binding.cbBoy.onClick {
        }
        binding.cbGirl.onClick {
        }
        binding.cbOther.onClick {
        }
        // The save button is hidden while the keyboard is up and shown again when it closes. The
        // insets are returned unchanged so they still reach the layout.
        ViewCompat.setOnApplyWindowInsetsListener(binding.layoutRoot) { view, insets ->
            // 判断键盘是否弹起
            val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            if (imeVisible) {
                binding.tvSave.visibility = View.GONE
            } else {
                binding.tvSave.visibility = View.VISIBLE
            }
            insets
        }
    }

    override fun createImmersionBar(): ImmersionBar {
        return ImmersionBar.with(this).statusBarDarkFont(isStatusBarDarkFont()).apply {
            navigationBarEnable(false)
            navigationBarDarkIcon(true)
            navigationBarColor(color.common_color_ffffff)
            navigationBarDarkIcon(true)
            navigationBarDarkIcon(true)
            autoDarkModeEnable(true, 0.2f)
            keyboardEnable(true)
        }
    }


    override fun createViewModel(): ScriptTalkViewModel {
        return ScriptTalkViewModel()
    }


    // 启动裁剪
    fun startCrop(imgUri: Uri?) {
        // A timestamp goes into the output file name so each crop gets its own file.
        if (imgUri != null) {
            CropHelper.startCrop(this,imgUri,"cro_img_"+System.currentTimeMillis()+".jpg")
        }
    }

    // 处理裁剪结果
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The super call must come first, because ComponentActivity dispatches results for
        // registerForActivityResult launchers from here; without it pickImageLauncher would never
        // get its URI.
        super.onActivityResult(requestCode, resultCode, data)
        // 裁剪请求码
        if (requestCode == UCrop.REQUEST_CROP) {
            // On success the cropped URI replaces headImg and is previewed at once. On failure a
            // toast shows the error and headImg keeps its previous value.
            CropHelper.handleCropResult(requestCode, resultCode, data, { resultUri ->
                headImg = resultUri
                Glide.with(binding.ivUserHead)
                    .load(headImg)
                    .placeholder(mipmap.wd_tx)
                    .into(binding.ivUserHead)
            }, { error ->
                // 处理裁剪错误
                ToastUtil.show("裁剪失败: ${error.message}")
            })
        }
    }

    // The annotation lists the media and storage permissions and the title texts tied to this
    // method.
    @Permissions(
        value = [android.Manifest.permission.READ_MEDIA_IMAGES,android.Manifest.permission.READ_MEDIA_VIDEO,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE],
        titleName = "获取本机图片或视频",
        titleAfterName = "，请选择 “全部照片和视频”"
    )
    private fun selectImage(){
        LogUtils.d("tag--------- 我有权限")
        // Nothing below runs unless the user confirms the rule dialog.
        showRuleDialog{
            runOnUiThread {
                LogUtils.d("tag--------- 我有权限")
                val permissions = PermissionHelper.getNeedPermissions()
                if (!PermissionHelper.hasPermissions(this,*permissions)){
                    LogUtils.d("tag--------- 我有权限")
                    // When hasPermissions reports false, the system photo picker is used, which
                    // needs no storage permission; otherwise the album opens with a one-photo
                    // limit.
                    pickImageLauncher.launch(
                        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    )
                }else{
                    LogUtils.d("tag--------- 我有权限")
                    // The album is limited to one photo. Only the first result is cropped, an
                    // empty list does nothing, and cancelling is ignored.
                    EasyPhotos.createAlbum(this, true, false, GlideImageLoader.getInstance())
                        .setCount(1)
                        .setFileProviderAuthority("com.lorsario.xiangcai.provider")
                        .start(object: SelectCallback() {
                            override fun onResult(photos: java.util.ArrayList<Photo>, isOriginal: Boolean) {
                                photos.getOrNull(0)?.let {
                                    startCrop(it.uri)
                                }
                            }
                            override fun onCancel() {
                            }
                        })
                }
            }
        }
    }

    // action runs only from onConfirm; closing the dialog does nothing, so no picker opens.
    private fun showRuleDialog(action:()->Unit){
        MessageDialog(this)
            .setTitle("违规提示")
            .setMessage("请勿上传违法违规、侵权、暴力、色情低俗、未成年人不当内容，或其他违反平台规则的图片。系统将对上传内容进行安全审核，如发现违规，相关图片可能被删除，账号功能可能受到限制，严重违规将导致账号封禁。")
            .setCountdown(5)
            .setConfirmText("我已知晓，继续上传")
            .setCancelText("关闭")
            // 设置监听
            .setListener(object : OnDialogClickListener {
                override fun onConfirm() {
                    action.invoke()
                }
                override fun onClickCancel() {
                }
            })
            // 显示
            .show()
    }

    // The annotation attaches the network-check toast text to this method.
    @CheckNetwork(toastText = "请检查网络")
    fun saveInfo(){
        val bean = UserInfoUpdateBean()
        // A null Editable gives a null field instead of an empty string.
        bean.nick = binding.etUserNick.text?.toString()
        bean.sign = binding.etUserSign.text?.toString()
        // The flags are written as "1" or "0", the same encoding initData reads back.
        bean.tj_girl = if(binding.cbGirl.isChecked) "1" else "0"
        bean.tj_boy = if(binding.cbBoy.isChecked) "1" else "0"
        bean.tj_other = if(binding.cbOther.isChecked) "1" else "0"
        // The loading view opened here is closed by the updateInfoSuccess observer in initEvents.
        showLoading(true)
        viewModel?.updateUserInfo(headImg,bean)
    }
}
