/*
 * Renders one row per material order. The status code, and for shipped orders the express status,
 * decide the status label and whether the two action buttons tv_check and tv_delete are shown and
 * what they say. The action bar is hidden when both buttons are gone. Button clicks act on the
 * button's current text: a logistics label opens tracking for the order, and a confirm receipt
 * label calls the server through confirmReceipt. Each row also nests a MaterialOrderGoodsAdapter
 * for its goods.
 */
package com.daltefen.creator.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.daltefen.creator.CheckLogisticsActivity;
import com.daltefen.creator.R;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.MaterialOrdersBean;
import com.daltefen.creator.httplib.bean.ResponseInfo;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.UiUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;

import io.reactivex.functions.Consumer;

import java.util.List;

public class MaterialOrderAdapter extends CommonAdapter<MaterialOrdersBean.ListBean.DataBean> {
    private boolean checked = false;
    /**
     * Shared between binding and confirmReceipt. Binding overwrites it with the last row bound, so
     * the click handler sets it again just before confirming.
     */
    private MaterialOrdersBean.ListBean.DataBean dataBean;

    public MaterialOrderAdapter(Context context, int layoutId, List<MaterialOrdersBean.ListBean.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(final ViewHolder holder, final MaterialOrdersBean.ListBean.DataBean bean, final int position) {
        dataBean = bean;
        // The row position is stored as a tag on both buttons. The click handlers check it against
        // the position captured at bind time before acting.
        holder.setText(R.id.tv_order_id, "订单编号为：" + bean.getOrder_sn());
        ((TextView) holder.getView(R.id.tv_check)).setTag(position);
        ((TextView) holder.getView(R.id.tv_delete)).setTag(position);
        /**
         * 0 待付款 1 待发货 2 已发货 3 已完成 5 已关闭 7 已取消 8 待审核  9审核失败
         */
        if (bean.getStatus() == 1) {
            // Status 1 hides both buttons and sets only the label.
            holder.setVisible(R.id.tv_check, false);
            holder.setVisible(R.id.tv_delete, false);
            holder.setText(R.id.tv_order_status, "待发货");
        } else if (bean.getStatus() == 2) {
            holder.setText(R.id.tv_order_status, "已发货");
            // Express status 0 or 1 hides both buttons; any value other than 0 to 3 leaves both
            // buttons as the previously bound row left them.
            if (bean.getExpress_status() == 0 || bean.getExpress_status() == 1) {
                holder.setVisible(R.id.tv_check, false);
                holder.setVisible(R.id.tv_delete, false);
            } else if (bean.getExpress_status() == 2) {
                holder.setVisible(R.id.tv_check, true);
                holder.setVisible(R.id.tv_delete, true);
                holder.setText(R.id.tv_check, "查看物流");
                holder.setText(R.id.tv_delete, "确认收货");
            } else if (bean.getExpress_status() == 3) {
                holder.setVisible(R.id.tv_check, true);
                holder.setVisible(R.id.tv_delete, false);
                holder.setText(R.id.tv_check, "查看物流");
            }
        } else if (bean.getStatus() == 3) {
            holder.setText(R.id.tv_order_status, "已完成");
            holder.setVisible(R.id.tv_check, true);
            holder.setVisible(R.id.tv_delete, false);
            holder.setText(R.id.tv_check, "查看物流");
        } else if (bean.getStatus() == 4) {
            holder.setText(R.id.tv_order_status, "");
            holder.setVisible(R.id.tv_check, false);
            holder.setVisible(R.id.tv_delete, false);
        } else if (bean.getStatus() == 5) {
            holder.setText(R.id.tv_order_status, "已关闭");
            holder.setVisible(R.id.tv_check, false);
            holder.setVisible(R.id.tv_delete, false);
        } else if (bean.getStatus() == 6) {
            holder.setText(R.id.tv_order_status, "");
            holder.setVisible(R.id.tv_check, false);
            holder.setVisible(R.id.tv_delete, false);
        } else if (bean.getStatus() == 7) {
            holder.setText(R.id.tv_order_status, "已取消");
            holder.setVisible(R.id.tv_check, false);
            holder.setVisible(R.id.tv_delete, false);
        } else if (bean.getStatus() == 8) {
            holder.setText(R.id.tv_order_status, "待审核");
            holder.setVisible(R.id.tv_check, false);
            holder.setVisible(R.id.tv_delete, false);
        } else if (bean.getStatus() == 9) {
            holder.setText(R.id.tv_order_status, "审核失败");
            holder.setVisible(R.id.tv_check, false);
            holder.setVisible(R.id.tv_delete, false);
        } else if (bean.getStatus() == 0) {
            // Status 0 shows only tv_delete, relabeled as the pay action; the click handler does
            // nothing for that label.
            holder.setText(R.id.tv_order_status, "待付款");
            holder.setVisible(R.id.tv_check, false);
            holder.setVisible(R.id.tv_delete, true);
            holder.setText(R.id.tv_delete, "付款");
        }
        // setVisible(false) in this ViewHolder sets GONE. For example, status 5 hides both
        // buttons, so the whole action bar collapses; status 3 shows tv_check, so the bar stays.
        if (holder.getView(R.id.tv_check).getVisibility() == View.GONE && holder.getView(R.id.tv_delete).getVisibility() == View.GONE) {
            holder.setVisible(R.id.rlt_deal_order, false);
        } else {
            holder.setVisible(R.id.rlt_deal_order, true);
        }
        holder.setText(R.id.tv_count, "共" + bean.getTotal_num() + "件商品");
        holder.setText(R.id.tv_total, "实际付费：");
        // The amount shown is paid_price. The freight line uses express_price with no currency
        // sign.
        holder.setText(R.id.tv_total_prices, "¥" + PriceFormatter.format(bean.getPaid_price()));
        holder.setText(R.id.tv_carriage, "运费：" + PriceFormatter.format(bean.getExpress_price()));
        holder.setOnClickListener(R.id.tv_check, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler tests the button's current text, not the status, so the button's
                // meaning follows whatever label the last bind set.
                int tagPosition = (int) ((TextView) holder.getView(R.id.tv_check)).getTag();
                if (tagPosition == position) {
                    if ("查看物流".equals(((TextView) holder.getView(R.id.tv_check)).getText())) {//查看追踪信息
                        Intent intent = new Intent(mContext, CheckLogisticsActivity.class);
                        intent.putExtra("order_id", bean.getId());
                        mContext.startActivity(intent);
                    }
                }
            }
        });
        holder.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tv_delete has two meanings, chosen by its current label.
                int tagPosition = (int) ((TextView) holder.getView(R.id.tv_delete)).getTag();
                if (tagPosition == position) {
                    if ("付款".equals(((TextView) holder.getView(R.id.tv_delete)).getText())) {

                    } else if ("确认收货".equals(((TextView) holder.getView(R.id.tv_delete)).getText())) {
                        // dataBean is reset to this row's bean right before the call, because
                        // later binds may have overwritten the shared field.
                        dataBean = bean;
                        confirmReceipt();
                    }
                }
            }
        });

        List<MaterialOrdersBean.ListBean.DataBean.GoodsBean> goods = bean.getGoods();
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rlv_retail_order);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A fresh nested adapter with the layout manager is built each bind, so recycled rows show
        // the goods of their current order.
        recyclerView.setAdapter(new MaterialOrderGoodsAdapter(mContext, R.layout.rlv_item_self_order_rlv, goods));
    }

    @SuppressLint("CheckResult")
    private void confirmReceipt() {
        // Sends the confirm request for dataBean's id. RxSchedulers sets the threads, and the
        // result is handled in the consumers below.
        ApiClient.getInstance(mContext).create(ApiService.class).confirmMaterialOrderReceipt(dataBean.getId())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo object) {
                        // Only a true status triggers the toast and refresh. notifyDataSetChanged
                        // rebinds all rows from mDatas, and this method does not change the bean.
                        if (object.isStatus()) {
                            UiUtils.showToast(mContext, "确认收货成功！");
                            notifyDataSetChanged();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {

                    }
                });

    }
}
