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

import io.reactivex.c_2;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.b.a_2;
import retrofit2.b.b;
import retrofit2.b.c;
import retrofit2.b.e;
import retrofit2.b.f;
import retrofit2.b.l;
import retrofit2.b.o;
import retrofit2.b.p;
import retrofit2.b.q;
import retrofit2.b.s;
import retrofit2.b.t;
import retrofit2.b.x;

/**
 * 由RetroFit代理的请求集合类
 */
public interface ApiService{
    /**=================================== 登录，注册相关 ==============================================*/
    @e
    @o(a = "/api/register/sms")
    c_2<RegisterInfo2> sendRegisterSms(@c(a = "phone") String phone);

    @e
    @o(a = "/api/user/forget/password/sms")
    c_2<ForgetPwsBean> sendForgetPasswordSms(@c(a = "phone") String phone);

    @e
    @o(a = "/api/user/verifysms")
    c_2<VerifySmsInfo> verifySms(@c(a = "phone") String phone, @c(a = "verification_code") String verification_code);

    @e
    @o(a = "/api/register/phones")
    c_2<RegisterInfo> registerByPhone(@c(a = "phone") String phone, @c(a = "password") String password, @c(a = "verification_code") String verification_code, @c(a = "invitation_code") String invitation_code);

    @e
    @o(a = "/api/register/emails")
    c_2<RegisterInfo> registerByEmail(@c(a = "email") String email, @c(a = "password") String password, @c(a = "verification_code") String verification_code, @c(a = "invitation_code") String invitation_code);

    /**
     * Shares its path with submitForgetPassword. The server tells the two apart only by the step
     * field, so each caller must send the step number that matches its own fields.
     */
    @e
    @o(a = "/api/user/forget/passwords")
    c_2<ChangePwdBean> verifyForgetPassword(@c(a = "step") int step, @c(a = "phone") String phone, @c(a = "verification_code") String verification_code);

    /**
     * Second call on the forgot-password path. It sends the new password with edit_password_token
     * instead of a phone and code, and step must differ from the value used in
     * verifyForgetPassword.
     */
    @e
    @o(a = "/api/user/forget/passwords")
    c_2<RegisterInfo2> submitForgetPassword(@c(a = "step") int step, @c(a = "password") String password, @c(a = "edit_password_token") String edit_password_token);

    /**
     * Shares its path with loginByEmail. The only difference is whether the phone or the email
     * field is sent beside the password.
     */
    @e
    @o(a = "/api/logins")
    c_2<LoginInfo> loginByPhone(@c(a = "phone") String phone, @c(a = "password") String password);

    /**
     * Same path as loginByPhone. Only the email field is sent, so the server must pick the account
     * from that key alone.
     */
    @e
    @o(a = "/api/logins")
    c_2<LoginInfo> loginByEmail(@c(a = "email") String email, @c(a = "password") String password);

    @o(a = "/api/logouts")
    c_2<ResponseInfo> logout();

    //微信授权登录
    @f(a = "/api/wechat/auth")
    c_2<WeiXinLoginBean> wechatAuth(@t(a = "type") String type, @t(a = "code") String code, @t(a = "state") String state);

    /**============================== 首页数据相关 ======================================*/
    @f(a = "/api/goodses?page=1")
    c_2<ShopGoods> getGoodsFirstPage();

    /**
     * Shares its path with searchUserFriendNews. This form also sends cat_id, and the two map the
     * response to the same bean type.
     */
    @e
    @o(a = "/api/friend/users/news")
    c_2<UploadMaterialListBean> searchUserNews(@c(a = "cat_id") int cat_id, @c(a = "keyword") String keyword, @c(a = "page") int page);

    @e
    @o(a = "/api/friend/news/complaint/{id}")
    c_2<ComplaintBean> submitComplaint(@s(a = "id") int id, @c(a = "content") String content);

    /**
     * The query values are fixed in the path, so every call asks for the same platform and
     * position. Changing either number changes which banner set comes back.
     */
    @f(a = "/api/banners?device_platform=2&position=1")
    c_2<BannerInfo> getBannersFirst();

    /**
     * Same banner path as getBannersFirst, differing only in position. Keep the two position
     * values distinct, or both calls fetch the same list.
     */
    @f(a = "/api/banners?device_platform=2&position=2")
    c_2<BannerInfo> getBannersSecond();

    /**===============================购物车相关====================================*/
    @f(a = "/api/goods/carts")
    c_2<ShoppingCarBean> getCart();

    /**
     * num is sent as a String here, while addCartItem sends it as an int. Callers must format it
     * themselves.
     */
    @e
    @p(a = "/api/goods/carts/{id}")
    c_2<ResponseInfo> updateCartItemNum(@s(a = "id") int id,
                                  @c(a = "num") String num);

    @e
    @o(a = "/api/goods/carts")
    c_2<ResponseInfo> addCartItem(@c(a = "num") int num,
                                @c(a = "sku_id") int sku_id);

    /**
     * The whole DeleteShoppingCarInfo object is sent as the request body. Its field names decide
     * what the server reads, not annotations here.
     */
    @p(a = "/api/cart/batches")
    c_2<ResponseInfo> deleteCartBatch(@a_2 DeleteShoppingCarInfo info);

    /** ==============================订单结算相关=================================*/
    @e
    @o(a = "/api/order/confirms")
    c_2<ConfirmOrder> confirmOrder(@c(a = "address_id") String address_id,
                             @c(a = "num") int num,
                             @c(a = "sku_id") int sku_id);

