/*
 * Declares the HTTP endpoints the app calls, as a Retrofit interface whose methods Retrofit turns
 * into requests against a base URL set where the Retrofit instance is built. Most methods return
 * an RxJava Observable<String> carrying the raw response body, so the JSON is parsed by the
 * caller. Endpoints that need a signed-in user take the token as an "authorization" header on each
 * call, and no state is kept here. downloadStream instead returns a Call<ResponseBody> marked
 * @Streaming, so a large file is read from the stream rather than buffered whole in memory.
 */
package com.seldanix.finger.api;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {
    //登陆密码验证码登陆
    @FormUrlEncoded
    @POST("login")
    Observable<String> loginByVerificationCode(@Field("phone") String phone, @Field("code") String code);

    //登陆密码密码登陆
    @FormUrlEncoded
    @POST("login")
    Observable<String> loginByPassword(@Field("phone") String phone, @Field("password") String password);

    //退出登录
    @POST("loginOut")
    Observable<String> loginOut(@Header("authorization") String authorization);

    //修改密码
    @FormUrlEncoded
    @POST("revisePwd")
    Observable<String> alertPassword(@Field("phone") String phone, @Field("pastPassword") String pastPassword, @Field("newPassword") String newPassword);

    //发送验证码
    @FormUrlEncoded
    @POST("sendSmsCode")
    Observable<String> getVerfityCode(@Field("phone") String phone);

    //校验验证码
    @FormUrlEncoded
    @POST("checkSmsCode")
    Observable<String> verifyCode(@Field("phone") String phone, @Field("code") String code);

    //注册
    @FormUrlEncoded
    @POST("register")
    Observable<String> register(@Field("phone") String phone, @Field("password") String password, @Field("userInfoPassword") String userInfoPassword, @Field("code") String userCode);

    //忘记支付密码
    @FormUrlEncoded
    @POST("retrievePwd")
    Observable<String> retrievePwd(@Field("phone") String phone, @Field("password") String password, @Field("code") String code);

    //创建商家用户
    @FormUrlEncoded
    @POST("mch/createTuserCheckOrder")
    Observable<String> createMerchant(@Header("authorization") String authorization, @Field("mchId") String mchId, @Field("totalAmount") String totalAmount);


    //创建商户入驻
    @POST("mch/addTmchJoin")
    Observable<String> addStore(@QueryMap Map<String, String> param);

    //下载文件
    @GET
    @Streaming
    Call<ResponseBody> downloadStream(@Url String fileUrl);

    //获取商家列表
    @FormUrlEncoded
    @POST("mch/selectList")
    Observable<String> getMerchantList(@Field("pageNo") String pageNo, @Field("pageSize") String pageSize, @Field("latitude") String latitude, @Field("longitude") String longitude);

    //首页搜索商家列表
    @POST("mch/selectList")
    Observable<String> getMerchantList(@QueryMap Map<String, String> param);

    //获取商家类别
    @FormUrlEncoded
    @POST("mch/queryTmchCategory")
    Observable<String> getMerchantCate(@Field("pId") String id);

    //获取APP封面广告图
    @FormUrlEncoded
    @POST("other/queryAppAdImg")
    Observable<String> getAppAdImg(@Field("token") String type);

    //商家详细
    @FormUrlEncoded
    @POST("mch/queryTmchById")
    Observable<String> getMerchantDetail(@Field("mchId") String mchId);

    //获取商家的评价标签
    @POST
    Observable<String> getCommentLabel(@Header("authorization") String token, @Url String url, @Body RequestBody body);

    //提交评论
    @POST
    Observable<String> submitMerchantComment(@Header("authorization") String token, @Url String url, @Body RequestBody body);

    //获取Banner
    @POST("other/queryTbanner")
    Observable<String> getBanner(@QueryMap HashMap<String, String> map);

    //获取优惠券详情
    @FormUrlEncoded
    @POST("activity/querySonActivity")
    Observable<String> getCouponDetail(@Field("activityId") String activityId);


    //修改头像昵称
    @FormUrlEncoded
    @POST("userInfo/reviseHeadAndNickName")
    Observable<String> submitUserInfo(@Field("phone") String phone, @Field("headPronImg") String headPronImg, @Field("nickname") String nickname, @Field("nailNo") String nailNo);

    //修改头像
    @FormUrlEncoded
    @POST("userInfo/reviseHeadImg")
    Observable<String> updateUserHead(@Header("authorization") String authorization, @Field("headPronImg") String headPronImg);

    //修改用户筛选权限
    @FormUrlEncoded
    @POST("userInfo/reviseUserFeeState")
    Observable<String> updateUserFeeState(@Header("authorization") String authorization, @Field("feeState") String feeState);

    //修改用户昵称
    @FormUrlEncoded
    @POST("userInfo/reviseNickname")
    Observable<String> updateUserNick(@Header("authorization") String authorization, @Field("nickname") String nickname);

    //修改用户个性签名
    @FormUrlEncoded
    @POST("userInfo/reviseUserExplain")
    Observable<String> updateUserSign(@Header("authorization") String authorization, @Field("userExplain") String nickname);

    //修改用户性别
    @FormUrlEncoded
    @POST("userInfo/reviseSex")
    Observable<String> updateGender(@Header("authorization") String authorization, @Field("sex") int type);

    //修改用户生日
    @FormUrlEncoded
    @POST("userInfo/reviseUserBirthday")
    Observable<String> updateBirthday(@Header("authorization") String authorization, @Field("birthday") String birthday);

    //修改联系人昵称备注
    @FormUrlEncoded
    @POST("userInfo/reviseUserFriendByNicknameNote")
    Observable<String> updateFriendsNick(@Header("authorization") String authorization, @Field("userInfoId") String friendId, @Field("nicknameNote") String note);

    //修改用户地址
    @FormUrlEncoded
    @POST("userInfo/reviseDistrict")
    Observable<String> updateUserAddress(@Header("authorization") String authorization, @Field("province") String province, @Field("city") String city, @Field("area") String area);

    //修改个人资料背景图
    @FormUrlEncoded
    @POST("userInfo/reviseUserBannerImg")
    Observable<String> reviseUserBannerImg(@Header("authorization") String authorization, @Field("bannerImg") String bannerImg);

    //获取用户资产奖励等
    @POST("userInfo/getUserInfo")
    Observable<String> getUserInfo(@Header("authorization") String authorization);

    //获取会员用户信息
    @POST("user/queryUserMemberInfo")
    Observable<String> getVIPUserInfo(@Header("authorization") String authorization);

    //获取用户免费弹窗信息
    @POST("user/userFreePop")
    Observable<String> getUserFee(@Header("authorization") String authorization);

    //获取用户资产包
    @POST("user/queryAssetPack")
    Observable<String> getUserAsset(@Header("authorization") String authorization);

    //获取用户白天黑夜星币
    @POST("user/queryUserDetailByGold")
    Observable<String> getUserGold(@Header("authorization") String authorization);

    //获取用户轨迹白天黑夜星币
    @FormUrlEncoded
    @POST("user/queryUserGoldStream")
    Observable<String> getUserGoldList(@Header("authorization") String authorization, @Field("pageNo") String pageNo, @Field("pageSize") String pageSize, @Field("state") String state);

    //获取详情店铺
    @FormUrlEncoded
    @POST("user/queryClientRelationByMch")
    Observable<String> getMineShop(@Header("authorization") String authorization, @Field("pageNo") String pageNo, @Field("pageSize") String pageSize);

    //获取直接客户
    @FormUrlEncoded
    @POST("user/queryClientRelation")
    Observable<String> getInviteesNum(@Header("authorization") String authorization, @Field("pageNo") String pageNo, @Field("pageSize") String pageSize);

    //获取地址
    @FormUrlEncoded
    @POST("user/queryUserAddress")
    Observable<String> getUserAddress(@Header("authorization") String authorization, @Field("work") String work);

    //添加地址
    @POST("user/addUserAddress")
    Observable<String> addShipAddress(@Header("authorization") String authorization, @QueryMap Map<String, String> param);

    //设置默认地址
    @POST("user/reviseUserAddress")
    Observable<String> updateShipAddress(@Header("authorization") String authorization, @QueryMap Map<String, String> param);

    //获取银行列表
    @POST("other/queryBank")
    Observable<String> getBankList(@Header("authorization") String authorization);

    //改变星币为零钱
    @FormUrlEncoded
    @POST("user/lucreChangeMoney")
    Observable<String> lucreChangeMoney(@Header("authorization") String authorization, @Field("lucre") String count);

    //我的客户
    @FormUrlEncoded
    @POST("user/queryClientRelationByUserMainId")
    Observable<String> getSuperFansOfChild(@Header("authorization") String authorization, @Field("userMainId") String userMainId, @Field("pageNo") String pageNo, @Field("pageSize") String pageSize);

    //添加银行卡
    @POST("user/addUserBank")
    Observable<String> addUserBank(@Header("authorization") String authorization, @QueryMap Map<String, String> param);

    //提现
    @FormUrlEncoded
    @POST("user/userDraw")
    Observable<String> userReflect(@Header("authorization") String authorization, @Field("money") String price, @Field("userBankId") String bankId);

    //校验支付密码
    @POST("user/checkPayPwd")
    Observable<String> checkPayPassword(@Header("authorization") String authorization, @QueryMap Map<String, String> param);

    //修改支付密码
    @FormUrlEncoded
    @POST("user/revisePayPwd")
    Observable<String> alertPayPassword(@Header("authorization") String authorization, @Field("payPwd") String pastPwd, @Field("newPayPwd") String newPwd);

    //重置支付密码
    @FormUrlEncoded
    @POST("user/resettingPayPwd")
    Observable<String> restPayPassword(@Header("authorization") String authorization, @Field("payPwd") String newPwd);


    //银行类型列表
    @POST("other/queryBankType")
    Observable<String> getBankTypeList(@Header("authorization") String authorization);

    //删除地址
    @FormUrlEncoded
    @POST("user/deleteUserAddress")
    Observable<String> deleteUserAddress(@Header("authorization") String authorization, @Field("userAddressId") String userAddressId);

    //获取用户在各个维度的信息
    @FormUrlEncoded
    @POST("user/queryClientRelationByUser")
    Observable<String> getSuperFans(@Header("authorization") String authorization, @Field("pageNo") String pageNo, @Field("pageSize") String pageSize);

    //形象转换
    @POST("getUserStatust")
    Observable<String> getUserIdentityList(@Header("authorization") String authorization, @QueryMap Map<String, String> param);

    //添加形象
    @FormUrlEncoded
    @POST("addStatust")
    Observable<String> addIdentity(@Header("authorization") String authorization, @Field("headPronImg") String headPronImg, @Field("nickname") String nickname, @Field("password") String password);

    //切换形象
    @FormUrlEncoded
    @POST("changeStatus")
    Observable<String> changeIdentity(@Header("authorization") String authorization, @Field("userInfoId") String userInfoId);

    //修改次形象的属性
    @FormUrlEncoded
    @POST("reviseMesssagePicState")
    Observable<String> showSecondIdentity(@Header("authorization") String authorization, @Field("userInfoId") String userInfoId, @Field("password") String password, @Field("messsagePicState") int messsagePicState);

    //删除会员实现商圈金额
    @FormUrlEncoded
    @POST("user/removeUserBill")
    Observable<String> deleteUserBill(@Header("authorization") String authorization, @Field("userBillId") String userBillId);

    //查看会员实现商圈余额
    @POST("user/queryUserBill")
    Observable<String> getUserBill(@Header("authorization") String authorization, @QueryMap Map<String, String> param);

    //查看会员商圈升级余额转化
    @FormUrlEncoded
    @POST("user/queryUserBillDetail")
    Observable<String> getUserBillDetail(@Header("authorization") String authorization, @Field("userBillId") String userBillId);


    //获取订单列表
    @POST("user/queryTcouponOrderList")
    Observable<String> getOrderList(@Header("authorization") String authorization, @QueryMap Map<String, String> param);

    //获取所有好友信息
    @POST("userInfo/queryUserFriend")
    Observable<String> getContactList(@Header("authorization") String authorization);

    //获取黑名单列表
    @POST("userInfo/queryBlackList")
    Observable<String> getBlackList(@Header("authorization") String authorization);

    //根据昵称号获取好友信息或者企业信息
    @FormUrlEncoded
    @POST("userInfo/getUsetInfoByNailNo")
    Observable<String> getAddFriendInfo(@Header("authorization") String authorization, @Field("value") String nameCode);

    //修改用户位置信息
    @POST("userInfo/updateUserInfoItude")
    Observable<String> updateUserLocation(@Header("authorization") String authorization, @QueryMap Map<String, String> param);

    //获取定位所属地
    @POST("userInfo/queryUserAreaByCity")
    Observable<String> getAreaOfUser(@Header("authorization") String authorization);

    //根据用户昵称号获取用户信息
    @FormUrlEncoded
    @POST("userInfo/getFriendUserInfo")
    Observable<String> getFriendInfo(@Header("authorization") String authorization, @Field("nailNo") String nailNo);

    //添加黑名单
    @FormUrlEncoded
    @POST("userInfo/blacklistFriend")
    Observable<String> moveToBlackList(@Header("authorization") String authorization, @Field("nailNo") String nailNo);

    //移出黑名单
    @FormUrlEncoded
    @POST("userInfo/removeBlacklistFriend")
    Observable<String> removeFromBlackList(@Header("authorization") String authorization, @Field("nailNo") String nailNo);

    //获取附件朋友列表
    @POST("userInfo/queryNearbyUser")
    Observable<String> getPeopleNearBy(@Header("authorization") String authorization, @QueryMap Map<String, String> param);

    //删除好友
    @FormUrlEncoded
    @POST("userInfo/removeFriend")
    Observable<String> deleteFriend(@Header("authorization") String authorization, @Field("nailNo") String nailNo);

    //添加好友
    @POST("userInfo/addFriendByNailNo")
    Observable<String> addFriend(@Header("authorization") String authorization, @QueryMap Map<String, String> param);

    //通过好友申请
    @POST("userInfo/passUserFriend")
    Observable<String> passFriendApply(@Header("authorization") String authorization, @QueryMap Map<String, String> param);

    //提交群组id
    @FormUrlEncoded
    @POST("userInfo/insertUserCrowd")
    Observable<String> submitTeamId(@Header("authorization") String authorization, @Field("crowdkey") String ketId);

    //关注店铺
    @FormUrlEncoded
    @POST("userInfo/insertUserFollow")
    Observable<String> userFollow(@Header("authorization") String authorization, @Field("userInfoId") String userId);

    //取消关注
    @FormUrlEncoded
    @POST("userInfo/deleteUserFollow")
    Observable<String> cancelFollow(@Header("authorization") String authorization, @Field("userInfoId") String userId);

    //获取粉丝关注列表
    @FormUrlEncoded
    @POST("userInfo/queryUserFollow")
    Observable<String> getMyFollowList(@Header("authorization") String authorization, @Field("work") int work, @Field("pageNo") String pageNo, @Field("pageSize") String pageSize);

    //发布动态
    @POST("trends/addTrends")
    Observable<String> realseDynamic(@Header("authorization") String authorization, @QueryMap Map<String, String> param);

    //好友动态信息
    @POST("trends/selectFriendList")
    Observable<String> getFriendDynamic(@Header("authorization") String authorization, @QueryMap Map<String, String> param);

    //获取动态新信息
    @POST("trends/queryTrendsMsg")
    Observable<String> getDynamicNewMsg(@Header("authorization") String authorization);

    //获取动态列表(广场)
    @POST("trends/list")
    Observable<String> getDynamicList(@Header("authorization") String authorization, @QueryMap Map<String, String> param);

    //动态点赞
    @FormUrlEncoded
    @POST("trends/trendsGood")
    Observable<String> likeDynamic(@Header("authorization") String authorization, @Field("trendsId") String trendId);

    //动态点赞用户列表
    @FormUrlEncoded
    @POST("trends/queryTrendsGoodsUserInfo")
    Observable<String> getDynamicLikeUsers(@Header("authorization") String authorization, @Field("trendsId") String trendId, @Field("pageNo") String pageNo, @Field("pageSize") String pageSize);

    //获取动态评论列表
    @FormUrlEncoded
    @POST("trends/queryTrendsComment")
    Observable<String> getDynamicComm(@Header("authorization") String authorization, @Field("trendsId") String trendId, @Field("pageNo") String pageNo, @Field("pageSize") String pageSize);

    //获取动态信息列表
    @FormUrlEncoded
    @POST("trends/queryTrendsMsg")
    Observable<String> getUserMsg(@Header("authorization") String authorization, @Field("pageNo") String pageNo, @Field("pageSize") String pageSize);

    //获取用户消息详情
    @FormUrlEncoded
    @POST("user/queryUserMsgDetail")
    Observable<String> getUserMsgDetail(@Header("authorization") String authorization, @Field("userMsgId") String userMsgId);


    //获取未读个人消息数量
    @POST("trends/queryUnreadTrendsMsgCount")
    Observable<String> getUserUnReadCount(@Header("authorization") String authorization);

    //清理动态消息
    @POST("trends/emptyTrendsMsg")
    Observable<String> clearDynamic(@Header("authorization") String authorization, @QueryMap Map<String, String> param);

    //清理个人动态
    @POST("trends/emptyTrendsMsg")
    Observable<String> clearUserMgs(@Header("authorization") String authorization);

    //发布动态评论
    @FormUrlEncoded
    @POST("trends/addTrendsComment")
    Observable<String> addComment(@Header("authorization") String authorization, @Field("trendsId") String trendId, @Field("msg") String commContent);

    //发布动态子评论
    @FormUrlEncoded
    @POST("trends/addTrendsSonComment")
    Observable<String> addChildComment(@Header("authorization") String authorization, @Field("trendsCommentId") String trendId, @Field("userInfoId") String userId, @Field("msg") String commContent);

    //用户删除动态
    @POST("trends/removeTrends")
    Observable<String> deleteDynamic(@Header("authorization") String authorization, @QueryMap Map<String, String> param);

    //动态详情
    @FormUrlEncoded
    @POST("trends/queryTrendsById")
    Observable<String> getDynamicDetail(@Header("authorization") String authorization, @Field("trendsId") String trendId);

    //更新动态消息为已读
    @POST("trends/updateTrendsMsgRead")
    Observable<String> updateTrendsMsgRead(@Header("authorization") String authorization);

    //获取会员订单列表
    @FormUrlEncoded
    @POST("user/queryMemberOrders")
    Observable<String> getVipOrder(@Header("authorization") String authorization, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    //获取来访会员权限
    @POST("user/queryVipVisit")
    Observable<String> getUserVipPermission(@Header("authorization") String authorization);

    //获取会员价格
    @FormUrlEncoded
    @POST("user/queryMemberGoods")
    Observable<String> getVipGoods(@Header("authorization") String authorization, @Field("pageNo") String pageNo, @Field("pageSize") String pageSize);

    //获取超级会员价格列表
    @FormUrlEncoded
    @POST("user/queryMemberGoodsSvip")
    Observable<String> getVipPriceList(@Header("authorization") String authorization, @Field("pageNo") String pageNo, @Field("pageSize") String pageSize);

    //根据商品ID获取详情
    @FormUrlEncoded
    @POST("user/queryMemberGoodsByMemberGoodsId")
    Observable<String> getVipGoodsDetail(@Header("authorization") String authorization, @Field("memberGoodsId") String goodsId);

    //提交商品
    @POST("user/addOrdersMemberGoods")
    Observable<String> createVipOrder(@Header("authorization") String authorization, @QueryMap Map<String, String> param);

    //获取会员订单支付信息
    @FormUrlEncoded
    @POST("user/payOrdersMemberGoods")
    Observable<String> getVipPayInfo(@Header("authorization") String authorization, @Field("orderNo") String orderNo, @Field("payType") String payType);

    //提交普通充值订单
    @FormUrlEncoded
    @POST("user/createTcouponOrder")
    Observable<String> createOrderInfo(@Header("authorization") String authorization, @Field("couponType") String couponType, @Field("couponId") String couponId);

    //提交优惠劵充值订单
    @FormUrlEncoded
    @POST("user/createTcouponOrder")
    Observable<String> createCouponOrder(@Header("authorization") String authorization, @Field("couponType") String couponType, @Field("couponId") String couponId, @Field("totalAmount") String couponPrice);

    //获取优惠券列表
    @POST("activity/selectList")
    Observable<String> getCouponList(@QueryMap Map<String, String> param);

    //获取优惠券子项详情
    @FormUrlEncoded
    @POST("activity/querySonActivityDetailed")
    Observable<String> getCouponSubDetail(@Field("activityId") String activityId);

    //根据优惠券ID获取优惠券详情
    @FormUrlEncoded
    @POST("coupon/queryTmchGroupCouponById")
    Observable<String> getCouponDetailById(@Field("couponId") String couponId);

    //获取订单明细
    @FormUrlEncoded
    @POST("user/queryTcouponOrderDetailed")
    Observable<String> getOrderDetail(@Header("authorization") String authorization, @Field("orderNo") String orderNo);

    //活动详情
    @POST("activity/queryUserActivityDetailed")
    Observable<String> activityDetail(@Header("authorization") String authorization, @QueryMap Map<String, Object> param);

    //获取订单明细子项
    @FormUrlEncoded
    @POST("user/querySonTcouponOrderDetailed")
    Observable<String> getOrderItemDetail(@Header("authorization") String authorization, @Field("id") String id);

    //删除订单
    @FormUrlEncoded
    @POST("user/removeOrder")
    Observable<String> deleteOrder(@Header("authorization") String authorization, @Field("orderNo") String orderNo);

    //获取会员的邀请关系
    @FormUrlEncoded
    @POST("user/queryMemberVisit")
    Observable<String> getMemberPermission(@Header("authorization") String authorization, @Field("work") int work);

    //获取会员转化余额总和------参数改为自定义
    @POST("user/queryUserLucreStreamSumMoney")
    Observable<String> getUserPromotion(@Header("authorization") String authorization, @QueryMap Map<String, String> param);

    //获取会员转化余额列表------参数改为自定义
    @POST("user/queryUserLucreStream")
    Observable<String> getUserPromotionList(@Header("authorization") String authorization, @QueryMap Map<String, String> param);

    //获取平台补贴
    @POST("user/queryTerraceAwardBalance")
    Observable<String> queryTerraceAwardBalance(@Header("authorization") String authorization, @QueryMap Map<String, String> param);

    //获取红包补贴
    @POST("user/queryTerraceAwardBalanceSumMoney")
    Observable<String> queryTerraceAwardBalanceSumMoney(@Header("authorization") String authorization, @QueryMap Map<String, String> param);

    //获取日常收入补贴
    @POST("other/getIncomeOutMoneyAward")
    Observable<String> getIncomeOutMoneyAward(@Header("authorization") String authorization);

    //获取收藏
    @POST("userInfo/queryUserCollect")
    Observable<String> getUserCollect(@Header("authorization") String authorization, @QueryMap Map<String, Object> param);

    //用户付款
    @FormUrlEncoded
    @POST("user/payOrder")
    Observable<String> payUserOrder(@Header("authorization") String authorization, @Field("orderNo") String orderNo, @Field("payType") String payType);

    //用户反馈
    @FormUrlEncoded
    @POST("other/addOpinion")
    Observable<String> feedback(@Header("authorization") String authorization, @Field("msg") String msg);

    //获取用户金额信息
    @FormUrlEncoded
    @POST("user/queryUserPurseDetail")
    Observable<String> getUserAmount(@Header("authorization") String authorization, @Field("pageNo") String pageNo, @Field("pageSize") String pageSize);

    //商家支付
    @FormUrlEncoded
    @POST("mch/payOrder")
    Observable<String> payMchOrder(@Header("authorization") String authorization, @Field("payNo") String payNo, @Field("type") String price);

    //用户手机充值
    @POST("other/phoneBill")
    Observable<String> mobileRecharge(@Header("authorization") String authorization, @QueryMap Map<String, Object> params);

    //用户足迹
    @POST("user/queryUserCall")
    Observable<String> getAccessRecordList(@Header("authorization") String authorization, @QueryMap Map<String, String> params);

    //添加个人足迹
    @FormUrlEncoded
    @POST("user/insertUserCall")
    Observable<String> addAccessRecord(@Header("authorization") String authorization, @Field("userInfoId") String userInfoId);

    //删除个人足迹
    @POST("userInfo/removeUserCall")
    Observable<String> deleteAccessRecord(@Header("authorization") String authorization, @QueryMap Map<String, Object> params);

    //清空个人足迹
    @POST("user/emptyUserCall")
    Observable<String> clearAccessRecord(@Header("authorization") String authorization);

    //获取线上商品
    @POST
    Observable<String> getOnlineGoods(@Header("authorization") String authorization, @Url String url, @QueryMap Map<String, Object> params);

    //搜一搜购物车列表
    @POST
    Observable<String> merchatCart(@Header("authorization") String authorization, @Url String url, @QueryMap Map<String, Object> params);

    //删除订单
    @FormUrlEncoded
    @POST
    Observable<String> deleteMarketOrder(@Header("authorization") String authorization, @Url String url, @Field("orderNo") String orderId);

    //晒单评论
    @POST
    Observable<String> getMerchantComment(@Header("authorization") String authorization, @Url String url, @Body RequestBody body);

    //订单取消
    @FormUrlEncoded
    @POST
    Observable<String> cancelMarketOrder(@Header("authorization") String authorization, @Url String url, @Field("orderNo") String orderId);

    //确认收货
    @FormUrlEncoded
    @POST
    Observable<String> receiptGoods(@Header("authorization") String authorization, @Url String url, @Field("orderNo") String orderId);

    //商城订单支付
    @FormUrlEncoded
    @POST("user/paySmOrder")
    Observable<String> payMarketOrder(@Header("authorization") String authorization, @Field("orderNo") String orderId, @Field("payType") String payType);

    //用户取消订单
    @FormUrlEncoded
    @POST("user/cancelOrder")
    Observable<String> cancelOrder(@Header("authorization") String authorization, @Field("orderNo") String orderNo);

    //用户订单列表
    @POST
    Observable<String> getMarketOrderList(@Header("authorization") String authorization, @Url String url, @QueryMap Map<String, String> param);

    //用户订单详情
    @POST
    Observable<String> getMarketOrderDetail(@Header("authorization") String authorization, @Url String url, @QueryMap Map<String, String> param);

    //精选供应商提交资料
    @POST("agent/addAgent")
    Observable<String> addAgent(@Header("authorization") String authorization, @QueryMap Map<String, String> param);

    //获取店铺权限级别
    @FormUrlEncoded
    @POST("mch/queryCategoryPaper")
    Observable<String> getDocumentList(@Field("categoryId") String categoryId);

    //查看附近惊喜
    @POST("activity/queryUserActivityByTude")
    Observable<String> getNearbyEvents(@Header("authorization") String authorization, @QueryMap Map<String, Object> param);

    //查看附近大牌
    @POST("coupon/queryMchGroupCouponByTude")
    Observable<String> getNearbyDiscount(@Header("authorization") String authorization, @QueryMap Map<String, Object> param);

    //组织快闪
    @POST("activity/insertUserActivity")
    Observable<String> createActivity(@Header("authorization") String authorization, @Body RequestBody body);

    //查看自己参与处理
    @POST("activity/queryUserActivityMyJoinList")
    Observable<String> getMyParticipateActivity(@Header("authorization") String authorization, @QueryMap Map<String, Object> param);

    //自己参与删除
    @POST("activity/removeUserActivityEnlist")
    Observable<String> deleteParticipateActivity(@Header("authorization") String authorization, @QueryMap Map<String, Object> param);

    //查看自己创建处理
    @POST("activity/queryUserActivityMyPublishList")
    Observable<String> getMyPublishActivity(@Header("authorization") String authorization, @QueryMap Map<String, Object> param);

    //删除自己创建的活动
    @POST("activity/removeUserActivity")
    Observable<String> deleteCreateActivity(@Header("authorization") String authorization, @QueryMap Map<String, Object> param);

    //报名
    @POST("activity/insertUserActivityEnlist")
    Observable<String> enterActivity(@Header("authorization") String authorization, @QueryMap Map<String, Object> param);

    //取消报名
    @POST("activity/deleteUserActivityEnlist")
    Observable<String> cancelEnterActivity(@Header("authorization") String authorization, @QueryMap Map<String, Object> param);

    //修改活动状态
    @POST("activity/updateUserActivityByState")
    Observable<String> updateActivityStatus(@Header("authorization") String authorization, @QueryMap Map<String, Object> param);

    //删除收藏
    @POST("userInfo/removeUserCollect")
    Observable<String> deleteOrClearCollect(@Header("authorization") String authorization, @QueryMap Map<String, Object> param);

    //版本更新获取
    @FormUrlEncoded
    @POST("other/queryAppVersion")
    Observable<String> getVersionInfo(@Field("platform") String platform);

    //活动签到
    @POST("activity/activityArrive")
    Observable<String> submitSign(@Header("authorization") String authorization, @QueryMap Map<String, Object> param);

    //收藏查询
    @POST("userInfo/queryExistUserCollect")
    Observable<String> queryExistUserCollect(@Header("authorization") String authorization, @QueryMap Map<String, Object> param);

    //获取区县数据
    @POST("other/queryCarea")
    Observable<String> getAreaData(@QueryMap Map<String, String> param);

    //获取省份数据
    @POST("other/queryCprovince")
    Observable<String> getProvinceData(@QueryMap Map<String, String> param);

    //获取城市数据
    @POST("other/queryCcitie")
    Observable<String> getCityData(@QueryMap Map<String, String> param);

    //提交合作信息
    @POST("other/insertCooperation")
    Observable<String> insertCooperation(@Header("authorization") String authorization, @QueryMap Map<String, String> param);

    //   获取资金信息
    @POST("other/qeuryFund")
    Observable<String> getFundInfo(@Header("authorization") String authorization);

    //  获取二级省区域
    @POST("agent/queryAgentProvince")
    Observable<String> getAgentProvince(@Header("authorization") String authorization);

    //  获取二级市区域
    @FormUrlEncoded
    @POST("agent/queryAgentCitie")
    Observable<String> getAgentCitie(@Header("authorization") String authorization, @Field("pcode") String provinceCode);

    //  获取二级区县区域
    @FormUrlEncoded
    @POST("agent/queryAgentCarea")
    Observable<String> getAgentCarea(@Header("authorization") String authorization, @Field("ccode") String cityCode);

    //按类型获取版本信息
    @FormUrlEncoded
    @POST("other/queryAppVersion")
    Observable<String> getAppVersionInfo(@Field("type") String type);
}
