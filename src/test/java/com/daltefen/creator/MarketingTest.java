/*
 * Robolectric tests that drive the app's marketing, learning-centre, customer-chat and push code
 * through real screens, with a stub HTTP server answering the app's API calls. Each test registers
 * canned JSON replies on `api` first, then opens the main screen as a logged-in user and taps
 * through to the screen under test. After each tap it picks up the screen that was started.
 * Helpers keep the order that Robolectric's paused main looper needs: tap, then run the posted
 * work with `settle`, then read views or started intents. The WeChat SDK is swapped for a
 * recording proxy, so the tests can check the share scene without a real client. State shared
 * through SpHelper preferences and AppConfig statics is written before a screen is created,
 * because screens read it as they start.
 */
package com.daltefen.creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.daltefen.creator.config.AppConfig;
import com.daltefen.creator.util.SpHelper;
import com.daltefen.creator.widget.share.WeChatShare;
import com.m7.imkfsdk.chat.ChatActivity;
import com.moor.imkf.IMChatManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.File;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

/** Articles, offline material, picture posters, marketing tools, learning centre, 7moor, push. */
@RunWith(RobolectricTestRunner.class)
public class MarketingTest {
    /**
     * Stub server and screen driver. It is started fresh for every test and stopped after it, so
     * replies registered by one test never reach another.
     */
    private Api api;
    /** The main screen a test started from. */
    private MainActivity main;
    /** WeChat requests the app sent, caught at the SDK's interface. */
    private final List<SendMessageToWX.Req> wxRequests = new ArrayList<>();

    /**
     * Marks the user as returning before starting the SDKs, so the push registration runs once
     * here. The push test later counts that single log entry as its baseline.
     */
    @Before
    public void setUp() throws Exception {
        // a returning user: the app started its SDKs at launch
        SpHelper.setFirstLogin(false);
        // The SDKs are started before the stub server exists, so the launch-time work runs without
        // any network replies.
        MyApplication.getInstance().initSdks();
        api = new Api().start();
    }

    @After
    public void tearDown() throws Exception {
        // Stops the server and closes every screen opened through it, including ones a test never
        // finished.
        api.stop();
    }