    /**
     * Same path as confirmOrder, but without address_id. The server sees no address field at all,
     * rather than an empty one.
     */
    @e
    @o(a = "/api/order/confirms")
    c_2<ConfirmOrder> confirmOrderItem(@c(a = "num") int num,
                                 @c(a = "sku_id") int sku_id);

    /**
     * Third form of the confirm path. The cart contents go as one CartInfo body instead of
     * separate num and sku_id fields.
     */
    @o(a = "/api/order/confirms")
    c_2<ConfirmOrder> confirmCartOrder(@a_2 CartInfo body);

    /**
     * Creates a single-item order. It shares its path with createOrderWithDesc and submitOrder,
     * which differ only in the fields or body they send.
     */
    @e
    @o(a = "/api/orders")
    c_2<PayInfo> createOrder(@c(a = "address_id") String address_id,
                            @c(a = "num") int num,
                            @c(a = "sku_id") int sku_id);

    /**
     * Same as createOrder plus a desc field. Keep both in step if the order fields change.
     */
    @e
    @o(a = "/api/orders")
    c_2<PayInfo> createOrderWithDesc(@c(a = "address_id") String address_id,
                                    @c(a = "num") int num,
                                    @c(a = "sku_id") int sku_id,
                                    @c(a = "desc") String desc);

    //创建订单
    @o(a = "/api/orders")
    c_2<PayInfo> submitOrder(@a_2 ShoppingCarOrderBean orderBody);

    /**
     * order_id is an int here. newapp is an extra flag field whose values the server interprets;
     * this interface does not constrain them.
     */
    @e
    @o(a = "/api/order/pays")
    c_2<RechargeBean> payOrder(@c(a = "type") String type,
                         @c(a = "device") String device,
                         @c(a = "order_id") int order_id,
                         @c(a = "newapp") int newapp);

    /**
     * Shares its path with getOrdersPage. Leaving out status, as that variant does, is how a
     * caller asks without a status filter.
     */
    @f(a = "/api/orders")
    c_2<MyOrders> getOrders(@t(a = "status") int status, @t(a = "page") int page);

    /**
     * Same order list as getOrders, but status is never sent.
     */
    @f(a = "/api/orders")
    c_2<MyOrders> getOrdersPage(@t(a = "page") int page);

    /**===============================支付相关====================================*/
    @e
    @o(a = "/api/user/recharges")
    c_2<PayInfo> createPayment(@c(a = "type") String type,
                              @c(a = "device") String device,
                              @c(a = "amount") long amount);

    /**
     * Same fields as createPayment, but the reply is mapped to RechargeBean instead of PayInfo.
     * Pick the method whose bean matches the response shape wanted.
     */
    @e
    @o(a = "/api/user/recharges")
    c_2<RechargeBean> createRecharge(@c(a = "type") String type,
                               @c(a = "device") String device,
                               @c(a = "amount") long amount);

    /**
     * Adds newapp to the plain recharge fields. The odd indentation has no meaning.
     */
    @e
    @o(a = "/api/user/recharges")
    c_2<RechargeBean> createRechargeNewApp(
            @c(a = "type") String type,
            @c(a = "device") String device,
                                    @c(a = "amount") long amount,
                                    @c(a = "newapp") int newapp);

    /**
     * Adds currency to the recharge fields. The amount is still a whole-number long.
     */
    @e
    @o(a = "/api/user/recharges")
    c_2<RechargeBean> createRechargeCurrency(@c(a = "type") String type,
                                       @c(a = "device") String device,
                                       @c(a = "amount") long amount,
                                       @c(a = "currency") String currency);


    /**
     * The Java parameter is named order_detail_id, but its value goes out under the form key
     * meeting_room. The key is what the server sees, so renaming the parameter changes nothing on
     * the wire.
     */
    @e
    @o(a = "/api/agency/meetingroom/order/pays")
    c_2<RechargeBean> payMeetingroomOrder(@c(a = "meeting_room") String order_detail_id,
                                          @c(a = "order_id") int order_id,
                                          @c(a = "type") String type,
                                          @c(a = "device") String device,
                                          @c(a = "newapp") int newapp);

    /**
     * id is a String here, unlike most path ids in this interface, so it is inserted as given.
     */
    @f(a = "/api/user/recharge/pos/details/{id}")
    c_2<YibaoPayBean> getPosRechargeDetail(@s(a = "id") String id);

    @f(a = "/api/user/recharge/pos/status/{id}")
    c_2<YibaoPostBean> getPosRechargeStatus(@s(a = "id") String id);

    /**
     * Posts the transaction id and maps the reply to ResponseInfo5. This is the only method using
     * that bean.
     */
    @e
    @o(a = "/api/select/result")
    c_2<ResponseInfo5> getTransactionResult(@c(a = "transaction_id") String transaction_id);


    /**===============================我的资料相关====================================*/
    @e
    @o(a = "/api/users")
    c_2<ResponseInfo>updateUsername(@c(a = "username") String username);

    /**
     * headimg goes with a type int. Both fields are sent together on this path.
     */
    @e
    @o(a = "/api/users")
    c_2<ResponseInfo> updateUserHeadimg(@c(a = "headimg") String  headimg,
                                   @c(a = "type") int type);

