/*
 * Lists a partner's direct subordinates with avatar, username, phone, level name, level icon and
 * stock. Tapping the stock text opens LowerOrderInventoryActivity with user_id, and tapping the
 * check-partner link opens SubordinatePartnerActivity with id; both pass the subordinate's getId.
 * When the global AppConfig.showHint flag is set, the level icon, level name and check-partner
 * link are hidden.
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.daltefen.creator.LowerOrderInventoryActivity;
import com.daltefen.creator.R;
import com.daltefen.creator.SubordinatePartnerActivity;
import com.daltefen.creator.config.AppConfig;
import com.daltefen.creator.httplib.bean.PartnerJuniorsFirstBean;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

/**
 * 下级伙伴
 */
public class SubordinatePartnerAdapter extends CommonAdapter<PartnerJuniorsFirstBean.ListBean.DataBeanX> {
    public SubordinatePartnerAdapter(Context context, int layoutId, List<PartnerJuniorsFirstBean.ListBean.DataBeanX> dataBeen) {
        super(context, layoutId, dataBeen);
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, final PartnerJuniorsFirstBean.ListBean.DataBeanX dataBean, int position) {
        /**
         * 加载图片
         */
        Glide.with(mContext)
                .load(dataBean.getHeadimg())
                .centerCrop()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.zhi_logo_new)
                .error(R.mipmap.zhi_logo_new)
                .into((ImageView) holder.getView(R.id.civ_headview_wait_check));
        holder.setText(R.id.tv_name, dataBean.getUsername());
        // Concatenating with an empty string converts the phone value to text for setText.
        holder.setText(R.id.tv_phone_number, dataBean.getPhone() + "");
        holder.setText(R.id.tv_level, dataBean.getLevel_name());
        holder.setText(R.id.tv_first_inventory, "库存：" + dataBean.getStock());
        // getLevelIcon turns the numeric level id into a drawable resource id.
        holder.setImageResource(R.id.iv_level, getLevelIcon(dataBean.getLevel_id()));

        // Both click listeners are replaced on each bind and capture that bind's dataBean, so a
        // recycled row opens the right subordinate.
        holder.setOnClickListener(R.id.tv_first_inventory, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LowerOrderInventoryActivity.class);
                intent.putExtra("user_id", dataBean.getId());
                mContext.startActivity(intent);
            }
        });
        holder.setOnClickListener(R.id.tv_check_partner, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SubordinatePartnerActivity.class);
                intent.putExtra("id",dataBean.getId());
                mContext.startActivity(intent);
            }
        });
        // This only hides the views; when the flag is false they stay as the holder last left
        // them.
        if (AppConfig.showHint) {
            holder.setVisible(R.id.iv_level, false);
            holder.setVisible(R.id.tv_level, false);
            holder.setVisible(R.id.tv_check_partner, false);
        }
    }

    //代理等级
    public int getLevelIcon(int level) {
        int icon;
        // Levels 0 to 5 map to six icons. Any other value, negative or above 5, falls back to the
        // level-0 icon, so level 7 shows the same icon as level 0.
        if (level == 0) {
            icon = R.mipmap.lingshou;
        } else if (level == 1) {
            icon = R.mipmap.zhundai;
        } else if (level == 2) {
            icon = R.mipmap.vip;
        } else if (level == 3) {
            icon = R.mipmap.diandai;
        } else if (level == 4) {
            icon = R.mipmap.qudai;
        } else if (level == 5) {
            icon = R.mipmap.hehuoren;
        } else {
            icon = R.mipmap.lingshou;
        }
        return icon;
    }
}
