/*
 * Runs a chain of requests that uploads local files one after another in parts and reports the ids
 * and URLs by local broadcast. UploadBinder.startUpload resets the result lists and begins with
 * the first path. uploadCurrentFile opens a server upload, uploadChunk sends parts one at a time
 * from its own success callback until part_num is reached, and completeUpload closes the file,
 * then moves to the next path or broadcasts success. Because each request starts only from the
 * previous success callback, the index fields are shared without locking. A failure at any step
 * sends the failure broadcast, and the chain is not resumed.
 */
package com.daltefen.creator.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.daltefen.creator.MyApplication;
import com.daltefen.creator.base.Refreshable;
import com.daltefen.creator.bean.CloudCompleteBean;
import com.daltefen.creator.bean.UploadHeadUrlInfo;
import com.daltefen.creator.bean.UploadInfoBean;
import com.daltefen.creator.config.AppConfig;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.bean.ResponseInfo2;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.FileUtils;
import com.daltefen.creator.util.LogUtils;
import com.daltefen.creator.util.UiUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.reactivex.functions.Consumer;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * @Description: 上传到本地仓库
 */
public class UploadImgLocalService2 extends Service implements Refreshable {
    ExecutorService executor = Executors.newFixedThreadPool(3);

    /**
     * Paths from startUpload, read by index at fileIndex.
     */
    private List<String> filePaths;
    /**
     * Entries from the init reply, indexed by partIndex; each part request reads its upload id and
     * part number from here.
     */
    private List<UploadHeadUrlInfo.ListBean> uploadParts;
    private UploadHeadUrlInfo.DataBean uploadData;

    /**
     * One id and one URL are added per completed file, in path order.
     */
    private ArrayList<String> fileIds;
    private ArrayList<String> fileUrls;
    private int fileIndex;
    /**
     * Zero-based number of the next part; 0 at the start of each file.
     */
    private int partIndex;

    private String uploadType;
    private List<Integer> uploadedParts;
    private int uploadCount;
    private Object lock;
    /**
     * Assigned in startUpload and needed by both broadcast helpers.
     */
    private LocalBroadcastManager broadcastManager;

    @Override
    public IBinder onBind(Intent intent) {
        // A new binder per bind, all sharing this service's fields.
        return new UploadBinder();
    }

    @Override
    public void refresh() {

    }

