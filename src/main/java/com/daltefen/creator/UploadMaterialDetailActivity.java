/*
 * Lets the user publish a new shared material or edit an existing one: text counted up to 2000
 * characters, one picture and a category. A picked or captured bitmap is saved to compressedFile
 * and its path stored in imagePath. startUploadService then starts and binds the upload service,
 * and the connection hands that path to the binder. A local broadcast reports the result, and
 * uploadHandler runs handleUploadSuccess, which puts the picture at the front of picList. In edit
 * mode loadMaterialDetail fills the form and snapshots originalPicList, so deletions become
 * delete_id entries and new uploads img_id entries, which submitEditedMaterial merges. A
 * successful submit locks the button, and finishHandler closes the screen 2 s later.
 */
package com.daltefen.creator;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.daltefen.creator.adapter.UploadPicAdapter;
import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.bean.FriendCircleMaterialTopBean;
import com.daltefen.creator.bean.GetMaterialDetailBean;
import com.daltefen.creator.bean.LoadImgBean;
import com.daltefen.creator.bean.UploadBeans;
import com.daltefen.creator.bean.UploadPicInfo;
import com.daltefen.creator.event.MaterialTypeEvent;
import com.daltefen.creator.event.DeletePicEvent;
import com.daltefen.creator.event.UploadCheckEvent;
import com.daltefen.creator.listener.IntListener;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.ResponseInfo;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.service.UploadImgLocalService2;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.AppUtils;
import com.daltefen.creator.util.ImageCompressUtils;
import com.daltefen.creator.util.ImageSaveUtils;
import com.daltefen.creator.util.LogUtils;
import com.daltefen.creator.util.NetworkUtils;
import com.daltefen.creator.util.PermissionUtils;
import com.daltefen.creator.util.UiUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UploadMaterialDetailActivity extends BaseActivity {
    @InjectView(R.id.rlt_back)
    RelativeLayout mRltBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tv_my_booking)
    TextView mTvMyBooking;
    @InjectView(R.id.et_share_content)
    EditText mEtShareContent;
    @InjectView(R.id.tv_front_number)
    TextView mTvFrontNumber;
    @InjectView(R.id.rlt_add_photo)
    RelativeLayout mRltAddPhoto;
    @InjectView(R.id.rlt_select_type)
    RelativeLayout mRltSelectType;
    @InjectView(R.id.btn_submit)
    Button mBtnSubmit;
    @InjectView(R.id.rlv_upload_pic)
    RecyclerView mRlvUploadPic;
    /**
     * Scratch bean that is replaced each time a delete or upload entry is built. The instances
     * that matter are the ones added to deleteUploadBeans or uploadedBeans.
     */
    UploadBeans.UploadBean uploadBean;
    /**
     * delete_id entries for pictures that came from the loaded material and that the user removed.
     */
    List<UploadBeans.UploadBean> deleteUploadBeans = new ArrayList<>();
    /**
     * img_id entries for pictures uploaded in this session. handleUploadSuccess adds them and
     * deletePicEvent drops them again; submitEditedMaterial sends them after the delete entries.
     */
    List<UploadBeans.UploadBean> uploadedBeans = new ArrayList<>();
    @InjectView(R.id.tv_type_item)
    TextView mTvTypeItem;
    @InjectView(R.id.rlt_share_content)
    RelativeLayout mRltShareContent;
    private File photoFile;//摄像头拍照的图片
    private File compressedFile;//压缩后的图片类型
    private UploadCompleteReceiver uploadReceiver;  //上传图片广播对象
    private LocalBroadcastManager localBroadcastManager; //本地（应用内）广播
    private ServiceConnection uploadConnection;
    private String categoryName;
    private int categoryId;
    /**
     * The entry with an empty path and id 0, added in initData, is the add button. It stays last
     * because every picture is inserted at index 0.
     */
    private List<UploadPicInfo> picList = new ArrayList<>();//发布信息显示图片的集合
    /**
     * Copied from picList once the detail has loaded, placeholder included. After a successful
     * load it is therefore non-empty, and deletePicEvent matches ids against it.
     */
    private List<UploadPicInfo> originalPicList = new ArrayList<>();//原始的图片list
    private List<UploadPicInfo> selectedPicList = new ArrayList<>();//处理之后的图片集合
    private UploadPicAdapter picAdapter;
    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * How many permissions were actually requested; onRequestPermissionsResult acts only when the
     * number of results matches it.
     */
    private int permissionCount;
    private String[] pathArray = new String[6];
    private List<Integer> typeIds = new ArrayList<>();
    private List<FriendCircleMaterialTopBean.ListBean> categoryBeans = new ArrayList<>();
    private List<LoadImgBean> loadImgList = new ArrayList<>();
    /**
     * Copy of the latest permission results, cleared and refilled on each callback.
     */
    private List<Integer> grantResults = new ArrayList<>();
    /**
     * Filled from the success broadcast extras just before uploadHandler is messaged.
     * handleUploadSuccess reads ids and URLs in pairs by index.
     */
    private ArrayList<String> uploadedFileIds;
    private ArrayList<String> uploadedFileUrls;
    /**
     * Absolute path of the most recently saved bitmap. The service connection reads it once
     * binding completes, so it must be set before startUploadService.
     */
    private String imagePath = "";
    /**
     * -1 when the intent carries no id.
     */
    private int materialId;
    private boolean isEdit = false;

    /**
     * Turns removal of the picture at the event's position into submit data. A picture from the
     * loaded material becomes a delete_id entry, and a picture uploaded this session is dropped
     * from uploadedBeans. The id is read from picList at that position, so picList must still hold
     * the removed picture there when this runs. When originalPicList is empty, as before any
     * detail has loaded, the method returns and changes nothing.
     */
    @Subscribe
    public void deletePicEvent(DeletePicEvent picDelete) {
        if (picDelete != null){
            final int picPosition = picDelete.getPosition();//删除图片的position
            if (originalPicList == null || originalPicList.size() == 0) return;
            //记录删除前删除集合的大小
            int uploadBeanSize = deleteUploadBeans.size();
            //记录原始的图片id
            for (int i = 0; i < originalPicList.size(); i++) {
                //判断被删除时哪张图，如果是原始图片的话
                if (picList.get(picPosition).getId() == originalPicList.get(i).getId()){
                    uploadBean = new UploadBeans.UploadBean();
                    uploadBean.setDelete_id(String.valueOf(picList.get(picPosition).getId()));
                    deleteUploadBeans.add(uploadBean);
                    break;
                }
            }
            //删除集合原来的大小与现在的大小相同时，在上传成功的集合中查找被删除的图片
            if (uploadBeanSize == deleteUploadBeans.size()){
                for (int i = 0; i < uploadedBeans.size(); i++) {
                    // Integer.parseInt throws if an img_id is not numeric.
                    int imgId = Integer.parseInt(uploadedBeans.get(i).getImg_id());
                    //判断删除的图片是上传成功后的图片，如果是就删除uploadedBeans的集合中对应的position
                    if (picList.get(picPosition).getId() == imgId){
                        uploadedBeans.remove(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Replaces the list handed to the type picker when rlt_select_type is clicked. A null event or
     * null list keeps the current one.
     */
    @Subscribe
    public void uploadMaterialTitleListEvent(MaterialTypeEvent materialEvent) {
        if (materialEvent != null && materialEvent.getTypeList() != null){
            categoryBeans = materialEvent.getTypeList();
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_upload_material_detail);
    }

    /**
     * Reads the category list, edit flag and material id from the intent and registers the upload
     * receiver. It seeds picList with the add-button placeholder before the adapter sees the list,
     * so the grid's last cell is the add button.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvTitle.setText("上传素材");
        //素材类型bean
        categoryBeans = (List<FriendCircleMaterialTopBean.ListBean>) getIntent().
                getSerializableExtra("type");
        isEdit = getIntent().getBooleanExtra("edit",false);
        //详情需要
        materialId = getIntent().getIntExtra("id",-1);
        registerUploadReceiver();
        picList.add(new UploadPicInfo("", 0));//添加+图片
        picAdapter = new UploadPicAdapter(this);
        // Three columns, with vertical scrolling turned off so the grid itself never scrolls.
        mRlvUploadPic.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //禁止RecyclerView的滚动
                return false;
            }
        });
        mRlvUploadPic.setAdapter(picAdapter);
        picAdapter.setPics(picList);
        // The detail request runs after the placeholder is in place, so loaded pictures are
        // inserted ahead of it.
        if (isEdit){
            //请求素材详情接口
            loadMaterialDetail();
        }
        uploadBean = new UploadBeans.UploadBean();
    }

    /**
     * Fetches the material by materialId and fills in the text, counter, pictures and category. An
     * error shows the message that ErrorHandler builds for the throwable.
     */
    private void loadMaterialDetail() {
        showLoadingMessage("加载中...", "请稍候...");
        ApiClient.getInstance(this)
                .create(ApiService.class)
                .getFriendNewsDetail(materialId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<GetMaterialDetailBean>() {
                    @Override
                    public void accept(GetMaterialDetailBean detailBean) {

                        // The loading dialog is hidden before the status check, so a false status
                        // leaves the form unchanged.
                        hideLoading();

                        if (detailBean.isStatus()) {

                            String newsContext = detailBean.getData().getContent();
                            if (!TextUtils.isEmpty(newsContext)) {
                                mEtShareContent.setText(newsContext);
                                mEtShareContent.setSelection(newsContext.length());
                                mTvFrontNumber.setText(newsContext.length() + "/2000");
                            } else {
                                mTvFrontNumber.setText("0/2000");
                            }

                            List<GetMaterialDetailBean.DataBean.ImgsBean> imginfos = detailBean.getData().getImgs();
                            if (imginfos != null && imginfos.size() != 0) {

                                // Each image is inserted at index 0, which reverses the server
                                // order ahead of the placeholder: images A then B give picList B,
                                // A, placeholder.
                                for (int i = 0; i < imginfos.size(); i++) {

                                    loadImgList.add(0, new LoadImgBean(imginfos.get(i).getPath(), String.valueOf(imginfos.get(i).getId())));
                                    picList.add(0, new UploadPicInfo(imginfos.get(i).getPath(), imginfos.get(i).getId()));
                                }
                                picAdapter.setPics(picList);
                            }
                            // Taken after the insertions, so the snapshot holds the loaded
                            // pictures plus the placeholder.
                            originalPicList.clear();
                            originalPicList.addAll(picList);

                            if (detailBean.getData().getCategory() != null && !TextUtils.isEmpty(detailBean.getData().getCategory().getName())) {

                                mTvTypeItem.setText(detailBean.getData().getCategory().getName());
                                // Setting categoryId here lets a submit pass the check in
                                // onViewClicked without the user choosing a type again.
                                categoryId = detailBean.getData().getCategory().getId();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                        hideLoading();
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), UploadMaterialDetailActivity.this));
                    }
                });
    }

    @Override
    protected void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
        // The counter shows the text length capped at 2000. For example, 2005 characters show
        // 2000/2000 plus a toast; the text itself is not trimmed.
        mEtShareContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (TextUtils.isEmpty(charSequence)) {
                    mTvFrontNumber.setText("0/2000");
                } else {
                    if (charSequence.toString().length() <= 2000) {
                        mTvFrontNumber.setText(charSequence.length() + "/2000");
                    } else {
                        mTvFrontNumber.setText("2000" + "/2000");
                        UiUtils.showToast(UploadMaterialDetailActivity.this, "字数已超上限");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //recycleView的点击事件
        picAdapter.setOnItemClickListener(new IntListener() {
            @Override
            public void onValue(int value) {
                // The last position is the placeholder and opens the picture picker; any other
                // position opens the preview.
                if (picList.size() - 1 == value) {
                    onAddPhotoClicked();   //从手机中选择
                } else {
                    // The preview list is picList without its trailing placeholder, so position
                    // value still points at the same picture.
                    selectedPicList.clear();
                    selectedPicList.addAll(picList);
                    selectedPicList.remove(selectedPicList.size() - 1);
                    Intent intent = new Intent(UploadMaterialDetailActivity.this, BigPicpPreviewActivity.class);
                    intent.putExtra("picStrList", (Serializable) selectedPicList);
                    intent.putExtra("type", 4);
                    intent.putExtra("position", value);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * @Title: registerUploadReceiver
     * @Description: 注册上传文件的广播接收器
     */
    private void registerUploadReceiver() {
        // The upload service reports success or failure through local broadcasts; onDestroy
        // unregisters this receiver.
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.hanzi.alfa.uploadfile.successs");
        filter.addAction("com.hanzi.alfa.uploadfile.faileds");
        uploadReceiver = new UploadCompleteReceiver();
        localBroadcastManager.registerReceiver(uploadReceiver, filter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancel, are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //选择图片回调
                case 23:
                    if (data != null) {
                        // Each returned URI string has its first six characters dropped and is
                        // added as a local picture, with no upload.
                        ArrayList<Uri> obtainResult = (ArrayList<Uri>)
                                data.getSerializableExtra("android.intent.extra.RETURN_RESULT");
                        for (int i = 0; i < obtainResult.size(); i++) {
                            String loadUrl = obtainResult.get(i).toString().
                                    substring(6, obtainResult.get(i).toString().length());
                            addLocalPic(loadUrl);
                        }
                    }
                    break;
                //素材分类回调
                case 24:
                    if (data != null) {
                        categoryName = data.getStringExtra("name");
                        mTvTypeItem.setText(categoryName);
                        categoryId = data.getIntExtra("cat_id", -1);
                    }
                    break;
                //拍照回调
                case 1027:
                    // Camera result: the bitmap from the data extra is written as PNG to
                    // material.jpg in external storage and then saved again through
                    // ImageSaveUtils. Only the saved copy's path goes to the upload.
                    if (ImageSaveUtils.isSdcardMounted()) {
                        if (photoFile != null && photoFile.exists()) { //删除上一次的文件
                            photoFile.delete();
                        }
                        // The old material.jpg is deleted before the null-data check, so a result
                        // without data leaves no file behind.
                        photoFile = new File(Environment.getExternalStorageDirectory(), "material.jpg");
                        if (data == null) {
                            return;
                        }
                        // Without EXTRA_OUTPUT the camera returns its bitmap in the "data" extra;
                        // a result without extras would throw here.
                        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                        FileOutputStream fos = null;
                        try {
                            fos = new FileOutputStream(photoFile.getAbsolutePath());
                            // PNG is lossless, so the quality value 100 has no effect.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        // Only one saved copy is kept: the previous compressedFile is removed
                        // before the new one replaces it.
                        if (compressedFile != null && compressedFile.exists()) { //删除上一次的文件
                            compressedFile.delete();
                        }
                        compressedFile = ImageSaveUtils.saveBitmap(bitmap);
                        if (compressedFile != null) {
                            imagePath = compressedFile.getAbsolutePath();
                            startUploadService();
                        } else {
                            UiUtils.showToast(UploadMaterialDetailActivity.this, "获取图片失败，请重试");
                        }
                    } else {
                        UiUtils.showToast(UploadMaterialDetailActivity.this, "未找到存储卡，无法存储照片！");
                    }
                    break;
                //裁剪回调
                case 1028:
                    handleCropResult(data);  //处理裁剪之后的图片集合
                    break;
                //相册回调
                case 1029:
                    // Gallery result: decodes the picked image and follows the same
                    // save-then-upload path as the camera case. A URI that cannot be opened is
                    // only logged.
                    ContentResolver resolver = getContentResolver();
                    try {
                        Uri originalUri = data.getData();
                        Bitmap bitmap = BitmapFactory.decodeStream(resolver.openInputStream(originalUri));
                        Log.i("TAG", "从相册回传bitmap：" + bitmap);
                        if (compressedFile != null && compressedFile.exists()) { //删除上一次的文件
                            compressedFile.delete();
                        }
                        compressedFile = ImageSaveUtils.saveBitmap(bitmap);
                        if (compressedFile != null) {
                            imagePath = compressedFile.getAbsolutePath();
                            startUploadService();
                        } else {
                            UiUtils.showToast(UploadMaterialDetailActivity.this, "获取图片失败，请重试");
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * @param data 裁剪后的图片
     * @Title: handleCropResult
     * @Description: 判断裁剪结果
     */
    private void handleCropResult(Intent data) {
        // A missing bitmap shows the crop-error string and returns before any file is touched.
        Bitmap bitmap = data.getParcelableExtra("data");   //获得了裁剪之后的bitmap
        if (bitmap == null) {
            UiUtils.showToast(this, getString(R.string.img_cut_error));
            return;
        }
        //删除上一次的文件
        if (compressedFile != null && compressedFile.exists()) {
            compressedFile.delete();
        }
        compressedFile = ImageSaveUtils.saveBitmap(bitmap);
        if (compressedFile != null) {
            imagePath = compressedFile.getAbsolutePath();
            startUploadService();
        } else {
            UiUtils.showToast(this, "保存裁剪图片失败，请重试");
        }
    }

    /**
     * @Title: startUploadService
     * @Description: 启动上传图片的服务
     */
    private void startUploadService() {
        // The service is started before binding because bindService is called with flags 0, which
        // does not create the service. Binding then hands the binder to UploadServiceConnection,
        // which starts the upload.
        Intent intent = new Intent(this, UploadImgLocalService2.class);
        startService(intent);
        try {
            uploadConnection = new UploadServiceConnection();
            bindService(intent, uploadConnection, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @Title: stopUploadService
     * @Description: 关闭上传图片的服务
     */
    private void stopUploadService() {
        // Unbinds, clears uploadConnection so later callers and onDestroy skip this method, then
        // stops the service. Exceptions, such as unbinding a connection that was never bound, are
        // only logged.
        try {
            unbindService(uploadConnection);
            Intent intent = new Intent(this, UploadImgLocalService2.class);
            uploadConnection = null;
            stopService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @Description: 图片上传成功后的函数, 在这个函数中通过handle方式去处理来自服务那边传回过来的数据 传到这里之后调用
     * @Title: handleUploadSuccess
     */
    private void handleUploadSuccess(String path) {
        // Runs on uploadHandler after the success broadcast. Every returned id/URL pair goes into
        // loadImgList, but only the first id becomes an upload bean and only the last loadImgList
        // entry is shown. Example: ids [57] and URLs [u] add (u, "57"), uploadedBeans gets img_id
        // 57, and picList becomes (u, 57) then the placeholder. An empty id list makes get(0)
        // throw, and a non-numeric id makes parseInt throw.
        LogUtils.error("上传成功");
        for (int i = 0; i < uploadedFileIds.size(); i++) {
            loadImgList.add(new LoadImgBean(uploadedFileUrls.get(i), uploadedFileIds.get(i)));
        }
        uploadBean = new UploadBeans.UploadBean();
        uploadBean.setImg_id(uploadedFileIds.get(0));
        uploadedBeans.add(uploadBean);
        picList.add(0, new UploadPicInfo(loadImgList.get(loadImgList.size() - 1).getImgUrl(), Integer.parseInt(loadImgList.get(loadImgList.size() - 1).getUploadId())));//加在最前面
        picAdapter.setPics(picList);
        UiUtils.showToast(AppConstants.context, "图片上传成功");
    }

    @Override
    public void refresh() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound and the EventBus registration made here; the two @Subscribe methods
        // receive events only after register.
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops an upload service that is still bound, then removes the EventBus registration and
        // the receiver. Clearing both handlers drops any pending delayed finish or upload message,
        // so neither acts on the destroyed activity.
        if (uploadConnection != null) {
            stopUploadService();
        }
        EventBus.getDefault().unregister(this);
        if (localBroadcastManager != null){
            localBroadcastManager.unregisterReceiver(uploadReceiver);
        }
        if (finishHandler != null){
            finishHandler.removeCallbacksAndMessages(null);
        }
        if (uploadHandler != null){
            uploadHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * @param info 要添加的图片路径
     * @Title: addLocalPic
     * @Description: 添加本地手机的图片路径
     */
    private void addLocalPic(String info) {
        // Uses the single-argument UploadPicInfo constructor and inserts at index 0 so the
        // placeholder stays last; nothing is uploaded.
        UploadPicInfo picInfo = new UploadPicInfo(info);
        picList.add(0, picInfo);//加在最前面
        picAdapter.notifyDataSetChanged();
    }

    /**
     * @Title: onAddPhotoClicked
     * @Description: 点击添加图片，判断网络和图片数量
     */
    private void onAddPhotoClicked() {
        // picList.size() < 2 means only the placeholder is present, which limits the post to one
        // picture. On API 23 and later, permissions are checked first; older versions open the
        // chooser directly.
        if (NetworkUtils.isNetworkConnected(this)) {
            if (picList.size() < 2) {
                //判断手机sdk系统版本
                if (Build.VERSION.SDK_INT >= 23) {
                    requestCameraPermission();
                } else {
                    //弹出选择照片对话框
                    setTransparentStatusBar();
                }
            } else {
                UiUtils.showToast(UploadMaterialDetailActivity.this, "当前只支持一张图上传");
            }
        } else {
            UiUtils.showToast(UploadMaterialDetailActivity.this, "当前无网络连接");
        }
    }

    /**
     * @Title: requestCameraPermission
     * @Description: 判断权限
     */
    private void requestCameraPermission() {
        //权限数组
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Only permissions not yet granted are requested, under code 1020. If none are missing,
        // the chooser opens at once.
        String[] ungrantedPermissions = PermissionUtils.getUngrantedPermissions(this, permissions);
        if (ungrantedPermissions != null && ungrantedPermissions.length > 0) {
            permissionCount = ungrantedPermissions.length;
            ActivityCompat.requestPermissions(this, ungrantedPermissions, 1020);
        } else {
            setTransparentStatusBar();
        }
    }

    /**
     * @Description: 弹出选择照片（拍照或相册）的对话框
     * @Title: setTransparentStatusBar
     */
    public void setTransparentStatusBar() {
        // Shows the photo-source chooser dialog. Camera leads to request 1027 and album to 1029,
        // and either choice dismisses the dialog.
        final AlertDialog dialog = new AlertDialog.Builder(UploadMaterialDetailActivity.this).create();
        View alertDialogView = View.inflate(this, R.layout.dialog_personal_infos, null);
        LinearLayout llt_take_photo = (LinearLayout) alertDialogView.findViewById(R.id.llt_take_photo);
        LinearLayout llt_photo_album = (LinearLayout) alertDialogView.findViewById(R.id.llt_photo_album);
        TextView tv_infos_content = (TextView) alertDialogView.findViewById(R.id.tv_title);
        tv_infos_content.setText("选择照片");
        dialog.setCanceledOnTouchOutside(true);
        dialog.setView(alertDialogView);
        dialog.show();
        WindowManager m = this.getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // Size is set after show(): 35% of the display height and the full width. For example, a
        // 1920-pixel-high display gives a 672-pixel dialog.
        p.height = (int) (d.getHeight() * 0.35);
        p.width = (int) (d.getWidth() * 1);
        dialog.getWindow().setAttributes(p);
        //拍照
        llt_take_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCamera();
                dialog.dismiss();
            }
        });
        //从相册选择
        llt_photo_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAlbum();
                dialog.dismiss();
            }
        });
    }

    private void openAlbum() {
        //从相册回传
        Intent openImageIntent = new Intent(Intent.ACTION_PICK);
        openImageIntent.setType("image/*");
        startActivityForResult(openImageIntent, 1029);
    }

    private void openCamera() {
        // Checks that some activity can handle ACTION_IMAGE_CAPTURE before launching it. No output
        // URI is passed, so the result carries only the bitmap read in the 1027 case.
        if (!AppUtils.isIntentAvailable(this, MediaStore.ACTION_IMAGE_CAPTURE)) {
            UiUtils.showToast(this, "调用系统拍照出错，请重试！");
            return;
        }
        //指定照相KEY
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(openCameraIntent, 1027);
    }

    //权限申请回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.debug("onRequestPermissionsResult",
                new Object[]{"onRequestPermissionsResult() permissionsCount:" + permissions.length});
        // Acts only when there are as many results as requested permissions. All must be granted
        // to open the chooser; otherwise a toast points to settings. An empty result array changes
        // nothing.
        if (requestCode == 1020) {
            if (grantResults.length > 0) {
                this.grantResults.clear();
                for (int grantResult : grantResults) {
                    this.grantResults.add(grantResult);
                }
                if (this.grantResults.size() == permissionCount) {
                    if (PermissionUtils.isAllGranted(this.grantResults)) {
                        setTransparentStatusBar();
                    } else {
                        UiUtils.showToast(this, "应用申请相机、读写SD卡等 权限拒绝 ，请在设置 > 权限设置 中允许");
                    }
                }
            }
        }
    }

    /**
     * Message 0, sent 2 s after a successful submit, posts UploadCheckEvent, returns RESULT_OK and
     * closes the screen.
     */
    Handler finishHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    EventBus.getDefault().post(new UploadCheckEvent());
                    setResult(RESULT_OK);
                    hideLoading();
                    finish();
                    break;
            }
        }
    };

    /**
     * Message 1 from the receiver runs handleUploadSuccess with the current imagePath.
     */
    Handler uploadHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    handleUploadSuccess(imagePath);
                    break;
            }
        }
    };

    /**
     * On success it stores the id and URL lists before messaging uploadHandler, so
     * handleUploadSuccess finds them set. On either action it stops the service if still bound, so
     * each upload starts and stops its own service.
     */
    private class UploadCompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.hanzi.alfa.uploadfile.successs":
                    uploadedFileIds = intent.getStringArrayListExtra("file_id_list");
                    uploadedFileUrls = intent.getStringArrayListExtra("file_url_list");
                    uploadHandler.sendEmptyMessage(1);
                    break;
                case "com.hanzi.alfa.uploadfile.faileds":
                    UiUtils.showToast(AppConstants.context, "上传图片失败");
                    break;
                default:
                    break;
            }
            if (uploadConnection != null) {
                stopUploadService();
            }
        }
    }

    private class UploadServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            UiUtils.showToast(AppConstants.context, "开始上传图片");
            UploadImgLocalService2.UploadBinder uploadBinder = (UploadImgLocalService2.UploadBinder) service;

            List<String> pathList = new ArrayList<>();//上传图片集合的地址
            pathList.add(imagePath);
            //压缩图片地址
            int pathLength = pathList.size();
            List<String> newPathList = new ArrayList<>();
            for (int i = 0; i < pathLength; i++) {
                String path = pathList.get(i);
                // Splitting off the last four characters and joining them back rebuilds the same
                // path: "/sd/a.jpg" gives "/sd/a" + ".jpg". Compression therefore gets the source
                // path as its target, and the upload uses that same path. A path shorter than four
                // characters makes substring throw.
                String compressImagePath = path.substring(0, path.length() - 4);
                String compressImagePathSecond = path.substring(path.length() - 4);
                newPathList.add(compressImagePath + compressImagePathSecond);
                ImageCompressUtils.compressImage(path, compressImagePath + compressImagePathSecond);
            }
            uploadBinder.startUpload(newPathList, "headpic");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }

    @OnClick({R.id.rlt_back, R.id.rlt_share_content, R.id.rlt_select_type, R.id.btn_submit, R.id.rlt_add_photo})
    public void onViewClicked(View view) {
        // Submit requires a category: the label must be non-empty, and categoryId must be neither
        // -1 (no cat_id in the picker result) nor 0 (never set). isEdit then chooses update or
        // publish.
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.rlt_select_type:
                // The current categoryBeans list goes to the picker, and its result arrives as
                // request 24.
                startActivityForResult(new Intent(UploadMaterialDetailActivity.this, UploadMaterialTypeActivity.class)
                        .putExtra("type", (Serializable) categoryBeans), 24);
                break;
            case R.id.rlt_share_content:
                UiUtils.showKeyboard(this, mEtShareContent);
                break;
            case R.id.btn_submit:
                if (TextUtils.isEmpty(mTvTypeItem.getText()) || categoryId == -1 || categoryId == 0) {
                    UiUtils.showToast(UploadMaterialDetailActivity.this, "分享素材类型不能为空哦！");
                } else {
                    if (isEdit){
                        submitEditedMaterial();
                    }else {
                        submitNewMaterial();
                    }
                }
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void submitEditedMaterial() {
        // Sends delete entries followed by upload entries; all three branches produce that order.
        // With both lists empty, the request omits the image list. Both requests update materialId
        // and handle responses the same way.
        String materialContent = mEtShareContent.getText().toString().trim();
        List<UploadBeans.UploadBean> combineBeans = new ArrayList<>();
        if (deleteUploadBeans.size() != 0 && uploadedBeans.size() != 0){
            combineBeans.addAll(deleteUploadBeans);
            combineBeans.addAll(uploadedBeans);
        }else if (deleteUploadBeans.size() == 0 && uploadedBeans.size() != 0){
            combineBeans.addAll(uploadedBeans);
        }else if (deleteUploadBeans.size() != 0 && uploadedBeans.size() == 0){
            combineBeans.addAll(deleteUploadBeans);
        }
        if (deleteUploadBeans.size() == 0 && uploadedBeans.size() == 0){//没有图片更改的情况下
            showLoadingMessage("加载中...", "请稍候...");
            ApiClient.getInstance(this)
                    .create(ApiService.class)
                    .updateData(new UploadBeans(categoryId + "", materialContent, "1", "1"), materialId)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new Consumer<ResponseInfo>() {
                        @Override
                        public void accept(ResponseInfo responseInfo) {
                            if (responseInfo.isStatus()) {
                                UiUtils.showToast(UploadMaterialDetailActivity.this, "提交成功，请等待审核结果！");
                                // The button is locked and greyed out so the post cannot be sent
                                // twice during the 2 s before finishHandler closes the screen.
                                mBtnSubmit.setClickable(false);//设置不能点击
                                mBtnSubmit.setEnabled(false);
                                mBtnSubmit.setText("审核中");
                                mBtnSubmit.setBackgroundColor(Color.parseColor("#cccccc"));
                                mBtnSubmit.setTextColor(Color.WHITE);
                                // The loading dialog stays up during the 2 s delay; finishHandler
                                // hides it. If the status is false, the else branch hides it.
                                finishHandler.sendEmptyMessageDelayed(0,2000);
                            } else {
                                hideLoading();
                                UiUtils.showToast(UploadMaterialDetailActivity.this, "提交失败，请重试");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            hideLoading();
                            showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), UploadMaterialDetailActivity.this));
                        }
                    });
        }else {
            // Pictures changed: the same update call, with combineBeans attached.
            showLoadingMessage("加载中...", "请稍候...");
            ApiClient.getInstance(this)
                    .create(ApiService.class)
                    .updateData(new UploadBeans(categoryId + "", materialContent, "1", "1", combineBeans), materialId)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new Consumer<ResponseInfo>() {
                        @Override
                        public void accept(ResponseInfo responseInfo) {
                            if (responseInfo.isStatus()) {
                                UiUtils.showToast(UploadMaterialDetailActivity.this, "提交成功，请等待审核结果！");
                                mBtnSubmit.setClickable(false);//设置不能点击
                                mBtnSubmit.setEnabled(false);
                                mBtnSubmit.setText("审核中");
                                mBtnSubmit.setBackgroundColor(Color.parseColor("#cccccc"));
                                mBtnSubmit.setTextColor(Color.WHITE);
                                finishHandler.sendEmptyMessageDelayed(0,2000);
                            } else {
                                hideLoading();
                                UiUtils.showToast(UploadMaterialDetailActivity.this, "提交失败，请重试");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            hideLoading();
                            showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), UploadMaterialDetailActivity.this));
                        }
                    });
        }
    }

    @SuppressLint("CheckResult")
    private void submitNewMaterial() {
        // Blank text is sent as null rather than as an empty string.
        String materialContent = mEtShareContent.getText().toString().trim();
        if (TextUtils.isEmpty(materialContent)){
            materialContent = null;
        }
        if (picList.size() != 0){//上传照片的情况不为空
            List<UploadBeans.UploadBean> uploadBeans = new ArrayList<>();
            // Collects every picList id, then drops a trailing 0, which is the placeholder.
            // Example: picList (u, 57) then placeholder gives ["57", "0"] and then ["57"]. With
            // only the placeholder, the list ends up empty.
            for (int i = 0; i < picList.size(); i++) {
                uploadBeans.add(new UploadBeans.UploadBean(picList.get(i).getId() + ""));
            }
            if (Integer.parseInt(uploadBeans.get(uploadBeans.size() - 1).getImg_id()) == 0){
                uploadBeans.remove(uploadBeans.size() - 1);
            }
            // With no pictures left, the request is built without an image list, the same as the
            // outer else branch.
            if (uploadBeans.size() == 0){//上传图片bean为0的情况下
                //发布图文
                showLoadingMessage("加载中...", "请稍候...");
                ApiClient.getInstance(this)
                        .create(ApiService.class)
                        .publishNews(new UploadBeans(categoryId + "", materialContent, "1", "1"))
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new Consumer<ResponseInfo>() {
                            @Override
                            public void accept(ResponseInfo responseInfo) {
                                if (responseInfo.isStatus()) {
                                    UiUtils.showToast(UploadMaterialDetailActivity.this, "提交成功，请等待审核结果！");
                                    mBtnSubmit.setClickable(false);//设置不能点击
                                    mBtnSubmit.setEnabled(false);
                                    mBtnSubmit.setText("审核中");
                                    mBtnSubmit.setBackgroundColor(Color.parseColor("#cccccc"));
                                    mBtnSubmit.setTextColor(Color.WHITE);
                                    finishHandler.sendEmptyMessageDelayed(0,2000);
                                } else {
                                    hideLoading();
                                    UiUtils.showToast(UploadMaterialDetailActivity.this, "提交失败，请重试");
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                hideLoading();
                                showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), UploadMaterialDetailActivity.this));
                            }
                        });
            }else {
                //发布图文
                showLoadingMessage("加载中...", "请稍候...");
                ApiClient.getInstance(this)
                        .create(ApiService.class)
                        .publishNews(new UploadBeans(categoryId + "", materialContent, "1", "1", uploadBeans))
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new Consumer<ResponseInfo>() {
                            @Override
                            public void accept(ResponseInfo responseInfo) {
                                if (responseInfo.isStatus()) {
                                    UiUtils.showToast(UploadMaterialDetailActivity.this, "提交成功，请等待审核结果！");
                                    mBtnSubmit.setClickable(false);//设置不能点击
                                    mBtnSubmit.setEnabled(false);
                                    mBtnSubmit.setText("审核中");
                                    mBtnSubmit.setBackgroundColor(Color.parseColor("#cccccc"));
                                    mBtnSubmit.setTextColor(Color.WHITE);
                                    finishHandler.sendEmptyMessageDelayed(0,2000);
                                } else {
                                    hideLoading();
                                    UiUtils.showToast(UploadMaterialDetailActivity.this, "提交失败，请重试");
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                hideLoading();
                                showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), UploadMaterialDetailActivity.this));
                            }
                        });
            }
        }else {
            //发布图文
            showLoadingMessage("加载中...", "请稍候...");
            ApiClient.getInstance(this)
                    .create(ApiService.class)
                    .publishNews(new UploadBeans(categoryId + "", materialContent, "1", "1"))
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new Consumer<ResponseInfo>() {
                        @Override
                        public void accept(ResponseInfo responseInfo) {
                            if (responseInfo.isStatus()) {
                                UiUtils.showToast(UploadMaterialDetailActivity.this, "提交成功，请等待审核结果！");
                                mBtnSubmit.setClickable(false);//设置不能点击
                                mBtnSubmit.setEnabled(false);
                                mBtnSubmit.setText("审核中");
                                mBtnSubmit.setBackgroundColor(Color.parseColor("#cccccc"));
                                mBtnSubmit.setTextColor(Color.WHITE);
                                finishHandler.sendEmptyMessageDelayed(0,2000);
                            } else {
                                hideLoading();
                                UiUtils.showToast(UploadMaterialDetailActivity.this, "提交失败，请重试");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            hideLoading();
                            showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), UploadMaterialDetailActivity.this));
                        }
                    });
        }

    }

    /**
     * Used by the error consumers, which pass in ErrorHandler's message for the throwable.
     */
    public void showToast(String message) {
        UiUtils.showToast(UploadMaterialDetailActivity.this, message);
    }
}
