/*
 * Lists the agency's meeting rooms and opens a room's detail screen when the list reports a pick.
 * The rooms are fetched once in initData and handed to PlaceBookingAdapter in a single setAdapter
 * call. Taps from the adapter reach this activity only through EventBus, as an
 * AgreePlacePriceEvent carrying the room id. For that reason the EventBus registration spans
 * onCreate to onDestroy.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.daltefen.creator.adapter.PlaceBookingAdapter;
import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.bean.GetMeetingroomListInfo;
import com.daltefen.creator.event.AgreePlacePriceEvent;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.UiUtils;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 场地预订: the agency's venues (PlaceBookingAdapter); a tapped venue posts AgreePlacePriceEvent,
 * which opens its PlaceBookingDetailActivity.
 */
public class PlaceBookingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and removed in onDestroy, so this subscriber stays active for the
        // activity's whole life, even while another screen is on top.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_place_booking);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("场地预订");
        findViewById(R.id.rlt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The list starts without an adapter and gets one only after the request succeeds. A
        // failure leaves it empty and shows a toast with the mapped error.
        final RecyclerView rooms = (RecyclerView) findViewById(R.id.rlv_place_booking);
        rooms.setLayoutManager(new LinearLayoutManager(this));
        ApiClient.getInstance(this).create(ApiService.class).getMeetingroomsAgency()
                .compose(RxSchedulers.<GetMeetingroomListInfo>applySchedulers())
                .subscribe(new Consumer<GetMeetingroomListInfo>() {
                    @Override
                    public void accept(GetMeetingroomListInfo info) {
                        rooms.setAdapter(new PlaceBookingAdapter(PlaceBookingActivity.this, R.layout.rlv_item_place_booking, info.getData()));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        UiUtils.showToast(PlaceBookingActivity.this, ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), PlaceBookingActivity.this));
                    }
                });
    }

    /**
     * No thread mode is given, so EventBus calls this on the posting thread. The room id is
     * forwarded as the "id" extra.
     */
    @Subscribe
    public void agreePlacePriceEvent(AgreePlacePriceEvent event) {
        startActivity(new Intent(this, PlaceBookingDetailActivity.class).putExtra("id", event.getRoomId()));
    }

    /**
     * Left empty; the room list is loaded only once, in initData.
     */
    @Override
    public void refresh() {

    }
}
