package com.daltefen.creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daltefen.creator.fragment.AllSelflOrderFrament;
import com.daltefen.creator.fragment.NormalBookingFragment;
import com.daltefen.creator.fragment.PromotionSuitFragment;
import com.daltefen.creator.httplib.bean.NormalBookingInfo;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.daltefen.creator.util.SpHelper;
import com.daltefen.creator.view.PasswordView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;

/** Jobs 20-25: agent application, restock, restock orders, stock, shipping from stock, shipment orders. */
@RunWith(RobolectricTestRunner.class)
public class AgentStockTest {
    private Api api;

    @Before
    public void setUp() throws Exception {
        // a returning, logged-in agent: the agreement was accepted (SDKs started) and login stored its flags
        SpHelper.setFirstLogin(false);
        MyApplication.getInstance().initSdks();
        SpHelper.putInt(RuntimeEnvironment.application, "isuser", 1);
        SpHelper.putInt(RuntimeEnvironment.application, "levelId", 3);
        api = new Api().start();
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.application, screen);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        assertTrue(Api.await(condition));
    }

    private void waitForRequest(final String part) throws Exception {
        waitFor(() -> api.request(part) != null);
    }

    private static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** The row at the position once the list shows at least that many rows. */
    private static View row(final RecyclerView list, final int position) throws Exception {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position
                && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The first view under root showing exactly this text, or null. */
    private static View viewWithText(View root, String wanted) {
        if (root instanceof TextView && wanted.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Waits for the screen's loading dialog to close (its replies were handled). */
    private static void loaded() throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Confirms the pay sheet, then types the pay password 123456 on the screen's keypad. */
    private static void payWithPassword(Activity screen) {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_pay).performClick();
        typePassword(screen);
    }

    private static void typePassword(Activity screen) {
        PasswordView keypad = (PasswordView) screen.findViewById(R.id.passwordview);
        assertEquals(View.VISIBLE, keypad.getVisibility());
        for (String digit : "123456".split("")) {
            keypad.append(digit);
        }
    }

    /** Pulls the list up past its end, as a finger does to load the next page. */
    private static void pullUp(SmartRefreshLayout layout) {
        layout.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 400, 0));
        layout.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 10, 100, 0));
        layout.onTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 10, 100, 0));
    }

    private int count(String part) {
        int n = 0;
        synchronized (api.requests) {
            for (String r : api.requests) {
                if (r.contains(part)) {
                    n++;
                }
            }
        }
        return n;
    }

    private static final String MD5_123456 = "e10adc3949ba59abbe56e057f20f883e";
    private static final String PRICE_STANDARD = "{\"status\":true,\"data\":{\"level_id\":%d,\"total_order_price\":%d,\"setting\":{"
            + "\"city_price\":{\"min_amount\":1000},\"province_price\":{\"min_amount\":5000},"
            + "\"sum_price\":{\"min_amount\":20000},\"manager_price\":{\"min_amount\":50000}}}}";
    private static final String SLIM_TEA = "{\"id\":7,\"name\":\"Slim tea\",\"market_price\":1500,\"sale_price\":1200,"
            + "\"city_price\":1000,\"province_price\":900,\"sum_price\":800,\"manager_price\":700}";

    // ---- job 20: invitation code, agent application, application status ----

    @Test
    public void job20_inviteCodeIsSubmitted() throws Exception {
        api.reply("/api/invitations", "{\"status\":true}");
        DistributionCenterActivity center = open(DistributionCenterActivity.class,
                intent(DistributionCenterActivity.class).putExtra("parent_id", 0).putExtra("anInt", 0));
        assertEquals("填写邀请码", text(center, R.id.tv_title));
        assertEquals(View.VISIBLE, center.findViewById(R.id.layout_invite_code).getVisibility());

        ((EditText) center.findViewById(R.id.edit_invite_code)).setText(" K7Q2 ");
        center.findViewById(R.id.tv_invite_code).performClick();
        waitFor(center::isFinishing);
        assertTrue(api.request("POST /api/invitations").contains(" invitation_code=K7Q2"));
        assertEquals("提交邀请码成功", toast());
    }

    @Test
    public void job20_emptyInviteCodeIsNotSent() throws Exception {
        DistributionCenterActivity center = open(DistributionCenterActivity.class,
                intent(DistributionCenterActivity.class).putExtra("parent_id", 0));
        ((EditText) center.findViewById(R.id.edit_invite_code)).setText("   ");
        center.findViewById(R.id.tv_invite_code).performClick();
        assertEquals("邀请码不能为空", toast());
        assertFalse(center.isFinishing());
        Api.quiet();
        assertNull(api.request("/api/invitations"));
    }

    @Test
    public void job20_applyForAgentAsDomesticAgent() throws Exception {
        api.reply("/api/islogins", "{\"status\":true,\"data\":{\"is_user\":1}}")
                .reply("/api/apply/status", "{\"status\":true,\"data\":{\"is_passed\":-1}}")
                .reply("/api/agency/applys", "{\"status\":true}")
                .reply("/api/area", "{\"list\":[{\"id\":1,\"name\":\"中国\",\"children\":[{\"id\":33,\"name\":\"浙江省\",\"children\":"
                        + "[{\"id\":3301,\"name\":\"杭州市\",\"children\":[{\"id\":330106,\"name\":\"西湖区\"}]}]}]}]}");
        DistributionCenterActivity center = open(DistributionCenterActivity.class,
                intent(DistributionCenterActivity.class).putExtra("parent_id", 8).putExtra("anInt", 1));
        assertEquals("分销中心", text(center, R.id.tv_title));
        waitFor(() -> SpHelper.getInt(center, "ispreess", -9) == -1);
        assertEquals(View.VISIBLE, center.findViewById(R.id.layout_invite_daili).getVisibility());

        center.findViewById(R.id.tv_to_apply_daili).performClick();
        Intent applyIntent = shadowOf(center).getNextStartedActivityForResult().intent;
        assertEquals(ApplyAgentActivity.class.getName(), applyIntent.getComponent().getClassName());
        ApplyAgentActivity apply = open(ApplyAgentActivity.class, applyIntent);
        apply.findViewById(R.id.tv_agree_deal).performClick();
        Intent certIntent = shadowOf(apply).getNextStartedActivity();
        assertEquals(ApplyCertificationActivity.class.getName(), certIntent.getComponent().getClassName());

        // a domestic agent picks the province and city from the area tree
        ApplyCertificationActivity cert = open(ApplyCertificationActivity.class, certIntent);
        cert.findViewById(R.id.layout_item1).performClick();
        cert.findViewById(R.id.layout_select_city).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "完成") != null);
        viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "完成").performClick();
        assertEquals("浙江省杭州市西湖区", text(cert, R.id.tv_select_citys));
        ((EditText) cert.findViewById(R.id.edit_name)).setText("Lin Mei");
        ((EditText) cert.findViewById(R.id.edit_id_carde)).setText("330106199001011234");
        cert.findViewById(R.id.tv_submit_the_certification).performClick();
        waitFor(cert::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(cert).getResultCode());
        String sent = URLDecoder.decode(api.request("POST /api/agency/applys"), "UTF-8");
        assertTrue(sent, sent.contains(" type=1&country=1&province_id=33&province=浙江省&city_id=3301&city=杭州市"
                + "&area=西湖区&name=Lin Mei&idcard=330106199001011234"));

        // the application returns through both screens; the centre reloads the status and closes
        shadowOf(apply).receiveResult(certIntent, Activity.RESULT_OK, null);
        assertTrue(apply.isFinishing());
        shadowOf(center).receiveResult(applyIntent, Activity.RESULT_OK, null);
        waitFor(center::isFinishing);
    }

    @Test
    public void job20_applicationStatusPicksThePanel() throws Exception {
        api.reply("/api/islogins", "{\"status\":true,\"data\":{\"is_user\":1}}");
        int[] panels = {R.id.layout_invite_wait, R.id.layout_invite_refused, R.id.layout_second_code};
        int[] passed = {2, 0, 1};
        for (int i = 0; i < passed.length; i++) {
            api.reply("/api/apply/status", "{\"status\":true,\"data\":{\"is_passed\":" + passed[i] + ",\"username\":\"Zhao<b>\"}}");
            final DistributionCenterActivity center = open(DistributionCenterActivity.class,
                    intent(DistributionCenterActivity.class).putExtra("parent_id", 8));
            final int panel = panels[i];
            final int status = passed[i];
            waitFor(() -> SpHelper.getInt(center, "ispreess", -9) == status);
            for (int other : new int[]{R.id.layout_invite_daili, R.id.layout_invite_wait, R.id.layout_invite_refused, R.id.layout_second_code}) {
                assertEquals(other == panel, center.findViewById(other).getVisibility() == View.VISIBLE);
            }
            if (passed[i] == 2) {
                assertEquals("快联系你的推荐人Zhao<b>, 把你的审核通过吧。", text(center, R.id.tv_username));
            }
        }
    }

    // ---- job 21: restock promotion kits and normal goods ----

    @Test
    public void job21_restockNormalGoodsPaysAtTheReachedTier() throws Exception {
        api.reply("/api/agency/goodses/create", String.format(PRICE_STANDARD, 3, 0))
                .reply("/api/agency/goodses", "{\"list\":{\"data\":[" + SLIM_TEA + "]}}")
                .reply("/api/agency/goods/combs", "{\"list\":[]}")
                .reply("/api/user/paypasswords", "{\"status\":true,\"data\":{\"balance\":100000,\"is_exist_password\":1}}");
        // the reorder buttons open the normal tab
        BookingGoodsActivity booking = open(BookingGoodsActivity.class,
                intent(BookingGoodsActivity.class).putExtra("change_booking_normal", true));
        assertEquals("进货", text(booking, R.id.tv_title));
        NormalBookingFragment normal = fragment(booking, NormalBookingFragment.class);
        View tea = row((RecyclerView) normal.getView().findViewById(R.id.rlv_booking_goods), 0);
        assertEquals("Slim tea", text(tea, R.id.tv_goods_name));
        for (int i = 0; i < 3; i++) {
            tea.findViewById(R.id.iv_increase).performClick();
        }
        assertEquals("立即订货（3）", text(normal.getView(), R.id.btn_booking_now));
        // level 3 with 36.00 chosen is still 14.00 short of the 店代 tier
        assertEquals("差¥14.00特惠价可定店代进货价格", text(normal.getView(), R.id.tv_price_balance));

        normal.getView().findViewById(R.id.btn_booking_now).performClick();
        Intent confirmIntent = Api.nextActivity(booking);
        assertEquals(ConfirmBookingGoodsActivity.class.getName(), confirmIntent.getComponent().getClassName());
        assertEquals("7,", confirmIntent.getStringExtra("string_ids"));
        assertEquals(100000L, confirmIntent.getLongExtra("balance", 0));

        api.reply("/api/agency/goodses", "{\"status\":true,\"list\":[{\"id\":7,\"sku_id\":70}]}")
                .reply("/api/agency/replenish/orders", "{\"status\":true,\"data\":{\"order_id\":\"55\"}}");
        ConfirmBookingGoodsActivity confirm = open(ConfirmBookingGoodsActivity.class, confirmIntent);
        loaded();
        waitFor(() -> "实付：¥30.00".equals(text(confirm, R.id.tv_pay_infact)));
        assertEquals("共3件商品", text(confirm, R.id.tv_count));
        assertNotNull(api.request("GET /api/agency/goodses?goods_ids=7"));

        confirm.findViewById(R.id.tv_submit_order).performClick();
        payWithPassword(confirm);
        waitFor(confirm::isFinishing);
        assertTrue(api.request("POST /api/agency/replenish/orders").endsWith(
                "{\"pay_password\":\"" + MD5_123456 + "\",\"goods\":[{\"sku_id\":70,\"num\":3}]}"));
        assertEquals("付款成功", toast());
        assertEquals(998, shadowOf(confirm).getResultCode());

        // the paid order clears the counts on the booking list
        shadowOf(booking).receiveResult(confirmIntent, 998, null);
        waitFor(() -> "0".equals(text(row((RecyclerView) normal.getView().findViewById(R.id.rlv_booking_goods), 0), R.id.et_buy_count)));
    }

    @Test
    public void job21_promotionKitDetailAndPayment() throws Exception {
        api.reply("/api/agency/goods/combs", "{\"list\":[{\"id\":31,\"title\":\"Spring kit\",\"cover\":\"\","
                        + "\"total_price\":99900,\"is_show\":1,\"goods_ids\":\"7,8\"}]}")
                .reply("/api/agency/goodses/create", String.format(PRICE_STANDARD, 3, 0))
                .reply("/api/agency/goodses", "{\"list\":[{\"id\":7,\"name\":\"Slim tea\",\"sale_price\":1200}]}")
                .reply("/api/user/paypasswords", "{\"status\":true,\"data\":{\"balance\":120000,\"is_exist_password\":1}}")
                .reply("/api/agency/confirm/order/combs/31", "{\"list\":[{\"goods_name\":\"Slim tea\",\"num\":2}]}")
                .reply("/api/agency/post/order/combs", "{\"status\":true,\"data\":{\"order_id\":\"56\"}}");
        BookingGoodsActivity booking = open(BookingGoodsActivity.class, intent(BookingGoodsActivity.class));
        PromotionSuitFragment kits = fragment(booking, PromotionSuitFragment.class);
        View kit = row((RecyclerView) kits.getView().findViewById(R.id.rlv_promotion_suit), 0);
        assertEquals("Spring kit", text(kit, R.id.tv_goods_name));
        assertEquals("999.00", text(kit, R.id.tv_goods_discount_price));

        // a kit of several goods opens the kit's goods
        kit.findViewById(R.id.iv_material_goods).performClick();
        Intent detailIntent = shadowOf(booking).getNextStartedActivity();
        assertEquals(PromotionSuitDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        PromotionSuitDetailActivity detail = open(PromotionSuitDetailActivity.class, detailIntent);
        row((RecyclerView) detail.findViewById(R.id.rlv_promotion_suit_detail), 0);
        assertNotNull(api.request("GET /api/agency/goodses?page=1&is_comb=1&goods_ids=7%2C8"));

        kit.findViewById(R.id.btn_buy).performClick();
        Intent confirmIntent = Api.nextActivity(booking);
        assertEquals(PromotionSuitConfirmBookingActivity.class.getName(), confirmIntent.getComponent().getClassName());
        PromotionSuitConfirmBookingActivity confirm = open(PromotionSuitConfirmBookingActivity.class, confirmIntent);
        assertEquals("Spring kit", text(confirm, R.id.tv_suit_name));
        row((RecyclerView) confirm.findViewById(R.id.rlv_promotion_goods), 0);
        ((EditText) confirm.findViewById(R.id.et_leave_word)).setText("ship Monday");
        confirm.findViewById(R.id.tv_submit_order).performClick();
        payWithPassword(confirm);
        waitFor(confirm::isFinishing);
        assertTrue(api.request("POST /api/agency/post/order/combs").contains(
                "pay_password=" + MD5_123456 + "&comb_id=31&desc=ship%20Monday"));
        assertEquals("付款成功", toast());
    }

    @Test
    public void job21_withoutPayPasswordRestockAsksToSetOne() throws Exception {
        api.reply("/api/agency/goodses/create", String.format(PRICE_STANDARD, 2, 0))
                .reply("/api/agency/goodses", "{\"list\":{\"data\":[" + SLIM_TEA + "]}}")
                .reply("/api/agency/goods/combs", "{\"list\":[]}")
                .reply("/api/user/paypasswords", "{\"status\":true,\"data\":{\"balance\":0,\"is_exist_password\":0}}");
        BookingGoodsActivity booking = open(BookingGoodsActivity.class,
                intent(BookingGoodsActivity.class).putExtra("change_booking_normal", true));
        NormalBookingFragment normal = fragment(booking, NormalBookingFragment.class);
        row((RecyclerView) normal.getView().findViewById(R.id.rlv_booking_goods), 0).findViewById(R.id.iv_increase).performClick();
        normal.getView().findViewById(R.id.btn_booking_now).performClick();
        Intent gateIntent = Api.nextActivity(booking);
        assertEquals(MaterialConfirmBookingGoodsActivity.class.getName(), gateIntent.getComponent().getClassName());

        MaterialConfirmBookingGoodsActivity gate = open(MaterialConfirmBookingGoodsActivity.class, gateIntent);
        assertEquals("确认进货", text(gate, R.id.tv_title));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals(SetPaymentPwdActivity.class.getName(), shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
        Api.quiet();
        assertNull(api.request("/api/agency/replenish/orders"));
    }

    @Test
    public void job21_confirmTotalUsesTheTierOfTheLevel() throws Exception {
        // level, earlier order total, pieces of Slim tea (12.00 sale price) -> the amount to pay
        int[][] cases = {
                {1, 0, 1, 1000},         // level 1 reaching the 10.00 minimum pays the VIP price
                {2, 0, 5, 4500},         // 60.00 reaches the 店代 tier of level 2: 9.00 each
                {4, 0, 42, 29400},       // 504.00 chosen by level 4 reaches the 合伙人 tier: 7.00 each
                {5, 19000, 1, 800},      // level 5 counts earlier orders: 202.00 in all is 区代, 8.00 each
        };
        for (int[] c : cases) {
            api.reply("/api/agency/goodses/create", String.format(PRICE_STANDARD, c[0], c[1]))
                    .reply("/api/agency/goodses", "{\"list\":[{\"id\":7,\"sku_id\":70}]}");
            NormalBookingInfo.ListBean.DataBean tea = new Gson().fromJson(SLIM_TEA, NormalBookingInfo.ListBean.DataBean.class);
            tea.setSelectCount(c[2]);
            tea.setSelected(true);
            Intent intent = intent(ConfirmBookingGoodsActivity.class)
                    .putExtra("NormalBookingInfo", new ArrayList<>(Collections.singletonList(tea)))
                    .putExtra("string_ids", "7,").putExtra("balance", 100000L).putExtra("is_exist_password", 1);
            final ConfirmBookingGoodsActivity confirm = open(ConfirmBookingGoodsActivity.class, intent);
            final String expected = "实付：¥" + PriceFormatter.format(c[3]);
            assertTrue(expected, Api.await(() -> expected.equals(text(confirm, R.id.tv_pay_infact))));
        }
    }

    // ---- job 22: my restock orders ----

    @Test
    public void job22_restockOrderListAndDetail() throws Exception {
        api.reply("/api/agency/replenish/orders", "{\"list\":{\"last_page\":1,\"data\":[{\"id\":91,\"order_sn\":\"R2024\","
                        + "\"status\":2,\"total_num\":3,\"actual_price\":3000,\"goods\":[{\"goods_id\":7,\"goods_name\":\"Slim tea\","
                        + "\"unit_price\":1000,\"num\":3}]}]}}")
                .reply("/api/agency/replenish/orders/91", "{\"data\":{\"order_sn\":\"R2024\",\"status\":2,\"created_at\":\"1700000000\","
                        + "\"pay_time\":1700000100,\"paid_price\":3000,\"goods\":[{\"goods_name\":\"Slim tea\",\"sale_price\":1200,"
                        + "\"sale_total_price\":3600,\"num\":3}]}}");
        MyBookingGoodsActivity list = open(MyBookingGoodsActivity.class, intent(MyBookingGoodsActivity.class));
        assertEquals("我的订货", text(list, R.id.tv_title));
        View order = row((RecyclerView) list.findViewById(R.id.rlv_my_booking), 0);
        assertEquals("订单编号：R2024", text(order, R.id.tv_order_number));
        assertEquals("已发货", text(order, R.id.tv_status));
        assertEquals("共3件商品", text(order, R.id.tv_total_count));
        assertEquals("¥30.00", text(order, R.id.tv_total_prices));

        order.performClick();
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(91, detailIntent.getIntExtra("id", 0));
        MyOrderDetailActivity detail = open(MyOrderDetailActivity.class, detailIntent);
        waitFor(() -> "已发货".equals(text(detail, R.id.tv_transation_status)));
        assertEquals("共3件", text(detail, R.id.tv_total_size));
        assertEquals("¥36.00", text(detail, R.id.tv_stock_money_detail));
        assertEquals("¥30.00", text(detail, R.id.tv_pay_actual));
        assertEquals("订单编号：R2024", text(detail, R.id.tv_order_id));
    }

    @Test
    public void job22_pullingPastTheLastPageLoadsNothing() throws Exception {
        api.reply("/api/agency/replenish/orders", "{\"list\":{\"last_page\":1,\"data\":[{\"id\":91,\"order_sn\":\"R2024\",\"status\":1,\"goods\":[]}]}}");
        MyBookingGoodsActivity list = open(MyBookingGoodsActivity.class, intent(MyBookingGoodsActivity.class));
        row((RecyclerView) list.findViewById(R.id.rlv_my_booking), 0);
        pullUp((SmartRefreshLayout) list.findViewById(R.id.refreshLayout));
        assertEquals("没有更多数据了", toast());
        Api.quiet();
        assertNull(api.request("/api/agency/replenish/orders?page=2"));
    }

    // ---- job 23: my stock and its movements; a junior's stock ----

    @Test
    public void job23_stockMovementsFilteredByType() throws Exception {
        api.reply("/api/agency/goods/stocks", "{\"list\":{\"data\":[{\"goods_id\":7,\"goods_name\":\"Slim tea\",\"num\":12}]}}")
                .reply("/api/agency/goods/stocks/7", "{\"list\":{\"last_page\":1,\"data\":[{\"id\":1,\"goods_name\":\"Slim tea\","
                        + "\"content\":\"进货补充\",\"created_at\":\"1700000000\",\"plus\":1,\"num\":12,\"after_num\":12}]}}");
        MyInventoryActivity stock = open(MyInventoryActivity.class, intent(MyInventoryActivity.class));
        View tea = row((RecyclerView) stock.findViewById(R.id.rlv_inventory), 0);
        assertEquals("Slim tea", text(tea, R.id.tv_title));
        assertEquals("12", text(tea, R.id.tv_residue));
        stock.findViewById(R.id.tv_deliver_goods).performClick();
        assertEquals(DeliverGoodsActivity.class.getName(), shadowOf(stock).getNextStartedActivity().getComponent().getClassName());

        tea.findViewById(R.id.btn_check_inventory_detail).performClick();
        Intent detailIntent = shadowOf(stock).getNextStartedActivity();
        assertEquals(7, detailIntent.getIntExtra("goods_id", 0));
        MyInventoryDetailActivity detail = open(MyInventoryDetailActivity.class, detailIntent);
        View move = row((RecyclerView) detail.findViewById(R.id.rlv_transation_record), 0);
        assertEquals("+12", text(move, R.id.tv_num));
        assertEquals("剩余库存：12", text(move, R.id.tv_stock));
        assertNotNull(api.request("GET /api/agency/goods/stocks/7?page=1"));

        detail.findViewById(R.id.rlt_all).performClick();
        ListView types = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.popwin_supplier_list_lv);
        types.performItemClick(null, 3, 3);
        assertEquals("进货补充", text(detail, R.id.tv_all));
        waitForRequest("GET /api/agency/goods/stocks/7?type=3");
    }

    @Test
    public void job23_juniorStockAndEmptyStock() throws Exception {
        api.reply("/api/agency/juniors/stock", "{\"list\":[{\"name\":\"Slim tea\",\"num\":5}]}")
                .reply("/api/agency/goods/stocks", "{\"list\":{\"data\":[]}}");
        // a junior partner row opens that partner's stock
        LowerOrderInventoryActivity junior = open(LowerOrderInventoryActivity.class,
                intent(LowerOrderInventoryActivity.class).putExtra("user_id", 42));
        View tea = row((RecyclerView) junior.findViewById(R.id.rlv_lower_order_inventory), 0);
        assertEquals("剩余库存：x5", text(tea, R.id.tv_num));
        assertNotNull(api.request("GET /api/agency/juniors/stock?user_id=42"));

        // no stock at all: the empty view instead of the grid
        MyInventoryActivity stock = open(MyInventoryActivity.class, intent(MyInventoryActivity.class));
        waitFor(() -> stock.findViewById(R.id.layout_no_data).getVisibility() == View.VISIBLE
                && stock.findViewById(R.id.rlv_inventory).getVisibility() == View.GONE);
    }

    // ---- job 24: ship goods from stock ----

    @Test
    public void job24_shipSelectedStockToTheDefaultAddress() throws Exception {
        api.reply("/api/agency/goods/stocks", "{\"list\":{\"last_page\":1,\"data\":[{\"id\":11,\"goods_name\":\"Slim tea\",\"num\":12}]}}")
                .reply("/api/user/paypasswords", "{\"status\":true,\"data\":{\"balance\":0,\"is_exist_password\":1}}")
                .reply("/api/agency/take/stocks", "{\"list\":[{\"sku_id\":70,\"goods_name\":\"Slim tea\",\"num\":12}]}")
                .reply("/api/user/address", "{\"status\":true,\"list\":[{\"id\":5,\"consignee\":\"Lin Mei\",\"phone\":\"13800000000\","
                        + "\"country\":1,\"province\":\"浙江省\",\"city\":\"杭州市\",\"district\":\"西湖区\",\"address\":\"文三路1号\",\"is_default\":1}]}")
                .reply("/api/agency/take/orders", "{\"status\":false}");
        DeliverGoodsActivity deliver = open(DeliverGoodsActivity.class, intent(DeliverGoodsActivity.class));
        View tea = row((RecyclerView) deliver.findViewById(R.id.rlv_deliver_goods), 0);
        tea.findViewById(R.id.rlt_select).performClick();
        assertEquals("已选中", text(row((RecyclerView) deliver.findViewById(R.id.rlv_deliver_goods), 0), R.id.tv_select));
        deliver.findViewById(R.id.tv_deliver_goods).performClick();
        waitFor(() -> shadowOf(deliver).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(deliver).getNextStartedActivityForResult();
        assertEquals(ConfirmDeliveryActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("11,", started.intent.getStringExtra("stock_ids"));

        ConfirmDeliveryActivity confirm = open(ConfirmDeliveryActivity.class, started.intent);
        waitFor(() -> "Lin Mei".equals(text(confirm, R.id.tv_name)));
        assertEquals("浙江省杭州市西湖区文三路1号", text(confirm, R.id.tv_location_detail));
        final RecyclerView goods = (RecyclerView) confirm.findViewById(R.id.rlv_confirm_delivery);
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 1);
        assertNotNull(api.request("GET /api/agency/take/stocks?stock_ids=11"));
        row(goods, 0).findViewById(R.id.iv_increase).performClick();
        assertEquals("共2件商品", text(confirm, R.id.tv_count));

        // a refused payment (wrong pay password) keeps the screen open
        confirm.findViewById(R.id.tv_submit_order).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        typePassword(confirm);
        waitForRequest("POST /api/agency/take/orders");
        waitFor(() -> "发货失败".equals(toast()));
        assertFalse(confirm.isFinishing());

        api.requests.clear();
        api.reply("/api/agency/take/orders", "{\"status\":true}");
        confirm.findViewById(R.id.tv_submit_order).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        typePassword(confirm);
        waitFor(confirm::isFinishing);
        assertTrue(api.request("POST /api/agency/take/orders").endsWith("{\"goods\":[{\"sku_id\":70,\"num\":2}],"
                + "\"address_id\":\"5\",\"pay_password\":\"" + MD5_123456 + "\",\"status\":\"1\"}"));
        assertEquals("发货成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());

        // back on the stock list, the shipped stock is loaded again
        shadowOf(deliver).receiveResult(started.intent, Activity.RESULT_OK, null);
        waitForRequest("GET /api/agency/goods/stocks?page=1");
    }

    @Test
    public void job24_nothingSelectedIsNotShipped() throws Exception {
        api.reply("/api/agency/goods/stocks", "{\"list\":{\"last_page\":1,\"data\":[{\"id\":12,\"goods_name\":\"Fiber\",\"num\":0}]}}");
        DeliverGoodsActivity deliver = open(DeliverGoodsActivity.class, intent(DeliverGoodsActivity.class));
        // stock of 0 cannot be chosen
        row((RecyclerView) deliver.findViewById(R.id.rlv_deliver_goods), 0).findViewById(R.id.rlt_select).performClick();
        assertEquals("库存不足", toast());
        deliver.findViewById(R.id.tv_deliver_goods).performClick();
        assertEquals("请选择发货商品！", toast());
        Api.quiet();
        assertNull(api.request("/api/user/paypasswords"));
        assertNull(shadowOf(deliver).getNextStartedActivity());
    }

    // ---- job 25: shipment (self-pickup) orders ----

    private static final String TAKE_ORDER = "{\"list\":{\"last_page\":1,\"data\":[{\"id\":61,\"order_sn\":\"T61\",\"status\":1,"
            + "\"total_num\":2,\"actual_price\":0,\"express_price\":1500,\"goods\":[{\"goods_name\":\"Slim tea\",\"num\":2}]}]}}";

    @Test
    public void job25_cancelAWaitingOrderFromTheList() throws Exception {
        api.reply("/api/agency/take/orders", TAKE_ORDER)
                .reply("/api/agency/take/order/cancel/61", "{\"status\":true}");
        MyDeliverGoodsActivity orders = open(MyDeliverGoodsActivity.class, intent(MyDeliverGoodsActivity.class));
        assertEquals("自提订单", text(orders, R.id.tv_title));
        AllSelflOrderFrament all = fragment(orders, AllSelflOrderFrament.class);
        View order = row((RecyclerView) all.getView().findViewById(R.id.rlv_all_self_order), 0);
        assertEquals("订单编号为：T61", text(order, R.id.tv_order_id));
        assertEquals("待发货", text(order, R.id.tv_order_status));
        assertEquals("运费：¥15.00", text(order, R.id.tv_express2));
        assertEquals("取消订单", text(order, R.id.tv_check));

        // keeping the order at the question sends nothing
        order.findViewById(R.id.tv_check).performClick();
        assertEquals("确定取消该订单？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_names)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Api.quiet();
        assertNull(api.request("/api/agency/take/order/cancel"));

        order.findViewById(R.id.tv_check).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitForRequest("PUT /api/agency/take/order/cancel/61");
        waitFor(() -> "取消订单成功！".equals(toast()));
        // the list is loaded again from the first page
        waitFor(() -> count("GET /api/agency/take/orders?page=1") == 2);

        order = row((RecyclerView) all.getView().findViewById(R.id.rlv_all_self_order), 0);
        order.performClick();
        assertEquals(61, shadowOf(orders).getNextStartedActivity().getIntExtra("datas_detail2", 0));
    }

    @Test
    public void job25_finishedOrderShowsLogisticsAndIsDeleted() throws Exception {
        String logistics = "{\"lastResult\":{\"data\":[{\"context\":\"揽收\",\"ftime\":\"2024-05-01 09:00\"},"
                + "{\"context\":\"已签收\",\"ftime\":\"2024-05-02 10:00\"}]}}";
        api.reply("/api/agency/take/orders/62", "{\"data\":{\"id\":62,\"order_sn\":\"T62\",\"status\":3,\"pay_status\":1,"
                + "\"created_at\":\"1700000000\",\"confirm_time\":1700100000,\"goods_price\":2400,\"express_price\":1500,\"paid_price\":1500,"
                + "\"express\":{\"data_content\":" + new Gson().toJson(logistics) + "},"
                + "\"address\":{\"consignee\":\"Lin Mei\",\"phone\":\"13800000000\",\"province\":\"浙江省\",\"city\":\"杭州市\","
                + "\"district\":\"西湖区\",\"address\":\"文三路1号\"},\"goods\":[{\"goods_name\":\"Slim tea\",\"sale_price\":1200,\"num\":2}]}}")
                .reply("DELETE /api/agency/take/orders/62", "{\"status\":true}");
        MyDeliverOrderDetailActivity detail = open(MyDeliverOrderDetailActivity.class,
                intent(MyDeliverOrderDetailActivity.class).putExtra("datas_detail2", 62));
        waitFor(() -> "已完成".equals(text(detail, R.id.tv_transation_status)));
        assertEquals("已签收", text(detail, R.id.tv_take_infos));
        assertEquals("2024-05-02 10:00", text(detail, R.id.tv_take_time_detail));
        assertEquals("浙江省杭州市西湖区文三路1号", text(detail, R.id.tv_take_location));
        assertEquals("¥15.00", text(detail, R.id.tv_pay_infact));
        assertEquals("查看物流", text(detail, R.id.tv_check_logistics));

        detail.findViewById(R.id.tv_check_logistics).performClick();
        Intent logisticsIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(CheckLogisticsActivity.class.getName(), logisticsIntent.getComponent().getClassName());
        assertEquals(62, logisticsIntent.getIntExtra("order_id", 0));

        detail.findViewById(R.id.tv_delete_order).performClick();
        assertEquals("确定删除该订单？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_names)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(detail::isFinishing);
        assertNotNull(api.request("DELETE /api/agency/take/orders/62"));
        assertEquals("删除订单成功！", toast());
    }
}
