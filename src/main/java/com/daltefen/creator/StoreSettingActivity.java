/*
 * Shows and edits a store's settings. On start it flattens the cached area tree into a city list
 * and an index-aligned list of district names, then fetches the shop config to fill in the name,
 * signature, city, phone, head image and a QR code. The signature and phone rows open edit screens
 * under request code 103, and an OK result from either one fetches the shop config again. The city
 * row builds a two-level picker, first loading area data from the server when the lists are empty.
 * The chosen names are mapped back to ids through idNameMap and posted to the server.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.zxing.WriterException;
import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.config.AppConfig;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.AreaDataBean;
import com.daltefen.creator.httplib.bean.ResponseInfo;
import com.daltefen.creator.httplib.bean.UserShopInfos;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.GlideUtils;
import com.daltefen.creator.util.LogUtils;
import com.daltefen.creator.util.QrCodeUtils;
import com.daltefen.creator.util.UiUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class StoreSettingActivity extends BaseActivity {

    /**
     * These fields are filled by StoreSettingActivity$$ViewInjector.inject and are null before it
     * runs and after reset.
     */
    @InjectView(R.id.rlt_back)
    RelativeLayout mRltBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tv_store_name)
    TextView mTvStoreName;
    @InjectView(R.id.rlt_store_name)
    RelativeLayout mRltStoreName;
    @InjectView(R.id.rlt_store_code)
    RelativeLayout mRltStoreCode;
    @InjectView(R.id.tv_signature)
    TextView mTvSignature;
    @InjectView(R.id.llt_signature)
    LinearLayout mLltSignature;
    @InjectView(R.id.rlt_signature)
    RelativeLayout mRltSignature;
    @InjectView(R.id.tv_live_city)
    TextView mTvLiveCity;
    @InjectView(R.id.llt_live_city)
    LinearLayout mLltLiveCity;
    @InjectView(R.id.rlt_live_city)
    RelativeLayout mRltLiveCity;
    @InjectView(R.id.tv_phone_number)
    TextView mTvPhoneNumber;
    @InjectView(R.id.llt_phone_number)
    LinearLayout mLltPhoneNumber;
    @InjectView(R.id.rlt_phone_number)
    RelativeLayout mRltPhoneNumber;
    @InjectView(R.id.layout_store_setting)
    LinearLayout stroeSettingLayout;
    @InjectView(R.id.layout_code_bg)
    RelativeLayout codeBgLayout;
    @InjectView(R.id.layout_code)
    RelativeLayout codeLayout;
    @InjectView(R.id.img_code)
    ImageView codeImg;
    @InjectView(R.id.img_head)
    ImageView headImg;
    @InjectView(R.id.tv_code_title)
    TextView codeTitleImg;

    /**
     * Cities from every province are appended here in one flat list, so a picker index into this
     * list is the same index into districtLists.
     */
    private ArrayList<AreaDataBean.ListBean.ChildrenBeanXX> cityList = new ArrayList<>(); //城市列表
    /**
     * One entry per city; a city with a null or empty district list gets one empty name.
     */
    private ArrayList<ArrayList<String>> districtLists = new ArrayList<>(); //各城市的城区列表
    /**
     * This is replaced with a fresh list for each city that has districts. After parsing, it
     * refers to the last such city's list, which districtLists also holds.
     */
    ArrayList<String> districtNames; //城区列表

    /**
     * cityId and districtId are set only in the picker callback and are sent with the location
     * update. cityId starts at 0 and keeps its last found value between selections.
     */
    private int cityId;
    private int districtId;
    private String cityName;
    private String districtName;

    /**
     * Keys are the ids of provinces, cities and districts, and values are their names. A repeated
     * id overwrites the earlier name. The picker reads this map backwards, from name to id.
     */
    private Map<Integer,String> idNameMap = new HashMap<>();

    /**
     * A new picker is built on each tap of the city row, and loadAreaData shows whichever instance
     * is stored here when its response arrives.
     */
    private OptionsPickerView pickerView;

    @Override
    public void refresh() {

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_store_setting);
    }

    /**
     * Area parsing comes first and works from the cached AppConfig.area. If that is null, the
     * lists stay empty and the first picker tap loads the areas from the server instead.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvTitle.setText("商城设置");
        parseAreaData(AppConfig.area);
        loadUserInfo();
    }

    /**
     * The lists and map are appended to, never cleared, so each call adds to what is already
     * there. For example, a province P with city A (districts x, y) and city B (no districts)
     * gives cityList [A, B], districtLists [[x, y], [""]], and map entries for P, A, B, x and y.
     */
    private void parseAreaData(AreaDataBean areaData) {
        // A null or empty area list leaves all three collections unchanged.
        if(areaData == null || areaData.getList() == null || areaData.getList().size() == 0) {
            return;
        }
        for(int i = 0 ; i < areaData.getList().size(); i++) {
            //省份
            AreaDataBean.ListBean provinceBean = areaData.getList().get(i);
            // A province with no cities is skipped completely, so its id is not put in idNameMap
            // either.
            if(provinceBean == null || provinceBean.getChildren() == null || provinceBean.getChildren().size() == 0) {
                continue;
            }
            idNameMap.put(provinceBean.getId(),provinceBean.getName());
            for(int j = 0 ; j < provinceBean.getChildren().size(); j++){
                //城市
                AreaDataBean.ListBean.ChildrenBeanXX cityBean = provinceBean.getChildren().get(j);
                cityList.add(cityBean);
                idNameMap.put(cityBean.getId(),cityBean.getName());
                if(cityBean == null || cityBean.getChildren() == null || cityBean.getChildren().size() == 0){
                    // A city without districts gets one empty entry, which keeps the indexes aligned with cityList.
                    districtLists.add(new ArrayList<>(java.util.Collections.singletonList("")));
                    continue;
                }
                // A new list is made for each city, so no two entries in districtLists share the
                // same list.
                districtNames = new ArrayList<>();
                for(int k = 0; k < cityBean.getChildren().size(); k++) {
                    //城区
                    AreaDataBean.ListBean.ChildrenBeanXX.ChildrenBeanX districtBean = cityBean.getChildren().get(k);
                    districtNames.add(districtBean.getName());
                    idNameMap.put(districtBean.getId(),districtBean.getName());
                    if(districtBean == null || districtBean.getChildren() == null) {
                        continue;
                    }
                    for(int l = 0; l < districtBean.getChildren().size(); l++) {
                        //街道数据
                        AreaDataBean.ListBean.ChildrenBeanXX.ChildrenBeanX.ChildrenBean streetBean = districtBean.getChildren().get(l);

                    }
                }
                // Logs how many districts this city has.
                LogUtils.debug("CityList.sice():",districtNames.size());
                districtLists.add(districtNames);
            }
        }

    }


    /**
     * On success it fills the views from the single object that getList returns, then draws a QR
     * code from a fixed URL that is the same for every user and loads the head image. On failure
     * it hides the loading state and shows a toast built by ErrorHandler.
     */
    @SuppressLint("CheckResult")
    private void loadUserInfo() {
        showLoading();
        ApiClient.getInstance(this).create(ApiService.class)
                .getShopConfigs()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<UserShopInfos>() {
                    @Override
                    public void accept(UserShopInfos userShopInfos) throws Exception, WriterException {
                        hideLoading();

                        // For a username U, the store name shows as U followed by "的商城".
                        mTvStoreName.setText(userShopInfos.getList().getUsername()+"的商城");
                        // This placeholder must match the literal in onViewClicked exactly, or the
                        // placeholder itself would be sent as the signature to edit.
                        if(TextUtils.isEmpty(userShopInfos.getList().getDesc())){
                            mTvSignature.setText("这家伙很懒，什么都没留下");
                        }else{
                            mTvSignature.setText(userShopInfos.getList().getDesc());
                        }
                        mTvLiveCity.setText(userShopInfos.getList().getProvince() + " " + userShopInfos.getList().getCity());
                        // The phone is numeric, and 0 means it is not set. The "未设置" text shown in
                        // that case is what onViewClicked checks to decide whether to pass a phone
                        // extra.
                        if (userShopInfos.getList().getPhone() == 0){
                            mTvPhoneNumber.setText("未设置");
                        }else{
                            mTvPhoneNumber.setText(userShopInfos.getList().getPhone()+"");
                        }

                        //生成二维码
                        QrCodeUtils.createQrCode("https://www.mall.example/",codeImg);
                        GlideUtils.loadImage(AppConstants.context,userShopInfos.getList().getHeadimg(),headImg);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), StoreSettingActivity.this));
                    }
                });

    }

    /**
     * Returning true consumes every touch on codeLayout, so a tap on the code card is not passed
     * on to other handlers, such as a click listener on a layout behind it.
     */
    @Override
    protected void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
        codeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * This is reached through the listeners set in StoreSettingActivity$$ViewInjector.inject. Both
     * edit screens use request code 103, and onActivityResult does not tell them apart.
     */
    @OnClick({R.id.layout_code_bg,R.id.rlt_back, R.id.rlt_live_city, R.id.rlt_signature, R.id.rlt_store_code, R.id.rlt_phone_number})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // layout_code_bg and rlt_store_code swap the same two layouts in opposite directions,
            // so each of these clicks leaves exactly one of them visible.
            case R.id.layout_code_bg:
                stroeSettingLayout.setVisibility(View.VISIBLE);
                codeBgLayout.setVisibility(View.GONE);
                break;
            case R.id.rlt_back:
                finish();
                break;
            case R.id.rlt_live_city:
                showCityPicker();
                break;
            case R.id.rlt_signature:
                Intent signIntent = new Intent(getApplicationContext(),ChangeSignatureActivity.class);
                String desc = mTvSignature.getText().toString().trim();
                // The placeholder is turned back into an empty string, so the edit screen starts
                // blank instead of with the placeholder text.
                signIntent.putExtra("desc",TextUtils.equals("这家伙很懒，什么都没留下",desc) ? "" : desc);
                startActivityForResult(signIntent, 103);//开启修改个性签名页面
                break;
            case R.id.rlt_store_code:
                stroeSettingLayout.setVisibility(View.GONE);
                codeBgLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.rlt_phone_number:
                Intent phoneIntent = new Intent(getApplicationContext(),ChangePhonenumberActivity.class);
                // The phone extra is sent only when a real number is shown. Otherwise the edit
                // screen gets no "phone" extra at all.
                if (!TextUtils.equals(mTvPhoneNumber.getText(),"未设置")){
                    phoneIntent.putExtra("phone",mTvPhoneNumber.getText().toString().trim());
                }
                startActivityForResult(phoneIntent, 103);//开启修改电话号码页面
                break;
        }
    }

    /**
     * In the selection callback, options1 is the city index and option2 is the district index; the
     * third level is not used.
     */
    private void showCityPicker() {
        //城市/城区选择器，选中后保存到商城
        pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes both cityList and districtLists.
                cityName = cityList.get(options1).getPickerViewText();
                // For a city with no districts, option2 is 0 and districtName is "", the
                // placeholder entry added in parseAreaData.
                districtName = districtLists.get(options1).get(option2);
                // districtId is reset before the search so that it ends as 0 when no matching name
                // is found.
                districtId = 0;

                Set<Map.Entry<Integer,String>> set = idNameMap.entrySet();
                for (Map.Entry<Integer,String> entry:set){
                    // This compares by reference (==), not by equals. An id is only found when the
                    // map holds the same String instance, so cityId can keep its previous value and
                    // districtId stays 0.
                    if (cityName ==entry.getValue()){
                        cityId = entry.getKey();
                    }
                    if(districtName == entry.getValue()){
                        districtId = entry.getKey();
                    }
                }

                // For city A and district x this shows "A x". For a city with no districts it
                // shows "A " with a trailing space.
                String tx = cityName + " " + districtName;
                mTvLiveCity.setText(tx);
                // The location is posted right after the label changes. The label is not rolled
                // back if the request fails; only a toast is shown.
                setTransparentStatusBar();
            }
        })
                .setDividerColor(0xFF888888)
                .setOutSideCancelable(true)
                .setBgColor(0xFFFFFFFF)
                .setSubmitText("完成")
                .setLineSpacingMultiplier(2.0f)
                .setSubmitColor(0xFF333333)
                .setCancelColor(0xFF333333)
                .setContentTextSize(16)
                .setTextColorCenter(0xFFe9712e)
                .setTextColorOut(0xFF333333)
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    // This listener only logs the wheel positions and changes nothing.
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        LogUtils.debug("options1:" , options1+" options2:"+options2+" options3"+options3);
                    }
                })
                .build();

        // When either list is empty, the area data is fetched first and the picker is shown from
        // that callback. Otherwise the picker is filled and shown at once.
        if (cityList == null || cityList.size() == 0 || districtLists == null || districtLists.size() == 0) {
            loadAreaData();
        }else{
            pickerView.setPicker(cityList,districtLists);
            pickerView.show();
        }


    }

    //保存所选的城市和城区
    public void setTransparentStatusBar() {
        // Sends the current cityName, cityId, districtName and districtId fields, so it must run
        // after the picker callback has set them. On success it only hides the loading state and
        // does not read the response.
        ApiClient.getInstance(getApplicationContext())
                .create(ApiService.class)
                .updateShopLocation(cityName,cityId,districtName,districtId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) throws Exception {
                        hideLoading();

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), StoreSettingActivity.this));
                    }
                });
    }

    //加载地区数据，加载成功后更新地区数据并显示选择器

    public void loadAreaData(){
        // The response replaces AppConfig.area and is appended to the lists through parseAreaData.
        // It then uses pickerView, which showCityPicker sets before calling this method.
        ApiClient.getInstance(getApplicationContext())
                .create(ApiService.class)
                .getAreas()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<AreaDataBean>() {
                    @Override
                    public void accept(AreaDataBean areaData) throws Exception {
                        hideLoading();

                        AppConfig.area = areaData;
                        parseAreaData(areaData);
                        pickerView.setPicker(cityList,districtLists);
                        pickerView.show();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), StoreSettingActivity.this));
                    }
                });
    }

    //页面结果回调

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result code is ignored, and a cancelled edit does not reload
        // anything.
        if (resultCode == RESULT_OK && requestCode == 103) {
            loadUserInfo();//重新加载用户信息
        }
    }



    /**
     * Shows the toast with AppConstants.context rather than with this activity.
     */
    public void showToast(String message) {
        UiUtils.showToast(AppConstants.context, message);
    }
}
