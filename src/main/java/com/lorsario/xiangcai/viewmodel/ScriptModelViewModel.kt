/*
 * Runs script and model-setting actions: deleting or resetting a script, saving the chosen model,
 * and loading the model and question lists. Each action calls its request inside launch and checks
 * the result. It then reports through LiveData or LiveEventBus so other screens can refresh.
 */
package com.lorsario.xiangcai.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelvezo.common.net.data.checkData
import com.pelvezo.common.net.data.checkDataNotMemberLevel
import com.lorsario.xiangcai.model.ScriptModelBean
import com.lorsario.xiangcai.model.ScriptModelQuestionBean
import com.lorsario.xiangcai.net.ApiRepository
import com.lorsario.xiangcai.utils.ScriptCacheManager
import com.lorsario.xiangcai.utils.UserInfoManager
import app.event.EventKeys
import com.lorsario.xiangcai.utils.ToastUtil
import com.jeremyliao.liveeventbus.LiveEventBus

class ScriptModelViewModel : BaseEventUpViewModel() {

    var scriptModelList = MutableLiveData<List<ScriptModelBean>>()

    var saveModelSuccess = MutableLiveData<Boolean>()

     /**
      * A null id shows a toast and sends no request. Otherwise, once the delete result is checked,
      * script_my_refresh carries the id to listeners.
      */
     fun deleteMyScript(scriptId: String?) {
        if (scriptId == null) {
            ToastUtil.show("剧本id不存在")
            return
        }
        launch{
            ApiRepository.deleteMemberRole(scriptId)
                .checkData() //对http请求结果进行校验
            LiveEventBus.get<String>(EventKeys.script_my_refresh).post(scriptId)
            ToastUtil.show("智能体删除成功")
        }
    }

     fun refreshScript(scriptId: String?,nightMode: Boolean?) {
        if (scriptId == null) {
            ToastUtil.show("剧本id不存在")
            return
        }
        launch{
            // Night mode is sent as 1 only when it is true; false and null both send 0.
            ApiRepository.resetRole(scriptId, if(nightMode==true)1 else 0)
                .checkData() //对http请求结果进行校验

            // The cached script is removed before script_refresh is posted, so listeners that
            // reload do not read the stale cache.
            ScriptCacheManager.remove(scriptId)
            LiveEventBus.get<String>(EventKeys.script_refresh).post(scriptId)
        }
    }

    fun saveScriptModelType(model: String,modelName:String) {
        launch{
            val response = ApiRepository.updateSettings(model)
                .checkDataNotMemberLevel() //对http请求结果进行校验

            // The returned user info is updated with the chosen model id and name, then saved
            // locally.
            response.data?.let { userInfo ->
                userInfo.updateMode(model,modelName)
                UserInfoManager.saveUserInfo(userInfo)
            }
            // Success is posted even when the response carries no user info.
            saveModelSuccess.postValue(true)
        }

    }

    fun getScriptModelList_2() {
        launch{
            val response = ApiRepository.fetchScriptModels()
                .checkData() //对http请求结果进行校验

            // The response list is copied into a new list. Nothing is posted when data is null, so
            // observers keep the previous list.
            val resultList = mutableListOf<ScriptModelBean>()
            response.data?.let { list ->
                resultList.addAll(list)
                scriptModelList.postValue(resultList)
            }
        }
    }

    var scriptModelQuestionList = MutableLiveData<List<ScriptModelQuestionBean>>()
    fun getScriptModelQuestionList_2() {
        launch{
            val response = ApiRepository.fetchScriptQuestions()
                .checkData() //对http请求结果进行校验

            // As with the model list, the result is copied and posted only when data is non-null.
            val resultList = mutableListOf<ScriptModelQuestionBean>()
            response.data?.let { list ->
                resultList.addAll(list)
                scriptModelQuestionList.postValue(resultList)
            }
        }
    }

}
