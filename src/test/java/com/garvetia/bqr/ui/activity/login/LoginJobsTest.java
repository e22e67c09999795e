/*
 * Covers login, registration, password reset and the agreement screens against the test backend,
 * by building each screen with Robolectric, filling its fields, ticking the agreement box and
 * clicking. Started intents are followed into the next screen so that extras carry over.
 * assertLoggedIn then checks the push alias, the saved user id and that every screen involved has
 * finished. The SPUtils store, the push alias and the bqr.share.account.* properties are all
 * process-wide, so they are reset around every test to keep one test's login from leaking into the
 * next. Toasts are read through toast(), which handles the custom toast view.
 */
package com.garvetia.bqr.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.garvetia.bqr.AppTestBase;
import com.garvetia.bqr.R;
import com.garvetia.bqr.bean.UserManager;
import com.garvetia.bqr.http.ApiClient;
import com.garvetia.bqr.ui.MainActivity;

import cn.jpush.android.api.JPushInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs L1-L7 (log in, register, reset the password) and W1/W2 (the agreement texts). */
public class LoginJobsTest extends AppTestBase {

    @Before
    public void freshInstall() {
        // SPUtils keeps its store across tests: start each one as a first run
        SPUtils.getInstance().clear();
        // Resets the push alias that assertLoggedIn reads, so each test starts with no alias set.
        JPushInterface.reset();
    }

    @After
    public void clearAccounts() {
        SPUtils.getInstance().clear();
        JPushInterface.reset();
        // These properties hold the accounts the social login buttons sign in with; clearing them
        // keeps one test's account out of the next test.
        for (String p : new String[]{"QQ", "SinaWeibo", "Wechat"}) {
            System.clearProperty("bqr.share.account." + p);
        }
    }

