/*
 * Declares the app's backend HTTP endpoints as a Retrofit interface. Retrofit turns each abstract
 * method into a call, and the method's annotations set the verb, the relative path and how each
 * argument is sent: as a form field, query parameter, path segment, converted body or multipart
 * part. Every method returns an RxJava 2 Observable, so the Retrofit instance that builds this
 * interface needs an RxJava 2 call adapter and a converter able to produce each reply bean.
 * Several methods share one endpoint and differ only in which fields they send or which bean reads
 * the reply. Every path value here begins with a slash, so it resolves from the root of the base
 * URL's host.
 */
package com.daltefen.creator.httplib;

import com.daltefen.creator.bean.AnnouncementDetailBean;
import com.daltefen.creator.bean.AppHideBean;
import com.daltefen.creator.bean.ArticlePromoteBean;
import com.daltefen.creator.bean.BookingMeetingroomInfo;
import com.daltefen.creator.bean.ChangePwdBean;
import com.daltefen.creator.bean.CloudCompleteBean;
import com.daltefen.creator.bean.ComplaintBean;
import com.daltefen.creator.bean.DetailsPageBean;
import com.daltefen.creator.bean.DividendBean;
import com.daltefen.creator.bean.DownloadMaterialBean;
import com.daltefen.creator.bean.DownofferlineMaterBean;
import com.daltefen.creator.bean.ForgetPwsBean;
import com.daltefen.creator.bean.FriendCircleMaterBean;
import com.daltefen.creator.bean.FriendCircleMaterialTopBean;
import com.daltefen.creator.bean.GetBookingMeetingroomListInfo;
import com.daltefen.creator.bean.GetEditAddressBean;
import com.daltefen.creator.bean.GetMaterialDetailBean;
import com.daltefen.creator.bean.GetMeetingroomArrangeInfo;
import com.daltefen.creator.bean.GetMeetingroomArrangeMonthInfo;
import com.daltefen.creator.bean.GetMeetingroomDetailInfo;
import com.daltefen.creator.bean.GetMeetingroomListInfo;
import com.daltefen.creator.bean.LearningCenterListDetailBean;
import com.daltefen.creator.bean.MonthDividendBean;
import com.daltefen.creator.bean.NoticeBean;
import com.daltefen.creator.bean.OfflineMaterialBean;
import com.daltefen.creator.bean.PictureMaterialBean;
import com.daltefen.creator.bean.PicturePopularizeBean;
import com.daltefen.creator.bean.RegisterInfo2;
import com.daltefen.creator.bean.ShoppingCarBean;
import com.daltefen.creator.bean.StartExpressBean;
import com.daltefen.creator.bean.StartGoodsExpressBean;
import com.daltefen.creator.bean.StoreGoodsBean;
import com.daltefen.creator.bean.StoreMsgBean;
import com.daltefen.creator.bean.UnReadNumberInfo;
import com.daltefen.creator.bean.UpdataApkInfo;
import com.daltefen.creator.bean.UploadBeans;
import com.daltefen.creator.bean.UploadHeadUrlInfo;
import com.daltefen.creator.bean.UploadMaterialListBean;
import com.daltefen.creator.bean.YibaoPostBean;
import com.daltefen.creator.httplib.bean.AreaDataBean;
import com.daltefen.creator.httplib.bean.BankCardList;
import com.daltefen.creator.httplib.bean.BankList;
import com.daltefen.creator.httplib.bean.BankUserInfo;
import com.daltefen.creator.httplib.bean.BannerInfo;
import com.daltefen.creator.httplib.bean.BindEmailInfo;
import com.daltefen.creator.httplib.bean.CartInfo;
import com.daltefen.creator.httplib.bean.CheckLogisticsBean;
import com.daltefen.creator.httplib.bean.ConfirmBookingGoodsSubmitBean;
import com.daltefen.creator.httplib.bean.ConfirmBookingNormalBean;
import com.daltefen.creator.httplib.bean.ConfirmBookingPromotionBean;
import com.daltefen.creator.httplib.bean.ConfirmDeliverGoodsBean;
import com.daltefen.creator.httplib.bean.ConfirmOrder;
import com.daltefen.creator.httplib.bean.ConfirmWithdrawsInfo;
import com.daltefen.creator.httplib.bean.CreateBankCard;
import com.daltefen.creator.httplib.bean.DeleteShoppingCarInfo;
import com.daltefen.creator.httplib.bean.DeliverGoodsExpressBean;
import com.daltefen.creator.httplib.bean.DistributionOrderaBean;
import com.daltefen.creator.httplib.bean.DistributionOrderaDetailBean;
import com.daltefen.creator.httplib.bean.ExpressBean;
import com.daltefen.creator.httplib.bean.FirstScoreBean;
import com.daltefen.creator.httplib.bean.GetContractDetailInfo;
import com.daltefen.creator.httplib.bean.GetContractListInfo;
import com.daltefen.creator.httplib.bean.GetHasSignContractListInfo;
import com.daltefen.creator.httplib.bean.GetPhoneCodeBean;
import com.daltefen.creator.httplib.bean.GetPhoneCodeBeanTwo;
import com.daltefen.creator.httplib.bean.InventoryDetailBean;
import com.daltefen.creator.httplib.bean.InviteStatuesInfo;
import com.daltefen.creator.httplib.bean.IsLoginInfo;
import com.daltefen.creator.httplib.bean.LocationManage;
import com.daltefen.creator.httplib.bean.LoginInfo;
import com.daltefen.creator.httplib.bean.MakerCenterHomeInfo;
import com.daltefen.creator.httplib.bean.MaterialCommitOrderBean;
import com.daltefen.creator.httplib.bean.MaterialGoodsBean;
import com.daltefen.creator.httplib.bean.MaterialGoodsConfirmBean;
import com.daltefen.creator.httplib.bean.MaterialGoodsDeliveryBean;
import com.daltefen.creator.httplib.bean.MaterialOrdersBean;
import com.daltefen.creator.httplib.bean.MaterialOrdersDetailBean;
import com.daltefen.creator.httplib.bean.MyBookingDetailBean;
import com.daltefen.creator.httplib.bean.MyBookingbean;
import com.daltefen.creator.httplib.bean.MyDeliverGoodsBean;
import com.daltefen.creator.httplib.bean.MyDeliverOrderDetailBean;
import com.daltefen.creator.httplib.bean.MyInfoBean;
import com.daltefen.creator.httplib.bean.MyInfos;
import com.daltefen.creator.httplib.bean.MyOrders;
import com.daltefen.creator.httplib.bean.MyRetailOrder;
import com.daltefen.creator.httplib.bean.MyStocksBean;
import com.daltefen.creator.httplib.bean.MyStocksDetailBean;
import com.daltefen.creator.httplib.bean.MyWalletWithdrawsBean;
import com.daltefen.creator.httplib.bean.NormalBookingInfo;
import com.daltefen.creator.httplib.bean.OrderDetailBean;
import com.daltefen.creator.httplib.bean.PartnerCheckBean;
import com.daltefen.creator.httplib.bean.PartnerJuniorsFirstBean;
import com.daltefen.creator.httplib.bean.PartnerJuniorsSecondBean;
import com.daltefen.creator.httplib.bean.PartnerPotentialBean;
import com.daltefen.creator.httplib.bean.PartnerSuperiorsInfo;
import com.daltefen.creator.httplib.bean.PayInfo;
import com.daltefen.creator.httplib.bean.PayPasswordsBean;
import com.daltefen.creator.httplib.bean.PaypalBean;
import com.daltefen.creator.httplib.bean.PriceStandardBean;
import com.daltefen.creator.httplib.bean.ProfitDetailBean;
import com.daltefen.creator.httplib.bean.PromotionKitBean;
import com.daltefen.creator.httplib.bean.PromotionSuitDetailBean;
import com.daltefen.creator.httplib.bean.ReDistributionOrderaBean;
import com.daltefen.creator.httplib.bean.ReDistributionOrderaBeanDetail;
import com.daltefen.creator.httplib.bean.RechargeBean;
import com.daltefen.creator.httplib.bean.RechargeStyleBean;
import com.daltefen.creator.httplib.bean.RegisterInfo;
import com.daltefen.creator.httplib.bean.ResponseInfo;
import com.daltefen.creator.httplib.bean.ResponseInfo2;
import com.daltefen.creator.httplib.bean.ResponseInfo3;
import com.daltefen.creator.httplib.bean.ResponseInfo4;
import com.daltefen.creator.httplib.bean.ResponseInfo5;
import com.daltefen.creator.httplib.bean.RetailOrderDetailBean;
import com.daltefen.creator.httplib.bean.SaleIndexBean;
import com.daltefen.creator.httplib.bean.ShopGoods;
import com.daltefen.creator.httplib.bean.ShopInfos;
import com.daltefen.creator.httplib.bean.ShoppingCarOrderBean;
import com.daltefen.creator.httplib.bean.StoreOrderDetailBean;
import com.daltefen.creator.httplib.bean.SuperiorsInfos;
import com.daltefen.creator.httplib.bean.TradingRecordbean;
import com.daltefen.creator.httplib.bean.UserInfos;
import com.daltefen.creator.httplib.bean.UserShopInfos;
import com.daltefen.creator.httplib.bean.VerifySmsInfo;
import com.daltefen.creator.httplib.bean.WalletManageBean;
import com.daltefen.creator.httplib.bean.WeiXinLoginBean;
import com.daltefen.creator.httplib.bean.YibaoPayBean;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 由RetroFit代理的请求集合类
 */
