package com.daltefen.creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.util.SpHelper;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 1: first-launch agreement, splash switches and login check, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                if (path.equals("/api/islogins")) {
                    return json("{\"status\":true,\"data\":{\"is_user\":0,\"parent\":1}}");
                }
                if (path.equals("/api/android/check/control") || path.equals("/api/wechatpay/check/control")) {
                    return json("{\"status\":true,\"data\":{\"control\":1}}");
                }
                if (path.equals("/api/app/current/versions")) {
                    return json("{\"status\":true,\"data\":{\"version\":999}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":false}");
            }
        });
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    static void pointAt(MockWebServer server) {
        ApiClient.getInstance(MyApplication.getInstance()).newBuilder().applyDefaults()
                .setBaseUrl(server.url("/").toString());
    }

    static Intent awaitNextActivity(android.app.Activity activity) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return next;
    }

    @Test
    public void firstLaunchAgreesThenSplashReachesMain() throws Exception {
        assertTrue(SpHelper.isFirstLogin());
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        DialogFragment dialog = (DialogFragment) start.getSupportFragmentManager().findFragmentByTag("AgreementAlertDialog");
        assertNotNull(dialog);
        assertTrue(dialog.getDialog().isShowing());
        TextView title = (TextView) dialog.getDialog().findViewById(R.id.tv_dialog_common_title);
        assertEquals("用户协议和隐私政策", title.getText().toString());

        dialog.getDialog().findViewById(R.id.tv_dialog_common_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SpHelper.isFirstLogin());
        assertTrue(start.isFinishing());
        Intent splash = shadowOf(start).getNextStartedActivity();
        assertEquals(SplashingActivity.class.getName(), splash.getComponent().getClassName());

        pointAt(server);
        SplashingActivity splashing = Robolectric.buildActivity(SplashingActivity.class, splash).setup().get();
        Intent main = awaitNextActivity(splashing);
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Set<String> paths = new HashSet<>();
        RecordedRequest request;
        while ((request = server.takeRequest(1, TimeUnit.SECONDS)) != null) {
            paths.add(request.getRequestUrl().encodedPath());
        }
        assertTrue(paths.toString(), paths.contains("/api/islogins"));
        assertTrue(paths.toString(), paths.contains("/api/wechatpay/check/control"));
        // parent 1 in the login check is stored as parent_user_id.
        assertTrue(SpHelper.getBoolean2(splashing, "parent_user_id", false));

        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(mainActivity.getSupportFragmentManager().findFragmentById(R.id.flt_main_container));
    }

    @Test
    public void returningLaunchSkipsTheAgreement() {
        SpHelper.setFirstLogin(false);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertNull(start.getSupportFragmentManager().findFragmentByTag("AgreementAlertDialog"));
        Intent splash = shadowOf(start).getNextStartedActivity();
        assertEquals(SplashingActivity.class.getName(), splash.getComponent().getClassName());
    }
}
