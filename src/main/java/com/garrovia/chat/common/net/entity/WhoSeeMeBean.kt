package com.garrovia.chat.common.net.entity

/**
 * age is a String here, and profile and decoration may be null, so callers must handle both.
 */
data class WhoSeeMeBean(
    val userId: String, //用户id
    val avatar: String,//头像
    val nickname: String, //昵称
    val age: String, //年龄
    val sex: Int, //性别：0女，1男
    val profile: String?, //自我介绍
    val times: Int, //查看次数
    val updateTime: String, //时间
    val isVip: Boolean,//是否VIP
    val decoration: DecorationBean?  //装扮信息
)
