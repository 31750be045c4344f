package com.lorsario.xiangcai.utils

import android.app.Activity
import android.net.Uri
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.lorsario.xiangcai.model.GiftBean
import com.lorsario.xiangcai.model.IntimacyStageBean
import com.lorsario.xiangcai.model.InviteRuleBean
import com.lorsario.xiangcai.model.MemberPackageBean
import com.lorsario.xiangcai.model.MemoryHomeBean
import com.lorsario.xiangcai.model.PayTypeBean
import com.lorsario.xiangcai.model.ScriptBean
import com.lorsario.xiangcai.model.ScriptSaveModel
import com.lorsario.xiangcai.model.ScriptUserInfoBean

/**
 * Every screen change the app makes, as an ARouter path with the extras the target's @Autowired
 * fields (or its `$$ARouter$$Autowired` injector) read under the same names. A path no screen of
 * this program answers is still built; ARouter then reports the route lost.
 */
object ARouterUtils {

    private const val LOGIN = "/app/LoginActivity"
    private const val SCRIPT_TALK = "/app/ScriptTalkActivity"
    private const val SPECIAL_MODE_TIPS = "/app/SpecialModeTipsActivity"
    private const val SCRIPT_PAGE = "/app/ScriptPageActivity"

    private fun build(path: String): Postcard = ARouter.getInstance().build(path)

    /** [path] with the role it is about, as the chat screens and the gift wall read it. */
    private fun buildForScript(path: String, scriptId: String?, scriptBean: ScriptBean?): Postcard =
        build(path).withString("scriptId", scriptId).withParcelable("scriptBean", scriptBean)

    /** The price of each package the app was last offered (special mode, memory), by id: the pay sheet shows it. */
    val offeredPrices = HashMap<String?, String?>()

    /** Opens [path] for a signed-in user, else the login screen; an empty path only asks to sign in. */
    fun jumpToNeedLogin(path: String) {
        if (UserInfoManager.token.isNullOrEmpty()) {
            jumpToLogin()
        } else if (path.isNotEmpty()) {
            build(path).navigation()
        }
    }

    fun jumpToLogin() {
        build(LOGIN).navigation()
    }

    /** The chat with a role. */
    fun jumpToScript(scriptId: String?, scriptBean: ScriptBean?) {
        buildForScript(SCRIPT_TALK, scriptId, scriptBean).navigation()
    }

    /** From the night (special-mode) chat back to the role's normal chat. */
    fun finishScriptTalk(activity: Activity, scriptId: String?, scriptBean: ScriptBean?) {
        buildForScript(SCRIPT_TALK, scriptId, scriptBean).navigation(activity)
    }

    /** The role's night (special-mode) chat. */
    fun jumpToNightTalk(activity: Activity, scriptId: String?, scriptBean: ScriptBean?) {
        buildForScript("/app/ScriptTalkMemberActivity", scriptId, scriptBean).navigation(activity)
    }

    fun jumpToShare(inviteRule: InviteRuleBean?) {
        build("/app/ShareActivity").withParcelable("inviteRule", inviteRule).navigation()
    }

    /** The memory book of a role, starting from the summary the chat already has. */
    fun jumpToMemoryHome(scriptBean: ScriptBean?, memoryHomeBean: MemoryHomeBean?) {
        build("/app/ScriptMemoryBookActivity").withParcelable("scriptBean", scriptBean)
            .withParcelable("initialMemoryHomeBean", memoryHomeBean).navigation()
    }

    /** What memory is and its capacity packages (the chat's memory book button). */
    fun jumpToMemoryCount(scriptBean: ScriptBean?) {
        build("/app/ScriptMemoryCountActivity").withParcelable("scriptBean", scriptBean).navigation()
    }

    /** The memory slot plans of a role (from the memory book). */
    fun jumpToMemoryPay(scriptId: String?) {
        build("/app/ScriptMemoryPayActivity").withString("scriptId", scriptId).navigation()
    }

    /** The role background setting: the role's default background and the user's own one. */
    fun jumpToScriptBgSetting(scriptId: String?, scriptUserInfoBean: ScriptUserInfoBean?, scriptBean: ScriptBean?) {
        build("/app/ScriptBgSettingActivity").withString("scriptId", scriptId)
            .withString("defaultBackground", scriptBean?.img_url)
            .withString("userBgPath", scriptUserInfoBean?.userBg).navigation()
    }

    /**
     * The pay sheet for a package. With a pay way already chosen (the memory screens) the sheet
     * pays at once without showing itself; without one it shows the pay ways.
     */
    fun jumpToPayPop(packageId: String?, hideWechatPay: Boolean, payTypeBean: PayTypeBean?, scriptId: String?) {
        build("/app/PayPopActivity").withParcelable("payPackageBean", MemberPackageBean(id = packageId, price = offeredPrices[packageId]))
            .withBoolean("hideWechatPay", hideWechatPay).withBoolean("showPayView", payTypeBean == null)
            .withParcelable("payTypeBean", payTypeBean).withString("scriptId", scriptId).navigation()
    }

    fun jumpToPay(packageId: String?, hideWechatPay: Boolean, payTypeBean: PayTypeBean?) =
        jumpToPayPop(packageId, hideWechatPay, payTypeBean, null)

    /** The save step of a new role, after its image was chosen. */
    fun openScriptSave(scriptSaveModel: ScriptSaveModel?) {
        build("/app/ScriptCreateActivity").withParcelable("scriptSaveModel", scriptSaveModel).navigation()
    }

    fun openImagePreview(uri: Uri?, url: String?) {
        build("/app/ImagePreviewActivity").withParcelable("uri", uri).withString("url", url).navigation()
    }

    /**
     * The special (night) mode's rules, from the night-mode dialog and the chat's tip bubbles;
     * [isClose] when shown as the mode is left.
     */
    fun showSpecialModeTips(tips: String, isClose: Boolean = false) {
        build(SPECIAL_MODE_TIPS).withString("tips", tips).withBoolean("isClose", isClose).navigation()
    }

    /** The role's own page, from the button beside the chat input ([isMember]: the night chat). */
    fun jumpToScriptPage(scriptId: String?, isMember: Boolean) {
        build(SCRIPT_PAGE).withString("scriptId", scriptId).withBoolean("isMember", isMember).navigation()
    }

    fun toScriptDetail(scriptId: String?, imgUrl: String?) {
        build("/app/ScriptDetailActivity").withString("scriptId", scriptId).withString("imgUrl", imgUrl).navigation()
    }

    fun jumpToIntimacyStage(scriptId: String?, intimacyStageBean: IntimacyStageBean?) {
        build("/app/IntimacyStageActivity").withString("scriptId", scriptId)
            .withParcelable("intimacyStageBean", intimacyStageBean).navigation()
    }

    fun jumpToGiftWall(scriptId: String?, scriptBean: ScriptBean?) {
        buildForScript("/app/GiftWallActivity", scriptId, scriptBean).navigation()
    }

    fun jumpToGiftSend(giftBean: GiftBean?) {
        build("/app/GiftSendActivity").withParcelable("giftBean", giftBean).navigation()
    }
}
