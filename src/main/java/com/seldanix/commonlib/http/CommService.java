/*
 * Retrofit definitions for common POST endpoints. Each takes the authorization token as a header
 * and emits the raw reply body as a String, which BaseObserver then parses as JSON. Form-encoded
 * calls send named fields and Body calls send a prepared RequestBody. QueryMap calls put their map
 * entries into the URL query string, not the body.
 */
package com.seldanix.commonlib.http;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Description：常用
 */
public interface CommService {

    @POST("userInfo/queryUserFriend")
    Observable<String> getContactList(@Header("authorization") String authorization);

    @POST("activity/insertUserActivityComplain")
    Observable<String> activityComplain(@Header("authorization") String authorization, @Body RequestBody requestBody);

    @POST("userInfo/queryCrowdComplainType")
    Observable<String> getComplaintReason(@Header("authorization") String authorization);

    @FormUrlEncoded
    @POST("userInfo/getUsetInfoByNailNo")
    Observable<String> getUsetInfoByNailNo(@Header("authorization") String authorization, @Field("value") String value);

    @FormUrlEncoded
    @POST("userInfo/queryUserCrowd")
    Observable<String> getTeamToggle(@Header("authorization") String authorization, @Field("crowdkey") String serviceId);


    @FormUrlEncoded
    @POST("userInfo/updateUserCrowdByState")
    Observable<String> updateTeamStatus(@Header("authorization") String authorization, @Field("crowdkey") String serviceId, @Field("state") int status);


    @POST("userInfo/insertUserCrowdComplain")
    Observable<String> submitTeamCompliant(@Header("authorization") String authorization, @QueryMap Map<String, String> map);

    @POST("userInfo/insertUserCollect")
    Observable<String> submitUserCollect(@Header("authorization") String authorization, @QueryMap Map<String, Object> map);

}