public interface ApiService{
    /**=================================== 登录，注册相关 ==============================================*/
    @FormUrlEncoded
    @POST(value = "/api/register/sms")
    Observable<RegisterInfo2> sendRegisterSms(@Field(value = "phone") String phone);

    /**
     * Sends the same single phone field as sendRegisterSms but to the forgotten-password SMS
     * route, and reads the reply into ForgetPwsBean instead of RegisterInfo2.
     */
    @FormUrlEncoded
    @POST(value = "/api/user/forget/password/sms")
    Observable<ForgetPwsBean> sendForgetPasswordSms(@Field(value = "phone") String phone);

    /**
     * Phone and code go out as form fields; Retrofit skips a form field whose value is null, so a
     * null code produces a request carrying only phone.
     */
    @FormUrlEncoded
    @POST(value = "/api/user/verifysms")
    Observable<VerifySmsInfo> verifySms(@Field(value = "phone") String phone, @Field(value = "verification_code") String verification_code);

    /**
     * Registration by phone. Each of the four strings is optional to Retrofit: a null one is
     * dropped from the form rather than sent empty, so a missing invitation_code simply does not
     * appear in the request.
     */
    @FormUrlEncoded
    @POST(value = "/api/register/phones")
    Observable<RegisterInfo> registerByPhone(@Field(value = "phone") String phone, @Field(value = "password") String password, @Field(value = "verification_code") String verification_code, @Field(value = "invitation_code") String invitation_code);

    /**
     * Sends the same field set as registerByPhone with email in place of phone, to the email
     * registration route, and reads the reply into the same RegisterInfo bean.
     */
    @FormUrlEncoded
    @POST(value = "/api/register/emails")
    Observable<RegisterInfo> registerByEmail(@Field(value = "email") String email, @Field(value = "password") String password, @Field(value = "verification_code") String verification_code, @Field(value = "invitation_code") String invitation_code);

    /**
     * First of two calls to one endpoint: the int step is always sent and, together with phone and
     * code, marks this request as the verification stage. The reply is read into ChangePwdBean,
     * while submitForgetPassword reads its reply into RegisterInfo2.
     */
    @FormUrlEncoded
    @POST(value = "/api/user/forget/passwords")
    Observable<ChangePwdBean> verifyForgetPassword(@Field(value = "step") int step, @Field(value = "phone") String phone, @Field(value = "verification_code") String verification_code);

    /**
     * Second call to the same forgotten-password endpoint, sending step, the new password and
     * edit_password_token instead of phone and code. The interface keeps no state, so the token
     * must come from the caller.
     */
    @FormUrlEncoded
    @POST(value = "/api/user/forget/passwords")
    Observable<RegisterInfo2> submitForgetPassword(@Field(value = "step") int step, @Field(value = "password") String password, @Field(value = "edit_password_token") String edit_password_token);

    /**
     * Posts phone and password to the login route. loginByEmail uses the same route and bean, and
     * the two requests differ only in the name of the first form field.
     */
    @FormUrlEncoded
    @POST(value = "/api/logins")
    Observable<LoginInfo> loginByPhone(@Field(value = "phone") String phone, @Field(value = "password") String password);

    /**
     * Email counterpart of loginByPhone; the field name email is the one difference in the
     * request.
     */
    @FormUrlEncoded
    @POST(value = "/api/logins")
    Observable<LoginInfo> loginByEmail(@Field(value = "email") String email, @Field(value = "password") String password);

    /**
     * A parameterless POST; Retrofit gives a POST with no body parameters an empty request body.
     */
    @POST(value = "/api/logouts")
    Observable<ResponseInfo> logout();

    //微信授权登录
    @GET(value = "/api/wechat/auth")
    Observable<WeiXinLoginBean> wechatAuth(@Query(value = "type") String type, @Query(value = "code") String code, @Query(value = "state") String state);

    /**============================== 首页数据相关 ======================================*/
    @GET(value = "/api/goodses?page=1")
    Observable<ShopGoods> getGoodsFirstPage();

    /**
     * Form post whose cat_id and page are primitives, so they are always sent, while a null
     * keyword is left out. searchUserFriendNews posts to the same route without cat_id.
     */
    @FormUrlEncoded
    @POST(value = "/api/friend/users/news")
    Observable<UploadMaterialListBean> searchUserNews(@Field(value = "cat_id") int cat_id, @Field(value = "keyword") String keyword, @Field(value = "page") int page);

    /**
     * The id fills the {id} segment of the path, and content travels as a form field in the body.
     */
    @FormUrlEncoded
    @POST(value = "/api/friend/news/complaint/{id}")
    Observable<ComplaintBean> submitComplaint(@Path(value = "id") int id, @Field(value = "content") String content);

    /**
     * The query string is fixed in the annotation, so this call always requests device_platform=2
     * and position=1; getBannersSecond differs only in position=2.
     */
    @GET(value = "/api/banners?device_platform=2&position=1")
    Observable<BannerInfo> getBannersFirst();

    @GET(value = "/api/banners?device_platform=2&position=2")
    Observable<BannerInfo> getBannersSecond();

    /**===============================购物车相关====================================*/
    @GET(value = "/api/goods/carts")
    Observable<ShoppingCarBean> getCart();

    /**
     * A PUT with a form body. The quantity is a String here, whereas addCartItem sends num as an
     * int; Retrofit writes both as text, so only the Java type differs.
     */
    @FormUrlEncoded
    @PUT(value = "/api/goods/carts/{id}")
    Observable<ResponseInfo> updateCartItemNum(@Path(value = "id") int id,
                                  @Field(value = "num") String num);

    /**
     * Both fields are ints, so the form always carries a quantity and a SKU id.
     */
    @FormUrlEncoded
    @POST(value = "/api/goods/carts")
    Observable<ResponseInfo> addCartItem(@Field(value = "num") int num,
                                @Field(value = "sku_id") int sku_id);

    /**
     * Bulk removal uses PUT rather than DELETE, and the whole DeleteShoppingCarInfo object is sent
     * as the request body through the converter, not as form fields.
     */
    @PUT(value = "/api/cart/batches")
    Observable<ResponseInfo> deleteCartBatch(@Body DeleteShoppingCarInfo info);

