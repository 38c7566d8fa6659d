/*
 * Shows promotion picture materials, each with the goods cover, a QR code for a goods-detail link,
 * and the sharer's avatar and name. Tapping a card opens the picture promotion screen with the
 * item id and the file name taken from the cover URL.
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.zxing.WriterException;
import com.daltefen.creator.PicturePopularizeActivity;
import com.daltefen.creator.R;
import com.daltefen.creator.bean.PictureMaterialBean;
import com.daltefen.creator.config.AppConfig;
import com.daltefen.creator.util.GlideUtils;
import com.daltefen.creator.util.QrCodeUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

public class PictureMaterialAdapter extends CommonAdapter<PictureMaterialBean.ListBean.DataBean> {

    public PictureMaterialAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(final ViewHolder holder, final PictureMaterialBean.ListBean.DataBean bean, final int position) {
        ImageView imgItemPicture = (ImageView) holder.getView(R.id.img_item_picture);
        ImageView imgCode = (ImageView) holder.getView(R.id.img_code);
        // The link carries the item id as goods_id and AppConfig.categoryId as share_from, and a
        // new QR code is drawn for it on every bind.
        String url = String.format("https://api.store.example/goodsdetail?goods_id=%s&share_from=%s", bean.getId(), AppConfig.categoryId);
        try {
            QrCodeUtils.createQrCode(url, imgCode);
        } catch (WriterException e) {
            // If encoding fails, the stack trace is printed and binding goes on with the images
            // and name.
            e.printStackTrace();
        }
        ImageView imgHeadUrl = (ImageView) holder.getView(R.id.img_head_url);
        Glide.with(mContext).load(bean.getCover())
                .centerCrop()
                .error(R.mipmap.zhi_logo_new)
                .dontAnimate().into(imgItemPicture);
        GlideUtils.loadImage(mContext, bean.getHeadimg(), imgHeadUrl);
        holder.setText(R.id.tv_name, bean.getUsername());

        holder.getView(R.id.layout_picture_material).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is read from mDatas at the position captured at bind time rather than
                // from bean.
                PictureMaterialBean.ListBean.DataBean item = mDatas.get(position);
                String path = item.getCover();
                // Example: a cover ending in /img/a.jpg gives an imgName of a.jpg; with no slash,
                // lastIndexOf returns -1 and the whole path is used.
                String imgName = path.substring(path.lastIndexOf("/") + 1, path.length());
                Intent intent = new Intent(mContext, PicturePopularizeActivity.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("imgName", imgName);
                mContext.startActivity(intent);
            }
        });
    }
}