    @e
    @o(a = "/api/users")
    c_2<ResponseInfo>updateUserDesc(@c(a = "desc") String desc);

    /**
     * sex is sent as an int code, and this interface does not limit its range.
     */
    @e
    @o(a = "/api/users")
    c_2<ResponseInfo>updateUserSex(@c(a = "sex") int sex);

    /**
     * birthday is sent as a String, so callers choose its format.
     */
    @e
    @o(a = "/api/users")
    c_2<ResponseInfo>updateBirthday(@c(a = "birthday") String  birthday);


    /**===============================绑定相关====================================*/
    @o(a = "/api/user/phone/sms")
    c_2<GetPhoneCodeBeanTwo> sendPhoneSms();

    @o(a = "/api/user/email/msgs")
    c_2<GetPhoneCodeBeanTwo> sendEmailMsg();

    /**===============================绑定手机====================================*/
    @e
    @o(a = "/api/user/phones")
    c_2<GetPhoneCodeBean> verifyPhone(@c(a = "phone") String phone, @c(a = "verification_code") String verification_code);

    /**
     * Shares the phones path pattern with updatePhone. The edit_phone_token sent there is a
     * separate field from this SMS request.
     */
    @e
    @o(a = "/api/user/phone/new/sms")
    c_2<RegisterInfo> sendNewPhoneSms(@c(a = "phone") String phone);

    /**
     * Same path as verifyPhone, plus edit_phone_token. Both methods post phone and
     * verification_code, so the token field is what differs.
     */
    @e
    @o(a = "/api/user/phones")
    c_2<RegisterInfo> updatePhone(@c(a = "phone") String phone, @c(a = "verification_code") String verification_code, @c(a = "edit_phone_token") String edit_phone_token);

    @e
    @o(a = "/api/user/phone/add/sms")
    c_2<GetPhoneCodeBean> sendAddPhoneSms(@c(a = "phone") String phone);

    /**===============================绑定邮箱====================================*/
    @e
    @o(a = "/api/user/emails")
    c_2<BindEmailInfo> bindEmail(@c(a = "email") String email, @c(a = "verification_code") String verification_code);

    @e
    @o(a = "/api/user/email/add/msgs")
    c_2<GetPhoneCodeBean> sendAddEmailMsg(@c(a = "email") String email);

    @e
    @o(a = "/api/user/email/new/msgs")
    c_2<GetPhoneCodeBeanTwo> sendNewEmailMsg(@c(a = "email") String email);

    /**
     * Takes both the old and the new verification code, so both messages (sendEmailMsg and
     * sendNewEmailMsg) must have been requested first.
     */
    @e
    @p(a = "/api/user/emails")
    c_2<BindEmailInfo> updateEmail(@c(a = "email") String email, @c(a = "old_verification_code") String old_verification_code, @c(a = "new_verification_code") String new_verification_code);

    /**===============================支付密码====================================*/
    @o(a = "/api/user/paypassword/sms")
    c_2<GetPhoneCodeBean> sendPayPasswordSms();

    @o(a = "/api/user/paypassword/emails")
    c_2<ResponseInfo3> sendPayPasswordEmail();

    @f(a = "/api/user/paypasswords")
    c_2<PayPasswordsBean> getPayPasswordStatus();

    /**
     * Sends a verification_code together with a type string and the new pay_password. Type chooses
     * how the code was delivered, SMS or email, among the two send methods above.
     */
    @e
    @p(a = "/api/user/paypasswords")
    c_2<ResponseInfo3> updatePayPassword(@c(a = "verification_code") String verification_code,
                                         @c(a = "type") String type,
                                         @c(a = "pay_password") String pay_password);


    /**===============================通道审核相关====================================*/
    @f(a = "/api/agency/logs/earnings")
    c_2<ProfitDetailBean> getEarningsLog(@t(a = "page")int page);

    @f(a = "/api/apply/status")
    c_2<InviteStatuesInfo> getApplyStatus();

    /**
     * Full form of the agency application. It shares its path with submitAgencyApplyShort, which
     * leaves out all province, city and area fields.
     */
    @e
    @o(a = "/api/agency/applys")
    c_2<ResponseInfo> submitAgencyApply(@c(a = "type") int type,
                                  @c(a = "country") int country,
                                  @c(a = "province_id") int province_id,
                                  @c(a = "province") String province,
                                  @c(a = "city_id") int city_id,
                                  @c(a = "city") String city,
                                  @c(a = "area") String area,
                                  @c(a = "name") String name,
                                  @c(a = "idcard") String idcard);

    /**
     * Short form on the same path. No location fields are sent at all.
     */
    @e
    @o(a = "/api/agency/applys")
    c_2<ResponseInfo> submitAgencyApplyShort(@c(a = "type") int type,
                                        @c(a = "country") int country,
                                        @c(a = "name") String name,
                                        @c(a = "idcard") String idcard);

    /**
     * is_passed is an int flag sent for the application with the given id.
     */
    @e
    @p(a = "/api/agency/applys/{id}")
    c_2<ResponseInfo> reviewApply(@s(a = "id") int id,
                            @c(a = "is_passed") int is_passed);
    //获取子通道列表
    @f(a = "/api/agency/childs")
    c_2<PartnerPotentialBean> getChildPartners(@t(a = "page") int page);

    //通道申请
    @f(a = "/api/agency/applys")
    c_2<PartnerCheckBean> getPartnerApplys(@t(a = "page") int page);

