/*
 * Tests the app's HTTP layer directly, without any screen. The first test puts a MockWebServer
 * behind ApiClient that refuses any request not carrying the token "T1" until "/api/init" hands
 * that token out. It then checks that one login check retries signed, keeps the key out of the log
 * and releases every connection. The second test feeds ErrorHandler built HttpExceptions and an
 * IOException and compares the messages it picks, including the refresh it asks for on 401.
 */
package com.daltefen.creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.daltefen.creator.base.Refreshable;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.TokenHelper;
import com.daltefen.creator.httplib.bean.IsLoginInfo;
import com.daltefen.creator.httplib.error.ErrorHandler;

import java.io.IOException;
import java.lang.reflect.Field;

import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import retrofit2.HttpException;
import retrofit2.Response;

/** The rules every job's requests rest on: the session token and the error messages. */
@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {

    /**
     * The server answers by rule rather than by a reply table: "/api/init" returns the token, a
     * request with "T1" as its Authorization gets a login reply, and anything else gets 401. The
     * first "/api/islogins" is therefore refused, and only a retry after init can succeed.
     */
    @Test
    public void refusedRequestGetsATokenFromInitAndIsSentAgainSigned() throws Exception {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getRequestUrl().encodedPath().equals("/api/init")) {
                    return new MockResponse().setBody("{\"token\":\"T1\",\"sk\":\"K1\"}");
                }
                if ("T1".equals(request.getHeader("Authorization"))) {
                    return new MockResponse().setBody("{\"status\":true,\"data\":{\"is_user\":1,\"parent\":0}}");
                }
                return new MockResponse().setResponseCode(401).setBody("{\"error_msg\":\"expired\"}");
            }
        });
        server.start();
        try {
            MyApplication app = MyApplication.getInstance();
            // Points the shared ApiClient at this test's own server, as Api.point does for the
            // screen tests.
            ApiClient.getInstance(app).newBuilder().applyDefaults().setBaseUrl(server.url("/").toString());
            // blockingFirst waits for the whole refuse, init and resend chain, so every request
            // below has already reached the server.
            IsLoginInfo info = ApiClient.getInstance(app).create(ApiService.class).checkLogin().blockingFirst();
            assertEquals(1, info.getData().getIs_user());
            assertEquals("T1", TokenHelper.getInstance(app).getTokenBean().getToken());
            // takeRequest returns requests in arrival order: the refused call, then init, then the
            // signed resend.
            assertEquals("/api/islogins", server.takeRequest().getPath());
            assertEquals("/api/init", server.takeRequest().getPath());
            RecordedRequest again = server.takeRequest();
            assertEquals("T1", again.getHeader("Authorization"));
            assertNotNull(again.getHeader("X-Signingkey"));
            assertNotNull(again.getHeader("X-Hztimestmps"));
            // neither the sign key nor the signature goes to the log
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                // No log line may contain the sign key in the form checked here, or the
                // X-Signingkey value actually sent.
                assertFalse(item.msg.contains("K1/") || item.msg.contains(again.getHeader("X-Signingkey")));
            }
            // the refused reply is closed: each connection is back in the pool
            Field field = ApiClient.class.getDeclaredField("okHttpClient");
            field.setAccessible(true);
            ConnectionPool pool = ((OkHttpClient) field.get(ApiClient.getInstance(app))).connectionPool();
            assertEquals(pool.connectionCount(), pool.idleConnectionCount());
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void errorsBecomeTheServerMessageOrTheNetworkMessage() {
        // A one-element array lets the anonymous Refreshable record that refresh() ran.
        final boolean[] refreshed = new boolean[1];
        Refreshable screen = new Refreshable() {
            @Override
            public void refresh() {
                refreshed[0] = true;
            }
        };
        MyApplication app = MyApplication.getInstance();
        // A 422 with "error_msg" yields that message, and a 400 with only "error_code" yields the
        // code. A 404 gives the network message even though its body has "error_msg", as does an
        // IOException.
        assertEquals("手机号已注册", ErrorHandler.INSTANCE.toMessage(http(422, "{\"error_msg\":\"手机号已注册\"}"), app, screen));
        assertEquals("E42", ErrorHandler.INSTANCE.toMessage(http(400, "{\"error_code\":\"E42\"}"), app, screen));
        assertEquals("网络错误，请检查你的网络!", ErrorHandler.INSTANCE.toMessage(http(404, "{\"error_msg\":\"gone\"}"), app, screen));
        assertEquals("网络错误，请检查你的网络!", ErrorHandler.INSTANCE.toMessage(new IOException("offline"), app, screen));
        // 401: the screen is asked to refresh
        ErrorHandler.INSTANCE.toMessage(http(401, "{}"), app, screen);
        assertTrue(refreshed[0]);
    }

    /**
     * Builds the exception Retrofit raises for a non-2xx reply, with the given code and JSON body.
     */
    private static HttpException http(int code, String body) {
        return new HttpException(Response.error(code, ResponseBody.create(MediaType.parse("application/json"), body)));
    }
}
