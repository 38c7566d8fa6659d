/*
 * Shows a bottom fragment dialog with a horizontal list of two share targets built in initData. A
 * tap on an item reaches onValue through the adapter's IntListener callback, which tells the
 * ShareListener whether the last entry was picked and then closes the dialog. The shown flag is
 * shared by showDialog, dismiss and onDismiss so the fragment is added at most once at a time. The
 * context saved in showDialog is later used to convert the item spacing.
 */
package com.daltefen.creator.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.InjectView;

import com.daltefen.creator.R;
import com.daltefen.creator.adapter.ShareAdapter;
import com.daltefen.creator.base.BaseDialogFragment;
import com.daltefen.creator.bean.ShareTypeInfo;
import com.daltefen.creator.listener.IntListener;
import com.daltefen.creator.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends BaseDialogFragment implements IntListener {
    @InjectView(R.id.rlv_dialog_share)
    RecyclerView rlvShare;
    private ShareListener listener;
    private Context context;
    private boolean shown;

    private LinearLayoutManager layoutManager;
    private ShareAdapter adapter;
    /**
     * The order matters to onValue: only the value equal to the last index reports true.
     */
    private List<ShareTypeInfo> shareTypes;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_share, container, false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        shareTypes = new ArrayList<>();
        shareTypes.add(new ShareTypeInfo("微信好友", R.mipmap.share_weixin));
        shareTypes.add(new ShareTypeInfo("朋友圈", R.mipmap.share_weixin_p));
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        adapter = new ShareAdapter(getActivity());

        rlvShare.setLayoutManager(layoutManager);
        rlvShare.setAdapter(adapter);

        adapter.setShareTypes(shareTypes);
        // This dialog receives the adapter's item clicks through onValue.
        adapter.setOnItemClickListener(this);

        //添加间隔样式
        SpaceItemDecoration decoration = new SpaceItemDecoration(UiUtils.dp2px(context, 50.0F));
        // The 50 dp gap is converted with the context saved by showDialog, which sets it before
        // the fragment is shown.
        rlvShare.addItemDecoration(decoration);

    }

    /**
     * 设置RecyclerView的Item间隔
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Gap in pixels added on the left of every item except the first.
         */
        private int spacing;

        public SpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // 非第一个，沿X轴往左偏移
            int itemPosition = parent.getChildAdapterPosition(view);
            // With two items and a 150 px spacing, item 0 gets no offset and item 1 starts 150 px
            // after it, so gaps appear only between items.
            if (itemPosition != 0) {
                outRect.left = spacing;
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setStyle(STYLE_NO_FRAME, R.style.dialog_share_stytle);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        this.dialog = dialog;
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }


    @Override
    public void onStart() {
        super.onStart();
        Window window = dialog.getWindow();
        // The window is anchored to the bottom at full screen width and content height, with its
        // animations taken from the dialogstyle style.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogstyle);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void dismiss() {
        // Only a dialog marked shown is closed, so repeated calls, such as after onValue, are
        // ignored.
        if (shown) {
            super.dismiss();
            shown = false;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Resets the flag also when the dialog is closed by a touch outside, so the next
        // showDialog can add the fragment again.
        super.onDismiss(dialogInterface);
        shown = false;
    }

    public void showDialog(Context context, FragmentManager manager) {
        this.context = context;
        if (!shown) {
            super.show(manager, "ShareDialog");
            shown = true;
        }
    }

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    @Override
    public void onValue(int value) {
        // With the two entries the last index is 1, so a value of 1 reports true and any other
        // value, such as 0, reports false. The dialog closes in both cases, even without a
        // listener.
        if (value == shareTypes.size() -1) {
            if (listener != null) {
                listener.onShare(true);
            }
        } else {
            if (listener != null) {
                listener.onShare(false);
            }
        }
        dismiss();
    }

    public interface ShareListener {
        void onShare(boolean isWXTimeline);
    }
}
