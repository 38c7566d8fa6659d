package com.daltefen.creator.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.c_2;
import com.bumptech.glide.load.engine.j;
import com.daltefen.creator.MyInventoryDetailActivity;
import com.daltefen.creator.R;
import com.daltefen.creator.StoreGoodsDetailActivity;
import com.daltefen.creator.httplib.bean.MyStocksBean;
import com.zhy.a.a.a.c;
import com.zhy.a.a.a_2;
import com.zhy.a.a.b_2;

import java.util.List;

/**
 * Stock list row: tapping the row opens the goods page in distribution mode, and the button opens
 * the inventory detail.
 */
public class MyStocksAdapter extends a_2<MyStocksBean.ListBean.DataBean> {


    public MyStocksAdapter(Context context, int layoutId, List<MyStocksBean.ListBean.DataBean> list) {
        super(context, layoutId, list);
    }

    @Override
    protected void a(c holder, MyStocksBean.ListBean.DataBean item, int position) {
        c_2.b(b_3)
                .a(item.getGoods_cover())
                .f()
                .a(j.b)
                .a(R.mipmap.zhi_logo_new)
                .b(R.mipmap.zhi_logo_new)
                .a((ImageView) holder.a(R.id.iv_goods));
        holder.a(R.id.tv_title, item.getGoods_name());
        // The empty-string concatenation turns the count into text, so the int overload of the
        // holder's setter is not used.
        holder.a(R.id.tv_residue, item.getNum() + "");

        // Resetting the adapter-wide item listener on every bind means the last bound item wins.
        // Every row click then opens that item's goods, not the clicked one.
        a(new b_2.a_2() {
            @Override
            public void a(View view, RecyclerView.v holder, int position) {
                Intent intent = new Intent(b_3, StoreGoodsDetailActivity.class);
                intent.putExtra("goods_id", item.getGoods_id());
                intent.putExtra("is_Distribution", true);
                b_3.startActivity(intent);
            }
            @Override
            public boolean b(View view, RecyclerView.v holder, int position) {
                return false;
            }
        });


        holder.a(R.id.btn_check_inventory_detail, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(b_3, MyInventoryDetailActivity.class);
                intent.putExtra("goods_id", item.getGoods_id());
                b_3.startActivity(intent);

            }
        });
    }
}
