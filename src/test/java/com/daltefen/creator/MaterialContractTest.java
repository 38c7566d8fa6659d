/*
 * Drives the agent's screens through Robolectric as a user would: material goods and their orders,
 * agency contract signing, venue booking, the friend-circle feed and publishing one's own
 * material. Each test registers JSON replies with Api, opens MainActivity, taps its way to a
 * screen and starts the next screens from the intents the app emits, passing them through a Parcel
 * first. Because requests run on io threads, every check goes through Api.await or Api.quiet.
 * These poll or drain the main looper until a list fills, a request has been recorded, or a toast
 * shows. Assertions cover both the text shown and the recorded request lines ("METHOD path?query
 * body").
 */
package com.daltefen.creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.daltefen.creator.bean.FriendCircleMaterialTopBean;
import com.daltefen.creator.config.AppConfig;
import com.daltefen.creator.dialog.CustomDialog;
import com.daltefen.creator.fragment.AllMaterialOrderFrament;
import com.daltefen.creator.fragment.FriendsCircleFragment;
import com.daltefen.creator.fragment.HasSignContractFragment;
import com.daltefen.creator.fragment.MyPlaceBookingSuccessFragment;
import com.daltefen.creator.fragment.SignContractFragment;
import com.daltefen.creator.fragment.UploadMaterialFragment;
import com.daltefen.creator.httplib.bean.MaterialGoodsDeliveryBean;
import com.daltefen.creator.httplib.utils.CryptoUtils;
import com.daltefen.creator.service.UploadImgLocalService2;
import com.daltefen.creator.util.SpHelper;
import com.daltefen.creator.view.PasswordView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** Material goods and orders, the agency contract, venue booking, friend-circle and own material. */
@RunWith(RobolectricTestRunner.class)
public class MaterialContractTest {
    /**
     * One server per test: created in setUp and stopped in tearDown. Replies must be set before
     * the screen that sends the request is opened.
     */
    private Api api;

    /**
     * initSdks runs before the server starts, so that start(), which ends with point(), leaves the
     * app's clients aimed at the mock server. The contract test repeats initSdks and therefore
     * calls point() again after it.
     */
    @Before
    public void setUp() throws Exception {
        // a returning, logged-in agent: the app has started its SDKs as on every launch after the first
        SpHelper.setFirstLogin(false);
        MyApplication.getInstance().initSdks();
        AppConfig.userId = 5;
        api = new Api().start();
    }

