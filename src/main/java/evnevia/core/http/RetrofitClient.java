package evnevia.core.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client of the app's API. Every request is signed by HeaderInterceptor.
 */
public class RetrofitClient {

    /**
     * API host, with no trailing "/". The system property "evnevia.baseUrl" points it elsewhere.
     */
    public static String baseUrl = System.getProperty("evnevia.baseUrl", "https://gateway.vendor.example");

    /**
     * Host of the H5 pages shown in the web views. The system property "evnevia.h5Url" points it elsewhere.
     */
    public static String baseH5Url = System.getProperty("evnevia.h5Url", "https://h5.vendor.example");

    private static final int DEFAULT_TIMEOUT = 20;

    private static RetrofitClient instance;

    private final String hostUrl;
    private final Retrofit retrofit;

    public static synchronized RetrofitClient getInstance() {
        // The setting may come after this class was loaded (a local server started later): the
        // client follows it.
        baseUrl = System.getProperty("evnevia.baseUrl", baseUrl);
        if (instance == null || !instance.hostUrl.equals(baseUrl)) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    private RetrofitClient() {
        hostUrl = baseUrl;
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor())
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(GsonUtils.getGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(hostUrl + "/")
                .build();
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
