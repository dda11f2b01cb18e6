/*
 * One constant per screen a diamond purchase starts from; each carries the fixed string for that
 * screen, and UNKNOWN_GO covers starts from anywhere else.
 */
package com.garrovia.chat.common.net.entity

/** The screen a diamond purchase starts from; [frontPage] is sent to the server with the request. */
enum class BuyDiamondViewFrontPage(val frontPage: String) {
    UNKNOWN_GO("unknown_go"),
    WALLET_GO("wallet_go"),
    MINE_ICON_GO("mine_icon_go"),
    DYNAMIC_GO("dynamic_go"),
    P2P_CHAT_GO("p2p_chat_go"),
    VIDEO_CHAT_GO("video_chat_go"),
    CALL_RECORDS_GO("call_records_go"),
    USER_DETAIL_GO("user_detail_go")
}
