/*
 * Retrofit interface declaring the app's backend calls, each an HTTP POST whose response is
 * wrapped in an RxJava Observable of a bean type. Api builds the implementation once against
 * BASE_URL, and each method then fills in its path and parameters. Most arguments are sent as URL
 * query parameters, password values are sent as form fields, and the image upload is sent as a
 * multipart part. With Retrofit's RxJava adapter, each subscription to a returned Observable
 * issues its own request.
 */
package com.obrodex.feifei.male;

import com.obrodex.baselib.base.BaseJsonBean;
import com.obrodex.baselib.base.UpLoadBean;
import com.obrodex.baselib.base.VCodeBean;
import com.obrodex.baselib.retrofit.BaseApi;
import com.obrodex.feifei.male.main.bean.SystemInfoBean;
import com.obrodex.feifei.male.order.OrderBean;
import com.obrodex.feifei.male.order.OrderDetailsBean;
import com.obrodex.feifei.male.user.bean.AddMoneyBean;
import com.obrodex.feifei.male.user.bean.AddressBean;
import com.obrodex.feifei.male.user.bean.AppVersionBean;
import com.obrodex.feifei.male.user.bean.BankCardBean;
import com.obrodex.feifei.male.user.bean.BankListBean;
import com.obrodex.feifei.male.user.bean.InformationBean;
import com.obrodex.feifei.male.user.bean.LoginBean;
import com.obrodex.feifei.male.user.bean.MessageListBean;
import com.obrodex.feifei.male.user.bean.RegisterBean;
import com.obrodex.feifei.male.user.bean.UserDetailBean;
import com.obrodex.feifei.male.user.bean.WithdrawBean;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * Interface fields are implicitly public static final, so both URLs are computed once through
     * BaseApi.server when the interface is initialized.
     */
    String BASE_URL = BaseApi.server("http://203.0.113.10:8080/fft-api/");
    /**
     * This is the server root without the fft-api segment, so it is a separate base from BASE_URL
     * rather than a path under it.
     */
    String IMAGE_URL = BaseApi.server("http://203.0.113.10:8080/");

    /**
     * 获取验证码
     *
     * @param phone 手机号码
     * @param type  类型
     * @param genre 验证码类型
     * @return
     */
    @POST("vcode/get")
    Observable<VCodeBean> getCode(@Query("phone") String phone, @Query("type") String type, @Query("genre") String genre);

    /**
     * 注册账号
     *
     * @param tmiMobile    电话
     * @param tmiLoginPass 登录密码
     * @param identifying  验证码
     * @param tmiType      类型
     * @return
     */
    @FormUrlEncoded
    @POST("member/register")
    Observable<RegisterBean> newRegister(@Query("tmiMobile") String tmiMobile,
                                         @Field("tmiLoginPass") String tmiLoginPass,
                                         @Query("identifying") String identifying,
                                         @Query("tmiType") String tmiType);

    /**
     * 上传图片
     *
     * @param file 图片文件
     * @return
     */
    @Multipart
    @POST("add_file")
    Observable<UpLoadBean> uploadImage(@Part MultipartBody.Part file);

    /**
     * 登录
     *
     * @param loginUser 登录电话
     * @param loginPass 登录密码
     * @param type      账号类型
     * @param genre     登录类型
     * @param account   注册方式
     * @return
     */
    @FormUrlEncoded
    @POST("member/login")
    Observable<LoginBean> login(@Query("loginUser") String loginUser,
                                @Field("loginPass") String loginPass,
                                @Query("type") String type,
                                @Query("genre") String genre,
                                @Query("account") String account);

    /**
     * 添加银行卡
     *
     * @param memberId         用户id
     * @param tmbiAccount      账户名称
     * @param tmbiName         账户名称
     * @param tmbiBankId       银行id
     * @param tmbiBranchName   支行名称
     * @param tmbiBankAddress  开户行地址
     * @param tmbiCardNum      卡号
     * @param tmbiMobile       手机号码
     * @param vcode            验证码
     * @return
     */
    @POST("member/addMemberBankCard")
    Observable<BaseJsonBean> addBankCard(@Query("memberId") String memberId,
                                         @Query("tmbiAccount") String tmbiAccount,
                                         @Query("tmbiName") String tmbiName,
                                         @Query("tmbiBankId") int tmbiBankId,
                                         @Query("tmbiBranchName") String tmbiBranchName,
                                         @Query("tmbiBankAddress") String tmbiBankAddress,
                                         @Query("tmbiCardNum") String tmbiCardNum,
                                         @Query("tmbiMobile") String tmbiMobile,
                                         @Query("vcode") String vcode);

    /**
     * 银行卡列表
     *
     * @param memberId 用户id
     * @return
     */
    @POST("member/bankCardList")
    Observable<BankCardBean> bankCardList(@Query("memberId") String memberId);

    /**
     * 删除银行卡
     *
     * @param cardId 银行卡id
     * @return
     */
    @POST("member/deleteBankCard")
    Observable<BaseJsonBean> deleteBankcard(@Query("cardId") String cardId);

    /**
     * 订单列表
     *
     * @param memberId 用户id
     * @param status   订单状态
     * @return
     */
    @POST("order/runOrderList")
    Observable<OrderBean> orderList(@Query("memberId") String memberId,
                                    @Query("status") String status,
                                    @Query("page") String page,
                                    @Query("pageSize") String pageSize);

    /**
     * 订单详情
     *
     * @param toId 订单id
     * @return
     */
    @POST("order/orderDetail")
    Observable<OrderDetailsBean> orderDetails(@Query("toId") String toId);

    /**
     * 系统信息
     *
     * @param tsId 信息id
     * @return
     */
    @POST("system/info")
    Observable<SystemInfoBean> systemInfo(@Query("tsId") String tsId);


    /**
     * 设置即时通讯账号
     *
     * @param memberId                   用户id
     * @param type                       类型
     * @param tmiInstantCommunicationAccount 即时通讯账号
     * @return
     */
    @FormUrlEncoded
    @POST("member/bindMemberInstantCommunication")
    Observable<BaseJsonBean> setTimAccount(@Query("memberId") String memberId,
                                           @Query("type") String type,
                                           @Query("tmiInstantCommunicationAccount") String tmiInstantCommunicationAccount,
                                           @Field("tmiInstantCommunicationPassword") String tmiInstantCommunicationPassword);

    /**
     * 提现历史记录
     *
     * @param memberId   用户id
     * @param page       当前页
     * @param memberType 用户类型
     * @param pageSize   条数
     * @return
     */
    @POST("amountRecord/amountRecordList")
    Observable<WithdrawBean> withdrawHistory(@Query("memberId") String memberId,
                                             @Query("page") String page,
                                             @Query("memberType") String memberType,
                                             @Query("pageSize") String pageSize);

    /**
     * 资讯列表
     *
     * @param cataId 资讯分类
     * @return
     */
    @POST("information/list")
    Observable<InformationBean> information(@Query("cataId") String cataId);

    /**
     * 获取省份
     *
     * @return
     */
    @POST("region/provice/list")
    Observable<AddressBean.ProvinceBean> getProvince();

    /**
     * 获取城市
     *
     * @return
     */
    @POST("region/city/list")
    Observable<AddressBean.CityBean> getCity(@Query("pid") String pid);

    /**
     * 获取地区
     *
     * @return
     */
    @POST("region/county/list")
    Observable<AddressBean.AreaBean> getArea(@Query("cid") String cid);

    /**
     * 跑男申请实名认证
     *
     * @param memberId               用户id
     * @param tmiProvId              省份id
     * @param tmiCityId              市id
     * @param tmiRegionId            区域id
     * @param tmiAddress             详细地址
     * @param tmiGender              性别
     * @param tmiName                姓名
     * @param tmiCardNum             身份证号码
     * @param tmiWorkOnProfession    所在行业
     * @param tmiCardPhotoPositive   身份证照片
     * @param tmiCardPhotoOpposite   身份证反面照
     * @param tmiCardPhotoHand       手持身份证照片
     * @param tmiSecondLinkmanContacts 紧急联系人
     * @return
     */
    @POST("member/runningAttestation")
    Observable<BaseJsonBean> runnningManAuthor(@Query("memberId") String memberId,
                                               @Query("tmiProvId") String tmiProvId,
                                               @Query("tmiCityId") String tmiCityId,
                                               @Query("tmiRegionId") String tmiRegionId,
                                               @Query("tmiAddress") String tmiAddress,
                                               @Query("tmiGender") String tmiGender,
                                               @Query("tmiName") String tmiName,
                                               @Query("tmiCardNum") String tmiCardNum,
                                               @Query("tmiSecondLinkmanContacts") String tmiSecondLinkmanContacts,
                                               @Query("tmiWorkOnProfession") String tmiWorkOnProfession,
                                               @Query("tmiCardPhotoPositive") String tmiCardPhotoPositive,
                                               @Query("tmiCardPhotoOpposite") String tmiCardPhotoOpposite,
                                               @Query("tmiCardPhotoHand") String tmiCardPhotoHand);

    /**
     * 修改密码
     *
     * @param memberId    用户id
     * @param oldPassword 原密码
     * @param newPassword 新密码
     * @return
     */
    @FormUrlEncoded
    @POST("member/modify/pass")
    Observable<BaseJsonBean> changePassWord(@Query("memberId") String memberId,
                                            @Field("oldPassword") String oldPassword,
                                            @Field("newPassword") String newPassword);

    /**
     * 获取信息列表
     *
     * @param tmId     用户id
     * @param type     模板类别
     * @param page     当前页
     * @param pageSize 条数
     * @return
     */
    @POST("message/messageList")
    Observable<MessageListBean> getMessageList(@Query("tmId") String tmId,
                                               @Query("type") String type,
                                               @Query("page") String page,
                                               @Query("pageSize") String pageSize);

    /**
     * 信息详情
     *
     * @param messageId 信息id
     * @return
     */
    @POST("message/messageDetail")
    Observable<BaseJsonBean> getMessageDetails(@Query("messageId") String messageId);

    /**
     * 用户详情
     *
     * @param memberId 用户id
     * @return
     */
    @POST("member/detail")
    Observable<UserDetailBean> userDetail(@Query("memberId") String memberId);

    /**
     * 修改用户信息
     *
     * @param memberId    用户id
     * @param picturePath 头像
     * @param nickName    昵称
     * @param sex         性别
     * @param tel         电话
     * @param age         年龄
     * @return
     */
    @POST("member/updateDetail")
    Observable<BaseJsonBean> updateUserInfo(@Query("memberId") String memberId,
                                            @Query("picturePath") String picturePath,
                                            @Query("nickName") String nickName,
                                            @Query("sex") String sex,
                                            @Query("tel") String tel,
                                            @Query("age") String age);

    /**
     * 用户提现
     *
     * @param memberId      用户id
     * @param amount        提现金额
     * @param bankId        提现银行卡id
     * @param payPassword   支付密码
     * @return
     */
    @FormUrlEncoded
    @POST("member/memberWithdrawals")
    Observable<BaseJsonBean> withdraw(@Query("memberId") String memberId,
                                      @Query("amount") String amount,
                                      @Query("bankId") String bankId,
                                      @Field("payPassword") String payPassword);

    /**
     * 忘记密码
     *
     * @param phone    手机号码
     * @param vcode    验证码
     * @param password 密码
     * @param type     类型
     * @return
     */
    @FormUrlEncoded
    @POST("member/forget/pass")
    Observable<BaseJsonBean> forgetPassword(@Query("phone") String phone,
                                            @Query("vcode") String vcode,
                                            @Field("password") String password,
                                            @Query("type") String type);

    /**
     * 退保证金
     *
     * @param memberId 用户id
     * @param type     类型
     * @return
     */
    @POST("member/pledgeStatus")
    Observable<BaseJsonBean> backMoney(@Query("memberId") String memberId, @Query("type") String type);

    /**
     * 获取银行列表
     *
     * @param twcode 银行编码
     * @return
     */
    @POST("words/list")
    Observable<BankListBean> bankList(@Query("twcode") String twcode);

    /**
     * Sends the order id as toId and a type flag, both as query parameters, so the POST body is
     * empty.
     */
    @POST("member/cancellationOfOrder")
    Observable<BaseJsonBean> cancelOrder(@Query("toId") String toId, @Query("type") String type);

    /**
     * Sends the member id together with type and distributionType; all three are strings in the
     * query.
     */
    @POST("member/updateRunningmanStatus")
    Observable<BaseJsonBean> updateUserStatus(@Query("memberId") String memberId,
                                              @Query("type") String type,
                                              @Query("distributionType") String distributionType);

    /**
     * Sends exactly the same request as appUpdata below: the same path, the same single type
     * parameter and the same response bean.
     */
    @POST("version/app")
    Observable<AppVersionBean> appVersion(@Query("type") String type);
    /**
     * The method name differs from appVersion, but it builds an identical request to version/app.
     */
    @POST("version/app")
    Observable<AppVersionBean> appUpdata(@Query("type") String type);

    /**
     * The response body is delivered as a plain String rather than a bean, so any parsing is left
     * to the subscriber. Coordinates are passed as strings in lat, lon order, after the payment
     * fields.
     */
    @POST("pay/order_record")
    Observable<String> pay(@Query("toId") String toId,
                           @Query("way") String way,
                           @Query("type") String type,
                           @Query("payResource") String payResource,
                           @Query("lat") String lat,
                           @Query("lon") String lon);


    /**
     * Identifies the order by toId together with the member id and a type flag.
     */
    @POST("order/deleteOrder")
    Observable<BaseJsonBean> deleteOrder(@Query("memberId") String memberId,
                                         @Query("type") String type,
                                         @Query("toId") String toId);


    /**
     * The amount travels as a string query parameter named price, and the result is parsed into
     * AddMoneyBean.
     */
    @POST("memberMoneyHistory/money/add")
    Observable<AddMoneyBean> memberMoneyHistoryAdd(@Query("memberId") String memberId,
                                                   @Query("price") String price);

    /**
     * The new pay password goes in the form body, while memberId and vcode go in the URL query.
     */
    @FormUrlEncoded
    @POST("member/forgetPayPass")
    Observable<BaseJsonBean> forgetPayPass(@Query("memberId") String memberId,
                                           @Field("password") String password,
                                           @Query("vcode") String vcode);

    /**
     * Takes the member id and order id only, with no type or coordinates.
     */
    @POST("order/makeSure")
    Observable<BaseJsonBean> makeSure(@Query("memberId") String memberId,
                                      @Query("toId") String toId);

    /**
     * Unlike uploadLatLng, the coordinates come first here, in lat, lon order, before toId and
     * memberId.
     */
    @POST("order/runningmanRefusePush")
    Observable<BaseJsonBean> refuseOrder(@Query("lat") String lat,
                                         @Query("lon") String lon,
                                         @Query("toId") String toId,
                                         @Query("memberId") String memberId);

    /**
     * This call names its coordinates longitude and latitude rather than lon and lat, and takes
     * longitude first, so callers must match that order.
     */
    @POST("order/startExecutionOfTasks")
    Observable<BaseJsonBean> startOrder(@Query("memberId") String memberId,
                                        @Query("toId") String toId,
                                        @Query("longitude") String longitude,
                                        @Query("latitude") String latitude);

    /**
     * messageId is an int and Retrofit writes it into the query as its decimal text; tmId is the
     * member id, as in getMessageList.
     */
    @POST("message/delMessage")
    Observable<BaseJsonBean> delMessage(@Query("tmId") String tmId,
                                        @Query("messageId") int messageId);

    /**
     * The parameter order is lon then lat, which is the reverse of refuseOrder and pay.
     */
    @POST("member/uploadingCoordinate")
    Observable<BaseJsonBean> uploadLatLng(@Query("memberId") String memberId,
                                          @Query("lon") String lon,
                                          @Query("lat") String lat);
}