    /** ==============================订单结算相关=================================*/
    @FormUrlEncoded
    @POST(value = "/api/order/confirms")
    Observable<ConfirmOrder> confirmOrder(@Field(value = "address_id") String address_id,
                             @Field(value = "num") int num,
                             @Field(value = "sku_id") int sku_id);

    /**
     * Same confirm endpoint as confirmOrder without address_id. Calling confirmOrder with a null
     * address_id produces exactly this request, because the null field is skipped.
     */
    @FormUrlEncoded
    @POST(value = "/api/order/confirms")
    Observable<ConfirmOrder> confirmOrderItem(@Field(value = "num") int num,
                                 @Field(value = "sku_id") int sku_id);

    /**
     * Third variant of the confirm endpoint: the cart goes out as a converted CartInfo body
     * instead of form fields, so the request carries whatever CartInfo serializes to.
     */
    @POST(value = "/api/order/confirms")
    Observable<ConfirmOrder> confirmCartOrder(@Body CartInfo body);

    /**
     * Creates an order from a single SKU. As in confirmOrder, the address id is a String and is
     * dropped if null; the reply is read into PayInfo.
     */
    @FormUrlEncoded
    @POST(value = "/api/orders")
    Observable<PayInfo> createOrder(@Field(value = "address_id") String address_id,
                            @Field(value = "num") int num,
                            @Field(value = "sku_id") int sku_id);

    /**
     * Same as createOrder plus a desc field, so passing a null desc here sends exactly what
     * createOrder sends.
     */
    @FormUrlEncoded
    @POST(value = "/api/orders")
    Observable<PayInfo> createOrderWithDesc(@Field(value = "address_id") String address_id,
                                    @Field(value = "num") int num,
                                    @Field(value = "sku_id") int sku_id,
                                    @Field(value = "desc") String desc);

    //创建订单
    @POST(value = "/api/orders")
    Observable<PayInfo> submitOrder(@Body ShoppingCarOrderBean orderBody);

    /**
     * Four form fields go out: two strings, which are dropped when null, and two ints, which are
     * always sent. The reply is read into RechargeBean, the same bean the recharge calls use.
     */
    @FormUrlEncoded
    @POST(value = "/api/order/pays")
    Observable<RechargeBean> payOrder(@Field(value = "type") String type,
                         @Field(value = "device") String device,
                         @Field(value = "order_id") int order_id,
                         @Field(value = "newapp") int newapp);

    /**
     * status and page become query parameters. For example, status 1 and page 2 give
     * /api/orders?status=1&page=2. getOrdersPage sends the same request without status.
     */
    @GET(value = "/api/orders")
    Observable<MyOrders> getOrders(@Query(value = "status") int status, @Query(value = "page") int page);

    @GET(value = "/api/orders")
    Observable<MyOrders> getOrdersPage(@Query(value = "page") int page);

    /**===============================支付相关====================================*/
    @FormUrlEncoded
    @POST(value = "/api/user/recharges")
    Observable<PayInfo> createPayment(@Field(value = "type") String type,
                              @Field(value = "device") String device,
                              @Field(value = "amount") long amount);

    /**
     * Same recharge route as createPayment, but the reply is read as RechargeBean instead of
     * PayInfo. The long amount is written as its decimal digits, so 1000 becomes amount=1000.
     */
    @FormUrlEncoded
    @POST(value = "/api/user/recharges")
    Observable<RechargeBean> createRecharge(@Field(value = "type") String type,
                               @Field(value = "device") String device,
                               @Field(value = "amount") long amount);

    /**
     * Adds an int newapp field, which is always sent, to the fields of createRecharge.
     */
    @FormUrlEncoded
    @POST(value = "/api/user/recharges")
    Observable<RechargeBean> createRechargeNewApp(
            @Field(value = "type") String type,
            @Field(value = "device") String device,
                                    @Field(value = "amount") long amount,
                                    @Field(value = "newapp") int newapp);

    /**
     * Adds a currency string to the fields of createRecharge. When currency is null Retrofit
     * leaves it out, and the request matches createRecharge.
     */
    @FormUrlEncoded
    @POST(value = "/api/user/recharges")
    Observable<RechargeBean> createRechargeCurrency(@Field(value = "type") String type,
                                       @Field(value = "device") String device,
                                       @Field(value = "amount") long amount,
                                       @Field(value = "currency") String currency);


    @FormUrlEncoded
    @POST(value = "/api/agency/meetingroom/order/pays")
    Observable<RechargeBean> payMeetingroomOrder(@Field(value = "meeting_room") String order_detail_id,
                                          @Field(value = "order_id") int order_id,
                                          @Field(value = "type") String type,
                                          @Field(value = "device") String device,
                                          @Field(value = "newapp") int newapp);

    /**
     * The String id fills {id}. Retrofit rejects a null path value with an
     * IllegalArgumentException, so callers must supply a non-null id.
     */
    @GET(value = "/api/user/recharge/pos/details/{id}")
    Observable<YibaoPayBean> getPosRechargeDetail(@Path(value = "id") String id);

    /**
     * Same path shape as getPosRechargeDetail with status in place of details. The id is likewise
     * a String and must not be null.
     */
    @GET(value = "/api/user/recharge/pos/status/{id}")
    Observable<YibaoPostBean> getPosRechargeStatus(@Path(value = "id") String id);

    /**
     * Posts one transaction id as a form field. ResponseInfo5 is read by no other method in this
     * interface.
     */
    @FormUrlEncoded
    @POST(value = "/api/select/result")
    Observable<ResponseInfo5> getTransactionResult(@Field(value = "transaction_id") String transaction_id);


    /**===============================我的资料相关====================================*/
    @FormUrlEncoded
    @POST(value = "/api/users")
    Observable<ResponseInfo>updateUsername(@Field(value = "username") String username);

    /**
     * All profile updates post to /api/users with one form field each, so each call sends only the
     * field it names. Here headimg is paired with an int type, which is always sent.
     */
    @FormUrlEncoded
    @POST(value = "/api/users")
    Observable<ResponseInfo> updateUserHeadimg(@Field(value = "headimg") String  headimg,
                                   @Field(value = "type") int type);

    @FormUrlEncoded
    @POST(value = "/api/users")
    Observable<ResponseInfo>updateUserDesc(@Field(value = "desc") String desc);

    /**
     * sex is an int, so it is always present in the form, even when it is zero.
     */
    @FormUrlEncoded
    @POST(value = "/api/users")
    Observable<ResponseInfo>updateUserSex(@Field(value = "sex") int sex);

    /**
     * birthday goes out as whatever String the caller formats; this method applies no date
     * formatting.
     */
    @FormUrlEncoded
    @POST(value = "/api/users")
    Observable<ResponseInfo>updateBirthday(@Field(value = "birthday") String  birthday);


    /**===============================绑定相关====================================*/
    @POST(value = "/api/user/phone/sms")
    Observable<GetPhoneCodeBeanTwo> sendPhoneSms();

    /**
     * Like sendPhoneSms, this is a parameterless POST sent with an empty body, and it reads its
     * reply into GetPhoneCodeBeanTwo.
     */
    @POST(value = "/api/user/email/msgs")
    Observable<GetPhoneCodeBeanTwo> sendEmailMsg();

    /**===============================绑定手机====================================*/
    @FormUrlEncoded
    @POST(value = "/api/user/phones")
    Observable<GetPhoneCodeBean> verifyPhone(@Field(value = "phone") String phone, @Field(value = "verification_code") String verification_code);