    //获取上级通道列表
    @f(a = "/api/agency/superiors")
    c_2<PartnerSuperiorsInfo> getPartnerSuperiors();

    /**
     * Same path as getPartnerSuperiors, read into SuperiorsInfos instead. One reply is mapped two
     * ways.
     */
    @f(a = "/api/agency/superiors")
    c_2<SuperiorsInfos> getPartnerSuperiorsList();

    //获取代理绩效
    @f(a = "/api/agency/user/summaries")
    c_2<UserInfos> getUserSummaryInfo();

    /**===============================文章推广相关====================================*/
    @f(a = "/api/agency/article/materials")
    c_2<ArticlePromoteBean> getArticleMaterials(@t(a = "cat_id") String catId,
                                               @t(a = "page") int page);

    //获取文章推广详情页
    @f(a = "/api/agency/article/materials/{id}")
    c_2<DetailsPageBean> getArticleMaterialDetail(@s(a = "id") int id);

    /**===============================库存相关====================================*/
    //获取库存
    @f(a = "/api/agency/goods/stocks")
    c_2<MyStocksBean> getStocks();

    //获取库存列表
    @f(a = "/api/agency/goods/stocks")
    c_2<MyStocksDetailBean> getStocksPage(@t(a = "page") int page);

    //获取库存信息
    @f(a = "/api/agency/goods/stocks/{id}")
    c_2<MyStocksDetailBean> getStockDetail(@s(a = "id") int id, @t(a = "page") int page);

    /**
     * Same path as getStockDetail, but it sends type instead of page.
     */
    @f(a = "/api/agency/goods/stocks/{id}")
    c_2<MyStocksDetailBean> getStockDetailByType(@s(a = "id") int id, @t(a = "type") int type);

    //下级库存
    @f(a = "/api/agency/juniors/stock")
    c_2<InventoryDetailBean> getJuniorStock(@t(a = "user_id") int user_id);

    //库存补货
    @o(a = "/api/agency/replenish/orders")
    c_2<PayInfo> submitReplenishOrder(@a_2 ConfirmBookingGoodsSubmitBean bean);

    //领货
    @o(a = "/api/agency/take/orders")
    c_2<StartExpressBean> startGoodsExpress(@a_2 StartGoodsExpressBean startGoodsExpressBean);

    /**
     * Same path pattern as getTakeOrderLogistics. The same reply is read into a different bean.
     */
    @f(a = "/api/agency/take/orders/{id}")
    c_2<MyDeliverOrderDetailBean> getDeliverOrderDetail(@s(a = "id") int id);

    /**
     * The placeholder is order_id and the parameter is bound by that exact name. Renaming one side
     * without the other breaks the path.
     */
    @b(a = "/api/agency/take/orders/{order_id}")
    c_2<ResponseInfo> deleteTakeOrder(@s(a = "order_id") int order_id);

    @f(a = "/api/agency/take/orders")
    c_2<MyDeliverGoodsBean> getTakeOrders(@t(a = "status") int status, @t(a = "page") int page);


    /**
     * Same list as getTakeOrders, with status never sent.
     */
    @f(a = "/api/agency/take/orders")
    c_2<MyDeliverGoodsBean> getTakeOrdersPage(@t(a = "page") int page);


    @p(a = "/api/agency/take/order/cancel/{order_id}")
    c_2<ResponseInfo> cancelTakeOrder(@s(a = "order_id") int order_id);
    //派货物流信息
    @f(a = "/api/agency/take/orders/{order_id}")
    c_2<CheckLogisticsBean> getTakeOrderLogistics(@s(a = "order_id") int order_id);

    //派货
    @o(a = "/api/agency/take/stocks")
    c_2<ExpressBean> submitDeliverStocks(@a_2 DeliverGoodsExpressBean deliverGoodsExpressBean);

    /**
     * stock_ids is one String. Callers must join several ids themselves, in whatever format the
     * server expects.
     */
    @f(a = "/api/agency/take/stocks")
    c_2<ConfirmDeliverGoodsBean> getTakeStocks(@t(a = "stock_ids") String stock_ids);

    //素材购买
    @o(a = "/api/agency/material/orders")
    c_2<PayInfo> submitMaterialOrder(@a_2 MaterialCommitOrderBean materialOrderBody);

    @o(a = "/api/agency/material/order/confirms")
    c_2<MaterialGoodsConfirmBean> confirmMaterialOrder(@a_2 MaterialGoodsDeliveryBean body);

    @p(a = "/api/agency/materialses/{id}")
    c_2<DownofferlineMaterBean> putOfflineMaterial(@s(a = "id") int id);
    //素材相关
    @f(a = "/api/agency/generalize/images?url=http%3A%2F%2Fapi.mall.example%2Fgoodsdetail%2F")
    c_2<PictureMaterialBean> getGeneralizeImages(@t(a = "page") int page);

    /**
     * Same hand-encoded url query as above. Here it follows the id placeholder, so the id is
     * inserted before the literal query.
     */
    @f(a = "/api/agency/generalize/images/{id}?url=https%3A%2F%2Fapi.mall.example%2Fimages%2Fheadpic%2Fadmin%2F")
    c_2<PicturePopularizeBean> getGeneralizeImageDetail(@s(a = "id") int id);


    @f(a = "/api/agency/material/goodses")
    c_2<MaterialGoodsBean> getMaterialGoods();

