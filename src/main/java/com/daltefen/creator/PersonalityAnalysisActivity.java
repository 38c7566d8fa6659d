/*
 * Collects a birth date, sex, profession, province and city through one shared SelectPopWindow,
 * then opens PersonalityAnalysisTestActivity. A click in onViewClicked turns that row's arrow up,
 * fills popWindow through setData(list, type) and shows it below the row with the remembered index
 * highlighted. A chosen row arrives as a PopItemEvent in popRlvItemEvent, which writes the name
 * into the row, stores the index and turns the arrow back; picking a province also rebuilds
 * cityList. initData must run before onLayoutReady and before any click, since it registers with
 * EventBus, creates popWindow and loads the region data.
 */
package com.daltefen.creator;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.bean.JsonBean;
import com.daltefen.creator.bean.SelectPopWindowBean;
import com.daltefen.creator.event.PopItemEvent;
import com.daltefen.creator.widget.popup.SelectPopWindow;
import com.daltefen.creator.util.ParseLocalJsonUtil;
import com.daltefen.creator.util.UiUtils;
import com.daltefen.creator.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PersonalityAnalysisActivity extends BaseActivity {
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.edit_name)
    TextView mNameTv;
    @InjectView(R.id.tv_year)
    TextView mTvYear;
    @InjectView(R.id.tv_month)
    TextView mTvMonth;
    @InjectView(R.id.tv_day)
    TextView mTvDay;
    @InjectView(R.id.tv_profession)
    EditText mTvprofessional;
    @InjectView(R.id.tv_province)
    TextView mTvprovince;
    @InjectView(R.id.tv_city)
    TextView mTvCity;
    @InjectView(R.id.img_year)
    ImageView yesrImg;
    @InjectView(R.id.img_month)
    ImageView monthImg;
    @InjectView(R.id.img_day)
    ImageView dayImg;
    @InjectView(R.id.img_professional)
    ImageView professionalImg;
    @InjectView(R.id.img_province)
    ImageView provinceImg;
    @InjectView(R.id.img_city)
    ImageView cityImg;
    @InjectView(R.id.checkbox_man)
    CheckBox manChe;
    @InjectView(R.id.checkbox_woman)
    CheckBox womanChe;
    @InjectView(R.id.layout_year)
    RelativeLayout yearLayout;

    /**
     * Filled in place by ParseLocalJsonUtil.loadData in initData; initCityData indexes cityNames
     * and districtNames with the same province index as jsonBeans, so the three lists are read as
     * parallel per-province data.
     */
    private ArrayList<JsonBean> jsonBeans = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> districtNames = new ArrayList<>();
    private SelectPopWindow popWindow;
    private List<SelectPopWindowBean> yearList;
    private List<SelectPopWindowBean> monthList;
    private List<SelectPopWindowBean> dayList;
    private List<SelectPopWindowBean> professionList;
    private List<SelectPopWindowBean> provinceList;
    private List<SelectPopWindowBean> cityList;
    /**
     * Snapshots of the row texts, taken at the start of each click and compared with placeholder
     * strings to decide whether a real year, month or province has been picked.
     */
    private String selectedYear;
    private String selectedMonth;
    private String selectedProvince;

    /**
     * 标识当前选中的位置
     */
    private int selectedYearIndex = -2;
    /**
     * All indices start at -2, the value onViewClicked passes to showPopWindow when nothing should
     * be highlighted; popRlvItemEvent stores -1 when a placeholder row is picked and the event's
     * list position otherwise.
     */
    private int selectedMonthIndex = -2;
    private int selectedDayIndex = -2;
    private int selectedProfessionIndex = -2;
    private int selectedProvinceIndex = -2;
    private int selectedCityIndex = -2;

    @SuppressWarnings("unused")
    @Subscribe
    public void popRlvItemEvent(PopItemEvent event) {
        if (event != null) {
            String name = event.name;
            int type = event.type;
            int position = event.index;
            // The cases match the first argument of the SelectPopWindowBean rows built below: 0 to
            // 5 for year, month, day, profession, province and city, and -1 to -5 for the
            // placeholder or "没有选项" rows of year, month, day, province and city.
            switch (type) {
                case 0://选择了出生年
                    rotateDown(yesrImg, -180);
                    selectedYearIndex = position;
                    mTvYear.setText(name);
                    // A new year resets the month to its placeholder, so opening the day row shows
                    // only "没有选项" until a month is picked again.
                    mTvMonth.setText("请选择出生月");
                    break;
                case 1://选择了出生月
                    rotateDown(monthImg, -180);
                    selectedMonthIndex = position;
                    mTvMonth.setText(name);
                    // The day falls back to "1日", which exists in every month, so a day picked for
                    // a longer month, such as 31日, is not left showing after switching to a
                    // shorter month.
                    mTvDay.setText("1日");
                    break;
                case 2://选择了出生日
                    rotateDown(dayImg, -180);
                    selectedDayIndex = position;
                    mTvDay.setText(name);
                    break;
                case 3://选择了职业
                    rotateDown(professionalImg, -180);
                    selectedProfessionIndex = position;
                    mTvprofessional.setText(name);
                    break;
                case 4://选择了省
                    rotateDown(provinceImg, -180);
                    selectedProvinceIndex = position;
                    mTvprovince.setText(name);
                    // position counts the "请选择省" row as 0, so initCityData reads region index
                    // position - 1; this call also overwrites the city text with the new
                    // province's first entry.
                    initCityData(name, position);
                    break;
                case 5://选择了市
                    rotateDown(cityImg, -180);
                    selectedCityIndex = position;
                    mTvCity.setText(name);
                    break;
                case -1://未选择出生年
                    rotateDown(yesrImg, -180);
                    selectedYearIndex = -1;
                    // Only the year placeholder resets month and day, and it sets them to "请选择"
                    // rather than to their own placeholders; the day branch of onViewClicked also
                    // checks for "请选择", so the day list then shows only "没有选项".
                    if (TextUtils.equals("请选择出生年", name)) {
                        mTvYear.setText(name);
                        mTvMonth.setText("请选择");
                        mTvDay.setText("请选择");
                    }
                    break;
                case -2://未选择出生月
                    rotateDown(monthImg, -180);
                    selectedMonthIndex = -1;
                    if (!TextUtils.equals("请选择出生月", name)) {
                        mTvMonth.setText(name);
                    }
                    break;
                case -3://未选择出生日
                    rotateDown(dayImg, -180);
                    selectedDayIndex = -1;
                    break;
                case -4://未选择省
                    rotateDown(provinceImg, -180);
                    selectedProvinceIndex = -1;
                    break;
                case -5://未选择市
                    rotateDown(cityImg, -180);
                    selectedCityIndex = -1;
                    break;
            }
        }
    }

    @Override
    public void refresh() {

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_personality_analysis);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // EventBus.register throws if this subscriber is already registered, so the check keeps a
        // repeated initData from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mTvTitle.setText("营销工具");
        popWindow = new SelectPopWindow(activity);
        // 获取城市列表
        new ParseLocalJsonUtil(this).loadData(jsonBeans, cityNames, districtNames);
    }

    @Override
    protected void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
        popWindow.setOnPopItemSelectListener(new SelectPopWindow.OnPopItemSelectListener() {
            @Override
            public void onPopItemSelect(int position) {
                switch (position) {
                    case 0://出生年弹窗
                        rotateDown(yesrImg, -180);
                        break;
                    case 1://出生月弹窗
                        rotateDown(monthImg, -180);
                        break;
                    case 2://出生日弹窗
                        rotateDown(dayImg, -180);
                        break;
                    case 3://职业弹窗
                        rotateDown(professionalImg, -180);
                        break;
                    case 4://省弹窗
                        rotateDown(provinceImg, -180);
                        break;
                    case 5://市弹窗
                        rotateDown(cityImg, -180);
                        break;
                }
            }
        });
    }

    /**
     * Every id here also gets a listener in the injector that forwards to this method, and the
     * switch tells them apart by getId; the profession row and its EditText share one branch.
     */
    @OnClick({R.id.tv_profession, R.id.rlt_back, R.id.checkbox_woman, R.id.checkbox_man,
            R.id.layout_year, R.id.layout_month, R.id.layout_day, R.id.layout_city, R.id.layout_professional,
            R.id.layout_province, R.id.btn_start_fenxi})
    public void onViewClicked(View view) {
        // The year row's width sizes every popup, and a share of it, passed through UiUtils.dp2px,
        // sets the height: a width of 900 gives 900 / 3 = 300 for full lists and 900 / 20 = 45 for
        // one-row lists, by integer division.
        int statusWidth = yearLayout.getWidth();//以年份布局的宽度作为弹窗宽度
        selectedYear = mTvYear.getText().toString();
        selectedMonth = mTvMonth.getText().toString();
        selectedProvince = mTvprovince.getText().toString();
        switch (view.getId()) {
            case R.id.btn_start_fenxi://开始测试
                startTestActivity();
                break;
            // Setting both boxes makes them act as a radio pair: a click always leaves the clicked
            // box checked, even when the click itself had just unchecked it.
            case R.id.checkbox_man:
                manChe.setChecked(true);
                womanChe.setChecked(false);
                break;
            case R.id.checkbox_woman:
                manChe.setChecked(false);
                womanChe.setChecked(true);
                break;
            case R.id.rlt_back:
                finish();
                break;
            case R.id.layout_year:
                rotateUp(yesrImg, 180);
                setTransparentStatusBar();//设置popwindow中显示的年份列表
                showPopWindow(view, statusWidth, UiUtils.dp2px(this, statusWidth / 3), UiUtils.dp2px(this, 6), selectedYearIndex);//弹窗
                break;
            case R.id.layout_month:
                rotateUp(monthImg, 180);
                // Without a year, the month list is the single "没有选项" row, shown short and with -2
                // so nothing is highlighted; any other text, including a picked year, builds all
                // twelve months.
                if (TextUtils.equals("请选择出生年", selectedYear)) {//若未选择出生年
                    initMonthData(0);
                    showPopWindow(view, statusWidth, UiUtils.dp2px(this, statusWidth / 20), UiUtils.dp2px(this, 6), -2);//非法情况均不记住已选项
                } else {//按选择的年初始化月份列表
                    initMonthData(1);
                    showPopWindow(view, statusWidth, UiUtils.dp2px(this, statusWidth / 3), UiUtils.dp2px(this, 6), selectedMonthIndex);
                }
                break;
            case R.id.layout_day:
                rotateUp(dayImg, 180);
                // Days need both a year and a month; "请选择" is the month text left after picking
                // the year placeholder, so it also counts as no month.
                if (TextUtils.equals("请选择出生年", selectedYear) || TextUtils.equals("请选择出生月", selectedMonth) || TextUtils.equals("请选择", selectedMonth)) {
                    initDayData(0);
                    showPopWindow(view, statusWidth, UiUtils.dp2px(this, statusWidth / 20), UiUtils.dp2px(this, 6), -2);//非法情况不记住已选项
                } else {//按选择的年月初始化日期列表
                    initDayData(1);
                    showPopWindow(view, statusWidth, UiUtils.dp2px(this, statusWidth / 3), UiUtils.dp2px(this, 6), selectedDayIndex);
                }
                break;
            case R.id.layout_professional://选择职业
            case R.id.tv_profession:
                rotateUp(professionalImg, 180);
                initProfessionData();
                showPopWindow(view, statusWidth, UiUtils.dp2px(this, statusWidth / 3), UiUtils.dp2px(this, -6), selectedProfessionIndex);
                break;
            case R.id.layout_province://选择省
                rotateUp(provinceImg, 180);
                initProvinceData();
                showPopWindow(view, statusWidth, UiUtils.dp2px(this, statusWidth / 3), UiUtils.dp2px(this, -6), selectedProvinceIndex);
                break;
            case R.id.layout_city://选择市
                rotateUp(cityImg, 180);
                // While the province is still at its placeholder, cityList is replaced by one
                // "没有选项" row typed -5; otherwise the list that initCityData built for the last
                // picked province is shown.
                if (TextUtils.equals("请选择省", selectedProvince)) {
                    cityList = new ArrayList<>();
                    cityList.add(new SelectPopWindowBean(-5, "没有选项"));
                    popWindow.setData(cityList, 5);
                    showPopWindow(view, statusWidth, UiUtils.dp2px(this, statusWidth / 20), UiUtils.dp2px(this, -6), -2);
                } else {
                    popWindow.setData(cityList, 5);
                    showPopWindow(view, statusWidth, UiUtils.dp2px(this, statusWidth / 3), UiUtils.dp2px(this, -6), selectedCityIndex);
                }
                break;
        }
    }

    //跳转到测试界面
    private void startTestActivity() {
        Intent intent = new Intent(this, PersonalityAnalysisTestActivity.class);
        startActivity(intent);
    }

    /***
     * 弹窗的基础方法
     */
    public void showPopWindow(View anchor, int width, int height, int offsetY, int selectedIndex) {
        //设置已选中的位置
        popWindow.setSelectedIndex(selectedIndex);
        //设置popwindow的宽度和高度
        popWindow.setSize(width, height);
        //设置popwindow的显示位置和偏移量
        popWindow.popupWindow.showAsDropDown(anchor, 0, offsetY);
    }

    /**
     * 设置弹窗内容，初始化年份列表数据
     */
    public void setTransparentStatusBar() {
        yearList = new ArrayList<>();
        yearList.add(new SelectPopWindowBean(-1, "请选择出生年"));
        // Years run from 1900 through the current calendar year inclusive, giving maxYear - 1899
        // year rows after the placeholder, so list position p holds year 1899 + p.
        int maxYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 0; i <= maxYear - 1900; i++) {
            // 1900 + i is added as an int before "年" is appended, so i = 5 gives "1905年" rather
            // than "19005年".
            yearList.add(new SelectPopWindowBean(0, String.valueOf(1900 + i + "年")));
        }
        popWindow.setData(yearList, 0);
    }

    /**
     * 设置弹窗内容，初始化月份列表数据
     */
    public void initMonthData(int selectedyear) {
        monthList = new ArrayList<>();
        // Mode 0 gives one "没有选项" row and mode 1 gives the placeholder plus "1月" to "12月"; any
        // other value leaves the list empty before it is handed to popWindow.
        if (selectedyear == 0) {
            monthList.add(new SelectPopWindowBean(-2, "没有选项"));
        } else if (selectedyear == 1) {
            monthList.add(new SelectPopWindowBean(-2, "请选择出生月"));
            for (int i = 1; i <= 12; i++) {
                monthList.add(new SelectPopWindowBean(1, String.valueOf(i) + "月"));
            }
        }
        popWindow.setData(monthList, 1);
    }

    /**
     * 设置弹窗内容，初始化日期列表数据
     */
    public void initDayData(int mode) {
        selectedYear = mTvYear.getText().toString();
        selectedMonth = mTvMonth.getText().toString();
        dayList = new ArrayList<>();
        if (mode == 0) {
            dayList.add(new SelectPopWindowBean(-3, "没有选项"));
        } else if (mode == 1) {
            // Each text drops its last character, turning "1905年" into "1905" and "12月" into "12";
            // the day count is then requested with the month string first and the year second.
            String temp = selectedYear.substring(0, selectedYear.length() - 1);//截掉“年”这个字
            String temp1 = selectedMonth.substring(0, selectedMonth.length() - 1);//截掉“月”这个字
            //获取天的最大天数
            int maxDay = DateUtils.getDaysInMonth(temp1, temp);
            for (int i = 1; i <= maxDay; i++) {
                dayList.add(new SelectPopWindowBean(2, String.valueOf(i) + "日"));
            }
        }
        popWindow.setData(dayList, 2);
    }

    /**
     * 设置弹窗内容，初始化职业列表数据
     */
    public void initProfessionData() {
        // Thirteen fixed professions, all typed 3 and with no placeholder row, so position 0 is
        // already a real profession.
        professionList = new ArrayList<SelectPopWindowBean>();
        professionList.add(new SelectPopWindowBean(3, "各级政府部门"));
        professionList.add(new SelectPopWindowBean(3, "专业技术人员"));
        professionList.add(new SelectPopWindowBean(3, "职员"));
        professionList.add(new SelectPopWindowBean(3, "商务人员"));
        professionList.add(new SelectPopWindowBean(3, "第三产业服务人员"));
        professionList.add(new SelectPopWindowBean(3, "产业工人"));
        professionList.add(new SelectPopWindowBean(3, "从事农林牧渔业的劳动者"));
        professionList.add(new SelectPopWindowBean(3, "家庭主妇"));
        professionList.add(new SelectPopWindowBean(3, "学生"));
        professionList.add(new SelectPopWindowBean(3, "私营企业主"));
        professionList.add(new SelectPopWindowBean(3, "失业"));
        professionList.add(new SelectPopWindowBean(3, "离退休人员"));
        professionList.add(new SelectPopWindowBean(3, "其他"));
        popWindow.setData(professionList, 3);
    }

    /**
     * 设置弹窗内容，初始化省的列表数据
     */
    public void initProvinceData() {
        provinceList = new ArrayList<>();
        // The placeholder takes position 0, so the province at jsonBeans index i sits at list
        // position i + 1; initCityData undoes this by subtracting 1.
        provinceList.add(new SelectPopWindowBean(-4, "请选择省"));
        // Lists every entry of jsonBeans after the placeholder row.
        for (int i = 0; i < jsonBeans.size(); i++) {
            provinceList.add(new SelectPopWindowBean(4, jsonBeans.get(i).getName()));
        }
        popWindow.setData(provinceList, 4);
    }

    /**
     * 设置弹窗内容，初始化城市列表数据
     *
     * @param province 选中的省名
     * @param position 省在弹窗列表中的位置（0 为提示项）
     */
    public void initCityData(String province, int position) {
        cityList = new ArrayList<>();
        // For the seven names in isSpecialCity, the rows come from the first list in that
        // province's districtNames entry instead of from cityNames; for example, position 1 reads
        // index 0 of either list.
        boolean isSpecialCity = isSpecialCity(province);
        if (!isSpecialCity) {//不是特殊城市
            ArrayList<String> tempList = cityNames.get(position - 1);
            // The first entry becomes the shown city at once, which requires every province's list
            // to be non-empty; an empty list would throw IndexOutOfBoundsException here.
            mTvCity.setText(tempList.get(0));
            for (int i = 0; i < tempList.size(); i++) {
                cityList.add(new SelectPopWindowBean(5, tempList.get(i)));
            }
        } else {//是“北京 天津 上海 重庆 台湾 澳门 香港”这种城市
            ArrayList<ArrayList<String>> temp = districtNames.get(position - 1);
            ArrayList<String> temp1 = temp.get(0);
            mTvCity.setText(temp1.get(0));
            for (int i = 0; i < temp1.size(); i++) {
                cityList.add(new SelectPopWindowBean(5, temp1.get(i)));
            }
        }
    }

    /**
     * 判断是否为特殊城市
     */
    public boolean isSpecialCity(String content) {
        // Names must match exactly, suffix included, so "北京" without "市" is not special;
        // TextUtils.equals returns false for a null content.
        if (TextUtils.equals("北京市", content)) {
            return true;
        } else if (TextUtils.equals("天津市", content)) {
            return true;
        } else if (TextUtils.equals("上海市", content)) {
            return true;
        } else if (TextUtils.equals("重庆市", content)) {
            return true;
        } else if (TextUtils.equals("台湾省", content)) {
            return true;
        } else if (TextUtils.equals("澳门", content)) {
            return true;
        } else if (TextUtils.equals("香港", content)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 图片向上转
     */
    public void rotateUp(View img, float value) {
        // The rotation always starts from 0, not from the view's current angle, and turns over 400
        // ms to value; callers pass 180.
        ObjectAnimator anim = ObjectAnimator.ofFloat(img, "rotation", 0.0f, value);
        anim.setDuration(400);
        anim.start();
    }

    /**
     * 图片向下转
     */
    public void rotateDown(View img, float value) {
        // Starting at value, which callers pass as -180, shows the same angle that rotateUp ended
        // on at 180, and -360 matches the resting angle 0, so the arrow swings back without a
        // jump.
        ObjectAnimator anim = ObjectAnimator.ofFloat(img, "rotation", value,-360);
        anim.setDuration(400);
        anim.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initData; without it, EventBus keeps a reference to the
        // destroyed activity and keeps delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
