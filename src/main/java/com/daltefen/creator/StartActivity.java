/*
 * Entry screen: when the SpHelper first-login flag is set it shows the bottom layout and an
 * agreement dialog, otherwise it goes straight to SplashingActivity and closes.
 */
package com.daltefen.creator;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.daltefen.creator.dialog.AgreementAlertDialog;
import com.daltefen.creator.manager.AppManager;
import com.daltefen.creator.util.SpHelper;

import android.support.v7.app.AppCompatActivity;

public class StartActivity extends AppCompatActivity {
    LinearLayout bottomLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        if (SpHelper.isFirstLogin()) {
            bottomLayout.setVisibility(View.VISIBLE);
            showAgreementDialog();
        } else {
            goToSplash();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Choice 1 exits the whole app; choice 2 clears the first-login flag, initialises the SDKs and
     * moves on; any other value does nothing here.
     */
    private void showAgreementDialog() {
        AgreementAlertDialog agreementAlertDialog = new AgreementAlertDialog();
        agreementAlertDialog.showAgreement(this, getSupportFragmentManager());
        agreementAlertDialog.setChoiceListener(new AgreementAlertDialog.ChoiceListener() {
            @Override
            public void onChoice(int choice) {
                if (1 == choice) {
                    AppManager.getInstance().exitApp();
                } else if (2 == choice) {
                    // The flag is cleared before moving on, so the next start skips the dialog;
                    // here the SDKs are initialised only after the user agrees.
                    SpHelper.setFirstLogin(false);
                    MyApplication.getInstance().initSdks();
                    goToSplash();
                }
            }
        });
    }

    protected void goToSplash() {
       startActivity(new Intent(StartActivity.this,SplashingActivity.class));
       // Finishing removes this screen from the back stack, so Back from the splash does not
       // return here.
       finish();
    }
}
