/*
 * Lists purchase promotion kits with cover, title and total price, and a buy button that is greyed
 * out and disabled when is_show is 0. Tapping the cover opens a single goods detail or a suit
 * detail, depending on how many ids the kit holds. Tapping buy fetches the pay-password status and
 * then opens a booking screen titled 进货 or the suit confirm-booking screen with the balance. The
 * last reply is kept in two fields shared by all rows.
 */
package com.daltefen.creator.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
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
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;

import io.reactivex.functions.Consumer;

import java.util.List;

public class PromotionKitAdapter extends CommonAdapter<PromotionKitBean.ListBean> {
    /**
     * Both fields stay at -1 until the first status reply, and each later reply overwrites them,
     * whichever row was tapped.
     */
    private long balance = -1L; //已有密码时需要传余额
    private int existPasswordState = -1; //是否设置过密码

    public PromotionKitAdapter(Context context, int layoutId, List<PromotionKitBean.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(final ViewHolder holder, final PromotionKitBean.ListBean bean, final int position) {
        Glide.with(mContext).load(bean.getCover())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.zhi_logo_new)
                .error(R.mipmap.zhi_logo_new)
                .into((ImageView) holder.getView(R.id.iv_material_goods));
        holder.setText(R.id.tv_goods_name, bean.getTitle());
        holder.setText(R.id.tv_goods_discount_price, PriceFormatter.format(bean.getTotal_price()));

        TextView btnBuy= (TextView) holder.getView(R.id.btn_buy);
        // An is_show of 0 shows rlt_is_show and greys and disables the button; 1 hides it and
        // restores the orange, enabled button.
        if (bean.getIs_show() == 0) { //隐藏
            holder.setVisible(R.id.rlt_is_show, true);
            holder.setBackgroundColor(R.id.btn_buy, Color.parseColor("#d3d3d3"));
            holder.setTextColor(R.id.btn_buy, Color.WHITE);
            btnBuy.setClickable(false);
            btnBuy.setEnabled(false);
        } else if (bean.getIs_show() == 1) {
            holder.setVisible(R.id.rlt_is_show, false);
            holder.setBackgroundColor(R.id.btn_buy, Color.parseColor("#e9712e"));
            holder.setTextColor(R.id.btn_buy, Color.WHITE);
            btnBuy.setClickable(true);
            btnBuy.setEnabled(true);
        }
        holder.setOnClickListener(R.id.iv_material_goods, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] ids = UiUtils.splitString(bean.getGoods_ids());
                // A kit with one id opens the goods detail, and the whole goods_ids string is
                // parsed as that id; for example, "12" opens goods 12 as a distribution item.
                if (ids.length == 1) { //单品
                    Intent intent = new Intent(mContext, StoreGoodsDetailActivity.class);
                    intent.putExtra("goods_id", Integer.parseInt(bean.getGoods_ids()));
                    intent.putExtra("is_Distribution", true);
                    mContext.startActivity(intent);
                } else { //套装
                    // A kit with several ids opens the suit detail, which gets the raw id string.
                    Intent intent = new Intent(mContext, PromotionSuitDetailActivity.class);
                    intent.putExtra("goods_ids", bean.getGoods_ids());
                    mContext.startActivity(intent);
                }
            }
        });
        holder.setOnClickListener(R.id.btn_buy, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A disabled view gets no clicks, so this only runs for kits whose button was
                // enabled above.
                confirmBooking(bean);
            }
        });
    }

    /*确认预定*/
    @SuppressLint("CheckResult")
    private void confirmBooking(PromotionKitBean.ListBean promotion) {
        // The request runs on the schedulers from RxSchedulers.applySchedulers, and the result of
        // subscribe is discarded, which the CheckResult suppression allows.
        ApiClient.getInstance(mContext).create(ApiService.class).getPayPasswordStatus()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<PayPasswordsBean>() {
                    @Override
                    public void accept(PayPasswordsBean bean) {
                        balance = bean.getData().getBalance();
                        existPasswordState = bean.getData().getIs_exist_password();

                        // With no password set, a booking screen titled 进货 opens and is given no
                        // kit data.
                        if (existPasswordState == 0) {
                            Intent intent = new Intent(mContext, MaterialConfirmBookingGoodsActivity.class)
                                    .putExtra("title", "进货");
                            mContext.startActivity(intent);
                        } else if (existPasswordState == 1) { //已设置过密码
                            Intent intent1 = new Intent(mContext, PromotionSuitConfirmBookingActivity.class);
                            intent1.putExtra("name", promotion.getTitle());
                            intent1.putExtra("id", promotion.getId());
                            intent1.putExtra("balance", balance);
                            intent1.putExtra("is_exist_password", existPasswordState);
                            mContext.startActivity(intent1);
                        }

                    }
                }, new Consumer<Throwable>() {
                    // Errors are consumed here, so a failed request shows nothing and opens no
                    // screen.
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
    }
}
