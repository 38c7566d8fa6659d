/*
 * Binds each friend-circle material item to a list row: its text, a review-status look chosen by
 * getIs_check, a nested picture grid, and one action button. The picture grid gets a new
 * GridLayoutManager and FriendCirclePicAdapter on every bind. Tapping a picture opens
 * BigPicpPreviewActivity with the item's whole image list and the tapped index. The action button
 * posts a ForwardMaterialEvent on the default EventBus with the item, its position,
 * selectedPosition and the button's label, so the subscriber can tell forwarding apart from
 * re-editing by that label.
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltefen.creator.BigPicpPreviewActivity;
import com.daltefen.creator.R;
import com.daltefen.creator.bean.UploadMaterialListBean;
import com.daltefen.creator.event.ForwardMaterialEvent;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.Serializable;
import java.util.List;

public class FriendCircleMaterialAdapter extends CommonAdapter<UploadMaterialListBean.ListBean.DataBean> {

    /**
     * Only stores the value that later button clicks report; no rows are refreshed by this call.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Starts at 0, so events carry 0 until setSelectedPosition is called.
     */
    private int selectedPosition = 0;//标记一下被选中的位置，当前选中的position

    public FriendCircleMaterialAdapter(Context context, int layoutId, List<UploadMaterialListBean.ListBean.DataBean> dataBeen) {
        super(context, layoutId, dataBeen);
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, final UploadMaterialListBean.ListBean.DataBean dataBean, final int position) {
        holder.setText(R.id.tv_friend_circle_content, dataBean.getContent());
        // Status 0 shows only the waiting tag and hides the button, but still resets the button's
        // label, grey colour and background so the row's views hold a full pending look.
        if (dataBean.getIs_check() == 0) {//审核中状态//0:待审核 1:审核通过 2:审核不通过
            holder.setVisible(R.id.tv_check_status, false);
            holder.setVisible(R.id.tv_check_status_wait, true);
            holder.setVisible(R.id.tv_friend_circle_forwarding, false);
            holder.setText(R.id.tv_friend_circle_forwarding, "重新编辑");
            holder.setTextColor(R.id.tv_friend_circle_forwarding, Color.parseColor("#999999"));
            holder.setBackgroundRes(R.id.tv_friend_circle_forwarding, R.drawable.shape_btn37);
        } else if (dataBean.getIs_check() == 1) {//审核成功 替换一键转发
            holder.setVisible(R.id.tv_check_status, false);
            holder.setVisible(R.id.tv_check_status_wait, false);
            holder.setVisible(R.id.tv_friend_circle_forwarding, true);
            holder.setText(R.id.tv_friend_circle_forwarding, "一键转发");
            holder.setTextColor(R.id.tv_friend_circle_forwarding, Color.parseColor("#e9712e"));
            holder.setBackgroundRes(R.id.tv_friend_circle_forwarding, R.drawable.shape_btn8);
        } else if (dataBean.getIs_check() == 2) {//审核失败 替换成重新编辑
            holder.setVisible(R.id.tv_check_status, true);
            holder.setVisible(R.id.tv_check_status_wait, false);
            holder.setVisible(R.id.tv_friend_circle_forwarding, true);
            holder.setText(R.id.tv_friend_circle_forwarding, "重新编辑");
            holder.setTextColor(R.id.tv_friend_circle_forwarding, Color.parseColor("#e9712e"));
            holder.setBackgroundRes(R.id.tv_friend_circle_forwarding, R.drawable.shape_btn8);
        }

        /**
         * 朋友圈图片
         */
        if (position == mDatas.size() - 1) {
            holder.setVisible(R.id.tv_view, false);
        } else {
            holder.setVisible(R.id.tv_view, true);
        }

        RecyclerView rlv_friend_circle_pic = (RecyclerView) holder.getView(R.id.rlv_friend_circle_pic);
        // The cast needs the grid's parent to be a RelativeLayout; the edited params are passed
        // back through setLayoutParams below so the new width takes effect.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlv_friend_circle_pic.getLayoutParams();
        GridLayoutManager layoutManager;
        FriendCirclePicAdapter picAdapter;

        List<UploadMaterialListBean.ListBean.DataBean.ImgsBean> imgs = dataBean.getImgs();

        // Exactly four images use a 2-column, wrap-content grid with the pic2 cell layout, giving
        // a 2x2 block. Any other count uses 3 columns at full width, so 5 images fill a row of 3
        // and a row of 2.
        if (imgs.size() == 4) {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
            picAdapter = new FriendCirclePicAdapter(mContext, R.layout.rlv_item_friend_circle_pic2, imgs);
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutManager = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
            picAdapter = new FriendCirclePicAdapter(mContext, R.layout.rlv_item_friend_circle_pic, imgs);
        }
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        rlv_friend_circle_pic.setLayoutParams(layoutParams);

        rlv_friend_circle_pic.setLayoutManager(layoutManager);
        rlv_friend_circle_pic.setAdapter(picAdapter);
        // The listener is set on the adapter created in this bind, so it closes over this item's
        // imgs.
        picAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int i) {// 点击
                //查看大图
                Intent intent = new Intent(mContext, BigPicpPreviewActivity.class);//大图
                // The cast needs the list returned by getImgs to be Serializable at runtime, or it
                // throws ClassCastException.
                intent.putExtra("picStrList", (Serializable) imgs);
                intent.putExtra("position", i);
                intent.putExtra("type", 3);
                mContext.startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int i) {
                return false;
            }
        });


        // The label is read after the status branch so it matches this item. It is captured at
        // bind time and sent unchanged in the event.
        String tv_s = ((TextView) holder.getView(R.id.tv_friend_circle_forwarding)).getText().toString();
        holder.setOnClickListener(R.id.tv_friend_circle_forwarding,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 一键转发
                        if (v.getId() == R.id.tv_friend_circle_forwarding) {
                            // selectedPosition is read when the click happens, not at bind time,
                            // so it reflects the latest setSelectedPosition call.
                            org.greenrobot.eventbus.EventBus.getDefault().post(new ForwardMaterialEvent(dataBean,position,selectedPosition,tv_s));
                        }
                    }
                });

    }
}
