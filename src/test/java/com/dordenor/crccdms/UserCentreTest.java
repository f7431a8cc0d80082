/*
 * Drives the app's screens under Robolectric to check the update flow, the user centre's links and
 * logout. The home screen's own version check is expected to raise an update prompt with release
 * notes, and its positive button is expected to yield a view intent for the package download. The
 * user screen then shows the new version and raises the prompt again when its version row is
 * tapped. With the installed version raised to 101, a manual check is expected to toast instead of
 * prompting.
 */
package com.dordenor.crccdms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dordenor.crccdms.activity.AboutActivity;
import com.dordenor.crccdms.activity.DownActivity;
import com.dordenor.crccdms.activity.FavActivity;
import com.dordenor.crccdms.activity.MainActivity;
import com.dordenor.crccdms.activity.OfficeActivity;
import com.dordenor.crccdms.activity.TotalActivity;
import com.dordenor.crccdms.activity.UserActivity;
import com.dordenor.crccdms.utils.Constants;
import com.dordenor.crccdms.utils.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** User centre, in-app update, about and office screens. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

    @Before
    public void setUp() throws Exception {
        Ui.fresh();
        Ui.loggedIn();
    }

    /**
     * Returns the most recent dialog only once it is an AlertDialog that is showing, so the cast
     * below cannot meet a different dialog type; callers use it after starting the step that
     * raises the prompt.
     */
    private AlertDialog updatePrompt() {
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void homeChecksSilentlyAndTheUpdatePromptGetsThePackage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog prompt = updatePrompt();
        // The prompt's message is two release-note lines joined by a newline, read from the
        // platform message view of the AlertDialog.
        assertEquals("1. 新增语音搜索\n2. 修复已知问题", ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        Ui.tap(prompt.getButton(DialogInterface.BUTTON_POSITIVE));
        Ui.idle();
        Intent get = Ui.next(main);
        assertEquals(Intent.ACTION_VIEW, get.getAction());
        // The expected link names both packageName and version 1.0.1 as query parameters; a
        // different version in the prompt would change this string and fail the test.
        assertEquals("https://update.example:10263/get/updatePackage/download?packageName=com.dordenor.crccdms&version=1.0.1", get.getDataString());

        UserActivity user = Robolectric.buildActivity(UserActivity.class).setup().get();
        // The icon text is expected to be the first character of the user's name shown below it.
        assertEquals("张", ((TextView) user.findViewById(R.id.user_tv_icon)).getText().toString());
        assertEquals("张三", ((TextView) user.findViewById(R.id.user_tv_name)).getText().toString());
        assertEquals("发现新版本 1.0.1", ((TextView) user.findViewById(R.id.user_tv_version)).getText().toString());
        // Clearing Robolectric's dialog record means the updatePrompt call that follows can only
        // find a dialog raised by tapping the version row, not the one the home screen showed
        // earlier.
        ShadowDialog.reset();
        Ui.tap(user.findViewById(R.id.user_rl_version));
        assertTrue(updatePrompt().isShowing());
    }

    @Test
    public void userCentreOpensItsScreensAndLogsOut() {
        // Kept as a controller rather than a bare activity so the test can check, after logout,
        // that this earlier screen was finished too.
        ActivityController<TotalActivity> library = Robolectric.buildActivity(TotalActivity.class, new Intent().putExtra("type", 0).putExtra("cat_name", "施工方案")).setup();
        Ui.tap(library.get().findViewById(R.id.rl_user));
        UserActivity user = Robolectric.buildActivity(UserActivity.class, Ui.next(library.get())).setup().get();
        // Each pair is a row id and the screen class its tap must start; Object[][] holds both
        // types, hence the casts inside the loop.
        Object[][] links = {{R.id.user_rl_about_we, AboutActivity.class}, {R.id.user_rl_office, OfficeActivity.class},
                {R.id.user_rl_fav, FavActivity.class}, {R.id.user_rl_down, DownActivity.class}};
        for (Object[] link : links) {
            Ui.tap(user.findViewById((Integer) link[0]));
            // Compares class names because the started intent carries only a component name, not
            // the class itself.
            assertEquals(((Class<?>) link[1]).getName(), Ui.next(user).getComponent().getClassName());
        }
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertTrue(((TextView) about.findViewById(R.id.about_content)).getText().toString().contains("中铁建设集团"));
        Ui.tap(about.findViewById(R.id.about_iv_back));
        assertTrue(about.isFinishing());
        OfficeActivity office = Robolectric.buildActivity(OfficeActivity.class).setup().get();
        Ui.tap(office.findViewById(R.id.office_iv_back));
        assertTrue(office.isFinishing());

        Ui.tap(user.findViewById(R.id.user_rl_clear));
        Ui.waitForToast("清理完成！");

        Ui.tap(user.findViewById(R.id.user_rl_logout));
        // Logout is expected to clear the stored login flag and to finish both the library screen
        // underneath and the user screen itself.
        assertFalse(PreferenceManager.getInstance().isLogin());
        assertTrue(library.get().isFinishing());
        assertTrue(user.isFinishing());
    }

    @Test
    public void manualCheckWithNoNewerVersionSaysSo() {
        // Sets the installed versionCode to 101 before the home screen starts, so the newest
        // package offered is expected not to count as newer and no prompt should appear.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo("com.dordenor.crccdms").versionCode = 101;
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waits for Constants.dqVersionBean2 to be set after the home screen starts, so the user
        // screen built next reads a settled value.
        Ui.waitFor(() -> Constants.dqVersionBean2 != null);
        UserActivity user = Robolectric.buildActivity(UserActivity.class).setup().get();
        assertEquals("1.0.0", ((TextView) user.findViewById(R.id.user_tv_version)).getText().toString());
        // No dialog has been shown at this point; the manual check further down must answer with a
        // toast instead.
        assertEquals(null, ShadowDialog.getLatestDialog());
        Ui.tap(user.findViewById(R.id.user_rl_version));
        Ui.waitForToast("已是最新版本！");
    }
}
