/*
 * Uploads a list of local files to the server one after another, in parts, then broadcasts the
 * resulting ids and URLs. A bound client calls UploadBinder.startUpload, which resets the results
 * and calls uploadCurrentFile. That method asks the server to open an upload and passes the reply
 * to uploadChunk, which sends one part per request and calls itself from each success callback
 * until part_num parts are done. completeUpload then closes the file, records its id and URL, and
 * either starts the next path or sends the success broadcast. Any failure sends the failure
 * broadcast and ends the chain.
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
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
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
public class UploadImgLocalService extends Service implements Refreshable {
    ExecutorService executor = Executors.newFixedThreadPool(3);

    /**
     * Set by startUpload; fileIndex selects the path being uploaded.
     */
    private List<String> filePaths;
    /**
     * Per-part entries from the init reply; the entry at partIndex supplies the upload id and part
     * number for that request, so it needs an entry for every index below part_num.
     */
    private List<UploadHeadUrlInfo.ListBean> uploadParts;
    private UploadHeadUrlInfo.DataBean uploadData;

    /**
     * Filled in file order by completeUpload, one id and one URL per finished file, and sent
     * together in the success broadcast.
     */
    private ArrayList<String> fileIds;
    private ArrayList<String> fileUrls;
    private int fileIndex;
    /**
     * Zero-based index of the next part to send; reset per file and raised after each part
     * succeeds.
     */
    private int partIndex;

    private String uploadType;
    private List<Integer> uploadedParts;
    private int uploadCount;
    private Object lock;
    /**
     * Set only in startUpload, and both broadcast helpers use it, so no upload step may run before
     * startUpload.
     */
    private LocalBroadcastManager broadcastManager;

    @Override
    public IBinder onBind(Intent intent) {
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
        // Resets per-file state so parts from the previous file are not reused; fileIds, fileUrls
        // and fileIndex carry across files.
        uploadData = null;
        uploadCount = 0;
        partIndex = 0;
        lock = new Object();
        uploadedParts = new ArrayList<>();
        uploadParts = new ArrayList<>();
        // With an empty path list this throws IndexOutOfBoundsException, because fileIndex is 0.
        File fileOperation = new File(filePaths.get(fileIndex));
        UploadInfoBean uploadInfoBean = new UploadInfoBean();
        String fileSize = String.valueOf(FileUtils.getFileSize(fileOperation));
        uploadInfoBean.file_type = FileUtils.getMimeType(fileOperation);
        // getName holds no separator, so lastIndexOf returns -1 and the whole name is kept:
        // "a.jpg" gives "a.jpg".
        int lastIndex = fileOperation.getName().lastIndexOf("/");
        uploadInfoBean.filename = fileOperation.getName().substring(lastIndex + 1, fileOperation.getName().length());
        // 1048576 is 1024 × 1024 bytes, the part size announced in the init request.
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
                        // A size outside int range makes Integer.valueOf throw
                        // NumberFormatException.
                        bean.setFile_size(Integer.valueOf(fileSize));
                        bean.setFilePath(filePaths.get(fileIndex));
                        // Copies the first part's upload id and part number into static AppConfig
                        // fields, where other code can read them.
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
                        showMessage(com.daltefen.creator.httplib.error.ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(),UploadImgLocalService.this));
                    }
                });
    }

    /**
     * 分片上传一个文件
     */
    private void uploadChunk(final UploadHeadUrlInfo.DataBean bean) {

        final File fileOperation = new File(bean.getFilePath());
        // Works on the full path: "/sdcard/p/b.png" has its last slash at index 9, so the name is
        // "b.png".
        int lastIndex = bean.getFilePath().lastIndexOf("/");
        final String mFileName = bean.getFilePath().substring(lastIndex + 1, bean.getFilePath().length());
        AppConfig.accessToken = mFileName;
        // Every request attaches only the slice of the file for this part, labelled image/jpeg
        // whatever its real type; the part number field says which part is meant.
        final byte[] partData;
        // A read failure sends the failure broadcast and returns before any request, which ends
        // the chain.
        try {
            partData = FileUtils.readPart(fileOperation, partIndex);
        } catch (IOException e) {
            sendFailedBroadcast();
            return;
        }
        MultipartBody.Part body1 = MultipartBody.Part.createFormData("file", mFileName,
                RequestBody.create(MediaType.parse("image/jpeg"), partData));

        RequestBody upload_id = FormBody.create(MediaType.parse("multipart/form-data"), String.valueOf(uploadParts.get(partIndex).getUpload_id()));
        RequestBody parts = FormBody.create(MediaType.parse("multipart/form-data"), String.valueOf(uploadParts.get(partIndex).getPart_now()));
        RequestBody filename = FormBody.create(MediaType.parse("multipart/form-data"), mFileName);
        ApiClient.getInstance(this).create(ApiService.class)
                .uploadFilePart(upload_id, parts, filename, body1)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<ResponseInfo2>() {
                    @Override
                    public void accept(ResponseInfo2 info) {
                        // Incrementing before the check means that with part_num 3, parts 0, 1 and
                        // 2 are sent, and after the third success partIndex is 3, so
                        // completeUpload runs.
                        partIndex++;
                        // The values stored are therefore counts of finished parts: 1, 2, 3.
                        uploadedParts.add(partIndex);
                        if (partIndex == bean.getPart_num()) {
                            completeUpload();
                        } else {
                            // Issuing the next part only from this callback keeps parts strictly
                            // sequential, so the index fields need no locking.
                            uploadChunk(bean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Parts are not retried, and later files are not attempted.
                        uploadedParts.clear();
                        LogUtils.error("1234");
                        sendFailedBroadcast();
                        showMessage(com.daltefen.creator.httplib.error.ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(),UploadImgLocalService.this));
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
                        // Starting the next file only after completion keeps fileIds and fileUrls
                        // aligned with filePaths.
                        fileIndex++;
                        if (fileIndex < filePaths.size()) {
                            uploadCurrentFile();
                        } else {
                            // Fires once: with two paths, fileIndex goes 0, 1, 2, and the
                            // broadcast is sent when it reaches 2.
                            sendSuccessBroadcast();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtils.error("1235");
                        sendFailedBroadcast();
                        showMessage(com.daltefen.creator.httplib.error.ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(),UploadImgLocalService.this));
                    }
                });
    }


    /**
     * 上传失败广播
     */
    private void sendFailedBroadcast() {
        // The intent carries no extras, and results already gathered in fileIds are not sent.
        Intent intent = new Intent("com.hanzi.alfa.uploadfile.faileds");
        broadcastManager.sendBroadcast(intent);
    }

    /**
     * 发送上传成功和文件列表的广播
     */
    private void sendSuccessBroadcast() {
        Intent intent = new Intent("com.hanzi.alfa.uploadfile.successs");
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
         * Results reach the caller only as local broadcasts; this call returns as soon as the init
         * request is issued.
         */
        public void startUpload(List<String> filePaths, String upload_type) {
            UploadImgLocalService.this.filePaths = filePaths;
            UploadImgLocalService.this.uploadType = upload_type;
            broadcastManager = LocalBroadcastManager.getInstance(MyApplication.getInstance());
            fileIds = new ArrayList<>();
            fileUrls = new ArrayList<>();
            fileIndex = 0;
            uploadCurrentFile();
        }
    }
}
