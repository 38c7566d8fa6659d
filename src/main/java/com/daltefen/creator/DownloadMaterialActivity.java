/*
 * Shows one material's title, description and file list, and sends the material to the user's
 * email on request. initData reads the id extra and loads the detail. The response either reveals
 * the list through showMaterial or, when its file list is empty, shows the no-data container
 * instead. The download button first fetches the user's info: an empty email opens
 * BindingEmailActivity with request code 103, and any other value calls sendToEmail. sendToEmail
 * asks the server to send the material and toasts the address from its reply.
 */
package com.daltefen.creator;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.daltefen.creator.adapter.DownloadMaterialAdapter;
import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.bean.DownloadMaterialBean;
import com.daltefen.creator.bean.DownofferlineMaterBean;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.MyInfos;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.UiUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 创作者 素材下载
 */

public class DownloadMaterialActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tv_pictures)
    TextView tvPictures;
    @InjectView(R.id.tv_titles)
    TextView mTvTitles;
    @InjectView(R.id.rlv_pictures_content)
    RecyclerView recyclerView;
    /**
     * Null until showMaterial builds it from a response.
     */
    private DownloadMaterialAdapter adapter;
    @InjectView(R.id.llt_all)
    RelativeLayout noDataLayout;


    private List<DownloadMaterialBean.DataBean.FilesBean> files;//素材文件列表
    /**
     * Sent to both getMaterialDetail and putOfflineMaterial. It is -1 when the extra is missing,
     * and 0 if there is no intent at all, since the int field is never assigned then.
     */
    private int materialId;//物料ID
    private LinearLayoutManager layoutManager;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_download_material);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvTitle.setText("下载素材");
        Intent intent = getIntent();
        if (intent != null) {
            materialId = intent.getIntExtra("id", -1);
        }
        // Starts as an empty list so the field is non-null before any response replaces it.
        files = new ArrayList<>();
        loadMaterialDetail();//加载素材详细
    }

    /**
     * The no-op item listener is attached only if showMaterial has already set the adapter when
     * this hook runs. onItemLongClick returns false, so long presses are not consumed.
     */
    @Override
    protected void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
        if (adapter != null) {
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder rl, int position) {}

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }
    }

    @Override
    public void refresh() {

    }


    @OnClick({R.id.rlt_back, R.id.btn_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.btn_download:
                checkEmailAndSend();//检查邮箱是否绑定并且发送
                break;
        }
    }

    /**
     * 检查邮箱是否绑定并且发送
     */
    private void checkEmailAndSend() {
        // An error consumer is passed, even though it does nothing, so a failure ends here instead
        // of reaching RxJava's global error handler.
        ApiClient.getInstance(this).create(ApiService.class)
                .getUserInfo()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<MyInfos>() {
                    @Override
                    public void accept(MyInfos infos) {
                        // TextUtils.isEmpty treats both a null and a zero-length email as unbound.
                        if (TextUtils.isEmpty(infos.getData().getEmail())) {
                            Intent intent = new Intent(DownloadMaterialActivity.this, BindingEmailActivity.class);
                            // Request code 103 identifies the binding screen's result in
                            // onActivityResult, which here only forwards to super.
                            DownloadMaterialActivity.this.startActivityForResult(intent, 103);
                        } else {
                            sendToEmail();//发送到邮箱
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
    }

    /**
     * 发送到邮箱
     */
    public void sendToEmail() {
        // The material id goes to putOfflineMaterial; the toast shows the email address echoed
        // back in the response, not one read locally.
        showLoadingMessage("加载中...", "请稍候...");
        // Uses the application context of the inherited activity reference for the client.
        ApiClient.getInstance(activity.getApplicationContext()).create(ApiService.class)
                .putOfflineMaterial(materialId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<DownofferlineMaterBean>() {
                    @Override
                    public void accept(DownofferlineMaterBean downofferlineMaterBean) {
                        hideLoading();
                        UiUtils.showToast(AppConstants.context, "已发送到邮箱:" + downofferlineMaterBean.getData().getEmail());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), DownloadMaterialActivity.this));
                    }
                });
    }

    /**
     * 加载素材详情
     */
    public void loadMaterialDetail() {
        showLoadingMessage("加载中...", "请稍候...");
        ApiClient.getInstance(activity.getApplicationContext()).create(ApiService.class)
                .getMaterialDetail(materialId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<DownloadMaterialBean>() {
                    @Override
                    public void accept(DownloadMaterialBean downloadMaterialBean) {
                        hideLoading();
                        // Only a non-null, empty file list counts as no data. For example, a null
                        // list falls through to the else branch and is passed to the adapter
                        // through showMaterial.
                        if (downloadMaterialBean.getData().getFiles() != null && downloadMaterialBean.getData().getFiles().size() == 0) {
                            recyclerView.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                            noDataLayout.setVisibility(View.GONE);
                            showMaterial(downloadMaterialBean);//展示素材
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), DownloadMaterialActivity.this));
                    }
                });
    }

    /**
     * 展示素材
     */
    public void showMaterial(DownloadMaterialBean data) {
        // Replaces the files field with the response's list, which becomes the adapter's data.
        files = data.getData().getFiles();
        String content = data.getData().getContent();
        String title = data.getData().getTitle();
        // Title and content overwrite the labels only when non-empty; otherwise the layout's
        // existing text stays.
        if (!TextUtils.isEmpty(title))
            tvPictures.setText(title);
        if (!TextUtils.isEmpty(content))
            mTvTitles.setText(content);
        // A new layout manager and adapter are built on every call.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        adapter = new DownloadMaterialAdapter(this, R.layout.rlv_item_download_material, files);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Toasts through AppConstants.context instead of this activity.
     */
    public void showToast(String message) {
        UiUtils.showToast(AppConstants.context, message);
    }
}
