/*
 * Covers portal login, where the app learns of a sign-in through a websocket push or through the
 * portal's redirect. Setup opens LoginActivity from the home panel and retries stub.push to this
 * client's dqUser_id until it reports delivery. signIn plays the browser: it posts the portal form
 * without following redirects and returns the Location header. The tests check that a push or
 * redirect logs in only when its user_id matches dqUser_id. A failure code for this client logs
 * nothing in and closes the page.
 */
package com.dordenor.crccdms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dordenor.crccdms.activity.LoginActivity;
import com.dordenor.crccdms.activity.MainActivity;
import com.dordenor.crccdms.utils.PreferenceManager;
import com.dordenor.stub.StubServers;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Portal login through the websocket and the portal's redirect. */
@RunWith(RobolectricTestRunner.class)
public class PortalLoginTest {
    private StubServers stub;
    private MainActivity main;
    private LoginActivity page;

    @Before
    public void setUp() throws Exception {
        stub = Ui.fresh();
        PreferenceManager.getInstance().setIsFirst(false);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.tap(main.findViewById(R.id.rl_fa));
        Ui.tap(main.findViewById(R.id.iv_login));
        page = Robolectric.buildActivity(LoginActivity.class, Ui.next(main)).setup().get();
        // Retrying the empty push until delivery means the websocket is connected before any test
        // pushes to it.
        Ui.waitFor(() -> stub.push(main.dqUser_id, "{}"));
    }

    /** Plays the browser: signs in on the portal page and returns where the portal redirects. */
    private String signIn(String user, String id) throws Exception {
        // Redirects are not followed, so the Location header comes back to the test instead of
        // being loaded.
        OkHttpClient browser = new OkHttpClient.Builder().followRedirects(false).build();
        Request request = new Request.Builder().url("https://portal.example:7083/crcclogin/openid/signin")
                .post(new FormBody.Builder().add("user_id", main.dqUser_id).add("login_name", user).add("person_id", id).build()).build();
        try (Response response = browser.newCall(request).execute()) {
            return response.header("Location");
        }
    }

    private WebViewClient client() throws Exception {
        // The private webView field is read by reflection so its client can be called directly
        // with a URL.
        Field field = LoginActivity.class.getDeclaredField("webView");
        field.setAccessible(true);
        return ((WebView) field.get(page)).getWebViewClient();
    }

    @Test
    public void signingInOnThePortalLogsInThroughThePush() throws Exception {
        assertEquals("https://portal.example:7083/crcclogin/openid/login?user_id=" + main.dqUser_id,
                ((WebView) page.findViewById(R.id.login_webview)).getUrl());
        signIn("lisi", "100002");
        Ui.waitForToast("登录成功！");
        PreferenceManager prefs = PreferenceManager.getInstance();
        assertTrue(prefs.isLogin());
        assertEquals(1002, prefs.getUserId());
        assertEquals("李四", prefs.getUserName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void aFailedPushLogsOutAndAnotherClientsPushIsIgnored() throws Exception {
        // A push naming another client's user_id is ignored: after 300 ms there is no login and
        // the page is still open.
        stub.push(main.dqUser_id, "{\"user_id\":\"someone-else\",\"code\":0,\"id\":\"1001\",\"fullname\":\"张三\"}");
        long until = System.currentTimeMillis() + 300;
        Ui.waitFor(() -> System.currentTimeMillis() > until);
        assertFalse(PreferenceManager.getInstance().isLogin());
        assertFalse(page.isFinishing());
        // Code 1 addressed to this client shows the failure toast, leaves the user logged out and
        // closes the page.
        stub.push(main.dqUser_id, "{\"user_id\":\"" + main.dqUser_id + "\",\"code\":1}");
        Ui.waitForToast("登录失败！");
        assertFalse(PreferenceManager.getInstance().isLogin());
        assertTrue(page.isFinishing());
    }

    @Test
    public void theRedirectLogsInOnlyForThisClient() throws Exception {
        String redirect = signIn("zhangsan", "100001");
        // A redirect carrying another client's id is still taken over, returning true, but logs
        // nobody in.
        assertTrue(client().shouldOverrideUrlLoading(null, redirect.replace(main.dqUser_id, "someone-else")));
        assertFalse(PreferenceManager.getInstance().isLogin());
        assertTrue(client().shouldOverrideUrlLoading(null, redirect));
        assertTrue(PreferenceManager.getInstance().isLogin());
        assertEquals("张三", PreferenceManager.getInstance().getUserName());
        // A portal URL that is not the redirect is not intercepted, so the method returns false.
        assertFalse(client().shouldOverrideUrlLoading(null, "https://portal.example:7083/crcclogin/openid/login"));
    }
}