    /**
     * Sends one phone form field and reads the reply into RegisterInfo, not into one of the
     * phone-code beans.
     */
    @FormUrlEncoded
    @POST(value = "/api/user/phone/new/sms")
    Observable<RegisterInfo> sendNewPhoneSms(@Field(value = "phone") String phone);

    /**
     * Posts to the same /api/user/phones route as verifyPhone and adds edit_phone_token. A null
     * token is dropped, which makes the request identical to verifyPhone's.
     */
    @FormUrlEncoded
    @POST(value = "/api/user/phones")
    Observable<RegisterInfo> updatePhone(@Field(value = "phone") String phone, @Field(value = "verification_code") String verification_code, @Field(value = "edit_phone_token") String edit_phone_token);

    /**
     * Single phone field to the add-phone SMS route, answered with GetPhoneCodeBean.
     */
    @FormUrlEncoded
    @POST(value = "/api/user/phone/add/sms")
    Observable<GetPhoneCodeBean> sendAddPhoneSms(@Field(value = "phone") String phone);

    /**===============================绑定邮箱====================================*/
    @FormUrlEncoded
    @POST(value = "/api/user/emails")
    Observable<BindEmailInfo> bindEmail(@Field(value = "email") String email, @Field(value = "verification_code") String verification_code);

    /**
     * Requests a code for an email being added, and reads the reply into the same GetPhoneCodeBean
     * type the phone calls use.
     */
    @FormUrlEncoded
    @POST(value = "/api/user/email/add/msgs")
    Observable<GetPhoneCodeBean> sendAddEmailMsg(@Field(value = "email") String email);

    @FormUrlEncoded
    @POST(value = "/api/user/email/new/msgs")
    Observable<GetPhoneCodeBeanTwo> sendNewEmailMsg(@Field(value = "email") String email);

    /**
     * A PUT with a form body carrying two separate codes, old and new, beside the email. bindEmail
     * is the POST on the same route with a single code.
     */
    @FormUrlEncoded
    @PUT(value = "/api/user/emails")
    Observable<BindEmailInfo> updateEmail(@Field(value = "email") String email, @Field(value = "old_verification_code") String old_verification_code, @Field(value = "new_verification_code") String new_verification_code);

    /**===============================支付密码====================================*/
    @POST(value = "/api/user/paypassword/sms")
    Observable<GetPhoneCodeBean> sendPayPasswordSms();

    /**
     * Email counterpart of sendPayPasswordSms, answered with ResponseInfo3 instead of
     * GetPhoneCodeBean.
     */
    @POST(value = "/api/user/paypassword/emails")
    Observable<ResponseInfo3> sendPayPasswordEmail();

    /**
     * A GET on the same route that updatePayPassword sends its PUT to; the reply is read into
     * PayPasswordsBean.
     */
    @GET(value = "/api/user/paypasswords")
    Observable<PayPasswordsBean> getPayPasswordStatus();

    /**
     * A form PUT of three strings. Any null string is omitted, so the server receives only the
     * fields that are present.
     */
    @FormUrlEncoded
    @PUT(value = "/api/user/paypasswords")
    Observable<ResponseInfo3> updatePayPassword(@Field(value = "verification_code") String verification_code,
                                         @Field(value = "type") String type,
                                         @Field(value = "pay_password") String pay_password);


    /**===============================通道审核相关====================================*/
    @GET(value = "/api/agency/logs/earnings")
    Observable<ProfitDetailBean> getEarningsLog(@Query(value = "page")int page);

    @GET(value = "/api/apply/status")
    Observable<InviteStatuesInfo> getApplyStatus();

    /**
     * Full agency application. The four ints (type, country, province_id, city_id) are always
     * sent, and the five strings are dropped when null.
     */
    @FormUrlEncoded
    @POST(value = "/api/agency/applys")
    Observable<ResponseInfo> submitAgencyApply(@Field(value = "type") int type,
                                  @Field(value = "country") int country,
                                  @Field(value = "province_id") int province_id,
                                  @Field(value = "province") String province,
                                  @Field(value = "city_id") int city_id,
                                  @Field(value = "city") String city,
                                  @Field(value = "area") String area,
                                  @Field(value = "name") String name,
                                  @Field(value = "idcard") String idcard);

    /**
     * Short form of submitAgencyApply on the same route, without region fields. The long form can
     * never reproduce this request, because its province_id and city_id ints are always sent.
     */
    @FormUrlEncoded
    @POST(value = "/api/agency/applys")
    Observable<ResponseInfo> submitAgencyApplyShort(@Field(value = "type") int type,
                                        @Field(value = "country") int country,
                                        @Field(value = "name") String name,
                                        @Field(value = "idcard") String idcard);

    /**
     * Decides on one application by id with a PUT whose is_passed int is always sent; the value
     * comes straight from the caller.
     */
    @FormUrlEncoded
    @PUT(value = "/api/agency/applys/{id}")
    Observable<ResponseInfo> reviewApply(@Path(value = "id") int id,
                            @Field(value = "is_passed") int is_passed);
    //获取子通道列表
    @GET(value = "/api/agency/childs")
    Observable<PartnerPotentialBean> getChildPartners(@Query(value = "page") int page);

    //通道申请
    @GET(value = "/api/agency/applys")
    Observable<PartnerCheckBean> getPartnerApplys(@Query(value = "page") int page);

    //获取上级通道列表
    @GET(value = "/api/agency/superiors")
    Observable<PartnerSuperiorsInfo> getPartnerSuperiors();

    /**
     * Same GET as getPartnerSuperiors, but the reply is read into SuperiorsInfos instead of
     * PartnerSuperiorsInfo, so the caller picks the shape by picking the method.
     */
    @GET(value = "/api/agency/superiors")
    Observable<SuperiorsInfos> getPartnerSuperiorsList();

    //获取代理绩效
    @GET(value = "/api/agency/user/summaries")
    Observable<UserInfos> getUserSummaryInfo();

    /**===============================文章推广相关====================================*/
    @GET(value = "/api/agency/article/materials")
    Observable<ArticlePromoteBean> getArticleMaterials(@Query(value = "cat_id") String catId,
                                               @Query(value = "page") int page);

    //获取文章推广详情页
    @GET(value = "/api/agency/article/materials/{id}")
    Observable<DetailsPageBean> getArticleMaterialDetail(@Path(value = "id") int id);

    /**===============================库存相关====================================*/
    //获取库存
    @GET(value = "/api/agency/goods/stocks")
    Observable<MyStocksBean> getStocks();

    //获取库存列表
    @GET(value = "/api/agency/goods/stocks")
    Observable<MyStocksDetailBean> getStocksPage(@Query(value = "page") int page);

    //获取库存信息
    @GET(value = "/api/agency/goods/stocks/{id}")
    Observable<MyStocksDetailBean> getStockDetail(@Path(value = "id") int id, @Query(value = "page") int page, @Query(value = "type") Integer type);

    /**
     * Same path as getStockDetail, with the type and no page.
     */
    @GET(value = "/api/agency/goods/stocks/{id}")
    Observable<MyStocksDetailBean> getStockDetailByType(@Path(value = "id") int id, @Query(value = "type") int type);

    //下级库存
    @GET(value = "/api/agency/juniors/stock")
    Observable<InventoryDetailBean> getJuniorStock(@Query(value = "user_id") int user_id);

    //库存补货
    @POST(value = "/api/agency/replenish/orders")
    Observable<PayInfo> submitReplenishOrder(@Body ConfirmBookingGoodsSubmitBean bean);

    //领货
    @POST(value = "/api/agency/take/orders")
    Observable<StartExpressBean> startGoodsExpress(@Body StartGoodsExpressBean startGoodsExpressBean);

    /**
     * Detail of one take order by id. getTakeOrderLogistics requests the identical URL and reads
     * the reply into CheckLogisticsBean.
     */
    @GET(value = "/api/agency/take/orders/{id}")
    Observable<MyDeliverOrderDetailBean> getDeliverOrderDetail(@Path(value = "id") int id);