    @f(a = "/api/agency/material/orders")
    c_2<MaterialOrdersBean> getMaterialOrders(@t(a = "page") int page);

    /**
     * Same orders path as getMaterialOrders, with an extra status filter.
     */
    @f(a = "/api/agency/material/orders")
    c_2<MaterialOrdersBean> getMaterialOrdersByStatus(@t(a = "status") int status, @t(a = "page") int page);


    @f(a = "/api/agency/material/orders/{id}")
    c_2<MaterialOrdersDetailBean> getMaterialOrderDetail(@s(a = "id") int id);

    /**
     * order_id is only in the path, and no body is sent.
     */
    @o(a = "/api/agency/material/orders/receipts/{order_id}")
    c_2<ResponseInfo> confirmMaterialOrderReceipt(@s(a = "order_id") int order_id);

    //素材库里的资料
    @f(a = "/api/agency/materialses")
    c_2<OfflineMaterialBean> getOfflineMaterials(@t(a = "page") int page);

    //素材库的素材点开时的详情
    @f(a = "/api/agency/materialses/{id}")
    c_2<DownloadMaterialBean> getMaterialDetail(@s(a = "id") int id);

    //获取待审核申请数
    @f(a = "/api/agency/applys/pending/num")
    c_2<UnReadNumberInfo> getPendingApplyCount();

    @f(a = "/api/agency/goodses/create")
    c_2<PriceStandardBean> getPriceStandard();

    /**===============================账单积分Dialog相关====================================*/
    @f(a = "/api/agency/integral/1")
    c_2<FirstScoreBean> getIntegralFirst();

    @f(a = "/api/agency/integral/2")
    c_2<FirstScoreBean> getIntegralSecond();

    /**===============================我的钱包界面相关接口 ==============*/
    //余额提现
    @e
    @o(a = "/api/user/capital/withdraws")
    c_2<ConfirmWithdrawsInfo> submitWithdraw(@c(a = "pay_password") String pay_password,
                               @c(a = "amount") long amount,
                               @c(a = "type") int type);

    //提现信息
    @f(a = "/api/user/capital/withdraws/create")
    c_2<MyWalletWithdrawsBean> getWithdrawForm();

    //充值信息
    @f(a = "/api/user/recharges/create?device=app")
    c_2<RechargeStyleBean> getRechargeForm();

    //根据不同的货币得到的比例信息，可充值的金额
    @f(a = "/api/user/recharge/exchangerates")
    c_2<PaypalBean> getExchangeRates(@t(a = "amount") String amount);

    @f(a = "/api/agency/user/earnings")
    c_2<WalletManageBean> getWalletEarnings();

    @f(a = "/api/agency/close/accounts")
    c_2<SaleIndexBean> getCloseAccounts();

    /**================================交易记录=================================*/
    //提现充值交易记录
    @f(a = "/api/agency/logs/balances")
    c_2<TradingRecordbean> getBalanceLogs(@t(a = "type") int type, @t(a = "page") int page);

    //提现充值交易记录变形
    @f(a = "/api/agency/logs/balances")
    c_2<TradingRecordbean> getBalanceLogsPage(@t(a = "page") int page);

    /**================================订单=================================*/
    //分发订单
    @f(a = "/api/agency/distributor/orders")
    c_2<DistributionOrderaBean> getDistributorOrders(@t(a = "status") int status, @t(a = "page") int page, @t(a = "type") int type);

    //分发订单列表
    @f(a = "/api/agency/distributor/orders")
    c_2<ReDistributionOrderaBean> getDistributorOrderList(@t(a = "status") int status, @t(a = "page") int page, @t(a = "type") int type);

    //得到所有订单(自营-货)
    @f(a = "/api/agency/orders")
    c_2<MyRetailOrder> getRetailOrders(@t(a = "status") int status,
                                                 @t(a = "page") int page);

    //得到所有订单(自营-货)变形
    @f(a = "/api/agency/orders")
    c_2<MyRetailOrder> getAgencyOrdersPage(@t(a = "page") int page);

    /**
     * Same path pattern as getRetailOrderDetail, read into a logistics bean instead.
     */
    @f(a = "/api/agency/orders/{order_id}")
    c_2<CheckLogisticsBean> getOrderLogistics(@s(a = "order_id") int order_id);

    @f(a = "/api/agency/orders/{id}")
    c_2<RetailOrderDetailBean> getRetailOrderDetail(@s(a = "id") int id);

    //自营-到一件的物流信息(重新分发)
    @f(a = "/api/agency/distributor/orders/{id}")
    c_2<DistributionOrderaDetailBean> getDistributionOrderDetail(@s(a = "id") int id);

    //自营-货到一件的物流信息(重新分发)
    @f(a = "/api/agency/distributor/orders/{id}")
    c_2<ReDistributionOrderaBeanDetail> getRedistributionOrderDetail(@s(a = "id") int id);

    //得到到一件订单
    @f(a = "/api/agency/distributor/orders")
    c_2<ReDistributionOrderaBean> getRedistributionOrders(@t(a = "status") int status, @t(a = "page") int page, @t(a = "type") int type);

    //生成套餐金额支付
    @e
    @o(a = "/api/agency/post/order/combs")
    c_2<PayInfo> payPostOrderComb(@c(a = "pay_password") String pay_password,//支付密码
                                          @c(a = "comb_id") int comb_id,
                                          @c(a = "desc") String desc);

