/*
 * Detects the soft keyboard opening and closing by checking the window's visible display height on
 * each global layout pass. The first pass records a baseline height. After that, a drop of more
 * than 200 pixels calls onKeyboardShown and a rise of more than 200 calls onKeyboardHidden, each
 * with the size of the change. Only those jumps move the baseline. watch builds the watcher and
 * sets its listener in one call.
 */
package com.daltefen.creator.listener;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardHeightWatcher {


    /**
     * Baseline visible height in pixels; 0 means no layout pass has been measured yet.
     */
    int lastHeight;
    private View decorView;
    private KeyboardListener listener;

    public KeyboardHeightWatcher(Activity activity) {
        decorView = activity.getWindow().getDecorView();

        decorView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        decorView.getWindowVisibleDisplayFrame(r);
                        int currentHeight = r.height();

                        System.out.println("" + currentHeight);

                        if (lastHeight == 0) {
                            // 第一次调用, 初始化
                            lastHeight = currentHeight;
                            return;
                        }

                        if (lastHeight == currentHeight) {
                            // 高度没变话无需处理
                            return;
                        }

                        // Example: baseline 1800 and current 1000 give a change of 800 > 200, so
                        // onKeyboardShown gets 800 and the baseline becomes 1000; a later 1790
                        // gives a rise of 790, so onKeyboardHidden gets 790.
                        int changedHeight = lastHeight - currentHeight;
                        if (changedHeight > 200) {   // height变小超过200, 说明键盘弹起
                            if (listener != null)
                                listener.onKeyboardShown(lastHeight - currentHeight);

                            // A change of 200 or less leaves the baseline alone, so small shifts
                            // never add up to a false report.
                            lastHeight = currentHeight;      // 只有超过200的情况才设置新高度, 其余都当噪音处理掉
                        } else if (currentHeight - lastHeight > 200) {     // 键盘隐藏
                            if (listener != null)
                                listener.onKeyboardHidden(currentHeight - lastHeight);

                            lastHeight = currentHeight;
                        }
                    }
                });
    }

    private void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    /**
     * The watcher is not returned; only the layout listener registered on the decor view keeps it
     * reachable.
     */
    public static void watch(Activity activity, KeyboardListener listener) {
        KeyboardHeightWatcher watcher = new KeyboardHeightWatcher(activity);
        watcher.setListener(listener);
    }

    public interface KeyboardListener {
        void onKeyboardShown(int height);

        void onKeyboardHidden(int height);
    }


}