    /**
     * DELETE on the same take-order path. The template names the segment {order_id} rather than
     * {id}, but the resulting URL has the same shape.
     */
    @DELETE(value = "/api/agency/take/orders/{order_id}")
    Observable<ResponseInfo> deleteTakeOrder(@Path(value = "order_id") int order_id);

    /**
     * Lists take orders filtered by status and paged; both ints always appear in the query string.
     */
    @GET(value = "/api/agency/take/orders")
    Observable<MyDeliverGoodsBean> getTakeOrders(@Query(value = "status") int status, @Query(value = "page") int page);


    /**
     * Unfiltered variant that sends only page, so page 3 gives /api/agency/take/orders?page=3.
     */
    @GET(value = "/api/agency/take/orders")
    Observable<MyDeliverGoodsBean> getTakeOrdersPage(@Query(value = "page") int page);


    /**
     * Cancel is a bodiless PUT on a separate cancel route rather than a DELETE, so Retrofit sends
     * an empty body.
     */
    @PUT(value = "/api/agency/take/order/cancel/{order_id}")
    Observable<ResponseInfo> cancelTakeOrder(@Path(value = "order_id") int order_id);
    //派货物流信息
    @GET(value = "/api/agency/take/orders/{order_id}")
    Observable<CheckLogisticsBean> getTakeOrderLogistics(@Path(value = "order_id") int order_id);

    //派货
    @POST(value = "/api/agency/take/stocks")
    Observable<ExpressBean> submitDeliverStocks(@Body DeliverGoodsExpressBean deliverGoodsExpressBean);

    /**
     * stock_ids is a single String query value, so several ids must already be joined into one
     * string by the caller. A null value drops the parameter.
     */
    @GET(value = "/api/agency/take/stocks")
    Observable<ConfirmDeliverGoodsBean> getTakeStocks(@Query(value = "stock_ids") String stock_ids);

    //素材购买
    @POST(value = "/api/agency/material/orders")
    Observable<PayInfo> submitMaterialOrder(@Body MaterialCommitOrderBean materialOrderBody);

    /**
     * Confirms a material order by converting MaterialGoodsDeliveryBean into the body;
     * submitMaterialOrder posts the order itself to the sibling orders route.
     */
    @POST(value = "/api/agency/material/order/confirms")
    Observable<MaterialGoodsConfirmBean> confirmMaterialOrder(@Body MaterialGoodsDeliveryBean body);

    /**
     * A PUT with no body on one material by id; getMaterialDetail is the GET on the same path.
     */
    @PUT(value = "/api/agency/materialses/{id}")
    Observable<DownofferlineMaterBean> putOfflineMaterial(@Path(value = "id") int id);
    //素材相关
    @GET(value = "/api/agency/generalize/images?url=http%3A%2F%2Fapi.mall.example%2Fgoodsdetail%2F")
    Observable<PictureMaterialBean> getGeneralizeImages(@Query(value = "page") int page);

    /**
     * A fixed, already URL-encoded url query is part of the path template after {id}. Retrofit
     * substitutes only id and keeps that query string as written.
     */
    @GET(value = "/api/agency/generalize/images/{id}?url=https%3A%2F%2Fapi.mall.example%2Fimages%2Fheadpic%2Fadmin%2F")
    Observable<PicturePopularizeBean> getGeneralizeImageDetail(@Path(value = "id") int id);


    @GET(value = "/api/agency/material/goodses")
    Observable<MaterialGoodsBean> getMaterialGoods();

    /**
     * Paged list of material orders; getMaterialOrdersByStatus adds a status to the same route,
     * and that status is always sent.
     */
    @GET(value = "/api/agency/material/orders")
    Observable<MaterialOrdersBean> getMaterialOrders(@Query(value = "page") int page);

    @GET(value = "/api/agency/material/orders")
    Observable<MaterialOrdersBean> getMaterialOrdersByStatus(@Query(value = "status") int status, @Query(value = "page") int page);


    /**
     * One material order by id, read into MaterialOrdersDetailBean.
     */
    @GET(value = "/api/agency/material/orders/{id}")
    Observable<MaterialOrdersDetailBean> getMaterialOrderDetail(@Path(value = "id") int id);

    /**
     * Confirms receipt with a bodiless POST, keyed by order_id in the path.
     */
    @POST(value = "/api/agency/material/orders/receipts/{order_id}")
    Observable<ResponseInfo> confirmMaterialOrderReceipt(@Path(value = "order_id") int order_id);

    //素材库里的资料
    @GET(value = "/api/agency/materialses")
    Observable<OfflineMaterialBean> getOfflineMaterials(@Query(value = "page") int page);

    //素材库的素材点开时的详情
    @GET(value = "/api/agency/materialses/{id}")
    Observable<DownloadMaterialBean> getMaterialDetail(@Path(value = "id") int id);

    //获取待审核申请数
    @GET(value = "/api/agency/applys/pending/num")
    Observable<UnReadNumberInfo> getPendingApplyCount();

    /**
     * Reads the agency goods create route into PriceStandardBean, without sending any parameters.
     */
    @GET(value = "/api/agency/goodses/create")
    Observable<PriceStandardBean> getPriceStandard();

    /**===============================账单积分Dialog相关====================================*/
    @GET(value = "/api/agency/integral/1")
    Observable<FirstScoreBean> getIntegralFirst();

    /**
     * Same as getIntegralFirst with 2 instead of 1 as the last path segment; both read the reply
     * into FirstScoreBean.
     */
    @GET(value = "/api/agency/integral/2")
    Observable<FirstScoreBean> getIntegralSecond();

    /**===============================我的钱包界面相关接口 ==============*/
    //余额提现
    @FormUrlEncoded
    @POST(value = "/api/user/capital/withdraws")
    Observable<ConfirmWithdrawsInfo> submitWithdraw(@Field(value = "pay_password") String pay_password,
                               @Field(value = "amount") long amount,
                               @Field(value = "type") int type);

    //提现信息
    @GET(value = "/api/user/capital/withdraws/create")
    Observable<MyWalletWithdrawsBean> getWithdrawForm();

    //充值信息
    @GET(value = "/api/user/recharges/create?device=app")
    Observable<RechargeStyleBean> getRechargeForm();

    //根据不同的货币得到的比例信息，可充值的金额
    @GET(value = "/api/user/recharge/exchangerates")
    Observable<PaypalBean> getExchangeRates(@Query(value = "amount") String amount);

    /**
     * Parameterless GET of agency earnings, read into WalletManageBean.
     */
    @GET(value = "/api/agency/user/earnings")
    Observable<WalletManageBean> getWalletEarnings();

    /**
     * Parameterless GET of the close-accounts route, read into SaleIndexBean.
     */
    @GET(value = "/api/agency/close/accounts")
    Observable<SaleIndexBean> getCloseAccounts();

    /**================================交易记录=================================*/
    //提现充值交易记录
    @GET(value = "/api/agency/logs/balances")
    Observable<TradingRecordbean> getBalanceLogs(@Query(value = "type") int type, @Query(value = "page") int page);

    //提现充值交易记录变形
    @GET(value = "/api/agency/logs/balances")
    Observable<TradingRecordbean> getBalanceLogsPage(@Query(value = "page") int page);

    /**================================订单=================================*/
    //分发订单
    @GET(value = "/api/agency/distributor/orders")
    Observable<DistributionOrderaBean> getDistributorOrders(@Query(value = "status") int status, @Query(value = "page") int page, @Query(value = "type") int type);

    //分发订单列表
    @GET(value = "/api/agency/distributor/orders")
    Observable<ReDistributionOrderaBean> getDistributorOrderList(@Query(value = "status") int status, @Query(value = "page") int page, @Query(value = "type") int type);