    @e
    @o(a = "/api/agency/post/order/combs")
    c_2<PayInfo> payPostOrderCombShort(@c(a = "pay_password") String pay_password,//支付密码
                                          @c(a = "comb_id") int comb_id);
    //用户绑定银行卡
    @f(a = "/api/user/banks")
    c_2<BankCardList> getBankCards();

    @f(a = "/api/user/banks/{id}")
    c_2<BankUserInfo> getBankDetail(@s(a = "id") int id);
    //用户绑定paypal
    @e
    @o(a = "/api/user/banks")
    c_2<ResponseInfo> createBankCard(@c(a = "is_paypal") int is_paypal,
                               @c(a = "bank_code") String bank_code,
                               @c(a = "card_num") String card_num);
    @f(a = "/api/user/banks/create")
    c_2<CreateBankCard> getCreateBankCardForm();
    //修改绑定银行卡
    @e
    @p(a = "/api/user/banks/{id}")
    c_2<ResponseInfo> updateBankCard(@s(a = "id") int id,
                               @c(a = "is_paypal") int is_paypal,
                               @c(a = "card_num") String card_num);

    /**
     * Full bank card update on the same path as updateBankCard, adding name, bank and region
     * codes.
     */
    @e
    @p(a = "/api/user/banks/{id}")
    c_2<ResponseInfo> updateBankCardDetail(
            @s(a = "id") int id,
            @c(a = "is_paypal") String is_paypal,
                                     @c(a = "name") String name,
                                     @c(a = "bank_code") String bank_code,
                                     @c(a = "province_code") String province_code,
                                     @c(a = "city_code") String city_code,
                                     @c(a = "card_num") String card_num);

    /**===============================登录状态检查============================*/

    @f(a = "/api/islogins")
    c_2<IsLoginInfo> checkLogin();

    @f(a = "/api/banks")
    c_2<BankList> getBanks();

    @f(a = "/api/area")
    c_2<AreaDataBean> getAreas();


    /**===============================公告相关============================*/
    @f(a = "/api/agency/meetingroom")
    c_2<GetMeetingroomListInfo> getMeetingroomsAgency();

    @f(a = "/api/agency/meetingroom/{id}")
    c_2<GetMeetingroomDetailInfo> getMeetingroomDetail(@s(a = "id") int id, @t(a = "date") String date);

    /**
     * date goes as a form field here, but as a query value in getMeetingroomDetail.
     */
    @e
    @o(a = "/api/agency/meetingroom/details/{id}")
    c_2<GetMeetingroomArrangeInfo> getMeetingroomArrange(@s(a = "id") int id, @c(a = "date") String date);

    @e
    @o(a = "/api/agency/meetingroom/month/{id}")
    c_2<GetMeetingroomArrangeMonthInfo> getMeetingroomArrangeMonth(@s(a = "id") int id, @c(a = "date") String date);

    /**
     * details_id is one String, so several slot ids must be joined by the caller.
     */
    @e
    @o(a = "/api/agency/meetingroom/order/buy")
    c_2<BookingMeetingroomInfo> bookMeetingroom(@c(a = "room_id") int room_id, @c(a = "details_id") String details_id);

    @f(a = "/api/agency/meetingroom/order/list")
    c_2<GetBookingMeetingroomListInfo> getBookedMeetingrooms(@t(a = "page") int page, @t(a = "status") int status);

    @f(a = "/api/messages")
    c_2<StoreMsgBean> getMessages(@t(a = "page") int page);
    //获取代理消息
    @f(a = "/api/agency/messages")
    c_2<StoreMsgBean> getAgencyMessages(@t(a = "page") int page);

    @f(a = "/api/notices")
    c_2<StoreMsgBean> getNotices(@t(a = "page") int page);

    @f(a = "/api/notices/{id}")
    c_2<AnnouncementDetailBean> getNoticeDetail(@s(a = "id") int id);

    @o(a = "/api/friend/newses")
    c_2<ResponseInfo> publishNews(@a_2 UploadBeans uploadBeans);

    @f(a = "/api/android/check/control")
    c_2<AppHideBean> getAndroidCheckControl(@t(a = "version") int version);

    @f(a = "/api/app/current/versions")
    c_2<UpdataApkInfo> getCurrentAppVersion(@t(a = "type") String type);

    @f(a = "/api/wechatpay/check/control")
    c_2<AppHideBean> getWechatPayControl();

    @f(a = "/api/user/address")
    c_2<LocationManage> getAddressList();

    @f(a = "/api/user/address/{id}")
    c_2<GetEditAddressBean> getAddressDetail(@s(a = "id") int id);

    @e
    @o(a = "/api/user/address")
    c_2<ResponseInfo> createAddress(@c(a = "consignee") String consignee,
                              @c(a = "phone") long phone,
                              @c(a = "country") int country,
                              @c(a = "province_id") int province_id,
                              @c(a = "province") String province,
                              @c(a = "city_id") int city_id,
                              @c(a = "city") String city,
                              @c(a = "district") String district,
                              @c(a = "address") String address,
                              @c(a = "is_default") int is_default);

    /**
     * Short address form with no province, city or district fields sent.
     */
    @e
    @o(a = "/api/user/address")
    c_2<ResponseInfo> createAddressBrief(@c(a = "consignee") String consignee,
                                   @c(a = "phone") long phone,
                                   @c(a = "country") int country,
                                   @c(a = "address") String address,
                                   @c(a = "is_default") int is_default);

