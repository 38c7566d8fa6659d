/*
 * Shows one contract's details. initData reads the contract id from the launching intent, picks
 * the external storage root, and calls setTransparentStatusBar. That method fetches the detail
 * record, fills the text views, and starts a background thread that downloads the contract file to
 * storage. The thread always ends by posting message 0 to the handler, which loads the saved file
 * into the PDF view if it exists. Clicks route through onViewClicked: back closes the screen,
 * check-detail opens CheckContractDetailActivity with the downloaded file and title, and
 * send-email asks the server to email the contract; pdfFile and contractTitle are shared between
 * the network callback, the download thread and that click handler.
 */
package com.daltefen.creator;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.config.AppConfig;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.HttpClient;
import com.daltefen.creator.httplib.bean.GetContractDetailInfo;
import com.daltefen.creator.httplib.bean.ResponseInfo;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.LogUtils;
import com.daltefen.creator.util.UiUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

public class ContractDetailActivity extends BaseActivity {

    @InjectView(R.id.rlt_back)
    RelativeLayout mRltBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tv_name)
    TextView mTvName;
    @InjectView(R.id.tv_time)
    TextView mTvTime;
    @InjectView(R.id.tv_status)
    TextView mTvStatus;
    @InjectView(R.id.llt_detail)
    LinearLayout mLltDetail;
    @InjectView(R.id.view)
    View mView;
    @InjectView(R.id.tv_check_detail)
    TextView mTvCheckDetail;
    @InjectView(R.id.tv_send_email)
    TextView mTvSendEmail;
    @InjectView(R.id.tv_contract_title)
    TextView mTvContractTitle;
    @InjectView(R.id.pdfview)
    PDFView mPdfview;
    /**
     * contractId is -1 when the intent carries no "id" extra, and that value is still sent in the
     * detail request.
     */
    private int contractId;
    private String storagePath;
    /**
     * fileName starts as "a.pdf", but the detail callback replaces it with the last path segment
     * of viewUrl before any download starts.
     */
    private String fileName = "a.pdf";
    private String viewUrl;
    /**
     * pdfFile is null until the download thread assigns it, so code on the main thread can see
     * null here.
     */
    private File pdfFile;
    private String fileExtension;
    private String contractTitle;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so the PDF view is touched there and not from the download thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The existence check covers a failed or skipped download, because the thread
                    // posts message 0 even after an exception or a non-200 response.
                    if (pdfFile != null && pdfFile.exists()) {
                        // Opens on page 0 with vertical swiping and double-tap zoom enabled.
                        mPdfview.fromFile(pdfFile).defaultPage(0).enableSwipe(true).swipeHorizontal(false)
                                .enableDoubletap(true).load();
                    }
                    break;
            }
        }
    };

    @Override
    public void refresh() {

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_contract_detail);
    }

    @Override
    protected void initData(Bundle arg0) {
        mTvTitle.setText("合同详情");
        contractId = getIntent().getIntExtra("id",-1);
        // Only mounted external storage sets storagePath; otherwise it stays null and is still
        // used as the parent path of the download.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        setTransparentStatusBar();
    }

    /**
     * Loads the detail for contractId. showLoading is paired with hideLoading in both the success
     * and the error consumer, so the indicator clears either way.
     */
    private void setTransparentStatusBar() {
        showLoading();
        HttpClient.getInstance(this)
                .create(ApiService.class)
                .getContractDetail(contractId+"")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<GetContractDetailInfo>() {
                    @Override
                    public void accept(GetContractDetailInfo getContractDetailInfo) {
                        hideLoading();
                        // A false status means the server refused the request, and its error_msg
                        // is toasted instead of filling the screen.
                        if (getContractDetailInfo.isStatus()) {
                            contractTitle = getContractDetailInfo.getData().getTitle();
                            mTvContractTitle.setText(contractTitle);
                            mTvName.setText(getContractDetailInfo.getData().getName().toString());
                            mTvTime.setText(getContractDetailInfo.getData().getTime());
                            // Status "1" shows 签署中 (signing), "2" shows 已签署 (signed) and enables
                            // the send-email button, and "3" shows 已拒绝 (rejected) and disables it.
                            // Any other code leaves the label and the button as the layout set
                            // them.
                            if (TextUtils.equals(getContractDetailInfo.getData().getStatus(), "1")) {
                                mTvStatus.setText("签署中");
                            } else if (TextUtils.equals(getContractDetailInfo.getData().getStatus(), "2")) {
                                mTvStatus.setText("已签署");
                                mTvSendEmail.setBackgroundColor(Color.parseColor("#e9712e"));
                                mTvSendEmail.setTextColor(Color.WHITE);
                                mTvSendEmail.setClickable(true);
                                mTvSendEmail.setEnabled(true);
                            } else if (TextUtils.equals(getContractDetailInfo.getData().getStatus(), "3")) {
                                mTvStatus.setText("已拒绝");
                                mTvSendEmail.setBackgroundColor(Color.parseColor("#e7e7e7"));
                                mTvSendEmail.setTextColor(Color.parseColor("#999999"));
                                mTvSendEmail.setClickable(false);
                                mTvSendEmail.setEnabled(false);
                            }
                            viewUrl = getContractDetailInfo.getData().getView_url();
                            // Example: a viewUrl ending in "/files/c.pdf" gives fileName "/c.pdf",
                            // since lastIndexOf keeps the slash. fileExtension is then ".pdf",
                            // taken from the first dot onward. new File(storagePath + "/",
                            // "/c.pdf") resolves to c.pdf directly under storagePath.
                            fileName = viewUrl.substring(viewUrl.lastIndexOf("/"));
                            fileExtension = fileName.substring(fileName.indexOf("."));
                            // The download runs off the main thread because HttpURLConnection
                            // blocks, and Android refuses network I/O on the main thread.
                            new Thread(new Runnable() {//另启线程下载
                                @Override
                                public void run() {
                                    try {
                                        URL url = new URL(viewUrl);
                                        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                                        conn.setRequestMethod("GET");
                                        conn.setRequestProperty("Charset", "UTF-8");
                                        conn.setDoInput(true);
                                        // Only the connect phase is bounded, at 3000 ms.
                                        conn.setConnectTimeout(3000);
                                        conn.connect();
                                        // Any status other than 200 skips writing, leaving pdfFile
                                        // as it was, and control still reaches finally.
                                        if (HttpURLConnection.HTTP_OK == conn.getResponseCode()) {
                                            byte[] data = new byte[1024];
                                            InputStream inStream = conn.getInputStream();
                                            pdfFile = new File(storagePath + "/", fileName);
                                            // An existing file at this path is replaced, since
                                            // FileOutputStream truncates it on opening.
                                            if (!pdfFile.exists()) {
                                                pdfFile.createNewFile();
                                            }
                                            FileOutputStream downPdfFileStream = new FileOutputStream(pdfFile);
                                            int count = 0;
                                            // Copies in 1024-byte chunks until read returns -1 at
                                            // end of stream.
                                            while ((count = inStream.read(data)) > 0) {
                                                downPdfFileStream.write(data, 0, count);
                                            }
                                            downPdfFileStream.flush();
                                            //把pdf文件存到手机内存
                                            downPdfFileStream.close();
                                        }
                                    } catch (MalformedURLException e) {
                                        e.printStackTrace();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    } finally {
                                        // finally posts message 0 whether the download succeeded,
                                        // failed or was skipped, so the handler alone decides
                                        // whether a file is shown.
                                        if (pdfFile != null) {
                                            LogUtils.errorTagged("mPdfview", pdfFile.getName());
                                        }
                                        handler.sendEmptyMessage(0);
                                    }
                                }
                            }).start();//启动线程下载
                        } else {
                            UiUtils.showToast(ContractDetailActivity.this, getContractDetailInfo.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        // The message built from the throwable goes to showMessage, whose body
                        // here is empty, so a failed detail call only clears the loading
                        // indicator.
                        showMessage(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), ContractDetailActivity.this));
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the @OnClick handler through the view injector once
        // super.onCreate has run.
        ButterKnife.inject(this);
    }

    public void showMessage(String message) {
    }

    @OnClick({R.id.rlt_back, R.id.tv_check_detail, R.id.tv_send_email})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.tv_check_detail:
                // pdfFile is null while the download is pending or if it never assigned the file.
                // The extra is passed as a Serializable File either way, alongside contractTitle,
                // which is null until the detail call succeeds.
                startActivity(new Intent(ContractDetailActivity.this, CheckContractDetailActivity.class)
                        .putExtra("outfile", pdfFile)
                        .putExtra("title", contractTitle)
                );
                break;
            case R.id.tv_send_email:
                sendEmail();
                break;
        }
    }

    /***
     * 发送合同
     */
    private void sendEmail() {
        // Sends contractId together with AppConfig.userId. Success toasts 发送成功 (sent
        // successfully); a false status toasts the server's error_msg, and a thrown error only
        // clears the loading indicator through the empty showMessage.
        showLoading();
        HttpClient.getInstance(this)
                .create(ApiService.class)
                .sendContractEmail(contractId,AppConfig.userId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) {
                        hideLoading();
                        if (responseInfo.isStatus()) {
                            // 发送成功
                            UiUtils.showToast(ContractDetailActivity.this, "发送成功");
                        } else {
                            UiUtils.showToast(ContractDetailActivity.this, responseInfo.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        showMessage(ErrorHandler.INSTANCE.toMessage(throwable,
                                MyApplication.getInstance(),
                                ContractDetailActivity.this));
                    }
                });
    }

    @Override
    protected void onDestroy() {
        Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                if (pdfFile.exists()) {
                    pdfFile.delete();
                    Log.e("删除文件", pdfFile.exists() + "");
                }
            }
        };
        timer.schedule(timerTask, 6 * 1000);
        timer.cancel();
        super.onDestroy();
    }
}
