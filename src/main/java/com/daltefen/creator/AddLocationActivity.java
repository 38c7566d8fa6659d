/*
 * Lets the user create a delivery address or edit an existing one, with the mode chosen by the
 * "type" intent extra. initData sets the mode and, in edit mode, starts loading the saved address.
 * It also flattens the cached area tree into three parallel lists. Tapping the area row opens a
 * three-column picker over those lists, and fetches the tree from the server first when they are
 * empty. The picker and the edit load both write the shared province, city, district, id and
 * country fields. The confirm button validates the form and sends those fields through one of the
 * create or update calls, finishing with RESULT_OK on success.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.bean.GetEditAddressBean;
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
import com.daltefen.creator.view.MyClickButton;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AddLocationActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.slideSwitch_toggle)
    MyClickButton mSlideSwitchToggle;
    @InjectView(R.id.btn_confirm_add)
    Button mBtnConfirmAdd;
    @InjectView(R.id.tv_inland_or_overseas)
    TextView mTvInlandOrOverseas;
    @InjectView(R.id.view_area)
    View mViewArea;
    @InjectView(R.id.rlt_area)
    RelativeLayout mRltArea;
    @InjectView(R.id.tv_area)
    TextView mTvArea;
    @InjectView(R.id.et_receiver)
    EditText mEtReceiver;
    @InjectView(R.id.et_phone_number)
    EditText mEtPhoneNumber;
    @InjectView(R.id.et_location_detail)
    EditText mEtLocationDetail;

    /**
     * Rebuilt on every tap of the area row; setTransparentStatusBar shows the instance built by
     * the most recent showAreaPicker call.
     */
    private com.bigkoo.pickerview.view.OptionsPickerView pickerView;

    /**
     * First picker column, holding one entry for each child of each non-empty top-level area;
     * index i here lines up with index i of cityNameLists and districtNameLists.
     */
    private ArrayList<AreaDataBean.ListBean.ChildrenBeanXX> provinceItems = new ArrayList<>();

    /**
     * Second-column names for each first-column entry; an entry without children holds a single
     * empty string so the picker still has a row to show.
     */
    private    ArrayList<ArrayList<String>>  cityNameLists        = new ArrayList<>();
    /**
     * districtsByCity, cityNames and districtNames are scratch references that buildAreaData
     * reuses while assembling one entry; they carry no meaning once it returns.
     */
    ArrayList<ArrayList<String>> districtsByCity;
    /**
     * Third column: for first-column entry i and second-column entry j, the district names sit at
     * [i][j], again padded with a single empty string when there are none.
     */
    private    ArrayList<ArrayList<ArrayList<String>>>  districtNameLists           = new ArrayList<>();
    ArrayList<String> cityNames;
    ArrayList<String> districtNames;
    /**
     * Maps area ids from every level of the tree to names, and a repeated id keeps the name put
     * last; the picker callback scans it to turn selected names back into ids.
     */
    private Map<Integer, String> idToName = new HashMap<>();
    private String province;
    private String city;
    private String district;
    /**
     * provinceId and cityId are sent with the create and update calls; they are set either by the
     * picker callback or by the loaded address.
     */
    private int provinceId;
    private int cityId;
    /**
     * Intent extra; the value "edit" switches both the title and the confirm action to updating
     * the record addressId.
     */
    private String type;
    private int addressId;
    /**
     * 1 means domestic, which shows the area row and sends province, city and district; any other
     * value (the switch sets 2) takes the brief calls that send no area.
     */
    private int country = 1;
    /**
     * No control on this screen changes it, so it stays 0 for a new address and takes the server's
     * value when editing.
     */
    private int isDefault = 0;

    @Override
    public void refresh() {

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_add_take_goods_address2);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getStringExtra("type");
            // Defaults to 0 when the extra is absent; it is only used when type is "edit".
            addressId = intent.getIntExtra("id",0);
            if(TextUtils.equals("edit",type)){
                mTvTitle.setText("编辑收货地址");
                mBtnConfirmAdd.setText("确认更改");
                loadEditAddress(addressId);
            }else{
                mTvTitle.setText("新增收货地址");
                // New addresses start with the switch on, which matches the default country of 1.
                mSlideSwitchToggle.setOncheck(true);
            }

        }

        // Without a cached area tree the lists stay empty, and the first tap on the area row
        // fetches the tree instead.
        if (AppConfig.area == null) {
            return;
        }
        buildAreaData(AppConfig.area);
    }

    @Override
    protected void onLayoutReady(Bundle viewDataBinding){
        super.onLayoutReady(viewDataBinding);

        // After loading, this switch is the only control that changes country; hiding the area row
        // for overseas also keeps the picker out of reach.
        mSlideSwitchToggle.setOnCheckedChangeListener(new MyClickButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyClickButton myClickButton, boolean isChecked) {
                if(isChecked){
                    mTvInlandOrOverseas.setText("国内");
                    mViewArea.setVisibility(View.VISIBLE);
                    mRltArea.setVisibility(View.VISIBLE);
                    country = 1;
                }else{
                    mTvInlandOrOverseas.setText("海外");
                    mViewArea.setVisibility(View.GONE);
                    mRltArea.setVisibility(View.GONE);
                    country = 2;
                }
            }
        });
    }

    /**
     * All three clickable views land here and are told apart by id; confirm branches on the same
     * type value that initData read.
     */
    @OnClick({R.id.rlt_back, R.id.rlt_area, R.id.btn_confirm_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                    break;
                case R.id.rlt_area:
                    // The keyboard is hidden before the picker opens so it does not sit over the
                    // picker.
                    hideKeyboard();
                    showAreaPicker();
                    break;
                case R.id.btn_confirm_add:
                    if(TextUtils.equals("edit",type)){
                        submitEdit();
                    }else{
                        submitAdd();
                    }
                    break;

            }
    }


    /**
     * Walks a four-level tree: top-level entries, then their children (first column),
     * grandchildren (second column) and great-grandchildren (third column). The lists are appended
     * to and never cleared. setTransparentStatusBar only reaches this method after showAreaPicker
     * has found a list empty.
     */
    private void buildAreaData(AreaDataBean areaBean) {
        // A null or empty tree leaves every list untouched.
        if ((null == areaBean) || null == areaBean.getList() ||
                (0 == areaBean.getList().size())) {
            return;
        }
        for (int i = 0; i < areaBean.getList().size(); i++) {
            AreaDataBean.ListBean provinceBean = areaBean.getList().get(i);
            if ((null == provinceBean) ||
                    (null == provinceBean.getChildren()) ||
                    (0 == provinceBean.getChildren().size())) {
                // Skipped top-level entries add nothing to any list, so they do not shift column
                // indexes.
                continue;
            } else {
                //加载数据
                idToName.put(provinceBean.getId(), provinceBean.getName());
                for (int j = 0; j < provinceBean.getChildren().size(); j++) {
                    AreaDataBean.ListBean.ChildrenBeanXX cityBean = provinceBean.getChildren().get(j);
                    provinceItems.add(cityBean);
                    idToName.put(cityBean.getId(), cityBean.getName());
                    // Padding case. For example, a first-column entry at index 3 with no children
                    // gets cityNameLists[3] = [""] and districtNameLists[3] = [[""]], so selecting
                    // (3,0,0) yields an empty city and an empty district.
                    if ((null == cityBean) ||
                            (null == cityBean.getChildren()) ||
                            (0 == cityBean.getChildren().size())) {
                        cityNames = new ArrayList<>();
                        cityNames.add("");
                        cityNameLists.add(cityNames);
                        districtsByCity = new ArrayList<>();
                        districtNames = new ArrayList<>();
                        districtNames.add("");
                        districtsByCity.add(districtNames);
                        districtNameLists.add(districtsByCity);
                        continue;
                    } else {
                        cityNames = new ArrayList<>();
                        districtsByCity = new ArrayList<>();
                        // Each second-column name gets exactly one district list at the same
                        // position, keeping districtsByCity.get(k) aligned with cityNames.get(k).
                        for (int k = 0; k < cityBean.getChildren().size(); k++) {
                            AreaDataBean.ListBean.ChildrenBeanXX.ChildrenBeanX childrenBean = cityBean.getChildren().get(k);
                            cityNames.add(childrenBean.getName());
                            idToName.put(childrenBean.getId(), childrenBean.getName());
                            districtNames = new ArrayList<>();
                            if ((null == childrenBean) ||
                                    (null == childrenBean.getChildren()) ||
                                    (0 == childrenBean.getChildren().size())) {
                                districtNames.add("");
                                districtsByCity.add(districtNames);
                                continue;
                            } else {
                                for (int l = 0; l < childrenBean.getChildren().size(); l++) {
                                    AreaDataBean.ListBean.ChildrenBeanXX.ChildrenBeanX.ChildrenBean childrenBeanX = childrenBean.getChildren().get(l);
                                    LogUtils.debug("childrenBean.getName():", childrenBeanX.getName());
                                    districtNames.add(childrenBeanX.getName());
                                    idToName.put(childrenBeanX.getId(), childrenBeanX.getName());
                                }
                                LogUtils.debug("City_AreaList.size()=", districtNames.size());
                                districtsByCity.add(districtNames);
                            }
                        }
                        // Both per-entry lists are added only after the inner loop, so index i of
                        // each outer list matches provinceItems index i.
                        districtNameLists.add(districtsByCity);
                        LogUtils.debug("CityList.sice():", cityNames.size());
                        cityNameLists.add(cityNames);
                    }

                }
            }
        }
    }

    /**
     * Builds a fresh picker each time. When any of the three lists is empty it hands off to
     * setTransparentStatusBar, which fills the lists and then shows this same picker, so the build
     * has to happen before that check.
     */
    private void showAreaPicker() {
        //条件选择器
        pickerView = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(
                this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
//返回的分别是三个级别的选中位置
                province = provinceItems.get(options1).getPickerViewText();
                city = cityNameLists.get(options1).get(options2);
                district = districtNameLists.get(options1).get(options2).get(options3);
                // Compares with == on purpose. The selected strings are the same instances that
                // were put into idToName, so reference equality finds their keys.
                // Equal-but-separate strings would not match, leaving the previous province id and
                // a city id of 0.
                cityId = 0;
                for (Map.Entry<Integer, String> entry : idToName.entrySet()) {
                    if (province == entry.getValue()) {
                        provinceId = entry.getKey();
                    }
                    if (city == entry.getValue()) {
                        cityId = entry.getKey();
                    }
                    if (district == entry.getValue()) {
                        // The district id is only logged; the create and update calls send the
                        // district by name.
                        LogUtils.debug("3:", entry.getKey());
                    }
                }
                // Example: choosing A, B and C shows "A B C"; submitAdd and submitEdit only check
                // that this text is non-empty.
                String tx = province
                        + " "
                        + city
                        + " "
                        + district;
                mTvArea.setText(tx);
            }
        })
                .setDividerColor(Color.GRAY)
                .isRestoreItem(true)
                .setOutSideCancelable(false)
                .setBgColor(Color.WHITE)
                .setSubmitText("完成")
                .setLineSpacingMultiplier(2f)
                .setSubmitColor(Color.parseColor("#333333"))
                .setCancelColor(Color.parseColor("#333333"))
                .setContentTextSize(16)
                .setTextColorCenter(Color.parseColor("#e9712e"))
                .setTextColorOut(Color.parseColor("#333333"))
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        LogUtils.debug("options1:", options1 + " options2:" + options2 + " options3" + options3);
                    }
                })
                .build();
        if ((provinceItems.size() == 0) ||
                (cityNameLists.size() == 0) ||
                (districtNameLists.size() == 0)) {
            setTransparentStatusBar();
        } else {
            pickerView.setPicker(provinceItems, cityNameLists, districtNameLists);
            pickerView.show();
        }
    }


    /**
     * Fetches the area tree from the server, stores it in AppConfig.area so a later initData can
     * build the lists without a request, rebuilds the lists and shows the picker.
     */
    @SuppressLint("CheckResult")
    public void setTransparentStatusBar() {
        ApiService service = ApiClient.getInstance(getApplicationContext()).create(ApiService.class);
        service.getAreas()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<AreaDataBean>() {
                    @Override
                    public void accept(AreaDataBean areaBean) {
                        hideLoading();
                        AppConfig.area = areaBean;
                        buildAreaData(areaBean);
                        // showAreaPicker, the caller in this class, has already built pickerView
                        // before making the request.
                        pickerView.setPicker(provinceItems, cityNameLists, districtNameLists);
                        pickerView.show();
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable err) {
                        hideLoading();
                        // On failure the lists stay empty, so the next tap on the area row sends
                        // the request again.
                        showToast(ErrorHandler.INSTANCE.toMessage(err, MyApplication.getInstance(), AddLocationActivity.this));
                    }
                });
    }
    /**
     * Fills the form from the saved address and copies its names and ids into the shared fields,
     * so confirming without reopening the picker sends the stored province, city and district
     * unchanged.
     */
    @SuppressLint("CheckResult")
    public void loadEditAddress(int id) {
        showLoadingMessage("加载中", "请稍候...");
        ApiService service = ApiClient.getInstance(activity).create(ApiService.class);
        service.getAddressDetail(id)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<GetEditAddressBean>() {
                    @Override
                    public void accept(GetEditAddressBean getEditAddressBean) {
                        hideLoading();
                        GetEditAddressBean.DataBean data = getEditAddressBean.getData();
                        // Keeps the stored default flag so that saving does not change it.
                        isDefault = data.getIs_default();
                        String consignee = data.getConsignee();
                        long phone = data.getPhone();
                        country = data.getCountry();
                        province = data.getProvince();
                        city =data.getCity();
                        district =data.getDistrict();
                        String areaNames = data.getProvince() + " " + data.getCity() + " " + data.getDistrict();
                        provinceId = data.getProvince_id();
                        cityId = data.getCity_id();
                        String address = data.getAddress();
                        //编辑地址
                        mEtReceiver.setText(consignee + "");
                        // The phone arrives as a long and is shown as its decimal digits.
                        mEtPhoneNumber.setText(phone + "");
                        // The switch and the area row are set to match the stored country.
                        if(country==1){
                            mTvInlandOrOverseas.setText("国内");
                            mSlideSwitchToggle.setOncheck(true);
                            mRltArea.setVisibility(View.VISIBLE);
                        }else{
                            mTvInlandOrOverseas.setText("海外");
                            mSlideSwitchToggle.setOncheck(false);
                            mRltArea.setVisibility(View.GONE);
                        }
                        mTvArea.setText(areaNames + "");
                        mEtLocationDetail.setText(address + "");
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable err) {
                        hideLoading();
                        showToast(ErrorHandler.INSTANCE.toMessage(err, MyApplication.getInstance(), AddLocationActivity.this));
                    }
                });
    }

    /**
     * Checks the fields in order (receiver, phone, then for country 1 the area text and the
     * detail) and stops with a toast at the first empty one. Overseas addresses skip the area and
     * detail checks and go through updateAddressBrief, which sends no province or city.
     */
    @SuppressLint("CheckResult")
    public void submitEdit() {
        final String receiver = mEtReceiver.getText().toString().trim();
        final String phoneNumber = mEtPhoneNumber.getText().toString().trim();
        final String area = mTvArea.getText().toString();
        final String locationDetail = mEtLocationDetail.getText().toString().trim();

        LogUtils.debug("======",receiver+"/"+phoneNumber+"/"+area+"/"+locationDetail);
        if (receiver.isEmpty()) {
            UiUtils.showToast(getApplicationContext(), "收货人不能为空");
            return;
        } else if (phoneNumber.isEmpty()) {
            UiUtils.showToast(getApplicationContext(), "联系方式不能为空");
            return;
        }else if(country==1){
            if(area.isEmpty()){
                UiUtils.showToast(getApplicationContext(), "请选择省份");
                return;
            }
           else if(locationDetail.isEmpty()){
                UiUtils.showToast(getApplicationContext(), "详细地址不能为空");
                return;
            }
            else{
                // An empty district, such as one from an entry padded with "" in buildAreaData, is
                // sent as a single space; the two calls differ only in that argument.
                if(TextUtils.isEmpty(district)){
                ApiService service = ApiClient.getInstance(getApplicationContext()).create(ApiService.class);
                // The phone field takes digits only, which Long.valueOf reads.
                service.updateAddressFull(addressId,receiver,Long.valueOf(phoneNumber),provinceId,cityId,country,province,city," ",locationDetail,isDefault)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new Consumer<ResponseInfo>() {
                            @Override
                            public void accept(ResponseInfo responseInfo) {
                                // Success returns RESULT_OK to the caller and closes the screen; a
                                // false status keeps the form open and shows the server's
                                // error_msg.
                                if (responseInfo.isStatus()) {
                                    UiUtils.showToast(AddLocationActivity.this, "修改成功");
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    UiUtils.showToast(AddLocationActivity.this, responseInfo.getError_msg());
                                }
                            }

                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable err) {
                                // Network or parse failures leave the form open with a message
                                // from ErrorHandler.
                                showToast(ErrorHandler.INSTANCE.toMessage(err, MyApplication.getInstance(), AddLocationActivity.this));
                            }
                        });}
                else{
                    ApiService service = ApiClient.getInstance(getApplicationContext()).create(ApiService.class);
                    service.updateAddressFull(addressId,receiver,Long.valueOf(phoneNumber),provinceId,cityId,country,province,city,district,locationDetail,isDefault)
                            .compose(RxSchedulers.applySchedulers())
                            .subscribe(new Consumer<ResponseInfo>() {
                                @Override
                                public void accept(ResponseInfo responseInfo) {
                                    if (responseInfo.isStatus()) {
                                        UiUtils.showToast(AddLocationActivity.this, "修改成功");
                                        setResult(RESULT_OK);
                                        finish();
                                    } else {
                                        UiUtils.showToast(AddLocationActivity.this, responseInfo.getError_msg());
                                    }
                                }

                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable err) {
                                    showToast(ErrorHandler.INSTANCE.toMessage(err, MyApplication.getInstance(), AddLocationActivity.this));
                                }
                            });
                }
            }
        }else if(country!=1){
            ApiService service = ApiClient.getInstance(getApplicationContext()).create(ApiService.class);
            service.updateAddressBrief(addressId,receiver,Long.valueOf(phoneNumber),country,locationDetail,isDefault)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new Consumer<ResponseInfo>() {
                        @Override
                        public void accept(ResponseInfo responseInfo) {
                            if (responseInfo.isStatus()) {
                                UiUtils.showToast(AddLocationActivity.this, "修改成功");
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                UiUtils.showToast(AddLocationActivity.this, responseInfo.getError_msg());
                            }
                        }

                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable err) {
                            showToast(ErrorHandler.INSTANCE.toMessage(err, MyApplication.getInstance(), AddLocationActivity.this));
                        }
                    });
        }

    }
    /**
     * Uses the same validation order and branching as submitEdit but creates a new record.
     * createAddress takes country before the province id and name, unlike the argument order of
     * updateAddressFull, so arguments cannot be copied between the two calls as they stand.
     */
    @SuppressLint("CheckResult")
    public void submitAdd() {
        final String receiver = mEtReceiver.getText().toString().trim();
        final String phoneNumber = mEtPhoneNumber.getText().toString().trim();
        final String area = mTvArea.getText().toString();
        final String locationDetail = mEtLocationDetail.getText().toString().trim();
        if (receiver.isEmpty()) {
            UiUtils.showToast(getApplicationContext(), "收货人不能为空");
            return;
        } else if (phoneNumber.isEmpty()) {
            UiUtils.showToast(getApplicationContext(), "联系方式不能为空");
            return;
        }else if(country==1){
            if(area.isEmpty()){
                UiUtils.showToast(getApplicationContext(), "请选择省份");
                return;
            }
           else if(locationDetail.isEmpty()){
                UiUtils.showToast(getApplicationContext(), "详细地址不能为空");
                return;
            }
            else{
                // As in submitEdit, an empty district goes out as a single space.
                if(TextUtils.isEmpty(district)){
                    ApiService service = ApiClient.getInstance(getApplicationContext()).create(ApiService.class);
                    service.createAddress(receiver,Long.valueOf(phoneNumber),country,provinceId,province,cityId,city," ",locationDetail,isDefault)
                            .compose(RxSchedulers.applySchedulers())
                            .subscribe(new Consumer<ResponseInfo>() {
                                @Override
                                public void accept(ResponseInfo responseInfo) {
                                    // Success returns RESULT_OK and closes the screen; otherwise
                                    // the server's error_msg is shown and the form stays open.
                                    if (responseInfo.isStatus()) {
                                        UiUtils.showToast(AddLocationActivity.this, "添加成功");
                                        setResult(RESULT_OK);
                                        finish();

                                    } else {
                                        UiUtils.showToast(AddLocationActivity.this, responseInfo.getError_msg());
                                    }
                                }

                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable err) {
                                    showToast(ErrorHandler.INSTANCE.toMessage(err, MyApplication.getInstance(), AddLocationActivity.this));
                                }
                            });}
                else{
                    ApiService service = ApiClient.getInstance(getApplicationContext()).create(ApiService.class);
                    service.createAddress(receiver,Long.valueOf(phoneNumber),country,provinceId,province,cityId,city,district,locationDetail,isDefault)
                            .compose(RxSchedulers.applySchedulers())
                            .subscribe(new Consumer<ResponseInfo>() {
                                @Override
                                public void accept(ResponseInfo responseInfo) {
                                    if (responseInfo.isStatus()) {
                                        UiUtils.showToast(AddLocationActivity.this, "添加成功");
                                        setResult(RESULT_OK);
                                        finish();

                                    } else {
                                        UiUtils.showToast(AddLocationActivity.this, responseInfo.getError_msg());
                                    }
                                }

                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable err) {
                                    showToast(ErrorHandler.INSTANCE.toMessage(err, MyApplication.getInstance(), AddLocationActivity.this));
                                }
                            });
                }
            }
        }else if(country!=1){
            ApiService service = ApiClient.getInstance(getApplicationContext()).create(ApiService.class);
            // Only the receiver, phone, country, detail and isDefault are sent; no province, city
            // or district goes out for overseas addresses.
            service.createAddressBrief(receiver,Long.valueOf(phoneNumber),country,locationDetail,isDefault)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new Consumer<ResponseInfo>() {
                        @Override
                        public void accept(ResponseInfo responseInfo) {
                            if (responseInfo.isStatus()) {
                                UiUtils.showToast(AddLocationActivity.this, "添加成功");
                                setResult(RESULT_OK);
                                finish();

                            } else {
                                UiUtils.showToast(AddLocationActivity.this, responseInfo.getError_msg());
                            }
                        }

                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable err) {
                            showToast(ErrorHandler.INSTANCE.toMessage(err, MyApplication.getInstance(), AddLocationActivity.this));
                        }
                    });
        }

    }
    /**
     * Does nothing when no view has focus or the focused view has no window token, so calling it
     * with nothing focused has no effect.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Shows the message with the context held in AppConstants rather than with this activity; the
     * ErrorHandler failure callbacks above go through here.
     */
    public void showToast(String msg) {
        UiUtils.showToast(AppConstants.context, msg);
    }
}
