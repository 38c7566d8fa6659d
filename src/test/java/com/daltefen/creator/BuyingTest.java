/*
 * Drives a buyer's purchase flow under Robolectric: goods detail, shopping cart, order
 * confirmation, payment, the address book and the order lists. Each test scripts server replies
 * with Api.reply, keyed by request path and optionally by method. It opens screens from
 * MainActivity's store or personal-centre tab, taps views, and asserts on shown text, toasts,
 * dialogs, started intents and the request lines Api recorded. Replies must be registered before
 * the screen that fetches them opens, and a later reply for the same key replaces the earlier one.
 * Network replies arrive asynchronously, so the helpers poll with Api.await while idling the main
 * looper.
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
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.daltefen.creator.act.act_1.ActAStoreGoodsDetailActivity;
import com.daltefen.creator.bean.ShoppingCarBean;
import com.daltefen.creator.config.AppConfig;
import com.daltefen.creator.config.AppFlags;
import com.daltefen.creator.dialog.FirstLoginDialog;
import com.daltefen.creator.fragment.AllRetailOrderFrament2;
import com.daltefen.creator.fragment.WaitPayRetailOrderFrament;
import com.daltefen.creator.fragment.WaitTakeGoodsRetailOrderFrament;
import com.daltefen.creator.util.SpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** Goods detail, shopping cart, check-out, payment, delivery addresses and my orders. */
@RunWith(RobolectricTestRunner.class)
public class BuyingTest {
    /**
     * Goods 7 and 8 share this detail body. Prices are in cents, so sale_price 1990 shows as
     * ¥19.90. The second image is the one with is_default 1, so b.jpg is the picture expected
     * first, and sku 31 is the id the cart and order requests carry.
     */
    private static final String GOODS = "{\"status\":true,\"data\":{\"goods_title\":\"商品详情\",\"name\":\"Green tea\",\"desc\":\"<p>tea</p>\","
            + "\"images\":[{\"path\":\"file:///goods/a.jpg\",\"is_default\":0},{\"path\":\"file:///goods/b.jpg\",\"is_default\":1}],"
            + "\"skus\":[{\"id\":31,\"sale_price\":1990,\"market_price\":2990}],"
            + "\"shop_info\":{\"username\":\"Ann\",\"headimg\":\"\",\"goods_count\":5},\"recommend_goods\":[]}}";
    /**
     * Item 101 has goods_status 1 and counts as 1500 × 2 = 3000, shown as ¥30.00. Item 102 has
     * goods_status 0 and is the one the cart leaves out of totals and settling.
     */
    private static final String CART = "{\"list\":{\"data\":["
            + "{\"id\":101,\"cover\":\"\",\"goods_title\":\"Green tea\",\"sale_price\":1500,\"num\":2,\"goods_status\":1},"
            + "{\"id\":102,\"cover\":\"\",\"goods_title\":\"Old tea\",\"sale_price\":900,\"num\":1,\"goods_status\":0}]}}";
    /**
     * Li is the default address (is_default 1), with country 1 and a province, city and district.
     */
    private static final String LI = "{\"id\":5,\"is_default\":1,\"consignee\":\"Li\",\"phone\":\"13800000000\",\"country\":1,"
            + "\"province\":\"广东省\",\"city\":\"深圳市\",\"district\":\"南山区\",\"address\":\"科技园1号\"}";
    /**
     * Han has country 2 and only a free-text address, which the edit screen shows as 海外.
     */
    private static final String HAN = "{\"id\":6,\"is_default\":0,\"consignee\":\"Han\",\"phone\":\"13900000000\",\"country\":2,"
            + "\"address\":\"1 Main St\"}";
    /**
     * Li comes before Han, so row 0 of the address list is Li and row 1 is Han.
     */
    private static final String ADDRESSES = "{\"status\":true,\"list\":[" + LI + "," + HAN + "]}";
    /**
     * An order_actual_price of 3980 shows as 实付：¥39.80. is_free_shipping 1 with express_price 0
     * makes the freight label read (已免运费), and user_address preselects Li, whose id 5 the cart
     * checkout sends.
     */
    private static final String CONFIRM = "{\"data\":{\"goods_list\":[{\"cover\":\"\",\"goods_title\":\"Green tea\",\"sale_price\":1990,"
            + "\"num\":2,\"is_free_shipping\":1}],\"user_address\":[" + LI + "],\"order_actual_price\":3980,\"express_price\":0}}";
    /**
     * order_id comes back as the string "88", but the pay intent carries it as the int 88, so the
     * confirm screens convert it.
     */
    private static final String ORDER_CREATED = "{\"status\":true,\"data\":{\"order_id\":\"88\"}}";
    private static final String OK = "{\"status\":true}";
    /** The store tab of a buyer (level 1): the shop, its goods 7 and 8, no banners. */
    private static final String STORE_GOODS = "{\"status\":true,\"list\":{\"data\":[{\"id\":7,\"name\":\"Green tea\",\"cover\":\"\","
            + "\"sale_price\":1990},{\"id\":8,\"name\":\"Tea set\",\"cover\":\"\",\"sale_price\":1990}]}}";

    /**
     * A fresh Api is started in each setUp and stopped in tearDown; tests add replies to it and
     * read the requests it recorded.
     */
    private Api api;

