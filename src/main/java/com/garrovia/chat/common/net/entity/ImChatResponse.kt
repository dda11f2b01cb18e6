/*
 * Holds what a chat screen needs about a conversation partner: block status, chat permission and
 * prices, call switches, verification, intimacy display, daily expressions, common phrases,
 * profile and decorations.
 */
package com.garrovia.chat.common.net.entity

/**
 * Every field is a constructor property, so equals, hashCode and copy cover all of them. Only
 * isOnline has a default (0), so it is the only field callers may omit. Nullable fields may be
 * absent, while uid, nickname, avatar and photos must be present. Most fields are var and can be
 * changed after construction.
 */
data class ImChatResponse(
    var meBlackTargetUser: Int,//我已拉黑对方
    var targetUserBlackMe: Int,//对方已拉黑我
    var isAllowChat: Int,//对方是否允许聊天
    var messageChargePrice: Int,//聊天消息单价
    var isEnableVideoCall: Int,//视频通话开关
    var isEnableVoiceCall: Int,//语音聊天开关
    var voiceCallPrice: Int,//语音聊天价格
    var userInfoRewardTitle: String?,//打赏标题
    var userInfoRewardText: String?,//打赏文本
    var subDetailInfo: String?,
    var detailInfo: String?,
    var sign: String?,
    var realVerify: Int,//真人验证
    var avatarVerify: Int,//头像验证
    var intimacyDegree: String?,//亲密度数值
    var intimacyTip: String?,//亲密度描述
    var degreeIcon: String?,//亲密度对应icon
    var degreeImInput: String?,//亲密度对应的输入框文案
    var manChatDailyExpression: List<String>?,//每日聊天表情
    var hasSendChatDailyExpression: Int,//是否已发送每日聊天表情
    var commonWords: List<TopicP2PFemaleBean>?,//常用语列表
    val uid: String,
    var nickname: String,
    val avatar: String,
    val videoCardDesc: String?,
    val recommendTitle: String?,
    val recommendIconType: Int,
    val imIncomeRuleList: List<String>?,
    val heartBeatStatus: Int,
    val decoration: DecorationBean?,
    val myDecoration:DecorationBean?,
    var remark: String?,
    var photos: List<String>,
    var isOnline: Int = 0,
)
