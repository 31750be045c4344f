/*
 * Keeps the list of role background items shown on screen and requests new generated ones.
 * getScriptShowList removes empty and update entries and posts the list. On the first load, if
 * exactly one item remains, it first adds the valid cached backgrounds at the front, then adds a
 * trailing update marker. loadMoreScriptStyles needs imagePath for a chosen image, so without one
 * it goes through uploadRoleImgBg, which calls back into it when needLoad is true. Request
 * progress is reported through loadMoreState.
 */
package com.lorsario.xiangcai.viewmodel

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.pelvezo.base.AppHolder
import com.pelvezo.common.net.data.checkData
import com.lorsario.xiangcai.model.RoleBgBean
import com.lorsario.xiangcai.net.NetApiProvider
import com.lorsario.xiangcai.utils.ImageCacheManager

class CustomScriptImageShowViewModel : BaseFileViewModel() {
    var prompt: String? = null
    var style: String? = null

    var gender: String? = null
    /**
     * Set before a generate request starts and cleared on success or failure, so repeat calls made
     * while a request runs are dropped.
     */
    private var loading = false

    /**
     * Path obtained for the chosen image, also stored per Uri in ImageUriCache; while it is null
     * or empty, a non-null Uri sends loadMoreScriptStyles to uploadRoleImgBg first.
     */
    private var imagePath: String? = null
    var scriptStyleBeanList:MutableLiveData<List<RoleBgBean>> = MutableLiveData()
    val loadMoreState = MutableLiveData<LoadMoreState>()

    // 存储所有的角色背景图片
    val list: MutableList<RoleBgBean> = mutableListOf()

    /**
     * 是否是首次加载
     */
    private var firstLoad: Boolean = true

    /**
     * 有效的缓存背景图片列表
     */
    fun getCachedBackgrounds(): List<RoleBgBean> {
        val cacheBackgrounds = ImageCacheManager.getAllValid()
        return cacheBackgrounds.map { RoleBgBean(it) }
    }

    fun getScriptShowList(){
        launch(
            {
                loading = false
                // Removing old update markers keeps exactly one at the end, e.g. [A, update]
                // becomes [A], then [A, update] again.
                list.removeAll { it.isEmpty || it.isUpdate }
                // firstLoad is cleared only inside this branch, so cached items are added at most
                // once, and only when exactly one item survived the removal.
                if (firstLoad && list.size == 1) {
                    //首次进入的时候判断list数量==1,再添加缓存数据
                    firstLoad = false
                    val cacheBackgrounds = getCachedBackgrounds()
                    list.addAll(0, cacheBackgrounds)
                }

                //添加更新
                list.add(RoleBgBean(isUpdate = true))
                scriptStyleBeanList.postValue(list)
            },
            {
                scriptStyleBeanList.postValue(null)
            }
        )

    }

    /** Uploads [imgUri] if it was not yet, then asks for a generated image. */
    fun loadMoreScriptStyles(imgUri: Uri?) {
        // After the path is obtained, uploadRoleImgBg re-enters here with imagePath set; if no
        // path results, no request is sent.
        if(imgUri!=null && imagePath.isNullOrEmpty()){
            uploadRoleImgBg(imgUri,true)
            return
        }
        if (loading) return

        loading = true
        loadMoreState.postValue(LoadMoreState.Loading)

        launch({
            val response =
                    if(style != "自定义"){
                        NetApiProvider.generateRoleBg(prompt, style,gender,imagePath).checkData()
                    }else{
                        NetApiProvider.generateRoleBg(null, null,gender,imagePath).checkData()
                    }

            val roleBgBean = response.data
            if (roleBgBean != null) {
                loadMoreState.postValue(LoadMoreState.Success(roleBgBean, true))
                // The new item is added after the update marker; the next getScriptShowList call
                // moves the marker back to the end.
                list.add(roleBgBean)
            }else{
                loadMoreState.postValue(LoadMoreState.Error)
            }
            loading = false
        }, {
            loading = false
            loadMoreState.postValue(LoadMoreState.Error)
        })
    }

    fun uploadRoleImgBg(imgUri: Uri?,needLoad :Boolean?) {
        if (imgUri == null)return
        // A cached path skips uploadFile entirely.
        val cachedPath = com.lorsario.xiangcai.utils.ImageUriCache.getPath(imgUri)
        if (cachedPath != null) {
            imagePath = cachedPath
            if(needLoad == true) {
                loadMoreScriptStyles(imgUri)
            }
            return
        }
        launch({
            // A Uri whose file doesn't exist leaves imagePath null, so nothing further happens.
            if (imagePath.isNullOrEmpty()) {
                val inputFile = com.lorsario.xiangcai.utils.UriFileUtils.uriToFile(AppHolder.context, imgUri)
                val exists = inputFile?.exists() == true
                imagePath = if (!exists) null else uploadFile(imgUri)
                imagePath?.let { path ->
                    com.lorsario.xiangcai.utils.ImageUriCache.putPath(imgUri, path)
                    if(needLoad == true) {
                        loadMoreScriptStyles(imgUri)
                    }
                }
            }
        })
    }

    /**
     * Success is posted with hasMore true in every case here.
     */
    sealed class LoadMoreState {
        data class Success(
            val data: RoleBgBean,
            val hasMore: Boolean
        ) : LoadMoreState()
        object Loading : LoadMoreState()
        object Error : LoadMoreState()
    }
}
