/*
 * Shows the distribution-center screen, which either asks for an invite code or shows the user's
 * agent-application status. initData reads "parent_id": 0 shows the code-entry layout, and any
 * other value runs a login check (setTransparentStatusBar), which calls loadInviteStatus to show
 * one of four status layouts. The apply buttons open ApplyAgentActivity with request code 201. A
 * successful return sets applyResult and repeats the check, and the screen closes once the status
 * has loaded. The status callbacks and onActivityResult share the injected layouts and
 * applyResult.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.InviteStatuesInfo;
import com.daltefen.creator.httplib.bean.IsLoginInfo;
import com.daltefen.creator.httplib.bean.ResponseInfo2;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.SpHelper;
import com.daltefen.creator.util.UiUtils;

import io.reactivex.functions.Consumer;

/**
 * 分销中心
 */

public class DistributionCenterActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView mTitleTv;

    @InjectView(R.id.edit_invite_code)
    EditText editTextCode;
    @InjectView(R.id.layout_second_code)
    LinearLayout layoutScondCode;  //有邀请码  还未申请代理商
    @InjectView(R.id.layout_invite_code)
    RelativeLayout layoutInitCode;  //既无邀请码
    @InjectView(R.id.layout_invite_daili)
    LinearLayout layoutInviteDaili; //固定邀请人申请代理商
    @InjectView(R.id.layout_invite_wait)
    LinearLayout layoutInviteWait;  //等待邀请人审核
    @InjectView(R.id.tv_username)
    TextView    userNameTv;
    @InjectView(R.id.layout_invite_refused)
    LinearLayout layoutRefused;    //该用户的审核被拒绝

    /**
     * Starts at 0 and is set to 201 only in onActivityResult. loadInviteStatus checks it to close
     * the screen after the refreshed status is stored.
     */
    private int applyResult;  //从申请代理商页面成功返回后为201,加载状态后关闭页面
    /**
     * Only the value 0 selects the invite-code layout. A missing extra gives -1, which takes the
     * status path.
     */
    private int parentId;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_distribution_center);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Defaults to -1, so opening this screen without the extra behaves like a user who already
        // has an inviter.
        parentId = getIntent().getIntExtra("parent_id",-1);

        // The test is for exactly 0. For example, parent_id 5 or the default -1 both hide the code
        // entry and load the status.
        if (parentId==0){
            layoutScondCode.setVisibility(View.GONE);
            layoutInitCode.setVisibility(View.VISIBLE);
            mTitleTv.setText("填写邀请码");
        }else {
            layoutInitCode.setVisibility(View.GONE);
            mTitleTv.setText("分销中心");
            // Despite its name, this starts the login check that leads to the status request.
            setTransparentStatusBar();
        }
    }

    /**
     * These ids must match the seven wired in the ViewInjector. A case here without a listener
     * there never fires.
     */
    @OnClick({R.id.tv_to_apply, R.id.rlt_back, R.id.edit_invite_code_delete,
            R.id.tv_invite_code,R.id.tv_to_apply_daili,R.id.tv_to_apply_wait,R.id.tv_to_apply_refused})
    public void onClick(View view) {
        switch (view.getId()) {  //可申请代理商  的申请按钮
            // Request code 201 must equal the value tested in onActivityResult, or a successful
            // application will not refresh the status.
            case R.id.tv_to_apply:
                Intent intent = new Intent(getApplication(), ApplyAgentActivity.class);
                startActivityForResult(intent, 201);
                break;

            case R.id.rlt_back:
                finish();
                break;

            // Clears the typed code and restores the hint in place, without leaving the screen.
            case R.id.edit_invite_code_delete: //删除editText
                editTextCode.setText("");
                editTextCode.setHint("请输入邀请码");
                break;

            case R.id.tv_invite_code:
                submitInviteCode();
                break;

            case R.id.tv_to_apply_daili: //邀请人固定的  申请代理商
                Intent intent2 = new Intent(getApplication(), ApplyAgentActivity.class);
                startActivityForResult(intent2, 201);
                break;
            // The waiting state has no further action, so its button only closes the screen.
            case R.id.tv_to_apply_wait: //等待邀请人审核
                finish();
                break;

            case R.id.tv_to_apply_refused: //审核被拒绝 ,重新申请代理商
                Intent intent3 = new Intent(getApplication(), ApplyAgentActivity.class);
                startActivityForResult(intent3, 201);
                break;
        }
    }


    //检查登录状态,已是用户时加载审核状态
    @SuppressLint("CheckResult")
    public void setTransparentStatusBar() {
        ApiClient.getInstance(this).create(ApiService.class)
                .checkLogin()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<IsLoginInfo>() {
                    @Override
                    public void accept(IsLoginInfo responseInfo) {

                        // The status is requested only when the response status is true and
                        // is_user is nonzero. Otherwise nothing changes and the layouts stay as
                        // initData left them.
                        if (responseInfo.isStatus() && responseInfo.getData().getIs_user() != 0) {
                            loadInviteStatus();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On a request failure, the cached "isuser" flag is reset to 0,
                        // MainActivity is started, and the mapped error text is shown.
                        SpHelper.putInt(DistributionCenterActivity.this, "isuser", 0);
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), DistributionCenterActivity.this));
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void loadInviteStatus() {
        // The loading dialog is shown before the request, and both the success and error callbacks
        // hide it.
        showLoadingMessage("加载中", "请稍候");
        ApiClient.getInstance(this).create(ApiService.class).getApplyStatus()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<InviteStatuesInfo>() {
                    @Override
                    public void accept(InviteStatuesInfo inviteStatuesInfo) {
                        hideLoading();
                        if (inviteStatuesInfo.isStatus()) {
                            // is_passed is stored under "ispreess" before the branching, so the
                            // stored value always matches the layout chosen below.
                            SpHelper.putInt(DistributionCenterActivity.this,"ispreess",inviteStatuesInfo.getData().getIs_passed());

                            // Maps is_passed to exactly one visible layout: -1 shows
                            // layoutInviteDaili, 2 shows the waiting layout, 0 shows the refused
                            // layout, and any other value, such as 1, shows layoutScondCode. Each
                            // branch sets all four layouts, so no earlier state survives a reload.
                            if (inviteStatuesInfo.getData().getIs_passed() == -1) {
                                layoutInviteDaili.setVisibility(View.VISIBLE);
                                layoutScondCode.setVisibility(View.GONE);
                                layoutInviteWait.setVisibility(View.GONE);
                                layoutRefused.setVisibility(View.GONE);

                            } else if (inviteStatuesInfo.getData().getIs_passed() == 2) { //未审核
                                layoutInviteWait.setVisibility(View.VISIBLE);
                                // The username is HTML-escaped before it is placed inside the font
                                // tag, so a name containing "<" shows as text rather than markup.
                                // A null username is shown as "null".
                                String waitReivewStr = "快联系你的推荐人<font color='#e9712e'>" + TextUtils.htmlEncode(String.valueOf(inviteStatuesInfo.getData().getUsername())) + "</font>, 把你的审核通过吧。";
                                userNameTv.setText(Html.fromHtml(waitReivewStr));
                                layoutInviteDaili.setVisibility(View.GONE);
                                layoutScondCode.setVisibility(View.GONE);
                                layoutRefused.setVisibility(View.GONE);

                            } else if (inviteStatuesInfo.getData().getIs_passed() == 0) {  //被拒绝
                                layoutScondCode.setVisibility(View.GONE);
                                layoutInviteDaili.setVisibility(View.GONE);
                                layoutInviteWait.setVisibility(View.GONE);
                                layoutRefused.setVisibility(View.VISIBLE);

                            } else {     //正常 既填了邀请码
                                layoutScondCode.setVisibility(View.VISIBLE);
                                layoutInviteDaili.setVisibility(View.GONE);
                                layoutInviteWait.setVisibility(View.GONE);
                                layoutRefused.setVisibility(View.GONE);
                            }
                            // Runs only inside the status-true branch. After a successful
                            // application, the new status is saved and the screen closes; if
                            // status is false, it stays open.
                            if (applyResult == 201) {
                                finish();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), DistributionCenterActivity.this));
                    }
                });
    }

    //2.填写邀请码提交
    @SuppressLint("CheckResult")
    public void submitInviteCode() {

        // The code is trimmed, so input made only of spaces counts as empty and is rejected before
        // any request.
        String inviteCode = editTextCode.getText().toString().trim();

        if (TextUtils.isEmpty(inviteCode)) {
            showToast("邀请码不能为空");
            return;
        }
        showLoadingMessage("提交中...", "请稍等...");

        ApiClient.getInstance(getApplicationContext()).create(ApiService.class).submitInvitation(inviteCode)
                .compose(RxSchedulers.applySchedulers()).subscribe(new Consumer<ResponseInfo2>() {
            @Override
            public void accept(ResponseInfo2 responseInfo) {
                hideLoading();
                // A true status shows a toast and closes the screen. A false status only hides the
                // loading dialog, with no message.
                if (responseInfo.isStatus()) {
                    showToast("提交邀请码成功");
                    finish();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                hideLoading();
                showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), DistributionCenterActivity.this));
            }
        });
    }


    //3 申请代理商成功返回后,重新检查并加载审核状态
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both a matching request code and RESULT_OK are required. A cancelled apply screen leaves
        // the state unchanged.
        if (resultCode == RESULT_OK && requestCode == 201) {
            applyResult = 201;
            // Mirrors the nonzero parent_id branch of initData, so a screen that began in
            // code-entry mode switches to the status view before reloading.
            layoutInitCode.setVisibility(View.GONE);
            mTitleTv.setText("分销中心");

            setTransparentStatusBar();
        }
    }

    @Override
    public void refresh() {

    }

    public void showToast(String toastStr) {
        // The toast uses AppConstants.context rather than this activity, and the network callbacks
        // use this same path.
        UiUtils.showToast(AppConstants.context, toastStr);
    }
}
