/*
 * Shows pictures chosen for upload, with a delete button per picture and, in editable mode, a
 * final add slot. The caller supplies the list through setPics; when editable, its last entry is
 * shown as the add button rather than as a picture. Picture and add taps go to the IntListener as
 * positions. Delete posts a DeletePicEvent and removes the entry from the shared list.
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.daltefen.creator.R;
import com.daltefen.creator.bean.UploadPicInfo;
import com.daltefen.creator.event.DeletePicEvent;
import com.daltefen.creator.listener.IntListener;
import com.daltefen.creator.util.GlideUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * <p/>
 * 上传图片
 */

public class UploadPicAdapter extends RecyclerView.Adapter<UploadPicAdapter.UploadPicViewHolder> {
    private Context context;
    private LayoutInflater inflater;

    private List<UploadPicInfo> pics;
    private IntListener clickListener;
    /**
     * Defaults to true through the one-argument constructor. When false, every entry is shown as a
     * picture and delete buttons are never made visible.
     */
    private boolean editable;

    public UploadPicAdapter(Context context) {
        this(context, true);
    }

    public UploadPicAdapter(Context context, boolean editable) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.editable = editable;
    }

    public void setPics(List<UploadPicInfo> pics) {
        this.pics = pics;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(IntListener listener) {
        this.clickListener = listener;
    }

    @Override
    public UploadPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.rlv_item_upload_pic, parent, false);
        UploadPicViewHolder holder = new UploadPicViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(UploadPicViewHolder holder, int position) {
        UploadPicInfo pic = pics.get(position);
        // A null entry skips bind, so the recycled row keeps its earlier images and visibility.
        if (pic != null) {
            holder.bind(pic);
        }
        holder.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return pics != null ? pics.size() : 0;
    }

    class UploadPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView picView;
        private ImageView deleteView;
        private ImageView addView;
        private IntListener clickListener;

        public UploadPicViewHolder(View itemView) {
            super(itemView);

            picView = (ImageView) itemView.findViewById(R.id.img_pic_upload);
            deleteView = (ImageView) itemView.findViewById(R.id.img_delete_upload);
            addView = (ImageView) itemView.findViewById(R.id.img_delete_upload_add);
        }

        public void bind(final UploadPicInfo pic) {
            String path = pic.getPicUrl();
            // Example: with 3 entries in editable mode, positions 0 and 1 show their pictures and
            // position 2 shows only the add button, whatever that entry holds.
            if (getAdapterPosition() == pics.size() - 1 && editable) {
                picView.setVisibility(View.GONE);
                deleteView.setVisibility(View.GONE);
                addView.setVisibility(View.VISIBLE);
            } else {
                // Pictures load with a corner radius of 4.
                GlideUtils.loadRoundImage(context, path, 4, picView);
                picView.setVisibility(View.VISIBLE);
                if (editable) {
                    deleteView.setVisibility(View.VISIBLE);
                }
                addView.setVisibility(View.GONE);
            }

            picView.setOnClickListener(this);
            deleteView.setOnClickListener(this);
            addView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.img_pic_upload) {
                if (clickListener != null) {
                    // Picture taps and add taps both report only the position, so in editable mode
                    // the listener tells them apart by checking for the last position.
                    clickListener.onValue(getAdapterPosition());
                }
            } else if (id == R.id.img_delete_upload_add) {
                if (clickListener != null) {
                    clickListener.onValue(getAdapterPosition());
                }
            } else if (id == R.id.img_delete_upload) {
                int position = getAdapterPosition();
                // A holder that is being removed or not yet laid out has no position, and ignoring
                // the tap then avoids removing a wrong index.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // The event carries the position from before the entry is removed, so receivers
                // see the index as it was.
                EventBus.getDefault().post(new DeletePicEvent(
                        position));

                // Removes from the same list object passed to setPics, so the caller's list
                // shrinks too.
                pics.remove(position);
                notifyDataSetChanged();
            }
        }
    }
}