    public void showMessage(String msg) {
        UiUtils.showToast(AppConstants.context, msg);
    }
    /**
     * 上传一个文件
     */
    private void uploadCurrentFile() {
        // Per-file fields are cleared here, while the result lists and fileIndex persist across
        // files.
        uploadData = null;
        uploadCount = 0;
        partIndex = 0;
        lock = new Object();
        uploadedParts = new ArrayList<>();
        uploadParts = new ArrayList<>();
        // An empty path list throws IndexOutOfBoundsException at index 0.
        File fileOperation = new File(filePaths.get(fileIndex));
        UploadInfoBean uploadInfoBean = new UploadInfoBean();
        String fileSize = String.valueOf(FileUtils.getFileSize(fileOperation));
        uploadInfoBean.file_type = FileUtils.getMimeType(fileOperation);
        // File.getName has no slash, so lastIndex is -1 and the substring keeps the full name.
        int lastIndex = fileOperation.getName().lastIndexOf("/");
        uploadInfoBean.filename = fileOperation.getName().substring(lastIndex + 1, fileOperation.getName().length());
        // The announced part size: 1024 × 1024 bytes.
        uploadInfoBean.part_size = "1048576";
        uploadInfoBean.total_size = fileSize;
        uploadInfoBean.upload_setting = "local";
        uploadInfoBean.upload_type = uploadType;

        ApiClient.getInstance(this.getApplicationContext()).create(ApiService.class)
                .initUpload(uploadInfoBean.file_type, uploadInfoBean.filename, uploadInfoBean.part_size, uploadInfoBean.total_size, uploadInfoBean.upload_setting, uploadInfoBean.upload_type)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<UploadHeadUrlInfo>() {
                    @Override
                    public void accept(UploadHeadUrlInfo uploadHeadUrlInfo) {
                        UploadHeadUrlInfo.DataBean bean = uploadHeadUrlInfo.getData();
                        // Integer.valueOf throws NumberFormatException for sizes beyond int range.
                        bean.setFile_size(Integer.valueOf(fileSize));
                        bean.setFilePath(filePaths.get(fileIndex));
                        // Stores the first part entry's upload id and part number in static
                        // AppConfig fields shared app-wide.
                        AppConfig.unreadCount = uploadHeadUrlInfo.getList().get(0).getUpload_id();
                        AppConfig.levelId = uploadHeadUrlInfo.getList().get(0).getPart_now();
                        uploadData = bean;

                        uploadParts = uploadHeadUrlInfo.getList();
                        uploadChunk(uploadData);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtils.error("123");
                        sendFailedBroadcast();
                        showMessage(com.daltefen.creator.httplib.error.ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(),UploadImgLocalService2.this));
                    }
                });
    }

    /**
     * 分片上传一个文件
     */
    private void uploadChunk(final UploadHeadUrlInfo.DataBean bean) {

        final File fileOperation = new File(bean.getFilePath());
        int lastIndex = bean.getFilePath().lastIndexOf("/");
        // From "/data/x/c.jpg" the last slash is at index 7, leaving "c.jpg".
        final String mFileName = bean.getFilePath().substring(lastIndex + 1, bean.getFilePath().length());
        AppConfig.accessToken = mFileName;
        // Each part request carries its slice of the file under the image/jpeg type; which part
        // is meant is given by the part field.
        MultipartBody.Part body1;
        // If reading the part fails, the failure broadcast is sent and no request is made.
        try {
            body1 = MultipartBody.Part.createFormData("file", mFileName,
                    RequestBody.create(MediaType.parse("image/jpeg"), FileUtils.readPart(fileOperation, partIndex)));
        } catch (IOException e) {
            sendFailedBroadcast();
            return;
        }

        // The upload id and part number come from the reply entry at this partIndex.
        RequestBody upload_id = FormBody.create(MediaType.parse("multipart/form-data"), String.valueOf(uploadParts.get(partIndex).getUpload_id()));
        RequestBody parts = FormBody.create(MediaType.parse("multipart/form-data"), String.valueOf(uploadParts.get(partIndex).getPart_now()));
        RequestBody filename = FormBody.create(MediaType.parse("multipart/form-data"), mFileName);
        ApiClient.getInstance(this).create(ApiService.class)
                .uploadFilePart(upload_id, parts, filename, body1)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<ResponseInfo2>() {
                    @Override
                    public void accept(ResponseInfo2 info) {
                        // Incrementing first means the check compares finished parts with
                        // part_num: with part_num 2, the second success makes partIndex 2 and
                        // triggers completeUpload.
                        partIndex++;
                        // The stored values are counts of finished parts, starting at 1.
                        uploadedParts.add(partIndex);
                        if (partIndex == bean.getPart_num()) {
                            completeUpload();
                        } else {
                            // The next part is read from disk only when its turn comes.
                            uploadChunk(bean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // No retry: the upload of this and any later files stops here.
                        uploadedParts.clear();
                        LogUtils.error("1234");
                        sendFailedBroadcast();
                        showMessage(com.daltefen.creator.httplib.error.ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(),UploadImgLocalService2.this));
                    }
                });
    }


    /**
     * 完成一个文件的上传
     */
    private void completeUpload() {
        ApiClient.getInstance(this.getApplicationContext()).create(ApiService.class)
                .putToUrl("/api/upload/localcomplete/" + uploadData.getUpload_id())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<CloudCompleteBean>() {
                    @Override
                    public void accept(CloudCompleteBean bean) {
                        fileIds.add(bean.getData().getUpload_id());
                        fileUrls.add(bean.getData().getUrl());
                        // With three paths, completeUpload runs three times and the success
                        // broadcast follows the third.
                        fileIndex++;
                        if (fileIndex < filePaths.size()) {
                            uploadCurrentFile();
                        } else {
                            sendSuccessBroadcast();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtils.error("1235");
                        sendFailedBroadcast();
                        showMessage(com.daltefen.creator.httplib.error.ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(),UploadImgLocalService2.this));
                    }
                });
    }


    /**
     * 上传失败广播
     */
    private void sendFailedBroadcast() {
        Intent intent = new Intent("com.hanzi.alfa.uploadfile.faileds");
        // No extras are attached, so receivers learn only that the chain stopped.
        broadcastManager.sendBroadcast(intent);
    }

    /**
     * 发送上传成功和文件列表的广播
     */
    private void sendSuccessBroadcast() {
        Intent intent = new Intent("com.hanzi.alfa.uploadfile.successs");
        // Each list holds one entry per path, in filePaths order.
        intent.putStringArrayListExtra("file_id_list", fileIds);
        intent.putStringArrayListExtra("file_url_list", fileUrls);
        try {
            broadcastManager.sendBroadcast(intent);
        } catch (Exception e) {
            throw e;
        }
    }

    public class UploadBinder extends Binder {
        /**
         * Returns right after the first init request is issued; the outcome arrives later as one
         * of the two broadcasts.
         */
        public void startUpload(List<String> filePaths, String upload_type) {
            UploadImgLocalService2.this.filePaths = filePaths;
            UploadImgLocalService2.this.uploadType = upload_type;
            broadcastManager = LocalBroadcastManager.getInstance(MyApplication.getInstance());
            fileIds = new ArrayList<>();
            fileUrls = new ArrayList<>();
            fileIndex = 0;
            uploadCurrentFile();
        }
    }
}
