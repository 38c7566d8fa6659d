/*
 * Shows the user's stock items as rows with cover, name, remaining count and a select toggle.
 * Tapping the toggle area flips the item's selected flag, unless the item has no stock, in which
 * case a toast is shown. After every tap, the whole list is rebound and passed to the
 * OnSelectionChangedListener.
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.daltefen.creator.R;
import com.daltefen.creator.httplib.bean.MyStocksDetailBean;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.LogUtils;
import com.daltefen.creator.util.UiUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class StockSelectAdapter extends CommonAdapter<MyStocksDetailBean.ListBean.DataBean> {

    private OnSelectionChangedListener listener;
    /**
     * Starts false and flips on every toggle tap, whatever the outcome.
     */
    private boolean toggled;

    public StockSelectAdapter(Context context, int layoutId, List<MyStocksDetailBean.ListBean.DataBean> dataBeans, OnSelectionChangedListener listener) {
        super(context, layoutId, dataBeans);
        this.toggled = false;
        this.listener = listener;
    }

    @Override
    protected void convert(final ViewHolder viewHolder, final MyStocksDetailBean.ListBean.DataBean dataBean, final int position) {

        //图片
        Glide.with(mContext).load(dataBean.getGoods_cover())
                .centerCrop()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.zhi_logo_new)
                .error(R.mipmap.zhi_logo_new)
                .into((ImageView) viewHolder.getView(R.id.iv_goods));

        // 标题
        viewHolder.setText(R.id.tv_title, dataBean.getGoods_name());

        //剩余库存
        viewHolder.setText(R.id.tv_residue, dataBean.getNum() + "");

        // The label and check icon are drawn from the bean's selected flag, so recycled rows and
        // rebinds show each item's own state.
        if (!dataBean.isSelected()) {
            viewHolder.setText(R.id.tv_select, "选择");
            viewHolder.setVisible(R.id.iv_select, false);
        } else {
            viewHolder.setText(R.id.tv_select, "已选中");
            viewHolder.setVisible(R.id.iv_select, true);
        }

        viewHolder.setOnClickListener(R.id.rlt_select, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                toggled = !toggled;

                LogUtils.errorTagged("position", position);
                // With num 0, the flag is left unchanged in either direction and only the toast is
                // shown. An item already selected at 0 therefore stays selected.
                if (dataBean.getNum() != 0) {

                    if (!dataBean.isSelected()) {
                        viewHolder.setText(R.id.tv_select, "已选中");
                        viewHolder.setVisible(R.id.iv_select, true);
                        dataBean.setSelected(true);

                    } else {
                        viewHolder.setText(R.id.tv_select, "选择");
                        viewHolder.setVisible(R.id.iv_select, false);
                        dataBean.setSelected(false);

                    }
                } else {
                    UiUtils.showToast(AppConstants.context,"库存不足");
                }

                // Rebinds every row, then sends the full mDatas list rather than only the selected
                // items. The receiver has to filter by isSelected.
                notifyDataSetChanged();
                listener.onSelectionChanged(mDatas);
            }
        });
    }

    /**
     * Called after every toggle tap, including taps refused for lack of stock. It receives the
     * same list object the adapter displays.
     */
    public interface OnSelectionChangedListener {
        void onSelectionChanged(List<MyStocksDetailBean.ListBean.DataBean> selectedStock);
    }
}
