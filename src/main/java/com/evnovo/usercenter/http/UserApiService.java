/*
 * Declares the Retrofit calls behind the user profile and message centre: reading and updating the
 * profile, collect and praise counts, the system message list and its read marks, the collected
 * recipe list, unread message counts, reading and updating the push setting, feedback, the FAQ
 * list, a share-device notice and a silent refresh. Results come wrapped either in GeneralResponse
 * or in HttpResult depending on the call, so callers must unwrap each with the matching type. Each
 * method returns a cold RxJava Observable, so no request is sent until it is subscribed.
 */
package com.evnovo.usercenter.http;

import com.evnovo.usercenter.bean.CollectAndAdmire;
import com.evnovo.usercenter.bean.CountUnReadMsg;
import com.evnovo.usercenter.bean.NotifyState;
import com.evnovo.usercenter.bean.ProblemParentInfo;
import com.evnovo.usercenter.bean.SuggestionInfo;
import com.evnovo.usercenter.bean.SysMsgRead;
import com.evnovo.usercenter.bean.SystemMsgInfo;
import com.evnovo.usercenter.bean.XiMiSilent;
import com.evnovo.usercenter.http.response.GeneralResponse;

import io.reactivex.Observable;

import java.util.ArrayList;

import evnevia.core.bean.Recipe;
import evnevia.core.bean.UserInfo;
import evnevia.core.http.HttpResult;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserApiService {
    /**
     * 获取用户信息
     */
    @GET("/zwz-user/api/user/info")
    Observable<GeneralResponse<UserInfo>> getUserInfo();

    /**
     * 完善用户信息
     */
    @POST("/zwz-user/api/user/profile/update")
    Observable<GeneralResponse<UserInfo>> updateUserInfo(@Body UserInfo userInfo);

    /**
     * 获取收藏数和被赞数
     * /zwz-app/api/user/content/collectAndAdmireCount
     */
    @GET("/zwz-app/api/user/content/collectAndAdmireCount")
    Observable<HttpResult<CollectAndAdmire>> collectAndAdmireCount();


    /**
     * 获取系统消息列表
     */
    @GET("/zwz-system/api/sysMsg/listByUserId")
    Observable<GeneralResponse<ArrayList<SystemMsgInfo>>> getSystemMsg(@Query("limit") int pageNo, @Query("offset") int pageSize);

    /**
     * 新增系统消息已读记录
     */
    @POST("/zwz-system/api/sysMsg/sysMsgRead/add")
    Observable<HttpResult<Object>> addSysMsgRead(@Body SysMsgRead msgRead);

    /**
     * 我的收藏
     */
    @GET("/zwz-app/api/recipe/collection/mine/list")
    Observable<GeneralResponse<ArrayList<Recipe>>> getStoreList(@Query("pageNo") int pageNo,
                                                                @Query("pageSize") int pageSize);

    /**
     * 我的消息
     */
    @GET("/zwz-system/api/message/center/count")
    Observable<HttpResult<CountUnReadMsg>> getCountUnReadMsg();

    /**
     * 获取推送开关状态
     */
    @GET("/zwz-system/api/userMsgPushSetting/detail")
    Observable<HttpResult<NotifyState>> getNotifyState();

    /**
     * 修改推送开关状态
     */
    @POST("/zwz-system/api/userMsgPushSetting/update")
    Observable<HttpResult<NotifyState>> notifyStateUpdate(@Body NotifyState notifyState);

    /**
     * 添加意见与反馈
     */
    @POST("/zwz-system/api/suggestion/add")
    Observable<HttpResult<Object>> suggestion(@Body SuggestionInfo suggestionInfo);

    /**
     * 获取FAQ列表数据
     */
    @GET("/zwz-system/api/faq/list")
    Observable<GeneralResponse<ArrayList<ProblemParentInfo>>> getProblemList();

    /**
     * 分享设备成功通知后台
     */
    @FormUrlEncoded
    @POST("zwz-msgpush/api/msgPush/addShareDeviceMsgPush")
    Observable<HttpResult<Object>> shareDevice(@Field("mobile") String mobile, @Field("model") String model, @Field("deviceNo") String deviceNo);

    /**
     * A GET with no parameters whose result comes in an HttpResult holding an XiMiSilent.
     */
    @GET("/zwz-user/api/user/mi/silentRefresh")
    Observable<HttpResult<XiMiSilent>> silentRefresh();
}