    //得到所有订单(自营-货)
    @GET(value = "/api/agency/orders")
    Observable<MyRetailOrder> getRetailOrders(@Query(value = "status") int status,
                                                 @Query(value = "page") int page);

    //得到所有订单(自营-货)变形
    @GET(value = "/api/agency/orders")
    Observable<MyRetailOrder> getAgencyOrdersPage(@Query(value = "page") int page);

    /**
     * Same path shape as getRetailOrderDetail, so the two methods read one reply into different
     * beans.
     */
    @GET(value = "/api/agency/orders/{order_id}")
    Observable<CheckLogisticsBean> getOrderLogistics(@Path(value = "order_id") int order_id);

    @GET(value = "/api/agency/orders/{id}")
    Observable<RetailOrderDetailBean> getRetailOrderDetail(@Path(value = "id") int id);

    //自营-到一件的物流信息(重新分发)
    @GET(value = "/api/agency/distributor/orders/{id}")
    Observable<DistributionOrderaDetailBean> getDistributionOrderDetail(@Path(value = "id") int id);

    //自营-货到一件的物流信息(重新分发)
    @GET(value = "/api/agency/distributor/orders/{id}")
    Observable<ReDistributionOrderaBeanDetail> getRedistributionOrderDetail(@Path(value = "id") int id);

    //得到到一件订单
    @GET(value = "/api/agency/distributor/orders")
    Observable<ReDistributionOrderaBean> getRedistributionOrders(@Query(value = "status") int status, @Query(value = "page") int page, @Query(value = "type") int type);

    //生成套餐金额支付
    @FormUrlEncoded
    @POST(value = "/api/agency/post/order/combs")
    Observable<PayInfo> payPostOrderComb(@Field(value = "pay_password") String pay_password,//支付密码
                                          @Field(value = "comb_id") int comb_id,
                                          @Field(value = "desc") String desc);

    /**
     * Same route as payPostOrderComb without desc. The long form with a null desc produces this
     * same request.
     */
    @FormUrlEncoded
    @POST(value = "/api/agency/post/order/combs")
    Observable<PayInfo> payPostOrderCombShort(@Field(value = "pay_password") String pay_password,//支付密码
                                          @Field(value = "comb_id") int comb_id);
    //用户绑定银行卡
    @GET(value = "/api/user/banks")
    Observable<BankCardList> getBankCards();

    /**
     * GET of one bound bank entry by id, read into BankUserInfo.
     */
    @GET(value = "/api/user/banks/{id}")
    Observable<BankUserInfo> getBankDetail(@Path(value = "id") int id);
    //用户绑定paypal
    @FormUrlEncoded
    @POST(value = "/api/user/banks")
    Observable<ResponseInfo> createBankCard(@Field(value = "is_paypal") int is_paypal,
                               @Field(value = "bank_code") String bank_code,
                               @Field(value = "card_num") String card_num);
    /**
     * Fetches the data for the add-bank route into CreateBankCard; no parameters are sent.
     */
    @GET(value = "/api/user/banks/create")
    Observable<CreateBankCard> getCreateBankCardForm();
    //修改绑定银行卡
    @FormUrlEncoded
    @PUT(value = "/api/user/banks/{id}")
    Observable<ResponseInfo> updateBankCard(@Path(value = "id") int id,
                               @Field(value = "is_paypal") int is_paypal,
                               @Field(value = "card_num") String card_num);

    /**
     * Fuller edit of a bank entry on the same PUT route as updateBankCard. Here is_paypal is a
     * String, so unlike the int version it is left out when null.
     */
    @FormUrlEncoded
    @PUT(value = "/api/user/banks/{id}")
    Observable<ResponseInfo> updateBankCardDetail(
            @Path(value = "id") int id,
            @Field(value = "is_paypal") String is_paypal,
                                     @Field(value = "name") String name,
                                     @Field(value = "bank_code") String bank_code,
                                     @Field(value = "province_code") String province_code,
                                     @Field(value = "city_code") String city_code,
                                     @Field(value = "card_num") String card_num);

    /**===============================登录状态检查============================*/

    @GET(value = "/api/islogins")
    Observable<IsLoginInfo> checkLogin();

    /**
     * Bank list read into BankList. The route has no user segment, unlike /api/user/banks.
     */
    @GET(value = "/api/banks")
    Observable<BankList> getBanks();

    /**
     * Fetches area data into AreaDataBean without sending any parameters.
     */
    @GET(value = "/api/area")
    Observable<AreaDataBean> getAreas();


    /**===============================公告相关============================*/
    @GET(value = "/api/agency/meetingroom")
    Observable<GetMeetingroomListInfo> getMeetingroomsAgency();

    /**
     * date goes out as a query parameter here, while getMeetingroomArrange and
     * getMeetingroomArrangeMonth send date as a form field in a POST.
     */
    @GET(value = "/api/agency/meetingroom/{id}")
    Observable<GetMeetingroomDetailInfo> getMeetingroomDetail(@Path(value = "id") int id, @Query(value = "date") String date);

    /**
     * Posts the date as a form field and substitutes the room id into the details path.
     */
    @FormUrlEncoded
    @POST(value = "/api/agency/meetingroom/details/{id}")
    Observable<GetMeetingroomArrangeInfo> getMeetingroomArrange(@Path(value = "id") int id, @Field(value = "date") String date);

    /**
     * Same shape as getMeetingroomArrange on the month route, read into
     * GetMeetingroomArrangeMonthInfo.
     */
    @FormUrlEncoded
    @POST(value = "/api/agency/meetingroom/month/{id}")
    Observable<GetMeetingroomArrangeMonthInfo> getMeetingroomArrangeMonth(@Path(value = "id") int id, @Field(value = "date") String date);

    /**
     * room_id is an int and always sent. details_id is a single String, so the caller must format
     * any group of detail ids into it.
     */
    @FormUrlEncoded
    @POST(value = "/api/agency/meetingroom/order/buy")
    Observable<BookingMeetingroomInfo> bookMeetingroom(@Field(value = "room_id") int room_id, @Field(value = "details_id") String details_id);

    /**
     * Paged list of booked rooms. Here page comes before status in the parameter list, the reverse
     * of getOrders; query parameters are named, so the order has no effect on the request.
     */
    @GET(value = "/api/agency/meetingroom/order/list")
    Observable<GetBookingMeetingroomListInfo> getBookedMeetingrooms(@Query(value = "page") int page, @Query(value = "status") int status);

    /**
     * Three message lists (messages, agency messages and notices) take only a page, and all read
     * into StoreMsgBean.
     */
    @GET(value = "/api/messages")
    Observable<StoreMsgBean> getMessages(@Query(value = "page") int page);
    //获取代理消息
    @GET(value = "/api/agency/messages")
    Observable<StoreMsgBean> getAgencyMessages(@Query(value = "page") int page);

    @GET(value = "/api/notices")
    Observable<StoreMsgBean> getNotices(@Query(value = "page") int page);

    /**
     * One notice by id, read into AnnouncementDetailBean.
     */
    @GET(value = "/api/notices/{id}")
    Observable<AnnouncementDetailBean> getNoticeDetail(@Path(value = "id") int id);

    /**
     * Publishes an item by converting UploadBeans into the body; updateData sends the same type
     * with a PUT to /api/friend/newses/{id}.
     */
    @POST(value = "/api/friend/newses")
    Observable<ResponseInfo> publishNews(@Body UploadBeans uploadBeans);

    /**
     * Sends the int version as a query parameter and reads the reply into AppHideBean, the same
     * bean getWechatPayControl uses.
     */
    @GET(value = "/api/android/check/control")
    Observable<AppHideBean> getAndroidCheckControl(@Query(value = "version") int version);