    /** Starts a screen as the system does; api.stop() closes it. */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // The screen is created through `api` so tearDown can close it. `settle` then runs
        // whatever the screen posted while starting, before the caller reads its views.
        T activity = api.open(type, intent);
        settle();
        return activity;
    }

    /** The main screen of a logged-in agent (level 3), on its maker centre tab, whose view it returns. */
    private View makerCentre() {
        // Both preferences must be written before MainActivity is created, because the screen
        // reads them when it builds its tabs.
        SpHelper.putInt(MyApplication.getInstance(), "isuser", 1);
        SpHelper.putInt(MyApplication.getInstance(), "levelId", 3);
        main = open(MainActivity.class, new Intent(MyApplication.getInstance(), MainActivity.class));
        // Tab 0 swaps the maker-centre fragment into the container. Without this tap,
        // `findFragmentById` could return another tab's fragment, or null, which would throw on
        // `getView`.
        Api.tap(main.findViewById(R.id.tv_tab_0));
        return main.getSupportFragmentManager().findFragmentById(R.id.flt_main_container).getView();
    }

    /** From the maker centre's marketing menu: 0 articles, 1 offline material, 2 pictures, 3 marketing tools. */
    private <T extends Activity> T marketingMenu(int position) throws Exception {
        // The marketing menu is a list, so a row is reached through `row`, which scrolls to it and
        // waits until it has been laid out.
        RecyclerView menu = (RecyclerView) makerCentre().findViewById(R.id.rlv_maker_center);
        Api.tap(row(menu, position));
        // `next` is taken from `main`, because the menu lives in a fragment of the main screen and
        // the start is recorded there.
        return api.next(main);
    }

    private static void settle() {
        // Moves the paused looper's clock forward half a second and runs every task due in that
        // window, including delayed posts. Without it, tapped clicks that post work would appear
        // to do nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static Intent next() {
        // Pops the oldest start the application recorded, so each call consumes one intent. It
        // returns null when nothing was started since the last call.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The row view at a position once the list has laid it out (scrolled to it if needed). */
    private static View row(final RecyclerView list, final int position) throws Exception {
        // Polls until the view holder exists. A position outside the laid-out window has no holder
        // until the list scrolls to it, and the scroll needs a settle before a layout pass builds
        // the holder.
        assertTrue("no row " + position, Api.await(() -> {
            if (list.findViewHolderForAdapterPosition(position) == null) {
                list.scrollToPosition(position);
                settle();
            }
            return list.findViewHolderForAdapterPosition(position) != null;
        }));
        // The holder is looked up again instead of being cached, because the await may have
        // rebuilt the list and an earlier holder could be stale.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Makes WeChat look installed and records what the app hands to its SDK. */
    private void installWeChat(Context context) {
        // A package with a signature is installed so the package manager reports WeChat as
        // present. A bare package with no signatures may not pass the SDK's install check.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.signatures = new Signature[]{new Signature("00")};
        shadowOf(context.getPackageManager()).installPackage(info);
        // Replaces the share helper's SDK handle with a dynamic proxy. It must be called after the
        // share screen exists, because the helper is fetched for that screen's context.
        WeChatShare.getInstance(context).api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(),
                new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
                    // Only `sendReq` is recorded, and it reports success so the app goes on as if
                    // the message were handed over.
                    if (method.getName().equals("sendReq")) {
                        wxRequests.add((SendMessageToWX.Req) args[0]);
                        return true;
                    }
                    Class<?> r = method.getReturnType();
                    // Every other SDK call gets a harmless default: any boolean query, such as an
                    // installed check, answers true, int calls answer 0, and object calls answer
                    // null.
                    return r == boolean.class ? Boolean.TRUE : r == int.class ? 0 : null;
                });
    }

    /** Picks a target in the app's share sheet: 0 a WeChat chat, 1 Moments. */
    private static void pickShareTarget(FragmentActivity activity, int position) throws Exception {
        // The sheet is added as a fragment transaction, so the looper must run before the
        // "ShareDialog" tag can be found.
        settle();
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ShareDialog");
        assertNotNull(sheet);
        RecyclerView targets = (RecyclerView) sheet.getDialog().findViewById(R.id.rlv_dialog_share);
        // The click listener sits on the inner `layout_rlv_item_share` view, not on the row
        // itself, so the tap goes there.
        Api.tap(row(targets, position).findViewById(R.id.layout_rlv_item_share));
        settle();
    }

    /**
     * The raw `created_at` value carried by the stubbed replies. The detail screens must format it
     * so that it begins with the day the constant's name gives.
     */
    private static final String NOON_2020_05_06 = "1588766400";

    @Test
    public void articleListOpensDetailWhichSharesToMoments() throws Exception {
        // Two replies are chained: the list endpoint returns a single page holding article 11, and
        // its detail path returns that title and HTML body.
        api.reply("/api/agency/article/materials", "{\"list\":{\"last_page\":1,\"data\":[{\"id\":11,\"title\":\"Five habits\","
                + "\"cover\":\"\",\"click_num\":7,\"created_at\":\"" + NOON_2020_05_06 + "\"}]}}")
                .reply("/api/agency/article/materials/11", "{\"data\":{\"title\":\"Five habits\",\"content\":\"<p>Walk daily</p>\"},"
                        + "\"list\":{\"data\":[]}}");
        // the maker centre's "more" of its promotion-material tab
        View maker = makerCentre();
        // Selects the promotion-material tab first, because the "more" link that opens the article
        // list belongs to that tab.
        Api.tap(maker.findViewById(R.id.rlt_system_notice));
        Api.tap(maker.findViewById(R.id.rl_more_spread));
        ArticlePromoteActivity list = api.next(main);
        assertEquals("推广素材", text(list, R.id.tv_title));
        final RecyclerView articles = (RecyclerView) list.findViewById(R.id.rlv_reduced_fat_learning);
        assertTrue(Api.await(() -> articles.getAdapter().getItemCount() == 1));
        // The list loads category 2 starting from page 1. This request line is what the app must
        // keep sending to get articles.
        assertNotNull(api.request("GET /api/agency/article/materials?cat_id=2&page=1"));
        View item = row(articles, 0);
        assertEquals("Five habits", ((TextView) item.findViewById(R.id.tv_title)).getText().toString());

        Api.tap(item);
        final DetailsPageActivity detail = api.next(list);
        assertTrue(Api.await(() -> "Five habits".equals(text(detail, R.id.tv_titles))));
        // Only the start of the formatted time is checked, so the time-of-day part can follow any
        // pattern.
        assertTrue(text(detail, R.id.tv_create_time).startsWith("2020-05-06"));
        assertEquals("文章详情", text(detail, R.id.tv_title));

        Api.tap(detail.findViewById(R.id.tv_share));
        final ShareArticleActivity share = api.next(detail);
        // The article id travels from list to detail to share screen as the int extra "id". It
        // defaults to 0 if missing, which would make this check fail.
        assertEquals(11, share.getIntent().getIntExtra("id", 0));
        assertTrue(Api.await(() -> "Five habits".equals(text(share, R.id.tv_article_title))));
        // WeChat is faked only now, because the proxy is attached to the helper for the share
        // screen's context.
        installWeChat(share);
        Api.tap(share.findViewById(R.id.btn_share));
        // Share-sheet position 1 is Moments, so the single recorded request must carry the
        // timeline scene, not the chat scene.
        pickShareTarget(share, 1);
        assertEquals(1, wxRequests.size());
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, wxRequests.get(0).scene);
    }

    @Test
    public void offlineMaterialIsSentToTheBoundEmail() throws Exception {
        // The detail path also answers the PUT that sends the files, and the test reads the email
        // from that reply's data. `/api/users` supplies a bound email, so no binding screen is
        // opened.
        api.reply("/api/agency/materialses", "{\"list\":{\"last_page\":1,\"data\":[{\"id\":7,\"title\":\"Spring flyer\"}]}}")
                .reply("/api/agency/materialses/7", "{\"data\":{\"title\":\"Spring flyer\",\"content\":\"A5, two sides\","
                        + "\"files\":[{\"title\":\"flyer.pdf\"}],\"email\":\"me@mail.example\"}}")
                .reply("/api/users", "{\"status\":true,\"data\":{\"id\":3,\"email\":\"me@mail.example\"}}");
        // Menu position 1 opens the offline-material list.
        OfflineMaterialActivity list = marketingMenu(1);
        assertEquals("线下素材", text(list, R.id.tv_title));
        final RecyclerView materials = (RecyclerView) list.findViewById(R.id.rlt_offline_material);
        assertTrue(Api.await(() -> materials.getAdapter().getItemCount() == 1));
        // Rows listen on the inner `rlt_offline_item` view, so the tap targets it.
        Api.tap(row(materials, 0).findViewById(R.id.rlt_offline_item));
        final DownloadMaterialActivity download = api.next(list);
        assertEquals(7, download.getIntent().getIntExtra("id", 0));
        assertTrue(Api.await(() -> "Spring flyer".equals(text(download, R.id.tv_pictures))));
        assertEquals("A5, two sides", text(download, R.id.tv_titles));
        // With an email already bound, the download tap issues the PUT directly. The toast is
        // built from the email in its reply.
        Api.tap(download.findViewById(R.id.btn_download));
        // the PUT is answered on the same path: its data.email is where the files went
        assertTrue(Api.await(() -> "已发送到邮箱:me@mail.example".equals(ShadowToast.getTextOfLatestToast())));
        assertNotNull(api.request("PUT /api/agency/materialses/7"));
    }

    @Test
    public void withoutAnEmailTheUserBindsOneFirst() throws Exception {
        // The same material, but the user's email is empty, which sends the download tap down the
        // binding path instead of the PUT.
        api.reply("/api/agency/materialses", "{\"list\":{\"last_page\":1,\"data\":[{\"id\":7,\"title\":\"Spring flyer\"}]}}")
                .reply("/api/agency/materialses/7", "{\"data\":{\"title\":\"Spring flyer\",\"content\":\"\",\"files\":[]}}")
                .reply("/api/users", "{\"status\":true,\"data\":{\"id\":3,\"email\":\"\"}}");
        OfflineMaterialActivity list = marketingMenu(1);
        final RecyclerView materials = (RecyclerView) list.findViewById(R.id.rlt_offline_material);
        assertTrue(Api.await(() -> materials.getAdapter().getItemCount() == 1));
        Api.tap(row(materials, 0).findViewById(R.id.rlt_offline_item));
        final DownloadMaterialActivity download = api.next(list);
        // Lets the detail and user requests finish before the tap, so the button sees the empty
        // email.
        Api.quiet();
        Api.tap(download.findViewById(R.id.btn_download));
        final ShadowActivity.IntentForResult[] bind = new ShadowActivity.IntentForResult[1];
        // the screens opened on the way asked for no result: the first start that asks for one is the binding
        assertTrue(Api.await(() -> {
            // Plain starts are recorded with a negative request code, so they are skipped until a
            // start that asks for a result appears, or the record runs out.
            do {
                bind[0] = shadowOf(download).getNextStartedActivityForResult();
            } while (bind[0] != null && bind[0].requestCode < 0);
            return bind[0] != null;
        }));
        assertEquals(BindingEmailActivity.class.getName(), bind[0].intent.getComponent().getClassName());
        // 103 is the request code the material screen uses for binding. The result comes back
        // under this code when the email has been bound.
        assertEquals(103, bind[0].requestCode);
        Api.quiet();
        // Once quiet again, no PUT may have been sent, because there was no address to send the
        // files to.
        assertNull(api.request("PUT /api/agency/materialses/7"));
    }

    @Test
    public void posterOpensFromTheGridAndSharesToAChat() throws Exception {
        // The poster addresses point at the stub server, so the image loader's fetches become
        // visible through `api.request`.
        String image = api.server.url("/img/poster_a1.jpg").toString();
        String full = api.server.url("/img/poster_a1_full.jpg").toString();
        api.reply("/api/agency/generalize/images", "{\"list\":{\"last_page\":1,\"data\":[{\"id\":5,\"cover\":\"" + image + "\","
                + "\"headimg\":\"\",\"username\":\"Lin\"}]}}")
                .reply("/api/agency/generalize/images/5", "{\"data\":\"" + full + "\"}")
                .reply("/img/poster_a1.jpg", "not-really-a-jpeg").reply("/img/poster_a1_full.jpg", "not-really-a-jpeg");
        PictureMaterialActivity grid = marketingMenu(2);
        assertEquals("图片素材", text(grid, R.id.tv_title));
        final RecyclerView posters = (RecyclerView) grid.findViewById(R.id.rlv_picture_material);
        assertTrue(Api.await(() -> posters.getAdapter() != null && posters.getAdapter().getItemCount() == 1));
        // Only the page parameter is checked, so other query parameters may appear in any order.
        assertTrue(api.request("GET /api/agency/generalize/images?").contains("page=1"));
        View item = row(posters, 0);
        assertEquals("Lin", ((TextView) item.findViewById(R.id.tv_name)).getText().toString());
        Api.tap(item.findViewById(R.id.layout_picture_material));
        PicturePopularizeActivity poster = api.next(grid);
        assertEquals(5, poster.getIntent().getIntExtra("id", 0));
        // The image name passed on is the last path segment of the cover address:
        // ".../img/poster_a1.jpg" gives "poster_a1.jpg".
        assertEquals("poster_a1.jpg", poster.getIntent().getStringExtra("imgName"));
        // the detail's reply gives the picture's address, which is then fetched
        assertTrue(Api.await(() -> api.request("GET /img/poster_a1_full.jpg") != null));
        // The full picture is fetched only after the detail reply names it, so its request proves
        // the detail was parsed.
        assertNotNull(api.request("GET /api/agency/generalize/images/5?"));
        installWeChat(poster);
        Api.tap(poster.findViewById(R.id.rlt_share_picture));
        // Position 0 is a chat, so the recorded request carries the session scene.
        pickShareTarget(poster, 0);
        assertTrue(Api.await(() -> !wxRequests.isEmpty()));
        assertEquals(SendMessageToWX.Req.WXSceneSession, wxRequests.get(0).scene);

        // a save whose write fails (the folder's name taken by a file) is not reported as saved
        assertTrue(new File(Environment.getExternalStorageDirectory(), "daltefen").createNewFile());
        Api.tap(poster.findViewById(R.id.rlt_save_picture));
        boolean saving = false;
        // Scans every broadcast sent so far and accumulates whether any was a media-scan request.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            saving |= Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(sent.getAction());
        }
        // The scan request is still sent although the write failed, and the test accepts that. The
        // check that matters is the toast below.
        assertTrue(saving);
        assertNotEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savingBeforeThePictureArrivesIsRefused() throws Exception {
        // No detail reply is registered, so the detail request fails and the screen never gets a
        // picture to save.
        api.reply("/api/agency/generalize/images", "{\"list\":{\"last_page\":1,\"data\":[{\"id\":5,\"cover\":\"poster_a1.jpg\","
                + "\"headimg\":\"\",\"username\":\"Lin\"}]}}");
        PictureMaterialActivity grid = marketingMenu(2);
        final RecyclerView posters = (RecyclerView) grid.findViewById(R.id.rlv_picture_material);
        assertTrue(Api.await(() -> posters.getAdapter() != null && posters.getAdapter().getItemCount() == 1));
        Api.tap(row(posters, 0).findViewById(R.id.layout_picture_material));
        PicturePopularizeActivity poster = api.next(grid);
        // the detail request is refused (no reply for it): its error toast comes first
        Api.quiet();
        Api.tap(poster.findViewById(R.id.rlt_save_picture));
        // With no picture loaded, the save is refused with the format error instead of writing
        // anything.
        assertEquals("图片格式不正确!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void marketingToolsOpenTheWebCardMakerAndTest() throws Exception {
        // Menu position 1 opened offline material and 2 pictures; position 3 opens marketing
        // tools, which needs no stubbed reply.
        MarketingToolsActivity tools = marketingMenu(3);
        assertEquals("营销工具", text(tools, R.id.tv_title));
        Api.tap(tools.findViewById(R.id.rlt_make_card));
        MakeCardActivity2 maker = api.next(tools);
        // The card maker is a web view, and the test checks the exact address loaded into it,
        // including the doubled slash as the app builds it.
        assertEquals("https://assets.example/agreement/APP//card/create",
                shadowOf((WebView) maker.findViewById(R.id.webView_mark)).getLastLoadedUrl());
        // The tools screen stays alive under the card maker, so its second entry can be tapped
        // without navigating back.
        Api.tap(tools.findViewById(R.id.rlt_personality_analysis));
        PersonalityAnalysisActivity2 analysis = api.next(tools);
        assertEquals("https://cdn.example/agreement/APP//project/start?pid=2",
                shadowOf((WebView) analysis.findViewById(R.id.webview_personality)).getLastLoadedUrl());
    }

    @Test
    public void personalityTestShowsTheResultOnlyWhenAllThirtyAreAnswered() throws Exception {
        // the native form has no caller in the app (the tools screen opens the web test): opened directly
        PersonalityAnalysisActivity form = open(PersonalityAnalysisActivity.class, new Intent());
        Api.tap(form.findViewById(R.id.btn_start_fenxi));
        PersonalityAnalysisTestActivity test = api.next(form);
        RecyclerView questions = (RecyclerView) test.findViewById(R.id.rlv_per_ana_test);
        // List position 0 precedes the questions, so questions 1 to 30 sit at their own numbers
        // and the submit button is at 31. Question 2 is skipped on purpose so the first submit is
        // incomplete.
        for (int q = 1; q <= 30; q++) {
            if (q == 2) {
                continue;
            }
            RecyclerView options = (RecyclerView) row(questions, q).findViewById(R.id.rlv_item_test_content);
            // The option chosen varies with the question: `q % 6` picks option 1 for question 7
            // and option 0 for question 12.
            Api.tap(row(options, q % 6).findViewById(R.id.layout_checkbox));
        }
        Api.tap(row(questions, 31).findViewById(R.id.btn_start_test));
        // The toast names the first unanswered question, here 2, and no result screen may start.
        assertEquals("题目:2,未完成,请先完成在查看", ShadowToast.getTextOfLatestToast());
        // `api.next(form)` already consumed the start of the test screen, so any intent left here
        // would be the result screen.
        assertNull(next());

        RecyclerView options = (RecyclerView) row(questions, 2).findViewById(R.id.rlv_item_test_content);
        // Answering question 2 completes all thirty, so the same button now opens the result.
        Api.tap(row(options, 0).findViewById(R.id.layout_checkbox));
        Api.tap(row(questions, 31).findViewById(R.id.btn_start_test));
        PersonalityAnalysisTestResultActivity result = api.next(test);
        // The result screen reuses the marketing-tools title.
        assertEquals("营销工具", text(result, R.id.tv_title));
    }

    /** The maker centre's learning category "报名培训" (id 53), whose list holds the one article (id 9) with the title. */
    private LearningCenterListActivity learningCentre(String title) throws Exception {
        // Category 53 answers the list request, and `/api/helps` returns one article, id 9,
        // carrying the caller's title.
        api.reply("/api/help/categorys", "{\"status\":true,\"list\":[{\"id\":53,\"name\":\"报名培训\"},{\"id\":54,\"name\":\"其他\"}]}")
                .reply("/api/helps", "{\"list\":{\"last_page\":1,\"data\":[{\"id\":9,\"title\":\"" + title + "\"}]}}");
        final RecyclerView categories = (RecyclerView) makerCentre().findViewById(R.id.rlv_study_center);
        assertTrue(Api.await(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() == 1));
        // The first category row opens its article list, started from the main screen that hosts
        // the fragment.
        Api.tap(row(categories, 0));
        return api.next(main);
    }

    @Test
    public void faqListOpensAnArticleWhoseLinkOpensSignUp() throws Exception {
        // The article body holds a link, so the detail's web view later receives that address for
        // navigation.
        api.reply("/api/helps/9", "{\"data\":{\"title\":\"How to sign up\",\"content\":\"<a href='https://train.example/form'>form</a>\","
                + "\"created_at\":\"" + NOON_2020_05_06 + "\"}}");
        LearningCenterListActivity list = learningCentre("How to sign up");
        assertEquals("报名培训", text(list, R.id.tv_title));
        final RecyclerView helps = (RecyclerView) list.findViewById(R.id.rlv_learning_center_list);
        assertTrue(Api.await(() -> helps.getAdapter().getItemCount() == 1));
        // The list request is sent for category 53, page 1, and the expected line keeps the
        // trailing space as the app sends it.
        assertNotNull(api.request("GET /api/helps?cat_id=53&page=1 "));
        Api.tap(row(helps, 0).findViewById(R.id.rlt_learning_center_item));
        final LearningCenterListDetailActivity detail = api.next(list);
        assertEquals(9, detail.getIntent().getIntExtra("id", 0));
        assertTrue(Api.await(() -> "How to sign up".equals(text(detail, R.id.tv_article_title))));
        assertTrue(text(detail, R.id.tv_article_time).startsWith("2020-05-06"));
        WebView page = (WebView) detail.findViewById(R.id.webView_learning);
        // The body is loaded as data with a base URL, not by address, so the shadow's last data
        // load is what holds the link.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("train.example/form"));
        // a link inside the page cannot be tapped here: the web view's client gets it as the web view hands it on
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://train.example/form");
        SignTrainingActivity training = api.next(detail);
        WebView form = (WebView) training.findViewById(R.id.webView_learnings);
        assertEquals("https://train.example/form", shadowOf(form).getLastLoadedUrl());
        // The sign-up form's page needs DOM storage, so the screen must turn it on before loading.
        assertTrue(form.getSettings().getDomStorageEnabled());
    }

    @Test
    public void anArticleWithoutContentShowsTheEmptyView() throws Exception {
        // Empty content selects the detail screen's empty state.
        api.reply("/api/helps/9", "{\"data\":{\"title\":\"Soon\",\"content\":\"\",\"created_at\":\"" + NOON_2020_05_06 + "\"}}");
        LearningCenterListActivity list = learningCentre("Soon");
        final RecyclerView helps = (RecyclerView) list.findViewById(R.id.rlv_learning_center_list);
        assertTrue(Api.await(() -> helps.getAdapter().getItemCount() == 1));
        Api.tap(row(helps, 0).findViewById(R.id.rlt_learning_center_item));
        final LearningCenterListDetailActivity detail = api.next(list);
        assertTrue(Api.await(() -> "Soon".equals(text(detail, R.id.tv_article_title))));
        // The empty view shows and the scroll view that holds the article goes away.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.llt_all).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.scorll_view_s).getVisibility());
    }

    @Test
    public void floatingButtonOpensTheChatAndNewMessagesNotify() throws Exception {
        // Level 2, and the nickname and user id the chat screen receives, are all set before the
        // main screen starts.
        SpHelper.putInt(RuntimeEnvironment.getApplication(), "levelId", 2);
        AppConfig.nickname = "Lin";
        AppConfig.userId = 3;
        // Granted before start so the main screen goes ahead without asking for storage
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = open(MainActivity.class, new Intent());
        View kefu = null;
        // The floating chat button is added straight to the window manager, not to the activity's
        // layout. The search therefore runs over every window view.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(main.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (v.findViewById(R.id.img_kefu) != null) {
                kefu = v.findViewById(R.id.img_kefu);
            }
        }
        assertNotNull(kefu);
        Api.tap(kefu);
        Intent chat = next();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("Lin", chat.getStringExtra(ChatActivity.EXTRA_NICKNAME));
        // The int user id 3 reaches the chat screen as the string "3".
        assertEquals("3", chat.getStringExtra(ChatActivity.EXTRA_USER_ID));

        // a message arrives while another screen is on top
        Context app = RuntimeEnvironment.getApplication();
        // A running task whose top is the main screen means the chat is not showing, so a new
        // message must raise a notification.
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(app, MainActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
        app.sendBroadcast(new Intent(IMChatManager.NEW_MSG_ACTION));
        settle();
        // Notification id 1 is where the receiver posts new-message notices.
        Notification note = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertNotNull(note);
        assertEquals("新消息", shadowOf(note).getContentTitle().toString());
        Intent open = shadowOf(note.contentIntent).getSavedIntent();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        boolean relayed = false;
        // The receiver also relays the message under the chat SDK's own action, and the loop
        // checks every broadcast sent for it.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            relayed |= "com.m7.imkfsdk.msgreceiver".equals(sent.getAction());
        }
        assertTrue(relayed);
    }

    @Test
    public void noNotificationWhileTheChatIsOnTop() {
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        // With the chat screen on top the message is already visible, so no notification with id 1
        // may appear.
        top.topActivity = new ComponentName(app, ChatActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
        app.sendBroadcast(new Intent(IMChatManager.NEW_MSG_ACTION));
        settle();
        assertNull(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1));
    }

    @Test
    public void chatWebAndImageScreens() {
        // no app code opens these two: the chat SDK does
        MoorWebCenter web = open(MoorWebCenter.class, new Intent().putExtra("OpenUrl", "https://help.example/faq")
                .putExtra("titleName", "帮助"));
        assertEquals("帮助", text(web, R.id.titlebar_name));
        assertEquals("https://help.example/faq", shadowOf((WebView) web.findViewById(R.id.webView1)).getLastLoadedUrl());
        MoorWebCenter notWeb = open(MoorWebCenter.class, new Intent().putExtra("OpenUrl", "tel:123"));
        // An address with a non-web scheme is never loaded into the web view.
        assertNull(shadowOf((WebView) notWeb.findViewById(R.id.webView1)).getLastLoadedUrl());

        ImageViewLookActivity image = open(ImageViewLookActivity.class, new Intent().putExtra("imagePath", "https://img.example/a.jpg"));
        assertFalse(image.isFinishing());
        // Tapping the image closes the viewer.
        Api.tap(image.findViewById(R.id.matrixImageView));
        assertTrue(image.isFinishing());
        // With no "imagePath" extra, the viewer finishes as soon as it starts.
        assertTrue(open(ImageViewLookActivity.class, new Intent()).isFinishing());
    }

    @Test
    public void startingTheSdksRegistersForPushAndTheServiceIsDeclared() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // setUp started the SDKs as a returning launch does
        List<ShadowLog.LogItem> registrations = ShadowLog.getLogsForTag("jiguang");
        // Exactly one registration log under the "jiguang" tag, left by the start in setUp.
        assertEquals(1, registrations.size());
        // The logged message embeds the current registration id, so the log must come from a
        // completed registration.
        assertEquals("regID : " + cn.jpush.android.api.JPushInterface.getRegistrationID(app), registrations.get(0).msg);
        // a start before the agreement is given does not register; one after it does
        SpHelper.setFirstLogin(true);
        // A start that still counts as first login, before the agreement, adds no log.
        MyApplication.getInstance().onCreate();
        assertEquals(1, ShadowLog.getLogsForTag("jiguang").size());
        SpHelper.setFirstLogin(false);
        // Once the flag is cleared, a new start registers again, bringing the count to two.
        MyApplication.getInstance().onCreate();
        assertEquals(2, ShadowLog.getLogsForTag("jiguang").size());
        // `getServiceInfo` throws NameNotFoundException when the service is not declared, which
        // fails the test before `assertNotNull` is reached.
        assertNotNull(app.getPackageManager().getServiceInfo(
                new ComponentName(app, com.daltefen.creator.jpush.service.XService.class), 0));
    }
}
