/*
 * Builds a Retrofit RestApi whose calls run on an OkHttp client with five-minute read and connect
 * timeouts and an interceptor that adds a Basic Authorization header to each request. The base URL
 * is the "demoapi.url" system property when set, otherwise SERVER_URL. Bodies pass through
 * ToStringConverterFactory, and calls come back as RxJava Observables. Every call to
 * buildRetrofitService creates a new client and service.
 */
package news.compare.review.bengali_news_live.Network;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import news.compare.review.bengali_news_live.StepperActivity;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class DemoApiBuilder {
    private static final String SERVER_URL = "https://demo.newsapp.example/api/";


    public static RestApi buildRetrofitService()
    {

        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.readTimeout(5, TimeUnit.MINUTES);
        builder.connectTimeout(5, TimeUnit.MINUTES);

        // The credentials are read from the static StepperActivity fields on each request, not
        // when the client is built, so values set later still apply to an existing service.
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Request newRequest = request.newBuilder()
                        .header("Authorization", Credentials.basic(StepperActivity.username, StepperActivity.password))
                        .build();
                return chain.proceed(newRequest);
            }
        });
        OkHttpClient okHttpClient = builder.build();
        // Retrofit rejects a base URL that does not end with "/", so a value given through the
        // system property needs the trailing slash.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("demoapi.url", SERVER_URL))
                .client(okHttpClient)
                .addConverterFactory(new ToStringConverterFactory())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        return retrofit.create(RestApi.class);
    }



}