    /**
     * type is a String query; a null value drops it, leaving the bare route.
     */
    @GET(value = "/api/app/current/versions")
    Observable<UpdataApkInfo> getCurrentAppVersion(@Query(value = "type") String type);

    @GET(value = "/api/wechatpay/check/control")
    Observable<AppHideBean> getWechatPayControl();

    /**
     * Address list with no parameters, read into LocationManage.
     */
    @GET(value = "/api/user/address")
    Observable<LocationManage> getAddressList();

    @GET(value = "/api/user/address/{id}")
    Observable<GetEditAddressBean> getAddressDetail(@Path(value = "id") int id);

    /**
     * Creates an address. phone is a long, so it is written as plain decimal digits. country,
     * province_id, city_id and is_default are ints and always sent, while null strings are
     * dropped.
     */
    @FormUrlEncoded
    @POST(value = "/api/user/address")
    Observable<ResponseInfo> createAddress(@Field(value = "consignee") String consignee,
                              @Field(value = "phone") long phone,
                              @Field(value = "country") int country,
                              @Field(value = "province_id") int province_id,
                              @Field(value = "province") String province,
                              @Field(value = "city_id") int city_id,
                              @Field(value = "city") String city,
                              @Field(value = "district") String district,
                              @Field(value = "address") String address,
                              @Field(value = "is_default") int is_default);

    /**
     * Short address form without province, city or district, posted to the same route as
     * createAddress.
     */
    @FormUrlEncoded
    @POST(value = "/api/user/address")
    Observable<ResponseInfo> createAddressBrief(@Field(value = "consignee") String consignee,
                                   @Field(value = "phone") long phone,
                                   @Field(value = "country") int country,
                                   @Field(value = "address") String address,
                                   @Field(value = "is_default") int is_default);

    /**
     * Full update by id. The Java parameter order differs from createAddress, but form fields are
     * matched by name, so the order does not change the request.
     */
    @FormUrlEncoded
    @PUT(value = "/api/user/address/{id}")
    Observable<ResponseInfo> updateAddressFull(@Path(value = "id") int id,
                                  @Field(value = "consignee") String consignee,
                                  @Field(value = "phone") long phone,
                                  @Field(value = "province_id") int province_id,
                                  @Field(value = "city_id") int city_id,
                                  @Field(value = "country") int country,
                                  @Field(value = "province") String province,
                                  @Field(value = "city") String city,
                                  @Field(value = "district") String district,
                                  @Field(value = "address") String address,
                                  @Field(value = "is_default") int is_default);

    /**
     * Brief update by id with the same fields as createAddressBrief.
     */
    @FormUrlEncoded
    @PUT(value = "/api/user/address/{id}")
    Observable<ResponseInfo> updateAddressBrief(@Path(value = "id") int id
                                   , @Field(value = "consignee") String consignee
                                   , @Field(value = "phone") long phone
                                   , @Field(value = "country") int country
                                   , @Field(value = "address") String address
                                   , @Field(value = "is_default") int is_default);

    /**
     * Sends only is_default, as a String, in a PUT to the address path.
     */
    @FormUrlEncoded
    @PUT(value = "/api/user/address/{id}")
    Observable<ResponseInfo> updateAddressDefault(@Path(value = "id") int id,
                                     @Field(value = "is_default") String is_default
    );

    /**
     * Removes one address by id with a bodiless DELETE.
     */
    @DELETE(value = "/api/user/address/{id}")
    Observable<ResponseInfo> deleteAddress(@Path(value = "id") int id);

    @GET(value = "/api/orders/{order_id}")
    Observable<OrderDetailBean> getOrderDetail(@Path(value = "order_id") int id);

    /** Logistics of one of my own orders: the reply of getOrderDetail, read into a logistics bean. */
    @GET(value = "/api/orders/{order_id}")
    Observable<CheckLogisticsBean> getRetailOrderLogistics(@Path(value = "order_id") int order_id);


    /**
     * Receipt, delete and cancel of an order use POST, DELETE and PUT in turn; all three are
     * bodiless and keyed by the path id.
     */
    @POST(value = "/api/order/receipts/{order_id}")
    Observable<ResponseInfo> confirmOrderReceipt(@Path(value = "order_id") int id);

    @DELETE(value = "/api/orders/{order_id}")
    Observable<ResponseInfo> deleteOrder(@Path(value = "order_id") int id);

    @PUT(value = "/api/order/cancel/{order_id}")
    Observable<ResponseInfo> cancelOrder(@Path(value = "order_id") int id);

    @GET(value = "/api/helps/{id}")
    Observable<LearningCenterListDetailBean> getHelpDetail(@Path(value = "id") int id);

    /**
     * The Java parameter id is sent as cat_id. A null keyword drops that parameter, while cat_id
     * and page are always present.
     */
    @GET(value = "/api/helps")
    Observable<StoreGoodsBean> getHelps(@Query(value = "cat_id") int id,
                                         @Query(value = "page") int page,
                                         @Query(value = "keyword") String keyword);

    /**
     * Posts only the item id as a form field.
     */
    @FormUrlEncoded
    @POST(value = "/api/friend/news/statistics")
    Observable<ResponseInfo> postNewsStatistics(@Field(value = "id") int id);

    /**
     * GET of the shop configuration that the updateShop methods below send PUT requests to, one
     * group of fields at a time.
     */
    @GET(value = "/api/agency/shop/configs")
    Observable<UserShopInfos> getShopConfigs();

    @GET(value = "/api/shop/infos")
    Observable<ShopInfos> getShopInfos();

    @GET(value = "/api/agency/bonuses?type=1&page=1")
    Observable<MonthDividendBean> getMonthlyBonuses(@Query(value = "type") int type, @Query(value = "page") int page);

    /**
     * Each shop config update is a PUT of only the fields it names. This one sends province and
     * city names together with their ids.
     */
    @FormUrlEncoded
    @PUT(value = "/api/agency/shop/configs")
    Observable<ResponseInfo> updateShopLocation(@Field(value = "province") String province,
                                @Field(value = "province_id") int province_id,
                                @Field(value = "city") String city,
                                @Field(value = "city_id") int city_id);

    /**
     * Sends only phone; a null phone gives a PUT with an empty form.
     */
    @FormUrlEncoded
    @PUT(value = "/api/agency/shop/configs")
    Observable<ResponseInfo> updateShopPhone(@Field(value = "phone") String phone);

    @FormUrlEncoded
    @PUT(value = "/api/agency/shop/configs")
            Observable<ResponseInfo> updateShopDesc(@Field(value = "desc") String desc);

    /**
     * auto_withdraw is an int, so it is always sent.
     */
    @FormUrlEncoded
    @PUT(value = "/api/agency/shop/configs")
    Observable<ResponseInfo> updateShopAutoWithdraw(@Field(value = "auto_withdraw") int auto_withdraw);

    /**
     * profit_rate is an int, so this call can carry whole-number rates only.
     */
    @FormUrlEncoded
    @PUT(value = "/api/agency/shop/configs")
    Observable<ResponseInfo> updateShopProfitRate(@Field(value = "profit_rate") int profit_rate);

    @GET(value = "/api/agency/bonus/statistics")
    Observable<DividendBean> getBonusStatistics();

    /**
     * Help categories read into MakerCenterHomeInfo, with no parameters.
     */
    @GET(value = "/api/help/categorys")
    Observable<MakerCenterHomeInfo> getHelpCategories();

    /**
     * Posts five strings and an int user_id. ResponseInfo4 is read by no other method here.
     */
    @FormUrlEncoded
    @POST(value = "/api/submit/info")
    Observable<ResponseInfo4> submitInfo(
            @Field(value = "customer_name") String customer_name,
            @Field(value = "email") String email,
            @Field(value = "mobile") String mobile,
            @Field(value = "id_card") String id_card,
            @Field(value = "doc_id") String doc_id,
            @Field(value = "user_id") int user_id
    );



