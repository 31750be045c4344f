/*
 * Holds the string keys that name app events, so that the code sending an event and the code
 * reacting to it agree on the same value. Each key's value equals its property name. The
 * properties are var, so any code can reassign a key while the app runs. A sender and a receiver
 * then match only if both read the key after the change.
 */
package app.event

object EventKeys {
    /** 刷新会员相关操作 */
    var refresh_member_action = "refresh_member_action"

    /** 登录完成 */
    var login_success = "login_success"

    /** 刷新钻石 */
    var diamond_refresh = "diamond_refresh"

    /** 剧本刷新 */
    var script_refresh = "script_refresh"

    /** 暗黑模式刷新 */
    var dark_mode_refresh = "dark_mode_refresh"

    /** 半屏模式刷新 */
    var half_screen_mode_refresh = "half_screen_mode_refresh"

    /** 显示夜间模式弹窗 */
    var night_mode_pop_show = "night_mode_pop_show"

    /** 退出夜间模式 */
    var night_mode_exit = "night_mode_exit"

    // 我的剧本刷新
    var script_my_refresh = "script_my_refresh"

    // 接口地址刷新
    var base_url_refresh = "base_url_refresh"

    // 支付销毁
    var pay_destroy = "pay_destroy"

    // 剧本用户信息刷新
    var script_user_info_refresh = "script_user_info_refresh"

    // 剧本消息撤回
    var script_msg_revoke = "script_msg_revoke"

    // 剧本消息重建
    var script_msg_rebuild = "script_msg_rebuild"

    // 微信支付提示
    var pay_wechat_tip = "pay_wechat_tip"

    // 记忆充值刷新
    var memory_pay_refresh = "memory_pay_refresh"

    // 显示充值弹窗
    var pay_coin_pop_show = "pay_coin_pop_show"

    // 剧本消息重写
    var script_msg_rewrite = "script_msg_rewrite"

    // 剧本消息发送
    var script_msg_send = "script_msg_send"

    /**
     * These three keys have no description; the events they name follow only from their values.
     */
    var gift_wall_open = "gift_wall_open"
    var gift_send_success = "gift_send_success"

    var double_card_refresh = "double_card_refresh"

    // 剧本点赞刷新
    var script_script_like_refresh = "script_script_like_refresh"

    // 草稿保存成功
    var script_draft_save_success = "script_draft_save_success"

    // 剧本保存成功
    var script_save_success = "script_save_success"

    // 剧本图片创建刷新
    var script_img_create_refresh = "script_img_create_refresh"
}
