/*
 * Declares the server endpoints as a Retrofit interface. Each method sends its map as
 * form-urlencoded fields in a POST to a path relative to the base URL chosen by RestApiBuilder or
 * DemoApiBuilder. Each method returns the response body as an Observable<String>, and the request
 * goes out only when that Observable is subscribed. Callers build the parameter map and parse the
 * returned text themselves.
 */
package news.compare.review.bengali_news_live.Network;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface RestApi {

    @FormUrlEncoded
    @POST("get_category.php")
    Observable<String> getinfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("media-language.php")
    Observable<String> langlist(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("state-language.php")
    Observable<String> statelist(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("add-media.php")
    Observable<String> addmedia(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("signup.php")
    Observable<String> setlogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("one-signal.php")
    Observable<String> setonesignel(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("news.php")
    Observable<String> getnewslist(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("media.php")
    Observable<String> getmedia(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("news-detail.php")
    Observable<String> getnewscompare(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("media-by-langauage.php")
    Observable<String> getselctedmedia(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("media_detail.php")
    Observable<String> getmediadetails(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("search-news.php")
    Observable<String> searchnewslist(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("news-review-list.php")
    Observable<String> getreviewlistnews(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("review_list.php")
    Observable<String> getreviewlist(@FieldMap Map<String, String> params);




    @FormUrlEncoded
    @POST("add-news.php")
    Observable<String> addnews(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("add_news_review.php")
    Observable<String> addreviewnews(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("add_media_review.php")
    Observable<String> addreview(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("news-media-list.php ")
    Observable<String> getmedialist(@FieldMap Map<String, String> params);


}
