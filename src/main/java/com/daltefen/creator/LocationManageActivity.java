/*
 * Shows the user's saved delivery addresses in a list loaded from the server, and lets each row be
 * set as default, edited, deleted after confirmation, or picked and returned to the caller. Row
 * actions arrive as AddressActionEvent over EventBus; the activity registers in initData and
 * unregisters in onDestroy. setTransparentStatusBar loads the list. It runs on start, after a
 * successful default change, and when the add or edit screen returns OK under request code 102.
 * The delete dialog's choice comes back through onSelect, which uses the addressId and position
 * stored by the last event.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.daltefen.creator.adapter.AddressAdapter;
import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.event.AddressActionEvent;
import com.daltefen.creator.dialog.OrderDialog;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.LocationManage;
import com.daltefen.creator.httplib.bean.ResponseInfo;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.UiUtils;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LocationManageActivity extends BaseActivity implements OrderDialog.OrderListener{
    @InjectView(R.id.rlt_back)
    RelativeLayout mRltBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.rlv_receiver_list)
    RecyclerView mRlvReceiverList;
    @InjectView(R.id.btn_add_address)
    Button mBtnAddAddress;
    private LinearLayoutManager layoutManager;
    private AddressAdapter adapter;

    private List<LocationManage.ListBean> receivers;

    @InjectView(R.id.llt_all)
    RelativeLayout lltAll;
    /**
     * Read from the launching intent's "addAdress" extra, and -1 when that extra is absent. Only
     * the value 0 stops a row pick from returning the address.
     */
    private int selectMode = -1;
    private OrderDialog dialog;
    /**
     * Id and list index of the row from the most recent event, kept so onSelect deletes the row
     * the dialog was opened for.
     */
    private int addressId;
    private int position;

    @Subscribe
    public void defaultAddress(AddressActionEvent event) {
        // The event's id and position are stored before the switch, so a later delete confirmation
        // acts on this row. Example: action 2 with position 3 opens the dialog, and confirming
        // deletes receivers index 3.
        if (event != null) {
            int type = event.action;
            LocationManage.ListBean bean = event.address;
            addressId = bean.getId();
            position = event.position;
            // 0: set as default, 1: edit, 2: ask before deleting, 3: pick and return to the caller
            switch (type) {
                case 0:
                    setDefaultAddress(addressId);
                    break;
                case 1:
                    editAddress(addressId);
                    break;
                case 2:
                    dialog.show();
                    break;
                case 3:
                    // When selectMode is not 0 (including the default -1), the chosen bean is sent
                    // back with result -1, which is RESULT_OK, and the screen closes.
                    if(selectMode != 0) {
                        Intent intent = new Intent();
                        intent.putExtra("address", bean);
                        setResult(-1, intent);
                        finish();
                    }
                    break;
            }
        }
    }
    @SuppressLint("CheckResult")
    public void setDefaultAddress(int id) {
        // Sends the id with "1" to mark it as default. On success the whole list is reloaded
        // rather than patched, so the adapter shows the server's new default.
        ApiClient.getInstance(activity).create(ApiService.class).updateAddressDefault(id, "1")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo value) {
                        if (value.isStatus()) {
                            setTransparentStatusBar();
                        } else {
                            UiUtils.showToast(AppConstants.context, value.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable value) {
                        showToast(ErrorHandler.INSTANCE.toMessage(value, MyApplication.getInstance(), LocationManageActivity.this));

                    }
                });
    }
    public void editAddress(int id) {
        Intent intent = new Intent(this, AddLocationActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", "edit");
        // The add button uses the same request code 102, so onActivityResult reloads the list
        // after either screen returns OK.
        startActivityForResult(intent, 102);
    }
    @SuppressLint("CheckResult")
    public  void deleteAddress(int id, final int index){
        showLoadingMessage("加载中","请稍候...");
        ApiClient.getInstance(activity).create(ApiService.class).deleteAddress(id)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo value) {
                        // The loading dialog is hidden on both the success path and the failure
                        // path.
                        hideLoading();
                        if (value.isStatus()) {
                            receivers.remove(index);
                            adapter.notifyDataSetChanged();
                            if(receivers != null && receivers.size()  == 0){
                                lltAll.setVisibility(View.VISIBLE);
                                mRlvReceiverList.setVisibility(View.GONE);
                            }
                        } else {
                            UiUtils.showToast(AppConstants.context, value.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable value) {
                        hideLoading();
                        showToast(ErrorHandler.INSTANCE.toMessage(value, MyApplication.getInstance(),LocationManageActivity.this));
                    }
                });

    }
    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_add_take_goods_address);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvTitle.setText("收货地址");
        // The check avoids a second registration, which EventBus rejects for a subscriber that is
        // already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        Intent intent = getIntent();
        if (intent != null) {
            selectMode = intent.getIntExtra("addAdress", -1);
        }
        // The confirmation dialog is created once and reused for every delete, and its choice
        // returns through onSelect.
        dialog = new OrderDialog(this, this);
        dialog.setNames("确定删除该地址？");
        dialog.setCancelText("取消");
        dialog.setConfirmText("确定");
        setTransparentStatusBar();
    }
    @SuppressLint("CheckResult")
    private void setTransparentStatusBar() {
        showLoadingMessage("加载中","请稍候...");
        ApiClient.getInstance(getApplicationContext()).create(ApiService.class).getAddressList()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<LocationManage>() {
                    @Override
                    public void accept(LocationManage value) {
                        hideLoading();
                        if (value.isStatus()) {
                            receivers = value.getList();
                            // A null or empty list shows lltAll and hides the RecyclerView. The
                            // adapter is still created with that list.
                            if (receivers != null && receivers.size() != 0) {
                                lltAll.setVisibility(View.GONE);
                                mRlvReceiverList.setVisibility(View.VISIBLE);
                            }else {
                                lltAll.setVisibility(View.VISIBLE);
                                mRlvReceiverList.setVisibility(View.GONE);
                            }
                            layoutManager = new LinearLayoutManager(LocationManageActivity.this);
                            adapter = new AddressAdapter(LocationManageActivity.this, R.layout.rlv_item_receiver_location,receivers);
                            mRlvReceiverList.setLayoutManager(layoutManager);
                            mRlvReceiverList.setAdapter(adapter);
                        }else {
                            UiUtils.showToast(AppConstants.context, value.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable value) {
                        hideLoading();
                        showToast(ErrorHandler.INSTANCE.toMessage(value, MyApplication.getInstance(),LocationManageActivity.this));
                    }
                });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so events stop reaching the activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void refresh() {

    }

    /**
     * The generated injector wires this handler to the back area and the add button. Unlike
     * editAddress, the add screen is opened without an id or type extra.
     */
    @OnClick({R.id.rlt_back, R.id.btn_add_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.btn_add_address:
                startActivityForResult(new Intent(getApplicationContext(),AddLocationActivity.class),102);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 102 triggers a reload; a cancelled add or edit screen
        // leaves the list as it is.
        if (resultCode == RESULT_OK) {
            if (requestCode == 102) {
                setTransparentStatusBar();
            }
        }
    }
    public void showToast(String message) {
        UiUtils.showToast(AppConstants.context, message);
    }

    @Override
    public void onSelect(int which) {

        if (which == 0) {
           dialog.dismiss();
        } else if (which == 1) {
            deleteAddress(addressId, position);
            dialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and click handlers through the generated injector.
        ButterKnife.inject(this);
    }

}