    /**
     * stop() waits for outstanding io work and closes every screen opened through api, so late
     * replies and open activities do not reach the next test.
     */
    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    /** Lays the list out and returns the view of the row at the position. */
    private static View row(RecyclerView list, int position) {
        // Measures at an exact 1080×1920 and lays the list out, so its adapter binds rows. A
        // position that still gets no holder makes itemView throw a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Holds only once an adapter is set and has at least one row. An empty reply therefore never
     * satisfies it, and Api.await gives up after 10 s.
     */
    private static Callable<Boolean> hasAdapter(final RecyclerView list) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
            }
        };
    }

    /**
     * Compares the whole text exactly, so a prefix or extra whitespace does not match.
     */
    private static Callable<Boolean> shows(final TextView view, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(view.getText().toString());
            }
        };
    }

    /** The list of the first fragment of the given class in the screen, once it has rows. */
    private static RecyclerView listOf(final android.support.v4.app.FragmentActivity screen, final Class<?> fragmentClass,
                                       final int listId) throws Exception {
        // The array carries the found list out of the anonymous Callable. Only the first fragment
        // of the class that already has a view is checked. If it is empty the poll keeps returning
        // false rather than moving to a later fragment.
        final RecyclerView[] list = new RecyclerView[1];
        Api.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (android.support.v4.app.Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
                    if (fragmentClass.isInstance(fragment) && fragment.getView() != null) {
                        list[0] = (RecyclerView) fragment.getView().findViewById(listId);
                        return list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0;
                    }
                }
                return false;
            }
        });
        // await can return false on timeout, so these asserts give a readable failure: no such
        // fragment, or a list with no rows.
        assertNotNull("no " + fragmentClass.getSimpleName(), list[0]);
        assertTrue(hasAdapter(list[0]).call());
        return list[0];
    }

    /** An intent as the receiving screen gets it: written to a parcel and read back, as the system does. */
    private static Intent throughTheSystem(Intent intent) {
        // Writing and reading back forces every extra through Parcelable or Serializable, as a
        // real start does. An extra that cannot be written fails here, and the screen gets copies
        // rather than the caller's objects. setDataPosition(0) rewinds before reading.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** Waits for the activity to start another one for a result. */
    private static ShadowActivity.IntentForResult nextForResult(final Activity activity) throws Exception {
        // getNextStartedActivityForResult removes the entry it returns, so each call consumes one
        // start. The result is null if nothing was started within 10 s.
        final ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        Api.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(activity).getNextStartedActivityForResult();
                return next[0] != null;
            }
        });
        return next[0];
    }

    /**
     * Not static because it reads this test's api. Holds once any recorded request line contains
     * the part, whether in method, path, query or body.
     */
    private Callable<Boolean> sent(final String part) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return api.request(part) != null;
            }
        };
    }

    /**
     * Only the latest toast counts: a matching toast followed by another one no longer satisfies
     * it.
     */
    private static Callable<Boolean> toast(final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }

    /**
     * Two goods, sku 12 and sku 13. Row 0 is sku 12, which the order tests buy.
     */
    private static final String GOODS = "{\"list\":{\"data\":["
            + "{\"sku_id\":12,\"name\":\"海报\",\"cover\":\"\",\"market_price\":2000,\"sale_price\":1500},"
            + "{\"sku_id\":13,\"name\":\"手册\",\"cover\":\"\",\"market_price\":800,\"sale_price\":500}]}}";
    /**
     * One address, id 7, with is_default 1. The order tests expect its id in the confirm and
     * submit bodies.
     */
    private static final String ADDRESS = "{\"status\":true,\"list\":[{\"id\":7,\"consignee\":\"张三\",\"phone\":\"13800000000\","
            + "\"country\":1,\"province\":\"广东\",\"city\":\"深圳\",\"district\":\"南山\",\"address\":\"科技路1号\",\"is_default\":1}]}";

    /** The main screen of a logged-in shop agent (level 3: maker centre, store, personal centre) with the tab tapped. */
    private MainActivity agentTab(int tabId) throws Exception {
        // MainActivity reads these stored values to build an agent's tabs. quiet() after opening
        // lets the screen's first replies land before the tab is tapped, and quiet() after the tap
        // does the same for the tab's own loads.
        SpHelper.putInt(MyApplication.getInstance(), "isuser", 1);
        SpHelper.putInt(MyApplication.getInstance(), "levelId", 3);
        SpHelper.putBoolean(MyApplication.getInstance(), "isDistribution", true);
        MainActivity main = api.open(MainActivity.class, new Intent(MyApplication.getInstance(), MainActivity.class));
        Api.quiet();
        Api.tap(main.findViewById(tabId));
        Api.quiet();
        return main;
    }

    /** Main screen, store tab, "物料商品". */
    private MaterialGoodsActivity materialGoods() throws Exception {
        MainActivity main = agentTab(R.id.tv_tab_1);
        Api.tap(main.findViewById(R.id.rlt_material_goods));
        return api.next(main);
    }

    /** Main screen, store tab, "物料订单". */
    private MaterialOrderActivity materialOrders() throws Exception {
        MainActivity main = agentTab(R.id.tv_tab_1);
        Api.tap(main.findViewById(R.id.rlt_material_order));
        return api.next(main);
    }

    /** Main screen, maker centre tab, "朋友圈素材". */
    private FriendCircleMaterialActivity friendCircle() throws Exception {
        MainActivity main = agentTab(R.id.tv_tab_0);
        Api.tap(main.findViewById(R.id.ll_marker_friend));
        return api.next(main);
    }

    /** Main screen, personal centre tab, "上传素材" in the other-tools grid. */
    private UploadMaterialActivity myMaterial() throws Exception {
        MainActivity main = agentTab(R.id.tv_tab_2);
        // The grid's first child is taken without checking its label. The helper's comment names
        // what it should open.
        Api.tap(((ViewGroup) main.findViewById(R.id.gv_others)).getChildAt(0));
        return api.next(main);
    }

    /** The row at the position as the list lays it out on the screen. */
    private static View shown(RecyclerView list, int position) {
        // scrollToPosition only takes effect on the next layout pass, which idle() runs. Rows off
        // screen would otherwise have no holder.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is not laid out", holder);
        return holder.itemView;
    }

    /** Taps the digits on the pay-password keypad's own keys. */
    private static void typeOnKeypad(View keypad, String digits) {
        // findViewsWithText collects every view whose text contains the digit. Requiring exactly
        // one match makes an ambiguous keypad fail instead of tapping an arbitrary key.
        for (char digit : digits.toCharArray()) {
            ArrayList<View> keys = new ArrayList<>();
            keypad.findViewsWithText(keys, String.valueOf(digit), View.FIND_VIEWS_WITH_TEXT);
            assertEquals(1, keys.size());
            Api.tap(keys.get(0));
        }
    }

    /** Main screen to the order confirmation of one poster: "+" on the first goods, then buy. */
    private MaterialGoodsOrderDetailActivity confirmOnePoster() throws Exception {
        // One "+" on row 0 (sku 12) sets a count of 1, so "立即购买" is enabled and the buy tap starts
        // the confirmation screen.
        MaterialGoodsActivity goods = materialGoods();
        RecyclerView list = (RecyclerView) goods.findViewById(R.id.rlv_material_goods);
        assertTrue(Api.await(hasAdapter(list)));
        Api.tap(shown(list, 0).findViewById(R.id.iv_increase));
        Api.tap(goods.findViewById(R.id.btn_buy_now));
        return api.next(goods);
    }

    @Test
    public void buyMaterialGoodsWithBalanceAndPayPassword() throws Exception {
        // The pay-password reply gives a balance of 5000 and says a password exists. The submit
        // reply returns order_id as the string "88".
        api.reply("/api/agency/material/goodses", GOODS)
                .reply("/api/user/paypasswords", "{\"data\":{\"balance\":5000,\"is_exist_password\":1}}")
                .reply("/api/agency/material/order/confirms", "{\"data\":{\"goods_list\":[{\"name\":\"海报\",\"cover\":\"\","
                        + "\"sale_price\":1500,\"num\":2}],\"express_price\":1000,\"order_actual_price\":4000}}")
                .reply("/api/user/address", ADDRESS)
                .reply("/api/agency/material/orders", "{\"status\":true,\"data\":{\"order_id\":\"88\"}}");
        MaterialGoodsActivity goods = materialGoods();
        RecyclerView list = (RecyclerView) goods.findViewById(R.id.rlv_material_goods);
        assertTrue(Api.await(hasAdapter(list)));
        TextView buy = (TextView) goods.findViewById(R.id.btn_buy_now);
        // Two "+" taps give sku 12 a count of 2, and the button label sums all counts: "立即购买(2)".
        Api.tap(shown(list, 0).findViewById(R.id.iv_increase));
        Api.tap(shown(list, 0).findViewById(R.id.iv_increase));
        assertEquals("立即购买(2)", buy.getText().toString());
        assertTrue(buy.isEnabled());

        Api.tap(buy);
        // Buying first asks "/api/user/paypasswords". The balance from that reply, 5000, is passed
        // on as the "balance" extra together with the chosen skus.
        assertTrue(Api.await(sent("/api/user/paypasswords")));
        Intent confirm = Api.nextActivity(goods);
        assertEquals(MaterialGoodsOrderDetailActivity.class.getName(), confirm.getComponent().getClassName());
        List<?> skus = (List<?>) confirm.getSerializableExtra("GoodsBean");
        assertEquals(12, ((MaterialGoodsDeliveryBean.SkuIdBean) skus.get(0)).getSku_id());
        assertEquals(2, ((MaterialGoodsDeliveryBean.SkuIdBean) skus.get(0)).getNum());
        assertEquals(5000L, confirm.getLongExtra("balance", -1));

        // The confirmation screen is opened with the parceled copy, so it reads its GoodsBean list
        // as the system would deliver it.
        MaterialGoodsOrderDetailActivity order = api.open(MaterialGoodsOrderDetailActivity.class, throughTheSystem(confirm));
        // The confirm reply's order_actual_price of 4000 appears as "¥40.00": two posters at 1500
        // plus express at 1000 make 4000.
        assertTrue(Api.await(shows((TextView) order.findViewById(R.id.tv_pay_infact), "实付：¥40.00")));
        assertTrue(Api.await(shows((TextView) order.findViewById(R.id.tv_name), "张三")));
        // The confirm request body lists each chosen sku with its count, here sku 12 with num 2.
        assertTrue(api.request("/api/agency/material/order/confirms").contains("\"sku_id\":12,\"num\":2"));
        // the default address is quoted for, so freight and total are its own
        assertTrue(Api.await(sent("order/confirms {\"address_id\":\"7\"")));
        // the total count heads the goods list (the goods rows have a tv_count of their own)
        assertEquals("共2件商品", ((TextView) order.findViewById(R.id.tv_count)).getText().toString());

        ((EditText) order.findViewById(R.id.et_leave_word)).setText("尽快发货");
        // Submitting with an address shows the pay dialog. Its amount repeats the order total, and
        // confirming it reveals the password keypad on the order screen.
        Api.tap(order.findViewById(R.id.tv_submit_order));
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("需要支付¥40.00", ((TextView) pay.findViewById(R.id.tv_need_pay)).getText().toString());
        TextView confirmPay = (TextView) pay.findViewById(R.id.btn_confirm_pay);
        assertEquals("确认", confirmPay.getText().toString());
        Api.tap(confirmPay);
        PasswordView password = (PasswordView) order.findViewById(R.id.passwordview);
        assertEquals(View.VISIBLE, password.getVisibility());
        typeOnKeypad(password, "123456");
        // Six digits complete the password and trigger the submit. A "付款成功" toast means the order
        // POST returned status true.
        assertTrue(Api.await(toast("付款成功")));
        // The trailing space after the path excludes longer paths and any query, so only the POST
        // to exactly this path matches. The body follows the space.
        String submit = api.request("POST /api/agency/material/orders ");
        assertTrue(submit.contains("\"address_id\":\"7\""));
        // The password travels only as CryptoUtils.encrypt of the typed digits, never as the
        // digits themselves.
        assertTrue(submit.contains("\"pay_password\":\"" + CryptoUtils.encrypt("123456") + "\""));
        assertTrue(submit.contains("\"desc\":\"尽快发货\""));
        // The detail screen gets the order id as an int, 88, although the reply gave it as the
        // string "88".
        Intent detail = shadowOf(order).getNextStartedActivity();
        assertEquals(MaterialOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(88, detail.getIntExtra("id", -1));
        assertTrue(order.isFinishing());
        // the paid order clears the goods screen's counts
        shadowOf(goods).receiveResult(confirm, shadowOf(order).getResultCode(), shadowOf(order).getResultIntent());
        // After the paid result the button count returns to 0 and row 0's count field reads "0".
        assertEquals("立即购买(0)", buy.getText().toString());
        assertEquals("0", ((TextView) shown(list, 0).findViewById(R.id.et_buy_count)).getText().toString());
    }

    @Test
    public void submitWithoutAddressIsRefused() throws Exception {
        // The address reply has an empty list, so the confirmation screen has no address to quote
        // for.
        api.reply("/api/agency/material/goodses", GOODS)
                .reply("/api/user/paypasswords", "{\"data\":{\"balance\":5000,\"is_exist_password\":1}}")
                .reply("/api/agency/material/order/confirms", "{\"data\":{\"goods_list\":[],\"express_price\":0,\"order_actual_price\":1500}}")
                .reply("/api/user/address", "{\"status\":true,\"list\":[]}");
        MaterialGoodsOrderDetailActivity order = confirmOnePoster();
        // quiet() after the address request lets its empty reply land before the add-address
        // prompt is checked.
        assertTrue(Api.await(sent("/api/user/address")));
        Api.quiet();
        assertEquals(View.VISIBLE, order.findViewById(R.id.llt_add_location).getVisibility());
        Api.tap(order.findViewById(R.id.tv_submit_order));
        assertTrue(Api.await(toast("请添加收货地址！")));
        // The refusal shows only a toast; the pay dialog (a CustomDialog) never opens.
        assertFalse(ShadowDialog.getLatestDialog() instanceof CustomDialog);
        // quiet() drains the io work first, so a submit sent late would already be recorded before
        // the null check.
        Api.quiet();
        assertNull(api.request("POST /api/agency/material/orders "));
    }

    /** The order takes exactly the goods whose count is above 0, also after a count went back to 0 or was typed as 0. */
    @Test
    public void goodsSetBackToZeroLeaveTheOrder() throws Exception {
        api.reply("/api/agency/material/goodses", GOODS)
                .reply("/api/user/paypasswords", "{\"data\":{\"balance\":5000,\"is_exist_password\":1}}");
        MaterialGoodsActivity goods = materialGoods();
        RecyclerView list = (RecyclerView) goods.findViewById(R.id.rlv_material_goods);
        assertTrue(Api.await(hasAdapter(list)));
        TextView buy = (TextView) goods.findViewById(R.id.btn_buy_now);
        // "+" then "-" on row 0 brings its count back to 0, and with no goods counted the button
        // is disabled.
        Api.tap(shown(list, 0).findViewById(R.id.iv_increase));
        Api.tap(shown(list, 0).findViewById(R.id.iv_decrease));
        assertEquals("立即购买(0)", buy.getText().toString());
        assertFalse(buy.isEnabled());
        Api.tap(shown(list, 1).findViewById(R.id.iv_increase));
        assertEquals("立即购买(1)", buy.getText().toString());
        // a count typed as 0 takes the goods out as "-" does
        Api.tap(shown(list, 0).findViewById(R.id.iv_increase));
        assertEquals("立即购买(2)", buy.getText().toString());
        EditText count = (EditText) shown(list, 0).findViewById(R.id.et_buy_count);
        Api.tap(count);
        count.setText("0");
        assertEquals("立即购买(1)", buy.getText().toString());

        Api.tap(buy);
        // Only goods with a count above 0 go in the GoodsBean list: here one sku, 13, even though
        // sku 12 was counted twice before.
        List<?> skus = (List<?>) Api.nextActivity(goods).getSerializableExtra("GoodsBean");
        assertEquals(1, skus.size());
        assertEquals(13, ((MaterialGoodsDeliveryBean.SkuIdBean) skus.get(0)).getSku_id());
    }

    /**
     * One page of four orders with statuses 2, 0, 1 and 3. Only order 41 has express status and
     * goods. last_page 1 means no second page exists.
     */
    private static final String ORDERS = "{\"list\":{\"last_page\":1,\"data\":["
            + "{\"id\":41,\"order_sn\":\"M041\",\"status\":2,\"express_status\":2,\"total_num\":2,\"paid_price\":4000,\"express_price\":1000,"
            + "\"goods\":[{\"order_id\":41,\"goods_name\":\"海报\",\"goods_cover\":\"\",\"unit_price\":1500,\"num\":2}]},"
            + "{\"id\":42,\"order_sn\":\"M042\",\"status\":0,\"goods\":[]},"
            + "{\"id\":43,\"order_sn\":\"M043\",\"status\":1,\"goods\":[]},"
            + "{\"id\":44,\"order_sn\":\"M044\",\"status\":3,\"goods\":[]}]}}";

    /** The list of the "all" tab once its orders have arrived. */
    private static RecyclerView allOrders(MaterialOrderActivity orders) throws Exception {
        return listOf(orders, AllMaterialOrderFrament.class, R.id.rlv_material_order);
    }

    @Test
    public void materialOrdersConfirmReceiptAndOpenTheDetail() throws Exception {
        api.reply("/api/agency/material/orders", ORDERS)
                .reply("/api/agency/material/orders/receipts/41", "{\"status\":true}")
                .reply("/api/agency/material/orders/41", "{\"data\":{\"order_sn\":\"M041\",\"status\":2,\"desc\":\"尽快发货\","
                        + "\"created_at\":\"1700000000\",\"pay_time\":1700000100,\"goods_price\":3000,\"express_price\":1000,\"paid_price\":4000,"
                        + "\"address\":{\"consignee\":\"张三\",\"phone\":\"13800000000\",\"province\":\"广东\",\"city\":\"深圳\","
                        + "\"district\":\"南山\",\"address\":\"科技路1号\"},"
                        + "\"goods\":[{\"goods_name\":\"海报\",\"goods_cover\":\"\",\"sale_price\":1500,\"num\":2}]}}");
        MaterialOrderActivity orders = materialOrders();
        RecyclerView list = allOrders(orders);
        // Waits for a request carrying status=1 to have been sent before rows are read.
        assertTrue(Api.await(sent("status=1")));
        View shipped = shown(list, 0);
        assertEquals("已发货", ((TextView) shipped.findViewById(R.id.tv_order_status)).getText().toString());
        // On a shipped order (status 2) the right-hand button reads "确认收货". Tapping it posts to
        // receipts/41 and toasts on success.
        TextView receipt = (TextView) shipped.findViewById(R.id.tv_delete);
        assertEquals("确认收货", receipt.getText().toString());
        Api.tap(receipt);
        assertTrue(Api.await(toast("确认收货成功！")));
        assertNotNull(api.request("POST /api/agency/material/orders/receipts/41 "));

        Api.quiet();
        // quiet() lets the receipt reply settle before the row is used again. Each order row holds
        // its own goods list, and tapping that list's first item opens the order detail with id
        // 41.
        Api.tap(shown((RecyclerView) shown(list, 0).findViewById(R.id.rlv_retail_order), 0));
        Intent next = Api.nextActivity(orders);
        assertEquals(MaterialOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(41, next.getIntExtra("id", -1));
        MaterialOrderDetailActivity detail = api.open(MaterialOrderDetailActivity.class, next);
        assertTrue(Api.await(shows((TextView) detail.findViewById(R.id.tv_transation_status), "已发货")));
        // The address is province, city, district and street joined with no separator.
        assertEquals("广东深圳南山科技路1号", ((TextView) detail.findViewById(R.id.tv_take_location)).getText().toString());
        // paid_price 4000 shows as "¥40.00", the same scale as the order confirmation.
        assertEquals("¥40.00", ((TextView) detail.findViewById(R.id.tv_pay_actual)).getText().toString());
        assertEquals("尽快发货", ((TextView) detail.findViewById(R.id.tv_remark)).getText().toString());
        // no retail rows (差价, 买家, 微信支付) and no times the material order doesn't give
        for (int id : new int[]{R.id.rlt_price_spread, R.id.rlt_buyer, R.id.tv_wechat_serial_number, R.id.tv_deliver_time, R.id.tv_take_time}) {
            assertFalse(detail.findViewById(id).isShown());
        }
        assertTrue(detail.findViewById(R.id.tv_check_time).isShown());
    }

    @Test
    public void loadingMorePastTheLastPageSendsNothing() throws Exception {
        api.reply("/api/agency/material/orders", ORDERS);
        MaterialOrderActivity orders = materialOrders();
        RecyclerView list = allOrders(orders);
        // Lays the list out so that it has rows for the pull to drag against.
        row(list, 0);
        // pull the list up past its end
        Api.pullUp((View) list.getParent());
        assertTrue(Api.await(toast("没有更多数据了")));
        Api.quiet();
        assertNull(api.request("page=2"));
    }

    /** Order status and express status decide the label and the two buttons of each row. */
    @Test
    public void statusDecidesTheOrderButtons() throws Exception {
        api.reply("/api/agency/material/orders", ORDERS);
        MaterialOrderActivity orders = materialOrders();
        RecyclerView list = allOrders(orders);
        // Order 42 (status 0): "待付款", no check button, and the second button reads "付款".
        View waitPay = shown(list, 1);
        assertEquals("待付款", ((TextView) waitPay.findViewById(R.id.tv_order_status)).getText().toString());
        assertEquals(View.GONE, waitPay.findViewById(R.id.tv_check).getVisibility());
        assertEquals("付款", ((TextView) waitPay.findViewById(R.id.tv_delete)).getText().toString());
        View waitDeliver = shown(list, 2);
        assertEquals("待发货", ((TextView) waitDeliver.findViewById(R.id.tv_order_status)).getText().toString());
        // Order 43 (status 1): the whole button area of the row is gone.
        assertEquals(View.GONE, waitDeliver.findViewById(R.id.rlt_deal_order).getVisibility());
        View done = shown(list, 3);
        assertEquals("已完成", ((TextView) done.findViewById(R.id.tv_order_status)).getText().toString());
        // Order 44 (status 3): the second button is gone, and the check button opens logistics
        // with order_id 44.
        assertEquals(View.GONE, done.findViewById(R.id.tv_delete).getVisibility());
        Api.tap(done.findViewById(R.id.tv_check));
        Intent logistics = Api.nextActivity(orders);
        assertEquals(CheckLogisticsActivity.class.getName(), logistics.getComponent().getClassName());
        assertEquals(44, logistics.getIntExtra("order_id", -1));
    }

    /** The row of the list at the position, once the list has laid it out in its window. */
    private static View shownRow(final RecyclerView list, final int position) throws Exception {
        // Unlike shown, nothing is scrolled. The row must appear through the list's own layout,
        // which each await pass gives a chance by idling the main looper, for up to 10 s.
        assertTrue("no row " + position, Api.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.findViewHolderForAdapterPosition(position) != null;
            }
        }));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The requests sent so far whose text contains the part. */
    private List<String> requests(String part) {
        // The dispatcher thread appends to api.requests under the same lock, so the list is read
        // under it too. Matches are returned in send order.
        List<String> found = new ArrayList<>();
        synchronized (api.requests) {
            for (String r : api.requests) {
                if (r.contains(part)) {
                    found.add(r);
                }
            }
        }
        return found;
    }

    /**
     * From the main screen of a logged-in agent (level 3, as stored by the login): the personal centre tab, then
     * the item of its "其他" grid with the given text; returns the screen that item opens.
     */
    private <T extends Activity> T agentItem(String text) throws Exception {
        // The summaries reply lets the personal centre load. Without it the path would get Api's
        // 404.
        SpHelper.putInt(MyApplication.getInstance(), "isuser", 1);
        SpHelper.putInt(MyApplication.getInstance(), "levelId", 3);
        api.reply("/api/agency/user/summaries", "{\"status\":true,\"data\":{}}");
        MainActivity main = api.open(MainActivity.class, new Intent(MyApplication.getInstance(), MainActivity.class));
        Api.tap(main.findViewById(R.id.tv_tab_2));
        final android.view.ViewGroup grid = (android.view.ViewGroup) main.findViewById(R.id.gv_others);
        // The grid is filled after the tab is shown, so the items are read only once it has
        // children.
        assertTrue(Api.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getChildCount() > 0;
            }
        }));
        View item = null;
        // If several items have the text, the last one wins. The label itself is tapped, so the
        // touch lands where a finger on the text would.
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView label = (TextView) grid.getChildAt(i).findViewById(R.id.tv_gv_item);
            if (text.equals(label.getText().toString())) {
                item = label;
            }
        }
        assertNotNull("no item " + text, item);
        Api.tap(item);
        return api.next(main);
    }

    /** The contract to sign, tapped in the agent's contract screen: its verification screen. */
    private SignContractInfoVerify verifyFirstContract(SignContractActivity contracts) throws Exception {
        // The contract row's name opens its verification screen. The list reply's id, 9, must
        // arrive as the "doc_id" extra.
        RecyclerView toSign = listOf(contracts, SignContractFragment.class, R.id.rlv_sign_contract);
        Api.tap(shownRow(toSign, 0).findViewById(R.id.tv_contract_name));
        SignContractInfoVerify verify = api.next(contracts);
        assertEquals(9, verify.getIntent().getIntExtra("doc_id", -1));
        return verify;
    }

    /** A day of this month with rooms (the 20th); other days have none. */
    private static final java.time.LocalDate ROOM_DAY = java.time.LocalDate.now().withDayOfMonth(20);

    /** From the main screen as an agent: the venue list, then venue 3 in it; returns its detail screen. */
    private PlaceBookingDetailActivity openRoom() throws Exception {
        // Uses the ROOM reply and waits until the slot list for its default day has rows.
        PlaceBookingDetailActivity place = openRoom(ROOM);
        assertTrue(Api.await(hasAdapter((RecyclerView) place.findViewById(R.id.rlv_place_booking_detail))));
        return place;
    }

    private PlaceBookingDetailActivity openRoom(String detail) throws Exception {
        // The list holds one venue, id 3. Its detail path answers with the given JSON, which lets
        // a test change the slots.
        api.reply("/api/agency/meetingroom", "{\"data\":[{\"id\":3,\"cover\":\"\",\"text\":\"大会议室\"}]}")
                .reply("/api/agency/meetingroom/3", detail);
        PlaceBookingActivity rooms = agentItem("场地预订");
        RecyclerView list = (RecyclerView) rooms.findViewById(R.id.rlv_place_booking);
        assertTrue(Api.await(hasAdapter(list)));
        View room = shownRow(list, 0);
        assertEquals("大会议室", ((TextView) room.findViewById(R.id.tv_place_booking)).getText().toString());
        Api.tap(room.findViewById(R.id.tv_place_booking));
        PlaceBookingDetailActivity place = api.next(rooms);
        assertEquals(3, place.getIntent().getIntExtra("id", -1));
        return place;
    }

    /**
     * Taps a day of the month the calendar shows, as a finger does. Api.tap needs a View, and the days are cells
     * drawn by one view, so this checks the calendar as Api.tap checks a view (shown, sized, the point inside its
     * window) and touches the window at the centre of the day's cell: 6 rows of 7 days, Sunday first.
     */
    private static void tapDay(View calendar, java.time.LocalDate day) {
        // Drawing first makes sure the calendar is laid out and has painted its month before its
        // cells are computed.
        Api.draw(calendar.getRootView());
        assertTrue("calendar is not shown", calendar.isShown());
        assertTrue("calendar has no size", calendar.getWidth() > 0 && calendar.getHeight() > 0);
        // getValue is 1 for Monday through 7 for Sunday, so % 7 gives the first day's Sunday-first
        // column. Example: a month starting on Wednesday gives 3, and the 20th is cell 3 + 19 =
        // 22.
        int cell = day.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + day.getDayOfMonth() - 1;
        int[] at = new int[2];
        calendar.getLocationInWindow(at);
        // Cell 22 lies in column 22 % 7 = 1 and row 22 / 7 = 3. The added width/14 and height/12
        // move the point to the middle of that cell.
        int x = at[0] + (cell % 7) * calendar.getWidth() / 7 + calendar.getWidth() / 14;
        int y = at[1] + (cell / 7) * calendar.getHeight() / 6 + calendar.getHeight() / 12;
        android.graphics.Rect seen = new android.graphics.Rect();
        assertTrue("day lies outside the window", calendar.getGlobalVisibleRect(seen) && seen.contains(x, y));
        long t = android.os.SystemClock.uptimeMillis();
        calendar.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Half a second on the looper lets the calendar's handling of the tap, a toast or a
        // request, get started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Both pages claim last_page 2. Page 1 holds contract 21 with status "2", and page 2 holds
     * contract 22 with status "1".
     */
    private static final String SIGNED_PAGE_1 = "{\"status\":true,\"list\":{\"last_page\":2,\"data\":["
            + "{\"id\":21,\"doc_title\":\"代理合同\",\"status\":\"2\"}]}}";
    private static final String SIGNED_PAGE_2 = "{\"status\":true,\"list\":{\"last_page\":2,\"data\":["
            + "{\"id\":22,\"doc_title\":\"补充协议\",\"status\":\"1\"}]}}";

    @Test
    public void signTheAgencyContractAndGetACopy() throws Exception {
        // a returning user: a new process (nothing in memory) with what the login stored, as the app starts it
        AppConfig.userId = 0;
        AppConfig.nickname = null;
        SpHelper.putInt(MyApplication.getInstance(), "userId", 8);
        SpHelper.putString(MyApplication.getInstance(), "nickname", "张三");
        // Nothing is left in memory, so user id 8 and the nickname must come from storage.
        // initSdks resets the clients, and point() aims them back at this server.
        MyApplication.getInstance().initSdks();
        api.point();
        // External storage is marked mounted so that the contract PDF can be saved there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The submit reply carries a signing URL with transaction_id=77. The detail's view_url is
        // this server's "/files/c.pdf", which answers with PDF-like text.
        api.reply("/api/contract/list", "{\"status\":true,\"list\":{\"last_page\":1,\"data\":[{\"id\":9,\"doc_title\":\"代理合同\"}]}}")
                .reply("/api/user/contract", SIGNED_PAGE_1)
                .reply("/api/submit/info", "{\"status\":true,\"data\":\"https://sign.example/s?doc=9&transaction_id=77\"}")
                .reply("/api/select/result", "{\"data\":\"success\"}")
                .reply("/api/contract/detail", "{\"status\":true,\"data\":{\"title\":\"代理合同\",\"name\":\"张三\",\"time\":\"2024-01-01\","
                        + "\"status\":\"2\",\"view_url\":\"" + api.server.url("/files/c.pdf") + "\"}}")
                .reply("/files/c.pdf", "%PDF-1.4")
                .reply("/api/send/email/contract", "{\"status\":true}");
        final SignContractActivity contracts = agentItem("签署合同");
        SignContractInfoVerify verify = verifyFirstContract(contracts);
        ((EditText) verify.findViewById(R.id.et_name)).setText("张三");
        ((EditText) verify.findViewById(R.id.et_id_number)).setText("440300199001010011");
        ((EditText) verify.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) verify.findViewById(R.id.et_email)).setText("a@b.example");
        Api.tap(verify.findViewById(R.id.btn_submit));
        // the signing page asks for the result; "success" closes it after 2 s and shows the signed tab
        final FaDaDaContractSignActivity sign = api.next(verify);
        // The signing screen gets "77" from the returned URL's query as its transaction_id extra.
        assertEquals("77", sign.getIntent().getStringExtra("transaction_id"));
        String info = api.request("POST /api/submit/info");
        // The form body sends the typed ID number, the contract's doc_id 9 and the stored user_id
        // 8.
        assertTrue(info.contains("id_card=440300199001010011") && info.contains("doc_id=9") && info.contains("user_id=8"));
        assertTrue(verify.isFinishing());
        // The result poll carries transaction_id=77. Its reply, "success", closes the signing
        // screen.
        assertTrue(Api.await(sent("transaction_id=77")));
        // the reply arrives on an io thread; the clock moves on until its 2 s close has run
        assertTrue(Api.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                return sign.isFinishing();
            }
        }));
        // Index 1 is the signed tab. Drawing lets the pager settle onto it before its fragment's
        // list is looked up.
        assertEquals(1, ((TabLayout) contracts.findViewById(R.id.tablayout)).getSelectedTabPosition());
        Api.draw(contracts.getWindow().getDecorView());

        final RecyclerView signed = listOf(contracts, HasSignContractFragment.class, R.id.rlv_sign_contract);
        // The first load of the signed list asks for page 1 with the stored user id.
        assertTrue(api.request("/api/user/contract").contains("user_id=8&page=1"));
        // pulled up: page 2 is added below page 1
        Api.quiet();
        // The reply for the same path is switched before the pull, so the page=2 request gets
        // contract 22. Page 1's reply is restored afterwards for the later reload.
        api.reply("/api/user/contract", SIGNED_PAGE_2);
        shownRow(signed, 0);
        Api.pullUp((View) signed.getParent());
        assertTrue(Api.await(sent("user_id=8&page=2")));
        assertTrue(Api.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Page 2 is added to page 1: the list holds 2 contracts.
                return signed.getAdapter().getItemCount() == 2;
            }
        }));
        Api.quiet();
        api.reply("/api/user/contract", SIGNED_PAGE_1);

        View contract = shownRow(signed, 0);
        // Status "2" shows as "已签署".
        assertEquals("已签署", ((TextView) contract.findViewById(R.id.tv_contract_status)).getText().toString());
        Api.tap(contract.findViewById(R.id.tv_contract_name));
        ContractDetailActivity detail = api.next(contracts);
        assertEquals(21, detail.getIntent().getIntExtra("id", -1));
        // the detail covers the list, as the system pauses it
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(contracts);
        // The email button becomes enabled only after the detail reply has arrived.
        final TextView send = (TextView) detail.findViewById(R.id.tv_send_email);
        assertTrue(Api.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return send.isEnabled();
            }
        }));
        Api.tap(send);
        assertTrue(Api.await(toast("发送成功")));
        // The email request posts the contract id 21 and the stored user id 8.
        assertTrue(api.request("POST /api/send/email/contract").contains("id=21&user_id=8"));

        // The downloaded copy is written to the external storage root as c.pdf, the last part of
        // view_url. The wait ends once the file has bytes.
        final File copy = new File(Environment.getExternalStorageDirectory(), "c.pdf");
        assertTrue(Api.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return copy.length() > 0;
            }
        }));
        Api.tap(detail.findViewById(R.id.tv_check_detail));
        Intent check = Api.nextActivity(detail);
        assertEquals(CheckContractDetailActivity.class.getName(), check.getComponent().getClassName());
        CheckContractDetailActivity pdf = api.open(CheckContractDetailActivity.class, throughTheSystem(check));
        assertEquals("代理合同", ((TextView) pdf.findViewById(R.id.tv_title)).getText().toString());
        // The viewer's pdfview is read as a TextView here; its text must begin with the file name.
        assertTrue(((TextView) pdf.findViewById(R.id.pdfview)).getText().toString().startsWith("c.pdf"));

        // back on the list: it is loaded again from page 1, not page 2 added once more
        final int loads = requests("/api/user/contract").size();
        // Resuming the list must reload it. The count taken before the resume tells whether a new
        // request went out.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(contracts);
        assertTrue(Api.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return requests("/api/user/contract").size() > loads;
            }
        }));
        Api.quiet();
        List<String> again = requests("/api/user/contract");
        // The last request asks for page 1 again, and the list is left with 1 contract rather than
        // pages 1 and 2 with page 1 added once more.
        assertTrue(again.get(again.size() - 1).contains("user_id=8&page=1"));
        assertEquals(1, signed.getAdapter().getItemCount());
    }

    @Test
    public void missingIdNumberIsRefused() throws Exception {
        // Only the contract list is answered. The submit would get a 404, but it must never be
        // sent.
        api.reply("/api/contract/list", "{\"status\":true,\"list\":{\"last_page\":1,\"data\":[{\"id\":9,\"doc_title\":\"代理合同\"}]}}");
        SignContractInfoVerify verify = verifyFirstContract(this.<SignContractActivity>agentItem("签署合同"));
        ((EditText) verify.findViewById(R.id.et_name)).setText("张三");
        ((EditText) verify.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) verify.findViewById(R.id.et_email)).setText("a@b.example");
        Api.tap(verify.findViewById(R.id.btn_submit));
        // An empty ID number field is refused with a toast. quiet() then proves no
        // "/api/submit/info" request followed, and the screen stays open.
        assertTrue(Api.await(toast("身份证号不能为空")));
        Api.quiet();
        assertNull(api.request("/api/submit/info"));
        assertFalse(verify.isFinishing());
    }

    /**
     * Three slots: ids 11 and 12 are open (is_on 1), while id 13 is not. "months" lists ROOM_DAY
     * as the only day with rooms.
     */
    private static final String ROOM = "{\"status\":true,\"data\":{\"cover\":\"\",\"description\":\"大会议室\",\"address\":\"深圳南山\","
            + "\"content\":\"<p>介绍</p>\",\"days\":\"今天\",\"months\":[\"" + ROOM_DAY + "\"],\"details\":["
            + "{\"id\":11,\"room_time\":\"09:00\",\"price\":10000,\"is_on\":1},"
            + "{\"id\":12,\"room_time\":\"10:00\",\"price\":20000,\"is_on\":1},"
            + "{\"id\":13,\"room_time\":\"11:00\",\"price\":5000,\"is_on\":0}]}}";

    @Test
    public void bookAVenuePayAndSeeTheBooking() throws Exception {
        // The day's slot reply offers ids 21 and 22 with prices 10000 and 20000. The status=4 list
        // is delayed by 3 s, long enough for a tab change to overtake it.
        api.reply("/api/agency/meetingroom/details/3", "{\"status\":true,\"data\":["
                        + "{\"id\":21,\"days\":\"周五\",\"room_time\":\"09:00\",\"price\":10000,\"is_on\":1},"
                        + "{\"id\":22,\"days\":\"周五\",\"room_time\":\"10:00\",\"price\":20000,\"is_on\":1}]}")
                .reply("/api/agency/meetingroom/order/buy", "{\"status\":true,\"data\":{\"order_id\":66,\"meeting_room\":\"3\",\"actual_price\":30000}}")
                .reply("/api/agency/meetingroom/order/list", "{\"status\":true,\"data\":{\"last_page\":1,\"data\":[{\"room_id\":3,"
                        + "\"room_name\":\"大会议室\",\"thumb\":\"\",\"address\":\"深圳南山\",\"actual_price\":30000,\"status\":1,\"details\":["
                        + "{\"order_id\":66,\"room_date\":\"" + ROOM_DAY + "\",\"room_time\":\"09:00\"},"
                        + "{\"order_id\":66,\"room_date\":\"" + ROOM_DAY + "\",\"room_time\":\"10:00\"}]}]}}")
                .delay("/api/agency/meetingroom/order/list?page=1&status=4", 3000);
        PlaceBookingDetailActivity place = openRoom();
        assertEquals("大会议室", ((TextView) place.findViewById(R.id.tv_desc)).getText().toString());

        // the calendar: a day without rooms is refused, a day with rooms shows its slots
        Api.tap(place.findViewById(R.id.tv_current_date));
        // Tapping the date opens a popup window holding the calendar.
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View calendar = popup.getContentView().findViewById(R.id.calendarView);
        // The 21st always falls in the same month as the 20th, but it is not in "months". It is
        // refused with a toast, no request is sent, and the popup stays open.
        tapDay(calendar, ROOM_DAY.plusDays(1));
        assertTrue(Api.await(toast("该日期暂无场地可预订")));
        Api.quiet();
        assertNull(api.request("/api/agency/meetingroom/details/3"));
        assertTrue(popup.isShowing());
        tapDay(calendar, ROOM_DAY);
        assertTrue(Api.await(sent("/api/agency/meetingroom/details/3")));
        // The request for the chosen day carries date=ROOM_DAY in its query. The popup then closes
        // and the date label shows the day.
        assertTrue(api.request("/api/agency/meetingroom/details/3").contains(" date=" + ROOM_DAY + "&"));
        assertFalse(popup.isShowing());
        assertEquals(ROOM_DAY.toString(), ((TextView) place.findViewById(R.id.tv_current_date)).getText().toString());
        final TextView today = (TextView) place.findViewById(R.id.tv_today);
        assertTrue(Api.await(shows(today, "周五")));

        RecyclerView slots = (RecyclerView) place.findViewById(R.id.rlv_place_booking_detail);
        Api.tap(shownRow(slots, 0).findViewById(R.id.tv_time_period));
        Api.tap(shownRow(slots, 1).findViewById(R.id.tv_time_period));
        // Two slots chosen: 10000 + 20000 = 30000, shown as "300.00".
        assertEquals("300.00", ((TextView) place.findViewById(R.id.tv_price)).getText().toString());
        View book = place.findViewById(R.id.tv_booking_now);
        assertTrue(book.isEnabled());
        Api.tap(book);
        assertTrue(Api.await(sent("/api/agency/meetingroom/order/buy")));
        // The chosen slot ids are sent joined by a comma, which is URL-encoded as %2C: "21%2C22".
        assertTrue(api.request("/api/agency/meetingroom/order/buy").contains("room_id=3&details_id=21%2C22"));

        Api.quiet(); // every start is listed for results: the pay screen's comes once the reply has landed
        // The pay screen is started for a result, carrying the buy reply's order_id 66,
        // meeting_room "3", type 1 and the shown price.
        ShadowActivity.IntentForResult pay = nextForResult(place);
        assertEquals(SelectPayStyleActivity.class.getName(), pay.intent.getComponent().getClassName());
        assertEquals("300.00", pay.intent.getStringExtra("goods_price"));
        assertEquals(66, pay.intent.getIntExtra("order_id", -1));
        assertEquals("3", pay.intent.getStringExtra("meeting_room"));
        assertEquals(1, pay.intent.getIntExtra("type", -1));

        // paid: the screen opens my bookings on the booked tab
        shadowOf(place).receiveResult(pay.intent, Activity.RESULT_OK, new Intent());
        MyPlaceBookingActivity2 bookings = api.next(place);
        // RESULT_OK from the pay screen opens my bookings on tab 1. That tab loads the status=1
        // list.
        assertEquals(1, ((ViewPager) bookings.findViewById(R.id.tab_viewpager)).getCurrentItem());
        View booked = shownRow(listOf(bookings, MyPlaceBookingSuccessFragment.class, R.id.rlv_my_place_booking), 0);
        // The booking row shows its date, two spaces and the span of the two booked slot times.
        assertEquals(ROOM_DAY + "  09:00~10:00", ((TextView) booked.findViewById(R.id.tv_date)).getText().toString());
        assertNotNull(api.request("/api/agency/meetingroom/order/list?page=1&status=1"));

        // the first tab pages the failed tab out before its slow list arrives: that list is dropped, no error shows
        ShadowToast.reset();
        Api.tap(((TabLayout) bookings.findViewById(R.id.tablayout)).getTabAt(0).view);
        // quiet() waits for all io work, so it also waits out the 3 s delayed reply. No toast may
        // have been shown when it lands.
        Api.quiet();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unavailableSlotCannotBeBooked() throws Exception {
        PlaceBookingDetailActivity place = openRoom();
        RecyclerView slots = (RecyclerView) place.findViewById(R.id.rlv_place_booking_detail);
        // Row 2 is slot 13 with is_on 0. Tapping it adds nothing: the price stays "0.00" and
        // booking stays disabled and unclickable.
        Api.tap(shownRow(slots, 2).findViewById(R.id.tv_time_period));
        assertEquals("0.00", ((TextView) place.findViewById(R.id.tv_price)).getText().toString());
        assertFalse(place.findViewById(R.id.tv_booking_now).isEnabled());
        assertFalse(place.findViewById(R.id.tv_booking_now).isClickable());
        assertNull(api.request("/api/agency/meetingroom/order/buy"));
    }

    @Test
    public void roomWithoutSlotsTodaySaysSo() throws Exception {
        // Cuts ROOM just before its "details" array and closes the two objects again, giving a
        // room with no slots.
        PlaceBookingDetailActivity place = openRoom(ROOM.substring(0, ROOM.indexOf(",\"details\"")) + "}}");
        assertTrue(Api.await(sent("/api/agency/meetingroom/3")));
        Api.quiet();
        assertEquals(View.VISIBLE, place.findViewById(R.id.rlt_no_data).getVisibility());
        assertEquals(View.GONE, place.findViewById(R.id.rlv_place_booking_detail).getVisibility());
    }

    @Test
    public void friendCircleFeedCopyPicturesForwardAndComplain() throws Exception {
        // One category, so the feed shows two tabs: "全部" and "产品". The post has two pictures.
        api.reply("/api/friend/news/categorys", "{\"status\":true,\"list\":[{\"id\":4,\"name\":\"产品\",\"sort\":1}]}")
                .reply("/api/friend/newses", "{\"list\":{\"last_page\":1,\"data\":[{\"id\":31,\"content\":\"今天的分享\",\"num\":3,"
                        + "\"author\":{\"nickname\":\"小李\",\"headimg\":\"\"},"
                        + "\"imgs\":[{\"path\":\"https://img.example/a.jpg\"},{\"path\":\"https://img.example/b.jpg\"}]}]}}")
                .reply("/api/friend/news/complaint/31", "{\"status\":true}");
        FriendCircleMaterialActivity feed = friendCircle();
        RecyclerView list = listOf(feed, FriendsCircleFragment.class, R.id.fragment_rlv_all);
        TabLayout tabs = (TabLayout) feed.findViewById(R.id.tablayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("全部", tabs.getTabAt(0).getText().toString());
        // The trailing space shows that the first feed request has no query beyond page=1.
        assertNotNull(api.request("GET /api/friend/newses?page=1 "));
        View post = shown(list, 0);
        assertEquals("今天的分享", ((TextView) post.findViewById(R.id.tv_friend_circle_content)).getText().toString());

        Api.tap(post.findViewById(R.id.tv_text_copy));
        ClipboardManager clipboard = (ClipboardManager) feed.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("今天的分享", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Tapping the second picture opens the viewer at its index, so it reads "2/2".
        Api.tap(shown((RecyclerView) post.findViewById(R.id.rlv_friend_circle_pic), 1));
        Intent pictures = Api.nextActivity(feed);
        assertEquals(BigPicpPreviewActivity.class.getName(), pictures.getComponent().getClassName());
        BigPicpPreviewActivity preview = api.open(BigPicpPreviewActivity.class, throughTheSystem(pictures));
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.tv_index)).getText().toString());

        // forwarding marks the post for the share statistics; with several pictures the user is told only one goes
        PackageInfo wechat = new PackageInfo();
        // A package of this name is installed so that forwarding finds it on the device.
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature("00")};
        shadowOf(feed.getPackageManager()).installPackage(wechat);
        Api.tap(post.findViewById(R.id.tv_friend_circle_forwarding));
        // Forwarding stores the post id, 31, in AppConfig.selectedAreaId. With two pictures it
        // toasts that only one can be shared.
        assertEquals(31, AppConfig.selectedAreaId);
        assertTrue(Api.await(toast("不支持多张图片分享！")));
        // once the storage permission asked for is granted, the text is copied for the post
        ShadowActivity.PermissionsRequest asked = shadowOf(feed).getLastRequestedPermission();
        // The screen's own permission request is answered as granted, and the screen then copies
        // the text.
        feed.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(Api.await(toast("复制文本成功")));

        // the post's text opens the post
        Api.tap(post.findViewById(R.id.tv_friend_circle_content));
        Intent detailIntent = Api.nextActivity(feed);
        assertEquals(FriendComplaintActivity.class.getName(), detailIntent.getComponent().getClassName());
        FriendComplaintActivity detail = api.open(FriendComplaintActivity.class, throughTheSystem(detailIntent));
        assertEquals("小李", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        // Reset to -1 so that the next assertion proves the detail screen, not the feed, stored
        // 31.
        AppConfig.selectedAreaId = -1;
        Api.tap(detail.findViewById(R.id.tv_friend_circle_forwarding));
        assertEquals(31, AppConfig.selectedAreaId);

        // tv_my_booking opens the complaint dialog. Its content is posted form-encoded, so the
        // typed text appears percent-encoded as UTF-8.
        Api.tap(detail.findViewById(R.id.tv_my_booking));
        AlertDialog complaint = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) complaint.findViewById(R.id.et_content)).setText("内容不实");
        Api.tap(complaint.findViewById(R.id.tv_confirm));
        assertTrue(Api.await(toast("提交成功")));
        assertTrue(api.request("POST /api/friend/news/complaint/31").contains("content=%E5%86%85%E5%AE%B9%E4%B8%8D%E5%AE%9E"));
    }

    @Test
    public void searchBeforeTheCategoriesLoadedIsRefused() throws Exception {
        // No replies are set, so the category request gets Api's 404.
        FriendCircleMaterialActivity feed = friendCircle();
        // the categories do not load (the server answers 404)
        assertTrue(Api.await(sent("/api/friend/news/categorys")));
        Api.quiet();
        ((EditText) feed.findViewById(R.id.et_search)).setText("减脂");
        Api.tap(feed.findViewById(R.id.tv_search));
        // Without categories the search is refused with a toast, and no feed request is sent
        // afterwards.
        assertTrue(Api.await(toast("数据加载异常，请刷新重试！")));
        Api.quiet();
        assertNull(api.request("/api/friend/newses"));
    }

    /**
     * Two categories: 4 "产品" and 6 "活动". The upload screens' tabs put "全部" in front of them.
     */
    private static final String MY_CATEGORIES = "{\"status\":true,\"list\":[{\"id\":4,\"name\":\"产品\",\"sort\":1},{\"id\":6,\"name\":\"活动\",\"sort\":2}]}";

    @Test
    public void publishMyMaterialWithTextAndPhoto() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The upload chain's replies: "/api/upload" gives upload id u1, "/api/files" takes the
        // bytes, and localcomplete/u1 returns the picture's id "55" that the publish body must
        // carry.
        api.reply("/api/friend/news/categorys/no/gsdt", MY_CATEGORIES)
                .reply("/api/friend/users/news", "{\"list\":{\"last_page\":1,\"data\":[{\"id\":51,\"content\":\"旧素材\",\"is_check\":1,\"imgs\":[]}]}}")
                .reply("/api/upload", "{\"data\":{\"upload_id\":\"u1\",\"part_num\":1},\"list\":[{\"upload_id\":301,\"part_now\":1}]}")
                .reply("/api/files", "{\"status\":true}")
                .reply("/api/upload/localcomplete/u1", "{\"data\":{\"upload_id\":\"55\",\"url\":\"https://img.example/55.jpg\"}}")
                .reply("/api/friend/newses", "{\"status\":true}");
        UploadMaterialActivity mine = myMaterial();
        listOf(mine, UploadMaterialFragment.class, R.id.fragment_rlv_dynamic);
        Api.tap(mine.findViewById(R.id.tv_my_booking));
        ShadowActivity.IntentForResult upload = nextForResult(mine);
        // The upload screen is started for a result with request code 1351.
        assertEquals(1351, upload.requestCode);

        UploadMaterialDetailActivity detail = api.open(UploadMaterialDetailActivity.class, throughTheSystem(upload.intent));
        ((EditText) detail.findViewById(R.id.et_share_content)).setText("新品上市");
        // The counter is the typed length over the limit: four characters give "4/2000".
        assertEquals("4/2000", ((TextView) detail.findViewById(R.id.tv_front_number)).getText().toString());

        Api.tap(detail.findViewById(R.id.rlt_select_type));
        ShadowActivity.IntentForResult pick = nextForResult(detail);
        UploadMaterialTypeActivity types = api.open(UploadMaterialTypeActivity.class, throughTheSystem(pick.intent));
        // Row 1 of the type list is "活动". Tapping it finishes the picker with RESULT_OK, and that
        // result is handed back to the detail screen.
        Api.tap(shown((RecyclerView) types.findViewById(R.id.rlv_upload_material_type), 1));
        assertTrue(types.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(types).getResultCode());
        shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(types).getResultIntent());
        assertEquals("活动", ((TextView) detail.findViewById(R.id.tv_type_item)).getText().toString());

        // the "+" tile: allow camera and storage, choose the album, which returns one picture
        RecyclerView pictures = (RecyclerView) detail.findViewById(R.id.rlv_upload_pic);
        // Position 0 is the "+" tile while no picture exists. The permission result is sent with
        // request code 1020 and both permissions granted.
        Api.tap(shown(pictures, 0).findViewById(R.id.img_delete_upload_add));
        String[] asked = shadowOf(detail).getLastRequestedPermission().requestedPermissions;
        detail.onRequestPermissionsResult(1020, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Api.tap(ShadowDialog.getLatestDialog().findViewById(R.id.llt_photo_album));
        ShadowActivity.IntentForResult album = nextForResult(detail);
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The content resolver serves an 8×8 PNG for the picked URI, so the screen can read a real
        // image.
        shadowOf(detail.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        // the upload service, bound by the screen as the system would bind it
        UploadImgLocalService2 service = Robolectric.buildService(UploadImgLocalService2.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(detail, UploadImgLocalService2.class),
                new ComponentName(detail, UploadImgLocalService2.class), service.onBind(null));
        shadowOf(detail).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(photo));
        assertTrue(Api.await(toast("图片上传成功")));
        assertNotNull(api.request("POST /api/files "));
        assertNotNull(api.request("PUT /api/upload/localcomplete/u1 "));
        // After the upload the list holds two items, with the picture now at position 0.
        assertEquals(2, pictures.getAdapter().getItemCount());

        // the uploaded picture opens in the viewer
        Api.tap(shown(pictures, 0).findViewById(R.id.img_pic_upload));
        Intent view = Api.nextActivity(detail);
        // The viewer is opened with type 4 and shows the single picture as "1/1".
        assertEquals(4, view.getIntExtra("type", -1));
        BigPicpPreviewActivity preview = api.open(BigPicpPreviewActivity.class, throughTheSystem(view));
        assertEquals("1/1", ((TextView) preview.findViewById(R.id.tv_index)).getText().toString());

        Button submit = (Button) detail.findViewById(R.id.btn_submit);
        Api.tap(submit);
        assertTrue(Api.await(toast("提交成功，请等待审核结果！")));
        String published = api.request("POST /api/friend/newses ");
        // The publish body carries category "6", the typed content and the uploaded picture as
        // img_id "55".
        assertTrue(published.contains("\"cat_id\":\"6\"") && published.contains("\"content\":\"新品上市\"")
                && published.contains("\"imgs\":[{\"img_id\":\"55\"}]"));
        // After publishing, the button reads "审核中" and is disabled. Three seconds later the screen
        // finishes with RESULT_OK.
        assertEquals("审核中", submit.getText().toString());
        assertFalse(submit.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    @Test
    public void searchReloadsTheSelectedCategory() throws Exception {
        api.reply("/api/friend/news/categorys/no/gsdt", MY_CATEGORIES)
                .reply("/api/friend/users/news", "{\"list\":{\"last_page\":1,\"data\":[{\"id\":51,\"content\":\"素材\",\"is_check\":1,\"imgs\":[]}]}}");
        UploadMaterialActivity mine = myMaterial();
        listOf(mine, UploadMaterialFragment.class, R.id.fragment_rlv_dynamic);
        // the search field (in a bar the screen hides) searches on the keyboard's Done key; on 全部 without a category
        Api.quiet();
        // quiet() and then clear() make sure only requests sent by the search are looked at.
        api.requests.clear();
        EditText search = (EditText) mine.findViewById(R.id.et_search);
        search.setText("新品");
        // The Done action triggers the search. On "全部" the request carries the percent-encoded
        // keyword and no cat_id.
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(Api.await(sent("keyword=")));
        String request = api.request("keyword=");
        assertTrue(request, !request.contains("cat_id") && request.contains("keyword=%E6%96%B0%E5%93%81"));
        // tabs are 全部, 产品 (4), 活动 (6): the third tab searches category 6
        Api.tap(((ViewGroup) ((TabLayout) mine.findViewById(R.id.tablayout)).getChildAt(0)).getChildAt(2));
        Api.quiet();
        api.requests.clear();
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(Api.await(sent("keyword=")));
        request = api.request("keyword=");
        // The same keyword is now sent with cat_id=6.
        assertTrue(request, request.contains("cat_id=6") && request.contains("keyword=%E6%96%B0%E5%93%81"));
    }

    @Test
    public void editAndForwardMyMaterialFromTheList() throws Exception {
        api.reply("/api/friend/news/categorys/no/gsdt", MY_CATEGORIES)
                .reply("/api/friend/users/news", "{\"list\":{\"last_page\":1,\"data\":["
                        + "{\"id\":51,\"content\":\"被退回的素材\",\"is_check\":2,\"imgs\":[]},"
                        + "{\"id\":52,\"content\":\"通过的素材\",\"is_check\":1,\"imgs\":[]}]}}")
                .reply("/api/friend/newses/51", "{\"status\":true,\"data\":{\"content\":\"被退回的素材\",\"imgs\":[],"
                        + "\"category\":{\"id\":4,\"name\":\"产品\"}}}");
        UploadMaterialActivity mine = myMaterial();
        RecyclerView list = listOf(mine, UploadMaterialFragment.class, R.id.fragment_rlv_dynamic);

        // Post 52 (is_check 1) offers "一键转发", and tapping it stores 52 in
        // AppConfig.selectedAreaId.
        TextView forward = (TextView) shown(list, 1).findViewById(R.id.tv_friend_circle_forwarding);
        assertEquals("一键转发", forward.getText().toString());
        Api.tap(forward);
        assertEquals(52, AppConfig.selectedAreaId);

        // Post 51 (is_check 2) offers "重新编辑" instead, opening the detail with edit true and id 51.
        TextView edit = (TextView) shown(list, 0).findViewById(R.id.tv_friend_circle_forwarding);
        assertEquals("重新编辑", edit.getText().toString());
        Api.tap(edit);
        Intent editIntent = Api.nextActivity(mine);
        assertTrue(editIntent.getBooleanExtra("edit", false));
        assertEquals(51, editIntent.getIntExtra("id", -1));
        UploadMaterialDetailActivity detail = api.open(UploadMaterialDetailActivity.class, throughTheSystem(editIntent));
        EditText text = (EditText) detail.findViewById(R.id.et_share_content);
        assertTrue(Api.await(shows(text, "被退回的素材")));
        assertEquals("产品", ((TextView) detail.findViewById(R.id.tv_type_item)).getText().toString());
        // The reply for this path is switched only after the edit screen has loaded its GET, so
        // the later PUT gets status true.
        api.reply("/api/friend/newses/51", "{\"status\":true}");
        text.setText("改好的素材");
        Api.tap(detail.findViewById(R.id.btn_submit));
        assertTrue(Api.await(toast("提交成功，请等待审核结果！")));
        String updated = api.request("PUT /api/friend/newses/51 ");
        // The update keeps the loaded category "4" and sends the new text.
        assertTrue(updated.contains("\"cat_id\":\"4\"") && updated.contains("\"content\":\"改好的素材\""));
    }

    @Test
    public void submitWithoutCategoryIsRefused() throws Exception {
        api.reply("/api/friend/news/categorys/no/gsdt", MY_CATEGORIES)
                .reply("/api/friend/users/news", "{\"list\":{\"last_page\":1,\"data\":[{\"id\":51,\"content\":\"素材\",\"is_check\":1,\"imgs\":[]}]}}");
        UploadMaterialActivity mine = myMaterial();
        listOf(mine, UploadMaterialFragment.class, R.id.fragment_rlv_dynamic);
        Api.tap(mine.findViewById(R.id.tv_my_booking));
        UploadMaterialDetailActivity detail = api.open(UploadMaterialDetailActivity.class, throughTheSystem(nextForResult(mine).intent));
        Api.quiet();
        ((EditText) detail.findViewById(R.id.et_share_content)).setText("新品上市");
        // With no category chosen, submitting is refused by a toast. No publish request follows,
        // and the button stays visible.
        Api.tap(detail.findViewById(R.id.btn_submit));
        assertTrue(Api.await(toast("分享素材类型不能为空哦！")));
        Api.quiet();
        assertNull(api.request("/api/friend/newses"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_submit).getVisibility());
    }
}
