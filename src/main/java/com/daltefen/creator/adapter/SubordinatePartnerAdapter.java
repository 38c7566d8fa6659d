package com.daltefen.creator.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.c_2;
import com.daltefen.creator.LowerOrderInventoryActivity;
import com.daltefen.creator.R;
import com.daltefen.creator.SubordinatePartnerActivity;
import com.daltefen.creator.config.AppConfig;
import com.daltefen.creator.httplib.bean.PartnerJuniorsFirstBean;
import com.zhy.a.a.a_2;

import java.util.List;

/**
 * 下级伙伴
 */
public class SubordinatePartnerAdapter extends a_2<PartnerJuniorsFirstBean.ListBean.DataBeanX> {
    public SubordinatePartnerAdapter(Context context, int layoutId, List<PartnerJuniorsFirstBean.ListBean.DataBeanX> dataBeen) {
        super(context, layoutId, dataBeen);
    }

    @Override
    protected void a(com.zhy.a.a.a.c holder, final PartnerJuniorsFirstBean.ListBean.DataBeanX dataBean, int position) {
        /**
         * 加载图片
         */
        c_2.b(b_3)
                .a(dataBean.getHeadimg())
                .f()
                .a(com.bumptech.glide.load.engine.j.b)
                .a(R.mipmap.zhi_logo_new)
                .b(R.mipmap.zhi_logo_new)
                .a((ImageView) holder.a(R.id.civ_headview_wait_check));
        holder.a(R.id.tv_name, dataBean.getUsername());
        // Appending "" turns the phone value into text, so a null phone shows as "null".
        holder.a(R.id.tv_phone_number, dataBean.getPhone() + "");
        holder.a(R.id.tv_level, dataBean.getLevel_name());
        holder.a(R.id.tv_first_inventory, "库存：" + dataBean.getStock());
        // The level id is mapped to its icon by getLevelIcon.
        holder.a(R.id.iv_level, getLevelIcon(dataBean.getLevel_id()));

        // Tapping the stock text opens LowerOrderInventoryActivity for this partner's id.
        holder.a(R.id.tv_first_inventory, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(b_3, LowerOrderInventoryActivity.class);
                intent.putExtra("user_id", dataBean.getId());
                b_3.startActivity(intent);
            }
        });
        holder.a(R.id.tv_check_partner, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(b_3, SubordinatePartnerActivity.class);
                intent.putExtra("id",dataBean.getId());
                b_3.startActivity(intent);
            }
        });
        // When AppConfig.showHint is set, the level icon, level name and check-partner button are
        // hidden.
        if (AppConfig.showHint) {
            holder.a(R.id.iv_level, false);
            holder.a(R.id.tv_level, false);
            holder.a(R.id.tv_check_partner, false);
        }
    }

    //代理等级
    public int getLevelIcon(int level) {
        int icon;
        // Levels 0 to 5 each have their own icon; any other value falls back to the level-0 icon
        // lingshou.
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
