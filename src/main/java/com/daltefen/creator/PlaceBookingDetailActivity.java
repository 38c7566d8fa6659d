/*
 * Shows one meeting room's details and lets the user pick time slots on a chosen day and book
 * them. initData first puts the header in its starting state and builds the date popup.
 * loadDetailData then fetches the cover, the text, the bookable dates and the day's slots for the
 * room id passed in the intent. Picking a date in the popup calls loadArrangeData to refetch the
 * slots, and paging months calls loadMonthData to refresh the marked dates; the months list they
 * fill is what onCalendarIntercept checks to allow or block a date. Slot taps come back through
 * onListChanged, which updates the total and the booking button, and submitBooking sends the
 * selected ids and routes to payment or to the booking list.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.haibin.calendarview.CalendarView;
import com.daltefen.creator.adapter.PlaceTimeAdapter;
import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.bean.BookingMeetingroomInfo;
import com.daltefen.creator.bean.GetMeetingroomArrangeInfo;
import com.daltefen.creator.bean.GetMeetingroomArrangeMonthInfo;
import com.daltefen.creator.bean.GetMeetingroomDetailInfo;
import com.daltefen.creator.bean.PlaceBookingDetailInfo;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.LogUtils;
import com.daltefen.creator.util.UiUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlaceBookingDetailActivity extends BaseActivity implements CalendarView.OnCalendarInterceptListener,
        CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener, CalendarView.OnYearChangeListener
        , PlaceTimeAdapter.OnTimeSelectedListener {

    @InjectView(R.id.rlt_back)
    RelativeLayout mRltBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tv_my_booking)
    TextView mTvMyBooking;
    @InjectView(R.id.tv_price)
    TextView mTvPrice;
    @InjectView(R.id.tv_current_date)
    TextView mTvCurrentDate;
    @InjectView(R.id.tv_today)
    TextView mTvToday;
    @InjectView(R.id.tv_booking_now)
    TextView mTvBookingNow;
    @InjectView(R.id.rlv_place_booking_detail)
    RecyclerView mRlvPlaceBookingDetail;
    @InjectView(R.id.iv_big_bg)
    ImageView mIvBigBg;
    @InjectView(R.id.tv_desc)
    TextView mTvDesc;
    @InjectView(R.id.rlt_no_data)
    RelativeLayout mRltNoData;
    @InjectView(R.id.webView)
    WebView webView;
    @InjectView(R.id.tv_location)
    TextView mTvLocation;
    /**
     * Slots of the current day in display order. This list object is passed to the adapter, and
     * submitBooking reads the isSelected flags from it.
     */
    private List<PlaceBookingDetailInfo> bookingInfos = new ArrayList<>();
    private List<GetMeetingroomDetailInfo.DataBean.DetailsBean> detailBeans = new ArrayList<>();
    private List<GetMeetingroomArrangeInfo.DataBean> arrangeBeans = new ArrayList<>();
    /**
     * Slots currently selected. The loaders seed it with entries whose is_on is 1, and
     * onListChanged rebuilds it from the selection flags. Its size decides whether the booking
     * button is enabled.
     */
    private List<PlaceBookingDetailInfo> selectedInfos = new ArrayList<>();
    private PlaceTimeAdapter adapter;
    private PopupWindow timePopup;
    private CalendarView calendarView;
    private TextView tvNow;
    private TextView tvDateShow;
    /**
     * 遮盖层，点击关闭弹窗
     */
    private View viewMask;
    private ImageView ivPreMonth;
    private ImageView ivNextMonth;
    /**
     * Selected day. It is sent with the detail and arrange requests and shown in mTvCurrentDate,
     * and onCalendarSelect writes it zero-padded as year-MM-dd.
     */
    private String currentDate;
    /**
     * Room id read from the intent extra "id". The default of -1 stops loadDetailData and
     * loadMonthData before any request is sent.
     */
    private int meetingRoomId;
    /**
     * Date strings shaped year-MM-dd that mark days on the calendar. loadDetailData and
     * loadMonthData replace this list wholesale, and onCalendarIntercept allows only the dates
     * found in it.
     */
    private List<String> months = new ArrayList<>();
    public static String listStyle;
    public static String contentStyle;


    public void showToast(String msg) {
        UiUtils.showToast(this, msg);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_place_booking_detail);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTransparentStatusBar();
        loadDetailData();
    }

    /**
     * Puts the screen in its empty starting state: today's date, a zero price, the booking button
     * disabled, WebView scripting and zoom settings, and finally the date popup.
     */
    private void setTransparentStatusBar() {
        mTvTitle.setText("场地详情");
        currentDate = UiUtils.getCurrentDate();
        mTvCurrentDate.setText(currentDate);
        mTvPrice.setText("0.00");
        // These four calls give the disabled look. loadArrangeData repeats them, and onListChanged
        // switches between this color and the enabled one depending on whether anything is
        // selected.
        mTvBookingNow.setBackgroundColor(Color.parseColor("#cccccc"));
        mTvBookingNow.setTextColor(Color.WHITE);
        mTvBookingNow.setClickable(false);
        mTvBookingNow.setEnabled(false);

        contentStyle = "<style>" +
                "* {font-size:13px;line-height:22px;} p {color:#333;} a {color:#3E62A6;} " +
                "img {max-width:340px;}</style>";
        listStyle = "<style>* {list-style-type: none;}</style>";

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDisplayZoomControls(false);

        initPopup();
    }

    /**
     * Inflates the calendar popup once and keeps references to its views. It is shown from
     * onViewClicked and dismissed by the mask, the today button, a date click or the back key.
     */
    private void initPopup() {
        View pop_layout = LayoutInflater.from(this).inflate(R.layout.pop_layout_time, null, false);
        calendarView = pop_layout.findViewById(R.id.calendarView);
        tvNow = pop_layout.findViewById(R.id.tv_now);
        tvDateShow = pop_layout.findViewById(R.id.tv_date_show);
        viewMask = pop_layout.findViewById(R.id.view);
        ivPreMonth = pop_layout.findViewById(R.id.iv_pre_month);
        ivNextMonth = pop_layout.findViewById(R.id.iv_next_month);

        timePopup = new PopupWindow(pop_layout,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        timePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The popup fills the screen, so a tap that should close it goes through viewMask's
        // listener below rather than through an outside touch.
        timePopup.setOutsideTouchable(false);
        timePopup.setTouchable(true);

        // The label starts at the calendar's current day. onCalendarSelect and onMonthChange
        // rewrite it later.
        tvDateShow.setText(calendarView.getCurYear() + "年"
                + calendarView.getCurMonth() + "月"
                + calendarView.getCurDay() + "日");
        // 设置日期选择事件
        calendarView.setOnCalendarSelectListener(this);
        // 设置年份切换事件
        calendarView.setOnYearChangeListener(this);
        // 设置月份切换事件
        calendarView.setOnMonthChangeListener(this);
        calendarView.setOnCalendarInterceptListener(this);
        tvNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the calendar only when the stored date differs from today. It always
                // records today, closes the popup and reloads the day's slots.
                String now = UiUtils.getCurrentDate();
                if (!TextUtils.equals(now, currentDate)) {
                    calendarView.scrollToCurrent();
                    mTvCurrentDate.setText(now);
                }
                currentDate = now;
                if (timePopup != null) {
                    timePopup.dismiss();
                }
                loadArrangeData();
            }
        });
        viewMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timePopup != null) {
                    timePopup.dismiss();
                }
            }
        });

        // Paging the month triggers onMonthChange, which loads that month's marked dates while the
        // popup is showing.
        ivPreMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.scrollToPre();
            }
        });

        ivNextMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.scrollToNext();
            }
        });

    }

    /**
     * Fetches the slots of currentDate and rebuilds the grid. The button is disabled first because
     * a successful response discards the previous selection.
     */
    @SuppressLint("CheckResult")
    private void loadArrangeData() {
        mTvBookingNow.setBackgroundColor(Color.parseColor("#cccccc"));
        mTvBookingNow.setTextColor(Color.WHITE);
        mTvBookingNow.setClickable(false);
        mTvBookingNow.setEnabled(false);

        showLoading();
        ApiClient.getInstance(getApplicationContext())
                .create(ApiService.class)
                .getMeetingroomArrange(meetingRoomId, currentDate)
                .compose(RxSchedulers.<GetMeetingroomArrangeInfo>applySchedulers())
                .subscribe(new Consumer<GetMeetingroomArrangeInfo>() {
                    @Override
                    public void accept(GetMeetingroomArrangeInfo info) {
                        hideLoading();
                        if (info.isStatus()) {
                            // All three lists are reset before the new data arrives, so slots from
                            // the previous day cannot mix with it.
                            arrangeBeans.clear();
                            bookingInfos.clear();
                            selectedInfos.clear();
                            // A null data list is treated as empty, which shows the no-data view
                            // and hides the grid and the day label.
                            arrangeBeans = info.getData();
                            if (arrangeBeans == null) {
                                arrangeBeans = new ArrayList<>();
                            }
                            if (info.getData() == null || arrangeBeans.size() == 0) {
                                mRltNoData.setVisibility(View.VISIBLE);
                                mRlvPlaceBookingDetail.setVisibility(View.GONE);
                                mTvToday.setVisibility(View.GONE);
                            } else {
                                mRltNoData.setVisibility(View.GONE);
                                mRlvPlaceBookingDetail.setVisibility(View.VISIBLE);
                                mTvToday.setVisibility(View.VISIBLE);
                                // The day label is taken from the first slot's getDays.
                                mTvToday.setText(info.getData().get(0).getDays());

                                for (int i = 0; i < arrangeBeans.size(); i++) {
                                    // Every slot starts unselected whatever its is_on value.
                                    // Entries with is_on equal to 1 are also copied into
                                    // selectedInfos.
                                    bookingInfos.add(new PlaceBookingDetailInfo(arrangeBeans.get(i).getRoom_time(),
                                            arrangeBeans.get(i).getPrice(),
                                            false, arrangeBeans.get(i).getIs_on(),
                                            arrangeBeans.get(i).getId()));
                                    if (arrangeBeans.get(i).getIs_on() == 1) {
                                        selectedInfos.add(new PlaceBookingDetailInfo(arrangeBeans.get(i).getRoom_time(),
                                                arrangeBeans.get(i).getPrice(),
                                                false, arrangeBeans.get(i).getIs_on(),
                                                arrangeBeans.get(i).getId()));
                                    }
                                }
                            }

                            // The grid has four columns and does not scroll vertically, so its
                            // height is set explicitly below.
                            mRlvPlaceBookingDetail.setLayoutManager(
                                    new GridLayoutManager(PlaceBookingDetailActivity.this, 4, GridLayoutManager.VERTICAL, false) {
                                        @Override
                                        public boolean canScrollVertically() {
                                            return false;
                                        }
                                    });
                            // Height grows by 50dp for every four slots, one step per grid row.
                            // For example, 10 slots fall in the < 13 branch and get 150dp, three
                            // rows of four. 21 or more slots jump to 400dp, and an empty list
                            // still gets 50dp.
                            if (bookingInfos.size() < 5) {
                                mRlvPlaceBookingDetail.getLayoutParams().height = UiUtils.dp2px(PlaceBookingDetailActivity.this, 50);
                            } else if (bookingInfos.size() < 9) {
                                mRlvPlaceBookingDetail.getLayoutParams().height = UiUtils.dp2px(PlaceBookingDetailActivity.this, 100);
                            } else if (bookingInfos.size() < 13) {
                                mRlvPlaceBookingDetail.getLayoutParams().height = UiUtils.dp2px(PlaceBookingDetailActivity.this, 150);
                            } else if (bookingInfos.size() < 17) {
                                mRlvPlaceBookingDetail.getLayoutParams().height = UiUtils.dp2px(PlaceBookingDetailActivity.this, 200);
                            } else if (bookingInfos.size() < 21) {
                                mRlvPlaceBookingDetail.getLayoutParams().height = UiUtils.dp2px(PlaceBookingDetailActivity.this, 250);
                            } else {
                                mRlvPlaceBookingDetail.getLayoutParams().height = UiUtils.dp2px(PlaceBookingDetailActivity.this, 400);
                            }
                            // A new adapter is created on each load, with this activity as the
                            // listener that receives onListChanged.
                            adapter = new PlaceTimeAdapter(PlaceBookingDetailActivity.this, R.layout.rlv_item_place_booking_detail, bookingInfos, PlaceBookingDetailActivity.this);
                            mRlvPlaceBookingDetail.setAdapter(adapter);
                        } else {
                            // On a failed status nothing is cleared, so the previous day's slots
                            // stay on screen.
                            showToast(info.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // hideLoading runs on the error path as well, so it pairs with the
                        // showLoading above.
                        hideLoading();
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), PlaceBookingDetailActivity.this));
                    }
                });
    }

    /**
     * Loads the room's full detail for currentDate: cover image, description, address, marked
     * dates, the day's slots and the HTML content. Without an "id" extra it returns before any
     * request, and the screen keeps its initial state.
     */
    @SuppressLint("CheckResult")
    private void loadDetailData() {
        meetingRoomId = getIntent().getIntExtra("id", -1);
        if (meetingRoomId == -1) {
            return;
        }
        showLoading();
        ApiClient.getInstance(getApplicationContext())
                .create(ApiService.class)
                .getMeetingroomDetail(meetingRoomId, currentDate)
                .compose(RxSchedulers.<GetMeetingroomDetailInfo>applySchedulers())
                .subscribe(new Consumer<GetMeetingroomDetailInfo>() {
                    @Override
                    public void accept(GetMeetingroomDetailInfo info) {
                        hideLoading();
                        if (info.isStatus()) {
                            // If the cover cannot be loaded, Glide shows R.mipmap.add_image
                            // instead.
                            Glide.with(PlaceBookingDetailActivity.this)
                                    .load(info.getData().getCover())
                                    .centerCrop()
                                    .error(R.mipmap.add_image)
                                    .into(mIvBigBg);
                            mTvDesc.setText(info.getData().getDescription());
                            mTvLocation.setText(info.getData().getAddress());
                            mTvToday.setText(info.getData().getDays());

                            // Clears the old list and then replaces the reference.
                            // onCalendarIntercept reads whichever list months points to at the
                            // moment it runs.
                            months.clear();
                            months = info.getData().getMonths();
                            if (months == null) {
                                months = new ArrayList<>();
                            }
                            Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();

                            // Each entry is cut by position: characters 0-4 give the year, 5-7 the
                            // month and 8-10 the day. Every string must therefore be at least ten
                            // characters long with digits in those places, or parseInt throws. The
                            // key is the string form of a Calendar built from the same fields, so
                            // duplicate dates collapse into one map entry.
                            for (int i = 0; i < months.size(); i++) {
                                map.put(buildSchemeDate(Integer.parseInt(months.get(i).substring(0,4)), Integer.parseInt(months.get(i).substring(5,7)), Integer.parseInt(months.get(i).substring(8,10)), Color.parseColor("#e9712e"), "").toString(),
                                        buildSchemeDate(Integer.parseInt(months.get(i).substring(0,4)), Integer.parseInt(months.get(i).substring(5,7)), Integer.parseInt(months.get(i).substring(8,10)), Color.parseColor("#e9712e"), ""));
                            }
                            // Marks these dates with empty scheme text. loadMonthData later sets
                            // marks with the text "多" instead.
                            calendarView.setSchemeDate(map);

                            detailBeans.clear();
                            bookingInfos.clear();
                            selectedInfos.clear();
                            detailBeans = info.getData().getDetails();
                            if (detailBeans == null) {
                                detailBeans = new ArrayList<>();
                            }
                            if (info.getData() == null || detailBeans.size() == 0) {
                                mRltNoData.setVisibility(View.VISIBLE);
                                mRlvPlaceBookingDetail.setVisibility(View.GONE);
                                mTvToday.setVisibility(View.GONE);
                            } else {
                                mRltNoData.setVisibility(View.GONE);
                                mRlvPlaceBookingDetail.setVisibility(View.VISIBLE);
                                mTvToday.setVisibility(View.VISIBLE);
                            }

                            // Unlike loadArrangeData, the slot list is built outside the
                            // visibility check, so with no details it simply stays empty.
                            for (int i = 0; i < detailBeans.size(); i++) {
                                bookingInfos.add(new PlaceBookingDetailInfo(detailBeans.get(i).getRoom_time(),
                                        detailBeans.get(i).getPrice(),
                                        false, detailBeans.get(i).getIs_on(),
                                        detailBeans.get(i).getId()));
                                if (detailBeans.get(i).getIs_on() == 1) {
                                    selectedInfos.add(new PlaceBookingDetailInfo(detailBeans.get(i).getRoom_time(),
                                            detailBeans.get(i).getPrice(),
                                            false, detailBeans.get(i).getIs_on(),
                                            detailBeans.get(i).getId()));
                                }
                            }
                            mRlvPlaceBookingDetail.setLayoutManager(
                                    new GridLayoutManager(PlaceBookingDetailActivity.this, 4, GridLayoutManager.VERTICAL, false) {
                                        @Override
                                        public boolean canScrollVertically() {
                                            return false;
                                        }
                                    });
                            if (bookingInfos.size() < 5) {
                                mRlvPlaceBookingDetail.getLayoutParams().height = UiUtils.dp2px(PlaceBookingDetailActivity.this, 50);
                            } else if (bookingInfos.size() < 9) {
                                mRlvPlaceBookingDetail.getLayoutParams().height = UiUtils.dp2px(PlaceBookingDetailActivity.this, 100);
                            } else if (bookingInfos.size() < 13) {
                                mRlvPlaceBookingDetail.getLayoutParams().height = UiUtils.dp2px(PlaceBookingDetailActivity.this, 150);
                            } else if (bookingInfos.size() < 17) {
                                mRlvPlaceBookingDetail.getLayoutParams().height = UiUtils.dp2px(PlaceBookingDetailActivity.this, 200);
                            } else if (bookingInfos.size() < 21) {
                                mRlvPlaceBookingDetail.getLayoutParams().height = UiUtils.dp2px(PlaceBookingDetailActivity.this, 250);
                            } else {
                                mRlvPlaceBookingDetail.getLayoutParams().height = UiUtils.dp2px(PlaceBookingDetailActivity.this, 400);
                            }
                            adapter = new PlaceTimeAdapter(PlaceBookingDetailActivity.this, R.layout.rlv_item_place_booking_detail, bookingInfos, PlaceBookingDetailActivity.this);
                            mRlvPlaceBookingDetail.setAdapter(adapter);

                            // The HTML is rendered as text/html in UTF-8 with a null base URL.
                            webView.loadDataWithBaseURL(null, info.getData().getContent(), "text/html", "utf-8", null);
                        } else {
                            showToast(info.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), PlaceBookingDetailActivity.this));
                    }
                });
    }

    /**
     * Fetches the dates that have slots in one month, passed as year-MM, and re-marks them on the
     * calendar. It reads the room id from the intent again and does nothing if it is missing.
     */
    @SuppressLint("CheckResult")
    private void loadMonthData(String month) {
        meetingRoomId = getIntent().getIntExtra("id", -1);
        if (meetingRoomId == -1) {
            return;
        }
        showLoading();
        ApiClient.getInstance(getApplicationContext())
                .create(ApiService.class)
                .getMeetingroomArrangeMonth(meetingRoomId, month)
                .compose(RxSchedulers.<GetMeetingroomArrangeMonthInfo>applySchedulers())
                .subscribe(new Consumer<GetMeetingroomArrangeMonthInfo>() {
                    @Override
                    public void accept(GetMeetingroomArrangeMonthInfo info) {
                        hideLoading();
                        if (info.isStatus()) {
                            // months is replaced even when the response list is empty. In that
                            // case onCalendarIntercept blocks every date, while the old marks stay
                            // because setSchemeDate is skipped.
                            months.clear();
                            months = info.getList();
                            if (months == null) {
                                months = new ArrayList<>();
                            }
                            if (months.size() != 0) {
                                Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
                                for (int i = 0; i < months.size(); i++) {
                                    // Uses the same position-based parsing as loadDetailData, but
                                    // with the scheme text "多".
                                    map.put(buildSchemeDate(Integer.parseInt(months.get(i).substring(0,4)), Integer.parseInt(months.get(i).substring(5,7)), Integer.parseInt(months.get(i).substring(8,10)), Color.parseColor("#e9712e"), "多").toString(),
                                            buildSchemeDate(Integer.parseInt(months.get(i).substring(0,4)), Integer.parseInt(months.get(i).substring(5,7)), Integer.parseInt(months.get(i).substring(8,10)), Color.parseColor("#e9712e"), "多"));
                                }
                                calendarView.setSchemeDate(map);
                            }
                        } else {
                            showToast(info.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), PlaceBookingDetailActivity.this));
                    }
                });
    }

    /**
     * Builds a library Calendar for one day with the given scheme color and text. The loaders use
     * it as the map value and, through toString, as its key.
     */
    private com.haibin.calendarview.Calendar buildSchemeDate(int year, int month, int day, int color, String text) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        return calendar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and click handlers to this activity. The fields stay
        // null until this call returns.
        ButterKnife.inject(this);
    }

    @OnClick({R.id.rlt_back, R.id.tv_booking_now, R.id.tv_current_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.tv_booking_now:
                submitBooking();
                break;
            case R.id.tv_current_date:
                timePopup.showAsDropDown(mTvTitle);
                break;
        }
    }

    /**
     * Sends the ids of all selected slots as one comma-joined string. At least one slot must be
     * selected: with none, detail_ids is empty and substring(0, -1) throws. The button that calls
     * this is enabled only after onListChanged finds a selection.
     */
    @SuppressLint("CheckResult")
    private void submitBooking() {
        String detail_ids = "";
        // For example, selected ids 12 and 15 build "12,15,", and the substring below drops the
        // trailing comma to leave "12,15".
        for (int i = 0; i < bookingInfos.size(); i++) {
            if (bookingInfos.get(i).isSelected()) {
                detail_ids += bookingInfos.get(i).getDetailId() + ",";
            }
        }
        detail_ids = detail_ids.substring(0, detail_ids.length() - 1);
        LogUtils.debug("details_id", detail_ids);
        showLoading();
        ApiClient.getInstance(getApplicationContext())
                .create(ApiService.class)
                .bookMeetingroom(meetingRoomId, detail_ids)
                .compose(RxSchedulers.<BookingMeetingroomInfo>applySchedulers())
                .subscribe(new Consumer<BookingMeetingroomInfo>() {
                    @Override
                    public void accept(BookingMeetingroomInfo info) {
                        hideLoading();
                        if (info.isStatus()) {
                            // A zero actual price needs no payment, so the code shows success and
                            // opens the booking list on tab 1. Otherwise the pay screen opens with
                            // request code 990, which onActivityResult watches for.
                            if (info.getData().getActual_price() == 0) {
                                UiUtils.showToast(PlaceBookingDetailActivity.this, "恭喜您预约成功！");
                                startActivity(new Intent(PlaceBookingDetailActivity.this, MyPlaceBookingActivity2.class).putExtra("tab",1));
                            } else {
                                startActivityForResult(new Intent(PlaceBookingDetailActivity.this, SelectPayStyleActivity.class)
                                        .putExtra("meeting_room", info.getData().getMeeting_room())
                                        .putExtra("order_id", info.getData().getOrder_id())
                                        .putExtra("goods_price", PriceFormatter.format(info.getData().getActual_price()))
                                        .putExtra("type", 1), 990);
                            }
                        } else {
                            showToast(info.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), PlaceBookingDetailActivity.this));
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the pay screen opens the booking list. This activity is not
        // finished here.
        if (requestCode == 990 && resultCode == RESULT_OK) {
            startActivity(new Intent(this, MyPlaceBookingActivity2.class).putExtra("tab",1));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the popup if it is showing and finishes the screen otherwise. super
        // is not called for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (timePopup.isShowing()) {
                timePopup.dismiss();
            } else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onListChanged(List<PlaceBookingDetailInfo> list) {
        long totla = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelected()) {
                totla += list.get(i).getPrice();
            }
        }
        mTvPrice.setText(PriceFormatter.format(totla));
        selectedInfos.clear();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelected()) {
                selectedInfos.add(list.get(i));
            }
        }
        if (selectedInfos.size() == 0) {
            mTvBookingNow.setBackgroundColor(Color.parseColor("#cccccc"));
            mTvBookingNow.setTextColor(Color.WHITE);
            mTvBookingNow.setClickable(false);
            mTvBookingNow.setEnabled(false);
        } else {
            mTvBookingNow.setBackgroundColor(Color.parseColor("#e9712e"));
            mTvBookingNow.setTextColor(Color.WHITE);
            mTvBookingNow.setClickable(true);
            mTvBookingNow.setEnabled(true);
        }
    }

    @Override
    public boolean onCalendarIntercept(com.haibin.calendarview.Calendar calendar) {

        // Checks the calendar's date against the server dates. Returns false as soon as an entry
        // matches year, month and day; otherwise the date is blocked.
        int cDay = calendar.getDay();
        int cMonth = calendar.getMonth();
        int mDay = 0;
        int mMonth = 0;

        for (int i = 0; i < months.size(); i++) {
            String month = months.get(i);
            // The day is read from the last two characters, while the month and year come from
            // fixed positions; for a ten-character year-MM-dd string both methods agree. An empty
            // months list blocks every date.
            mDay = Integer.parseInt(month.substring(month.length() - 2, month.length()));
            mMonth = Integer.parseInt(month.substring(5,7));
            if (mDay == cDay && mMonth == cMonth
                    && Integer.parseInt(month.substring(0,4)) == calendar.getYear()) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void onCalendarInterceptClick(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        // Only shows a toast for the blocked date. currentDate and the slot grid are left
        // unchanged.
        UiUtils.showToast(this, "该日期暂无场地可预订");
    }

    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        // Only a click while the popup is showing changes the date. Other select callbacks are
        // ignored.
        if (timePopup.isShowing() && isClick) {
            tvDateShow.setText(calendar.getYear() + "年"
                    + calendar.getMonth() + "月"
                    + calendar.getDay() + "日");
            // Zero-pads month and day to two digits. For example, month 3 and day 12 give the year
            // followed by "-03-12", the same shape the loaders parse and the requests send.
            if (calendar.getMonth() > 9) {
                if (calendar.getDay() > 9) {
                    currentDate = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
                } else {
                    currentDate = calendar.getYear() + "-" + calendar.getMonth() + "-0" + calendar.getDay();
                }
            } else {
                if (calendar.getDay() > 9) {
                    currentDate = calendar.getYear() + "-0" + calendar.getMonth() + "-" + calendar.getDay();
                } else {
                    currentDate = calendar.getYear() + "-0" + calendar.getMonth() + "-0" + calendar.getDay();
                }
            }
            mTvCurrentDate.setText(currentDate);
            // currentDate is updated before this call because loadArrangeData sends it in its
            // request.
            loadArrangeData();
            timePopup.dismiss();
        }
    }

    @Override
    public void onMonthChange(int year, int month) {
        // A year or month of 0 is ignored. The month request is sent only while the popup is
        // showing; for example, month 3 becomes the year followed by "-03".
        if (year == 0 || month == 0) {
            return;
        }

        tvDateShow.setText(year + "年"
                + month + "月");

        String mm = "";
        if (month > 9) {
            mm = year + "-" + month;
        } else {
            mm = year + "-0" + month;
        }
        if (timePopup.isShowing()) {
            loadMonthData(mm);
        }
    }

    @Override
    public void onYearChange(int week) {

    }

    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

    }

    @Override
    public void refresh() {

    }
}
