/*
 * Runs the launch in order against a local ApiStubServer and records each screen through show.
 * Both tests call run, which differs only by the first-login flag. On a first launch the agreement
 * dialog is recorded and accepted before the flow goes on. After that, each screen is built from
 * the intent its predecessor started, and the main looper is idled and polled between screens
 * because the app's replies arrive on other threads. The show methods lay out the view if it has
 * no size yet, print its visible texts, and write a PNG named after the step.
 */
package com.daltefen.creator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.util.SpHelper;

import java.io.File;
import java.io.FileOutputStream;

import apistub.ApiStubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): runs the app in Robolectric the way a phone starts it, against the
 * API stand-in in stubs/server, prints the texts each screen shows and writes a PNG of each.
 * Not a test: surefire runs it only when asked for by name (-Dtest=StartCommand).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartCommand {

    @Test
    public void firstLaunch() throws Exception {
        run(true);
    }

    @Test
    public void returningLaunch() throws Exception {
        run(false);
    }

    private void run(boolean first) throws Exception {
        // The data folder comes from the stub.data.dir property, defaulting to stubs/server/data;
        // start returns the base URL that is applied to ApiClient further down.
        ApiStubServer server = new ApiStubServer(new File(System.getProperty("stub.data.dir", "stubs/server/data")));
        String url = server.start();
        String name = first ? "first" : "returning";
        try {
            SpHelper.setFirstLogin(first);
            if (!first) {
                MyApplication.getInstance().initSdks();
            }
            Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
            idle();
            if (first) {
                // If no fragment has this tag, the cast yields null and the next line fails with a
                // NullPointerException, so a first launch must show the agreement dialog.
                DialogFragment dialog = (DialogFragment) ((StartActivity) start).getSupportFragmentManager()
                        .findFragmentByTag("AgreementAlertDialog");
                show(name + "-1-agreement", dialog.getDialog());
                dialog.getDialog().findViewById(R.id.tv_dialog_common_ok).performClick();
                idle();
            }
            // The client is pointed at the local server before SplashingActivity is built, so the
            // splash and main screens send their requests to it.
            ApiClient.getInstance(MyApplication.getInstance()).newBuilder().applyDefaults().setBaseUrl(url);
            Intent next = shadowOf(start).getNextStartedActivity();
            Activity splash = Robolectric.buildActivity(SplashingActivity.class, next).setup().get();
            // Cleared so the loop waits for the intent that the splash screen starts. The loop
            // runs at most 500 rounds of idling plus 10 ms, about 5 s; if no intent comes, next
            // stays null and MainActivity is built without one.
            next = null;
            for (int i = 0; i < 500 && next == null; i++) {
                idle();
                Thread.sleep(10);
                next = shadowOf(splash).getNextStartedActivity();
            }
            show(name + "-2-splash", splash);
            Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            // A fixed wait of about 1 s for the main screen's replies, with no condition to end it
            // early.
            for (int i = 0; i < 100; i++) {
                idle();
                Thread.sleep(10);
            }
            show(name + "-3-main", main);
        } finally {
            // Runs even when a step throws, so the server never outlives the test.
            server.shutdown();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void show(String name, Activity activity) throws Exception {
        show(name, activity.getWindow().getDecorView());
    }

    private static void show(String name, Dialog dialog) throws Exception {
        show(name, dialog.getWindow().getDecorView());
    }

    private static void show(String name, View root) throws Exception {
        System.out.println("=== " + name + " ===");
        printTexts(root);
        // A dialog's decor view can still be 0×0 here; it is measured within 720×1280 px and laid
        // out at its measured size.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        // Bitmap.createBitmap rejects a width or height of zero, so each side is at least 1 px.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filled first, so transparent parts of the screen come out white in the PNG.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        // For example, "first-2-splash" becomes target/screenshots/first-2-splash.png unless
        // screenshot.dir is set; mkdirs creates the folder on the first write.
        File out = new File(System.getProperty("screenshot.dir", "target/screenshots"), name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("screenshot: " + out.getPath());
    }

    private static void printTexts(View view) {
        // Both INVISIBLE and GONE views stop the walk, so nothing beneath them is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Texts are printed depth-first in child order, indented two spaces, and empty texts are
        // skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
