/*
 * Holds one reward popup entry, exposing its 0/1 verification ints as booleans and building a call
 * request for the rewarded user.
 */
package com.garrovia.chat.common.net.entity

data class RewardBean(
    val tip: String,
    val title: String,
    val icon: String,
    val diamondText: String,
    val avatar: String,
    val userId: String,
    val amountText: String,
    val amountTextDesc: String,
    val button: String,
    val nickname: String,
    val subTitle: String,
    val extInfo: String,
    val realVerify: Int, // 0 false 1 true
    val avatarVerify: Int, // 0 false 1 true
){

    /**
     * Only 1 counts as verified, so any other value such as 2 gives false.
     */
    fun avatarVerify(): Boolean = avatarVerify == 1

    fun realVerify(): Boolean = realVerify == 1

    /**
     * Uses fixed values for voice_or_video (1), roomCode and CAnswerAge (empty), and the source
     * type. isCamera becomes isMute.
     */
    fun getCallBean(isCamera: Boolean = true): AudioVideoCallBean {
        return AudioVideoCallBean(
            voice_or_video = 1,
            uid = userId,
            roomCode = "",
            avatar = avatar,
            userNick = nickname,
            isMute = isCamera,
            sourceType = TTCallSourceType.fateRecommendPop,
            CAnswerAge = ""
        )
    }
}