    @Before
    public void setUp() throws Exception {
        // a returning buyer (level 1) who has logged in: the app has started its SDKs as on every launch
        SpHelper.setFirstLogin(false);
        MyApplication.getInstance().initSdks();
        // An "isuser" value of 1 marks the user as logged in; the visitor test overwrites it with
        // 0.
        SpHelper.putInt(MyApplication.getInstance(), "isuser", 1);
        // A levelId of 1 gives the buyer tabs: the store at position 0 and the personal centre at
        // position 1.
        SpHelper.putInt(MyApplication.getInstance(), "levelId", 1);
        // These static flags outlive a single test in the same process, so they are reset here to
        // keep an earlier test's values out.
        AppFlags.enabled = false;
        AppConfig.area = null;
        // Replies that the main screen and its store tab fetch when they open; tests add their own
        // replies on top of these.
        api = new Api().reply("/api/users", "{\"status\":true,\"data\":{\"parent_user_id\":0}}")
                .reply("/api/shop/infos", "{\"status\":true,\"data\":{\"id\":\"9\",\"username\":\"Ann\",\"level_id\":1}}")
                .reply("/api/goodses", STORE_GOODS).reply("/api/banners", "{\"status\":true,\"list\":[]}")
                .reply("/api/agency/superiors", "{\"status\":true,\"data\":{\"phone\":\"13900000000\"}}").start();
    }

    @After
    public void tearDown() throws Exception {
        // featuredGoodsSheetSellsOnlyOnePiece sets the index to 8. It is restored here so later
        // tests open the normal detail for goods 8.
        AppFlags.selectedIndex = -1;
        api.stop();
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if no
        // view has the id.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean toast(final String text) throws Exception {
        // Returns true once the latest toast equals the text, and false if the wait runs out;
        // callers assert on the result.
        return Api.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static boolean shows(final Activity activity, final int id, final String text) throws Exception {
        return Api.await(() -> text.equals(text(activity, id)));
    }

    /** Waits until the list has laid out the row at the position in its window and returns it. */
    private static View row(final RecyclerView list, final int position) throws Exception {
        // Each round idles the main looper for 20 ms so that layout and posted replies run. A
        // position outside the laid-out window has no view holder, so callers scroll first for far
        // rows, as the shipped-order test does.
        assertTrue("no row " + position, Api.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.getAdapter() != null && list.getAdapter().getItemCount() > position
                    && list.findViewHolderForAdapterPosition(position) != null;
        }));
        // The holder is looked up again because the polling lambda can only report a boolean.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Searches depth-first in pre-order for an exact text match and returns the first hit, or null
     * if there is none.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private int count(String part) {
        // Locks the shared list of recorded requests while iterating; the result counts, for
        // example, how many times GET /api/orders/88 went out.
        synchronized (api.requests) {
            int n = 0;
            for (String request : api.requests) {
                n += request.contains(part) ? 1 : 0;
            }
            return n;
        }
    }

