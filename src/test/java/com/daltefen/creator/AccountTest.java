/*
 * Drives the account screens under Robolectric the way a user reaches them, starting from the main
 * screen's personal centre, then typing into fields, tapping views and checking toasts, started
 * activities, stored preferences and the requests the shared api helper recorded. setUp makes a
 * returning user, starts the SDKs and registers a default /api/users reply, and a test may replace
 * that reply before it navigates. Navigation is layered: logIn writes the stored login,
 * personalCentre opens the main screen and picks the tab by level, and the screen helpers build on
 * both. Each test registers its replies before opening the screens that use them.
 */
package com.daltefen.creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.daltefen.creator.config.AppConfig;
import com.daltefen.creator.httplib.utils.CryptoUtils;
import com.daltefen.creator.picsel.EduMyPicturePreviewActivity;
import com.daltefen.creator.picsel.EduMyPictureSelectorActivity;
import com.daltefen.creator.service.UploadCloudService;
import com.daltefen.creator.util.SpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Log in / out, register, recover the password, phone, email, profile, payment password.
 * Each screen is reached from the main screen's personal centre tab, as a user gets there.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Profile template: phone and email are filled in by user(); id 7 and level_id 3 are what the
     * phone-login test expects stored after logging in.
     */
    private static final String USER = "{\"status\":true,\"data\":{\"id\":7,\"username\":\"Ann\",\"desc\":\"hi\","
            + "\"phone\":\"%s\",\"email\":\"%s\",\"level_id\":3,\"parent_user_id\":5}}";
    /**
     * Bare success body for endpoints whose reply content the tests never read.
     */
    private static final String OK = "{\"status\":true}";
    /**
     * Created in each setUp and stopped in tearDown, so replies and recorded requests belong to
     * one test.
     */
    private Api api;

    /**
     * The default reply has phone 13800000000 and no email, which is why the phone item opens the
     * change-phone screen and the email item opens binding mode, unless a test swaps the reply
     * first.
     */
    @Before
    public void setUp() throws Exception {
        // a returning user: the SDKs (and the app context for toasts) are started as MyApplication does
        SpHelper.setFirstLogin(false);
        MyApplication.getInstance().initSdks();
        // The default /api/users reply is chained onto the helper before it is started.
        api = new Api().reply("/api/users", user("13800000000", "")).start();
    }

    @After
    public void tearDown() throws Exception {
        // Stopped after every test so the next setUp begins with no replies or requests left over.
        api.stop();
    }

    /**
     * Fills phone then email; an empty phone is the no-phone-bound case the bind-phone test relies
     * on.
     */
    private static String user(String phone, String email) {
        return String.format(USER, phone, email);
    }

    /** The stored login the personal centre reads (level 0: a retail user; 3: a store agent). */
    private static void logIn(int levelId) {
        // isuser 1 marks a logged-in user; isDistribution starts false, so the login test can see
        // the login itself turn it true.
        SpHelper.putInt(MyApplication.getInstance(), "isuser", 1);
        SpHelper.putInt(MyApplication.getInstance(), "levelId", levelId);
        SpHelper.putBoolean(MyApplication.getInstance(), "isDistribution", false);
    }

    /**
     * Starts the main screen and taps the personal centre tab (the second tab for users and guests,
     * the third for agents); returns its view once the profile has been read.
     */
    private View personalCentre() throws Exception {
        // Guests have no stored level and read as -1.
        int level = SpHelper.getInt(MyApplication.getInstance(), "levelId", -1);
        MainActivity main = api.open(MainActivity.class, new Intent(MyApplication.getInstance(), MainActivity.class));
        // Levels 2 to 5 use tv_tab_2 and anything else uses tv_tab_1, so logIn(3) taps tv_tab_2
        // while logIn(0) and a guest's -1 tap tv_tab_1.
        Api.tap(main.findViewById(level >= 2 && level <= 5 ? R.id.tv_tab_2 : R.id.tv_tab_1));
        Api.quiet();
        // After the tab tap the fragment in flt_main_container is the personal centre, and its
        // root view is what the helpers search.
        return main.getSupportFragmentManager().findFragmentById(R.id.flt_main_container).getView();
    }

    /** Taps the grid item with the given position, as a finger touches its cell. */
    private static void tapItem(View root, int gridId, int position) {
        // An AdapterView holds children only for visible cells, so the child index is the position
        // minus the first visible position; with position 2 and first visible 0 it taps child 2.
        AdapterView<?> grid = (AdapterView<?>) root.findViewById(gridId);
        Api.tap(grid.getChildAt(position - grid.getFirstVisiblePosition()));
    }

    /** A guest: personal centre, the settings (login) entry, the login screen. */
    private LoginActivity loginScreen() throws Exception {
        // Guest state is written directly instead of through logIn: isuser 0 and level -1 pick
        // tv_tab_1.
        SpHelper.putInt(MyApplication.getInstance(), "isuser", 0);
        SpHelper.putInt(MyApplication.getInstance(), "levelId", -1);
        View centre = personalCentre();
        // The centre view's context is the hosting main activity, which is the one that starts the
        // next screen.
        Activity main = (Activity) centre.getContext();
        Api.tap(centre.findViewById(R.id.llt_setting));
        return api.next(main);
    }

    /** A logged-in user: personal centre, the settings entry, the personal info screen. */
    private PersonalInfoActivity personalInfo() throws Exception {
        // Level 0 is a retail user, so the personal centre sits on the tv_tab_1 tab.
        logIn(0);
        View centre = personalCentre();
        Api.tap(centre.findViewById(R.id.llt_setting));
        PersonalInfoActivity info = api.next((Activity) centre.getContext());
        // Lets the profile screen settle before tests read or tap its fields.
        Api.quiet();
        return info;
    }

    /** A logged-in user: personal centre, the item "手机" (1st) or "邮箱" (2nd) of the other grid. */
    private <T extends Activity> T otherItem(int position) throws Exception {
        // Position 0 is the phone item and 1 the email item; which screen opens depends on the
        // /api/users reply, hence the generic return type.
        logIn(0);
        View centre = personalCentre();
        tapItem(centre, R.id.gv_other, position);
        T screen = api.next((Activity) centre.getContext());
        Api.quiet();
        return screen;
    }

    /**
     * setText goes through the field's TextWatchers just as typing would, so screens that react to
     * input still see the text.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static boolean toast(String text) throws Exception {
        // Only the latest toast counts, so a later toast with other text makes this wait fail.
        return Api.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps the view and waits for the toast its reply brings (not one left from before). */
    private static void tapFor(View view, String reply) throws Exception {
        // Clearing first keeps an identical toast from an earlier step from satisfying the wait.
        ShadowToast.reset();
        Api.tap(view);
        assertTrue(toast(reply));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The terms sentence links 《用户协议》 and 《隐私政策》. */
    private static void assertTermsLinked(TextView terms) {
        Spanned text = (Spanned) terms.getText();
        // Exactly two clickable spans are required, and their covered text is compared without
        // regard to order.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        ArrayList<String> linked = new ArrayList<>();
        for (ClickableSpan link : links) {
            linked.add(text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        }
        assertTrue(linked.toString(), linked.contains("《用户协议》") && linked.contains("《隐私政策》"));
    }

    @Test
    public void loginByPhoneStoresTheUserAndOpensMain() throws Exception {
        // Registered before navigating so the login tap finds its reply.
        api.reply("/api/logins", OK);
        LoginActivity login = loginScreen();
        type(login, R.id.et_account, "13800000000");
        type(login, R.id.et_password, "secret1");
        Api.tap(login.findViewById(R.id.btn_login));

        Intent main = Api.nextActivity(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        String request = api.request("POST /api/logins");
        // An 11-digit account goes out as the phone field and no email field is sent.
        assertTrue(request.contains("phone=13800000000") && !request.contains("email="));
        // The password is sent only in CryptoUtils-encrypted form.
        assertTrue(request.contains("password=" + CryptoUtils.encrypt("secret1")));
        // The stored values come from the default /api/users reply: level_id 3 and id 7.
        assertEquals(1, SpHelper.getInt(login, "isuser", 0));
        assertEquals(3, SpHelper.getInt(login, "levelId", -1));
        assertTrue(SpHelper.getBoolean(login, "isDistribution", false));
        assertEquals(7, AppConfig.userId);
    }

    @Test
    public void loginByEmailSendsTheEmailField() throws Exception {
        api.reply("/api/logins", OK);
        LoginActivity login = loginScreen();
        type(login, R.id.et_account, "ann@mail.example");
        type(login, R.id.et_password, "secret1");
        Api.tap(login.findViewById(R.id.btn_login));
        assertNotNull(Api.nextActivity(login));
        String request = api.request("POST /api/logins");
        // The request is form-encoded, so "@" shows up as %40.
        assertTrue(request.contains("email=ann%40mail.example") && !request.contains("phone="));
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() throws Exception {
        api.reply("/api/logins", "{\"status\":false,\"error_msg\":\"密码错误\"}");
        LoginActivity login = loginScreen();
        type(login, R.id.et_account, "13800000000");
        type(login, R.id.et_password, "wrong");
        Api.tap(login.findViewById(R.id.btn_login));
        assertTrue(toast("密码错误"));
        // A refused login starts nothing and leaves isuser at the 0 that loginScreen wrote.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(0, SpHelper.getInt(login, "isuser", 0));
    }

    @Test
    public void logoutClearsTheUserAndOpensLogin() throws Exception {
        api.reply("/api/logouts", OK);
        PersonalInfoActivity info = personalInfo();
        Api.tap(info.findViewById(R.id.btn_logout));
        // The logout button asks for confirmation first; the positive button confirms it.
        Api.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));

        Intent next = Api.nextActivity(info);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(api.request("POST /api/logouts"));
        // The defaults are the opposite of the expected values, so these pass only if logout
        // writes 0 and -1 rather than removing the keys.
        assertEquals(0, SpHelper.getInt(info, "isuser", 1));
        assertEquals(-1, SpHelper.getInt(info, "levelId", 3));
    }

    /** The login screen's "注册" link. */
    private RegisterActivity registerScreen() throws Exception {
        LoginActivity login = loginScreen();
        Api.tap(login.findViewById(R.id.tv_register));
        return api.next(login);
    }

    @Test
    public void registerByPhoneOpensLoginWithTheAccount() throws Exception {
        // The code request and the registration go to two different endpoints, each given its own
        // reply.
        api.reply("/api/register/sms", OK).reply("/api/register/phones", OK);
        RegisterActivity register = registerScreen();
        assertTermsLinked((TextView) register.findViewById(R.id.tv_terms_of_services));
        type(register, R.id.et_phone_number, "13800000001");
        // Sending the code only needs the phone; the rest of the form is filled in afterwards.
        tapFor(register.findViewById(R.id.llt_get_verification_codes), "验证码发送成功，请耐心接收！");
        assertTrue(api.request("POST /api/register/sms").contains("phone=13800000001"));

        type(register, R.id.et_verification_code, "1234");
        type(register, R.id.et_login_pwd, "secret1");
        type(register, R.id.et_login_pwd_confirm, "secret1");
        type(register, R.id.et_invite_code, "INV9");
        Api.tap(register.findViewById(R.id.btn_register));

        LoginActivity login = api.next(register);
        // The login screen gets the new account in the extras "acount" and "password".
        assertEquals("13800000001", login.getIntent().getStringExtra("acount"));
        assertEquals("secret1", login.getIntent().getStringExtra("password"));
        // the login form is filled in with the new account
        assertEquals("13800000001", text(login, R.id.et_account));
        assertEquals("secret1", text(login, R.id.et_password));
        String request = api.request("POST /api/register/phones");
        assertTrue(request.contains("phone=13800000001") && request.contains("verification_code=1234")
                && request.contains("invitation_code=INV9"));
        assertTrue(request.contains("password=" + CryptoUtils.encrypt("secret1")));
        // Read without waiting, since the success toast comes before the login screen is started.
        assertEquals("注册成功，请登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerByEmailAndReadTheTerms() throws Exception {
        api.reply("/api/register/emails", OK);
        RegisterActivity register = registerScreen();
        Api.tap(register.findViewById(R.id.rlt_register_by_email));
        // After the email tab is tapped, the email form lives in the fragment placed in
        // flt_info_list.
        Fragment email = register.getSupportFragmentManager().findFragmentById(R.id.flt_info_list);
        View form = email.getView();
        TextView termsText = (TextView) form.findViewById(R.id.tv_terms_of_services);
        assertTermsLinked(termsText);
        // the sentence (off its two links) opens the terms of service
        Api.tap(termsText);
        Intent terms = shadowOf(register).getNextStartedActivity();
        assertEquals(JianQingkeProtocolActivity.class.getName(), terms.getComponent().getClassName());
        // The intent is opened by hand to check that the terms screen shows its title.
        assertEquals("服务条款", text(api.open(JianQingkeProtocolActivity.class, terms), R.id.tv_title));

        ((EditText) form.findViewById(R.id.et_phone_number)).setText("ann@mail.example");
        ((EditText) form.findViewById(R.id.et_verification_code)).setText("5678");
        ((EditText) form.findViewById(R.id.et_login_pwd)).setText("secret1");
        ((EditText) form.findViewById(R.id.et_login_pwd_confirm)).setText("secret1");
        Api.tap(form.findViewById(R.id.btn_register));

        // Only the account extra is checked here; the email request is checked below.
        Intent login = Api.nextActivity(register);
        assertEquals("ann@mail.example", login.getStringExtra("acount"));
        String request = api.request("POST /api/register/emails");
        assertTrue(request.contains("email=ann%40mail.example") && request.contains("verification_code=5678"));
    }

    @Test
    public void registerWithDifferentPasswordsIsRefused() throws Exception {
        RegisterActivity register = registerScreen();
        type(register, R.id.et_phone_number, "13800000001");
        type(register, R.id.et_verification_code, "1234");
        type(register, R.id.et_login_pwd, "secret1");
        type(register, R.id.et_login_pwd_confirm, "secret2");
        // Both passwords are filled but differ, so the form is refused before any request.
        Api.tap(register.findViewById(R.id.btn_register));
        assertTrue(toast("两次输入的密码不一致"));
        // Let pending work run so that a request, had one been sent, would be recorded before the
        // null check.
        Api.quiet();
        // Looked up by path alone with no method, so the null covers the phone and the email
        // registration paths alike.
        assertNull(api.request("/api/register"));
    }

    /** The login screen's "忘记密码" link, the phone and its code, then the reset screen. */
    private ResetPwdActivity resetScreen() throws Exception {
        LoginActivity login = loginScreen();
        Api.tap(login.findViewById(R.id.tv_forget_pwd));
        FindPwdActivity find = api.next(login);
        type(find, R.id.et_input_phone_number, "13800000000");
        // The code goes to the phone typed just above.
        tapFor(find.findViewById(R.id.tv_send_verification_code), "验证码发送成功！");
        // a sent code holds the button for its countdown
        assertFalse(find.findViewById(R.id.tv_send_verification_code).isClickable());
        type(find, R.id.et_input_sms_code, "1234");
        // Moving on needs the code typed into et_input_sms_code.
        Api.tap(find.findViewById(R.id.btn_next_step));
        return api.next(find);
    }

    @Test
    public void recoverPasswordBySmsThenReset() throws Exception {
        // Both reset steps post to /api/user/forget/passwords; the first reply carries the token
        // tok1.
        api.reply("/api/user/forget/password/sms", OK)
                .reply("/api/user/forget/passwords", "{\"status\":true,\"data\":{\"edit_password_token\":\"tok1\"}}");
        ResetPwdActivity resetPwd = resetScreen();
        // The token from the first step's reply is passed to the reset screen as an intent extra.
        assertEquals("tok1", resetPwd.getIntent().getStringExtra("edit_password_token"));
        // The two reset requests are told apart by their step field; step 1 carries the phone and
        // code.
        assertTrue(api.request("step=1").contains("phone=13800000000&verification_code=1234"));
        type(resetPwd, R.id.et_input_new_pwd, "newpass");
        type(resetPwd, R.id.et_input_new_pwd_again, "newpass");
        Api.tap(resetPwd.findViewById(R.id.btn_confirm_change));

        Intent login = Api.nextActivity(resetPwd);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        String request = api.request("step=2");
        // Step 2 sends the encrypted new password back together with the token from step 1.
        assertTrue(request.contains("password=" + CryptoUtils.encrypt("newpass")) && request.contains("edit_password_token=tok1"));
    }

    @Test
    public void differentNewPasswordsAreRefused() throws Exception {
        api.reply("/api/user/forget/password/sms", OK)
                .reply("/api/user/forget/passwords", "{\"status\":true,\"data\":{\"edit_password_token\":\"tok1\"}}");
        ResetPwdActivity reset = resetScreen();
        type(reset, R.id.et_input_new_pwd, "newpass");
        type(reset, R.id.et_input_new_pwd_again, "newpasz");
        Api.tap(reset.findViewById(R.id.btn_confirm_change));
        // Mismatched new passwords are refused on the screen and step 2 is never sent.
        assertTrue(toast("新密码不一致"));
        Api.quiet();
        assertNull(api.request("step=2"));
    }

    @Test
    public void bindPhoneWithTheSmsCode() throws Exception {
        // no phone bound yet: the item opens the bind screen
        api.reply("/api/users", user("", "")).reply("/api/user/phone/add/sms", OK).reply("/api/user/phones", OK);
        // With the phone empty in the reply, item 0 opens the bind screen instead of the change
        // screen.
        BindPhoneActivity bind = otherItem(0);
        type(bind, R.id.et_phone, "13800000002");
        tapFor(bind.findViewById(R.id.tv_send_code), "验证码发送成功，请耐心接收");
        type(bind, R.id.et_code, "4321");
        Api.tap(bind.findViewById(R.id.btn_bind_phone));

        assertTrue(toast("绑定手机成功"));
        assertTrue(api.request("POST /api/user/phones").contains("phone=13800000002&verification_code=4321"));
        // A successful bind sets RESULT_OK and finishes the screen.
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        assertTrue(bind.isFinishing());
    }

    @Test
    public void changePhoneVerifiesTheOldCodeThenUpdates() throws Exception {
        api.reply("/api/user/phone/sms", OK).reply("/api/user/phone/new/sms", OK)
                .reply("/api/user/verifysms", "{\"status\":true,\"data\":{\"edit_phone_token\":\"ptok\"}}")
                .reply("/api/user/phones", OK);
        ChangePhoneActivity change = otherItem(0);
        // The current phone is shown only once the profile reply has arrived, hence the wait.
        assertTrue(Api.await(() -> text(change, R.id.tv_now_phone).equals("当前手机: 13800000000")));
        tapFor(change.findViewById(R.id.tv_send_phone_code), "验证码发送成功，请耐心接收");
        // On this screen the field with id activity_edit_bind_email takes the new phone number.
        type(change, R.id.activity_edit_bind_email, "13800000003");
        tapFor(change.findViewById(R.id.tv_send_new_phone_code), "验证码发送成功，请耐心接收");
        assertTrue(api.request("POST /api/user/phone/new/sms").contains("phone=13800000003"));
        type(change, R.id.activity_edit_bind_phone_code, "1111");
        type(change, R.id.activity_edit_bind_new_phone_code, "2222");
        Api.tap(change.findViewById(R.id.tv_change_phone));

        assertTrue(toast("更换手机成功"));
        assertNotNull(api.request("POST /api/user/phone/sms"));
        assertTrue(api.request("POST /api/user/verifysms").contains("phone=13800000000&verification_code=1111"));
        // The old-phone code 1111 is verified first and yields ptok, which is then sent with the
        // new phone and its code 2222.
        assertTrue(api.request("POST /api/user/phones").contains("phone=13800000003&verification_code=2222&edit_phone_token=ptok"));
        assertTrue(change.isFinishing());
    }

    @Test
    public void newPhoneCodeNeedsTheNewPhone() throws Exception {
        ChangePhoneActivity change = otherItem(0);
        // No field is filled, so an empty new phone is refused before any code request.
        Api.tap(change.findViewById(R.id.tv_send_new_phone_code));
        assertTrue(toast("新手机号不能为空"));
        Api.quiet();
        assertNull(api.request("/api/user/phone/new/sms"));
    }

    @Test
    public void bindEmailWhenNoneIsBound() throws Exception {
        // The default reply has no email, so item 1 opens in binding mode.
        api.reply("/api/user/email/add/msgs", OK).reply("/api/user/emails", OK);
        BindingEmailActivity bind = otherItem(1);
        assertTrue(Api.await(() -> text(bind, R.id.tv_title).equals("绑定邮箱")));
        // Binding mode hides the old-email code row, since there is no old email to verify.
        assertEquals(View.GONE, bind.findViewById(R.id.rlt_email_code).getVisibility());
        type(bind, R.id.et_email_new, "ann@mail.example");
        tapFor(bind.findViewById(R.id.tv_send_new_phone_code), "验证码发送成功，请耐心接收");
        type(bind, R.id.et_email_code_new, "7777");
        Api.tap(bind.findViewById(R.id.tv_bind_email));

        assertTrue(toast("绑定邮箱成功！"));
        assertTrue(api.request("POST /api/user/email/add/msgs").contains("email=ann%40mail.example"));
        assertTrue(api.request("POST /api/user/emails").contains("email=ann%40mail.example&verification_code=7777"));
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
    }

    @Test
    public void changeTheBoundEmailWithBothCodes() throws Exception {
        // A bound email switches item 1 into change mode.
        api.reply("/api/users", user("13800000000", "old@mail.example"))
                .reply("/api/user/email/msgs", OK).reply("/api/user/email/new/msgs", OK).reply("/api/user/emails", OK);
        BindingEmailActivity change = otherItem(1);
        assertTrue(Api.await(() -> text(change, R.id.tv_title).equals("更改邮箱")));
        assertEquals("当前邮箱：old@mail.example", text(change, R.id.tv_now_email));
        assertEquals(View.VISIBLE, change.findViewById(R.id.rlt_email_code).getVisibility());
        tapFor(change.findViewById(R.id.tv_send_email_code), "验证码发送成功，请耐心接收");
        type(change, R.id.et_email_new, "new@mail.example");
        tapFor(change.findViewById(R.id.tv_send_new_phone_code), "验证码发送成功，请耐心接收");
        type(change, R.id.et_email_code, "1111");
        type(change, R.id.et_email_code_new, "2222");
        Api.tap(change.findViewById(R.id.tv_bind_email));

        assertTrue(toast("更换邮箱成功！"));
        // Changing uses PUT with both codes, whereas binding uses POST with one.
        assertTrue(api.request("PUT /api/user/emails").contains(
                "email=new%40mail.example&old_verification_code=1111&new_verification_code=2222"));
    }

    @Test
    public void changeNeedsTheOldEmailCode() throws Exception {
        api.reply("/api/users", user("13800000000", "old@mail.example"));
        BindingEmailActivity change = otherItem(1);
        assertTrue(Api.await(() -> text(change, R.id.tv_title).equals("更改邮箱")));
        type(change, R.id.et_email_new, "new@mail.example");
        // Only the old-email code is left out, which is the one check under test.
        type(change, R.id.et_email_code_new, "2222");
        Api.tap(change.findViewById(R.id.tv_bind_email));
        assertTrue(toast("旧邮箱验证码不为空"));
        Api.quiet();
        assertNull(api.request("PUT /api/user/emails"));
    }

    @Test
    public void nicknameAndSignatureAreEditedFromTheProfile() throws Exception {
        PersonalInfoActivity info = personalInfo();
        // The nickname Ann and the signature hi come from the profile reply.
        assertTrue(Api.await(() -> text(info, R.id.tv_nickname).equals("Ann")));
        Api.tap(info.findViewById(R.id.rlt_nickname));
        ChangeNickyNameActivity nick = api.next(info);
        assertEquals("Ann", text(nick, R.id.et_nicky_name));
        type(nick, R.id.et_nicky_name, "Bea");
        Api.tap(nick.findViewById(R.id.btn_save));
        assertTrue(toast("修改成功"));
        assertTrue(api.request("POST /api/users").contains("username=Bea"));
        assertEquals(Activity.RESULT_OK, shadowOf(nick).getResultCode());
        // A saved nickname also updates AppConfig.nickname.
        assertEquals("Bea", AppConfig.nickname);

        Api.tap(info.findViewById(R.id.rlt_sign));
        ChangePersonalSignActivity sign = api.next(info);
        assertEquals("hi", text(sign, R.id.et_change_signature));
        type(sign, R.id.et_change_signature, "hello");
        // The counter shows the five characters of "hello" against the 200 limit.
        assertEquals("5/200字", text(sign, R.id.tv_word_count));
        Api.tap(sign.findViewById(R.id.btn_save));
        // Saving the signature is checked by the screen finishing, since no toast is awaited.
        assertTrue(Api.await(sign::isFinishing));
        // Found by its body fragment desc=hello rather than by its path.
        assertTrue(api.request("desc=hello") != null);
        assertEquals(Activity.RESULT_OK, shadowOf(sign).getResultCode());
    }

    @Test
    public void emptyNicknameIsRefused() throws Exception {
        PersonalInfoActivity info = personalInfo();
        Api.tap(info.findViewById(R.id.rlt_nickname));
        ChangeNickyNameActivity nick = api.next(info);
        // iv_delete_all clears the nickname field, leaving it empty for the save.
        Api.tap(nick.findViewById(R.id.iv_delete_all));
        Api.tap(nick.findViewById(R.id.btn_save));
        assertTrue(toast("昵称不能为空"));
        Api.quiet();
        assertNull(api.request("POST /api/users"));
    }

    @Test
    public void avatarFromTheAlbumIsCroppedAndUploaded() throws Exception {
        // The album flow needs external storage reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Three upload replies: start an upload with id u1, accept the file part, then complete u1
        // and return its URL.
        api.reply("/api/upload", "{\"data\":{\"upload_id\":\"u1\",\"part_num\":1},\"list\":[{\"upload_id\":1,\"part_now\":1}]}")
                .reply("/api/files", OK)
                .reply("/api/upload/localcomplete/u1", "{\"data\":{\"upload_id\":\"u1\",\"url\":\"https://img.example/u1.jpg\"}}");
        // The service is created here and its binder registered, so the app's bindService call
        // gets this instance.
        UploadCloudService service = Robolectric.buildService(UploadCloudService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                null, service.onBind(new Intent()));

        // a photo in the device album
        ContentValues values = new ContentValues();
        // Inserting a MediaStore row yields a DATA path, and a real 40 by 30 JPEG is written there
        // so the album has a readable picture.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "photo.jpg");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Cursor photo = resolver.query(resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values),
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        photo.moveToFirst();
        File file = new File(photo.getString(0));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Reading the album needs this permission granted before the picker opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        PersonalInfoActivity info = personalInfo();
        Api.tap(info.findViewById(R.id.rlt_head));
        // Tapping the avatar row opens a chooser dialog whose album entry starts the picture
        // selector.
        Dialog choose = ShadowDialog.getLatestDialog();
        Api.tap(choose.findViewById(R.id.llt_photo_album));
        EduMyPictureSelectorActivity album = api.next(info);
        Intent albumIntent = album.getIntent();
        // The selector is opened with editheaad set true.
        assertTrue(albumIntent.getBooleanExtra("editheaad", false));

        // Taps the first picture, which opens the preview.
        tapItem(album.getWindow().getDecorView(), R.id.gv_pictures, 0);
        EduMyPicturePreviewActivity preview = api.next(album);
        Intent previewIntent = preview.getIntent();
        Api.tap(preview.findViewById(R.id.send));
        // Sending from the preview returns RESULT_FIRST_USER with a list whose first entry ends in
        // heads.jpg.
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(preview).getResultCode());
        ArrayList<?> cropped = shadowOf(preview).getResultIntent().getParcelableArrayListExtra(Intent.EXTRA_RETURN_RESULT);
        assertTrue(cropped.get(0).toString().endsWith("heads.jpg"));

        // Robolectric does not pass results between activities by itself, so each result is fed
        // back by hand: preview to album, then album to the personal info screen.
        shadowOf(album).receiveResult(previewIntent, Activity.RESULT_FIRST_USER, shadowOf(preview).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        shadowOf(info).receiveResult(albumIntent, Activity.RESULT_OK, shadowOf(album).getResultIntent());

        assertTrue(toast("头像上传成功"));
        // With the trailing space the fragment can only match the path /api/upload itself,
        // followed by a space, not /api/upload/localcomplete/u1.
        assertTrue(api.request("POST /api/upload ").contains("upload_type=headpic"));
        assertNotNull(api.request("POST /api/files"));
        assertNotNull(api.request("PUT /api/upload/localcomplete/u1"));
        // The avatar is set from the upload id u1 in the completion reply.
        assertTrue(api.request("headimg=").contains("headimg=u1&type=0"));
    }

    /**
     * An agent without a payment password: personal centre, wallet item "钱包管理", withdraw, and
     * the dialog's button that leads to setting one.
     */
    private SetPaymentPwdActivity paymentPasswordScreen() throws Exception {
        // Only the GET gets this reply: balance 0 and is_exist_password 0, meaning no payment
        // password is set yet.
        api.reply("GET /api/user/paypasswords", "{\"status\":true,\"data\":{\"balance\":0,\"is_exist_password\":0}}");
        // Level 3 is a store agent, so the personal centre is on tv_tab_2 and has the wallet grid.
        logIn(3);
        View centre = personalCentre();
        // Position 2 is the third wallet cell, "钱包管理".
        tapItem(centre, R.id.gv_my_wallet, 2);
        MyWalletActivity wallet = api.next((Activity) centre.getContext());
        Api.tap(wallet.findViewById(R.id.rlt_withdraw));
        WithdrawDepositActivity withdraw = api.next(wallet);
        Api.quiet();
        // With no payment password, the withdraw screen shows a dialog whose confirm button leads
        // to setting one.
        Api.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        SetPaymentPwdActivity pay = api.next(withdraw);
        // The phone shown comes from the default profile reply.
        assertTrue(Api.await(() -> text(pay, R.id.tv_now_phone).equals("手机: 13800000000")));
        return pay;
    }

    @Test
    public void setPaymentPasswordByPhoneCode() throws Exception {
        // The PUT reply is keyed by method, kept apart from the GET reply that
        // paymentPasswordScreen registers.
        api.reply("/api/user/paypassword/sms", OK).reply("PUT /api/user/paypasswords", OK);
        SetPaymentPwdActivity pay = paymentPasswordScreen();
        // Only the phone route is shown; the email layout stays hidden.
        assertEquals(View.GONE, pay.findViewById(R.id.layout_email).getVisibility());
        tapFor(pay.findViewById(R.id.tv_send_phone_code), "发送验证码成功");
        type(pay, R.id.activity_edit_bind_phone_code, "9999");
        enterOnKeypad(pay, R.id.activity_edit_pay_pwd, R.id.passwordview, "135790");
        enterOnKeypad(pay, R.id.activity_edit_bind_new_pay_pwd, R.id.passwordviews, "135790");
        // A second entry that matches closes its keypad.
        assertEquals(View.GONE, pay.findViewById(R.id.passwordviews).getVisibility());
        Api.tap(pay.findViewById(R.id.tv_change_pay_pwd));

        assertTrue(toast("设置成功"));
        String request = api.request("PUT /api/user/paypasswords");
        // The phone code, the route type=phone and the encrypted password go out together.
        assertTrue(request.contains("verification_code=9999&type=phone&pay_password=" + CryptoUtils.encrypt("135790")));
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
    }

    @Test
    public void secondEntryMustMatch() throws Exception {
        SetPaymentPwdActivity pay = paymentPasswordScreen();
        type(pay, R.id.activity_edit_bind_phone_code, "9999");
        enterOnKeypad(pay, R.id.activity_edit_pay_pwd, R.id.passwordview, "135790");
        enterOnKeypad(pay, R.id.activity_edit_bind_new_pay_pwd, R.id.passwordviews, "135791");
        // The check runs as soon as the sixth digit is tapped, without any submit.
        assertTrue(toast("两次密码不一致"));
        ViewGroup pad = (ViewGroup) pay.findViewById(R.id.passwordviews);
        // After a mismatch the keypad stays open.
        assertEquals(View.VISIBLE, pad.getVisibility());
        // the keypad left open takes a new entry
        ShadowToast.reset();
        for (char d : "135792".toCharArray()) {
            Api.tap(key(pad, String.valueOf(d)));
        }
        assertTrue(toast("两次密码不一致"));
        assertEquals(View.VISIBLE, pad.getVisibility());
        // closed, the differing entry stays in the field and is refused on submit
        Api.tap(key(pad, "关闭"));
        Api.tap(pay.findViewById(R.id.tv_change_pay_pwd));
        // Submitting shows a different message from the keypad's, and no request is sent.
        assertTrue(toast("密码不一致"));
        Api.quiet();
        assertNull(api.request("PUT /api/user/paypasswords"));
        // entered again to match, the keypad closes
        enterOnKeypad(pay, R.id.activity_edit_bind_new_pay_pwd, R.id.passwordviews, "135790");
        assertEquals(View.GONE, pad.getVisibility());
    }

    /** Opens the keypad from its field and taps the digits on the keys. */
    private static void enterOnKeypad(Activity a, int fieldId, int padId, String digits) {
        // Tapping the field opens its keypad, which must be visible before the keys are tapped.
        Api.tap(a.findViewById(fieldId));
        View pad = a.findViewById(padId);
        assertEquals(View.VISIBLE, pad.getVisibility());
        for (char d : digits.toCharArray()) {
            Api.tap(key((ViewGroup) pad, String.valueOf(d)));
        }
    }

    /**
     * Depth-first search for a leaf TextView whose text equals the label; the first match in child
     * order wins, and null means no key has that label.
     */
    private static View key(ViewGroup group, String label) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                View found = key((ViewGroup) child, label);
                if (found != null) {
                    return found;
                }
            } else if (child instanceof TextView && label.equals(((TextView) child).getText().toString())) {
                return child;
            }
        }
        return null;
    }
}
