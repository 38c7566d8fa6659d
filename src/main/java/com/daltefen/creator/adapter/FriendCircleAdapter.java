/*
 * Binds one shared-post row with its text, a three-column picture grid, the author, a share count
 * and copy, forward and complaint actions. Each bind builds a fresh FriendCircleImageAdapter for
 * the row's images, and tapping a picture opens the large preview at the tapped index. The type
 * field, set through setType, is read when a forward or row tap happens. It travels with the
 * position and item in the ForwardEvent posted on the default EventBus and in the complaint
 * screen's extras, so callers should set it before users can tap.
 */
package com.daltefen.creator.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltefen.creator.BigPicpPreviewActivity;
import com.daltefen.creator.FriendComplaintActivity;
import com.daltefen.creator.R;
import com.daltefen.creator.bean.FriendCircleMaterBean;
import com.daltefen.creator.event.ForwardEvent;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.DensityUtils;
import com.daltefen.creator.util.GlideUtils;
import com.daltefen.creator.util.UiUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.Serializable;
import java.util.List;

public class FriendCircleAdapter extends CommonAdapter<FriendCircleMaterBean.ListBean.DataBean> {
    /**
     * Tag passed on with every forward event and complaint launch; it is 0 until setType is
     * called.
     */
    private int type;

    public FriendCircleAdapter(Context context, int layoutId, List<FriendCircleMaterBean.ListBean.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, FriendCircleMaterBean.ListBean.DataBean dataBean, int position) {
        holder.setText(R.id.tv_friend_circle_content, dataBean.getContent());
        RecyclerView rlv_friend_circle_pic = (RecyclerView) holder.getView(R.id.rlv_friend_circle_pic);
        List<FriendCircleMaterBean.ListBean.DataBean.ImgsBean> imgs = dataBean.getImgs();
        // A new grid manager and image adapter are set on each bind, so a recycled row never keeps
        // the previous item's images.
        rlv_friend_circle_pic.setLayoutManager(new GridLayoutManager(mContext, 3));
        FriendCircleImageAdapter friendCircleImageAdapter = new FriendCircleImageAdapter(mContext,R.layout.rlv_item_friend_circle_pic, imgs);
        rlv_friend_circle_pic.setAdapter(friendCircleImageAdapter);
        friendCircleImageAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int pos) {
                Intent intent = new Intent(mContext, BigPicpPreviewActivity.class);
                // The whole image list goes along with the tapped index; the cast needs the list
                // object itself to be Serializable, or it throws ClassCastException.
                intent.putExtra("picStrList", (Serializable) imgs);
                intent.putExtra("position", pos);
                mContext.startActivity(intent);
            }
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int pos) {

                return false;
            }
        });


        holder.setVisible(R.id.tv_text_copy, true);
        holder.setVisible(R.id.iv_share, true);
        holder.setVisible(R.id.tv_share_num, true);
        holder.setText(R.id.tv_share_num, String.valueOf(dataBean.getNum()));
        // getAuthor() must not be null for any item, since its avatar and nickname are read
        // without a check.
        GlideUtils.loadImage(mContext, dataBean.getAuthor().getHeadimg(), (ImageView)holder.getView(R.id.iv_head));
        holder.setText(R.id.tv_name, dataBean.getAuthor().getNickname());
        holder.setVisible(R.id.iv_head, true);
        holder.setVisible(R.id.tv_name, true);
        holder.setOnClickListener(R.id.tv_text_copy, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the post text as plain text under the label "text", then confirms with a
                // toast through the context held in AppConstants.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("text", dataBean.getContent()));

                UiUtils.showToast(AppConstants.context,"复制文本成功");

            }
        });


        TextView tv_friend_circle_forwarding = (TextView) holder.getView(R.id.tv_friend_circle_forwarding);
        RelativeLayout.LayoutParams textTarckLayoutParams = (RelativeLayout.LayoutParams) tv_friend_circle_forwarding.getLayoutParams();
        // Sets 10dp above and 60dp below the forward button, converted to pixels by DensityUtils;
        // the cast requires the button's parent to be a RelativeLayout.
        textTarckLayoutParams.setMargins(0, DensityUtils.dp2px(10.0F), 0, DensityUtils.dp2px(60.0F));
        holder.getView(R.id.tv_friend_circle_forwarding).setLayoutParams(textTarckLayoutParams);
        holder.setOnClickListener(R.id.tv_friend_circle_forwarding, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.tv_friend_circle_forwarding) {
                    // position is the one captured at bind time, while type is read from the field
                    // at tap time.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ForwardEvent(position,type,dataBean));
                }
            }
        });
        holder.setOnClickListener(R.id.rl_content, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The complaint screen gets the item plus the same type and position a forward
                // event carries, under "dataBean", "type" and "position".
                Intent intent = new Intent(mContext, FriendComplaintActivity.class);
                intent.putExtra("dataBean",dataBean);
                intent.putExtra("type",type);
                intent.putExtra("position",position);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Takes effect for taps made after the call, including on rows already bound, because the
     * listeners read the field rather than a copy.
     */
    public void setType(int type) {
        this.type=type;
    }
}