    @e
    @p(a = "/api/user/address/{id}")
    c_2<ResponseInfo> updateAddressFull(@s(a = "id") int id,
                                  @c(a = "consignee") String consignee,
                                  @c(a = "phone") long phone,
                                  @c(a = "province_id") int province_id,
                                  @c(a = "city_id") int city_id,
                                  @c(a = "country") int country,
                                  @c(a = "province") String province,
                                  @c(a = "city") String city,
                                  @c(a = "district") String district,
                                  @c(a = "address") String address,
                                  @c(a = "is_default") int is_default);

    /**
     * The leading commas are layout only. Fields are still bound by their keys.
     */
    @e
    @p(a = "/api/user/address/{id}")
    c_2<ResponseInfo> updateAddressBrief(@s(a = "id") int id
                                   , @c(a = "consignee") String consignee
                                   , @c(a = "phone") long phone
                                   , @c(a = "country") int country
                                   , @c(a = "address") String address
                                   , @c(a = "is_default") int is_default);

    /**
     * is_default is a String here, while the other address methods send an int.
     */
    @e
    @p(a = "/api/user/address/{id}")
    c_2<ResponseInfo> updateAddressDefault(@s(a = "id") int id,
                                     @c(a = "is_default") String is_default
    );

    @b(a = "/api/user/address/{id}")
    c_2<ResponseInfo> deleteAddress(@s(a = "id") int id);

    /**
     * The placeholder is order_id while the Java parameter is id. The annotation name, not the
     * Java name, fills the path.
     */
    @f(a = "/api/orders/{order_id}")
    c_2<OrderDetailBean> getOrderDetail(@s(a = "order_id") int id);


    @o(a = "/api/order/receipts/{order_id}")
    c_2<ResponseInfo> confirmOrderReceipt(@s(a = "order_id") int id);

    @b(a = "/api/orders/{order_id}")
    c_2<ResponseInfo> deleteOrder(@s(a = "order_id") int id);

    @p(a = "/api/order/cancel/{order_id}")
    c_2<ResponseInfo> cancelOrder(@s(a = "order_id") int id);

    @f(a = "/api/helps/{id}")
    c_2<LearningCenterListDetailBean> getHelpDetail(@s(a = "id") int id);

    @f(a = "/api/helps")
    c_2<StoreGoodsBean> getHelps(@t(a = "cat_id") int id,
                                         @t(a = "page") int page,
                                         @t(a = "keyword") String keyword);

    @e
    @o(a = "/api/friend/news/statistics")
    c_2<ResponseInfo> postNewsStatistics(@c(a = "id") int id);

    @f(a = "/api/agency/shop/configs")
    c_2<UserShopInfos> getShopConfigs();

    @f(a = "/api/shop/infos")
    c_2<ShopInfos> getShopInfos();

    /**
     * The path already holds type and page in its literal query, and type and page are also added
     * as parameters. Keep both in mind when changing either.
     */
    @f(a = "/api/agency/bonuses?type=1&page=1")
    c_2<MonthDividendBean> getMonthlyBonuses(@t(a = "type") int type, @t(a = "page") int page);

    @e
    @p(a = "/api/agency/shop/configs")
    c_2<ResponseInfo> updateShopLocation(@c(a = "province") String province,
                                @c(a = "province_id") int province_id,
                                @c(a = "city") String city,
                                @c(a = "city_id") int city_id);

    @e
    @p(a = "/api/agency/shop/configs")
    c_2<ResponseInfo> updateShopPhone(@c(a = "phone") String phone);

    /**
     * Each shop config update sends only its own field to the same path. The others stay as they
     * were on the server only if it treats missing fields as unchanged.
     */
    @e
    @p(a = "/api/agency/shop/configs")
            c_2<ResponseInfo> updateShopDesc(@c(a = "desc") String desc);

    @e
    @p(a = "/api/agency/shop/configs")
    c_2<ResponseInfo> updateShopAutoWithdraw(@c(a = "auto_withdraw") int auto_withdraw);

    @e
    @p(a = "/api/agency/shop/configs")
    c_2<ResponseInfo> updateShopProfitRate(@c(a = "profit_rate") int profit_rate);

    @f(a = "/api/agency/bonus/statistics")
    c_2<DividendBean> getBonusStatistics();

    @f(a = "/api/help/categorys")
    c_2<MakerCenterHomeInfo> getHelpCategories();

    @e
    @o(a = "/api/submit/info")
    c_2<ResponseInfo4> submitInfo(
            @c(a = "customer_name") String customer_name,
            @c(a = "email") String email,
            @c(a = "mobile") String mobile,
            @c(a = "id_card") String id_card,
            @c(a = "doc_id") String doc_id,
            @c(a = "user_id") int user_id
    );



    @f(a = "/api/notice/popup")
    c_2<NoticeBean> getNoticePopup();

    @e
    @o(a = "/api/send/email/contract")
    c_2<ResponseInfo> sendContractEmail(
            @c(a = "id") int id,
            @c(a = "user_id") int user_id
    );


    /**
     * All sizes and settings are sent as Strings, so callers must format the numbers themselves,
     * for example a total of 1048576 bytes as "1048576".
     */
    @e
    @o(a = "/api/upload")
    c_2<UploadHeadUrlInfo> initUpload(@c(a = "file_type") String fileType,
                                              @c(a = "filename") String filename,
                                              @c(a = "part_size") String partSize,
                                              @c(a = "total_size") String totalSize,
                                              @c(a = "upload_setting") String uploadSetting,
                                              @c(a = "upload_type") String uploadType);


