/*
 * Declares the HTTP endpoints the app calls, as Retrofit annotations from which Retrofit generates
 * the implementation. Each method returns an unexecuted Call that can be run once with execute()
 * or enqueue(), or clone() to repeat it. Its JSON reply becomes the named model type through the
 * Retrofit instance's converter, and paths resolve against that instance's base URL. Nothing is
 * stored between calls: authenticated methods take user_id and token as arguments each time. Every
 * value, including page, qty and price, travels as a String the caller has already formatted.
 */
package com.app.bestmart.WebService;

import com.app.bestmart.RequestModels.AddAddress.StoreAddress;
import com.app.bestmart.RequestModels.AddToCart.AddToCartReq;
import com.app.bestmart.RequestModels.AddToFav.AddToFavProdReq;
import com.app.bestmart.RequestModels.AddressType;
import com.app.bestmart.RequestModels.BannersReq;
import com.app.bestmart.RequestModels.Brands.BrandsReq;
import com.app.bestmart.RequestModels.CartCount.CartCountReq;
import com.app.bestmart.RequestModels.CategOrSubCategProdList.subCategProdListReq;
import com.app.bestmart.RequestModels.CheckDet.CheckDetReq;
import com.app.bestmart.RequestModels.CheckOTP.CheckOTPReq;
import com.app.bestmart.RequestModels.ContForm.ContFormReq;
import com.app.bestmart.RequestModels.DeleteAddress.DeleteAddressReq;
import com.app.bestmart.RequestModels.FavStores.FavStoresReq;
import com.app.bestmart.RequestModels.Favourite.FavouritesProducts;
import com.app.bestmart.RequestModels.Filters.FiltersReq;
import com.app.bestmart.RequestModels.ForgotPassword;
import com.app.bestmart.RequestModels.GetAddressList.AddressList;
import com.app.bestmart.RequestModels.GetCart.GetCartReq;
import com.app.bestmart.RequestModels.GuestRegMob.GuestRegMobReq;
import com.app.bestmart.RequestModels.GuestRegOTP.GuestOTPReq;
import com.app.bestmart.RequestModels.Languages.LanguagesReq;
import com.app.bestmart.RequestModels.MarketPlace.MarketPlacResq;
import com.app.bestmart.RequestModels.MobHomePage.MobHomePageReq;
import com.app.bestmart.RequestModels.MpesaReq.mpesaAPIReq;
import com.app.bestmart.RequestModels.NotifList.NotifListReq;
import com.app.bestmart.RequestModels.OffPay.OffLinePayReq;
import com.app.bestmart.RequestModels.OrderDetails.OrdDetReq;
import com.app.bestmart.RequestModels.Orders.OrdersReq;
import com.app.bestmart.RequestModels.PayPal.PayPalPaymentRes;
import com.app.bestmart.RequestModels.PayPal.PaypalTokenRes;
import com.app.bestmart.RequestModels.PaypalPay.PaypalPayReq;
import com.app.bestmart.RequestModels.PostContForm.PostContFormReq;
import com.app.bestmart.RequestModels.ProdCategReq;
import com.app.bestmart.RequestModels.ProdSubCateg.SubCategReq;
import com.app.bestmart.RequestModels.ProductDetail.ProductdetailReq;
import com.app.bestmart.RequestModels.ProductList.ProdListReq;
import com.app.bestmart.RequestModels.ProductSearchinHome.ProductSearch;
import com.app.bestmart.RequestModels.ReOrder.ReOrderReq;
import com.app.bestmart.RequestModels.SendOTP.SendOTPReq;
import com.app.bestmart.RequestModels.SignIn;
import com.app.bestmart.RequestModels.SignUp;
import com.app.bestmart.RequestModels.StaticCategPage.StaticCategPageReq;
import com.app.bestmart.RequestModels.StoInfoMob.StoInfoMobReq;
import com.app.bestmart.RequestModels.StripePay.StripePayReq;
import com.app.bestmart.RequestModels.UpdPromo.UpdPromoReq;
import com.app.bestmart.RequestModels.UpdatePassword;
import com.app.bestmart.RequestModels.UpdateProfile;
import com.app.bestmart.RequestModels.UserDetails;
import com.app.bestmart.RequestModels.fb.FaceBookRegReq;
import com.app.bestmart.RequestModels.fb.FaceBookReq;
import com.app.bestmart.RequestModels.fb.SocUserCredReqResp;
import com.app.bestmart.RequestModels.offer.Offer;
import com.app.bestmart.RequestModels.signRegistration.CheckOtpRegistration;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    /*SIGN UP*/
    @FormUrlEncoded
    @POST("signup_user")
    Call<SignUp> custoRegiApiReq(@Field("first_name") String firstName,
                                 @Field("email") String email,
                                 @Field("password") String password,
                                 @Field("phone") String phone,
                                 @Field("terms_condition") String termsAndConditions,
                                 @Field("login_type") String loginType);
    /*SIGN UP*/

    /*SIGN IN*/
    @FormUrlEncoded
    @POST("login_user")
    Call<SignIn> customSignInApiReq(@Field("email") String email,
                                    @Field("password") String password,
                                    @Field("login_type") String login_type,
                                    @Field("device_id") String deviceId,
                                    @Field("device_token") String deviceToken,
                                    @Field("guest_id") String guest_id);
    /*SIGN IN*/

    /*GET USER DETAILS*/
    @FormUrlEncoded
    @POST("user_detail")
    Call<UserDetails> userDetailsApiReq(@Field("user_id") String userId,
                                          @Field("token") String token);
    /*GET USER DETAILS*/


    /*FACEBOOK SIGN UP*/
    @FormUrlEncoded
    @POST("signup_fb_user")
    Call<FaceBookRegReq> facebook_signup_user(@Field("facebook_id") String faceBookId,
                                              @Field("email") String email,
                                              @Field("name") String name,
                                              @Field("first_name") String firstName,
                                              @Field("last_name") String lastName,
                                              @Field("gender") String gender,
                                              @Field("image_url") String imageUrl,
                                              @Field("device_id") String deviceId,
                                              @Field("device_token") String deviceToken,
                                              @Field("language") String language,
                                              @Field("user_type") String userType,
                                              @Field("login_type") String login_type,
                                              @Field("mobile") String mobile
                                              );
    /*FACEBOOK SIGN UP*/

    /*FACEBOOK CHECK LOGIN*/
    @FormUrlEncoded
    @POST("check-social-login-id")
    Call<FaceBookReq> CheckFaceBookLoginReqMethod(@Field("language") String language,
                                                          @Field("user_type") String userType,
                                                          @Field("facebook_id") String facebookId
    );
    /*FACEBOOK CHECK LOGIN*/

    /*Check Social User Credenials Req Method*/
    @FormUrlEncoded
    @POST("check-social-user-credientials")
    Call<SocUserCredReqResp> CheckSocialUserCredientialsReqMethod(@Field("language") String language,
                                                                 @Field("user_type") String userType,
                                                                 @Field("email") String email,
                                                                 @Field("phone") String phone,
                                                                 @Field("facebook_id") String facebookId
    );
    /*Check Social User Credenials Req Method*/


    /*FORGOT PASSWORD*/
    @FormUrlEncoded
    @POST("forgot_password")
    Call<ForgotPassword> forgotPasswordApiReq(@Field("language") String language,
                                              @Field("email") String email);
    /*FORGOT PASSWORD*/

    /*UPDATE PROFILE*/
    @FormUrlEncoded
    @POST("update_profile")
    Call<UpdateProfile> updateProfApiReq(@Field("first_name") String firstName,
                                         @Query("last_name") String lastName,
                                         @Field("email") String email,
                                         @Field("phone") String phone,
                                         @Field("user_id") String userId,
                                         @Field("token") String token);
    /*UPDATE PROFILE*/

    /*UPDATE PASSWORD*/
    @FormUrlEncoded
    @POST("update_password")
    Call<UpdatePassword> updatePassWordApiReq(@Field("old_password") String oldPassWord,
                                              @Field("password") String newPassWord,
                                              @Field("password_confirmation") String confirmPassWord,
                                              @Field("user_id") String userId,
                                              @Field("token") String token);
    /*UPDATE PASSWORD*/


    /*PRODUCT CATEGORIES*/
    @FormUrlEncoded
    @POST("product_categories")
    Call<ProdCategReq> ProdCategoriesRequest(@Field("language") String language);
    /*PRODUCT CATEGORIES*/


    /*PRODUCT SUB CATEGORIES*/
    @FormUrlEncoded
    @POST("product_subcategories")
    Call<SubCategReq> getSubCategApiReq(@Field("language") String language,
                                        @Field("category_id") String categoryId);
    /*PRODUCT SUB CATEGORIES*/


    /*SUB CATEGORY PRODUCT LIST*/
    @FormUrlEncoded
    @POST("product_list_filter")
    Call<subCategProdListReq> getSubCategProdListApiReq(@Field("language") String language,
                                                        @Field("user_id") String userId,
                                                        @Field("token") String token,
                                                        @Field("page") String page,
                                                        @Field("category_ids") String category_ids,
                                                        @Field("subcategory_ids") String subcategory_ids,
                                                        @Field("brand_ids") String brand_ids,
                                                        @Field("discount") String discount,
                                                        @Field("price") String price);
    /*SUB CATEGORY PRODUCT LIST*/


    /*MARKET PLACES*/
    @FormUrlEncoded
    @POST("mob_marketplace")
    Call<MarketPlacResq> getMarketPlacesApiReq(@Field("language") String language,
                                               @Field("keyword") String keyword,
                                               @Field("category_ids") String categoryId);
    /*MARKET PLACES*/

    /*MARKET PLACES PRODUCT LIST*/
    @FormUrlEncoded
    @POST("product_list")
    Call<ProdListReq> getMarPlaProdListApiReq(@Field("language") String language,
                                              @Field("user_id") String userId,
                                              @Field("token") String token,
                                              @Field("outlet_key") String outletKey,
                                              @Field("category_url") String categoryUrl,
                                              @Field("keyword") String keyword,
                                              @Field("subcategory") String subcategory,
                                              @Field("brand_ids") String brand_ids,
                                              @Field("discount") String discount,
                                              @Field("price") String price);
    /*MARKET PLACES PRODUCT LIST*/

    /*PRODUCT DETAIL*/
    @FormUrlEncoded
    @POST("product_details")
    Call<ProductdetailReq> getprodDetailApiReq(@Field("language") String language,
                                               @Field("user_id") String userId,
                                               @Field("product_id") String productId);
    /*PRODUCT DETAIL*/


    /*PRODUCT SEARCH IN HOME*/
    @FormUrlEncoded
    @POST("product_search")
    Call<ProductSearch> getProdSearchApiReq(@Field("keyword") String keyword);
    /*PRODUCT SEARCH IN HOME*/

    /*STORE INFO MOB*/
    @FormUrlEncoded
    @POST("store_info_mob")
    Call<StoInfoMobReq> getStoInfoMobApiReq(@Field("language") String language,
                                   @Field("user_id") String userId,
                                   @Field("token") String token,
                                   @Field("outlet_id") String outletId);
    /*STORE INFO MOB*/


    /* ADD AND REMOVE A STORE FROM FAVOURITE */
    @FormUrlEncoded
    @POST("addto_favourite")
    Call<AddToFavProdReq> addAndRemoveFavStoReq(@Field("language") String language,
                                         @Field("user_id") String userId,
                                         @Field("token") String token,
                                         @Field("outlet_id") String outletId);
    /* ADD AND REMOVE A STORE FROM FAVOURITE */


    /* ADD AND REMOVE A PRODUCT FROM FAVOURITE */
    @FormUrlEncoded
    @POST("add_fav_product")
    Call<AddToFavProdReq> addAndRemoveFavProdReq(@Field("language") String language,
                                         @Field("user_id") String userId,
                                         @Field("token") String token,
                                         @Field("product_id") String productId);
    /* ADD AND REMOVE A PRODUCT FROM FAVOURITE */

    /*MOB HOME PAGE*/
    @FormUrlEncoded
    @POST("mob_homepage")
    Call<MobHomePageReq> homePageApiReq(@Field("language") String language,
                                        @Field("user_id") String userId,
                                        @Field("token") String token);
    /*MOB HOME PAGE*/


    /*MOB STATIC PAGES*/
    @FormUrlEncoded
    @POST("{categ_type}")
    Call<StaticCategPageReq> getStaticCategApiReq(@Path("categ_type") String categoryType,
                                            @Field("language") String language,
                                            @Field("user_id") String userId,
                                            @Field("token") String token,
                                            @Field("page") String page,
                                            @Field("brand_ids") String brandIds,
                                            @Field("discount") String discount,
                                            @Field("price") String price);
    /*MOB STATIC PAGES*/


    /*MOB STATIC PAGES BRANDS LIST*/
    @GET("get_brands")
    Call<BrandsReq> getBrandsListApiReq();
    /*MOB STATIC PAGES BRANDS LIST*/

    /*MOB STATIC PAGES FILTERS LIST*/
    @GET("get_filters")
    Call<FiltersReq> getFiltersListApiReq();
    /*MOB STATIC PAGES FILTERS LIST*/


    /*ADD TO CART*/
    @FormUrlEncoded
    @POST("add_to_cart")
    Call<AddToCartReq> addToCartApiReq(@Field("language") String language,
                                       @Field("user_id") String userId,
                                       @Field("token") String token,
                                       @Field("vendors_id") String vendors_id,
                                       @Field("outlet_id") String outletId,
                                       @Field("product_id") String productId,
                                       @Field("qty") String qty,
                                       @Field("variant_id") String variant_id,
                                       @Field("is_multi_price") String is_multi_price);
    /*ADD TO CART*/

    /*GET CART LIST*/
    @FormUrlEncoded
    @POST("get_cart")
    Call<GetCartReq> getCartListApiReq(@Field("language") String language,
                                       @Field("user_id") String userId,
                                       @Field("token") String token);
    /*GET CART LIST*/

    /*DELETE CART PRODUCT COUNT*/
    @FormUrlEncoded
    @POST("delete_cart")
    Call<GetCartReq> DeleteCartProdCountApiReq(@Field("language") String language,
                                               @Field("user_id") String userId,
                                               @Field("token") String token,
                                               @Field("cart_id") String cartId,
                                               @Field("cart_detail_id") String cartDetailId,
                                               @Field("qty") String qty);
    /*DELETE CART PRODUCT COUNT*/

    /*UPDATE CART PRODUCT COUNT*/
    @FormUrlEncoded
    @POST("update_cart")
    Call<GetCartReq> UpdateCartProdCountApiReq(@Field("language") String language,
                                               @Field("user_id") String userId,
                                               @Field("token") String token,
                                               @Field("cart_id") String cartId,
                                               @Field("cart_detail_id") String cartDetailId,
                                               @Field("qty") String qty);
    /*UPDATE CART PRODUCT COUNT*/

    /*GET FAVOURITE STORES*/
    @FormUrlEncoded
    @POST("favourite_stores")
    Call<FavStoresReq> getFavouriteStoresApiReq(@Field("language") String language,
                                                @Field("user_id") String userId,
                                                @Field("token") String token);
    /*GET FAVOURITE STORES*/

    /*GET FAVOURITE PRODUCTS*/
    @FormUrlEncoded
    @POST("favourite_products")
    Call<FavouritesProducts> getFavprodApiReq(@Field("language") String language,
                                              @Field("user_id") String userId,
                                              @Field("token") String token);
    /*GET FAVOURITE PRODUCTS*/

    /*GET ADDRESS LIST*/
    @FormUrlEncoded
    @POST("get_address")
    Call<AddressList> getAddrlistApiReq(@Field("language") String language,
                                        @Field("user_id") String userId,
                                        @Field("token") String token);
    /*GET ADDRESS LIST*/

    /*STORE ADDRESS*/
    @FormUrlEncoded
    @POST("store_address")
    Call<StoreAddress> stoAddrApiReq(@Field("language") String language,
                                     @Field("user_id") String userId,
                                     @Field("token") String token,
                                     @Field("address_line1") String addressLine1,
                                     @Field("address_line2") String addressLine2,
                                     @Field("city") String city,
                                     @Field("postal_code") String postalCode,
                                     @Field("landmark") String landMark,
                                     @Field("building") String building,
                                     @Field("address") String address,
                                     @Field("latitude") String latitude,
                                     @Field("longtitude") String longtitude);
    /*STORE ADDRESS*/

    /*DELETE ADDRESS*/
    @FormUrlEncoded
    @POST("delete_address")
    Call<DeleteAddressReq> deleteAddressApiReq(@Field("language") String language,
                                               @Field("user_id") String userId,
                                               @Field("token") String token,
                                               @Field("address_id") String addressId);
    /*DELETE ADDRESS*/

    /*CHECKOUT DETAILS*/
    @FormUrlEncoded
    @POST("checkout_detail")
    Call<CheckDetReq> getCheckoutApiReq(@Field("language") String language,
                                        @Field("user_id") String userId,
                                        @Field("token") String token,
                                        @Field("checkout_type") String checkoutType);
    /*CHECKOUT DETAILS*/


    /*UPDATE PROMO CODE*/
    @FormUrlEncoded
    @POST("update_promocode")
    Call<UpdPromoReq> updatePromoCodeApiReq(@Field("language") String language,
                                            @Field("user_id") String userId,
                                            @Field("token") String token,
                                            @Field("total") String total,
                                            @Field("promo_code") String promoCode);
    /*UPDATE PROMO CODE*/


    /*OFFLINE PAYMENT*/
    @FormUrlEncoded
    @POST("offline_payment")
    Call<OffLinePayReq> offlinePayApiReq(@Field("language") String language,
                                         @Field("user_id") String userId,
                                         @Field("token") String token,
                                         @Field("payment_array") String paymentArray);
    /*OFFLINE PAYMENT*/


    /*PAYPAL PAY*/
    @FormUrlEncoded
    @POST("paypal_payment")
    Call<PaypalPayReq> payPalPayApiReq(@Field("language") String language,
                                       @Field("user_id") String userId,
                                       @Field("token") String token,
                                       @Field("payment_array") String paymentArray);
    /*PAYPAL PAY*/


    /*STRIPE PAY*/
    @FormUrlEncoded
    @POST("stripe_payment")
    Call<StripePayReq> stripePayApiReq(@Field("language") String language,
                                       @Field("user_id") String userId,
                                       @Field("token") String token,
                                       @Field("payment_array") String paymentArray);
    /*STRIPE PAY*/


    /*MPESAPAYMENTAPI*/
    @FormUrlEncoded
    @POST("mpesa_payment")
    Call<mpesaAPIReq> mpesaPaymentAPIReq(@Field("language") String language,
                                         @Field("resp_type") String respType,
                                         @Field("token") String token,
                                         @Field("payment_array") String paymentArray);
    /*MPESAPAYMENTAPI*/

    /*GET ADDRESS TYPE*/
    @FormUrlEncoded
    @POST("address_type")
    Call<AddressType> getAddressType(@Field("language") String language);
    /*GET ADDRESS TYPE*/


    /*GET OFFER LIST*/
    @GET("getoffers_list/{language}")
    Call<Offer> getOfferList(@Path("language") String language);
    /*GET OFFER LIST*/


    /*SEND OTP REQ*/
    @FormUrlEncoded
    @POST("send_otp")
    Call<SendOTPReq> sendOTPApiReq(@Field("language") String language,
                                   @Field("user_id") String userId,
                                   @Field("token") String token,
                                   @Field("otp_option") String otpOption);
    /*SEND OTP REQ*/


    /*CHECK OTP*/
    @FormUrlEncoded
    @POST("check_otp")
    Call<CheckOTPReq> checkOTPApiReq(@Field("language") String language,
                                     @Field("user_id") String userId,
                                     @Field("token") String token,
                                     @Field("otp") String otp);
    /*CHECK OTP*/


    /*GET ORDERS LIST*/
    @FormUrlEncoded
    @POST("orders")
    Call<OrdersReq> getOrdersListApiReq(@Field("language") String language,
                                        @Field("user_id") String userId,
                                        @Field("token") String token);
    /*GET ORDERS LIST*/


    /*GET ORDER DETAILS*/
    @FormUrlEncoded
    @POST("order_detail_mob")
    Call<OrdDetReq> getOrderDetapiReq(@Field("language") String language,
                                      @Field("user_id") String userId,
                                      @Field("token") String token,
                                      @Field("order_id") String orderId);
    /*GET ORDER DETAILS*/


    /*GET BANNERS*/
    @FormUrlEncoded
    @POST("get_banners")
    Call<BannersReq> GetBannersRequest(@Field("language") String language,
                                          @Field("banner_type") String bannerType);

    /**
     * This has the same path, fields and return type as GetBannersRequest above, so both send
     * identical requests. A change to the get_banners fields has to be made in both declarations
     * to keep them alike.
     */
    @FormUrlEncoded
    @POST("get_banners")
    Call<BannersReq> getBannersApiReq(@Field("language") String language,
                                          @Field("banner_type") String bannerType);
    /*GET BANNERS*/


    /*GET PAYMENT DETAIL*/
    @GET("payment/{payment_id}")
    Call<PayPalPaymentRes> getPaymentDetApiReq(@Path("payment_id") String paymentId);
    /*GET PAYMENT DETAIL*/


    /*BASIC LOGIN PAY PAL*/
    @FormUrlEncoded
    @POST("token")
    Call<PaypalTokenRes> basicLogin(@Field("grant_type") String grantType);
    /*BASIC LOGIN PAY PAL*/


    /*CUSTOMER CONTACT US*/
    @FormUrlEncoded
    @POST("postcontactus")
    Call<PostContFormReq> postContUsApiReq(@Field("language") String language,
                                           @Field("name") String name,
                                           @Field("mobile_number") String mobileNumber,
                                           @Field("email") String email,
                                           @Field("message") String message,
                                           @Field("city") String city,
                                           @Field("enquery_type") String enQType);
    /*CUSTOMER CONTACT US*/


    /*LANGUAGES*/
    @GET("languages")
    Call<LanguagesReq> getGeneralLangApiReq();
    /*LANGUAGES*/


    /*CONTACT US FORM*/
    @GET("contact_us_form")
    Call<ContFormReq> contUsFormApiReq(@Query("language") String language);
    /*CONTACT US FORM*/


    /*CART COUNT*/
    @FormUrlEncoded
    @POST("cart_count")
    Call<CartCountReq> getCartCountApiReq(@Field("language") String language,
                                          @Field("user_id") String userId,
                                          @Field("token") String token,
                                          @Field("cart_type") String cartType);
    /*CART COUNT*/


    /*REORDER REST API*/
    @FormUrlEncoded
    @POST("re_order")
    Call<ReOrderReq> reOrderApiReq(@Field("language") String language,
                                   @Field("user_id") String userId,
                                   @Field("token") String token,
                                   @Field("order_id") String orderId);
    /*REORDER REST API*/


    /*REGISTRATION PROCESS 1*/
    @FormUrlEncoded
    @POST("otp_guest_mob")
    Call<GuestOTPReq> guestOTPApiReq(@Field("language") String language,
                                     @Field("guest_id") String userId,
                                     @Field("guest_email") String guestEmail);
    /*REGISTRATION PROCESS 1*/


    /*REGISTRATION PROCESS 2*/
    @FormUrlEncoded
    @POST("register_guest_mob")
    Call<GuestRegMobReq> guestRegMobApiReq(@Field("language") String language,
                                           @Field("guest_id") String guestId,
                                           @Field("login_type") String loginType,
                                           @Field("otp") String otp,
                                           @Field("first_name") String firstName,
                                           @Field("last_name") String lastName,
                                           @Field("guest_email") String guestEmail,
                                           @Field("guest_mobile") String guestMobile,
                                           @Field("block") String block,
                                           @Field("unit") String unit,
                                           @Field("street_name") String streetName,
                                           @Field("postal_code") String postalCode,
                                           @Field("building") String building);
    /*REGISTRATION PROCESS 2*/


    /*NOTIFICATION LIST*/
    @FormUrlEncoded
    @POST("notification-list")
    Call<NotifListReq> notifiListApiReq(@Field("language") String language,
                                        @Field("user_id") String userId,
                                        @Field("token") String token);
    /*NOTIFICATION LIST*/

    /*REGISTRATION NEW PROCESS*/
    @FormUrlEncoded
    @POST("reg-send-otp")
    Call<GuestOTPReq> registrationOTPApiReq(@Field("language") String lang,
                                            @Field("user_id") String user_id);

    /*REGISTRATION NEW PROCESS*/

    /*New RegistrationCheckProcess*/
    @FormUrlEncoded
    @POST("check-otp-registration")
    Call<CheckOtpRegistration> checkOtpRegistration(@Field("otp") String otp,
                                                    @Field("token") String token,
                                                    @Field("user_id") String user_id,
                                                    @Field("register") String register,
                                                    @Field("language") String language);
    /*New RegistrationCheckProcess*/
}
