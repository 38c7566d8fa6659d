/*
 * Drives the agent-side business screens end to end under Robolectric. Each test registers canned
 * JSON replies on the mock server, reaches a screen by tapping the app's own views from the main
 * screen, then checks the rendered text and the requests the screens recorded. The tests share the
 * server, which is started in setUp and stopped in tearDown, and the main activity and
 * personal-centre view, which the navigation helpers set. Replies have to be registered before
 * navigating, because screens start loading as soon as they open. Amounts arrive in fen and are
 * shown in yuan, so 12000 reads ¥120.00.
 */
package com.daltefen.creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.daltefen.creator.config.AppConfig;
import com.daltefen.creator.fragment.OverdueFragment;
import com.daltefen.creator.fragment.TransactionSuccessFragment;
import com.daltefen.creator.util.SpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/** Distribution and replenishment orders, partners, business results, wallet, shop settings. */
@RunWith(RobolectricTestRunner.class)
public class AgentBusinessTest {
    /**
     * Mock server for the current test; a fresh one is started for each test, so replies and
     * recorded requests never carry over.
     */
    private Api api;
    /** The main screen and its personal centre tab, once a test has walked there. */
    private MainActivity main;
    /**
     * Set only by personalCentre; juniorsTheirJuniorsPotentialCustomersAndInvite reads it after
     * myPartners to reach the invite item without opening the main screen again.
     */
    private View me;

    /**
     * Order matters: the first-login flag and the SDKs have to be in place before the server
     * starts and before any screen is opened by a test.
     */
    @Before
    public void setUp() throws Exception {
        // a returning launch: the app starts its SDKs (and its toast context) at start, then the mock is set as server
        SpHelper.setFirstLogin(false);
        // Also readies the toast context, so ShadowToast can record the toasts the screens show.
        MyApplication.getInstance().initSdks();
        // Reset here because the static value would otherwise leak from whichever test ran last.
        AppConfig.showHint = false; // static, set by the server's switch in other tests
        // The server starts only after the app is set up; each test then adds its replies with
        // reply(...) before it navigates.
        api = new Api().start();
    }

    /**
     * Stopping the server here also closes the screens the test opened, so later tests start
     * without stale activities.
     */
    @After
    public void tearDown() throws Exception {
        // the screens (some on EventBus) are closed with the server
        api.stop();
    }

    // ---------- distribution orders ----------

