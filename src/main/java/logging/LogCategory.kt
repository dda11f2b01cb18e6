package logging

/**
 * 业务类型枚举
 *
 */
enum class LogCategory(val value: Int) {
    /** 活动 */
    activity(2),
    /** 网络 */
    network(3),
    /** 登录 */
    login(4),
    /** 用户 */
    user(5),
    /** 送礼 */
    gift(6),
    /** 通话 */
    call(7),
    /** 聊天 */
    chat(8),
    /** 房间 */
    room(9),
    /** 充值 */
    recharge(10),
    /** WS连接 */
    socket(11);
}
