/*
 * Builds a centred loading Dialog with a dimmed background, a progress bar and two lines of text.
 * The constructor sets up the window and content and then binds the views, so setMessage can be
 * called right after construction.
 */
package com.daltefen.creator.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daltefen.creator.R;

public class LoadingDialog extends Dialog {

    private ProgressBar progressBar;
    private TextView messageView;
    private TextView waitView;
    private Context context;

    public LoadingDialog(Context context) {
        // Theme 0 makes Dialog fall back to the context's default dialog theme.
        super(context, 0);

        this.context = context;
        initWindow();
        // bindViews runs after initWindow because findViewById needs the content view to be set.
        bindViews();
    }

    @Override
    public void show() {
        super.show();
    }

    private void bindViews() {
        messageView = (TextView) findViewById(R.id.tv_message);
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        waitView = (TextView) findViewById(R.id.tv_wait);
    }

    public void setMessage(String loadMsg, String waitMsg) {
        // Does nothing if either text view is missing from the layout.
        if (messageView != null && waitView != null) {
            messageView.setText(loadMsg);
            waitView.setText(waitMsg);
        }
    }

    private void initWindow() {
        Window window = getWindow();
        // The no-title feature must be requested before setContentView, which is why it comes
        // first here.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawableResource(R.drawable.dialog_loading);
        window.setDimAmount(0.3f);
        setContentView(R.layout.dialog_loading);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
    }
}