    /**
     * Each part carries upload_id, its index part_now, and the file data. The parts of one upload
     * must share the id returned by initUpload.
     */
    @l
    @o(a = "/api/files")
    c_2<ResponseInfo2> uploadFilePart(@q(a = "upload_id") RequestBody id,
                                              @q(a = "part_now") RequestBody index,
                                              @q(a = "file") RequestBody requestBody,
                                              @q MultipartBody.Part part);

    /**
     * No fixed path is given. The whole target URL comes from the caller for each request.
     */
    @p
    c_2<CloudCompleteBean> putToUrl(@x String url);

    /**
     * contract_id is sent under the key id.
     */
    @e
    @o(a = "/api/contract/detail")
    c_2<GetContractDetailInfo> getContractDetail(@c(a = "id") String contract_id);

    @f(a = "/api/contract/list")
    c_2<GetContractListInfo> getContractList(@t(a = "page") int page);

    @f(a = "/api/user/contract")
    c_2<GetHasSignContractListInfo> getSignedContracts(@t(a = "user_id") int user_id, @t(a = "page") int page);

    @f(a = "/api/agency/replenish/orders")
    c_2<MyBookingbean> getReplenishOrderList(@t(a = "page") int page);

    @f(a = "/api/agency/replenish/orders/{order_id}")
    c_2<MyBookingDetailBean> getReplenishOrderDetail(@s(a = "order_id") int order_id);

    @e
    @o(a = "/api/register/send/emails")
    c_2<RegisterInfo2> send_reg_email_msg (@c(a = "email") String email);

    /**
     * Same path as searchUserNews, but cat_id is not sent.
     */
    @e
    @o(a = "/api/friend/users/news")
    c_2<UploadMaterialListBean> searchUserFriendNews(
                                                              @c(a = "page")int page,
                                                              @c(a = "keyword")String keyword);

    @e
    @o(a = "/api/invitations")
    c_2<ResponseInfo2> submitInvitation(@c(a = "invitation_code")String invitationCode);

    /**
     * goods_ids is one String of joined ids. is_comb selects combined listings.
     */
    @f(a = "/api/agency/goodses")
    c_2<PromotionSuitDetailBean> getGoodsCombs(@t(a = "page") int page, @t(a = "is_comb") int is_comb, @t(a = "goods_ids") String goodsIds);

    @f(a = "/api/agency/goodses")
    c_2<ConfirmBookingNormalBean> getGoodsByIds(@t(a = "goods_ids") String goodsIds);

    @f(a = "/api/agency/confirm/order/combs/{id}")
    c_2<ConfirmBookingPromotionBean> getConfirmPromotionOrder(@s(a = "id") int id);

    /**
     * is_all=0 is fixed in the path, so callers cannot change it.
     */
    @f(a = "/api/agency/goods/combs?is_all=0")
    c_2<PromotionKitBean> getCombs();

    @f(a = "/api/users")
    c_2<MyInfos> getUserInfo();

    @f(a = "/api/agency/goodses")
    c_2<NormalBookingInfo> getAgencyGoodsNormal();

    @f(a = "/api/agency/goodses?page=1")
    c_2<ShopGoods> getAgencyGoodsFirstPages();

    @f(a = "/api/agency/goodses/{id}")
    c_2<StoreOrderDetailBean> getAgencyGoodsDetail(@s(a = "id") int id);

    @f(a = "/api/goodses/{id}")
    c_2<StoreOrderDetailBean> getGoodsDetail(@s(a = "id") int id);


    @f(a = "/api/agency/juniors")
    c_2<PartnerJuniorsFirstBean> getJuniorsFirst(@t(a = "page") int page);

    @f(a = "/api/agency/juniors")
    c_2<PartnerJuniorsSecondBean> getJuniors(@t(a = "page") int page, @t(a = "parent_id") int parent_id);

    @f(a = "/api/friend/news/categorys/no/gsdt")
    c_2<FriendCircleMaterialTopBean> getFriendNewsCategoriesNoGsdt();

    @f(a = "/api/friend/news/categorys")
    c_2<FriendCircleMaterialTopBean> getFriendNewsCategories();

    /**
     * The body comes first and the path id second. Order of the parameters does not affect
     * binding.
     */
    @p(a = "/api/friend/newses/{id}")
    c_2<ResponseInfo> updateData(@a_2 UploadBeans info, @s(a = "id") int id);

    @f(a = "/api/friend/newses/{id}")
    c_2<GetMaterialDetailBean> getFriendNewsDetail(@s(a = "id") int id);

    @f(a = "/api/friend/newses")
    c_2<FriendCircleMaterBean> getFriendNews(@t(a = "cat_id") int cat_id, @t(a = "page") int page, @t(a = "keyword") String keyword);

    @f(a = "/api/friend/newses")
    c_2<FriendCircleMaterBean> getFriendNewsPage(@t(a = "page") int page, @t(a = "keyword") String keyword);

    /**
     * Same path as getUserSummaryInfo, with an order query added and a different bean.
     */
    @f(a = "/api/agency/user/summaries")
    c_2<MyInfoBean> getUserSummary(@t(a = "order") int order);

}
