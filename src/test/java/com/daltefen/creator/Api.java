package com.daltefen.creator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.HttpClient;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Test helper: a MockWebServer that answers each path with the JSON given for it (404 otherwise),
 * records what the app sent, and is set as the app's server through the API client's own builder.
 */
public class Api {
    /** The app's io work (its requests) runs here, each task counted until it has ended, so that a test can wait for it. */
    private static final Executor POOL = Executors.newCachedThreadPool();
    private static final AtomicInteger PENDING = new AtomicInteger();

    static {
        final Scheduler io = Schedulers.from(task -> {
            PENDING.incrementAndGet();
            POOL.execute(() -> {
                try {
                    task.run();
                } finally {
                    PENDING.decrementAndGet();
                }
            });
        });
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
    }

    public final MockWebServer server = new MockWebServer();
    private final Map<String, String> replies = new HashMap<>();
    private final Map<String, Integer> codes = new HashMap<>();
    private final Map<String, Long> delays = new HashMap<>();
    /** Each request as "METHOD path?query body". */
    public final List<String> requests = new ArrayList<>();
    /** The screens opened through {@link #open}, closed by {@link #stop}. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Answers the path (or "METHOD /path") with the JSON. */
    public Api reply(String path, String json) {
        replies.put(path, json);
        return this;
    }

    /** Answers the path with an HTTP error code and the given body. */
    public Api fail(String path, int code, String json) {
        codes.put(path, code);
        return reply(path, json);
    }

    /** Answers requests that begin with the given path and query only after the given time, as a slow network does. */
    public Api delay(String pathAndQuery, long millis) {
        delays.put(pathAndQuery, millis);
        return this;
    }

    public Api start() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                synchronized (requests) {
                    requests.add(request.getMethod() + " " + request.getPath() + " " + request.getBody().readUtf8());
                }
                // "METHOD /path" answers only that method (a GET and a DELETE on one path); else by path
                String json = replies.get(request.getMethod() + " " + path);
                if (json == null) {
                    json = replies.get(path);
                }
                if (json == null) {
                    return new MockResponse().setResponseCode(404).setBody("{\"status\":false,\"error_msg\":\"not found\"}");
                }
                Integer code = codes.get(path);
                long delay = 0;
                for (Map.Entry<String, Long> d : delays.entrySet()) {
                    if (request.getPath().startsWith(d.getKey())) {
                        delay = d.getValue();
                    }
                }
                return new MockResponse().setResponseCode(code == null ? 200 : code).setHeadersDelay(delay, TimeUnit.MILLISECONDS)
                        .setHeader("Content-Type", "application/json").setBody(json);
            }
        });
        server.start();
        point();
        return this;
    }

    /** Sets the app's clients to this server, as MyApplication sets them to theirs. */
    public void point() {
        String url = server.url("/").toString();
        ApiClient.getInstance(MyApplication.getInstance()).newBuilder().applyDefaults().setBaseUrl(url);
        HttpClient.getInstance(MyApplication.getInstance()).newBuilder().applyDefaults().setBaseUrl(url);
    }

    /** The first recorded request whose text contains the given part, or null. */
    public String request(String part) {
        synchronized (requests) {
            for (String r : requests) {
                if (r.contains(part)) {
                    return r;
                }
            }
        }
        return null;
    }

    /** Stops the server and delivers the replies still under way in this test, not in the next one. */
    public void stop() throws Exception {
        server.shutdown();
        quiet();
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    /** Waits until the app's io work (its requests) has ended and delivers what it posted. */
    public static void quiet() throws Exception {
        Assert.assertTrue("io work still under way", await(() -> PENDING.get() == 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts a screen as the system does (created, shown and laid out); {@link #stop} closes it. */
    public <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    /** Waits for the activity to start another screen, starts it as the system does and returns it. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = nextActivity(from);
        Assert.assertNotNull("no screen was started", intent);
        return open((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /**
     * Taps the view at its centre as a finger does: a scrolling parent is first scrolled to it, and the tap
     * fails when the view is not shown, has no size or its centre lies outside its window. The touch goes to
     * the window, so that whatever the finger lands on gets it.
     */
    public static void tap(View view) {
        Assert.assertNotNull("no such view", view);
        shadowOf(Looper.getMainLooper()).idle();
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        Assert.assertTrue(name + " is not shown", view.isShown());
        Assert.assertTrue(name + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        int x = at[0] + view.getWidth() / 2;
        int y = at[1] + view.getHeight() / 2;
        Rect seen = new Rect();
        Assert.assertTrue(name + " lies outside the window", view.getGlobalVisibleRect(seen) && seen.contains(x, y));
        View window = view.getRootView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        draw(window, canvas);
    }

    /** Drags the pull-to-refresh layout upward from near its bottom, as a finger does to load the next page. */
    public static void pullUp(View refreshLayout) {
        long t = SystemClock.uptimeMillis();
        float x = refreshLayout.getWidth() / 2f;
        float y = refreshLayout.getHeight() - 10;
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y - 300, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y - 300, 0));
    }

    /**
     * Draws the window for 640 ms as a phone draws it, which Robolectric does not by itself, so that what
     * scrolls or pages (a pager settles in 600 ms at most) runs to its end and drawn views size their parts.
     */
    public static void draw(View window) {
        draw(window, new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private static void draw(View window, Canvas canvas) {
        for (int i = 0; i < 40; i++) {
            window.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** Runs the main looper until the condition holds (replies arrive on io threads), at most 10 s. */
    public static boolean await(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    /** Waits for the activity to start another one and returns its intent. */
    public static Intent nextActivity(final Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(activity).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }
}
