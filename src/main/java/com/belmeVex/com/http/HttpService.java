/*
 * Declares the REST endpoints as a Retrofit interface: each method maps one HTTP call to an RxJava
 * Observable, except the file download, which returns a Call. A prepared RequestBody is sent as
 * given, while a Map or model object is serialized by the Gson converter. Paths begin with a
 * slash, so Retrofit resolves them from the root of the base URL, which HttpManager sets to the
 * main API address. Several endpoints are declared twice, with different result models or body
 * types.
 */
package com.belmeVex.com.http;

import com.belmeVex.com.mvp.model.Base;
import com.belmeVex.com.mvp.model.CheckBean;
import com.belmeVex.com.mvp.model.CheckModel;
import com.belmeVex.com.mvp.model.DeviceListModel;
import com.belmeVex.com.mvp.model.FeedRecordBean;
import com.belmeVex.com.mvp.model.Friend;
import com.belmeVex.com.mvp.model.LoginBean;
import com.belmeVex.com.mvp.model.LoginsBean;
import com.belmeVex.com.mvp.model.OtaCheckModel;
import com.belmeVex.com.mvp.model.OwnedDeviceListModel;
import com.belmeVex.com.mvp.model.ReceptionBean;
import com.belmeVex.com.mvp.model.SearchUserModel;
import com.belmeVex.com.mvp.model.ShareDeviceModel;
import com.belmeVex.com.mvp.model.ShareForm;
import com.belmeVex.com.mvp.model.SignUpBean;
import com.belmeVex.com.mvp.model.SignUpCodeBean;
import com.belmeVex.com.mvp.model.UnbindModel;
import com.belmeVex.com.mvp.model.VamAIProBean;
import com.belmeVex.com.mvp.model.VamAIReceptionBean;
import com.belmeVex.com.mvp.model.VamAIShareBean;
import com.belmeVex.com.mvp.model.VamAllReceptionsBean;
import com.belmeVex.com.mvp.model.WakeUpModel;
import com.belmeVex.com.mvp.model.WeekModel;
import com.belmeVex.com.mvp.model.YearModel;
import com.belmeVex.com.mvp.model.meijiadevice.CheckWithShareModel;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface HttpService {

    /**
     * Wrapping the result in Response exposes the HTTP status and headers. With the RxJava2
     * adapter, a non-2xx reply is emitted as a Response rather than raised as an HttpException
     * error, unlike the methods returning a plain Observable<T>.
     */
    @PUT("/authorized/modifyPwd")
    Observable<Response<LoginBean>> changePwd(@Body RequestBody body);

    @PUT("/authorized/forgetPwd")
    Observable<Base> commitNewPwd(@Body RequestBody body);

    @POST("/authorized/register")
    Observable<SignUpBean> signUp(@Body RequestBody body);

    @POST("/authorized/login")
    Observable<Response<LoginBean>> login(@Body RequestBody body);

    @GET("/authorized/code")
    Observable<SignUpCodeBean> getSignUpCode(@Query("account") String account, @Query("area") String area, @Query("vendor") String vendor);

    @POST("/authorized/checkCode")
    Observable<SignUpCodeBean> comfirmCode(@Body RequestBody body);

    @POST("/authorized/cancel/{mid}")
    Observable<Base> logoff(@Path("mid") String mid);

    @PUT("/account/headportrait")
    Observable<LoginBean> updateUserHeader(@Body RequestBody body);

    @PUT("/account/update")
    Observable<LoginBean> updateUserName(@Body RequestBody body);

    @GET("/device/showlist/{mid}")
    Observable<DeviceListModel> showDeviceList(@Path("mid") String mac);

    @GET("/device/showlist/{mid}")
    Observable<OwnedDeviceListModel> getAllOwnedDevices(@Path("mid") String mac);

    @GET("/devices/getDevicesWithShare")
    Observable<CheckWithShareModel> checkAll(@Query("type") String type, @Query("mid") String mac);

    @GET("/devices/check/{mid}")
    Observable<CheckModel> check(@Path("mid") String mac);

    @POST("/devices/delbind")
    Observable<UnbindModel> unbind(@Body RequestBody unbindForm);

    /**
     * Differs from unbind above in both verb and path prefix: DELETE to /device/delbind rather
     * than POST to /devices/delbind.
     */
    @HTTP(method = "DELETE", path = "/device/delbind", hasBody = true)
    Observable<Base> unpair(@Body RequestBody unbindForm);

    @POST("/devices/recshare")
    Observable<ReceptionBean> getReceptions(@Body RequestBody wakeUpForm);

    @POST("/interact/add")
    Observable<Base> addFoot(@Body RequestBody requestBody);


    /**
     * Gson serializes the map into a JSON object with one key per entry.
     */
    @POST("/ota/check")
    Observable<OtaCheckModel> checkOta(@Body Map<String, Object> map);

    /**
     * When created through HttpManager, this goes to the main API base like every other method
     * here, not to ApiConfig's imess port, because only the path changes.
     */
    @POST("/imess/getDeviceInfo")
    Observable<WakeUpModel> wakeUp(@Body RequestBody socketForm);

    @POST("/device/binding")
    Observable<Base> bindDevice(@Body RequestBody bindForm);

    @HTTP(method = "DELETE", path = "/device/delfriends", hasBody = true)
    Observable<Base> deleteShare(@Body RequestBody nickForm);

    /**
     * Overloaded with the later searchUser(Map), and the compiler picks by argument type: a
     * RequestBody goes to /device/search and a Map to /api/share/search.
     */
    @POST("/device/search")
    Observable<LoginsBean> searchUser(@Body RequestBody searchForm);

    @POST("/devices/share")
    Observable<LoginsBean> getShares(@Body RequestBody shareInfoForm);

    @POST("/device/addfriends")
    Observable<Base> share(@Body RequestBody shareInfoForm);

    @GET
    @Streaming
    Call<ResponseBody> down(@Url String fileUrl);

    @POST("/account/feedback")
    Observable<Base> sendFb(@Body RequestBody body);

    @POST("/api/share/setting")
    Observable<Base> settingShare(@Body ShareForm form);

    @POST("/api/share/setting/v2")
    Observable<Base> settingShareV2(@Body ShareForm form);

    @POST("/api/share/addfriends")
    Observable<Base> addShareFriend(@Body Friend friend);

    @POST("/api/share/list")
    Observable<ShareDeviceModel> getSentShareList(@Body Map<String, Object> map);

    @POST("/api/share/list/v2")
    Observable<ShareDeviceModel> getSentShareListV2(@Body Map<String, Object> map);

    @POST("/api/share/recList")
    Observable<ShareDeviceModel> getReceiveShareList(@Body Map<String, Object> map);

    @POST("/api/share/recList/v2")
    Observable<ShareDeviceModel> getReceiveShareListV2(@Body Map<String, Object> map);

    @POST("/api/share/confirm")
    Observable<Base> confirmShare(@Body Map<String, Object> map);

    @POST("/api/share/remark")
    Observable<Base> updateShareRemark(@Body ShareForm form);

    // Retrofit 的 @DELETE 不允许携带 @Body，需通过 @HTTP 声明 hasBody
    @HTTP(method = "DELETE", path = "/api/share/delfriends", hasBody = true)
    Observable<Base> deleteShareFriend(@Body ShareForm form);

    /**
     * This method and deleteReceivedShare post to the same path. Here Gson serializes a ShareForm,
     * while the other sends a prepared body.
     */
    @POST("/api/share/recDel")
    Observable<Base> deleteReceiveShare(@Body ShareForm form);

    @POST("/api/share/recDel")
    Observable<Base> deleteReceivedShare(@Body RequestBody requestBody);

    @POST("/api/share/search")
    Observable<SearchUserModel> searchUser(@Body Map<String, Object> map);

    @POST("/api/device/recshare")
    Observable<VamAIReceptionBean> getVamAiProReceptions(@Body RequestBody requestBody);

    @POST("/api/device/updRecFriend")
    Observable<Base> modifyReceptionFriendNick(@Body RequestBody requestBody);

    @POST("/api/device/myshare")
    Observable<VamAIShareBean> getVamAiProShare(@Body RequestBody requestBody);

    @HTTP(method = "DELETE", path = "/api/device/unbind", hasBody = true)
    Observable<Base> unbindVamAiProDevice(@Body RequestBody requestBody);

    /**
     * The reply is parsed into the generic CheckBean parameterized with VamAIProBean.DataBean, a
     * type Gson resolves from the method's return type.
     */
    @GET("/api/device/getMyBindDevice")
    Observable<CheckBean<VamAIProBean.DataBean>> getBindVamAiProDevice(@Query("mid") String mac);

    @POST("/api/device/binding")
    Observable<VamAIProBean> bindVamAiProDevice(@Body RequestBody requestBody);

    @POST("/api/device/editFriend")
    Observable<Base> modifyVamAiProFriendNickName(@Body RequestBody requestBody);

    @GET("/api/device/shareByFriends")
    Observable<VamAllReceptionsBean> getAllReceptions(@Query("mid") String mac);

    @POST("/interact/list")
    Observable<FeedRecordBean> getFeedRecords(@Body RequestBody requestBody);

    /**
     * Same endpoint as getWeekRecent7DaysData; the two differ only in whether Gson parses the
     * reply as YearModel or WeekModel.
     */
    @GET("/interact/date/{mid}")
    Observable<YearModel> getWeekData(@Path("mid") String mid);

    @GET("/interact/date/{mid}")
    Observable<WeekModel> getWeekRecent7DaysData(@Path("mid") String mid);

    @GET("/interact/month/{mid}")
    Observable<YearModel> getYearData(@Path("mid") String mid);

    /**
     * The record id is substituted into the URL path, and the method takes no body argument.
     */
    @HTTP(method = "DELETE", path = "/interact/del/{id}", hasBody = true)
    Observable<Base> deleteRecord(@Path("id") String id);
}
