package com.daltefen.creator.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.c_2;
import com.google.zxing.WriterException;
import com.daltefen.creator.PicturePopularizeActivity;
import com.daltefen.creator.R;
import com.daltefen.creator.bean.PictureMaterialBean;
import com.daltefen.creator.config.AppConfig;
import com.daltefen.creator.util.GlideUtils;
import com.daltefen.creator.util.QrCodeUtils;
import com.zhy.a.a.a.c;
import com.zhy.a.a.a_2;

import java.util.List;

/**
 * Picture materials, each with a cover, a QR code to the goods detail page and the poster's avatar
 * and name.
 */
public class PictureMaterialAdapter extends a_2<PictureMaterialBean.ListBean.DataBean> {

    public PictureMaterialAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void a(final c holder, final PictureMaterialBean.ListBean.DataBean bean, final int position) {
        ImageView imgItemPicture = (ImageView) holder.a(R.id.img_item_picture);
        ImageView imgCode = (ImageView) holder.a(R.id.img_code);
        // The QR code carries the goods id and AppConfig.categoryId as share_from.
        String url = String.format("https://api.store.example/goodsdetail?goods_id=%s&share_from=%s", bean.getId(), AppConfig.categoryId);
        try {
            // A failed QR encode is only logged; the row still shows without a code.
            QrCodeUtils.createQrCode(url, imgCode);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        ImageView imgHeadUrl = (ImageView) holder.a(R.id.img_head_url);
        c_2.b(b_3).a(bean.getCover())
                .f()
                .b(R.mipmap.zhi_logo_new)
                .i().a(imgItemPicture);
        GlideUtils.loadImage(b_3, bean.getHeadimg(), imgHeadUrl);
        holder.a(R.id.tv_name, bean.getUsername());

        holder.a(R.id.layout_picture_material).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the item from the list again by the bound position at click time.
                PictureMaterialBean.ListBean.DataBean item = d_3.get(position);
                String path = item.getCover();
                // Takes the file name after the last slash, e.g. ".../img/a1.jpg" gives "a1.jpg";
                // a path with no slash gives the whole string.
                String imgName = path.substring(path.lastIndexOf("/") + 1, path.length());
                Intent intent = new Intent(b_3, PicturePopularizeActivity.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("imgName", imgName);
                b_3.startActivity(intent);
            }
        });
    }
}