    private static Dialog latestDialog() throws Exception {
        // The latest dialog may be an earlier one that was already dismissed, so the wait also
        // requires it to be showing.
        assertTrue(Api.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        return ShadowDialog.getLatestDialog();
    }

    /** The main screen on the tab at the position (a buyer's tabs: 0 store, 1 personal centre). */
    private MainActivity main(int positions) {
        // The "positions" extra picks the tab the main screen starts on.
        return api.open(MainActivity.class, new Intent(MyApplication.getInstance(), MainActivity.class).putExtra("positions", positions));
    }

    private static View tab(FragmentActivity main) {
        // Idling first lets the tab's fragment transaction commit; before that, findFragmentById
        // can return null.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.flt_main_container).getView();
    }

    /** From the store tab, taps the goods at the position (0: goods 7, 1: goods 8) and opens its detail. */
    private <T extends Activity> T goods(int position) throws Exception {
        MainActivity main = main(0);
        // Taps the row's rl_goods_list view, which is what opens the detail.
        Api.tap(row((RecyclerView) tab(main).findViewById(R.id.rlv_store_goods_list), position).findViewById(R.id.rl_goods_list));
        // The type the caller expects is cast, not checked, so the wrong activity type fails at
        // the caller with ClassCastException.
        return api.next(main);
    }

    /** From the personal centre, taps the item with the text in the grid and opens its screen. */
    private <T extends Activity> T personal(int grid, final String item) throws Exception {
        MainActivity main = main(1);
        final AdapterView<?> items = (AdapterView<?>) tab(main).findViewById(grid);
        // A one-element array holds the match, because the lambda can only capture effectively
        // final locals.
        final View[] found = new View[1];
        assertTrue("no item " + item, Api.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The loop does not break, so if several cells carry the text, the last one wins.
            for (int i = 0; i < items.getChildCount(); i++) {
                if (item.equals(text(items.getChildAt(i), R.id.tv_gv_item))) {
                    found[0] = items.getChildAt(i);
                }
            }
            return found[0] != null;
        }));
        Api.tap(found[0]);
        return api.next(main);
    }

    /** Goods 7 bought now in the count: the detail's buy button opens the confirm screen. */
    private StoreGoodsDetailConfirmOrderActivity buyNow(int num) throws Exception {
        // Registered before the store opens, so the detail's fetch of goods 7 is answered.
        api.reply("/api/goodses/7", GOODS);
        StoreGoodsDetailActivity detail = goods(0);
        // Waits for the price, that is, for the detail reply to be bound, before any tap.
        assertTrue(shows(detail, R.id.tv_goods_price_discount, "¥19.90"));
        // The count starts at 1, so num 2 takes one tap on tv_plus.
        for (int i = 1; i < num; i++) {
            Api.tap(detail.findViewById(R.id.tv_plus));
        }
        Api.tap(detail.findViewById(R.id.tv_goods_in));
        return api.next(detail);
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Only the activity's top-level fragments are searched, not nested child fragments; null
        // is returned if none matches.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    // ---- goods detail

    @Test
    public void goodsDetailShowsPicturesAddsToCartAndBuysNow() throws Exception {
        api.reply("/api/goodses/7", GOODS).reply("/api/goods/carts", OK);
        StoreGoodsDetailActivity detail = goods(0);
        assertTrue(shows(detail, R.id.tv_goods_price_discount, "¥19.90"));
        // The trailing space ends the path in the recorded request line, so a longer path such as
        // /api/goodses/70 would not match.
        assertNotNull(api.request("GET /api/goodses/7 "));
        assertEquals("Green tea", text(detail, R.id.tv_goods_name));

        // the default picture comes first and opens full screen
        ViewPager pictures = (ViewPager) detail.findViewById(R.id.vp_goods_images);
        assertTrue(Api.await(() -> pictures.getChildCount() > 0));
        // The first page shows b.jpg, the default picture, and the full-screen viewer receives its
        // path in the extra named good_id.
        Api.tap(pictures.getChildAt(0));
        LookPictureDetailActivity picture = api.next(detail);
        assertEquals("file:///goods/b.jpg", picture.getIntent().getStringExtra("good_id"));
        assertNotNull(picture.findViewById(R.id.pv_picture));

        Api.tap(detail.findViewById(R.id.tv_add_shop_car));
        assertTrue(toast("添加成功"));
        // Adding to the cart always sends one piece of sku 31, form-encoded.
        assertTrue(api.request("POST /api/goods/carts ").contains("num=1&sku_id=31"));

        Api.tap(detail.findViewById(R.id.tv_plus));
        // One tap on tv_plus raises the count from 1 to 2.
        assertEquals("2", text(detail, R.id.tv_num));
        Api.tap(detail.findViewById(R.id.tv_goods_in));
        // Buying now passes only the sku and the count; the confirm screen fetches the rest.
        Intent order = Api.nextActivity(detail);
        assertEquals(StoreGoodsDetailConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(31, order.getIntExtra("sku_id", -1));
        assertEquals(2, order.getIntExtra("num", -1));
    }

    @Test
    public void featuredGoodsSheetSellsOnlyOnePiece() throws Exception {
        // goods 8 is the featured one, which the store opens in the alternate detail
        AppFlags.selectedIndex = 8;
        api.reply("/api/goodses/8", GOODS);
        // Goods 8 sits at row 1, and because selectedIndex matches its id,
        // ActAStoreGoodsDetailActivity opens.
        ActAStoreGoodsDetailActivity detail = goods(1);
        assertTrue(shows(detail, R.id.tv_goods_price_discount, "¥19.90"));
        assertEquals("Ann", text(detail, R.id.tv_goods_partner_name));

        // The alternate detail shows pictures in a banner view; its first child also leads to
        // b.jpg.
        Api.tap(((ViewGroup) detail.findViewById(R.id.banner)).getChildAt(0));
        assertEquals("file:///goods/b.jpg", Api.nextActivity(detail).getStringExtra("good_id"));

        Api.tap(detail.findViewById(R.id.tv_goods_in));
        Dialog sheet = latestDialog();
        assertEquals("¥19.90", ((TextView) sheet.findViewById(R.id.tv_price)).getText().toString());
        Api.tap(sheet.findViewById(R.id.iv_increase));
        // The increase is refused with a toast, so the count stays at 1, as the num extra below
        // confirms.
        assertTrue(toast("该商品只可购买一件"));
        Api.tap(sheet.findViewById(R.id.btn_confirm_pay));
        Intent order = Api.nextActivity(detail);
        assertEquals(StoreGoodsDetailConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(31, order.getIntExtra("sku_id", -1));
        assertEquals(1, order.getIntExtra("num", -1));

        // 加入购物车 opens the sheet with its add-to-cart button
        api.reply("/api/goods/carts", OK);
        Api.tap(detail.findViewById(R.id.tv_add_shop_car));
        // Here the sheet is confirmed through btn_add_shopping_car instead of btn_confirm_pay.
        Api.tap(latestDialog().findViewById(R.id.btn_add_shopping_car));
        assertTrue(toast("添加成功"));
        assertTrue(api.request("POST /api/goods/carts ").contains("num=1&sku_id=31"));
    }

    @Test
    public void visitorIsAskedToLogInInsteadOfBuying() throws Exception {
        // Logged out: "isuser" is 0 for this test only, because setUp sets it to 1 again.
        SpHelper.putInt(MyApplication.getInstance(), "isuser", 0);
        api.reply("/api/goodses/7", GOODS);
        StoreGoodsDetailActivity detail = goods(0);
        assertTrue(shows(detail, R.id.tv_goods_price_discount, "¥19.90"));

        Api.tap(detail.findViewById(R.id.tv_add_shop_car));
        // The login question is a dialog fragment added under the tag "CommonAlertDialog".
        FirstLoginDialog ask = (FirstLoginDialog) detail.getSupportFragmentManager().findFragmentByTag("CommonAlertDialog");
        assertTrue(ask.getDialog().isShowing());
        // Nothing starts until the question is answered.
        assertNull(shadowOf(detail).getNextStartedActivity());

        Api.tap(ask.getDialog().findViewById(R.id.layout_login_ok));
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // Going to log in also finishes the detail screen.
        assertTrue(detail.isFinishing());
        // Lets pending work settle before checking that no cart POST was ever recorded.
        Api.quiet();
        assertNull(api.request("POST /api/goods/carts"));
    }

    // ---- shopping cart

    @Test
    public void cartTotalsOnShelfItemsChangesCountSettlesAndDeletes() throws Exception {
        api.reply("/api/goods/carts", CART).reply("/api/goods/carts/101", OK).reply("/api/cart/batches", OK);
        ShoppingCarActivity cart = personal(R.id.gv_other, "购物车");
        RecyclerView list = (RecyclerView) cart.findViewById(R.id.rlv_shopping_car);
        // Waits until both rows are laid out before any tap.
        row(list, 1);

        // select all: the item taken off the shelf is not counted
        Api.tap(cart.findViewById(R.id.llt_select_all));
        // Select all counts only item 101: 1500 × 2 = 3000, shown as ¥30.00.
        assertEquals("¥30.00", text(cart, R.id.tv_total_prices_detail));
        Api.tap(row(list, 0).findViewById(R.id.tv_increase));
        assertTrue(Api.await(() -> api.request("PUT /api/goods/carts/101 ") != null));
        // The new count is sent to the server: 2 + 1 = 3.
        assertTrue(api.request("PUT /api/goods/carts/101 ").contains("num=3"));
        // The total becomes 1500 × 3 = 4500, shown as ¥45.00.
        assertEquals("¥45.00", text(cart, R.id.tv_total_prices_detail));

        Api.tap(cart.findViewById(R.id.tv_settle_accounts));
        Intent order = Api.nextActivity(cart);
        assertEquals(ShoppingCarOrderActivity.class.getName(), order.getComponent().getClassName());
        // The confirm screen receives the selected on-shelf items as a serialized list, so only
        // 101, with its new count 3, is passed.
        List<?> items = (List<?>) order.getSerializableExtra("shopping_car");
        assertEquals(1, items.size());
        assertEquals(101, ((ShoppingCarBean.ListBean.DataBean) items.get(0)).getId());
        assertEquals(3, ((ShoppingCarBean.ListBean.DataBean) items.get(0)).getNum());

        // in edit mode the item taken off the shelf can be ticked and is deleted with the other
        Api.tap(cart.findViewById(R.id.tv_edit));
        assertEquals("删除", text(cart, R.id.tv_settle_accounts));
        // In edit mode the off-shelf item 102 can be ticked, which normal mode does not count.
        Api.tap(row(list, 1).findViewById(R.id.rlt_material_goods));
        Api.tap(cart.findViewById(R.id.tv_settle_accounts));
        Dialog confirm = latestDialog();
        assertEquals("确认删除此商品？", ((TextView) confirm.findViewById(R.id.tv_names)).getText().toString());
        Api.tap(confirm.findViewById(R.id.tv_confirm));
        assertTrue(toast("删除成功"));
        // The batch delete sends both ids in a JSON body, and the list is then emptied locally.
        assertTrue(api.request("PUT /api/cart/batches ").contains("{\"cart_id\":[{\"cart_id\":101},{\"cart_id\":102}]}"));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void nothingOnShelfSelectedCannotBeSettled() throws Exception {
        api.reply("/api/goods/carts", CART);
        ShoppingCarActivity cart = personal(R.id.gv_other, "购物车");
        RecyclerView list = (RecyclerView) cart.findViewById(R.id.rlv_shopping_car);
        View settle = cart.findViewById(R.id.tv_settle_accounts);

        // Ticking only the off-shelf item leaves nothing to settle, so the button stays disabled.
        Api.tap(row(list, 1).findViewById(R.id.rlt_material_goods));
        assertFalse(settle.isEnabled());
        Api.tap(row(list, 0).findViewById(R.id.rlt_material_goods));
        assertTrue(settle.isEnabled());
        assertEquals("¥30.00", text(cart, R.id.tv_total_prices_detail));
        // Unticking 101 brings the total back to ¥0.00 and disables settling again.
        Api.tap(row(list, 0).findViewById(R.id.rlt_material_goods));
        assertFalse(settle.isEnabled());
        assertEquals("¥0.00", text(cart, R.id.tv_total_prices_detail));

        // select all, untick the item, select all again: it is ticked again
        Api.tap(cart.findViewById(R.id.llt_select_all));
        Api.tap(row(list, 0).findViewById(R.id.rlt_material_goods));
        assertFalse(settle.isEnabled());
        // A second select all ticks every on-shelf item again instead of toggling the selection
        // off.
        Api.tap(cart.findViewById(R.id.llt_select_all));
        assertTrue(settle.isEnabled());
        assertEquals("¥30.00", text(cart, R.id.tv_total_prices_detail));
    }

    // ---- check out

    @Test
    public void buyNowPicksAnAddressLeavesANoteAndCreatesTheOrder() throws Exception {
        api.reply("/api/order/confirms", CONFIRM).reply("/api/orders", ORDER_CREATED).reply("/api/user/address", ADDRESSES);
        // Two pieces, so the confirm request carries num=2.
        StoreGoodsDetailConfirmOrderActivity confirm = buyNow(2);
        assertTrue(shows(confirm, R.id.tv_pay_infact, "实付：¥39.80"));
        assertTrue(api.request("POST /api/order/confirms ").contains("num=2&sku_id=31"));
        assertEquals("Li", text(confirm, R.id.tv_name));
        assertEquals("共2件商品", text(confirm, R.id.tv_count));
        assertEquals("(已免运费)", text(confirm, R.id.tv_freight));

        // pick the other address in the address book
        Api.tap(confirm.findViewById(R.id.rlt_infos));
        ShadowActivity.IntentForResult pick = shadowOf(confirm).peekNextStartedActivityForResult();
        // The address book is started for a result with request code 996.
        assertEquals(996, pick.requestCode);
        LocationManageActivity book = api.next(confirm);
        // Tapping Han's row in the picking mode returns it as the result and finishes the book.
        Api.tap(row((RecyclerView) book.findViewById(R.id.rlv_receiver_list), 1).findViewById(R.id.llt_location));
        assertTrue(book.isFinishing());
        // Robolectric does not pass results between activities on its own, so the book's result is
        // handed back to the confirm screen here.
        shadowOf(confirm).receiveResult(pick.intent, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        assertEquals("Han", text(confirm, R.id.tv_name));
        assertEquals("1 Main St", text(confirm, R.id.tv_location_detail));
        // A changed address makes the confirm screen fetch again, now with address_id 6.
        assertTrue(Api.await(() -> api.request("address_id=6&num=2&sku_id=31") != null));

        ((EditText) confirm.findViewById(R.id.et_leave_word)).setText("callfirst");
        Api.tap(confirm.findViewById(R.id.tv_submit_order));
        Intent pay = Api.nextActivity(confirm);
        assertEquals(SelectPayStyleActivity.class.getName(), pay.getComponent().getClassName());
        // The price is passed as the string "39.80", derived from 3980 cents.
        assertEquals("39.80", pay.getStringExtra("goods_price"));
        assertEquals(88, pay.getIntExtra("order_id", -1));
        // The note is sent last, as desc, after the address and the goods.
        assertTrue(api.request("POST /api/orders ").contains("address_id=6&num=2&sku_id=31&desc=callfirst"));
    }

    @Test
    public void cartCheckoutSendsTheCartItems() throws Exception {
        api.reply("/api/goods/carts", CART).reply("/api/order/confirms", CONFIRM).reply("/api/orders", ORDER_CREATED);
        ShoppingCarActivity cart = personal(R.id.gv_other, "购物车");
        // Only item 101 is ticked before settling.
        Api.tap(row((RecyclerView) cart.findViewById(R.id.rlv_shopping_car), 0).findViewById(R.id.rlt_material_goods));
        Api.tap(cart.findViewById(R.id.tv_settle_accounts));
        ShoppingCarOrderActivity confirm = api.next(cart);
        assertTrue(shows(confirm, R.id.tv_pay_infact, "实付：¥39.80"));
        // The cart checkout sends a JSON body with the cart ids as strings instead of a sku and a
        // count.
        assertTrue(api.request("POST /api/order/confirms ").contains("{\"cart\":[{\"cart_id\":\"101\"}]}"));

        Api.tap(confirm.findViewById(R.id.tv_submit_order));
        Intent pay = Api.nextActivity(confirm);
        assertEquals(SelectPayStyleActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(88, pay.getIntExtra("order_id", -1));
        // The preselected default address, Li with id 5, goes with the order.
        assertTrue(api.request("POST /api/orders ").contains("{\"address_id\":\"5\",\"cart\":[{\"cart_id\":\"101\"}]}"));
    }

    @Test
    public void orderWithoutAddressIsRefused() throws Exception {
        // a charged freight is shown as it is
        api.reply("/api/order/confirms", CONFIRM.replace("\"user_address\":[" + LI + "],", "").replace("\"express_price\":0", "\"express_price\":800"))
                .reply("/api/orders", ORDER_CREATED);
        StoreGoodsDetailConfirmOrderActivity confirm = buyNow(1);
        // The shown total still comes from order_actual_price (3980), not from goods plus freight.
        assertTrue(shows(confirm, R.id.tv_pay_infact, "实付：¥39.80"));
        // 800 cents shows as ¥8.00, and the free-shipping label stays empty.
        assertEquals("¥8.00", text(confirm, R.id.tv_carriage));
        assertEquals("", text(confirm, R.id.tv_freight));
        // With no address, the row for adding one is shown instead.
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.llt_add_location).getVisibility());

        Api.tap(confirm.findViewById(R.id.tv_submit_order));
        assertTrue(toast("请添加收货地址！"));
        // Lets pending work settle, so the null below shows that no order was posted at all.
        Api.quiet();
        assertNull(api.request("POST /api/orders"));
    }

    // ---- pay

    private static final String WAITING = "{\"list\":{\"last_page\":1,\"data\":[{\"id\":88,\"order_sn\":\"SN88\",\"status\":0,"
            + "\"express_status\":0,\"total_num\":2,\"actual_price\":3980,\"express_price\":0,\"goods\":[]}]}}";

    /** The orders waiting for payment, from the personal centre's 待付款. */
    private RetailOrderActivity waitingOrders() throws Exception {
        // Registered first, so the order list opened from 待付款 receives order 88.
        api.reply("/api/orders", WAITING);
        return personal(R.id.gv_my_order, "待付款");
    }

    /** The waiting order's 付款 opens the pay screen. */
    private SelectPayStyleActivity payScreen() throws Exception {
        RetailOrderActivity orders = waitingOrders();
        // The waiting tab's list; row 0 is order 88.
        View order = row((RecyclerView) fragment(orders, WaitPayRetailOrderFrament.class).getView().findViewById(R.id.rlv_retail_all), 0);
        // On an unpaid order, tv_delete is the button that opens the pay screen.
        Api.tap(order.findViewById(R.id.tv_delete));
        return api.next(orders);
    }

    @Test
    public void wechatPayAsksTheServerForThePayment() throws Exception {
        // Payment parameters for WeChat; the test only checks what the client asks for.
        api.reply("/api/order/pays", "{\"status\":true,\"data\":{\"appid\":\"wx1\",\"partnerid\":\"p1\",\"prepayid\":\"pre1\","
                + "\"package\":\"Sign=WXPay\",\"noncestr\":\"n1\",\"timestamp\":\"1700000000\",\"sign\":\"s1\"}}");
        SelectPayStyleActivity pay = payScreen();
        assertEquals("付款", text(pay, R.id.tv_title));
        assertEquals("39.80", text(pay, R.id.tv_pay_money));

        Api.tap(pay.findViewById(R.id.rlt_pay_wechat));
        // The method is chosen first; paying without one is refused, as
        // payWithoutChoosingAMethodIsRefused shows.
        Api.tap(pay.findViewById(R.id.btn_pay));
        assertTrue(Api.await(() -> api.request("POST /api/order/pays ") != null));
        assertTrue(api.request("POST /api/order/pays ").contains("type=wechatpay&device=app&order_id=88&newapp=1"));
        // the payment is handed to WeChat; this screen stays until WeChat reports back
        assertFalse(pay.isFinishing());
    }

    @Test
    public void alipayOutcomeDecidesWhatTheScreenDoes() throws Exception {
        api.reply("/api/order/pays", "{\"status\":true,\"data\":{\"sign\":\"order-info\"}}");
        // Each pair is an Alipay result status and the toast it should cause; only "9000" finishes
        // the screen with RESULT_OK.
        String[][] outcomes = {{null, "支付失败"}, {"8000", "支付结果确认中"}, {"9000", "支付成功"}};
        for (String[] outcome : outcomes) {
            // Sets the result status that the next PayTask call reports.
            PayTask.setNextResultStatusForTest(outcome[0]);
            // Every round opens a fresh pay screen from the order list.
            SelectPayStyleActivity pay = payScreen();
            Api.tap(pay.findViewById(R.id.rlt_pay_alipay));
            Api.tap(pay.findViewById(R.id.btn_pay));
            assertTrue(outcome[1], toast(outcome[1]));
            boolean paid = "9000".equals(outcome[0]);
            assertEquals(paid, pay.isFinishing());
            assertEquals(paid ? Activity.RESULT_OK : Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
        }
        // Every round posts the same form, so the last recorded pay request shows the alipay type.
        assertTrue(api.request("POST /api/order/pays ").contains("type=alipay&device=app&order_id=88&newapp=1"));
    }

    @Test
    public void payWithoutChoosingAMethodIsRefused() throws Exception {
        SelectPayStyleActivity pay = payScreen();
        Api.tap(pay.findViewById(R.id.btn_pay));
        assertTrue(toast("请选择支付方式"));
        Api.quiet();
        // Without the path method, any request to the pay path counts.
        assertNull(api.request("/api/order/pays"));
    }

    // ---- delivery addresses

    @Test
    public void addressBookSetsDefaultEditsAndDeletes() throws Exception {
        api.reply("/api/user/address", ADDRESSES).reply("/api/user/address/6", OK);
        // opened from the personal centre only to manage the addresses
        LocationManageActivity book = personal(R.id.gv_other, "地址管理");
        RecyclerView list = (RecyclerView) book.findViewById(R.id.rlv_receiver_list);
        // Li is already the default, so its set-default button is hidden.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_as_default_location).getVisibility());

        // the list is fetched again after the change: Han comes back as the default
        api.reply("/api/user/address", ADDRESSES.replace("\"id\":5,\"is_default\":1", "\"id\":5,\"is_default\":0")
                .replace("\"id\":6,\"is_default\":0", "\"id\":6,\"is_default\":1"));
        Api.tap(row(list, 1).findViewById(R.id.tv_as_default_location));
        // Row 1 is Han, and its button hides once the refetched list marks it as the default.
        assertTrue(Api.await(() -> row(list, 1).findViewById(R.id.tv_as_default_location).getVisibility() == View.GONE));
        assertTrue(api.request("PUT /api/user/address/6 ").contains("is_default=1"));

        Api.tap(row(list, 1).findViewById(R.id.tv_edit));
        // Editing is started for a result, and the address is identified by its id and the type
        // "edit".
        ShadowActivity.IntentForResult edit = shadowOf(book).getNextStartedActivityForResult();
        assertEquals(AddLocationActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals(6, edit.intent.getIntExtra("id", -1));
        assertEquals("edit", edit.intent.getStringExtra("type"));

        Api.tap(row(list, 1).findViewById(R.id.tv_delete));
        Dialog confirm = latestDialog();
        assertEquals("确定删除该地址？", ((TextView) confirm.findViewById(R.id.tv_names)).getText().toString());
        Api.tap(confirm.findViewById(R.id.tv_confirm));
        // After the confirmed delete, only Li is left in the list.
        assertTrue(Api.await(() -> list.getAdapter().getItemCount() == 1));
        assertNotNull(api.request("DELETE /api/user/address/6 "));

        // managing only: tapping an address does not pick it
        Api.tap(row(list, 0).findViewById(R.id.llt_location));
        assertFalse(book.isFinishing());
    }

    @Test
    public void addsAndEditsAnAddress() throws Exception {
        // A single path through the area tree, 1 → 44 → 440300 → 440305, so the picker's
        // preselected choices are exactly these.
        api.reply("/api/area", "{\"list\":[{\"id\":1,\"name\":\"中国\",\"children\":[{\"id\":44,\"name\":\"广东省\",\"children\":"
                + "[{\"id\":440300,\"name\":\"深圳市\",\"children\":[{\"id\":440305,\"name\":\"南山区\"}]}]}]}]}")
                .reply("GET /api/user/address", ADDRESSES).reply("POST /api/user/address", OK)
                .reply("/api/user/address/6", "{\"status\":true,\"data\":{\"consignee\":\"Han\",\"phone\":13900000000,\"country\":2,\"address\":\"1 Main St\","
                        + "\"is_default\":0}}");
        LocationManageActivity book = personal(R.id.gv_other, "地址管理");
        RecyclerView list = (RecyclerView) book.findViewById(R.id.rlv_receiver_list);
        row(list, 1);
        // The list has loaded before btn_add_address is tapped.
        Api.tap(book.findViewById(R.id.btn_add_address));
        AddLocationActivity add = api.next(book);
        assertEquals("新增收货地址", text(add, R.id.tv_title));
        ((EditText) add.findViewById(R.id.et_receiver)).setText("Li");
        ((EditText) add.findViewById(R.id.et_phone_number)).setText("13800000000");
        ((EditText) add.findViewById(R.id.et_location_detail)).setText("Road1");
        Api.tap(add.findViewById(R.id.rlt_area));
        // The area picker's 完成 button is found by its text, because the dialog's views are
        // searched without an id.
        Api.tap(withText(latestDialog().getWindow().getDecorView(), "完成"));
        assertEquals("广东省 深圳市 南山区", text(add, R.id.tv_area));
        Api.tap(add.findViewById(R.id.btn_confirm_add));
        assertTrue(toast("添加成功"));
        String sent = api.request("POST /api/user/address ");
        // The picked area is sent as ids, for example province_id=44 and city_id=440300.
        assertTrue(sent, sent.contains("consignee=Li&phone=13800000000&country=1&province_id=44&"));
        assertTrue(sent, sent.contains("city_id=440300&") && sent.contains("&address=Road1&is_default=0"));
        // The add screen sets RESULT_OK; the result is not handed back, so the list keeps its rows
        // and row 1 is still Han.
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        Api.tap(row(list, 1).findViewById(R.id.tv_edit));
        AddLocationActivity edit = api.next(book);
        // The edit screen fetches address 6; the wait ends when its consignee fills the receiver
        // field.
        assertTrue(Api.await(() -> "Han".equals(((EditText) edit.findViewById(R.id.et_receiver)).getText().toString())));
        assertEquals("海外", text(edit, R.id.tv_inland_or_overseas));
        ((EditText) edit.findViewById(R.id.et_receiver)).setText("Hanna");
        Api.tap(edit.findViewById(R.id.btn_confirm_add));
        assertTrue(toast("修改成功"));
        // The phone arrives as a number but is sent back as digits, and the space in the address
        // is encoded as %20.
        assertTrue(api.request("PUT /api/user/address/6 ").contains("consignee=Hanna&phone=13900000000&country=2&address=1%20Main%20St&is_default=0"));
        assertTrue(edit.isFinishing());
    }

    @Test
    public void addressWithoutReceiverIsRefused() throws Exception {
        api.reply("GET /api/user/address", ADDRESSES);
        LocationManageActivity book = personal(R.id.gv_other, "地址管理");
        Api.tap(book.findViewById(R.id.btn_add_address));
        AddLocationActivity add = api.next(book);
        ((EditText) add.findViewById(R.id.et_phone_number)).setText("13800000000");
        // Only the phone is filled, so the receiver check refuses the form.
        Api.tap(add.findViewById(R.id.btn_confirm_add));
        assertTrue(toast("收货人不能为空"));
        Api.quiet();
        assertNull(api.request("POST /api/user/address"));
        assertFalse(add.isFinishing());
    }

    // ---- my orders

    @Test
    public void waitingOrdersArePaidOrCancelledFromTheList() throws Exception {
        api.reply("/api/order/cancel/88", OK);
        RetailOrderActivity orders = waitingOrders();
        // The order screen has four tabs, and opening it from 待付款 selects tab 1.
        assertEquals(4, ((TabLayout) orders.findViewById(R.id.tablayout)).getTabCount());
        assertEquals(1, ((ViewPager) orders.findViewById(R.id.tab_viewpager)).getCurrentItem());
        RecyclerView list = (RecyclerView) fragment(orders, WaitPayRetailOrderFrament.class).getView().findViewById(R.id.rlv_retail_all);
        View order = row(list, 0);
        // The waiting tab asks for status 0, starting at page 1.
        assertNotNull(api.request("GET /api/orders?status=0&page=1 "));
        assertEquals("待付款", text(order, R.id.tv_order_status));
        // An actual_price of 3980 shows as ¥39.80.
        assertEquals("¥39.80", text(order, R.id.tv_total_prices));

        // On a waiting order, tv_delete opens the pay screen with the order's id and price.
        Api.tap(order.findViewById(R.id.tv_delete));
        Intent pay = Api.nextActivity(orders);
        assertEquals(SelectPayStyleActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("39.80", pay.getStringExtra("goods_price"));
        assertEquals(88, pay.getIntExtra("order_id", -1));

        // backing out of the cancel question sends nothing; confirming cancels and reloads the list
        Api.tap(row(list, 0).findViewById(R.id.tv_check));
        Dialog ask = latestDialog();
        assertEquals("确定取消该订单？", ((TextView) ask.findViewById(R.id.tv_names)).getText().toString());
        Api.tap(ask.findViewById(R.id.tv_cancel));
        assertFalse(ask.isShowing());
        Api.quiet();
        assertNull(api.request("/api/order/cancel/88"));
        Api.tap(row(list, 0).findViewById(R.id.tv_check));
        Api.tap(latestDialog().findViewById(R.id.tv_confirm));
        assertTrue(toast("取消订单成功！"));
        assertNotNull(api.request("PUT /api/order/cancel/88 "));
    }

    /** Scrolled past unpaid orders, a shipped order's row keeps none of their 付款 / 取消订单. */
    @Test
    public void shippedOrderBelowUnpaidOnesHasNoButtons() throws Exception {
        StringBuilder orders = new StringBuilder();
        // Eight unpaid orders, with ids 1 to 8, come first, so the shipped order 9 lands at
        // position 8, below the first screenful.
        for (int id = 1; id <= 8; id++) {
            orders.append("{\"id\":").append(id).append(",\"order_sn\":\"SN\",\"status\":0,\"total_num\":1,\"actual_price\":100,\"goods\":[]},");
        }
        api.reply("/api/orders", "{\"list\":{\"last_page\":1,\"data\":[" + orders
                + "{\"id\":9,\"order_sn\":\"SN9\",\"status\":2,\"express_status\":1,\"total_num\":1,\"actual_price\":100,\"goods\":[]}]}}");
        RetailOrderActivity screen = personal(R.id.gv_my_order, "待付款");
        // Switches to tab 0, the list of all orders.
        Api.tap(((TabLayout) screen.findViewById(R.id.tablayout)).getTabAt(0).view);
        RecyclerView list = (RecyclerView) fragment(screen, AllRetailOrderFrament2.class).getView().findViewById(R.id.rlv_retail_all);
        row(list, 0);
        // Scrolls until the list's end, idling after each step, so row 8 gets laid out in views
        // recycled from unpaid rows.
        while (list.canScrollVertically(1)) {
            list.scrollBy(0, 300);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View shipped = row(list, 8);
        assertEquals("已发货", text(shipped, R.id.tv_order_status));
        // Both order buttons are hidden on the shipped row, even in a recycled view.
        assertEquals(View.GONE, shipped.findViewById(R.id.tv_delete).getVisibility());
        assertEquals(View.GONE, shipped.findViewById(R.id.tv_check).getVisibility());
    }

    @Test
    public void orderDetailConfirmsReceiptAndShowsLogistics() throws Exception {
        // The logistics data is itself JSON stored as a string field, so its quotes are escaped
        // once for the JSON string and once for Java; it has two entries.
        String express = "{\\\"lastResult\\\":{\\\"data\\\":[{\\\"context\\\":\\\"已揽收\\\",\\\"ftime\\\":\\\"2024-05-01 10:00\\\"},"
                + "{\\\"context\\\":\\\"派送中\\\",\\\"ftime\\\":\\\"2024-05-02 09:00\\\"}]}}";
        // A last_page of 2 allows loading a second page; that request is answered with this same
        // body, because replies are keyed by path.
        api.reply("/api/orders", "{\"list\":{\"last_page\":2,\"data\":[{\"id\":88,\"order_sn\":\"SN88\",\"status\":2,\"express_status\":2,"
                + "\"total_num\":2,\"actual_price\":3998,\"express_price\":0,\"goods\":[{\"order_id\":88,\"goods_id\":7,"
                + "\"goods_name\":\"Green tea\",\"goods_cover\":\"\",\"unit_price\":1999,\"num\":2}]}]}}")
                .reply("/api/orders/88", "{\"status\":true,\"data\":{\"id\":88,\"order_sn\":\"SN88\",\"status\":2,\"pay_status\":1,"
                + "\"express_status\":2,\"total_num\":2,\"goods_price\":3998,\"express_price\":0,\"actual_price\":3998,\"desc\":\"\","
                + "\"created_at\":\"1714530000\",\"pay_time\":1714530100,\"deliver_time\":1714540000,\"confirm_time\":0,"
                + "\"express\":{\"express_logo\":\"\",\"express_name\":\"SF\",\"express_num\":\"SF100\",\"data_content\":\"" + express + "\"},"
                + "\"address\":" + LI + ",\"goods\":[]}}")
                .reply("/api/order/receipts/88", OK);
        // the shipped orders, from the personal centre's 已发货; a goods line opens its order
        RetailOrderActivity orders = personal(R.id.gv_my_order, "已发货");
        View shipped = fragment(orders, WaitTakeGoodsRetailOrderFrament.class).getView();
        RecyclerView list = (RecyclerView) shipped.findViewById(R.id.rlv_retail_all);
        // Each order row holds a nested list of goods; row 0 of that list is Green tea.
        View goods = row((RecyclerView) row(list, 0).findViewById(R.id.rlv_retail_order), 0);
        assertNotNull(api.request("GET /api/orders?status=2&page=1 "));
        // A unit_price of 1999 shows as ¥19.99.
        assertEquals("¥19.99", text(goods, R.id.tv_goods_price));
        // pulling up at the end of the list asks for the next page
        Api.pullUp(shipped.findViewById(R.id.refreshLayout));
        assertTrue(Api.await(() -> api.request("GET /api/orders?status=2&page=2 ") != null));
        Api.quiet();
        // the list was bound again with the next page: the first order's goods line is fetched anew
        Api.tap(row((RecyclerView) row(list, 0).findViewById(R.id.rlv_retail_order), 0).findViewById(R.id.tv_title));
        RetailOrderDetailActivity detail = api.next(orders);
        // The detail's status 2 shows as 已发货.
        assertTrue(shows(detail, R.id.tv_transation_status, "已发货"));
        // The sign-for line shows the context of the second logistics entry.
        assertEquals("派送中", text(detail, R.id.tv_sign_for_name));
        assertEquals("确认收货", text(detail, R.id.tv_delete_order));

        // On a shipped order, tv_delete_order confirms receipt.
        Api.tap(detail.findViewById(R.id.tv_delete_order));
        assertTrue(toast("确认收货成功！"));
        assertNotNull(api.request("POST /api/order/receipts/88 "));

        // confirming reloads the detail
        assertTrue(Api.await(() -> count("GET /api/orders/88 ") == 2));

        // the logistics of an own order are read from the order itself
        Api.tap(detail.findViewById(R.id.rlt_sign_for_status));
        CheckLogisticsActivity logistics = api.next(detail);
        assertTrue(logistics.getIntent().getBooleanExtra("isretail", false));
        assertTrue(shows(logistics, R.id.tv_status_detail, "在途中"));
        // A count of 3 means the logistics screen fetched the order once more and read its express
        // data from it.
        assertEquals(3, count("GET /api/orders/88 "));
        assertEquals("承运公司：SF", text(logistics, R.id.tv_company));
        assertEquals("运单编号：SF100", text(logistics, R.id.tv_waybill_code));
        // One row for each of the two logistics entries.
        assertEquals(2, ((RecyclerView) logistics.findViewById(R.id.rlv_check_logistics)).getAdapter().getItemCount());
    }
}
