package com.daltefen.creator.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.c_2;
import com.bumptech.glide.load.engine.j;
import com.daltefen.creator.MaterialConfirmBookingGoodsActivity;
import com.daltefen.creator.PromotionSuitConfirmBookingActivity;
import com.daltefen.creator.PromotionSuitDetailActivity;
import com.daltefen.creator.R;
import com.daltefen.creator.StoreGoodsDetailActivity;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.PayPasswordsBean;
import com.daltefen.creator.httplib.bean.PromotionKitBean;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.UiUtils;
import com.zhy.a.a.a.c;
import com.zhy.a.a.a_2;

import io.reactivex.c.d;

import java.util.List;

/**
 * Promotion kits. The cover opens a single-goods or suit detail page, and the buy button checks
 * the pay password state first.
 */
public class PromotionKitAdapter extends a_2<PromotionKitBean.ListBean> {
    /**
     * Both stay -1 until the first pay password response arrives, and are overwritten on every buy
     * tap.
     */
    private long balance = -1L; //已有密码时需要传余额
    private int existPasswordState = -1; //是否设置过密码

    public PromotionKitAdapter(Context context, int layoutId, List<PromotionKitBean.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void a(final c holder, final PromotionKitBean.ListBean bean, final int position) {
        c_2.b(b_3).a(bean.getCover())
                .f()
                .a(j.b)
                .a(R.mipmap.zhi_logo_new)
                .b(R.mipmap.zhi_logo_new)
                .a((ImageView) holder.a(R.id.iv_material_goods));
        holder.a(R.id.tv_goods_name, bean.getTitle());
        holder.a(R.id.tv_goods_discount_price, PriceFormatter.format(bean.getTotal_price()));

        TextView btnBuy= (TextView) holder.a(R.id.btn_buy);
        // Is_show 0 shows the cover overlay and greys out and disables buy. Is_show 1 hides the
        // overlay and enables buy.
        if (bean.getIs_show() == 0) { //隐藏
            holder.a(R.id.rlt_is_show, true);
            holder.b(R.id.btn_buy, Color.parseColor("#d3d3d3"));
            holder.d(R.id.btn_buy, Color.WHITE);
            btnBuy.setClickable(false);
            btnBuy.setEnabled(false);
        } else if (bean.getIs_show() == 1) {
            holder.a(R.id.rlt_is_show, false);
            holder.b(R.id.btn_buy, Color.parseColor("#e9712e"));
            holder.d(R.id.btn_buy, Color.WHITE);
            btnBuy.setClickable(true);
            btnBuy.setEnabled(true);
        }
        holder.a(R.id.iv_material_goods, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One id opens the single goods page and several open the suit page. The single id
                // must parse as an int.
                String[] ids = UiUtils.splitString(bean.getGoods_ids());
                if (ids.length == 1) { //单品
                    Intent intent = new Intent(b_3, StoreGoodsDetailActivity.class);
                    intent.putExtra("goods_id", Integer.parseInt(bean.getGoods_ids()));
                    intent.putExtra("is_Distribution", true);
                    b_3.startActivity(intent);
                } else { //套装
                    Intent intent = new Intent(b_3, PromotionSuitDetailActivity.class);
                    intent.putExtra("goods_ids", bean.getGoods_ids());
                    b_3.startActivity(intent);
                }
            }
        });
        holder.a(R.id.btn_buy, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmBooking(bean);
            }
        });
    }

    /*确认预定*/
    @SuppressLint("CheckResult")
    private void confirmBooking(PromotionKitBean.ListBean promotion) {
        // Runs on every buy tap. The next screen is chosen by the pay password state.
        ApiClient.getInstance(b_3).create(ApiService.class).getPayPasswords()
                .a(RxSchedulers.applySchedulers())
                .a(new d<PayPasswordsBean>() {
                    @Override
                    public void a(PayPasswordsBean bean) {
                        balance = bean.getData().getBalance();
                        existPasswordState = bean.getData().getIs_exist_password();

                        // State 0 opens the stock purchase screen without kit details; state 1
                        // passes the kit, balance and state on. Any other value does nothing.
                        if (existPasswordState == 0) {
                            Intent intent = new Intent(b_3, MaterialConfirmBookingGoodsActivity.class)
                                    .putExtra("title", "进货");
                            b_3.startActivity(intent);
                        } else if (existPasswordState == 1) { //已设置过密码
                            Intent intent1 = new Intent(b_3, PromotionSuitConfirmBookingActivity.class);
                            intent1.putExtra("name", promotion.getTitle());
                            intent1.putExtra("id", promotion.getId());
                            intent1.putExtra("balance", balance);
                            intent1.putExtra("is_exist_password", existPasswordState);
                            b_3.startActivity(intent1);
                        }

                    }
                }, new d<Throwable>() {
                    // Errors are swallowed, so a failed request simply leaves the tap with no
                    // effect.
                    @Override
                    public void a(Throwable throwable) {

                    }
                });
    }
}
