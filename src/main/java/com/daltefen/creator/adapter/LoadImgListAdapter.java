/*
 * Shows rows of images loaded from URLs and reports image taps by adapter position. setImages
 * swaps the list and redraws. Each bind hands the current IntListener to the holder and asks Glide
 * to load the URL center-cropped without a fade. The holder's click handler passes
 * getAdapterPosition() to that listener.
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.daltefen.creator.R;
import com.daltefen.creator.bean.LoadImgBean;
import com.daltefen.creator.listener.IntListener;

import java.util.List;

public class LoadImgListAdapter extends RecyclerView.Adapter {

    private List<LoadImgBean> images;
    private IntListener clickListener;
    private Context context;
    private LayoutInflater inflater;

    public LoadImgListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    public void setImages(List<LoadImgBean> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(IntListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return images != null ? images.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ImageViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.rlv_item_load_img, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder(((ImageViewHolder) holder), position);
    }

    public void bindHolder(ImageViewHolder holder, int position) {
        // Copied on each bind, so the holder uses whichever listener was set when it was last
        // bound.
        holder.listener = clickListener;
        String imgUrl = images.get(position).getImgUrl();
        // A null or empty URL skips loading, so the ImageView keeps whatever it last showed,
        // possibly another row's image.
        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(context).load(imgUrl).centerCrop().dontAnimate().into(holder.imageView);
        }
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private IntListener listener;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_add_photo);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // Can pass RecyclerView.NO_POSITION (-1) if the image is tapped while an
                        // update is pending.
                        listener.onValue(getAdapterPosition());
                    }
                }
            });
        }
    }
}
