/*
 * Declares the backend HTTP endpoints as a Retrofit interface, resolved against the base URL
 * chosen in ApiClient. Each method returns an unstarted Call that the caller must execute or
 * enqueue, and Gson parses the body into the declared response type. Query methods append URL
 * parameters, FormUrlEncoded methods send form fields, and Multipart methods send one file part.
 * Many listings share bildiris/getall and differ only in which filter parameters they send.
 */
package app.api;

import okhttp3.MultipartBody;

import app.network.response.DetailResponse;
import app.network.response.FeedResponse;
import app.network.response.ItemsResponse;
import app.network.response.MediaResponse;
import app.network.response.NotificationsResponse;
import app.network.response.ProductListResponse;
import app.network.response.StatusMessageResponse;
import app.network.response.TextResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiService {


    @GET("blog/getall")
    Call<StatusMessageResponse> getBlogs(@Query("user_level") String user_level,
                                         @Query("blog_type") String type);



    /**
     * Answers with a TextResponse rather than a boolean, so callers must interpret the returned
     * text themselves.
     */
    @GET("bildiris/gethalanan")
    Call<TextResponse> isFavorite(@Query("bildiris_id") String bildiris_id,
                                  @Query("user_id") String user_id);

    /**
     * Although it changes server state, this uses GET and passes the new value in the halady query
     * parameter.
     */
    @GET("bildiris/sethalanan")
    Call<NotificationsResponse> setFavorite(@Query("bildiris_id") String bildiris_id,
                                            @Query("user_id") String user_id,
                                            @Query("halady") String halady);


    @GET("bildiris/get")
    Call<NotificationsResponse> getAd(@Query("bildiris_id") String bildiris_id);


    /**
     * Uses the same endpoint as getUserAds but filters by halanan_user_id instead of user_id. Both
     * send user_level.
     */
    @GET("bildiris/getall")
    Call<NotificationsResponse> getFavoriteAds(@Query("halanan_user_id") String user_id,
                                               @Query("user_level") String user_level);



    @GET("usr/checkadslimit")
    Call<DetailResponse> checkAdsLimit(@Query("user_id") String user_id);



    /**
     * Declared as Call<Object>, so Gson yields untyped maps, lists or primitives rather than a
     * model class.
     */
    @GET("client/trace")
    Call<Object> getClientInfo(@Query("user_agent") String user_agent);


    @GET("bildiris/halanancount")
    Call<TextResponse> getFavoriteCount(@Query("user_id") String user_id);


    @GET("bildiris/getall")
    Call<NotificationsResponse> getUserAds(@Query("user_id") String user_id,
                                           @Query("user_level") String user_level);

    /**
     * Retrofit omits a query parameter whose value is null, so passing null for limit or homepage
     * drops that filter from the URL.
     */
    @GET("bildiris/getall")
    Call<NotificationsResponse> getHomepageAds(@Query("limit") String limit,
                                               @Query("user_level") String user_level,
                                               @Query("homepage") String homepage);

    @GET("bildiris/getall")
    Call<NotificationsResponse> searchAds(@Query("query") String query,
                                          @Query("user_level") String user_level);


    @GET("bildiris/getall")
    Call<NotificationsResponse> getAdsByCategory(@Query("main_cat") String main_cat,
                                                 @Query("user_level") String user_level);



    /**
     * The Java parameter is named limit but is sent as bildirisderejesi. Unlike the other getall
     * listings, no user_level is sent.
     */
    @GET("bildiris/getall")
    Call<NotificationsResponse> getAdsByDerejesi(@Query("bildirisderejesi") String limit);


    /**
     * Both count methods hit bildiris/count. Only the parameter sent, main_cat or user_id,
     * distinguishes them.
     */
    @GET("bildiris/count")
    Call<TextResponse> getAdCount(@Query("main_cat") String main_cat);

    @GET("bildiris/count")
    Call<TextResponse> getUserAdCount(@Query("user_id") String user_id);


    @GET("bildiris/read")
    Call<TextResponse> recordAdRead(@Query("bildiris_id") String bildiris_id);


    @GET("bildiris/surat/get")
    Call<ItemsResponse> getAdPhotos(@Query("bildiris_id") String bildiris_id);


    /**
     * Sends the id under bildirisid, without the underscore used by getAdPhotos and the other ad
     * calls.
     */
    @GET("bildiris/surat/remove")
    Call<ItemsResponse> removeAdPhoto(@Query("bildirisid") String bildiris_id);


    @FormUrlEncoded
    @POST("bildiris/poz")
    Call<NotificationsResponse> deleteAd(@Field("bildiris_id") String bildiris_id);


    @FormUrlEncoded
    @POST("bildiris/important")
    Call<NotificationsResponse> markImportant(@Field("bildiris_id") String bildiris_id);


    @FormUrlEncoded
    @POST("bildiris/publish")
    Call<NotificationsResponse> publishAd(@Field("bildiris_id") String bildiris_id);


    /**
     * Int fields are sent as their decimal text. createAd sends bildiris_mohleti, which updateAd
     * lacks, while updateAd adds bildiris_id, user_level and satyldy.
     */
    @FormUrlEncoded
    @POST("bildiris/save")
    Call<NotificationsResponse> createAd(
            @Field("main_cat_id") int main_cat_id,
            @Field("bildiris_ady") String bildiris_ady,
            @Field("bildiris_doly") String bildiris_doly,
            @Field("bildiris_bahasy") String bildiris_bahasy,
            @Field("bildiris_mohleti") int bildiris_mohleti,
            @Field("region_id") int region_id,
            @Field("region_text") String region_text,
            @Field("bildiris_telefon") String bildiris_telefon,
            @Field("beyleki_kontaktlar") String beyleki_kontaktlar,
            @Field("user_id") String user_id
    );

    // same endpoint as createAd; the bildiris_id field selects the ad to update
    @FormUrlEncoded
    @POST("bildiris/save")
    Call<NotificationsResponse> updateAd(
            @Field("bildiris_id") String bildiris_id,
            @Field("main_cat_id") int main_cat_id,
            @Field("bildiris_ady") String bildiris_ady,
            @Field("bildiris_doly") String bildiris_doly,
            @Field("bildiris_bahasy") String bildiris_bahasy,
            @Field("region_id") int region_id,
            @Field("region_text") String region_text,
            @Field("bildiris_telefon") String bildiris_telefon,
            @Field("beyleki_kontaktlar") String beyleki_kontaktlar,
            @Field("user_id") String user_id,
            @Field("user_level") String user_level,
            @Field("satyldy") int satyldy
    );



    /**
     * Sends only blog_ady, blog_ginisleyin and blog_type, with no blog id or user id.
     */
    @FormUrlEncoded
    @POST("blog/save")
    Call<StatusMessageResponse> saveBlog(
            @Field("blog_ady") String blog_ady,
            @Field("blog_ginisleyin") String blog_ginisleyin,
            @Field("blog_type") String blog_type
    );

    /**
     * Blog publish and delete use GET with a blog_id query, whereas ad publish and delete use form
     * POSTs.
     */
    @GET("blog/publish")
    Call<StatusMessageResponse> publishBlog(@Query("blog_id") String blog_id);


    @GET("blog/delete")
    Call<StatusMessageResponse> deleteBlog(@Query("blog_id") String blog_id);

    @Multipart
    @POST("blog/upload")
    Call<ItemsResponse> uploadBlogImage(@Part MultipartBody.Part file);


    @Multipart
    @POST("bildiris/surat/upload")
    Call<ItemsResponse> uploadAdPhoto(@Part MultipartBody.Part file);

    @FormUrlEncoded
    @POST("blog/read")
    Call<TextResponse> markBlogRead(@Field("blog_id") String blog_id);


    /**
     * These three calls take no parameters and return only what the server supplies.
     */
    @GET("vers/get")
    Call<FeedResponse> getVersion();

    @GET("banner/getfade")
    Call<ProductListResponse> getFadeBanners();

    @GET("banner/get")
    Call<MediaResponse> getBanners();

    /**
     * Retrofit skips a form field whose value is null, so a null email or phone is simply not
     * sent.
     */
    @FormUrlEncoded
    @POST("usr/checkuser")
    Call<DetailResponse> checkUser(@Field("user_email") String user_email,
                                   @Field("user_phone") String user_phone,
                                   @Field("logintype") String logintype);




    @FormUrlEncoded
    @POST("usr/logout")
    Call<DetailResponse> logout(@Field("user_id") String user_id);


    @FormUrlEncoded
    @POST("usr/sendletter")
    Call<DetailResponse> sendLetter(@Field("user_email") String user_email,
                                    @Field("user_letter") String user_letter,
                                    @Field("user_phone") String user_phone);

    /**
     * The Java parameter user_phone is sent as user_telefon, unlike the user_phone field used by
     * checkUser and sendLetter.
     */
    @FormUrlEncoded
    @POST("usr/confirmphone")
    Call<DetailResponse> confirmPhone(@Field("user_telefon") String user_phone,
                                      @Field("activation_code") String activation_code,
                                      @Field("playerid") String playerid);




    /**
     * Call<Void> discards any response body, so the caller only learns the HTTP status or a
     * network failure.
     */
    @FormUrlEncoded
    @POST("notify/create")
    Call<Void> createNotification(@Field("playerid") String playerid);



}
