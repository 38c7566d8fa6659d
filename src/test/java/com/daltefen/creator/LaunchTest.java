/*
 * Drives the app's launch under Robolectric against a local mock server: StartActivity, then
 * SplashingActivity, then MainActivity. setUp registers canned JSON for the login check and three
 * control/version endpoints, then starts the server. tearDown stops the server after each test.
 * The first test agrees to the dialog, points the app back at the mock, and follows each started
 * activity in turn. It then checks what the login reply left in preferences. The second test
 * clears the first-login flag, so the dialog is skipped.
 */
package com.daltefen.creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.daltefen.creator.util.SpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** First-launch agreement, splash switches and login check, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Mock server, created fresh in each setUp, so replies and recorded requests never carry from
     * one test to the next.
     */
    private Api api;

    @Before
    public void setUp() throws Exception {
        // Replies are registered before start, so the launch's earliest calls already receive
        // them; every body carries status true.
        api = new Api()
                .reply("/api/islogins", "{\"status\":true,\"data\":{\"is_user\":0,\"parent\":1}}")
                .reply("/api/android/check/control", "{\"status\":true,\"data\":{\"control\":1}}")
                .reply("/api/wechatpay/check/control", "{\"status\":true,\"data\":{\"control\":1}}")
                .reply("/api/app/current/versions", "{\"status\":true,\"data\":{\"version\":999}}")
                .start();
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    @Test
    public void firstLaunchAgreesThenSplashReachesMain() throws Exception {
        // Holds because preferences start empty in each Robolectric test; the agreement dialog
        // depends on this flag.
        assertTrue(SpHelper.isFirstLogin());
        // logged in before; the login check below answers is_user 0
        SpHelper.putInt(MyApplication.getInstance(), "isuser", 1);
        StartActivity start = api.open(StartActivity.class, new Intent());
        DialogFragment dialog = (DialogFragment) start.getSupportFragmentManager().findFragmentByTag("AgreementAlertDialog");
        assertNotNull(dialog);
        assertTrue(dialog.getDialog().isShowing());
        TextView title = (TextView) dialog.getDialog().findViewById(R.id.tv_dialog_common_title);
        assertEquals("用户协议和隐私政策", title.getText().toString());

        // Tapping OK must both clear the first-login flag and finish StartActivity before the
        // splash is followed.
        Api.tap(dialog.getDialog().findViewById(R.id.tv_dialog_common_ok));
        assertFalse(SpHelper.isFirstLogin());
        assertTrue(start.isFinishing());

        // agreeing started the SDKs, which set the real server again: point the app back at the mock
        api.point();
        // Each next call follows the activity its argument started, so these two steps must stay
        // in launch order.
        SplashingActivity splashing = api.next(start);
        MainActivity mainActivity = api.next(splashing);
        assertNotNull(api.request("/api/islogins"));
        // the server's is_user 0 is stored: the app is logged out
        assertEquals(0, SpHelper.getInt(splashing, "isuser", -1));
        // This check is not finished when the main screen appears, so the test polls until the
        // request is recorded instead of asserting at once.
        assertTrue(Api.await(() -> api.request("/api/wechatpay/check/control") != null));
        // parent 1 in the login check is stored as parent_user_id.
        assertTrue(SpHelper.getBoolean(splashing, "parent_user_id", false));
        assertNotNull(mainActivity.getSupportFragmentManager().findFragmentById(R.id.flt_main_container));
    }

    @Test
    public void returningLaunchSkipsTheAgreement() {
        // Clearing the flag is all this path needs: no dialog is added and the splash is started
        // directly.
        SpHelper.setFirstLogin(false);
        StartActivity start = api.open(StartActivity.class, new Intent());
        assertNull(start.getSupportFragmentManager().findFragmentByTag("AgreementAlertDialog"));
        Intent splash = shadowOf(start).getNextStartedActivity();
        assertEquals(SplashingActivity.class.getName(), splash.getComponent().getClassName());
    }
}
