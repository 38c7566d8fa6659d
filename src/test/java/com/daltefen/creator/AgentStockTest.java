/*
 * Robolectric tests that drive an agent through restocking, stock, shipping and the distribution
 * centre, using the app's own screens against replies registered on the local `Api` before each
 * screen opens. Each test starts from the main screen's personal centre, taps a menu label in one
 * of its grids, and follows the activities that tap starts. It then checks the shown texts and the
 * requests the app recorded. `setUp` stores the prefs of a returning, logged-in agent before `Api`
 * starts, and `tearDown` stops it. Money in replies is in cents and is checked on screen as yuan
 * with two decimals.
 */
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
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daltefen.creator.config.UserRole;
import com.daltefen.creator.fragment.AllSelflOrderFrament;
import com.daltefen.creator.fragment.NormalBookingFragment;
import com.daltefen.creator.fragment.PromotionSuitFragment;
import com.daltefen.creator.util.SpHelper;
import com.daltefen.creator.view.PasswordView;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.util.concurrent.Callable;

/** Agent application, restock, restock orders, stock, shipping from stock, shipment orders. */
@RunWith(RobolectricTestRunner.class)
public class AgentStockTest {
    /**
     * Holds the canned replies and records the requests the app sends; a fresh one is started for
     * each test, and `count` reads its `requests` list directly.
     */
    private Api api;
    /** The main screen the test started from. */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // a returning, logged-in agent: the agreement was accepted (SDKs started) and login stored its flags
        SpHelper.setFirstLogin(false);
        // The SDKs are started only after first login is cleared, as the app does once its
        // agreement has been accepted.
        MyApplication.getInstance().initSdks();
        // Role 0 with `levelId` 3 makes `personalCentre` pick the agent tab layout;
        // `distributionCentre` later overrides `levelId` with 0 for a retail user.
        UserRole.setRole(0);
        SpHelper.putInt(RuntimeEnvironment.application, "isuser", 1);
        SpHelper.putInt(RuntimeEnvironment.application, "levelId", 3);
        SpHelper.putBoolean(RuntimeEnvironment.application, "parent_user_id", false);
        SpHelper.putBoolean(RuntimeEnvironment.application, "isDistribution", false);
        // The server starts last, so no screen can send a request before the login state above is
        // in place.
        api = new Api().start();
    }

    @After
    public void tearDown() throws Exception {
        // Stopping the server keeps a test's replies and recorded requests from reaching the next
        // test.
        api.stop();
    }

    /** Starts the main screen and taps the personal centre tab (the third tab for agents, the second below); its view. */
    private View personalCentre() throws Exception {
        // The main screen is started through `Api` and kept in `main`, because `menu` needs it to
        // pick up the next activity it starts.
        main = api.open(MainActivity.class, new Intent(RuntimeEnvironment.application, MainActivity.class));
        // Any `levelId` of 2 or more counts as an agent. For example, the default 3 taps
        // `tv_tab_2`, and the retail 0 set by `distributionCentre` taps `tv_tab_1`.
        boolean agent = SpHelper.getInt(main, "levelId", -1) >= 2;
        Api.tap(main.findViewById(agent ? R.id.tv_tab_2 : R.id.tv_tab_1));
        // The fragment's view is read only after the tab switch and its requests have settled.
        Api.quiet();
        return main.getSupportFragmentManager().findFragmentById(R.id.flt_main_container).getView();
    }

    /** Taps the personal centre menu item with this label in the grid and starts the screen it opens. */
    private <T extends Activity> T menu(View centre, int grid, String label) throws Exception {
        // The label is searched only inside the given grid, so the same text in another part of
        // the centre can't be matched. A missing label yields null, and tapping it then fails the
        // test.
        Api.tap(viewWithText(centre.findViewById(grid), label));
        return api.next(main);
    }

    /** Main screen, personal centre, the agent's menu item with this label (restock / delivery grids). */
    private <T extends Activity> T agentMenu(int grid, String label) throws Exception {
        return menu(personalCentre(), grid, label);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Fails the test when `Api.await` reports that the condition never held.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        assertTrue(Api.await(condition));
    }

    private void waitForRequest(final String part) throws Exception {
        // Waits until some recorded request contains `part`, which can include the method and
        // query, such as "GET /api/agency/goods/stocks?page=2".
        waitFor(() -> api.request(part) != null);
    }

    private static String toast() {
        // The main looper is idled first so a toast posted by pending work is shown before the
        // latest one is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** The row at the position once the list shows at least that many rows. */
    private static View row(final RecyclerView list, final int position) throws Exception {
        // All three checks are needed: the adapter may be unset, may hold too few items, or may
        // not have bound the row yet. For example, `row(list, 1)` waits for at least two items.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position
                && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The first view under root showing exactly this text, or null. */
    private static View viewWithText(View root, String wanted) {
        // Matches the whole text exactly (`contentEquals`); a label that only contains the wanted
        // text is not found.
        if (root instanceof TextView && wanted.contentEquals(((TextView) root).getText())) {
            return root;
        }
        // Depth-first search in child order, so when several views show the text the first one in
        // layout order is returned.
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

    private static View dialogView(int id) {
        // Reads from the dialog shown last, so it must be called while the wanted sheet or prompt
        // is the latest dialog.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    private static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        // Returns the first attached fragment of the type and throws an `AssertionError` naming
        // the type when there is none, so a missing tab fails clearly.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Waits for the screen's loading dialog to close (its replies were handled). */
    private static void loaded() throws Exception {
        // A screen with no dialog at all counts as loaded as well.
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Confirms the pay sheet, then taps the pay password 123456 on the screen's keypad. */
    private static void payWithPassword(Activity screen) {
        // The pay sheet must be the latest dialog here; confirming it is what shows the keypad
        // that `typePassword` then checks is visible.
        Api.tap(dialogView(R.id.btn_confirm_pay));
        typePassword(screen);
    }

    private static void typePassword(Activity screen) {
        PasswordView keypad = (PasswordView) screen.findViewById(R.id.passwordview);
        assertEquals(View.VISIBLE, keypad.getVisibility());
        // Splitting on the empty pattern gives one string per digit, and each is tapped as the
        // keypad key that shows it.
        for (String digit : "123456".split("")) {
            Api.tap(viewWithText(keypad, digit));
        }
    }

    private int count(String part) {
        // Counts matching requests rather than finding one, for checks like the order list being
        // loaded exactly twice.
        int n = 0;
        // Locks the shared list so it isn't read while requests are being added to it.
        synchronized (api.requests) {
            for (String r : api.requests) {
                if (r.contains(part)) {
                    n++;
                }
            }
        }
        return n;
    }

    /**
     * The `pay_password` value the order requests must carry after the keypad entry 123456.
     */
    private static final String MD5_123456 = "e10adc3949ba59abbe56e057f20f883e";
    /**
     * Price settings with two `%d` slots, the level and the total ordered so far. The `min_amount`
     * of each tier is in cents: 1000, 5000, 20000 and 50000, the lowest to the highest.
     */
    private static final String PRICE_STANDARD = "{\"status\":true,\"data\":{\"level_id\":%d,\"total_order_price\":%d,\"setting\":{"
            + "\"city_price\":{\"min_amount\":1000},\"province_price\":{\"min_amount\":5000},"
            + "\"sum_price\":{\"min_amount\":20000},\"manager_price\":{\"min_amount\":50000}}}}";
    /**
     * One goods item priced per tier in cents: 1200 on sale, then 1000, 900, 800 and 700 for the
     * city, province, sum and manager tiers.
     */
    private static final String SLIM_TEA = "{\"id\":7,\"name\":\"Slim tea\",\"market_price\":1500,\"sale_price\":1200,"
            + "\"city_price\":1000,\"province_price\":900,\"sum_price\":800,\"manager_price\":700}";

    // ---- invitation code, agent application, application status ----

    /**
     * A retail user (level 0) on the personal centre: with an inviter stored at login the menu offers
     * "分销中心", without one "邀请码"; both open the distribution centre with the profile's parent id.
     */
    private DistributionCenterActivity distributionCentre(int parentId) throws Exception {
        // A retail user: `levelId` 0 makes `personalCentre` tap `tv_tab_1`, and the stored flag
        // records whether an inviter exists.
        SpHelper.putInt(RuntimeEnvironment.application, "levelId", 0);
        SpHelper.putBoolean(RuntimeEnvironment.application, "parent_user_id", parentId != 0);
        // The profile reply carries the `parent_user_id` that the centre receives as its
        // `parent_id` extra.
        api.reply("/api/users", "{\"status\":true,\"data\":{\"id\":5,\"username\":\"Mia\",\"parent_user_id\":" + parentId + "}}");
        View centre = personalCentre();
        // The personal centre has fetched the profile by the time it is shown, so the parent id is
        // known before the menu is tapped.
        assertNotNull(api.request("GET /api/users"));
        // A parent id of 0 selects the "邀请码" entry, and any other id selects "分销中心".
        return menu(centre, R.id.gv_other, parentId == 0 ? "邀请码" : "分销中心");
    }

    @Test
    public void inviteCodeIsSubmitted() throws Exception {
        api.reply("/api/invitations", "{\"status\":true}");
        DistributionCenterActivity center = distributionCentre(0);
        assertEquals("填写邀请码", text(center, R.id.tv_title));
        assertEquals(View.VISIBLE, center.findViewById(R.id.layout_invite_code).getVisibility());

        ((EditText) center.findViewById(R.id.edit_invite_code)).setText(" K7Q2 ");
        // Submitting with a code closes the centre, and the test waits for that before reading the
        // request.
        Api.tap(center.findViewById(R.id.tv_invite_code));
        waitFor(center::isFinishing);
        // The spaces around the typed code are trimmed before it is sent.
        assertTrue(api.request("POST /api/invitations").contains(" invitation_code=K7Q2"));
        assertEquals("提交邀请码成功", toast());
    }

    @Test
    public void emptyInviteCodeIsNotSent() throws Exception {
        DistributionCenterActivity center = distributionCentre(0);
        ((EditText) center.findViewById(R.id.edit_invite_code)).setText("   ");
        // An entry of only spaces counts as empty: a toast is shown, the screen stays, and nothing
        // is sent.
        Api.tap(center.findViewById(R.id.tv_invite_code));
        assertEquals("邀请码不能为空", toast());
        assertFalse(center.isFinishing());
        // Lets any pending work finish, so the absent request really means none was sent.
        Api.quiet();
        assertNull(api.request("/api/invitations"));
    }

    @Test
    public void applyForAgentAsDomesticAgent() throws Exception {
        // Status -1 has no panel of its own in `applicationStatusPicksThePanel`; here it shows the
        // apply-for-agent panel. The area reply is one nested country, province, city and district
        // chain.
        api.reply("/api/islogins", "{\"status\":true,\"data\":{\"is_user\":1}}")
                .reply("/api/apply/status", "{\"status\":true,\"data\":{\"is_passed\":-1}}")
                .reply("/api/agency/applys", "{\"status\":true}")
                .reply("/api/area", "{\"list\":[{\"id\":1,\"name\":\"中国\",\"children\":[{\"id\":33,\"name\":\"浙江省\",\"children\":"
                        + "[{\"id\":3301,\"name\":\"杭州市\",\"children\":[{\"id\":330106,\"name\":\"西湖区\"}]}]}]}]}");
        DistributionCenterActivity center = distributionCentre(8);
        assertEquals(8, center.getIntent().getIntExtra("parent_id", 0));
        assertEquals("分销中心", text(center, R.id.tv_title));
        // The centre stores the fetched `is_passed` under "ispreess". The default -9 matches no
        // status, so the wait ends only once the -1 reply has been stored.
        waitFor(() -> SpHelper.getInt(center, "ispreess", -9) == -1);
        assertEquals(View.VISIBLE, center.findViewById(R.id.layout_invite_daili).getVisibility());

        Api.tap(center.findViewById(R.id.tv_to_apply_daili));
        ApplyAgentActivity apply = api.next(center);
        Api.tap(apply.findViewById(R.id.tv_agree_deal));
        ApplyCertificationActivity cert = api.next(apply);

        // a domestic agent picks the province and city from the area tree
        Api.tap(cert.findViewById(R.id.layout_item1));
        Api.tap(cert.findViewById(R.id.layout_select_city));
        // The picker dialog is waited for until its "完成" button exists, because the area tree
        // arrives from the server.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "完成") != null);
        Api.tap(viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "完成"));
        // Confirming the picker without scrolling takes the first node at each level, so the label
        // joins 浙江省, 杭州市 and 西湖区.
        assertEquals("浙江省杭州市西湖区", text(cert, R.id.tv_select_citys));
        ((EditText) cert.findViewById(R.id.edit_name)).setText("Lin Mei");
        ((EditText) cert.findViewById(R.id.edit_id_carde)).setText("330106199001011234");
        Api.tap(cert.findViewById(R.id.tv_submit_the_certification));
        waitFor(cert::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(cert).getResultCode());
        // The form body is URL-decoded first, because the Chinese place names and the space in the
        // name are sent encoded.
        String sent = URLDecoder.decode(api.request("POST /api/agency/applys"), "UTF-8");
        // The body carries `type=1` for the domestic item, the country and province ids of the
        // tree's nodes, and then the names as entered.
        assertTrue(sent, sent.contains(" type=1&country=1&province_id=33&province=浙江省&city_id=3301&city=杭州市"
                + "&area=西湖区&name=Lin Mei&idcard=330106199001011234"));

        // the application returns through both screens; the centre reloads the status and closes
        shadowOf(apply).receiveResult(cert.getIntent(), Activity.RESULT_OK, null);
        assertTrue(apply.isFinishing());
        shadowOf(center).receiveResult(apply.getIntent(), Activity.RESULT_OK, null);
        waitFor(center::isFinishing);
    }

    @Test
    public void applicationStatusPicksThePanel() throws Exception {
        api.reply("/api/islogins", "{\"status\":true,\"data\":{\"is_user\":1}}");
        // `panels`, `buttons` and `passed` line up by index: `is_passed` 2 waits, 0 is refused,
        // and 1 has a second code.
        int[] panels = {R.id.layout_invite_wait, R.id.layout_invite_refused, R.id.layout_second_code};
        int[] buttons = {R.id.tv_to_apply_wait, R.id.tv_to_apply_refused, R.id.tv_to_apply};
        int[] passed = {2, 0, 1};
        View centre = null;
        for (int i = 0; i < passed.length; i++) {
            // Each pass registers a new status reply before opening a fresh centre. The username
            // carries markup-like text to show that it is displayed as typed.
            api.reply("/api/apply/status", "{\"status\":true,\"data\":{\"is_passed\":" + passed[i] + ",\"username\":\"Zhao<b>\"}}");
            final DistributionCenterActivity center;
            // The first pass opens the main screen through `distributionCentre`. Later passes
            // reuse the personal centre view kept from it and only tap its menu again.
            if (centre == null) {
                center = distributionCentre(8);
                centre = main.getSupportFragmentManager().findFragmentById(R.id.flt_main_container).getView();
            } else {
                center = menu(centre, R.id.gv_other, "分销中心");
            }
            final int status = passed[i];
            // `status` is copied to a final local because the lambda can't read `passed[i]`
            // through the changing `i`.
            waitFor(() -> SpHelper.getInt(center, "ispreess", -9) == status);
            loaded();
            // Exactly one panel may be visible: the one for this status. The apply-for-agent panel
            // is included so that it is checked as hidden.
            for (int other : new int[]{R.id.layout_invite_daili, R.id.layout_invite_wait, R.id.layout_invite_refused, R.id.layout_second_code}) {
                assertEquals(other == panels[i], center.findViewById(other).getVisibility() == View.VISIBLE);
            }
            if (passed[i] == 2) {
                assertEquals("快联系你的推荐人Zhao<b>, 把你的审核通过吧。", text(center, R.id.tv_username));
                // waiting: the panel's button only closes the centre
                Api.tap(center.findViewById(buttons[i]));
                assertTrue(center.isFinishing());
            } else {
                // refused or with a code: the panel's button opens the application
                Api.tap(center.findViewById(buttons[i]));
                // The application screen is only checked as started, not opened, so the loop can
                // open another centre on the next pass.
                assertEquals(ApplyAgentActivity.class.getName(), Api.nextActivity(center).getComponent().getClassName());
            }
        }
    }

    // ---- restock promotion kits and normal goods ----

    /** Main screen, personal centre, "订货"; the restock screen opens on the promotion kits. */
    private BookingGoodsActivity booking() throws Exception {
        // The restock screen is reached from the agent's "订货" grid, and its title is checked
        // before any tab is used.
        BookingGoodsActivity booking = agentMenu(R.id.gv_order_goods, "订货");
        assertEquals("进货", text(booking, R.id.tv_title));
        return booking;
    }

    /** The restock screen's normal goods tab, tapped; the pager's move to it is drawn to its end. */
    private static NormalBookingFragment normalTab(BookingGoodsActivity booking) {
        // The tab is found by its label inside the tab layout, and the selected position confirms
        // the switch before the fragment is looked up.
        Api.tap(viewWithText(booking.findViewById(R.id.tablayout), "普通订货"));
        assertEquals(1, ((TabLayout) booking.findViewById(R.id.tablayout)).getSelectedTabPosition());
        return fragment(booking, NormalBookingFragment.class);
    }

    @Test
    public void restockNormalGoodsPaysAtTheReachedTier() throws Exception {
        // The price reply is for level 3 with 0 ordered so far. The list reply wraps the goods in
        // `list.data`, unlike the kit list, which is a bare array.
        api.reply("/api/agency/goodses/create", String.format(PRICE_STANDARD, 3, 0))
                .reply("/api/agency/goodses", "{\"list\":{\"data\":[" + SLIM_TEA + "]}}")
                .reply("/api/agency/goods/combs", "{\"list\":[]}")
                .reply("/api/user/paypasswords", "{\"status\":true,\"data\":{\"balance\":100000,\"is_exist_password\":1}}");
        BookingGoodsActivity booking = booking();
        NormalBookingFragment normal = normalTab(booking);
        View tea = row((RecyclerView) normal.getView().findViewById(R.id.rlv_booking_goods), 0);
        assertEquals("Slim tea", text(tea, R.id.tv_goods_name));
        // Three increments give a count of 3 at a sale price of 1200 cents, a chosen total of 3600
        // cents.
        for (int i = 0; i < 3; i++) {
            Api.tap(tea.findViewById(R.id.iv_increase));
        }
        assertEquals("立即订货（3）", text(normal.getView(), R.id.btn_booking_now));
        // level 3 with 36.00 chosen is still 14.00 short of the 店代 tier
        assertEquals("差¥14.00特惠价可定店代进货价格", text(normal.getView(), R.id.tv_price_balance));

        Api.tap(normal.getView().findViewById(R.id.btn_booking_now));
        // The confirm screen is read from the started intent first, so its extras can be checked
        // and replies swapped before it opens.
        Intent confirmIntent = Api.nextActivity(booking);
        assertEquals(ConfirmBookingGoodsActivity.class.getName(), confirmIntent.getComponent().getClassName());
        // The chosen goods ids are joined with a trailing comma, so the single item 7 becomes
        // "7,".
        assertEquals("7,", confirmIntent.getStringExtra("string_ids"));
        assertEquals(100000L, confirmIntent.getLongExtra("balance", 0));

        // The confirm screen gets new replies: the goods list now maps goods id 7 to sku 70, which
        // the order sends.
        api.reply("/api/agency/goodses", "{\"status\":true,\"list\":[{\"id\":7,\"sku_id\":70}]}")
                .reply("/api/agency/replenish/orders", "{\"status\":true,\"data\":{\"order_id\":\"55\"}}");
        ConfirmBookingGoodsActivity confirm = api.open(ConfirmBookingGoodsActivity.class, confirmIntent);
        loaded();
        // 30.00 matches three units at the `city_price` of 1000 cents, 3 × 1000 = 3000 cents.
        waitFor(() -> "实付：¥30.00".equals(text(confirm, R.id.tv_pay_infact)));
        assertEquals("共3件商品", text(confirm, R.id.tv_count));
        assertNotNull(api.request("GET /api/agency/goodses?goods_ids=7"));
        // a count longer than the field takes is cut to nine digits
        EditText count = (EditText) row((RecyclerView) confirm.findViewById(R.id.rlv_confirm_booking_goods), 0).findViewById(R.id.et_buy_count);
        Api.tap(count);
        // Twenty digits are typed, but only the first nine stay, and the count is then set back to
        // 3 for the order.
        count.setText("12345678901234567890");
        assertEquals("123456789", count.getText().toString());
        count.setText("3");

        Api.tap(confirm.findViewById(R.id.tv_submit_order));
        payWithPassword(confirm);
        waitFor(confirm::isFinishing);
        // The order body ends with the hashed pay password and the sku and count from the confirm
        // screen, not the goods id.
        assertTrue(api.request("POST /api/agency/replenish/orders").endsWith(
                "{\"pay_password\":\"" + MD5_123456 + "\",\"goods\":[{\"sku_id\":70,\"num\":3}]}"));
        assertEquals("付款成功", toast());
        // A paid order returns result code 998 to the restock screen rather than `RESULT_OK`.
        assertEquals(998, shadowOf(confirm).getResultCode());

        // the paid order clears the counts on the booking list
        shadowOf(booking).receiveResult(confirmIntent, 998, null);
        // Feeding 998 back makes the booking list reset the chosen count to "0"; the row is
        // fetched again because the list may rebind it.
        waitFor(() -> "0".equals(text(row((RecyclerView) normal.getView().findViewById(R.id.rlv_booking_goods), 0), R.id.et_buy_count)));
    }

    @Test
    public void promotionKitDetailAndPayment() throws Exception {
        // One kit with `total_price` 99900 cents and two goods ids, "7,8"; `is_show` 1 is set on
        // it.
        api.reply("/api/agency/goods/combs", "{\"list\":[{\"id\":31,\"title\":\"Spring kit\",\"cover\":\"\","
                        + "\"total_price\":99900,\"is_show\":1,\"goods_ids\":\"7,8\"}]}")
                .reply("/api/agency/goodses/create", String.format(PRICE_STANDARD, 3, 0))
                .reply("/api/agency/goodses", "{\"list\":[{\"id\":7,\"name\":\"Slim tea\",\"sale_price\":1250}]}")
                .reply("/api/user/paypasswords", "{\"status\":true,\"data\":{\"balance\":120000,\"is_exist_password\":1}}")
                .reply("/api/agency/confirm/order/combs/31", "{\"list\":[{\"goods_name\":\"Slim tea\",\"num\":2}]}")
                .reply("/api/agency/post/order/combs", "{\"status\":true,\"data\":{\"order_id\":\"56\"}}");
        BookingGoodsActivity booking = booking();
        PromotionSuitFragment kits = fragment(booking, PromotionSuitFragment.class);
        // the kits load twice on first display (initViews and onResume): the row is taken once both have landed
        Api.quiet();
        View kit = row((RecyclerView) kits.getView().findViewById(R.id.rlv_promotion_suit), 0);
        assertEquals("Spring kit", text(kit, R.id.tv_goods_name));
        // 99900 cents is shown as 999.00, without a currency sign.
        assertEquals("999.00", text(kit, R.id.tv_goods_discount_price));

        // a kit of several goods opens the kit's goods, priced with their cents
        Api.tap(kit.findViewById(R.id.iv_material_goods));
        // `api.next` picks up the activity started from `booking`, the screen that hosts the kit
        // fragment.
        PromotionSuitDetailActivity detail = api.next(booking);
        View tea = row((RecyclerView) detail.findViewById(R.id.rlv_promotion_suit_detail), 0);
        assertEquals("¥12.50", text(tea, R.id.tv_goods_price));
        // The kit's goods ids are sent as one query value, with the comma encoded as %2C.
        assertNotNull(api.request("GET /api/agency/goodses?page=1&is_comb=1&goods_ids=7%2C8"));
        // The detail is closed so the next tap is taken from the restock screen again.
        detail.finish();

        Api.tap(kit.findViewById(R.id.btn_buy));
        PromotionSuitConfirmBookingActivity confirm = api.next(booking);
        assertEquals("Spring kit", text(confirm, R.id.tv_suit_name));
        // Waits for the kit's goods to be listed before ordering, so the order isn't sent with an
        // empty list.
        row((RecyclerView) confirm.findViewById(R.id.rlv_promotion_goods), 0);
        ((EditText) confirm.findViewById(R.id.et_leave_word)).setText("ship Monday");
        Api.tap(confirm.findViewById(R.id.tv_submit_order));
        payWithPassword(confirm);
        waitFor(confirm::isFinishing);
        // The message is URL-encoded with %20 for the space, after the password and the kit id.
        assertTrue(api.request("POST /api/agency/post/order/combs").contains(
                "pay_password=" + MD5_123456 + "&comb_id=31&desc=ship%20Monday"));
        assertEquals("付款成功", toast());
    }

    @Test
    public void withoutPayPasswordRestockAsksToSetOne() throws Exception {
        // `is_exist_password` 0 marks an agent with no pay password, and the balance is 0.
        api.reply("/api/agency/goodses/create", String.format(PRICE_STANDARD, 2, 0))
                .reply("/api/agency/goodses", "{\"list\":{\"data\":[" + SLIM_TEA + "]}}")
                .reply("/api/agency/goods/combs", "{\"list\":[]}")
                .reply("/api/user/paypasswords", "{\"status\":true,\"data\":{\"balance\":0,\"is_exist_password\":0}}");
        BookingGoodsActivity booking = booking();
        NormalBookingFragment normal = normalTab(booking);
        Api.tap(row((RecyclerView) normal.getView().findViewById(R.id.rlv_booking_goods), 0).findViewById(R.id.iv_increase));
        Api.tap(normal.getView().findViewById(R.id.btn_booking_now));
        // With no pay password, "立即订货" opens the material confirm screen instead of
        // `ConfirmBookingGoodsActivity`, and it prompts at once.
        MaterialConfirmBookingGoodsActivity gate = api.next(booking);

        assertEquals("确认进货", text(gate, R.id.tv_title));
        Api.tap(dialogView(R.id.tv_confirm));
        // Confirming the prompt sends the agent to set a pay password, and no restock order is
        // placed.
        assertEquals(SetPaymentPwdActivity.class.getName(), Api.nextActivity(gate).getComponent().getClassName());
        Api.quiet();
        assertNull(api.request("/api/agency/replenish/orders"));
    }

    // ---- my restock orders ----

    @Test
    public void restockOrderListAndDetail() throws Exception {
        // The list reply has one page and one order with status 2; the detail reply prices the
        // same goods at 1250 cents each, 3750 cents in total.
        api.reply("/api/agency/replenish/orders", "{\"list\":{\"last_page\":1,\"data\":[{\"id\":91,\"order_sn\":\"R2024\","
                        + "\"status\":2,\"total_num\":3,\"actual_price\":3000,\"goods\":[{\"goods_id\":7,\"goods_name\":\"Slim tea\","
                        + "\"unit_price\":1000,\"num\":3}]}]}}")
                .reply("/api/agency/replenish/orders/91", "{\"data\":{\"order_sn\":\"R2024\",\"status\":2,\"created_at\":\"1700000000\","
                        + "\"pay_time\":1700000100,\"paid_price\":3000,\"goods\":[{\"goods_name\":\"Slim tea\",\"sale_price\":1250,"
                        + "\"sale_total_price\":3750,\"num\":3}]}}");
        MyBookingGoodsActivity list = agentMenu(R.id.gv_order_goods, "我的订货");
        assertEquals("我的订货", text(list, R.id.tv_title));
        View order = row((RecyclerView) list.findViewById(R.id.rlv_my_booking), 0);
        assertEquals("订单编号：R2024", text(order, R.id.tv_order_number));
        assertEquals("已发货", text(order, R.id.tv_status));
        assertEquals("共3件商品", text(order, R.id.tv_total_count));
        // The list shows the order's `actual_price` of 3000 cents as ¥30.00.
        assertEquals("¥30.00", text(order, R.id.tv_total_prices));
        // a restock order is no set
        assertFalse(order.findViewById(R.id.tv_special).isShown());

        Api.tap(order.findViewById(R.id.tv_order_number));
        MyOrderDetailActivity detail = api.next(list);
        // The list row's order id travels as the "id" extra, which is the id the detail reply is
        // registered under.
        assertEquals(91, detail.getIntent().getIntExtra("id", 0));
        waitFor(() -> "已发货".equals(text(detail, R.id.tv_transation_status)));
        assertEquals("共3件", text(detail, R.id.tv_total_size));
        // The detail total comes from the goods' `sale_total_price`, 3750 cents, while the amount
        // paid comes from `paid_price`, 3000 cents.
        assertEquals("¥37.50", text(detail, R.id.tv_stock_money_detail));
        assertEquals("¥30.00", text(detail, R.id.tv_pay_actual));
        assertEquals("订单编号：R2024", text(detail, R.id.tv_order_id));
        // the goods row keeps the cents of the price and of the amount paid
        View tea = row((RecyclerView) detail.findViewById(R.id.rlv_distribution_order_detail), 0);
        // The row shows 1250 cents as "¥ 12.50", with a space after the sign, and
        // `sale_total_price` 3750 as the amount paid.
        assertEquals("¥ 12.50", text(tea, R.id.tv_goods_price));
        assertEquals("实际付款：¥ 37.50", text(tea, R.id.tv_goods_prices));
    }

    @Test
    public void pullingPastTheLastPageLoadsNothing() throws Exception {
        // `last_page` 1 means the first page is also the last.
        api.reply("/api/agency/replenish/orders", "{\"list\":{\"last_page\":1,\"data\":[{\"id\":91,\"order_sn\":\"R2024\",\"status\":1,\"goods\":[]}]}}");
        MyBookingGoodsActivity list = agentMenu(R.id.gv_order_goods, "我的订货");
        row((RecyclerView) list.findViewById(R.id.rlv_my_booking), 0);
        // Pulling up on the last page only shows a toast, so no request for page 2 may be
        // recorded.
        Api.pullUp(list.findViewById(R.id.refreshLayout));
        assertEquals("没有更多数据了", toast());
        Api.quiet();
        assertNull(api.request("/api/agency/replenish/orders?page=2"));
    }

    // ---- my stock and its movements; a junior's stock ----

    @Test
    public void stockMovementsFilteredByType() throws Exception {
        // Two stock cards are returned so that the first card can be shown to open its own goods
        // and not the one bound last. The movements reply has `last_page` 2, so a second page can
        // be loaded.
        api.reply("/api/agency/goods/stocks", "{\"list\":{\"data\":[{\"goods_id\":7,\"goods_name\":\"Slim tea\",\"num\":12},"
                        + "{\"goods_id\":8,\"goods_name\":\"Fiber\",\"num\":4}]}}")
                .reply("/api/agency/goods/stocks/7", "{\"list\":{\"last_page\":2,\"data\":[{\"id\":1,\"goods_name\":\"Slim tea\","
                        + "\"content\":\"进货补充\",\"created_at\":\"1700000000\",\"plus\":1,\"num\":12,\"after_num\":12}]}}");
        MyInventoryActivity stock = agentMenu(R.id.gv_order_goods, "我的库存");
        View tea = row((RecyclerView) stock.findViewById(R.id.rlv_inventory), 0);
        // Waiting for the second row makes both cards bound before the first one is tapped.
        row((RecyclerView) stock.findViewById(R.id.rlv_inventory), 1);
        assertEquals("Slim tea", text(tea, R.id.tv_title));
        assertEquals("12", text(tea, R.id.tv_residue));
        Api.tap(stock.findViewById(R.id.tv_deliver_goods));
        assertEquals(DeliverGoodsActivity.class.getName(), Api.nextActivity(stock).getComponent().getClassName());
        // the first card opens its own goods, not the goods bound last
        Api.tap(tea.findViewById(R.id.tv_title));
        Intent goods = Api.nextActivity(stock);
        assertEquals(StoreGoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        // The goods id of the first card, 7, must reach the goods detail; a card opening the last
        // bound id would send 8.
        assertEquals(7, goods.getIntExtra("goods_id", 0));

        Api.tap(tea.findViewById(R.id.btn_check_inventory_detail));
        MyInventoryDetailActivity detail = api.next(stock);
        assertEquals(7, detail.getIntent().getIntExtra("goods_id", 0));
        View move = row((RecyclerView) detail.findViewById(R.id.rlv_transation_record), 0);
        // `plus` 1 shows `num` 12 as "+12", and the stock after the movement is shown as
        // `after_num`.
        assertEquals("+12", text(move, R.id.tv_num));
        assertEquals("剩余库存：12", text(move, R.id.tv_stock));
        assertNotNull(api.request("GET /api/agency/goods/stocks/7?page=1"));

        Api.tap(detail.findViewById(R.id.rlt_all));
        // The type picker is a popup window, so its list is read from the last popup shown and not
        // from the screen.
        ListView types = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.popwin_supplier_list_lv);
        Api.tap(viewWithText(types, "进货补充"));
        assertEquals("进货补充", text(detail, R.id.tv_all));
        // Picking the label shows it on the filter and reloads with that movement type as
        // `type=3`.
        waitForRequest("GET /api/agency/goods/stocks/7?type=3");
        // the next page keeps the chosen type
        row((RecyclerView) detail.findViewById(R.id.rlv_transation_record), 0);
        Api.quiet();
        Api.pullUp(detail.findViewById(R.id.refreshLayout));
        // Page 2 keeps the `type=3` filter.
        waitForRequest("GET /api/agency/goods/stocks/7?page=2&type=3");
        // no movements sent as a null list: the empty view, not an empty list to load more into
        Api.quiet();
        // The movements reply is replaced with `data` set to null before the filter is reset to
        // "全部".
        api.reply("/api/agency/goods/stocks/7", "{\"list\":{\"last_page\":2,\"data\":null}}");
        Api.tap(detail.findViewById(R.id.rlt_all));
        Api.tap(viewWithText(types, "全部"));
        waitFor(() -> detail.findViewById(R.id.rlt_no_data).getVisibility() == View.VISIBLE
                && detail.findViewById(R.id.refreshLayout).getVisibility() == View.GONE);
    }

    @Test
    public void juniorStockAndEmptyStock() throws Exception {
        // The own stock list is empty, and the juniors reply has one junior, id 42, whose stock is
        // asked for by user id.
        api.reply("/api/agency/juniors/stock", "{\"list\":[{\"name\":\"Slim tea\",\"num\":5}]}")
                .reply("/api/agency/goods/stocks", "{\"list\":{\"data\":[]}}")
                .reply("/api/agency/applys/pending/num", "{\"status\":true,\"data\":{\"num\":0}}")
                .reply("/api/agency/juniors", "{\"data\":{\"username\":\"Me\",\"level_name\":\"VIP\",\"phone\":\"137\"},"
                        + "\"list\":{\"last_page\":1,\"data\":[{\"id\":42,\"username\":\"Zhao\",\"phone\":\"136\",\"level_id\":2,"
                        + "\"level_name\":\"VIP\",\"stock\":5}]}}");
        // a junior partner's stock: my partners, my juniors, the junior's stock
        MyPartnerActivity partners = agentMenu(R.id.gv_distribution_manage, "分销伙伴");
        Api.tap(partners.findViewById(R.id.tv_subordinate_partner));
        PartnerDetailActivity juniors = api.next(partners);
        // The stock button on the junior's row opens that junior's stock, keyed by the row's id.
        Api.tap(row((RecyclerView) juniors.findViewById(R.id.rlv_partner_list), 0).findViewById(R.id.tv_first_inventory));
        LowerOrderInventoryActivity junior = api.next(juniors);
        View tea = row((RecyclerView) junior.findViewById(R.id.rlv_lower_order_inventory), 0);
        // The junior's stock count is shown with an "x" before the number.
        assertEquals("剩余库存：x5", text(tea, R.id.tv_num));
        assertNotNull(api.request("GET /api/agency/juniors/stock?user_id=42"));

        // no stock at all: the empty view instead of the grid
        Api.tap(viewWithText(main.getSupportFragmentManager().findFragmentById(R.id.flt_main_container).getView()
                .findViewById(R.id.gv_order_goods), "我的库存"));
        MyInventoryActivity stock = api.next(main);
        waitFor(() -> stock.findViewById(R.id.layout_no_data).getVisibility() == View.VISIBLE
                && stock.findViewById(R.id.rlv_inventory).getVisibility() == View.GONE);
    }

    // ---- ship goods from stock ----

    @Test
    public void shipSelectedStockToTheDefaultAddress() throws Exception {
        // The stock list says there are two pages, so pulling up asks for page 2. The first order
        // reply carries `status` false so the first payment fails.
        api.reply("/api/agency/goods/stocks", "{\"list\":{\"last_page\":2,\"data\":[{\"id\":11,\"goods_name\":\"Slim tea\",\"num\":12}]}}")
                .reply("/api/user/paypasswords", "{\"status\":true,\"data\":{\"balance\":0,\"is_exist_password\":1}}")
                .reply("/api/agency/take/stocks", "{\"list\":[{\"sku_id\":70,\"goods_name\":\"Slim tea\",\"num\":12}]}")
                .reply("/api/user/address", "{\"status\":true,\"list\":[{\"id\":5,\"consignee\":\"Lin Mei\",\"phone\":\"13800000000\","
                        + "\"country\":1,\"province\":\"浙江省\",\"city\":\"杭州市\",\"district\":\"西湖区\",\"address\":\"文三路1号\",\"is_default\":1}]}")
                .reply("/api/agency/take/orders", "{\"status\":false}");
        DeliverGoodsActivity deliver = agentMenu(R.id.gv_deliver_goods, "发货");
        RecyclerView stocks = (RecyclerView) deliver.findViewById(R.id.rlv_deliver_goods);
        row(stocks, 0);
        // the second page is shown below the first
        Api.pullUp(deliver.findViewById(R.id.refreshLayout));
        // The same one-row reply is returned for page 2, so a second row shows only if it is added
        // below the first.
        waitForRequest("GET /api/agency/goods/stocks?page=2");
        row(stocks, 1);
        // Only the first row is selected, and "11," is the row's stock id with the trailing comma
        // of the id list.
        Api.tap(row(stocks, 0).findViewById(R.id.rlt_select));
        assertEquals("已选中", text(row(stocks, 0), R.id.tv_select));
        Api.tap(deliver.findViewById(R.id.tv_deliver_goods));
        ConfirmDeliveryActivity confirm = api.next(deliver);
        assertEquals("11,", confirm.getIntent().getStringExtra("stock_ids"));

        waitFor(() -> "Lin Mei".equals(text(confirm, R.id.tv_name)));
        assertEquals("浙江省杭州市西湖区文三路1号", text(confirm, R.id.tv_location_detail));
        final RecyclerView goods = (RecyclerView) confirm.findViewById(R.id.rlv_confirm_delivery);
        // The confirm screen has loaded the goods for the chosen stock ids and has exactly one
        // line.
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 1);
        assertNotNull(api.request("GET /api/agency/take/stocks?stock_ids=11"));
        // One increment raises the line from 1 to 2.
        Api.tap(row(goods, 0).findViewById(R.id.iv_increase));
        assertEquals("共2件商品", text(confirm, R.id.tv_count));

        // a refused payment (wrong pay password) keeps the screen open
        Api.tap(confirm.findViewById(R.id.tv_submit_order));
        // The confirm sheet lists each line with its count, "x 2" after the increment.
        assertEquals("x 2", text(row((RecyclerView) dialogView(R.id.recyclerView), 0), R.id.tv_buy_count));
        Api.tap(dialogView(R.id.tv_confirm));
        typePassword(confirm);
        waitForRequest("POST /api/agency/take/orders");
        // A reply with `status` false shows "发货失败" and leaves the screen open, so the payment can
        // be tried again.
        waitFor(() -> "发货失败".equals(toast()));
        assertFalse(confirm.isFinishing());

        // The recorded requests are cleared so the checks below see only the second attempt.
        api.requests.clear();
        api.reply("/api/agency/take/orders", "{\"status\":true}");
        Api.tap(confirm.findViewById(R.id.tv_submit_order));
        Api.tap(dialogView(R.id.tv_confirm));
        typePassword(confirm);
        waitFor(confirm::isFinishing);
        // The body carries the sku and count, the default address id as a string, the hashed pay
        // password and `status` "1".
        assertTrue(api.request("POST /api/agency/take/orders").endsWith("{\"goods\":[{\"sku_id\":70,\"num\":2}],"
                + "\"address_id\":\"5\",\"pay_password\":\"" + MD5_123456 + "\",\"status\":\"1\"}"));
        assertEquals("发货成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());

        // back on the stock list, the shipped stock is loaded again from the first page
        shadowOf(deliver).receiveResult(confirm.getIntent(), Activity.RESULT_OK, null);
        // An OK result from shipping makes the stock list reload from page 1.
        waitForRequest("GET /api/agency/goods/stocks?page=1");
        Api.quiet();
        assertNull(api.request("GET /api/agency/goods/stocks?page=2"));
        // After the reload only page 1 is shown: the row from page 2 is gone, and page 2 isn't
        // asked for again.
        assertEquals(1, stocks.getAdapter().getItemCount());
        // the shipped stock is no longer chosen
        Api.tap(deliver.findViewById(R.id.tv_deliver_goods));
        // The shipped stock's selection is cleared, so "发货" finds nothing chosen and starts no
        // screen.
        assertEquals("请选择发货商品！", toast());
        assertNull(shadowOf(deliver).getNextStartedActivity());
    }

    @Test
    public void nothingSelectedIsNotShipped() throws Exception {
        // A stock row with `num` 0 can't be selected.
        api.reply("/api/agency/goods/stocks", "{\"list\":{\"last_page\":1,\"data\":[{\"id\":12,\"goods_name\":\"Fiber\",\"num\":0}]}}");
        DeliverGoodsActivity deliver = agentMenu(R.id.gv_deliver_goods, "发货");
        // stock of 0 cannot be chosen
        Api.tap(row((RecyclerView) deliver.findViewById(R.id.rlv_deliver_goods), 0).findViewById(R.id.rlt_select));
        assertEquals("库存不足", toast());
        Api.tap(deliver.findViewById(R.id.tv_deliver_goods));
        assertEquals("请选择发货商品！", toast());
        Api.quiet();
        // With nothing chosen the screen stops before asking for the pay password.
        assertNull(api.request("/api/user/paypasswords"));
        assertNull(shadowOf(deliver).getNextStartedActivity());
    }

    // ---- shipment (self-pickup) orders ----

    private static final String TAKE_ORDER = "{\"list\":{\"last_page\":1,\"data\":[{\"id\":61,\"order_sn\":\"T61\",\"status\":1,"
            + "\"total_num\":2,\"actual_price\":0,\"express_price\":1500,\"goods\":[{\"goods_name\":\"Slim tea\",\"num\":2}]},"
            + "{\"id\":62,\"order_sn\":\"T62\",\"status\":3,\"total_num\":2,\"actual_price\":1500,\"express_price\":1500,"
            + "\"goods\":[{\"goods_name\":\"Slim tea\",\"num\":2}]}]}}";

    /** Main screen, personal centre, "我的发货": the shipment orders on the "all" tab. */
    private MyDeliverGoodsActivity shipmentOrders() throws Exception {
        // `TAKE_ORDER` holds two shipment orders: 61 with status 1 and 0 paid, and 62 with status
        // 3 and 1500 cents paid. Each has 1500 cents of freight.
        api.reply("/api/agency/take/orders", TAKE_ORDER);
        MyDeliverGoodsActivity orders = agentMenu(R.id.gv_deliver_goods, "我的发货");
        assertEquals("自提订单", text(orders, R.id.tv_title));
        return orders;
    }

    private static RecyclerView allOrders(MyDeliverGoodsActivity orders) {
        // The "all" tab's fragment is found by type, and its list is read from that fragment's
        // view.
        return (RecyclerView) fragment(orders, AllSelflOrderFrament.class).getView().findViewById(R.id.rlv_all_self_order);
    }

    @Test
    public void cancelAWaitingOrderFromTheList() throws Exception {
        api.reply("/api/agency/take/order/cancel/61", "{\"status\":true}");
        MyDeliverGoodsActivity orders = shipmentOrders();
        RecyclerView list = allOrders(orders);
        View order = row(list, 0);
        assertEquals("订单编号为：T61", text(order, R.id.tv_order_id));
        assertEquals("待发货", text(order, R.id.tv_order_status));
        // A freight of 1500 cents is shown as "运费：¥15.00".
        assertEquals("运费：¥15.00", text(order, R.id.tv_express2));
        // An order with status 1 offers "取消订单" on its action button.
        assertEquals("取消订单", text(order, R.id.tv_check));

        // keeping the order at the question sends nothing
        Api.tap(order.findViewById(R.id.tv_check));
        assertEquals("确定取消该订单？", ((TextView) dialogView(R.id.tv_names)).getText().toString());
        // Tapping cancel on the question closes the dialog without sending the cancel request.
        Api.tap(dialogView(R.id.tv_cancel));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Api.quiet();
        assertNull(api.request("/api/agency/take/order/cancel"));

        Api.tap(order.findViewById(R.id.tv_check));
        Api.tap(dialogView(R.id.tv_confirm));
        // Confirming sends a PUT with the order id in the path.
        waitForRequest("PUT /api/agency/take/order/cancel/61");
        waitFor(() -> "取消订单成功！".equals(toast()));
        // the list is loaded again from the first page
        waitFor(() -> count("GET /api/agency/take/orders?page=1") == 2);
        Api.quiet(); // the row is taken once the new list has landed

        Api.tap(row(list, 0).findViewById(R.id.tv_order_id));
        // The order id is passed to the detail screen in the "datas_detail2" extra.
        assertEquals(61, Api.nextActivity(orders).getIntExtra("datas_detail2", 0));
    }

    @Test
    public void finishedOrderShowsLogisticsAndIsDeleted() throws Exception {
        // The logistics record is itself JSON, so `Gson` embeds it below as one escaped string in
        // `data_content`.
        String logistics = "{\"lastResult\":{\"data\":[{\"context\":\"揽收\",\"ftime\":\"2024-05-01 09:00\"},"
                + "{\"context\":\"已签收\",\"ftime\":\"2024-05-02 10:00\"}]}}";
        api.reply("/api/agency/take/orders/62", "{\"data\":{\"id\":62,\"order_sn\":\"T62\",\"status\":3,\"pay_status\":1,"
                + "\"created_at\":\"1700000000\",\"confirm_time\":1700100000,\"goods_price\":2400,\"express_price\":1500,\"paid_price\":1500,"
                + "\"express\":{\"data_content\":" + new Gson().toJson(logistics) + "},"
                + "\"address\":{\"consignee\":\"Lin Mei\",\"phone\":\"13800000000\",\"province\":\"浙江省\",\"city\":\"杭州市\","
                + "\"district\":\"西湖区\",\"address\":\"文三路1号\"},\"goods\":[{\"goods_name\":\"Slim tea\",\"sale_price\":1200,\"num\":2}]}}")
                .reply("DELETE /api/agency/take/orders/62", "{\"status\":true}");
        MyDeliverGoodsActivity orders = shipmentOrders();
        // The second row is order 62, the finished one.
        Api.tap(row(allOrders(orders), 1).findViewById(R.id.tv_order_id));
        MyDeliverOrderDetailActivity detail = api.next(orders);
        assertEquals(62, detail.getIntent().getIntExtra("datas_detail2", 0));
        waitFor(() -> "已完成".equals(text(detail, R.id.tv_transation_status)));
        // The detail shows the second logistics entry, "已签收", with its time.
        assertEquals("已签收", text(detail, R.id.tv_take_infos));
        assertEquals("2024-05-02 10:00", text(detail, R.id.tv_take_time_detail));
        assertEquals("浙江省杭州市西湖区文三路1号", text(detail, R.id.tv_take_location));
        // The amount paid is `paid_price`, 1500 cents, shown as ¥15.00; `goods_price` 2400 is two
        // units at 1200.
        assertEquals("¥15.00", text(detail, R.id.tv_pay_infact));
        assertEquals("查看物流", text(detail, R.id.tv_check_logistics));

        Api.tap(detail.findViewById(R.id.tv_check_logistics));
        Intent logisticsIntent = Api.nextActivity(detail);
        assertEquals(CheckLogisticsActivity.class.getName(), logisticsIntent.getComponent().getClassName());
        // The logistics screen gets the order id as "order_id", not as "datas_detail2".
        assertEquals(62, logisticsIntent.getIntExtra("order_id", 0));

        Api.tap(detail.findViewById(R.id.tv_delete_order));
        assertEquals("确定删除该订单？", ((TextView) dialogView(R.id.tv_names)).getText().toString());
        Api.tap(dialogView(R.id.tv_confirm));
        // Confirming the delete sends the DELETE, and the detail closes once it succeeds.
        waitFor(detail::isFinishing);
        assertNotNull(api.request("DELETE /api/agency/take/orders/62"));
        assertEquals("删除订单成功！", toast());
    }
}
