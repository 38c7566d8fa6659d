/*
 * Lets the user pick a material category from a list and returns the choice to the caller as an
 * activity result. initData reads the category list from the "type" intent extra and shows it in a
 * RecyclerView through MaterialTypeAdapter. A choice arrives as a MaterialTypeEvent on EventBus,
 * and uploadMaterialTypeEvent puts its name and cat_id into the result with RESULT_OK and
 * finishes. The activity is registered with EventBus from onCreate until onDestroy, so it receives
 * only events posted in that window.
 */
package com.daltefen.creator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.daltefen.creator.adapter.MaterialTypeAdapter;
import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.bean.FriendCircleMaterialTopBean;
import com.daltefen.creator.event.MaterialTypeEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UploadMaterialTypeActivity extends BaseActivity {

    @InjectView(R.id.rlt_back)
    RelativeLayout mRltBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tv_my_booking)
    TextView mTvMyBooking;
    @InjectView(R.id.rlv_upload_material_type)
    RecyclerView mRlvUploadMaterialType;
    private String[] typeNameArray = new String[6];
    private List<String> typeNames = new ArrayList<>();
    private List<Integer> typeIds = new ArrayList<>();
    private List<FriendCircleMaterialTopBean.ListBean> materialTypes = new ArrayList<>();

    @OnClick(R.id.rlt_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        // Paired with the unregister in onDestroy; EventBus rejects registering the same
        // subscriber twice while it is still registered.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void uploadMaterialTypeEvent(MaterialTypeEvent event) {
        // A null event is ignored and the activity stays open; otherwise the caller receives the
        // extras name and cat_id.
        if (event != null) {
            Intent intent = new Intent();
            intent.putExtra("name", event.getName());
            intent.putExtra("cat_id", event.getCatId());
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void refresh() {

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_upload_material_type);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvTitle.setText("上传素材类型");

        // Unchecked cast of the Serializable extra, so the caller must put a List of ListBean
        // under "type".
        materialTypes = (List<FriendCircleMaterialTopBean.ListBean>) getIntent().getSerializableExtra("type");
        mRlvUploadMaterialType.setLayoutManager(new LinearLayoutManager(this));
        mRlvUploadMaterialType.setAdapter(new MaterialTypeAdapter(this, R.layout.rlv_item_upload_material_type, materialTypes));

    }
}
