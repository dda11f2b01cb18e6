package com.garrovia.chat.common.net.entity

/**
 * Server-supplied app configuration; integer switches use 0 for off and 1 for on, and the two
 * list-like fields may be null.
 */
data class AppConfigBean 
constructor(
    val androidShowRecreation: Int,
    val switchBuriedPoint: Int,
    val unreadMessagesSeconds: Long, //未读消息保留时间
    val deleteMessagesSeconds: Long, //删除聊天记录时间
    var delete1v1MsgSecond:Long, //单聊切换聊天对象，未读消息定时删除时间
    val amode: Int,
    val consumeRankListSwitch:Int, //超级推荐时，是否显示排行榜按钮:0未显示 1显示
    val assetLogTimeType: List<AssetLogTimeType>?,
    val zegoTimeoutDuration:Int, //即构视频聊天超时时长
    val withdrawalWay: WithdrawalWay?,
    //融云配置
    var IMIsYiDun:Int, // 	是否是智能易盾:0否 1是  0：屏蔽词屏蔽 1：易盾  2:融云自带的
    val femaleFastMatchShow:Int, //快速聊天是否开启
    val unreadFateMessagesSeconds:Long, //缘分未读消息保留时间
    val deleteFateMessagesSeconds:Long, //缘分聊天记录时间
    val imStatusRefreshTime:Int, //im上线后获取在线状态间隔秒
    val imLimitCount: Int,//未开通vip消息发送条数
    //屏蔽词配置
    var wordMustNeedPic:Int, //发图才能进聊天室的屏蔽词
    var disableWomanReg:Int, //所有屏蔽词都不能进聊天室的屏蔽词
    var disableManBind: Int,
    var showYoungerDialog:Int //显示防沉迷系统弹窗：0否1是
) {

   // Only the exact value 1 counts as enabled; 0 or any other value returns false.
   fun isFemaleFastMatchShow():Boolean{
       return femaleFastMatchShow == 1
   }

}
