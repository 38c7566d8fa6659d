/*
 * Collects a name, an ID card number and, for domestic agents, a region, then submits an agency
 * application and closes with RESULT_OK on success. Area data comes from AppConfig.area, or from
 * the server when the lists are empty, and is flattened into three parallel lists. Their shared
 * indices let the three-column picker map a selection back to names, and idNameMap then turns
 * those names into the ids sent with the request. Clicks from the bound views all arrive in
 * onClick, which switches account type, opens the picker, submits or finishes. Network calls use
 * RxJava with a loading dialog that each success and error callback hides.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.config.AppConfig;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.AreaDataBean;
import com.daltefen.creator.httplib.bean.ResponseInfo;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.LogUtils;
import com.daltefen.creator.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ApplyCertificationActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView mTitleTv;
    @InjectView(R.id.edit_name)
    EditText editName;
    @InjectView(R.id.edit_id_carde)
    EditText editIdCard;
    @InjectView(R.id.checkbox_item1)
    CheckBox checkBox1;
    @InjectView(R.id.checkbox_item2)
    CheckBox checkBox2;
    @InjectView(R.id.layout_select_city)
    RelativeLayout editCity;
    @InjectView(R.id.tv_select_citys)
    TextView tvCity;
    @InjectView(R.id.rlt_back)
    RelativeLayout mRltBack;
    @InjectView(R.id.tv_dian)
    TextView mTvDian;
    @InjectView(R.id.tv_dian2)
    TextView mTvDian2;
    @InjectView(R.id.tv_dian3)
    TextView mTvDian3;
    @InjectView(R.id.tv_name)
    TextView mTvName;
    @InjectView(R.id.tv_select_education)
    TextView mTvSelectEducation;
    @InjectView(R.id.tv_select_educations)
    EditText mTvSelectEducations;
    @InjectView(R.id.layout_select_education)
    RelativeLayout mLayoutSelectEducation;
    @InjectView(R.id.tv_id_card)
    TextView mTvIdCard;
    @InjectView(R.id.tv_domestic_agent)
    TextView mTvDomesticAgent;
    @InjectView(R.id.layout_item1)
    RelativeLayout mLayoutItem1;
    @InjectView(R.id.tv_foreign_agent)
    TextView mTvForeignAgent;
    @InjectView(R.id.layout_checkbox_item2)
    RelativeLayout mLayoutCheckboxItem2;
    @InjectView(R.id.tv_select_city)
    TextView mTvSelectCity;
    @InjectView(R.id.tv_submit_the_certification)
    TextView mTvSubmitTheCertification;
    private com.bigkoo.pickerview.view.OptionsPickerView pickerView;

    private int accountType = 1;//1代表境内代理，2代表境外代理，默认为1

    /**
     * Second-level area entries, flattened across every top-level item in input order. Its index
     * is the picker's first column and the outer index of cityNameLists and districtLists.
     */
    private ArrayList<AreaDataBean.ListBean.ChildrenBeanXX> provinces = new ArrayList<>();//省
    /**
     * For each entry in provinces, the names of its children; an entry without children gets a
     * single "" placeholder so the indices stay aligned.
     */
    private ArrayList<ArrayList<String>> cityNameLists = new ArrayList<>();//市
    private ArrayList<ArrayList<ArrayList<String>>> districtLists = new ArrayList<>();//地区（区/县）
    /**
     * Maps area ids from all four levels to names; a later put with the same id replaces the
     * earlier name. The picker callback scans its values to recover ids.
     */
    private Map<Integer, String> idNameMap = new HashMap<>();
    /**
     * Set by the picker callback and read by submitCertification; they stay null until the user
     * picks a region.
     */
    private String selectedProvince,selectedCity,selectedDistrict;
    /**
     * Left at 0 until a picked name is matched in idNameMap.
     */
    private int provinceId,cityId;

    @Override
    public void refresh() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields are null until this runs; lookups are made in the activity's content view, which
        // must already be set by then.
        ButterKnife.inject(this);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_apply_certification);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTitleTv.setText("申请认证");

        // Parses whatever area data is cached; when nothing is cached the lists stay empty and the
        // first picker open fetches the data.
        parseAreaData(AppConfig.area);
    }


    /**
     * Scratch lists that parseAreaData reuses while building each entry; as fields they only hold
     * the most recent sublist.
     */
    ArrayList<String> cityNames;//城市名称
    ArrayList<String> districtNames;//区域名称
    ArrayList<ArrayList<String>> districtNameLists;
    //解析数据
    private void parseAreaData(AreaDataBean areaBean) {
        if (areaBean != null && areaBean.getList() != null && areaBean.getList().size() != 0) {
            //省
            for (int f = 0; f <areaBean.getList().size(); f++) {
                AreaDataBean.ListBean item = areaBean.getList().get(f);
                // Top-level items without children are skipped entirely; the others contribute
                // only their id and name, not a picker column entry.
                if (item == null || item.getChildren() == null || item.getChildren().size() == 0) {
                    continue;
                }
                idNameMap.put(item.getId(),item.getName());

                //市
                for (int x = 0; x < item.getChildren().size(); x++) {
                    AreaDataBean.ListBean.ChildrenBeanXX xChild = item.getChildren().get(x);
                    provinces.add(xChild);
                    idNameMap.put(xChild.getId(),xChild.getName());
                    //区/县
                    if (xChild == null || xChild.getChildren() == null || xChild.getChildren().size() == 0) {
                        cityNames = new ArrayList<>();
                        cityNames.add("");
                        cityNameLists.add(cityNames);
                        //保持三级列表下标一致
                        districtNames = new ArrayList<>();
                        districtNames.add("");
                        districtNameLists = new ArrayList<>();
                        districtNameLists.add(districtNames);
                        districtLists.add(districtNameLists);
                        continue;
                    }
                    cityNames = new ArrayList<>();
                    districtNameLists = new ArrayList<>();
                    for (int y = 0; y < xChild.getChildren().size(); y++) {
                        AreaDataBean.ListBean.ChildrenBeanXX.ChildrenBeanX yChild = xChild.getChildren().get(y);//区/县
                        cityNames.add(yChild.getName());
                        idNameMap.put(yChild.getId(),yChild.getName());
                        //地区（区/县）
                        districtNames = new ArrayList<>();
                        // A third-level entry without children gets a single placeholder district,
                        // keeping districtNameLists the same length as cityNames.
                        if (yChild == null || yChild.getChildren() == null || yChild.getChildren().size() == 0) {
                            districtNames.add("");
                            districtNameLists.add(districtNames);
                            continue;
                        }

                        for (int j = 0; j < yChild.getChildren().size(); j++) {
                            AreaDataBean.ListBean.ChildrenBeanXX.ChildrenBeanX.ChildrenBean childrenBean = yChild.getChildren().get(j);//地区（区/县）
                            LogUtils.errorTagged("childrenBean.getName():",childrenBean.getName());
                            districtNames.add(childrenBean.getName());
                            idNameMap.put(childrenBean.getId(),childrenBean.getName());
                        }
                        LogUtils.errorTagged("City_AreaList.size()=", districtNames.size());
                        districtNameLists.add(districtNames);
                    }
                    districtLists.add(districtNameLists);
                    LogUtils.errorTagged("CityList.sice():", cityNames.size());
                    cityNameLists.add(cityNames);
                }
            }
        }
    }

    /**
     * Handles the five clickable views bound by the injector, switching on the clicked view's id.
     */
    @OnClick({R.id.layout_item1, R.id.layout_checkbox_item2, R.id.tv_submit_the_certification, R.id.rlt_back, R.id.layout_select_city})
    public void onClick(View view) {
        switch (view.getId()) {
            //境内代理
            case R.id.layout_item1:

                // The region row is only needed for domestic agents, so it is shown here and
                // hidden for the foreign option; submitCertification likewise checks the region
                // only when accountType is 1.
                if (!editCity.isShown()) {
                    editCity.setVisibility(View.VISIBLE);
                }
                // Setting both checkboxes on every tap keeps them mutually exclusive.
                checkBox1.setChecked(true);
                checkBox2.setChecked(false);
                accountType = 1;
                break;
            //境外代理
            case R.id.layout_checkbox_item2:

                if (editCity.isShown()) {
                    editCity.setVisibility(View.GONE);
                }
                checkBox1.setChecked(false);
                checkBox2.setChecked(true);
                accountType = 2;
                break;
            //提交认证
            case R.id.tv_submit_the_certification:
                submitCertification();
                break;
            // Back reports RESULT_OK, the same code a successful submission uses.
            case R.id.rlt_back:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.layout_select_city:
                showCityPicker();
                break;
            case R.id.layout_select_education:
                showCityPicker();
                break;

        }
    }

    /**
     * Builds a new picker on each call and shows it with the parsed lists; if any list is empty it
     * fetches areas instead. The fetch callback fills and shows this same pickerView, so the
     * builder must run before the fetch starts.
     */
    private void showCityPicker() {

        pickerView = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置



                selectedProvince = provinces.get(options1).getPickerViewText();
                selectedCity = cityNameLists.get(options1).get(option2);
                selectedDistrict = districtLists.get(options1).get(option2).get(options3);

                // Scans every id/name pair; when names repeat across entries, the id kept is the
                // last match in the map's iteration order. Only province and city ids are stored;
                // the district id is just logged.
                for (Map.Entry entry : idNameMap.entrySet()){
                    //名称相同时记录对应的id
                    if (selectedProvince == (entry.getValue())){
                        provinceId = (int) entry.getKey();
                    }
                    if (selectedCity == entry.getValue()){
                        cityId = (int) entry.getKey();
                    }
                    if (selectedDistrict == entry.getValue()){
                        LogUtils.errorTagged("3:",entry.getKey());

                    }
                }

                // Placeholder entries are empty strings, so a region without districts shows as
                // province plus city only.
                String tx = selectedProvince
                        + selectedCity
                        + selectedDistrict;


                tvCity.setText(tx);


            }
        }).setDividerColor(Color.GRAY)
                .setOutSideCancelable(true)
                .setBgColor(Color.WHITE)
                .setSubmitText("完成")
                .setLineSpacingMultiplier(2.0f)
                .setSubmitColor(Color.parseColor("#333333"))
                .setCancelColor(Color.parseColor("#333333"))
                .setContentTextSize(16)
                .setTextColorCenter(Color.parseColor("#e9712e"))
                .setTextColorOut(Color.parseColor("#333333"))
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        LogUtils.errorTagged("options1:", options1 + " options2:" + options2 + " options3" + options3);
                    }
                })
                .build();

        // parseAreaData fills all three lists together, so checking all three guards against data
        // that has not been parsed yet.
        if (provinces.size() != 0 && cityNameLists.size() != 0 && districtLists.size() != 0) {
            pickerView.setPicker(provinces, cityNameLists, districtLists);//三级选择器
            pickerView.show();
        }else {
            setTransparentStatusBar();
        }

    }

    @SuppressLint("CheckResult")
    public void setTransparentStatusBar() {

        showLoadingMessage("地址信息...", "请稍等");

        ApiClient.getInstance(getApplicationContext())
                .create(ApiService.class)
                .getAreas()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new io.reactivex.functions.Consumer<AreaDataBean>() {
                    @Override
                    public void accept(AreaDataBean areaBean) {
                        hideLoading();

                        AppConfig.area = areaBean;
                        parseAreaData(areaBean);

                        pickerView.setPicker(provinces, cityNameLists, districtLists);//三级选择器
                        pickerView.show();
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), ApplyCertificationActivity.this));
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void submitCertification() {
        String name = editName.getText().toString().trim();
        String idCard = editIdCard.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            UiUtils.showToast(AppConstants.context, "姓名不为空");
            return;
        }
        if (TextUtils.isEmpty(idCard)) {
            UiUtils.showToast(AppConstants.context, "身份证不能为空");
            return;
        }
        if (accountType == 1) {
            if (TextUtils.isEmpty(tvCity.getText().toString().trim())) {
                UiUtils.showToast(AppConstants.context, "请选择省市");
                return;
            }

            // The loading dialog is shown only after validation passes, so the early returns never
            // leave it open.
            showLoadingMessage("提交中...", "请稍候");

            // When the picked region had no districts, a single space is sent in the district
            // parameter instead of an empty value.
            if (!TextUtils.isEmpty(selectedDistrict)){
                ApiClient.getInstance(getApplicationContext())
                        .create(ApiService.class)
                        .submitAgencyApply(1, accountType, provinceId, selectedProvince, cityId, selectedCity, selectedDistrict, name, idCard)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new io.reactivex.functions.Consumer<ResponseInfo>() {
                            @Override
                            public void accept(ResponseInfo responseInfo) {
                                hideLoading();
                                // A false status hides the dialog but keeps the screen open
                                // without a message.
                                if (responseInfo.isStatus()) {
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            }
                        }, new io.reactivex.functions.Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                hideLoading();
                                showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), ApplyCertificationActivity.this));
                            }
                        });
            }else {
                ApiClient.getInstance(getApplicationContext())
                        .create(ApiService.class)
                        .submitAgencyApply(1, accountType, provinceId, selectedProvince, cityId, selectedCity, " ", name, idCard)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new io.reactivex.functions.Consumer<ResponseInfo>() {
                            @Override
                            public void accept(ResponseInfo responseInfo) {
                                hideLoading();
                                if (responseInfo.isStatus()) {
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            }
                        }, new io.reactivex.functions.Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                hideLoading();
                                showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), ApplyCertificationActivity.this));
                            }
                        });
            }


        } else {
            // Foreign agents send only name and ID card; region fields are left out even if a
            // region was picked earlier.
            showLoadingMessage("提交中...", "请稍候");
            ApiClient.getInstance(getApplicationContext())
                    .create(ApiService.class)
                    .submitAgencyApplyShort(2, accountType, name, idCard)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new io.reactivex.functions.Consumer<ResponseInfo>() {
                        @Override
                        public void accept(ResponseInfo responseInfo) {
                            hideLoading();
                            if (responseInfo.isStatus()) {
                                setResult(RESULT_OK);
                                finish();
                            }
                        }
                    }, new io.reactivex.functions.Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            hideLoading();
                            showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), ApplyCertificationActivity.this));
                        }
                    });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The hardware back key ends the screen the same way as the title bar back button, with
        // RESULT_OK.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Used by the error callbacks to show the text ErrorHandler builds from the throwable.
     */
    public void showToast(String msg) {
        UiUtils.showToast(AppConstants.context, msg);
    }
}