    @GET(value = "/api/notice/popup")
    Observable<NoticeBean> getNoticePopup();

    /**
     * Both ids are ints and are always sent as form fields.
     */
    @FormUrlEncoded
    @POST(value = "/api/send/email/contract")
    Observable<ResponseInfo> sendContractEmail(
            @Field(value = "id") int id,
            @Field(value = "user_id") int user_id
    );


    /**
     * Posts six String fields describing an upload. Sizes such as part_size and total_size go out
     * as whatever text the caller formats.
     */
    @FormUrlEncoded
    @POST(value = "/api/upload")
    Observable<UploadHeadUrlInfo> initUpload(@Field(value = "file_type") String fileType,
                                              @Field(value = "filename") String filename,
                                              @Field(value = "part_size") String partSize,
                                              @Field(value = "total_size") String totalSize,
                                              @Field(value = "upload_setting") String uploadSetting,
                                              @Field(value = "upload_type") String uploadType);


    @Multipart
    @POST(value = "/api/files")
    Observable<ResponseInfo2> uploadFilePart(@Part(value = "upload_id") RequestBody id,
                                              @Part(value = "part_now") RequestBody index,
                                              @Part(value = "file") RequestBody requestBody,
                                              @Part MultipartBody.Part part);

    /**
     * A PUT to the address given in url. An absolute url replaces the base URL, and a relative one
     * is resolved against it; with no body parameter, Retrofit sends an empty body.
     */
    @PUT
    Observable<CloudCompleteBean> putToUrl(@Url String url);

    /**
     * Contract detail is a POST with the contract id sent as a String form field named id.
     */
    @FormUrlEncoded
    @POST(value = "/api/contract/detail")
    Observable<GetContractDetailInfo> getContractDetail(@Field(value = "id") String contract_id);

    /**
     * Paged contract list read into GetContractListInfo.
     */
    @GET(value = "/api/contract/list")
    Observable<GetContractListInfo> getContractList(@Query(value = "page") int page);

    /**
     * Signed contracts for one user_id, paged; both ints are always sent.
     */
    @GET(value = "/api/user/contract")
    Observable<GetHasSignContractListInfo> getSignedContracts(@Query(value = "user_id") int user_id, @Query(value = "page") int page);

    /**
     * Paged replenish orders read into MyBookingbean.
     */
    @GET(value = "/api/agency/replenish/orders")
    Observable<MyBookingbean> getReplenishOrderList(@Query(value = "page") int page);

    /**
     * One replenish order by order_id, read into MyBookingDetailBean.
     */
    @GET(value = "/api/agency/replenish/orders/{order_id}")
    Observable<MyBookingDetailBean> getReplenishOrderDetail(@Path(value = "order_id") int order_id);

    /**
     * Sends one email form field and reads the reply into RegisterInfo2, the bean sendRegisterSms
     * also uses.
     */
    @FormUrlEncoded
    @POST(value = "/api/register/send/emails")
    Observable<RegisterInfo2> send_reg_email_msg (@Field(value = "email") String email);

    /**
     * Same route and bean as searchUserNews without cat_id; the parameter order here is page, then
     * keyword.
     */
    @FormUrlEncoded
    @POST(value = "/api/friend/users/news")
    Observable<UploadMaterialListBean> searchUserFriendNews(
                                                              @Field(value = "page")int page,
                                                              @Field(value = "keyword")String keyword);

    /**
     * Posts one invitation_code form field, read into ResponseInfo2.
     */
    @FormUrlEncoded
    @POST(value = "/api/invitations")
    Observable<ResponseInfo2> submitInvitation(@Field(value = "invitation_code")String invitationCode);

    /**
     * Agency goods list with page, is_comb and a String goods_ids. getGoodsByIds and
     * getAgencyGoodsNormal read the same route into other beans.
     */
    @GET(value = "/api/agency/goodses")
    Observable<PromotionSuitDetailBean> getGoodsCombs(@Query(value = "page") int page, @Query(value = "is_comb") int is_comb, @Query(value = "goods_ids") String goodsIds);

    /**
     * Sends only goods_ids. A null value leaves the bare route, which is the request
     * getAgencyGoodsNormal sends.
     */
    @GET(value = "/api/agency/goodses")
    Observable<ConfirmBookingNormalBean> getGoodsByIds(@Query(value = "goods_ids") String goodsIds);

    /**
     * Confirm data for one combination by id, read into ConfirmBookingPromotionBean.
     */
    @GET(value = "/api/agency/confirm/order/combs/{id}")
    Observable<ConfirmBookingPromotionBean> getConfirmPromotionOrder(@Path(value = "id") int id);

    /**
     * is_all=0 is fixed in the query string, so this call always sends it.
     */
    @GET(value = "/api/agency/goods/combs?is_all=0")
    Observable<PromotionKitBean> getCombs();

    @GET(value = "/api/users")
    Observable<MyInfos> getUserInfo();

    @GET(value = "/api/agency/goodses")
    Observable<NormalBookingInfo> getAgencyGoodsNormal();

    /**
     * page=1 is fixed in the path, matching getGoodsFirstPage under the agency prefix.
     */
    @GET(value = "/api/agency/goodses?page=1")
    Observable<ShopGoods> getAgencyGoodsFirstPages();

    /**
     * The agency goods detail and the plain goods detail below both read into
     * StoreOrderDetailBean.
     */
    @GET(value = "/api/agency/goodses/{id}")
    Observable<StoreOrderDetailBean> getAgencyGoodsDetail(@Path(value = "id") int id);

    @GET(value = "/api/goodses/{id}")
    Observable<StoreOrderDetailBean> getGoodsDetail(@Path(value = "id") int id);


    /**
     * First page of juniors. getJuniors adds parent_id on the same route and reads the reply into
     * a different bean.
     */
    @GET(value = "/api/agency/juniors")
    Observable<PartnerJuniorsFirstBean> getJuniorsFirst(@Query(value = "page") int page);

    @GET(value = "/api/agency/juniors")
    Observable<PartnerJuniorsSecondBean> getJuniors(@Query(value = "page") int page, @Query(value = "parent_id") int parent_id);

    /**
     * Parameterless GET of the categories route variant, read into the same bean as
     * getFriendNewsCategories.
     */
    @GET(value = "/api/friend/news/categorys/no/gsdt")
    Observable<FriendCircleMaterialTopBean> getFriendNewsCategoriesNoGsdt();

    @GET(value = "/api/friend/news/categorys")
    Observable<FriendCircleMaterialTopBean> getFriendNewsCategories();

    /**
     * Retrofit binds parameters by their annotations, so the body can come first: id fills {id}
     * and info becomes the converted body.
     */
    @PUT(value = "/api/friend/newses/{id}")
    Observable<ResponseInfo> updateData(@Body UploadBeans info, @Path(value = "id") int id);

    @GET(value = "/api/friend/newses/{id}")
    Observable<GetMaterialDetailBean> getFriendNewsDetail(@Path(value = "id") int id);

    /**
     * cat_id and page are always sent, and keyword is dropped if null. getFriendNewsPage omits
     * cat_id.
     */
    @GET(value = "/api/friend/newses")
    Observable<FriendCircleMaterBean> getFriendNews(@Query(value = "cat_id") int cat_id, @Query(value = "page") int page, @Query(value = "keyword") String keyword);

    @GET(value = "/api/friend/newses")
    Observable<FriendCircleMaterBean> getFriendNewsPage(@Query(value = "page") int page, @Query(value = "keyword") String keyword);

    /**
     * Same summaries route as getUserSummaryInfo with an added order query, and the reply is read
     * into MyInfoBean instead of UserInfos.
     */
    @GET(value = "/api/agency/user/summaries")
    Observable<MyInfoBean> getUserSummary(@Query(value = "order") int order);

}
