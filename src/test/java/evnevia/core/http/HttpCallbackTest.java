/*
 * Drives HttpCallback subclasses through OkGo against the BackendServer stub. Every callback
 * appends to outcome, and await pumps the main looper until an entry appears, then removes it.
 * Three cases are checked in turn: a code-200 answer unwrapped to its result list, a refused
 * answer reported as code and message, and an unknown path reported with its HTTP status.
 */
package evnevia.core.http;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.server.BackendServer;

/**
 * HttpCallback over OkGo: the result of an answer with code 200, the code and message of a
 * refused one, the HTTP status of a failed request.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpCallbackTest {

    /**
     * Shared by all the callbacks. Each await takes out the oldest entry.
     */
    private final List<Object> outcome = new ArrayList<>();

    @Test
    public void unwrapsTheResultOrReportsTheFailure() throws Exception {
        String host = BackendServer.start();

        // The type argument makes onSuccess receive the result as a List<String>; only the first
        // word is recorded.
        OkGo.<List<String>>get(host + "/zwz-app/api/recipe/hot/words").execute(new HttpCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> words) {
                outcome.add(words.get(0));
            }

            @Override
            public void onFailure(int code, String msg) {
                outcome.add(code + " " + msg);
            }
        });
        assertEquals("红烧肉", await());

        // For this activity id, the stub answers with code 40004 and a message, which arrive as
        // onFailure's two arguments.
        OkGo.<Object>get(host + "/zwz-community/api/activity/detail/new?activityId=99999").execute(recorder());
        assertEquals("40004 活动不存在", await());

        OkGo.<Object>get(host + "/no/such/api").execute(recorder());
        // Only the number before the first space is checked, not the message.
        assertEquals(404, Integer.parseInt(((String) await()).split(" ")[0]));
    }

    private HttpCallback<Object> recorder() {
        return new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                outcome.add(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                outcome.add(code + " " + msg);
            }
        };
    }

    /**
     * OkGo delivers callbacks on the main thread, which Robolectric runs only when idled, so the
     * loop idles it every 10 ms for up to 10 s. If nothing arrives, remove(0) throws and the test
     * fails.
     */
    private Object await() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (outcome.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return outcome.remove(0);
    }
}
