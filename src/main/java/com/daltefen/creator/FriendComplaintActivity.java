/*
 * Shows one piece of friend-circle material passed in by Intent and offers copy, forward and
 * complaint actions on it. initData reads the material and the caller's type and position extras.
 * When a material is present, setTransparentStatusBar fills the share count, text, author avatar
 * and name, and a three-column image grid. Copying puts the text on the clipboard, and forwarding
 * posts a ForwardEvent on EventBus. Complaining opens a dialog whose confirm button sends the
 * entered text with the material id through submitComplaint. Each action first checks that the
 * material was received.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.daltefen.creator.adapter.FriendCircleImageAdapter;
import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.bean.ComplaintBean;
import com.daltefen.creator.bean.FriendCircleMaterBean;
import com.daltefen.creator.event.ForwardEvent;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.GlideUtils;
import com.daltefen.creator.util.UiUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("NonConstantResourceId")
public class FriendComplaintActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView mTitleTv;
    @InjectView(R.id.tv_my_booking)
    TextView mTvMyBooking;
    @InjectView(R.id.tv_friend_circle_content)
    TextView mTvFiendCircleContent;
    @InjectView(R.id.rlv_friend_circle_pic)
    RecyclerView mRlvFriendCirclePic;
    @InjectView(R.id.tv_text_copy)
    TextView mTvTextCopy;
    @InjectView(R.id.tv_friend_circle_forwarding)
    TextView mTvFriendCircleForwarding;
    @InjectView(R.id.tv_share_num)
    TextView mTvShareNum;
    @InjectView(R.id.iv_head)
    ImageView mIvHead;
    @InjectView(R.id.tv_name)
    TextView mTvName;
    /**
     * Null when the caller sent no dataBean extra; each action in onClick checks this before use.
     */
    private FriendCircleMaterBean.ListBean.DataBean materialData;
    /**
     * type and position default to 0 when absent. They are only handed back unchanged inside the
     * ForwardEvent.
     */
    private int type;
    private int position;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_friend_complaint);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTitleTv.setText("素材详情");
        // The title-bar text button is reused as the complaint entry.
        mTvMyBooking.setVisibility(View.VISIBLE);
        mTvMyBooking.setText("我要投诉");
        materialData = (FriendCircleMaterBean.ListBean.DataBean) getIntent().getSerializableExtra("dataBean");
        type = getIntent().getIntExtra("type", 0);
        position = getIntent().getIntExtra("position", 0);
        // Without a material the views keep their layout defaults, and each action shows an error
        // toast instead.
        if (materialData != null) {
            setTransparentStatusBar();
        }
    }


    /**
     * Requires materialData to be non-null; initData only calls it after checking.
     */
    private void setTransparentStatusBar() {


        mTvShareNum.setText(String.valueOf(materialData.getNum()));
        mTvFiendCircleContent.setText(materialData.getContent());
        GlideUtils.loadImageNoPlaceholder(this, materialData.getAuthor().getHeadimg(), mIvHead);
        mTvName.setText(materialData.getAuthor().getNickname());
        // The same image list backs the grid and is passed whole to the preview screen.
        final List imgs = materialData.getImgs();
        mRlvFriendCirclePic.setLayoutManager(new GridLayoutManager(this, 3));
        final FriendCircleImageAdapter friendCircleImageAdapter = new FriendCircleImageAdapter(this, R.layout.rlv_item_friend_circle_pic, imgs);
        mRlvFriendCirclePic.setAdapter(friendCircleImageAdapter);
        friendCircleImageAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent bigPic = new Intent(activity, BigPicpPreviewActivity.class);
                bigPic.putExtra("picStrList", (Serializable) imgs);
                bigPic.putExtra("position", position);
                startActivity(bigPic);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    @Override
    public void refresh() {

    }

    @Override
    protected void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
    }

    @SuppressLint("CheckResult")
    public void submitComplaint(String content) {
        // The loading dialog opened here is closed in both the success and the error callback.
        showLoadingMessage("加载中...", "请稍候...");
        // Sends the material id with the complaint text; the returned ComplaintBean only triggers
        // the success toast.
        ApiClient.getInstance(activity.getApplicationContext()).create(ApiService.class)
                .submitComplaint(materialData.getId(), content)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<ComplaintBean>() {
                    @Override
                    public void accept(ComplaintBean complaintBean) {
                        hideLoading();
                        UiUtils.showToast(activity, "提交成功");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), FriendComplaintActivity.this));
                    }
                });

    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.rlt_back, R.id.tv_friend_circle_forwarding, R.id.tv_text_copy, R.id.tv_my_booking})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.tv_text_copy:
                if (materialData == null) {
                    UiUtils.showToast(this, "获取详情异常，请稍后再试");
                    return;
                }
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Only the text content is copied, not the images.
                ClipData clip = ClipData.newPlainText("text", materialData.getContent());
                clipboard.setPrimaryClip(clip);
                UiUtils.showToast(AppConstants.context, "复制文本成功");
                break;
            case R.id.tv_friend_circle_forwarding:
                if (materialData == null) {
                    UiUtils.showToast(this, "获取详情异常，请稍后再试");
                    return;
                }
                // Forwarding only posts the event and leaves this screen open.
                EventBus.getDefault().post(new ForwardEvent(position, type, materialData));
                break;
            case R.id.tv_my_booking:
                if (materialData == null) {
                    UiUtils.showToast(this, "获取详情异常，请稍后再试");
                    return;
                }
                showComplaintDialog(this);
                break;
        }
    }

    /**
     * Toasts through AppConstants.context, so error messages do not go through this activity.
     */
    public void showToast(String msg) {
        UiUtils.showToast(AppConstants.context, msg);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    public void showComplaintDialog(Context context) {
        // The custom layout is set before show so the dialog displays it. Outside taps are
        // ignored, so the dialog closes through its buttons or the back key.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        View view = View.inflate(context, R.layout.dialog_complaint, null);
        dialog.setView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        final EditText editText = view.findViewById(R.id.et_content);
        TextView confirm = view.findViewById(R.id.tv_confirm);
        TextView cancel = view.findViewById(R.id.tv_cancel);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before submitting, and the trimmed text is sent even when
                // empty. submitComplaint opens its own loading dialog.
                dialog.dismiss();
                submitComplaint(editText.getText().toString().trim());
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

}