    @Test
    public void distributionOrdersListBothTabsAndOpenTheDetail() throws Exception {
        // Two orders: SN9 has express_price 0, so its row shows the free-freight label, and SN10
        // charges 500 fen, so its label is hidden. SN9's actual_price of 12000 fen should display
        // as ¥120.00.
        api.reply("/api/agency/distributor/orders", j("{'list':{'last_page':1,'data':[{'id':9,'status':1,'user':{'username':'Lin'},"
                + "'order':{'order_sn':'SN9','total_num':2,'is_comb':0,'express_price':0,'actual_price':12000,"
                + "'goods':[{'goods_id':7,'goods_name':'Tea','unit_price':6000,'num':2}]}},"
                + "{'id':10,'status':1,'order':{'order_sn':'SN10','total_num':1,'is_comb':0,'express_price':500,'actual_price':6500,"
                + "'goods':[{'goods_id':7,'goods_name':'Tea','unit_price':6000,'num':1}]}}]}}"))
                .reply("/api/agency/distributor/orders/9", j("{'data':{'goods':[{'goods_name':'Tea','sale_price':6000,'num':2}]}}"));
        // The server has to be set up before this call, because opening the screen starts both tab
        // fragments loading at once.
        final DistributionOrderActivity orders = distributionOrders();
        // Each tab asks for its own status, 1 and 2, under type=4, and both requests have to
        // arrive before the fragments are inspected.
        assertTrue(Api.await(() -> api.request("status=1&page=1&type=4") != null && api.request("status=2&page=1&type=4") != null));
        // The completed-orders tab is picked out by fragment type, because the fragment manager's
        // order is not relied on.
        Fragment success = orders.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TransactionSuccessFragment).findFirst().get();
        assertTrue(orders.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof OverdueFragment));

        // The list lives in the fragment's own view, not the activity's, so it is looked up
        // through success.getView().
        RecyclerView list = (RecyclerView) success.getView().findViewById(R.id.rlv_retail_success);
        View row = row(list, 0);
        assertEquals("订单编号：SN9", text(row, R.id.tv_order_number));
        assertEquals("已完成", text(row, R.id.tv_status));
        assertEquals("买家：Lin", text(row, R.id.tv_buyer));
        // 12000 fen divided by 100 gives 120, formatted with two decimals as ¥120.00.
        assertEquals("¥120.00", text(row, R.id.tv_total_prices));
        assertTrue(row.findViewById(R.id.tv_freight).isShown());
        // an order that charges freight shows no (免运费)
        assertFalse(row(list, 1).findViewById(R.id.tv_freight).isShown());
        // Tapping the order number cell opens the detail screen, which is handed the list item's
        // id, 9, not its order number.
        Api.tap(row.findViewById(R.id.tv_order_number));
        DistributionOrderDetailActivity detailScreen = api.next(orders);
        assertEquals(9, detailScreen.getIntent().getIntExtra("id", 0));

        // The detail rows come from the /orders/9 reply: sale_price 6000 is shown as ¥60.00 and
        // num 2 as 2件.
        View goods = row((RecyclerView) detailScreen.findViewById(R.id.rlv_distribution_order_detail), 0);
        assertEquals("Tea", text(goods, R.id.tv_title));
        assertEquals("¥60.00", text(goods, R.id.tv_goods_price));
        assertEquals("2件", text(goods, R.id.tv_buy_count));
    }

    @Test
    public void noDistributionOrdersShowsTheEmptyView() throws Exception {
        // An empty data array with last_page 1 means the first page is also the last one.
        api.reply("/api/agency/distributor/orders", j("{'list':{'last_page':1,'data':[]}}"));
        DistributionOrderActivity orders = distributionOrders();
        final Fragment success = orders.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TransactionSuccessFragment).findFirst().get();
        // Both conditions are polled together because the empty view only appears after the
        // status=1 load returns.
        assertTrue(Api.await(() -> success.getView().findViewById(R.id.llt_success).isShown()
                && api.request("status=1") != null));
    }

    /** 个人中心 as a shop agent, the 分销订单 item of the distribution menu. */
    private DistributionOrderActivity distributionOrders() throws Exception {
        // Level 3 is a shop agent; the grid item is found by its visible label, so renaming the
        // label breaks this helper.
        tapItem(personalCentre(3), R.id.gv_distribution_manage, "分销订单");
        return api.next(main);
    }

    // ---------- replenishment orders and reorder ----------

    @Test
    @SuppressWarnings("unchecked")
    public void retailReplenishmentReordersEachOrderOrAllGoodsSummed() throws Exception {
        // Order 5 holds Tea ×2 and Cup ×1, and order 6 holds Tea ×3. Reorder-all should send Tea
        // 2+3=5 and Cup 1, two goods in all, and its button counts the order totals, 3+3=6.
        api.reply("/api/agency/distributor/orders", j("{'list':{'last_page':1,'data':["
                + "{'id':5,'status':0,'user':{'username':'Lin'},'order':{'total_num':3,'actual_price':9000,'goods':["
                + "{'goods_id':7,'goods_name':'Tea','unit_price':3000,'num':2},{'goods_id':8,'goods_name':'Cup','unit_price':3000,'num':1}]}},"
                + "{'id':6,'status':0,'order':{'total_num':3,'actual_price':9000,'goods':[{'goods_id':7,'goods_name':'Tea','unit_price':3000,'num':3}]}}]}}"))
                .reply("/api/agency/distributor/orders/5", j("{'status':true,'data':{'order_sn':'SN5','pay_status':0,'actual_price':9000,"
                        + "'paid_price':8800,'created_at':'1577934245','earnings':{'get_money':6000,'total_earnings':2800},"
                        + "'user':{'username':'Lin'},'goods':[{'goods_name':'Tea','sale_price':3000,'num':2}]}}"));
        // The retail list loads with type=1; the distribution list in
        // noDistributionReplenishmentHidesReorderAll uses type=2 on the same endpoint.
        Api.tap(personalCentre(3).findViewById(R.id.rlt_retail_replacement_order));
        final RetailReplacementOrderActivity retail = api.next(main);
        final TextView all = (TextView) retail.findViewById(R.id.btn_replenishment_all);
        // 全单订货 counts each order's total and sums the same goods over the orders: goods 7 is 2 + 3
        assertTrue(Api.await(() -> "全单订货（6）".equals(all.getText().toString())));
        // Status 0 is the list of orders still waiting for replenishment.
        assertNotNull(api.request("status=0&page=1&type=1"));
        // The button's count label is only checked after the list has loaded; tapping it before
        // then would send an empty goods map.
        Api.tap(all);
        // getNextStartedActivity takes the intent off the shadow's queue, so each started screen
        // is checked only once.
        Intent booking = shadowOf(retail).getNextStartedActivity();
        assertEquals(BookingGoodsActivity.class.getName(), booking.getComponent().getClassName());
        assertTrue(booking.getBooleanExtra("change_booking_normal", false));
        // The map is keyed by goods_id, and each value maps "num" to the summed quantity.
        Map<Integer, Map<String, Integer>> goods = (Map<Integer, Map<String, Integer>>) booking.getSerializableExtra("goods_list");
        assertEquals(2, goods.size());
        assertEquals(5, (int) goods.get(7).get("num"));
        assertEquals(1, (int) goods.get(8).get("num"));

        // The first row is order 5, whose nested list holds its two goods in reply order.
        View first = row((RecyclerView) retail.findViewById(R.id.rlv_distribution_replacement_order), 0);
        assertEquals("待补货", text(first, R.id.tv_order_status));
        // a goods row opens its own goods, not the one bound last
        View tea = row((RecyclerView) first.findViewById(R.id.rlv_retail_order), 0);
        Api.tap(tea);
        assertEquals(7, shadowOf(retail).getNextStartedActivity().getIntExtra("goods_id", 0));
        // Per-order reorder sends that order's goods as a list, so the size is 2 for order 5, not
        // the merged map.
        Api.tap(first.findViewById(R.id.tv_replenishment));
        Intent one = shadowOf(retail).getNextStartedActivity();
        assertEquals(BookingGoodsActivity.class.getName(), one.getComponent().getClassName());
        assertEquals(2, ((List<?>) one.getSerializableExtra("goods")).size());
        Api.quiet(); // the screens behind may still toast a failed load of their own
        // Snapshot taken after things settle, so any toast counted later comes from the detail
        // screen alone.
        int toasts = ShadowToast.shownToastCount();
        // The buyer area opens the order detail rather than a goods screen.
        Api.tap(first.findViewById(R.id.rlt_buyer));
        final DistributionReplacementOrderDetailActivity detailScreen = api.next(retail);
        // The order id 5 travels under the extra named "goods_id".
        assertEquals(5, detailScreen.getIntent().getIntExtra("goods_id", 0));
        // The first field is polled; the rest are set by the same reply, so they are checked
        // directly once it passes.
        assertTrue(Api.await(() -> "订单编号：SN5".equals(text(detailScreen, R.id.tv_order_id))));
        // paid_price 8800 fen is shown as ¥88.00, and the earnings total of 2800 fen is shown as
        // 28.00 with no currency sign.
        assertEquals("¥88.00", text(detailScreen, R.id.tv_pay_infact));
        assertEquals("28.00", text(detailScreen, R.id.tv_profit));
        assertEquals("Lin", text(detailScreen, R.id.tv_buyer));
        // an unpaid order has no pay time: it stays hidden, and nothing fails
        assertEquals(View.GONE, detailScreen.findViewById(R.id.tv_pay_time).getVisibility());
        // An unchanged count shows the detail screen raised no error toast while binding the
        // unpaid order.
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void noDistributionReplenishmentHidesReorderAll() throws Exception {
        // Empty list on the distribution side; the reorder-all button depends on there being
        // orders.
        api.reply("/api/agency/distributor/orders", j("{'list':{'last_page':1,'data':[]}}"));
        Api.tap(personalCentre(3).findViewById(R.id.rlt_distribution_replacement_order));
        final DistributionReplacementOrderActivity screen = api.next(main);
        // The empty view is the signal that loading finished, and only after that is the button's
        // visibility meaningful.
        assertTrue(Api.await(() -> screen.findViewById(R.id.llt_success).isShown()));
        assertNotNull(api.request("status=0&page=1&type=2"));
        // GONE rather than INVISIBLE, so the button takes no space when there is nothing to
        // reorder.
        assertEquals(View.GONE, screen.findViewById(R.id.btn_replenishment_all).getVisibility());
    }

    // ---------- partners ----------

    @Test
    public void superiorBadgeAndApprovingAPendingApplication() throws Exception {
        // Four replies: the pending count drives the badge, superiors fills the boss header,
        // applys lists applications, and applys/31 answers the review PUT.
        api.reply("/api/agency/applys/pending/num", j("{'status':true,'data':{'num':2}}"))
                .reply("/api/agency/superiors", j("{'data':{'username':'Boss','level_name':'VIP','desc':''}}"))
                .reply("/api/agency/applys", j("{'list':{'last_page':1,'data':[{'id':31,'name':'Wu','phone':'139',"
                        + "'is_passed':2,'created_at':'1577934245'}]}}"))
                .reply("/api/agency/applys/31", j("{'status':true}"));
        final MyPartnerActivity partners = myPartners();
        // The badge text is the raw pending count, "2", and the header name comes from the
        // superiors reply.
        assertTrue(Api.await(() -> "Boss".equals(text(partners, R.id.tv_my_boss_name)) && "2".equals(text(partners, R.id.tv_unRead))));
        assertTrue(partners.findViewById(R.id.layout_unread_number).isShown());
        // An empty desc falls back to the placeholder sentence.
        assertEquals("这家伙很懒，什么都没留下...", text(partners, R.id.tv_my_boss_detail));
        Api.tap(partners.findViewById(R.id.rl_waite_check));
        PartnerDetailActivity detail = api.next(partners);
        // The list screen is told which list to show by its title string, passed as the "partner"
        // extra.
        assertEquals("待审核", detail.getIntent().getStringExtra("partner"));
        assertEquals("待审核", text(detail, R.id.tv_title));
        View row = row((RecyclerView) detail.findViewById(R.id.rlv_partner_list), 0);
        assertEquals("Wu", text(row, R.id.tv_name));
        // is_passed 2 is shown as 审核中 in the row.
        assertEquals("审核中", text(row, R.id.tv_deal_status_detail));

        // the harmless mistake: 不通过 tapped by error, then cancelled in the confirm dialog — nothing is sent
        Api.tap(row.findViewById(R.id.tv_not_through));
        // Each review button first opens a confirm dialog; nothing is sent until its confirm is
        // tapped.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确认是否不通过审核", text(dialog.getWindow().getDecorView(), R.id.tv_names));
        Api.tap(dialog.findViewById(R.id.tv_cancel));
        assertFalse(dialog.isShowing());
        // Lets any pending work finish before asserting that no PUT was recorded.
        Api.quiet();
        // "PUT " with the trailing space matches any PUT at all, so any review request would fail
        // this check.
        assertNull(api.request("PUT "));

        Api.tap(row.findViewById(R.id.tv_through));
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("确认是否通过审核", text(dialog.getWindow().getDecorView(), R.id.tv_names));
        // Confirming sends the approval for application 31.
        Api.tap(dialog.findViewById(R.id.tv_confirm));
        assertTrue(Api.await(() -> api.request("PUT /api/agency/applys/31") != null));
        // Approval is sent as is_passed=1.
        assertTrue(api.request("PUT /api/agency/applys/31").contains("is_passed=1"));
        // the list reloads from its first page and the badge is asked again after the review
        assertTrue(Api.await(() -> count("GET /api/agency/applys?page=1") == 2 && count("/api/agency/applys/pending/num") == 2));
    }

    @Test
    public void juniorsTheirJuniorsPotentialCustomersAndInvite() throws Exception {
        // juniors serves both the first-level list and, with parent_id, a junior's own juniors;
        // childs serves potential customers; summaries carries the invitation code.
        api.reply("/api/agency/applys/pending/num", j("{'status':true,'data':{'num':0}}"))
                .reply("/api/agency/superiors", j("{'data':{'username':'Boss','level_name':'VIP','desc':'hi'}}"))
                .reply("/api/agency/juniors", j("{'data':{'username':'Me','level_name':'VIP','phone':'137','desc':'mine'},"
                        + "'list':{'last_page':1,'data':[{'id':41,'username':'Zhao','phone':'136','level_id':2,'level_name':'VIP','stock':5}]}}"))
                .reply("/api/agency/childs", j("{'data':{'username':'Me','phone':'137','level':{'name':'VIP'}},"
                        + "'list':{'last_page':1,'data':[{'username':'Qian','phone':'135','level_id':0}]}}"))
                .reply("/api/agency/user/summaries", j("{'data':{'user':{'id':1,'username':'Me','invitation_code':'INV42'}}}"));
        MyPartnerActivity partners = myPartners();
        Api.tap(partners.findViewById(R.id.tv_subordinate_partner));
        PartnerDetailActivity juniorList = api.next(partners);
        assertEquals("下属合伙人", juniorList.getIntent().getStringExtra("partner"));
        View junior = row((RecyclerView) juniorList.findViewById(R.id.rlv_partner_list), 0);
        // The header comes from the data object of the juniors reply, so it shows the user
        // themselves, "Me", not the boss.
        assertEquals("我的一阶合伙人", text(juniorList, R.id.tv_title));
        assertEquals("Me", text(juniorList, R.id.tv_my_boss_name));
        // stock 5 is shown as 库存：5.
        assertEquals("库存：5", text(junior, R.id.tv_first_inventory));
        // Viewing a junior passes its id, 41, to the sub-partner screen.
        Api.tap(junior.findViewById(R.id.tv_check_partner));
        SubordinatePartnerActivity subScreen = api.next(juniorList);
        assertEquals(41, subScreen.getIntent().getIntExtra("id", 0));

        View subRow = row((RecyclerView) subScreen.findViewById(R.id.rlv_subordinate_partner), 0);
        // The same endpoint is queried again, filtered by parent_id=41, and from page 1.
        assertNotNull(api.request("/api/agency/juniors?page=1&parent_id=41"));
        assertEquals("Zhao", text(subRow, R.id.tv_name));
        // The second-level stock link opens the inventory screen for that user, id 41.
        Api.tap(subRow.findViewById(R.id.tv_second_inventory));
        Intent stock = shadowOf(subScreen).getNextStartedActivity();
        assertEquals(LowerOrderInventoryActivity.class.getName(), stock.getComponent().getClassName());
        assertEquals(41, stock.getIntExtra("user_id", 0));

        // The partner screen is still alive behind the opened screens, so its views can still be
        // tapped.
        Api.tap(partners.findViewById(R.id.tv_potential_customer));
        PartnerDetailActivity potential = api.next(partners);
        View customer = row((RecyclerView) potential.findViewById(R.id.rlv_partner_list), 0);
        assertEquals("我的潜在客户", text(potential, R.id.tv_title));
        assertEquals("Qian", text(customer, R.id.tv_name));
        // level_id 0 is shown as 零售用户 in the test's expectations.
        assertEquals("零售用户", text(customer, R.id.tv_level));

        // Reuses the field set by myPartners; the main screen is not opened a second time.
        tapItem(me, R.id.gv_distribution_manage, "邀请伙伴");
        final InvitePartnerActivity invite = api.next(main);
        // The code is polled because the summaries reply arrives after the screen opens; the QR
        // image is drawn from it.
        assertTrue(Api.await(() -> "INV42".equals(text(invite, R.id.tv_invite_code))));
        assertNotNull(((ImageView) invite.findViewById(R.id.iv_qr_code)).getDrawable());
        Api.tap(invite.findViewById(R.id.btn_copy));
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the bare code on the clipboard, so the first clip item is exactly
        // "INV42".
        assertEquals("INV42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** 个人中心 as a shop agent, the 分销伙伴 item of the distribution menu. */
    private MyPartnerActivity myPartners() throws Exception {
        // Same level-3 personal centre as the other agent menus; only the grid label differs.
        tapItem(personalCentre(3), R.id.gv_distribution_manage, "分销伙伴");
        return api.next(main);
    }

    // ---------- business results ----------

    @Test
    public void salesIndexAndIncomeLeadToEarningsAndSettlement() throws Exception {
        // Values are in fen: 123456 becomes ¥1234.56, month_replenish_money 1000 becomes ¥10.00
        // and total_earnings 600 becomes ¥6.00.
        api.reply("/api/agency/close/accounts", j("{'data':{'skock_total_money':123456,'month_replenish_money':1000,'month_retail_money':2000,"
                + "'month_agency_money':3000,'first_total_sale_amount':4000,'second_total_sale_amount':5000,'total_earnings':600}}"))
                .reply("/api/agency/user/summaries", j("{'status':true,'data':{'user':{'id':1,'username':'Me','level_id':5},"
                        + "'total_order_amount':1200,'total_bonus':300}}"))
                .reply("/api/agency/logs/earnings", j("{'list':{'list':{'last_page':1,'data':[{'date':'2020-01','list':"
                        + "[{'content':'Order SN9','money':1250,'created_at':'1577934245'}]}]}}}"));
        // Level 5 (partner) shows the settlement grid; this local view shadows the field.
        View me = personalCentre(5);
        tapItem(me, R.id.gv_settle_accounts, "指数");
        final SalesIndexActivity index = api.next(main);
        assertTrue(Api.await(() -> "¥1234.56".equals(text(index, R.id.tv_inventory))));
        assertEquals("¥10.00", text(index, R.id.tv_stock));
        assertEquals("¥6.00", text(index, R.id.tv_anticipated_income));

        // business income hands the order and bonus totals the summary gave to the income screen, once it has landed
        Api.quiet();
        Api.tap(me.findViewById(R.id.llt_business_income));
        InComeDetailActivity incomeScreen = api.next(main);
        // 1200 fen becomes ¥12.00 for orders and 300 fen becomes ¥3.00 for bonuses, both taken
        // from the intent the personal centre built.
        assertEquals("¥12.00", text(incomeScreen, R.id.tv_order_income));
        assertEquals("¥3.00", text(incomeScreen, R.id.tv_bonus_income));
        Api.tap(incomeScreen.findViewById(R.id.rlt_bonus_income));
        // Bonus income leads to the dividend screen; only the started class is checked, without
        // opening it.
        assertEquals(DividendActivity.class.getName(), shadowOf(incomeScreen).getNextStartedActivity().getComponent().getClassName());
        Api.tap(incomeScreen.findViewById(R.id.rlt_order_income));
        EarningsDetailActivity earningsScreen = api.next(incomeScreen);

        // Earnings are grouped by month; each month row has a nested list of entries.
        View month = row((RecyclerView) earningsScreen.findViewById(R.id.rlv_earning_detail), 0);
        assertEquals("2020-01", text(month, R.id.tv_month));
        View entry = row((RecyclerView) month.findViewById(R.id.rlv_transation_record_detail), 0);
        assertEquals("Order SN9", text(entry, R.id.tv_content));
        // money 1250 fen becomes +12.50, shown with an explicit plus sign.
        assertEquals("+12.50", text(entry, R.id.tv_amount));
    }

    @Test
    public void settlementOpensPointsDetailAndMonthlyDividends() throws Exception {
        // first_integral_month 20 is shown in the first-score cell, and accounts_time and
        // send_time are joined into one line.
        api.reply("/api/agency/bonus/statistics", j("{'status':true,'data':{'self_integral_month':10,'first_integral_month':20,"
                + "'second_integral_month':30,'level_difference':2,'month_balance_date':'2020-01','accounts_time':'15日','send_time':'20日'}}"))
                .reply("/api/agency/integral/1", j("{'list':{'data':[{'username':'Zhao','self_integral_month':20}]}}"))
                .reply("/api/agency/bonuses", j("{'list':{'last_page':1,'data':[{'year_month':'2020-01','bonus_month_total':150000,"
                        + "'self_integral':10,'first_integral':20,'second_integral':30,'talent_scout_bonus':0}]}}"));
        DividendActivity dividends = dividends();
        View summary = row((RecyclerView) dividends.findViewById(R.id.rlv_settle_accounts), 0);
        assertEquals("20", text(summary, R.id.tv_first_score));
        // level_difference 2 is expected to be shown as this level title.
        assertEquals("C级区域总监", text(summary, R.id.tv_level));
        assertEquals("15日结算，20日发放", text(summary, R.id.tv_account_day));
        Api.tap(summary.findViewById(R.id.llt_first_score));
        IntegralDetailActivity pointsScreen = api.next(dividends);
        // The points screen is told which tier to list by the "Integral" extra.
        assertEquals("first", pointsScreen.getIntent().getStringExtra("Integral"));
        assertEquals("一级积分明细", text(pointsScreen, R.id.tv_title));
        View junior = row((RecyclerView) pointsScreen.findViewById(R.id.rlv_integral), 0);
        // The junior's self_integral_month 20 is shown as 积分：20.
        assertEquals("积分：20", text(junior, R.id.tv_integral));

        Api.tap(summary.findViewById(R.id.llt_dividend_history));
        final MonthDividendActivity monthScreen = api.next(dividends);
        View first = row((RecyclerView) monthScreen.findViewById(R.id.rlv_month_dividend), 0);
        // The monthly dividends list loads with type=1 from page 1.
        assertNotNull(api.request("type=1&page=1"));
        // bonus_month_total 150000 fen becomes 1500.00, shown with no currency sign.
        assertEquals("1500.00", text(first, R.id.tv_dividend));
        // the first month is shown opened
        assertTrue(first.findViewById(R.id.layout_open).isShown());
        assertEquals(View.GONE, monthScreen.findViewById(R.id.layout_no_data).getVisibility());
    }

    @Test
    public void noMonthlyDividendShowsTheEmptyView() throws Exception {
        // The statistics reply is still needed, because the settlement row the test taps is built
        // from it.
        api.reply("/api/agency/bonus/statistics", j("{'status':true,'data':{'self_integral_month':0,'first_integral_month':0,"
                + "'second_integral_month':0,'level_difference':2,'month_balance_date':'2020-01','accounts_time':'15日','send_time':'20日'}}"))
                .reply("/api/agency/bonuses", j("{'list':{'last_page':1,'data':[]}}"));
        DividendActivity dividends = dividends();
        Api.tap(row((RecyclerView) dividends.findViewById(R.id.rlv_settle_accounts), 0).findViewById(R.id.llt_dividend_history));
        final MonthDividendActivity monthScreen = api.next(dividends);
        // Waits for both the bonuses request and the empty view, since the view only shows once
        // the request returns an empty list.
        assertTrue(Api.await(() -> monthScreen.findViewById(R.id.layout_no_data).isShown()
                && api.request("/api/agency/bonuses") != null));
    }

    /** 个人中心 as a partner (level 5), the 分红 item of the settlement menu. */
    private DividendActivity dividends() throws Exception {
        // Level 5 again; the settlement grid is not the distribution grid used for level 3.
        tapItem(personalCentre(5), R.id.gv_settle_accounts, "分红");
        return api.next(main);
    }

    // ---------- wallet ----------

    private static final String WITHDRAW_FORM = "{'status':true,'data':{'balance':50000,'fee':'6',"
            + "'bank':{'name':'Lin','card_num':'6222','bank_name':'ICBC'}}}";

    @Test
    public void walletWithdrawsToTheBoundCardWithThePayPassword() throws Exception {
        // create fills the withdraw form, paypasswords gives the balance and whether a pay
        // password exists, and withdraws answers the submission.
        api.reply("/api/user/capital/withdraws/create", j(WITHDRAW_FORM))
                .reply("/api/user/paypasswords", j("{'data':{'balance':50000,'is_exist_password':1}}"))
                .reply("/api/user/capital/withdraws", j("{'status':true}"));
        final MyWalletActivity wallet = wallet();
        // balance 50000 fen becomes ¥500.00; the card line joins bank_name and card_num.
        assertTrue(Api.await(() -> "¥500.00".equals(text(wallet, R.id.tv_balance))));
        assertEquals("ICBC 6222", text(wallet, R.id.tv_bank_card));
        Api.tap(wallet.findViewById(R.id.rlt_withdraw));
        final WithdrawDepositActivity withdraw = api.next(wallet);

        // On the withdraw screen the same balance is shown without the ¥ sign.
        assertTrue(Api.await(() -> "500.00".equals(text(withdraw, R.id.tv_money))));
        assertEquals("ICBC", text(withdraw, R.id.tv_bank));
        // fee = amount × 6‰, rounded down; a whole cent stays whole
        ((EditText) withdraw.findViewById(R.id.et_input_money)).setText("100");
        // 100 × 0.006 = 0.60.
        assertEquals("¥0.60", text(withdraw, R.id.tv_fee));
        ((EditText) withdraw.findViewById(R.id.et_input_money)).setText("12.34");
        // 12.34 × 0.006 = 0.07404, which rounds down to ¥0.07.
        assertEquals("¥0.07", text(withdraw, R.id.tv_fee));
        // With a non-zero amount the confirm shows the password keypad rather than a toast.
        Api.tap(withdraw.findViewById(R.id.btn_confirm_withdraw_deposit));
        View keypad = withdraw.findViewById(R.id.passwordview);
        assertTrue(keypad.isShown());
        for (String digit : new String[]{"1", "2", "3", "4", "5", "6"}) {
            // Taps the keypad keys by their visible digit; the sixth digit completes the password
            // and submits it.
            Api.tap(withText(keypad, digit));
        }
        // The screen finishes itself only after a successful submission.
        assertTrue(Api.await(withdraw::isFinishing));
        // The trailing space stops this from matching the create path, which shares the same
        // prefix.
        String sent = api.request("POST /api/user/capital/withdraws ");
        // the password goes out as its MD5, the amount in fen
        assertTrue(sent, sent.contains("pay_password=e14fcd72fc01736928c70c08a0328de5&amount=1234&type=1"));
        // RESULT_OK lets the wallet know a withdrawal went through.
        assertEquals(Activity.RESULT_OK, shadowOf(withdraw).getResultCode());
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void zeroWithdrawalIsRefused() throws Exception {
        api.reply("/api/user/capital/withdraws/create", j(WITHDRAW_FORM))
                .reply("/api/user/paypasswords", j("{'data':{'balance':50000,'is_exist_password':1}}"));
        MyWalletActivity wallet = wallet();
        Api.tap(wallet.findViewById(R.id.rlt_withdraw));
        final WithdrawDepositActivity withdraw = api.next(wallet);
        assertTrue(Api.await(() -> "500.00".equals(text(withdraw, R.id.tv_money))));
        ((EditText) withdraw.findViewById(R.id.et_input_money)).setText("0.00");
        Api.tap(withdraw.findViewById(R.id.btn_confirm_withdraw_deposit));
        assertEquals("提现金额不能为0", ShadowToast.getTextOfLatestToast());
        // The keypad never appears for a zero amount.
        assertEquals(View.GONE, withdraw.findViewById(R.id.passwordview).getVisibility());
    }

    @Test
    public void rechargeBindCardAndFilterTransactionRecords() throws Exception {
        // The withdraw form fails with an error message, so the card line shows 未绑定银行卡, while the
        // balance from paypasswords still shows.
        api.reply("/api/user/capital/withdraws/create", j("{'status':false,'error_msg':'没有绑定银行卡'}"))
                .reply("/api/user/paypasswords", j("{'data':{'balance':50000,'is_exist_password':1}}"))
                .reply("/api/user/recharges", j("{'status':true,'data':{'appid':'wx1','partnerid':'p1','prepayid':'pre1','package':'Sign=WXPay',"
                        + "'noncestr':'n1','timestamp':'1577934245','sign':'s1'}}"))
                .reply("/api/user/banks/create", j("{'data':{'is_paypal':false}}"))
                .reply("/api/banks", j("{'list':[{'bank_name':'ICBC','bank_code':'ICBC01'},{'bank_name':'CCB','bank_code':'CCB01'}]}"))
                .reply("/api/user/banks", j("{'status':true}"))
                .reply("/api/agency/logs/balances", j("{'list':{'list':{'last_page':1,'data':[{'date':'2020-01','list':"
                        + "[{'content':'Withdraw','is_plus':0,'amount':1234,'after_amount':48766,'created_at':'1577934245'}]}]}}}"));
        final MyWalletActivity wallet = wallet();
        assertTrue(Api.await(() -> "未绑定银行卡".equals(text(wallet, R.id.tv_bank_card))));
        // the balance shows without a card as well
        assertTrue(Api.await(() -> "¥500.00".equals(text(wallet, R.id.tv_balance))));

        Api.tap(wallet.findViewById(R.id.rlt_recharge));
        RechargeActivity recharge = api.next(wallet);
        ((EditText) recharge.findViewById(R.id.et_amount)).setText("50");
        Api.tap(recharge.findViewById(R.id.rb_wechat));
        assertTrue(((RadioButton) recharge.findViewById(R.id.rb_wechat)).isChecked());
        Api.tap(recharge.findViewById(R.id.btn_recharge));
        assertTrue(Api.await(() -> api.request("POST /api/user/recharges") != null));
        // The recharge of 50 yuan is sent as amount=5000 fen, with wechatpay chosen by the radio
        // button.
        assertTrue(api.request("POST /api/user/recharges").contains("type=wechatpay&device=app&amount=5000&newapp=1"));

        Api.tap(wallet.findViewById(R.id.rlt_bank_card));
        final ChangeBankCardActivity card = api.next(wallet);
        // With no bound card the card screen opens in bind mode, passed as the "click" extra.
        assertEquals("绑定", card.getIntent().getStringExtra("click"));
        // the bank list has come when its loading dialog is gone
        assertTrue(Api.await(() -> api.request("/api/banks") != null && !ShadowDialog.getLatestDialog().isShowing()));
        Api.tap(card.findViewById(R.id.rlt_select_bank));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Confirming without scrolling picks the first bank in the reply, ICBC, whose code ICBC01
        // is what gets sent.
        Api.tap(withText(picker, "完成"));
        assertEquals("ICBC", text(card, R.id.tv_bank));
        ((EditText) card.findViewById(R.id.et_bank_card_id)).setText("6222");
        Api.tap(card.findViewById(R.id.btn_confirm_add));
        assertTrue(Api.await(card::isFinishing));
        // A bank card is sent with is_paypal=0 and the picked bank's code, not its name.
        assertTrue(api.request("POST /api/user/banks ").contains("is_paypal=0&bank_code=ICBC01&card_num=6222"));
        assertEquals(Activity.RESULT_OK, shadowOf(card).getResultCode());

        Api.tap(wallet.findViewById(R.id.rlt_transaction_record));
        final TransactionRecordActivity records = api.next(wallet);
        View month = row((RecyclerView) records.findViewById(R.id.rlv_transation_record), 0);
        assertEquals("2020-01", text(month, R.id.tv_month));
        Api.tap(records.findViewById(R.id.rlt_all));
        // The filter list is a popup window, not a dialog, so it is found through the application
        // shadow.
        ListView filters = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popwin_supplier_list_lv);
        // ListView children are only the visible rows, so entry 4 is reached by subtracting the
        // first visible position.
        Api.tap(filters.getChildAt(4 - filters.getFirstVisiblePosition()));
        // Entry 4 is labelled 余额提现, and choosing it reloads the records with type=4 from page 1.
        assertEquals("余额提现", text(records, R.id.tv_all));
        assertTrue(Api.await(() -> api.request("/api/agency/logs/balances?type=4&page=1") != null));
    }

    @Test
    public void payPalAccountIsBoundWithoutABank() throws Exception {
        // The create reply's is_paypal true is what lets the card screen offer the PayPal switch.
        api.reply("/api/user/capital/withdraws/create", j("{'status':false,'error_msg':'没有绑定银行卡'}"))
                .reply("/api/user/paypasswords", j("{'data':{'balance':50000,'is_exist_password':1}}"))
                .reply("/api/user/banks/create", j("{'data':{'is_paypal':true}}"))
                .reply("/api/banks", j("{'list':[{'bank_name':'ICBC','bank_code':'ICBC01'}]}"))
                .reply("/api/user/banks", j("{'status':true}"));
        final MyWalletActivity wallet = wallet();
        assertTrue(Api.await(() -> "未绑定银行卡".equals(text(wallet, R.id.tv_bank_card))));
        Api.tap(wallet.findViewById(R.id.rlt_bank_card));
        final ChangeBankCardActivity card = api.next(wallet);
        // The bank section showing means the form reply has been applied.
        assertTrue(Api.await(() -> card.findViewById(R.id.rlt_show_bank).isShown()));
        // the switch turns to a bank card, then to PayPal
        Api.tap(card.findViewById(R.id.slideswitch_bank_list));
        // Lets the first toggle settle so the second tap is not merged with it.
        Api.quiet();
        Api.tap(card.findViewById(R.id.slideswitch_bank_list));
        assertEquals("PayPal", text(card, R.id.tv_is_paypal));
        ((EditText) card.findViewById(R.id.et_bank_card_id)).setText("pay@example.com");
        Api.tap(card.findViewById(R.id.btn_confirm_add));
        assertTrue(Api.await(card::isFinishing));
        // PayPal sends is_paypal=1 and an empty bank_code; the account is form-encoded, so @
        // becomes %40.
        assertTrue(api.request("POST /api/user/banks ").contains("is_paypal=1&bank_code=&card_num=pay%40example.com"));
    }

    /** 个人中心 as a shop agent, the 钱包管理 item of the wallet menu. */
    private MyWalletActivity wallet() throws Exception {
        // The wallet grid sits in the same level-3 personal centre.
        tapItem(personalCentre(3), R.id.gv_my_wallet, "钱包管理");
        return api.next(main);
    }

    // ---------- shop settings ----------

    @Test
    public void shopSettingsShowCodeAndSaveCitySignatureAndPhone() throws Exception {
        // phone 0 and an empty desc should both fall back to placeholders; the area tree has
        // Dongguan first, with no districts, and then Shenzhen with Nanshan.
        api.reply("/api/agency/shop/configs", j("{'status':true,'list':{'username':'Lin','desc':'','province':'Guangdong',"
                + "'city':'Shenzhen','phone':0,'headimg':''}}"))
                .reply("/api/area", j("{'list':[{'id':1,'name':'Guangdong','children':[{'id':10,'name':'Dongguan','children':[]},"
                        + "{'id':11,'name':'Shenzhen','children':[{'id':111,'name':'Nanshan','children':[]}]}]}]}"));
        // A static cache cleared here, so the picker cannot reuse an area tree left by another
        // test.
        AppConfig.area = null;
        final StoreSettingActivity settings = storeSettings();
        // The store name is the username with 的商城 added.
        assertTrue(Api.await(() -> "Lin的商城".equals(text(settings, R.id.tv_store_name))));
        assertEquals("这家伙很懒，什么都没留下", text(settings, R.id.tv_signature));
        assertEquals("未设置", text(settings, R.id.tv_phone_number));

        // The shop code overlay starts hidden; tapping the code row shows it and tapping the
        // overlay hides it again.
        assertEquals(View.GONE, settings.findViewById(R.id.layout_code_bg).getVisibility());
        Api.tap(settings.findViewById(R.id.rlt_store_code));
        assertTrue(settings.findViewById(R.id.layout_code_bg).isShown());
        assertNotNull(((ImageView) settings.findViewById(R.id.img_code)).getDrawable());
        Api.tap(settings.findViewById(R.id.layout_code_bg));
        assertEquals(View.GONE, settings.findViewById(R.id.layout_code_bg).getVisibility());

        // Dongguan has no districts; Shenzhen after it still gets its own
        Api.tap(settings.findViewById(R.id.rlt_live_city));
        // The picker dialog appears only after the area reply, so it is polled.
        assertTrue(Api.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Choosing Shenzhen after Dongguan must refill the second column with Nanshan; a stale
        // empty column would give no district.
        Api.tap(withText(picker, "Shenzhen"));
        Api.tap(withText(picker, "完成"));
        assertEquals("Shenzhen Nanshan", text(settings, R.id.tv_live_city));
        assertTrue(Api.await(() -> api.request("PUT /api/agency/shop/configs") != null));
        // The chosen pair is sent under the province and city fields with their ids, 11 and 111.
        assertTrue(api.request("PUT /api/agency/shop/configs").contains("province=Shenzhen&province_id=11&city=Nanshan&city_id=111"));

        Api.tap(settings.findViewById(R.id.rlt_signature));
        // peek leaves the intent queued for api.next to take, but keeps a reference so the result
        // can be delivered back to it later.
        Intent sign = shadowOf(settings).peekNextStartedActivity();
        final ChangeSignatureActivity signScreen = api.next(settings);
        // The current signature is passed to the edit screen, here the empty string from the
        // reply.
        assertEquals("", signScreen.getIntent().getStringExtra("desc"));
        ((EditText) signScreen.findViewById(R.id.et_change_signature)).setText("Fresh-tea");
        Api.tap(signScreen.findViewById(R.id.btn_save));
        assertTrue(Api.await(signScreen::isFinishing));
        assertNotNull(api.request("desc=Fresh-tea"));
        assertEquals(Activity.RESULT_OK, shadowOf(signScreen).getResultCode());
        // back on the settings the shop is read again
        shadowOf(settings).receiveResult(sign, Activity.RESULT_OK, null);
        // A count of 2 GETs means the first load plus the reload after the result.
        assertTrue(Api.await(() -> count("GET /api/agency/shop/configs") == 2));

        Api.tap(settings.findViewById(R.id.rlt_phone_number));
        final ChangePhonenumberActivity phoneScreen = api.next(settings);
        // phone 0 is passed as no extra at all, so the edit screen gets null.
        assertNull(phoneScreen.getIntent().getStringExtra("phone"));
        ((EditText) phoneScreen.findViewById(R.id.et_change_signature)).setText("13800000000");
        Api.tap(phoneScreen.findViewById(R.id.btn_save));
        assertTrue(Api.await(phoneScreen::isFinishing));
        assertNotNull(api.request("phone=13800000000"));
    }

    @Test
    public void emptySignatureIsNotSaved() throws Exception {
        api.reply("/api/agency/shop/configs", j("{'status':true,'list':{'username':'Lin','desc':'','province':'Guangdong',"
                + "'city':'Shenzhen','phone':0,'headimg':''}}"));
        StoreSettingActivity settings = storeSettings();
        Api.tap(settings.findViewById(R.id.rlt_signature));
        ChangeSignatureActivity signScreen = api.next(settings);
        Api.quiet();
        // Snapshot after things settle, so any later growth can only come from the save tap.
        int sent = api.requests.size();
        Api.tap(signScreen.findViewById(R.id.btn_save));
        // An empty signature is rejected with a toast before any request.
        assertEquals("请输入签名！", ShadowToast.getTextOfLatestToast());
        Api.quiet();
        // An unchanged request count shows nothing was sent for the empty signature.
        assertEquals(sent, api.requests.size());
    }

    /** The main screen as a shop agent opens on the store, whose setting button opens the shop settings. */
    private StoreSettingActivity storeSettings() throws Exception {
        // Level 3 opens the main screen on the store tab, tv_tab_1, which holds the settings
        // button.
        logIn(3);
        main = api.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Api.tap(main.findViewById(R.id.tv_tab_1));
        // tab() runs pending main-looper work first, so the fragment's view exists before it is
        // searched.
        Api.tap(tab().findViewById(R.id.llt_setting));
        return api.next(main);
    }

    // ---------- helpers ----------

    private static void logIn(int levelId) {
        // Stored before the main screen opens, so the screen can read the login flag and level at
        // creation.
        SpHelper.putInt(RuntimeEnvironment.getApplication(), "isuser", 1);
        SpHelper.putInt(RuntimeEnvironment.getApplication(), "levelId", levelId);
    }

    /** The shown tab's view. */
    private View tab() {
        // Fragment transactions from the tab tap are committed asynchronously; idling runs them so
        // the new fragment is current.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the view of whichever fragment now fills the main container.
        return main.getSupportFragmentManager().findFragmentById(R.id.flt_main_container).getView();
    }

    /** Logs in at the agent level, starts the main screen and taps its 个人中心 tab (the third for agents). */
    private View personalCentre(int levelId) throws Exception {
        logIn(levelId);
        // A new MainActivity is opened for each call, so the field always points to the screen
        // reached last.
        main = api.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The tab is tapped before tab() looks up the container's fragment.
        Api.tap(main.findViewById(R.id.tv_tab_2));
        me = tab();
        // Fails early if the level did not produce the agent layout with the distribution grid.
        assertNotNull(me.findViewById(R.id.gv_distribution_manage));
        return me;
    }

    /** Taps the item with the label in one of the personal centre's menu grids. */
    private static void tapItem(View root, int gridId, String label) {
        ViewGroup grid = root.findViewById(gridId);
        // Idling first lets the grid bind its adapter items, so the label can be found.
        shadowOf(Looper.getMainLooper()).idle();
        // Depth-first search for the label; the assertion below gives the label as the failure
        // message if it is missing.
        View item = withText(grid, label);
        assertNotNull(label, item);
        // Climbs from the label to the grid's direct child, the cell the grid handles clicks for;
        // the loop ends because the label was found inside the grid.
        while (item.getParent() != grid) {
            item = (View) item.getParent();
        }
        Api.tap(item);
    }

    /** Waits for the list to lay out the row at the position in its window and returns it. */
    private static View row(final RecyclerView list, final int position) throws Exception {
        // Each poll advances the main looper 20 ms so layout and posted adapter updates run; a
        // missing layout manager means the list is not set up yet.
        assertTrue(Api.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            View row = list.getLayoutManager() == null ? null : list.getLayoutManager().findViewByPosition(position);
            // Height above zero means the row has actually been laid out, not just created.
            return row != null && row.getHeight() > 0;
        }));
        // Looked up again after the wait, because the lambda's view cannot be returned from inside
        // it.
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Throws if the id is missing or the view is not a TextView; the tests treat both as failures.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Same lookup scoped to a row or window, for views that are not part of an activity's content.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Pre-order depth-first search, so the first matching TextView in child order wins. The label
     * must match exactly and without trimming, and null is returned when nothing matches.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Counts every recorded request containing the part, so a shared prefix such as "GET
     * /api/agency/applys?page=1" counts reloads as well.
     */
    private int count(String part) {
        // Holds the list's monitor while streaming it, the same lock as other access to the list,
        // so it is not read while it is being changed.
        synchronized (api.requests) {
            return (int) api.requests.stream().filter(r -> r.contains(part)).count();
        }
    }

    /** JSON written with single quotes. */
    private static String j(String json) {
        // Swaps every single quote for a double quote, so a value in these replies cannot contain
        // an apostrophe.
        return json.replace('\'', '"');
    }
}
