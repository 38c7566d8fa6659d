/*
 * Shows and edits the signed-in user's profile. loadUserInfo fills the fields from one request and
 * caches nickname and sign; these are passed to the edit screens, and the profile is reloaded when
 * those screens return RESULT_OK. Sex and birthday are sent straight from dialogs, and their
 * labels change only after the server accepts them. A new avatar comes from the camera thumbnail
 * or an album pick, is saved to a file, and is uploaded through UploadCloudService, which is both
 * started and bound so its binder can receive the path. The outcome arrives as a local broadcast
 * that hides the loading dialog, reloads the profile on success and stops the service. Logout
 * clears the stored session and restarts at LoginActivity.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.config.AppConfig;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.MyInfos;
import com.daltefen.creator.httplib.bean.ResponseInfo;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.manager.AppManager;
import com.daltefen.creator.picsel.EduMyPictureSelectorActivity;
import com.daltefen.creator.service.UploadCloudService;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.AppUtils;
import com.daltefen.creator.util.ImageSaveUtils;
import com.daltefen.creator.util.SpHelper;
import com.daltefen.creator.util.UiUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 个人信息: avatar (camera or album, uploaded by UploadCloudService), nickname, signature, sex,
 * birthday, bound phone and e-mail, and log out.
 */
public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The request codes are distinct so onActivityResult can tell which screen returned. Nickname
     * and sign share one branch there.
     */
    private static final int REQUEST_NICKNAME = 101;
    private static final int REQUEST_SIGN = 102;
    private static final int REQUEST_CAMERA = 1027;
    private static final int REQUEST_ALBUM = 1029;

    private ImageView ivHead;
    private TextView tvNickname;
    private TextView tvSign;
    private TextView tvSex;
    private TextView tvBirthday;
    private TextView tvPhone;
    private TextView tvEmail;

    /**
     * These start empty rather than null, so the edit screens get an empty extra if opened before
     * the first load finishes.
     */
    private String nickname = "";
    private String sign = "";
    /**
     * Absolute path of the saved avatar file. uploadBitmap writes it before binding the service,
     * and UploadConnection reads it once the binding connects.
     */
    private String imagePath;
    /**
     * Non-null only from uploadBitmap until the upload result or onDestroy. Both of those null it
     * after unbinding, so the same connection is not unbound twice.
     */
    private UploadConnection uploadConnection;
    private BroadcastReceiver uploadReceiver;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_personal_info);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("个人信息");
        ivHead = (ImageView) findViewById(R.id.iv_head);
        tvNickname = (TextView) findViewById(R.id.tv_nickname);
        tvSign = (TextView) findViewById(R.id.tv_sign);
        tvSex = (TextView) findViewById(R.id.tv_sex);
        tvBirthday = (TextView) findViewById(R.id.tv_birthday);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvEmail = (TextView) findViewById(R.id.tv_email);
        int[] ids = {R.id.rlt_back, R.id.rlt_head, R.id.rlt_nickname, R.id.rlt_sign,
                R.id.rlt_sex, R.id.rlt_birthday, R.id.btn_logout};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
        // The receiver is registered here, before any upload can be started from a click, so a
        // result broadcast has a listener.
        registerUploadReceiver();
        loadUserInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.rlt_head:
                showPhotoDialog();
                break;
            case R.id.rlt_nickname:
                // The cached nickname is passed so the edit screen can prefill it. On RESULT_OK
                // the whole profile is reloaded; no value is read back from the result.
                startActivityForResult(new Intent(this, ChangeNickyNameActivity.class)
                        .putExtra("nicky_name", nickname), REQUEST_NICKNAME);
                break;
            case R.id.rlt_sign:
                startActivityForResult(new Intent(this, ChangePersonalSignActivity.class)
                        .putExtra("personal_sign", sign), REQUEST_SIGN);
                break;
            case R.id.rlt_sex:
                showSexDialog();
                break;
            case R.id.rlt_birthday:
                showBirthdayDialog();
                break;
            case R.id.btn_logout:
                // Logout runs only after the user confirms; the negative button just closes the
                // dialog.
                new AlertDialog.Builder(this)
                        .setMessage("确定退出登录？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                logout();
                            }
                        })
                        .show();
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void loadUserInfo() {
        showLoadingMessage("加载中", "请稍候...");
        ApiClient.getInstance(this).create(ApiService.class).getUserInfo()
                .compose(RxSchedulers.<MyInfos>applySchedulers())
                .subscribe(new Consumer<MyInfos>() {
                    @Override
                    public void accept(MyInfos myInfos) {
                        hideLoading();
                        MyInfos.DataBean user = myInfos.getData();
                        // Null fields become empty strings, so the cached values can be passed as
                        // extras and checked with TextUtils.
                        nickname = user.getUsername() == null ? "" : user.getUsername();
                        sign = user.getDesc() == null ? "" : user.getDesc();
                        // An empty nickname shows a placeholder on screen, while the cached field
                        // stays empty for the edit screen.
                        tvNickname.setText(TextUtils.isEmpty(nickname) ? "暂无昵称" : nickname);
                        tvSign.setText(sign);
                        tvPhone.setText(user.getPhone());
                        tvEmail.setText(user.getEmail());
                        // Glide's load is tied to this activity. A missing or failed image falls
                        // back to the app logo.
                        Glide.with(PersonalInfoActivity.this).load(user.getHeadimg())
                                .error(R.mipmap.zhi_logo_new).into(ivHead);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), PersonalInfoActivity.this));
                    }
                });
    }

    private void showSexDialog() {
        // The dialog position doubles as the index into this array. After success, sexes[which]
        // labels the value that was sent.
        final String[] sexes = {"男", "女"};
        new AlertDialog.Builder(this)
                .setItems(sexes, new DialogInterface.OnClickListener() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void onClick(DialogInterface dialog, final int which) {
                        // 1 male, 2 female
                        ApiClient.getInstance(PersonalInfoActivity.this).create(ApiService.class)
                                .updateUserSex(which + 1)
                                .compose(RxSchedulers.<ResponseInfo>applySchedulers())
                                .subscribe(new Consumer<ResponseInfo>() {
                                    @Override
                                    public void accept(ResponseInfo info) {
                                        if (info.isStatus()) {
                                            tvSex.setText(sexes[which]);
                                            showToast("修改成功");
                                        } else {
                                            showToast(info.getError_msg());
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) {
                                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), PersonalInfoActivity.this));
                                    }
                                });
                    }
                })
                .show();
    }

    private void showBirthdayDialog() {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, hence month + 1. The pattern pads the year to
                // four digits and the month and day to two, so month 0 and day 7 end in "-01-07".
                final String birthday = String.format(Locale.getDefault(), "%04d-%02d-%02d", year, month + 1, dayOfMonth);
                // The label changes only after the server accepts the date. A rejected or failed
                // request leaves the old text and shows a toast.
                ApiClient.getInstance(PersonalInfoActivity.this).create(ApiService.class)
                        .updateBirthday(birthday)
                        .compose(RxSchedulers.<ResponseInfo>applySchedulers())
                        .subscribe(new Consumer<ResponseInfo>() {
                            @Override
                            public void accept(ResponseInfo info) {
                                if (info.isStatus()) {
                                    tvBirthday.setText(birthday);
                                    showToast("修改成功");
                                } else {
                                    showToast(info.getError_msg());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), PersonalInfoActivity.this));
                            }
                        });
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @SuppressLint("CheckResult")
    private void logout() {
        ApiClient.getInstance(this).create(ApiService.class).logout()
                .compose(RxSchedulers.<ResponseInfo>applySchedulers())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo info) {
                        // A rejected logout keeps the session and stays on this screen.
                        if (!info.isStatus()) {
                            showToast(info.getError_msg());
                            return;
                        }
                        // Undo what LoginActivity stored.
                        SpHelper.putInt(PersonalInfoActivity.this, "isuser", 0);
                        SpHelper.putInt(PersonalInfoActivity.this, "levelId", -1);
                        SpHelper.putBoolean(PersonalInfoActivity.this, "isDistribution", false);
                        SpHelper.putBoolean(PersonalInfoActivity.this, "parent_user_id", false);
                        SpHelper.putInt(PersonalInfoActivity.this, "userId", 0);
                        SpHelper.putString(PersonalInfoActivity.this, "nickname", null);
                        // The in-memory copies in AppConfig are reset along with the stored
                        // values, so neither keeps the previous user.
                        AppConfig.userId = 0;
                        AppConfig.nickname = null;
                        AppConfig.parentUserId = 0;
                        // The activity stack is finished through AppManager before LoginActivity
                        // is started from this activity's context.
                        AppManager.getInstance().finishAllActivity();
                        startActivity(new Intent(PersonalInfoActivity.this, LoginActivity.class));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), PersonalInfoActivity.this));
                    }
                });
    }

    private void showPhotoDialog() {
        // The dialog is created before its view is wired, so both option handlers can dismiss it
        // before launching.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View dialogView = View.inflate(this, R.layout.dialog_personal_infos, null);
        ((TextView) dialogView.findViewById(R.id.tv_title)).setText("更换头像");
        dialogView.findViewById(R.id.llt_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // With no app handling ACTION_IMAGE_CAPTURE, startActivityForResult would throw
                // ActivityNotFoundException, so a toast is shown instead.
                if (!AppUtils.isIntentAvailable(PersonalInfoActivity.this, MediaStore.ACTION_IMAGE_CAPTURE)) {
                    showToast("调用系统拍照出错，请重试！");
                    return;
                }
                // No output URI is given, so the camera returns only a small thumbnail Bitmap
                // under the "data" extra, which onActivityResult reads.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
            }
        });
        dialogView.findViewById(R.id.llt_photo_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Avatar mode: the picture picked in the album is cropped, and the crop comes back.
                Intent intent = new Intent(PersonalInfoActivity.this, EduMyPictureSelectorActivity.class);
                intent.putExtra("editheaad", true);
                startActivityForResult(intent, REQUEST_ALBUM);
            }
        });
        dialog.setView(dialogView);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_NICKNAME:
            case REQUEST_SIGN:
                loadUserInfo();
                break;
            case REQUEST_CAMERA:
                if (data != null && data.getExtras() != null) {
                    // The thumbnail may still be absent from the extras. uploadBitmap turns a null
                    // bitmap into the failure toast.
                    uploadBitmap((Bitmap) data.getExtras().get("data"));
                }
                break;
            case REQUEST_ALBUM:
                // The selector returns a list of URIs under EXTRA_RETURN_RESULT. Only the first
                // one is uploaded, and a missing or empty list does nothing.
                ArrayList<Uri> picked = data == null ? null : data.<Uri>getParcelableArrayListExtra(Intent.EXTRA_RETURN_RESULT);
                if (picked != null && !picked.isEmpty()) {
                    try {
                        // decodeStream returns null for data it cannot decode, and uploadBitmap
                        // reports that. A URI that cannot be opened is caught here and shows the
                        // same message.
                        uploadBitmap(BitmapFactory.decodeStream(getContentResolver().openInputStream(picked.get(0))));
                    } catch (FileNotFoundException e) {
                        showToast("获取图片失败，请重试");
                    }
                }
                break;
        }
    }

    private void uploadBitmap(Bitmap bitmap) {
        // A null bitmap and a failed save both end in the same toast. This happens before the
        // loading dialog or the service start.
        File file = bitmap == null ? null : ImageSaveUtils.saveBitmap(bitmap);
        if (file == null) {
            showToast("获取图片失败，请重试");
            return;
        }
        imagePath = file.getAbsolutePath();
        showLoadingMessage("上传中", "请稍候...");
        Intent intent = new Intent(this, UploadCloudService.class);
        // Starting the service as well as binding it keeps it running independently of the
        // binding. stopUploadService stops it explicitly once a result broadcast arrives.
        startService(intent);
        uploadConnection = new UploadConnection();
        // Flag 0, without BIND_AUTO_CREATE, relies on the startService call above having created
        // the service. The upload itself begins only in onServiceConnected.
        bindService(intent, uploadConnection, 0);
    }

    private void registerUploadReceiver() {
        IntentFilter filter = new IntentFilter();
        // One receiver handles both actions. Any action other than the success one is treated as a
        // failure.
        filter.addAction("com.hanzi.alfa.uploadfile.success");
        filter.addAction("com.hanzi.alfa.uploadfile.failed");
        uploadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Every upload outcome closes the loading dialog shown by uploadBitmap and
                // releases the service.
                hideLoading();
                if ("com.hanzi.alfa.uploadfile.success".equals(intent.getAction())) {
                    showToast("头像上传成功");
                    loadUserInfo();
                } else {
                    showToast("上传图片失败");
                }
                stopUploadService();
            }
        };
        // The receiver is registered through LocalBroadcastManager, so only broadcasts sent that
        // way within the app reach it. onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(uploadReceiver, filter);
    }

    private void stopUploadService() {
        // Unbinding a connection that is no longer registered throws IllegalArgumentException. The
        // null check and reset keep repeated calls from doing that.
        if (uploadConnection != null) {
            unbindService(uploadConnection);
            uploadConnection = null;
        }
        stopService(new Intent(this, UploadCloudService.class));
    }

    /**
     * Hands the saved path to the service's binder once the binding completes. The upload result
     * returns only by broadcast.
     */
    private class UploadConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            List<String> paths = new ArrayList<>();
            // The binder takes a list; an avatar upload is a single path sent with the "headpic"
            // tag.
            paths.add(imagePath);
            ((UploadCloudService.UploadBinder) service).startUpload(paths, "headpic");
        }

        /**
         * Nothing is cleared on an unexpected disconnect. uploadConnection is still released by
         * stopUploadService or onDestroy.
         */
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver and the binding are released before super.onDestroy, so neither holds this
        // activity afterwards.
        if (uploadReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(uploadReceiver);
        }
        if (uploadConnection != null) {
            unbindService(uploadConnection);
            uploadConnection = null;
        }
        super.onDestroy();
    }

    /**
     * Toasts use AppConstants.context rather than this activity.
     */
    public void showToast(String msg) {
        UiUtils.showToast(AppConstants.context, msg);
    }

    /**
     * Left empty; this screen reloads through onActivityResult and the upload receiver.
     */
    @Override
    public void refresh() {

    }
}
