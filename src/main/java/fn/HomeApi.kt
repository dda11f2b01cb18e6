package fn

import com.garrovia.chat.common.net.entity.CityInfoBean
import com.garrovia.chat.common.net.entity.FriendsFollowFansBean
import com.garrovia.chat.common.net.entity.HomeFilterBean
import com.garrovia.chat.common.net.entity.HomeInfoBean
import com.garrovia.chat.common.net.entity.HomeListBean
import com.garrovia.chat.common.net.entity.HomePageBean
import com.garrovia.chat.common.net.entity.MatchSwitchBean
import com.garrovia.chat.common.net.entity.PageBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The home page's calls: header, user lists, filter and match switch. */
interface HomeApi {
    // 家乡信息（是否提示设置家乡）
    @GET("/home/cityInfo")
    suspend fun getCityInfo(): CityInfoBean

    // 首页信息：推荐位、钻石任务、资料提示、列表tab
    @GET("/home/info")
    suspend fun getHomeInfo(): HomeInfoBean

    // 首页用户列表，按tab类型分页
    @GET("/home/list")
    suspend fun getHomeList(@Query("type") type: Int, @Query("lastId") lastId: Int): HomePageBean<HomeListBean>

    // 速配开关
    @POST("/home/matchMale")
    suspend fun matchMale(@Query("sex") sex: Int, @Query("canSkipCallBackCall") canSkipCallBackCall: Boolean): MatchSwitchBean

    // 首页筛选条件
    @GET("/home/filter")
    suspend fun getHomeFilter(): HomeFilterBean

    // 保存首页筛选条件
    @POST("/home/setFilter")
    suspend fun setHomeFilter(@Body request: HomeFilterBean): Any

    // 好友(3)/关注(1)/粉丝(2)列表
    @GET("/user/relationList")
    suspend fun relationList(@Query("type") type: Int, @Query("lastId") lastId: Int): PageBean<FriendsFollowFansBean>

    // 关注
    @POST("/user/follow")
    suspend fun follow(@Query("userId") userId: String): Any

    // 取消关注
    @POST("/user/cancelFollow")
    suspend fun cancelFollow(@Query("userId") userId: String): Any
}
