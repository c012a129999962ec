/*
 * Checks two things about the API client. First, after BackendServer.start, RetrofitClient.baseUrl
 * is the stub's host and a Retrofit call there returns code 200 with a non-empty result. Second,
 * HeaderInterceptor adds vid, timestamp, nonce and signature headers, where the signature is the
 * Base64 SHA-256 of the app id, timestamp, nonce, method and path joined by '&'. The second test
 * places a capturing interceptor after HeaderInterceptor that answers 200 itself, so no network is
 * used.
 */
package evnevia.core.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;

import evnevia.core.config.Constants;
import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import stubs.server.BackendServer;

/**
 * The API client: where it sends requests, and how every request is signed.
 */
@RunWith(RobolectricTestRunner.class)
public class RetrofitClientTest {

    /**
     * The path starts with '/', so Retrofit resolves it against the host and drops any path in the
     * base URL.
     */
    interface HotWordsApi {
        @GET("/zwz-app/api/recipe/hot/words")
        Observable<HttpResult<List<String>>> getHotWords();
    }

    @Test
    public void requestsGoToTheHostOfTheBaseUrlSetting() {
        String host = BackendServer.start();

        // blockingFirst waits on the calling thread for the single result.
        HttpResult<List<String>> result = RetrofitClient.getInstance().create(HotWordsApi.class).getHotWords().blockingFirst();

        assertEquals(host, RetrofitClient.baseUrl);
        assertEquals(200, result.getCode());
        assertFalse(result.getResult().isEmpty());
    }

    @Test
    public void headerInterceptorSignsMethodPathNonceAndTime() throws Exception {
        // Constants.VID is global, so this value stays set for any later test.
        Constants.VID = "vid-1";
        final Request[] sent = new Request[1];
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(chain -> {
                    sent[0] = chain.request();
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create(null, "")).build();
                })
                .build();

        // The query "?page=2" is in the URL but not in the signed text.
        client.newCall(new Request.Builder().url(RetrofitClient.baseUrl + "/zwz-app/api/recipe/hot/words?page=2").build()).execute();

        Request request = sent[0];
        String timestamp = request.header("timestamp");
        String nonce = request.header("nonce");
        assertNotNull(nonce);
        assertEquals("vid-1", request.header("vid"));
        // The signed text is the app id, timestamp, nonce, method and path without the query,
        // joined by '&'. For a timestamp t and nonce n, it reads
        // YOUR_APP_ID&t&n&GET&/zwz-app/api/recipe/hot/words.
        String signed = "YOUR_APP_ID&" + timestamp + "&" + nonce + "&GET&/zwz-app/api/recipe/hot/words";
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(signed.getBytes(StandardCharsets.UTF_8));
        // The signature uses the standard Base64 alphabet with padding.
        assertEquals(Base64.getEncoder().encodeToString(digest), request.header("signature"));
    }
}
