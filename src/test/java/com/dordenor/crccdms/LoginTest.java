/*
 * Exercises the login panel on the home screen. Setup resets state, clears the first-run flag and
 * taps rl_fa to show the panel. Each test fills the two fields through login and checks toasts,
 * PreferenceManager and the panel's visibility. The last test injects StubServers failures on the
 * login API and on the websocket path keyed by this client's dqUser_id.
 */
package com.dordenor.crccdms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.dordenor.crccdms.activity.LoginActivity;
import com.dordenor.crccdms.activity.MainActivity;
import com.dordenor.crccdms.utils.PreferenceManager;
import com.dordenor.stub.StubServers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Account login from the home screen's login panel. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        Ui.fresh();
        // The first-run flag is cleared before the home screen is built.
        PreferenceManager.getInstance().setIsFirst(false);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.tap(main.findViewById(R.id.rl_fa));
    }

    private void login(String user, String id) {
        ((EditText) main.findViewById(R.id.et_login_user)).setText(user);
        ((EditText) main.findViewById(R.id.et_login_id)).setText(id);
        Ui.tap(main.findViewById(R.id.login_btn));
    }

    @Test
    public void knownUserIsLoggedInAndThePanelCloses() {
        login("zhangsan", "100001");
        Ui.waitForToast("登录成功！");
        PreferenceManager prefs = PreferenceManager.getInstance();
        assertTrue(prefs.isLogin());
        assertEquals("张三", prefs.getUserName());
        assertEquals(1001, prefs.getUserId());
        assertEquals(View.GONE, main.findViewById(R.id.rl_menu).getVisibility());
    }

    @Test
    public void emptyOrUnknownCredentialsAreRefused() {
        login("", "100001");
        // Empty fields are refused at once, with no server call, so the toast is read without
        // waiting.
        assertEquals("用户名不能为空！", Ui.toast());
        login("zhangsan", "");
        assertEquals("密码不能为空！", Ui.toast());
        login("zhangsan", "999999");
        Ui.waitForToast("用户名或密码不正确！");
        assertFalse(PreferenceManager.getInstance().isLogin());
        // After a refused login the panel stays visible, unlike the GONE state after success.
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_menu).getVisibility());
    }

    @Test
    public void serverTroubleIsReportedAndTheLoginServerIsTriedAgain() throws Exception {
        StubServers stub = StubServers.start();
        stub.failing.put("/api/login", 0);
        login("zhangsan", "100001");
        Ui.waitForToast("请求异常！");
        assertFalse(PreferenceManager.getInstance().isLogin());

        // The websocket path contains this client's dqUser_id. When it fails, the tap only shows a
        // toast and starts no login page.
        stub.failing.put("/crcclogin/websocket/" + main.dqUser_id, 0);
        Ui.tap(main.findViewById(R.id.iv_login));
        assertEquals("与服务器创建连接异常！", Ui.toast());
        assertNull(Ui.next(main));
        stub.failing.clear();
        // With failures cleared, the same tap opens LoginActivity.
        Ui.tap(main.findViewById(R.id.iv_login));
        assertEquals(LoginActivity.class.getName(), Ui.next(main).getComponent().getClassName());
    }
}
