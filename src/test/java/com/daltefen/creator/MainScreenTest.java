/*
 * Exercises the main screen with stored login state: which tabs appear for each level, the
 * floating quick-nav, an expired login, and the store, personal, maker and study tabs. It also
 * covers the message list. Each test writes preferences through logIn, registers canned replies on
 * the mock server, then opens MainActivity through main or start. Every controller is kept so
 * tearDown can destroy it before the server stops. Asynchronous loads are waited for by polling,
 * and request counts come from the server's recorded request lines. WeChat sharing is observed by
 * swapping the share helper's API object for a recording proxy.
 */
package com.daltefen.creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.daltefen.creator.config.UserRole;
import com.daltefen.creator.fragment.MakerFragment;
import com.daltefen.creator.fragment.RetailFragment;
import com.daltefen.creator.fragment.StoreFragment;
import com.daltefen.creator.fragment.StudyFragment;
import com.daltefen.creator.config.AppConfig;
import com.daltefen.creator.util.SpHelper;
import com.daltefen.creator.widget.share.WeChatShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The main screen and its tabs (store, personal centre, maker / study centre), messages. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Agent summary reply with level_id 3; its money fields feed expected texts: total_income
     * 12345 becomes ¥123.45, total_order_amount 1200 becomes ¥12.00, total_bonus 300 becomes
     * ¥3.00.
     */
    private static final String AGENT = "{\"status\":true,\"data\":{\"user\":{\"id\":42,\"username\":\"Lily\",\"level_id\":3,"
            + "\"headimg\":\"\",\"invitation_code\":\"AB12\",\"desc\":\"轻食小店\"},\"total_income\":12345,\"retail_order\":6,"
            + "\"total_order_amount\":1200,\"total_bonus\":300}}";
    /**
     * Two goods; the second's sale_price 4550 is expected as ¥45.50, so prices are shown divided
     * by 100 with two decimals.
     */
    private static final String GOODS = "{\"status\":true,\"list\":{\"data\":[{\"id\":7,\"name\":\"代餐奶昔\",\"cover\":\"\","
            + "\"sale_price\":19900},{\"id\":8,\"name\":\"燕麦棒\",\"cover\":\"\",\"sale_price\":4550}]}}";
    /**
     * Four categories, ids 11 to 14; the category lists are expected to show only the first three.
     */
    private static final String CATEGORIES = "{\"status\":true,\"list\":[{\"id\":11,\"name\":\"产品知识\"},{\"id\":12,"
            + "\"name\":\"经销商\"},{\"id\":13,\"name\":\"报名培训\"},{\"id\":14,\"name\":\"隐藏\"}]}";

    private Api api;
    /**
     * Every activity built through start or added by hand; tearDown walks it so none outlives the
     * test.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // a returning launch: the SDKs (and the app context the screens read) start with the app
        SpHelper.setFirstLogin(false);
        MyApplication.getInstance().initSdks();
        // the splash may have stored audit mode (role 1) in an earlier test
        UserRole.setRole(0);
        // Started with no canned replies; each test registers the ones its screens need.
        api = new Api().start();
    }

    @After
    public void tearDown() throws Exception {
        // destroyed, so they leave the (process-wide) EventBus
        for (ActivityController<?> c : controllers) {
            // Paused and stopped before destroy, as the lifecycle requires.
            c.pause().stop().destroy();
        }
        api.stop();
    }

    /**
     * Writes the preferences the screens read: isuser 1 means logged in, levelId picks the tab
     * layout (0 to 1 versus 2 to 5 in these tests), and isDistribution picks the retail or
     * distribution view of the personal centre.
     */
    private static void logIn(int levelId, boolean distribution) {
        SpHelper.putInt(MyApplication.getInstance(), "isuser", 1);
        SpHelper.putInt(MyApplication.getInstance(), "levelId", levelId);
        SpHelper.putBoolean(MyApplication.getInstance(), "isDistribution", distribution);
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup drives create, start, resume and visible; the idle then runs work the activity
        // posted, so views are filled before return.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        controllers.add(c);
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    private MainActivity main(Integer positions) {
        Intent intent = new Intent(MyApplication.getInstance(), MainActivity.class);
        // A null leaves the extra out, so the screen opens on its default tab; a value such as 2
        // selects that tab.
        if (positions != null) {
            intent.putExtra("positions", positions);
        }
        return start(MainActivity.class, intent);
    }

    private static Fragment tab(FragmentActivity main) {
        // Idles first so pending fragment transactions are committed, then returns whatever
        // fragment occupies the container.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.flt_main_container);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        // Fails the test if the condition does not turn true while Api.await is waiting.
        assertTrue(Api.await(condition));
    }

    private static void awaitText(final View root, final int id, final String expected) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return expected.equals(text(root, id));
            }
        });
    }

    private static void awaitItems(final RecyclerView list, final int count) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The item count alone is not enough: a child count above zero means rows are laid
                // out, which the callers' getChildAt needs.
                return list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() > 0;
            }
        });
    }

    /** How many requests went to the given paths. */
    private int count(String... paths) {
        int n = 0;
        // Iterates under the list's own monitor, so a writer that synchronizes on it cannot change
        // it mid-scan.
        synchronized (api.requests) {
            for (String r : api.requests) {
                for (String path : paths) {
                    // Requiring a following ? or space keeps a path from matching a longer one
                    // that starts with it, e.g. a detail path under /api/goodses is not counted
                    // for /api/goodses.
                    if (r.contains(" " + path + "?") || r.contains(" " + path + " ")) {
                        n++;
                    }
                }
            }
        }
        return n;
    }

    private static String latestToast() {
        // Idles first so a toast posted to the looper is shown before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the grid's cell at the position, as a finger does. */
    private static void tapGrid(View root, int gridId, int position) {
        AdapterView<?> grid = root.findViewById(gridId);
        // Child indices count from the first visible cell, so the adapter position is shifted by
        // getFirstVisiblePosition before the lookup.
        Api.tap(grid.getChildAt(position - grid.getFirstVisiblePosition()));
    }

    /** Taps the main screen's bottom tab with the given index. */
    private static Fragment tapTab(MainActivity main, int index) {
        // Bottom tabs in index order; an index outside 0 to 2 throws.
        int[] ids = {R.id.tv_tab_0, R.id.tv_tab_1, R.id.tv_tab_2};
        Api.tap(main.findViewById(ids[index]));
        return tab(main);
    }

    /** The floating quick-nav window's view with the given id. */
    private static View floating(Activity activity, int id) {
        // The floating nav lives in its own window, not the activity's layout, so every root the
        // shadow window manager holds is searched; null when no root has the id.
        ShadowWindowManagerImpl wm = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
        for (View root : wm.getViews()) {
            View view = root.findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    @Test
    public void tabsFollowTheStoredLevelAndPositions() {
        // levels 2 to 5: maker centre first, so the store is tab 1 and the personal centre tab 2
        logIn(3, true);
        MainActivity agent = main(null);
        assertEquals("创客中心", text(agent.getWindow().getDecorView(), R.id.tv_tab_0));
        assertEquals("商城", text(agent.getWindow().getDecorView(), R.id.tv_tab_1));
        assertTrue(tab(agent) instanceof StoreFragment);
        Api.tap(agent.findViewById(R.id.tv_tab_0));
        assertTrue(tab(agent) instanceof MakerFragment);

        // levels 0 and 1: store, personal centre, study centre; "positions" picks the tab
        logIn(0, false);
        MainActivity retail = main(2);
        assertEquals("商城", text(retail.getWindow().getDecorView(), R.id.tv_tab_0));
        assertEquals("个人中心", text(retail.getWindow().getDecorView(), R.id.tv_tab_1));
        assertTrue(tab(retail) instanceof StudyFragment);
        // positions 1 is the personal centre, which for a retail level is the RetailFragment.
        assertTrue(tab(main(1)) instanceof RetailFragment);
    }

    /** Drawn with real text widths, which the width check needs. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void floatingNavOpensThePersonalTabForTheLevel() {
        logIn(3, true);
        // Built here rather than through start because the controller itself is needed below to
        // deliver newIntent.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        controllers.add(c);
        MainActivity main = c.get();
        assertTrue(tab(main) instanceof StoreFragment);

        // the panel opens from the bottom bar, then "个人中心"
        Api.tap(floating(main, R.id.layout_bottom));
        // the opened panel fits between where the code places it and the screen's edge
        View panel = floating(main, R.id.layout_people_center).getRootView();
        int x = ((WindowManager.LayoutParams) panel.getLayoutParams()).x;
        // x is the window's left offset; offset plus measured width must not pass the display
        // width, which is why real text widths matter.
        assertTrue(x + panel.getWidth() <= main.getResources().getDisplayMetrics().widthPixels);
        Api.tap(floating(main, R.id.layout_people_center));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // For level 3 the personal centre is tab 2, after the maker centre and the store.
        assertEquals(2, next.getIntExtra("positions", -1));
        // singleTask: the running main screen gets the intent
        c.newIntent(next);
        // The personal tab is a RetailFragment for this level too.
        assertTrue(tab(main) instanceof RetailFragment);
    }

    @Test
    public void anExpiredLoginSendsTheUserToLogIn() throws Exception {
        logIn(1, false);
        // the store tab's requests are all refused: one login screen opens for them
        String expired = "{\"status\":false,\"error_msg\":\"你还没有登录或登录已过期\"}";
        // All three store-tab endpoints answer 403 with the expired body; fail chains like reply.
        api.fail("/api/goodses", 403, expired).fail("/api/shop/infos", 403, expired).fail("/api/banners", 403, expired);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        controllers.add(c);
        Intent next = Api.nextActivity(c.get());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The refusal also resets isuser to 0, the logged-out value.
        assertEquals(0, SpHelper.getInt(c.get(), "isuser", -1));
        Api.quiet();
        // After the server goes quiet, each path was requested exactly once; the null below proves
        // the three refusals started only one login screen.
        assertEquals(3, count("/api/goodses", "/api/shop/infos", "/api/banners"));
        assertNull(shadowOf(c.get()).getNextStartedActivity());
    }

    @Test
    public void storeTabShowsTheAgentStoreAndSharesIt() throws Exception {
        logIn(3, true);
        api.reply("/api/banners", "{\"status\":true,\"list\":[{\"cover\":\"b1.png\"}]}")
                .reply("/api/agency/user/summaries", AGENT)
                .reply("/api/agency/goodses", GOODS);
        // Installs a WeChat package and the recording proxy; sent fills as share targets are
        // tapped.
        final List<SendMessageToWX.Req> sent = wechatInstalled();
        // levels 2 to 5: the store is the tab the main screen opens with
        MainActivity main = main(null);
        View store = tab(main).getView();

        awaitText(store, R.id.tv_store_name, "Lily的商城");
        assertEquals("店代", text(store, R.id.tv_type));
        assertEquals("轻食小店", text(store, R.id.tv_store_message));
        // The banner request must carry platform 2 and position 1, matched on the full request
        // line.
        assertTrue(Api.await(() -> api.request("GET /api/banners?device_platform=2&position=1") != null));
        RecyclerView goods = store.findViewById(R.id.rlv_store_goods_list);
        awaitItems(goods, 2);
        assertEquals("燕麦棒", text(goods.getChildAt(1), R.id.tv_store_goods_description));
        assertEquals("¥45.50", text(goods.getChildAt(1), R.id.tv_goods_price));
        assertEquals(View.VISIBLE, store.findViewById(R.id.banner).getVisibility());

        // copy the invite code
        Api.tap(store.findViewById(R.id.iv_copy));
        assertEquals("邀请码已复制到粘贴板", latestToast());
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied clip holds invitation_code from AGENT.
        assertEquals("AB12", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // share the store to WeChat Moments
        Api.tap(store.findViewById(R.id.llt_share));
        DialogFragment share = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ShareDialog");
        RecyclerView targets = share.getDialog().findViewById(R.id.rlv_dialog_share);
        // Two share targets; index 1 is Moments.
        awaitItems(targets, 2);
        assertEquals("朋友圈", text(targets.getChildAt(1), R.id.tv_rlv_item_share));
        Api.tap(targets.getChildAt(1));
        // Exactly one request reached the proxy, with the timeline scene; the page URL carries
        // user id 42 from AGENT as share_from.
        assertEquals(1, sent.size());
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.get(0).scene);
        assertEquals("https://wap.store.example/?share_from=42&from=timeline",
                ((WXWebpageObject) sent.get(0).message.mediaObject).webpageUrl);

        // a goods row opens its detail in distribution mode
        Api.tap(goods.getChildAt(0));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(StoreGoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // goods_id 7 is the first row of GOODS.
        assertEquals(7, detail.getIntExtra("goods_id", 0));
        // The detail is opened in distribution mode for this distribution login.
        assertTrue(detail.getBooleanExtra("is_Distribution", false));
    }

    @Test
    public void shareWithoutWeChatOnlyAsksToInstallIt() throws Exception {
        logIn(0, false);
        // Proxy only, with no installed package, so sharing is expected to stop at the install
        // prompt.
        List<SendMessageToWX.Req> sent = recordWeChat();
        api.reply("/api/shop/infos", "{\"status\":true,\"data\":{\"id\":\"9\",\"username\":\"Ann\",\"level_id\":0}}")
                .reply("/api/goodses", GOODS).reply("/api/banners", "{\"status\":true,\"list\":[]}")
                .reply("/api/agency/superiors", "{\"status\":true,\"data\":{\"phone\":\"13900000000\"}}");
        MainActivity main = main(null);
        View store = tab(main).getView();
        awaitText(store, R.id.tv_store_name, "Ann的商城");
        // Waits for the first goods page so the store has finished loading before sharing.
        assertTrue(Api.await(() -> api.request("GET /api/goodses?page=1") != null));

        Api.tap(store.findViewById(R.id.llt_share));
        DialogFragment share = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ShareDialog");
        RecyclerView targets = share.getDialog().findViewById(R.id.rlv_dialog_share);
        awaitItems(targets, 2);
        // The first target, too, stops at the install prompt.
        Api.tap(targets.getChildAt(0));
        assertEquals("请先安装微信", latestToast());
        assertTrue(sent.isEmpty());
    }

    /** WeChat's API object is swapped for one that records the requests. */
    private static List<SendMessageToWX.Req> recordWeChat() {
        final List<SendMessageToWX.Req> sent = new ArrayList<>();
        // Overwrites the api field of the helper instance, so later sends go through this proxy.
        WeChatShare.getInstance(MyApplication.getInstance()).api = (IWXAPI) Proxy.newProxyInstance(
                IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        // sendReq is recorded and reported as sent; every other boolean method
                        // answers false and all else null.
                        if (method.getName().equals("sendReq")) {
                            sent.add((SendMessageToWX.Req) args[0]);
                            return true;
                        }
                        return method.getReturnType() == boolean.class ? false : null;
                    }
                });
        return sent;
    }

    private static List<SendMessageToWX.Req> wechatInstalled() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // The entry carries a signature array as well as the package name.
        wechat.signatures = new Signature[]{new Signature("3082")};
        // Registered with Robolectric's package manager, so lookups of this package name succeed.
        shadowOf(MyApplication.getInstance().getPackageManager()).installPackage(wechat);
        return recordWeChat();
    }

    @Test
    public void personalCentreSwitchesBetweenRetailAndDistribution() throws Exception {
        logIn(1, false);
        api.reply("/api/users", "{\"status\":true,\"data\":{\"id\":5,\"username\":\"Mia\",\"desc\":\"\",\"phone\":\"13800000000\","
                + "\"level_id\":1,\"parent_user_id\":3}}")
                .reply("/api/agency/user/summaries", AGENT);
        MainActivity main = main(null);
        // For level 1, tab 1 is the personal centre.
        View me = tapTab(main, 1).getView();
        awaitText(me, R.id.tv_nickyname, "Mia");
        assertEquals("准代", text(me, R.id.tv_type));
        // An empty desc shows the placeholder prompt instead.
        assertEquals("点这里可以添加个性签名。", text(me, R.id.tv_store_message));
        assertEquals(View.VISIBLE, me.findViewById(R.id.rlt_my_order).getVisibility());
        // Retail view: orders shown, agency grid hidden; the distribution view below swaps the
        // two.
        assertEquals(View.GONE, me.findViewById(R.id.rlt_grant_agency).getVisibility());

        // order shortcut "待发货"
        tapGrid(me, R.id.gv_my_order, 1);
        Intent orders = shadowOf(main).getNextStartedActivity();
        assertEquals(RetailOrderActivity.class.getName(), orders.getComponent().getClassName());
        // Grid cell 1 opens the order list with position 2, one more than the cell index.
        assertEquals(2, orders.getIntExtra("position", 0));

        // "分销中心" switches to the distribution centre, which the tab then shows
        tapGrid(me, R.id.gv_other, 4);
        // Cell 4 of the other-services grid flips isDistribution to true and replaces the tab's
        // content.
        assertTrue(SpHelper.getBoolean(main, "isDistribution", false));
        // Looked up again after the switch because the tab now shows another view.
        final View dist = tab(main).getView();
        awaitText(dist, R.id.tv_invite_code, "AB12");
        // The distribution view asks for summaries with order=1.
        assertNotNull(api.request("GET /api/agency/user/summaries?order=1"));
        // total_income 12345 shown as ¥123.45.
        assertEquals("¥123.45", text(dist, R.id.tv_earning));
        assertEquals("6", text(dist, R.id.tv_retail_order));
        assertEquals(View.VISIBLE, dist.findViewById(R.id.rlt_grant_agency).getVisibility());
        assertEquals(View.GONE, dist.findViewById(R.id.rlt_my_order).getVisibility());
        // with the WeChat Pay switch off, business income hands the order and bonus totals to the income screen
        AppConfig.showHint = false;
        Api.tap(dist.findViewById(R.id.llt_business_income));
        // Set back right after the tap, because the static field would otherwise stay false for
        // later tests.
        AppConfig.showHint = true;
        Intent income = shadowOf(main).getNextStartedActivity();
        assertEquals(InComeDetailActivity.class.getName(), income.getComponent().getClassName());
        // total_order_amount 1200 and total_bonus 300 arrive as ¥12.00 and ¥3.00.
        assertEquals("¥12.00", income.getStringExtra("orderIncome"));
        assertEquals("¥3.00", income.getStringExtra("bonusIncome"));

        // and "零售中心" back
        tapGrid(dist, R.id.gv_grant_agency, 5);
        assertFalse(SpHelper.getBoolean(main, "isDistribution", true));
        assertEquals(View.VISIBLE, tab(main).getView().findViewById(R.id.rlt_my_order).getVisibility());
    }

    @Test
    public void loggedOutOrderShortcutAsksToLogIn() {
        // No logIn here, so isuser is unset and the tab shows its login prompt.
        MainActivity main = main(null);
        View me = tapTab(main, 1).getView();
        assertEquals(View.VISIBLE, me.findViewById(R.id.rlt_show_login).getVisibility());
        tapGrid(me, R.id.gv_my_order, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The tap starts only one activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void makerCentreShowsUserCategoriesAndArticles() throws Exception {
        logIn(3, true);
        api.reply("/api/agency/user/summaries", AGENT)
                .reply("/api/help/categorys", CATEGORIES)
                .reply("/api/agency/article/materials", "{\"status\":true,\"list\":{\"last_page\":1,\"data\":[{\"id\":3,"
                        + "\"title\":\"轻断食入门\",\"cover\":\"\",\"click_num\":8,\"created_at\":\"1700000000\"}]}}");
        MainActivity main = main(null);
        // For level 3, tab 0 is the maker centre.
        MakerFragment maker = (MakerFragment) tapTab(main, 0);
        View root = maker.getView();
        awaitText(root, R.id.tv_nickyname, "Lily");
        assertEquals("AB12", text(root, R.id.tv_invite_code));
        assertEquals("店代", text(root, R.id.tv_type));

        // the categories without the last one; a tap opens that category
        RecyclerView categories = root.findViewById(R.id.rlv_study_center);
        awaitItems(categories, 3);
        // Third shown item is id 13; id 14, the last one, is left out.
        assertEquals("报名培训", text(categories.getChildAt(2), R.id.tv_study_item));
        Api.tap(categories.getChildAt(1));
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(LearningCenterListActivity.class.getName(), list.getComponent().getClassName());
        // Tapping row 1 passes category id 12 and its name.
        assertEquals(12, list.getIntExtra("id", 0));
        assertEquals("经销商", list.getStringExtra("item_title"));
        // "check materials" needs the seventh category: with four, nothing opens
        Api.tap(root.findViewById(R.id.rlt_check_materials));
        assertNull(shadowOf(main).getNextStartedActivity());

        // article lists: reduced-fat learning first, the promotion tab loads category 2
        RecyclerView articles = maker.getChildFragmentManager().findFragmentByTag("1").getView()
                .findViewById(R.id.rlv_reduced_fat_learning);
        awaitItems(articles, 1);
        // The first list loads category 1, page 1.
        assertNotNull(api.request("GET /api/agency/article/materials?cat_id=1&page=1"));
        assertEquals("轻断食入门", text(articles.getChildAt(0), R.id.tv_title));
        Api.tap(articles.getChildAt(0));
        assertEquals(DetailsPageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Api.tap(root.findViewById(R.id.rlt_system_notice));
        // The notice tap adds child fragment "2", which then requests category 2.
        assertNotNull(maker.getChildFragmentManager().findFragmentByTag("2"));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return api.request("cat_id=2&page=1") != null;
            }
        });
        Api.quiet(); // the tab's articles land before the next tap, or they move it
        Api.tap(root.findViewById(R.id.rl_more_company));
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticlePromoteActivity.class.getName(), more.getComponent().getClassName());
        // The promote type follows the tab shown, here 2.
        assertEquals(2, more.getIntExtra("article_promote_type", -1));
    }

    @Test
    public void studyCentreShowsTheLearningCategories() throws Exception {
        logIn(0, false);
        api.reply("/api/agency/user/summaries", AGENT).reply("/api/help/categorys", CATEGORIES);
        MainActivity main = main(null);
        // For levels 0 and 1, tab 2 is the study centre.
        View root = tapTab(main, 2).getView();
        awaitText(root, R.id.tv_nickyname, "Lily");
        RecyclerView categories = root.findViewById(R.id.rlv_study_center);
        awaitItems(categories, 3);
        // Same three categories as the maker centre; the first is id 11.
        assertEquals("产品知识", text(categories.getChildAt(0), R.id.tv_study_item));
    }

    @Test
    public void shopMessagesAndAnnouncements() throws Exception {
        logIn(3, true);
        api.reply("/api/agency/messages", "{\"status\":true,\"list\":{\"last_page\":1,\"data\":[{\"id\":1,\"title\":\"新的代理申请\","
                + "\"content\":\"Tom 申请成为你的下级\",\"created_at\":\"1700000000\"}]}}")
                .reply("/api/notices", "{\"status\":true,\"list\":{\"last_page\":1,\"data\":[{\"id\":5,\"title\":\"春节发货安排\","
                        + "\"created_at\":\"1700000000\"}]}}")
                .reply("/api/notices/5", "{\"status\":true,\"data\":{\"title\":\"春节发货安排\",\"content\":\"<p>2月8日起暂停发货</p>\","
                        + "\"created_at\":\"1700000000\"}}");
        // main screen, "个人中心" tab, the message icon
        MainActivity main = main(null);
        Api.tap(tapTab(main, 2).getView().findViewById(R.id.llt_msg));
        // api.next returns the message list the icon started.
        MsgListActivity msgs = api.next(main);
        assertEquals("消息列表", text(msgs.getWindow().getDecorView(), R.id.tv_title));
        TabLayout tabs = msgs.findViewById(R.id.tablayout);
        assertEquals("系统公告", tabs.getTabAt(1).getText().toString());

        // shop messages of an agent come from the agency list; a tap opens the pending partner
        RecyclerView shop = msgs.findViewById(R.id.rlv_store_msg);
        // The reply holds one message but two items are expected, one more than the data rows.
        awaitItems(shop, 2);
        assertEquals("Tom 申请成为你的下级", text(shop.getChildAt(0), R.id.tv_content));
        Api.tap(shop.getChildAt(0));
        Intent partner = shadowOf(msgs).getNextStartedActivity();
        assertEquals(PartnerDetailActivity.class.getName(), partner.getComponent().getClassName());
        // The partner extra carries the pending-review status text.
        assertEquals("待审核", partner.getStringExtra("partner"));
        // pulling for more past the last page only says so
        Api.pullUp((View) shop.getParent());
        assertEquals("没有更多数据了", latestToast());
        Api.quiet();
        // last_page 1 stops paging, so no page 2 request is sent.
        assertNull(api.request("page=2"));

        // announcements: a tap opens the announcement, which loads its text
        Api.tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        RecyclerView notices = msgs.findViewById(R.id.rlv_sys_msg);
        // Again one more item than the single notice in the reply.
        awaitItems(notices, 2);
        Api.tap(notices.getChildAt(0));
        AnnouncementDetailsActivity page = api.next(msgs);
        // id 5 comes from the notice row; the detail then loads /api/notices/5 for its title.
        assertEquals(5, page.getIntent().getIntExtra("id", 0));
        awaitText(page.getWindow().getDecorView(), R.id.tv_article_title, "春节发货安排");
        assertEquals("公告详情", text(page.getWindow().getDecorView(), R.id.tv_title));
    }
}
