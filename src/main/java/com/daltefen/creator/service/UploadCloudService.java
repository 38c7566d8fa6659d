/*
 * Bound service that uploads a list of files one after another in parts and reports the outcome by
 * local broadcast. The binder's startUpload starts a chain. uploadCurrentFile registers the file
 * and gets a part list, and uploadParts sends one part per request, each success starting the
 * next. completeCurrentFile closes the file and moves on, and finishAll runs after the last file.
 * All progress lives in instance fields shared by these callbacks, so only one batch should run at
 * a time. Any failed request ends the chain with the failure broadcast and a toast.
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
import com.daltefen.creator.httplib.bean.ResponseInfo;
import com.daltefen.creator.httplib.bean.ResponseInfo2;
import com.daltefen.creator.httplib.error.ErrorHandler;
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

public class UploadCloudService extends Service implements Refreshable{


    private List<String> filePaths;
    private int currentIndex;
    private String uploadType;
    private UploadHeadUrlInfo.DataBean uploadData;
    private Object lock;
    private int sentCount;
    private List<UploadHeadUrlInfo.ListBean> partList;
    private int partIndex;
    private List<Integer> completedParts;
    private LocalBroadcastManager localBroadcastManager;

    private ArrayList<String> fileIds;
    private ArrayList<String> fileUrls;

    ExecutorService executor = Executors.newFixedThreadPool(3);

    public UploadCloudService() {
    }

    public class UploadBinder extends Binder {
        /**
         * paths must hold at least one entry, since the first file is read as soon as the chain
         * starts; the id and url lists are replaced for each batch.
         */
        public void startUpload(List<String> paths, String _type) {
            filePaths = paths;
            uploadType = _type;
            localBroadcastManager = LocalBroadcastManager.getInstance(MyApplication.getInstance());
            fileIds = new ArrayList<>();
            fileUrls = new ArrayList<>();
            currentIndex = 0;
            uploadCurrentFile();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new UploadBinder();
    }

    public void showToast(String text) {
        UiUtils.showToast(AppConstants.context, text);
    }

    /**
     * 上传文件
     */
    private void uploadCurrentFile() {
        // Per-file state is reset here because parts are counted from zero again for every file.
        uploadData = null;
        sentCount = 0;
        partIndex = 0;
        lock = new Object();
        completedParts = new ArrayList<>();
        partList = new ArrayList<>();
        File file = new File(filePaths.get(currentIndex));
        UploadInfoBean uploadBean = new UploadInfoBean();
        final String finalNum = String.valueOf(FileUtils.getFileSize(file));
        uploadBean.file_type = FileUtils.getMimeType(file);
        // File.getName holds no separator, so lastIndexOf gives -1 and the substring keeps the
        // whole name.
        int index = file.getName().lastIndexOf("/");
        uploadBean.filename = file.getName().substring(index + 1, file.getName().length());
        // 1048576 = 1024 * 1024, so the server is told to expect parts of 1 MiB.
        uploadBean.part_size = "1048576";
        uploadBean.total_size = finalNum;
        uploadBean.upload_setting = "local";
        uploadBean.upload_type = uploadType;

        ApiClient.getInstance(getApplicationContext()).create(ApiService.class)
                .initUpload(uploadBean.file_type, uploadBean.filename, uploadBean.part_size,
                        uploadBean.total_size, uploadBean.upload_setting, uploadBean.upload_type)
                .compose(RxSchedulers.<UploadHeadUrlInfo>applySchedulers())
                .subscribe(new Consumer<UploadHeadUrlInfo>() {
                    @Override
                    public void accept(UploadHeadUrlInfo info) {

                        UploadHeadUrlInfo.DataBean data = info.getData();
                        // The size string is parsed back with Integer.valueOf, so it must fit an
                        // int; the stored path lets uploadParts reopen the same file.
                        data.setFile_size(Integer.valueOf(finalNum));
                        data.setFilePath(filePaths.get(currentIndex));
                        // Values of the first part entry are copied into shared AppConfig fields,
                        // so info.getList() must not be empty here.
                        AppConfig.unreadCount = info.getList().get(0).getUpload_id();
                        AppConfig.levelId = info.getList().get(0).getPart_now();
                        uploadData = data;
                        partList = info.getList();
                        // The part list from this response supplies the form fields of every part
                        // request for this file.
                        uploadParts(uploadData);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtils.error("123");
                        broadcastFailure();
                        showToast(ErrorHandler.INSTANCE.toMessage(
                                throwable, MyApplication.getInstance(), UploadCloudService.this));
                    }
                });
    }


    /**
     * 分片上传
     */
    private void uploadParts(final UploadHeadUrlInfo.DataBean uploadData) {
        File file = new File(uploadData.getFilePath());

        String filePath = uploadData.getFilePath();
        // The text after the last '/' becomes the multipart filename and the file_name field, and
        // is also stored in AppConfig.accessToken.
        int index = filePath.lastIndexOf("/");
        String fileName = filePath.substring(index + 1, filePath.length());
        AppConfig.accessToken = fileName;


        // Each part body carries this part's slice of the file with an image/jpeg type. The part
        // is also named by partIndex in the form fields.
        MultipartBody.Part body;
        try {
            body = MultipartBody.Part.createFormData("file", fileName, RequestBody.create(MediaType.parse("image/jpeg"), FileUtils.readPart(file, partIndex)));
        } catch (IOException e) {
            broadcastFailure();
            return;
        }
        // Values for part partIndex come from entry partIndex of partList, so the list needs an
        // entry for every part below getPart_num.
        RequestBody uploadId = FormBody.create(MediaType.parse("multipart/form-data"), String.valueOf(partList.get(partIndex).getUpload_id()));
        RequestBody partNow = FormBody.create(MediaType.parse("multipart/form-data"), String.valueOf(partList.get(partIndex).getPart_now()));
        RequestBody file_name = FormBody.create(MediaType.parse("multipart/form-data"), fileName);


        ApiClient.getInstance(UploadCloudService.this).create(ApiService.class)
                .uploadFilePart(uploadId, partNow, file_name, body)
                .compose(RxSchedulers.<ResponseInfo2>applySchedulers())
                .subscribe(new Consumer<ResponseInfo2>() {
                    @Override
                    public void accept(ResponseInfo2 responseInfo) {
                        // Parts go strictly in order: the next request is sent only from this
                        // success callback, so at most one part is in flight.
                        partIndex++;
                        completedParts.add(partIndex);
                        // partIndex now counts finished parts. With getPart_num 3, parts 0, 1 and
                        // 2 are sent, and the third success makes it 3, which completes the file.
                        if (partIndex == uploadData.getPart_num()) {
                            completeCurrentFile();
                        } else {
                            uploadParts(uploadData);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // There is no retry; the chain for this batch ends here after the failure
                        // broadcast.
                        completedParts.clear();
                        LogUtils.error("1234");
                        broadcastFailure();
                        showToast(ErrorHandler.INSTANCE.toMessage(
                                throwable, MyApplication.getInstance(), UploadCloudService.this));

                    }
                });
    }

    /**
     * 完成当前上传
     */
    private void completeCurrentFile() {
        // Closes the file on the server using the upload id from its init response.
        ApiClient.getInstance(getApplicationContext()).create(ApiService.class)
                .putToUrl("/api/upload/localcomplete/" + uploadData.getUpload_id())
                .compose(RxSchedulers.<CloudCompleteBean>applySchedulers())
                .subscribe(new Consumer<CloudCompleteBean>() {
                    @Override
                    public void accept(CloudCompleteBean cloudCompleteBean) {
                        // Ids and urls are appended in file order, so index i of both lists
                        // belongs to filePaths entry i.
                        fileIds.add(cloudCompleteBean.getData().getUpload_id());
                        fileUrls.add(cloudCompleteBean.getData().getUrl());
                        // Advancing before the check picks the next file or, after the last one,
                        // the final step.
                        currentIndex++;
                        if (currentIndex < filePaths.size()) {
                            uploadCurrentFile();
                        } else {
                            finishAll();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtils.error("1235");
                        broadcastFailure();
                        showToast(ErrorHandler.INSTANCE.toMessage(
                                throwable, MyApplication.getInstance(), UploadCloudService.this));
                    }
                });
    }

    public void finishAll() {
        // By now uploadData holds the last file's data, so only that file's upload id is sent.
        ApiClient.getInstance(getApplicationContext()).create(ApiService.class)
                .updateUserHeadimg(uploadData.getUpload_id(), 0)
                .compose(RxSchedulers.<ResponseInfo>applySchedulers())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) {
                        broadcastSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtils.error("1236");
                        broadcastFailure();
                        showToast(ErrorHandler.INSTANCE.toMessage(
                                throwable, MyApplication.getInstance(), UploadCloudService.this));
                    }
                });
    }

    /**
     * localBroadcastManager is set in startUpload, which begins every chain that can reach this.
     */
    private void broadcastFailure() {
        Intent intent = new Intent("com.hanzi.alfa.uploadfile.failed");
        localBroadcastManager.sendBroadcast(intent);
    }

    private void broadcastSuccess() {
        Intent intent = new Intent("com.hanzi.alfa.uploadfile.success");
        // Receivers read the collected ids and urls under these two extra keys.
        intent.putStringArrayListExtra("file_id_list", fileIds);
        intent.putStringArrayListExtra("file_url_list", fileUrls);
        try {
            localBroadcastManager.sendBroadcast(intent);
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public void refresh() {

    }

}
