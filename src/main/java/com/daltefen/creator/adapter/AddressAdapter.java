/*
 * Binds each saved delivery address to a list row: consignee, phone, a detail line whose format
 * depends on the country flag, and either a default badge or a set-as-default button. It does no
 * work itself on clicks. Each of the four tappable views posts an AddressActionEvent to the
 * default EventBus, carrying the row's item, an action code and the bound position, and the
 * registered subscriber decides what happens.
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltefen.creator.R;
import com.daltefen.creator.event.AddressActionEvent;
import com.daltefen.creator.httplib.bean.LocationManage;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

public class AddressAdapter extends CommonAdapter<LocationManage.ListBean> {

    public AddressAdapter(Context mContext, int mLayoutId, List<LocationManage.ListBean> mDatas) {
        super(mContext, mLayoutId, mDatas);
    }

    @Override
    protected void convert(ViewHolder holder, final LocationManage.ListBean item, final int position) {
        holder.setText(R.id.tv_name, item.getConsignee());
        // String concatenation turns the phone value into text, so the String form of setText is
        // used whatever type getPhone returns.
        holder.setText(R.id.tv_phone_number, "" + item.getPhone());
        //根据是否是国外地址设置不同的文本
        if (item.getCountry() == 1) {
            // Domestic addresses (country 1) join province, city, district and street with single
            // spaces. Country 2 shows only the street field, and any other value leaves this text
            // unchanged.
            holder.setText(R.id.tv_location_detail, item.getProvince() + " "
                    + item.getCity() + " " + item.getDistrict() + " " + item.getAddress());
        } else if (item.getCountry() == 2) {
            holder.setText(R.id.tv_location_detail, item.getAddress());
        }

        final TextView tvAsDefaultLocation = (TextView) holder.getView(R.id.tv_as_default_location);
        final TextView tvDefaultAddress = (TextView) holder.getView(R.id.tv_default_address);
        final TextView tvEdit = (TextView) holder.getView(R.id.tv_edit);
        final TextView tvDelete = (TextView) holder.getView(R.id.tv_delete);
        final TextView tvForeignLocationDetail = (TextView) holder.getView(R.id.tv_foreign_location_detail);
        LinearLayout llLocation = (LinearLayout) holder.getView(R.id.llt_location);

        // Both views are set on every bind, so a recycled row never shows the badge and the
        // set-as-default button together.
        if (item.getIs_default() == 1) {
            tvAsDefaultLocation.setVisibility(View.GONE);
            tvDefaultAddress.setVisibility(View.VISIBLE);
        } else {
            tvAsDefaultLocation.setVisibility(View.VISIBLE);
            tvDefaultAddress.setVisibility(View.GONE);
        }

        // The foreign detail view shows for every country value except 1, not only for 2.
        if (item.getCountry() == 1) {
            tvForeignLocationDetail.setVisibility(View.GONE);
        } else {
            tvForeignLocationDetail.setVisibility(View.VISIBLE);
        }

        // action codes: 0 set as default, 1 edit, 2 delete, 3 item clicked
        tvAsDefaultLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured at bind time, and subscribers receive it
                // together with the item.
                org.greenrobot.eventbus.EventBus.getDefault().post(new AddressActionEvent(item, 0, position));
            }
        });

        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new AddressActionEvent(item, 1, position));
            }
        });

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new AddressActionEvent(item, 2, position));
            }
        });

        llLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new AddressActionEvent(item, 3, position));
            }
        });

    }

}
