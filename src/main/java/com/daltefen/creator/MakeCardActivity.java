/*
 * Screen with a title, a user head image, a name field, a text view and three checkboxes that
 * behave as a single choice, plus two actions that only show a short toast. The view fields are
 * filled by MakeCardActivity$$ViewInjector, and every click listed on onClick arrives there and is
 * split by view id.
 */
package com.daltefen.creator;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.daltefen.creator.base.BaseActivity;

public class MakeCardActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView mTitleTv;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_make_card);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // mTitleTv must already be injected when this runs, otherwise the call throws a
        // NullPointerException.
        mTitleTv.setText("营销工具");
    }

    @Override
    public void refresh() {

    }

    @InjectView(R.id.img_user_head)
    ImageView userHeadImg;

    @InjectView(R.id.edit_input_name)
    EditText inputName;   //输入姓名

    @InjectView(R.id.tv_he_yu)
    TextView heyuTv;

    @InjectView(R.id.checkbox_gx)
    CheckBox rxChebox;

    @InjectView(R.id.checkbox_hx)
    CheckBox hxChebox;

    @InjectView(R.id.checkbox_yx)
    CheckBox yxChebox;

    /**
     * A row layout and its checkbox map to the same case, so tapping anywhere on a row selects
     * that choice.
     */
    @OnClick({R.id.rlt_back, R.id.textView3, R.id.tv_mark_card, R.id.layout_gx, R.id.layout_hx, R.id.layout_yx, R.id.checkbox_gx, R.id.checkbox_hx, R.id.checkbox_yx})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;

            case R.id.textView3:
                Toast.makeText(MakeCardActivity.this, "上传头像", Toast.LENGTH_SHORT).show();
                break;

            case R.id.tv_mark_card:
                Toast.makeText(MakeCardActivity.this, "制作卡片", Toast.LENGTH_SHORT).show();
                break;

            // Setting all three boxes explicitly keeps exactly one checked; a CheckBox toggles
            // itself before its click listener runs, so tapping an already checked checkbox_gx
            // first unchecks it and this line checks it again.
            case R.id.layout_gx:
            case R.id.checkbox_gx:
                rxChebox.setChecked(true);
                hxChebox.setChecked(false);
                yxChebox.setChecked(false);
                break;

            case R.id.layout_hx:
            case R.id.checkbox_hx:
                rxChebox.setChecked(false);
                hxChebox.setChecked(true);
                yxChebox.setChecked(false);
                break;

            case R.id.layout_yx:
            case R.id.checkbox_yx:
                rxChebox.setChecked(false);
                hxChebox.setChecked(false);
                yxChebox.setChecked(true);
                break;
        }
    }
}