    @Test
    public void l1_agreementPopupOnFirstRunAndTheTickGatesLogin() throws Exception {
        // With an empty store the agreement flag is unset, so this is a first run and the popup
        // shows.
        LoginActivity login = open(LoginActivity.class, new Intent());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        clickIn(popup, R.id.fwxy_bt);
        // Type "1" is the service agreement and "0" the privacy policy; w1_w2 checks the titles
        // for both.
        assertEquals("1", expectStarted(ProtocolActivity.class).getStringExtra("type"));
        clickIn(popup, R.id.yszc_bt);
        assertEquals("0", expectStarted(ProtocolActivity.class).getStringExtra("type"));
        // the links in the agreement line open the same two texts
        TextView line = login.findViewById(R.id.ysxy_tv);
        // The agreement line holds two clickable spans in the same order as the popup buttons:
        // service agreement first, then privacy policy.
        ClickableSpan[] links = ((Spanned) line.getText()).getSpans(0, line.length(), ClickableSpan.class);
        links[0].onClick(line);
        assertEquals("1", expectStarted(ProtocolActivity.class).getStringExtra("type"));
        links[1].onClick(line);
        assertEquals("0", expectStarted(ProtocolActivity.class).getStringExtra("type"));

        // Confirming closes the popup and stores ysxy as false; the assertion reads ysxy with true
        // as its default, so a missing key would fail it.
        clickIn(popup, R.id.submit_bt);
        assertFalse(popup.isShowing());
        assertFalse(SPUtils.getInstance().getBoolean("ysxy", true));

        // without the tick no login starts
        System.setProperty("bqr.share.account.QQ", "qq-10002");
        click(login, R.id.qq_bt);
        assertEquals("请先同意服务协议和隐私政策", toast());
        settle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("", UserManager.getUserId());

        // once confirmed, the popup does not come back
        open(LoginActivity.class, new Intent());
        settle();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void l2_phoneAndPassword() throws Exception {
        // firstLogin skips the agreement popup, so only the tick on each screen gates the login.
        LoginActivity login = firstLogin();
        click(login, R.id.password_bt);
        LoginPassWordActivity screen = follow(LoginPassWordActivity.class);
        fill(screen, R.id.phone_et, "13800000001");
        fill(screen, R.id.password_et, "abc12345");
        tick(screen);
        click(screen, R.id.msg_bt);
        assertLoggedIn("10001", login, screen);
        // Checks that the password was sent in the form body rather than in the URL of the login
        // call.
        assertPasswordNotInUrl("consumer/appUser/loginByPassword");
    }

    @Test
    public void l3_phoneAndSmsCode() throws Exception {
        LoginActivity login = firstLogin();
        click(login, R.id.msg_bt);
        LoginMsgActivity screen = follow(LoginMsgActivity.class);
        fill(screen, R.id.phone_et, "13800000002");
        click(screen, R.id.code_bt);
        TextView codeBt = screen.findViewById(R.id.code_bt);
        // The code button disables once the request has gone out and shows a 60-second countdown.
        waitUntil(() -> !codeBt.isEnabled());
        assertEquals("60秒后重新获取", codeBt.getText().toString());
        // backend.smsCode gives the code the backend issued for this number, so the test types the
        // real code.
        fill(screen, R.id.password_et, backend.smsCode("13800000002"));
        tick(screen);
        click(screen, R.id.msg_bt);
        assertLoggedIn("10002", login, screen);
    }

    @Test
    public void l4_qqAndWechatFromEachScreen() throws Exception {
        LoginActivity login = firstLogin();
        // The login screen's QQ button signs in with this account, which belongs to user 10002.
        System.setProperty("bqr.share.account.QQ", "qq-10002");
        tick(login);
        click(login, R.id.qq_bt);
        assertLoggedIn("10002", login);

        // Clears the alias so the next assertLoggedIn proves that the second login set it again.
        JPushInterface.reset();
        // The WeChat account has three comma-separated fields; the third, "wx-open-10003", is the
        // one saved as the open id.
        System.setProperty("bqr.share.account.Wechat", "wx-union-10003,阿明,wx-open-10003");
        LoginPassWordActivity screen = open(LoginPassWordActivity.class, new Intent());
        tick(screen);
        click(screen, R.id.wx_bt);
        assertLoggedIn("10003", screen);
        assertEquals("wx-open-10003", UserManager.getOpenId());

        JPushInterface.reset();
        // The forget-password screen has its own QQ button, which still uses the QQ account set
        // above and needs no tick there.
        LoginActivity again = firstLogin();
        click(again, R.id.forget_bt);
        ForgetActivity forget = follow(ForgetActivity.class);
        click(forget, R.id.qq_bt);
        assertLoggedIn("10002", again, forget);
    }

    @Test
    public void l5_registerWithTheInviteCodeFromTheClipboard() throws Exception {
        LoginActivity login = firstLogin();
        // The clipboard holds the marker "不求人:" followed by the code; the register screen fills
        // the invite field with just "BQR002".
        ClipboardUtils.copyText("不求人:BQR002");
        click(login, R.id.register_bt);
        RegisterActivity screen = follow(RegisterActivity.class);
        assertEquals("注册", text(screen, R.id.title_tv));
        waitUntil(() -> "BQR002".equals(text(screen, R.id.yqm_et)));
        register(screen, "13900000005", "abc123");
        // Registration closes the screen with a success toast; the new account can then log in and
        // gets a numeric user id.
        waitUntil(screen::isFinishing);
        assertEquals("注册成功", toast());
        assertPasswordNotInUrl("consumer/appUser/register");
        assertTrue(loginByPassword("13900000005", "abc123").matches("\\d+"));
    }

    /** The invite marker after other text: the code that follows it is shown, and sent from the field. */
    @Test
    public void l5_inviteCodeAfterOtherText() throws Exception {
        LoginActivity login = firstLogin();
        // Text before the marker is skipped, so the field still shows only "BQR002".
        ClipboardUtils.copyText("一起来看房 不求人:BQR002");
        click(login, R.id.register_bt);
        RegisterActivity screen = follow(RegisterActivity.class);
        waitUntil(() -> "BQR002".equals(text(screen, R.id.yqm_et)));
        // The field is then given text that still has the marker, and registration still succeeds,
        // so what is sent comes from the field.
        fill(screen, R.id.yqm_et, "邀请码 不求人:BQR002");
        register(screen, "13900000008", "abc123");
        waitUntil(screen::isFinishing);
        assertEquals("注册成功", toast());
    }

    @Test
    public void l6_unknownWeiboBindsAPhone() throws Exception {
        // This Weibo id has no account yet, so the Weibo button leads to RegisterActivity to bind
        // a phone number.
        System.setProperty("bqr.share.account.SinaWeibo", "wb-new-1");
        LoginMsgActivity screen = open(LoginMsgActivity.class, new Intent());
        tick(screen);
        click(screen, R.id.wb_bt);
        RegisterActivity bind = follow(RegisterActivity.class);
        register(bind, "13900000006", "bind123");
        waitUntil(bind::isFinishing);
        assertPasswordNotInUrl("consumer/appUser/registerByOther");
        // After binding, no Weibo id is left saved locally.
        assertEquals("", UserManager.getWBid());

        // A second tap now logs in as the account bound to that phone, whose id comes from a
        // password login.
        click(screen, R.id.wb_bt);
        assertLoggedIn(loginByPassword("13900000006", "bind123"), screen);
    }

    @Test
    public void l7_resetAForgottenPassword() throws Exception {
        LoginActivity login = firstLogin();
        click(login, R.id.forget_bt);
        ForgetActivity screen = follow(ForgetActivity.class);
        fill(screen, R.id.phone_et, "13800000003");
        click(screen, R.id.code_bt);
        // The code is only issued once the button disables, so waiting here lets smsCode find it.
        waitUntil(() -> !screen.findViewById(R.id.code_bt).isEnabled());
        fill(screen, R.id.code_et, backend.smsCode("13800000003"));
        fill(screen, R.id.password_et, "new12345");
        click(screen, R.id.msg_bt);
        waitUntil(screen::isFinishing);
        assertPasswordNotInUrl("consumer/appUser/findPassword");
        // The finally block requests a fresh code and sets the password back to abc12345, so this
        // account starts the same way on the next run even when the login assertion fails.
        try {
            assertEquals("10003", loginByPassword("13800000003", "new12345"));
        } finally {
            ApiClient.getInstance().getService().getSmsCode("13800000003", "2").blockingFirst();
            ApiClient.getInstance().getService().findPassword("13800000003", "abc12345", backend.smsCode("13800000003")).blockingFirst();
        }
    }

    @Test
    public void w1_w2_eachTypeShowsItsText() throws Exception {
        // A saved user id is set before any of the three agreement screens is opened.
        UserManager.saveUserId("10001");
        assertProtocol("1", "服务协议", "不求人用户服务协议");
        assertProtocol("0", "隐私政策", "不求人隐私政策");
        // Type "2" shows the posting tips, whose text starts with "1. 标题简洁明了".
        assertProtocol("2", "发布小贴士", "1. 标题简洁明了");
    }

    @Test
    public void wrongSmsCodeBadPasswordAndEmptyFieldsShowTheAppsMessages() throws Exception {
        // Empty phone and empty code are caught on the screen itself, so their toasts are there
        // right after the click.
        LoginMsgActivity msg = open(LoginMsgActivity.class, new Intent());
        tick(msg);
        click(msg, R.id.msg_bt);
        assertEquals("请输入手机号", toast());
        fill(msg, R.id.phone_et, "13800000001");
        click(msg, R.id.msg_bt);
        assertEquals("请输入验证码", toast());
        fill(msg, R.id.password_et, "000000");
        click(msg, R.id.msg_bt);
        // A wrong code has to go to the backend and back, so its message is polled for.
        waitUntil(() -> "验证码错误或已过期".equals(toast()));

        LoginPassWordActivity pwd = open(LoginPassWordActivity.class, new Intent());
        tick(pwd);
        fill(pwd, R.id.phone_et, "13800000001");
        fill(pwd, R.id.password_et, "wrong999");
        click(pwd, R.id.msg_bt);
        waitUntil(() -> "账号或密码错误".equals(toast()));
        // After the failed password login no user id is saved and the screen stays open.
        settle();
        assertEquals("", UserManager.getUserId());
        assertFalse(pwd.isFinishing());
    }

    @Test
    public void registerChecksPhoneCodeAndPasswordRules() throws Exception {
        RegisterActivity screen = open(RegisterActivity.class, new Intent());
        fill(screen, R.id.phone_et, "1380000");
        click(screen, R.id.msg_bt);
        assertEquals("手机号错误", toast());
        fill(screen, R.id.phone_et, "13900000007");
        click(screen, R.id.msg_bt);
        assertEquals("请输入验证码", toast());
        fill(screen, R.id.code_et, "000000");
        click(screen, R.id.msg_bt);
        assertEquals("请输入密码", toast());
        // Each pair is a password and the message it gets: "ab12" is 4 characters,
        // "abcd1234567890ef" is 16, and "abcdefgh" has no digit. "1abc23" passes all of these
        // local rules, so the wrong code "000000" reaches the backend and its message comes back,
        // which is why every message is polled for.
        String[][] rules = {{"ab12", "密码最少需要6位"}, {"abcd1234567890ef", "密码最多需要15位"},
                {"abcdefgh", "密码需由6~15位数字、字母组成"}, {"1abc23", "验证码错误或已过期"}};
        for (String[] rule : rules) {
            fill(screen, R.id.password_et, rule[0]);
            click(screen, R.id.msg_bt);
            waitUntil(() -> rule[1].equals(toast()));
        }
    }

    // ---------------------------------------------------------------- helpers

    /** The backend's last call to the path had no password in its URL (the form body carries it). */
    private void assertPasswordNotInUrl(String path) {
        // lastQuery is the URL query of the backend's last call to this path; the null check also
        // proves that the call was made.
        String query = backend.lastQuery(path);
        assertNotNull(path, query);
        assertFalse(query, query.contains("password"));
    }

    private void assertProtocol(String type, String title, String text) {
        ProtocolActivity screen = open(ProtocolActivity.class, new Intent().putExtra("type", type));
        assertEquals(title, text(screen, R.id.title_tv));
        // The agreement text arrives after the title, so it is polled until it contains the
        // expected opening.
        waitUntil(() -> text(screen, R.id.protocol_tv).contains(text));
    }

    private void register(RegisterActivity screen, String phone, String password) {
        fill(screen, R.id.phone_et, phone);
        click(screen, R.id.code_bt);
        // The code exists only once the button has disabled, so smsCode is not read before then.
        waitUntil(() -> !screen.findViewById(R.id.code_bt).isEnabled());
        fill(screen, R.id.code_et, backend.smsCode(phone));
        fill(screen, R.id.password_et, password);
        click(screen, R.id.msg_bt);
    }

    private String loginByPassword(String phone, String password) {
        // blockingFirst waits for the backend's reply; its data is the user id, which is numeric
        // on success.
        return ApiClient.getInstance().getService().loginByPassword(phone, password).blockingFirst().getData();
    }

    /** Waits for the main screen, then checks the alias, the saved id and that the login screens close. */
    private void assertLoggedIn(String userId, Activity... screens) throws Exception {
        // isStarted consumes the queued started intents, and waitUntil repeats it until
        // MainActivity shows up.
        waitUntil(() -> isStarted(MainActivity.class));
        assertEquals(userId, JPushInterface.getAlias());
        assertEquals(userId, UserManager.getUserId());
        for (Activity screen : screens) {
            assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
        }
    }

    private boolean isStarted(Class<?> cls) {
        Intent next;
        // Every intent taken here is removed from the queue, including those that do not match.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (isActivity(next, cls.asSubclass(Activity.class))) {
                return true;
            }
        }
        return false;
    }

    private LoginActivity firstLogin() {
        // A false ysxy means the agreement was already confirmed, so the login screen opens
        // without its popup.
        SPUtils.getInstance().put("ysxy", false);
        return open(LoginActivity.class, new Intent());
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup runs the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static Intent expectStarted(Class<?> cls) throws Exception {
        // Waits until some start is queued, then takes it and fails if it is for a different
        // activity.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = nextStarted();
        assertEquals(cls, startedClass(next));
        return next;
    }

    private static <T extends Activity> T follow(Class<T> cls) throws Exception {
        // Builds the next screen from the very intent that was started, so extras such as "type"
        // reach it.
        return open(cls, expectStarted(cls));
    }

    private static void fill(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void tick(Activity a) {
        ((CheckBox) a.findViewById(R.id.ys_cb)).setChecked(true);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Running the main looper until idle lets the work posted by the click finish before the
        // caller checks anything.
        settle();
    }

    private static void clickIn(PopupWindow popup, int id) {
        popup.getContentView().findViewById(id).performClick();
        settle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's toasts show their text in a custom view. */
    private static String toast() {
        // Returns null when no toast has been shown yet.
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        // The view can be a bare TextView, a layout holding android.R.id.message, or missing;
        // without a message view, the shadow's recorded text is used.
        View v = t.getView();
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        TextView message = v == null ? null : v.findViewById(android.R.id.message);
        return message != null ? message.getText().toString() : ShadowToast.getTextOfLatestToast();
    }
}
