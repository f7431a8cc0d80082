/*
 * Robolectric tests of the home screen, logged out and logged in. Setup resets state with Ui.fresh
 * and marks the first start as done. Logged out, each listed tile must show the rl_menu view and
 * start nothing, and the client id must be created once and kept. Logged in, a tile first shows a
 * permission dialog. Once storage and audio are granted, each tile starts its own activity with
 * the expected extras.
 */
package com.dordenor.crccdms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.dordenor.crccdms.activity.AnswerActivity;
import com.dordenor.crccdms.activity.MainActivity;
import com.dordenor.crccdms.activity.SearchActivity;
import com.dordenor.crccdms.activity.TotalActivity;
import com.dordenor.crccdms.activity.TtsActivity;
import com.dordenor.crccdms.activity.UserActivity;
import com.dordenor.crccdms.utils.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The home screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() throws Exception {
        Ui.fresh();
        // isFirst is cleared as consent on the launch screen clears it, so these tests begin past
        // the first-start step.
        PreferenceManager.getInstance().setIsFirst(false);
    }

    @Test
    public void loggedOutHomeLoadsItsBackgroundAndEveryTileAsksForLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImageView background = main.findViewById(R.id.iv_bg);
        // The test waits until the background image view holds a BitmapDrawable, since the image
        // is not yet there right after setup.
        Ui.waitFor(() -> background.getDrawable() instanceof BitmapDrawable);
        String clientId = PreferenceManager.getInstance().getClientId();
        // Creating the home screen must store a client id. A second creation must keep the same
        // value.
        assertNotNull(clientId);

        View menu = main.findViewById(R.id.rl_menu);
        for (int tile : new int[]{R.id.rl_fa, R.id.rl_jd, R.id.rl_gf, R.id.rl_zz, R.id.rl_video, R.id.rl_answer, R.id.rl_m_search, R.id.iv_setting, R.id.iv_mac}) {
            // The menu is hidden before each tap, so the assertion sees that tile's tap show it
            // again and start no activity.
            menu.setVisibility(View.GONE);
            Ui.tap(main.findViewById(tile));
            assertEquals(View.VISIBLE, menu.getVisibility());
            assertEquals(null, Ui.next(main));
        }
        // Tapping the menu view itself hides it.
        Ui.tap(main.findViewById(R.id.rl_menu));
        assertEquals(View.GONE, menu.getVisibility());

        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(clientId, PreferenceManager.getInstance().getClientId());
    }

    @Test
    public void loggedInTilesAskForThePermissionThenOpenTheirScreens() {
        Ui.loggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.tap(main.findViewById(R.id.rl_fa));
        // Without the permissions, the first tile only shows a dialog and starts nothing.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(null, Ui.next(main));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        String[][] tiles = {{"rl_fa", "施工方案"}, {"rl_jd", "施工交底"}, {"rl_gf", "建筑规范"}, {"rl_zz", "施工组织"}};
        for (String[] tile : tiles) {
            // Ids are looked up by name so that each tile is paired with its expected cat_name.
            // All four document tiles must pass type 0.
            Ui.tap(main.findViewById(main.getResources().getIdentifier(tile[0], "id", main.getPackageName())));
            Intent intent = Ui.next(main);
            assertEquals(TotalActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(tile[1], intent.getStringExtra("cat_name"));
            assertEquals(0, intent.getIntExtra("type", -1));
        }
        Ui.tap(main.findViewById(R.id.rl_video));
        // The video tile passes type 1.
        assertEquals(1, Ui.next(main).getIntExtra("type", -1));
        Ui.tap(main.findViewById(R.id.rl_answer));
        assertEquals(AnswerActivity.class.getName(), Ui.next(main).getComponent().getClassName());
        Ui.tap(main.findViewById(R.id.iv_mac));
        assertEquals(TtsActivity.class.getName(), Ui.next(main).getComponent().getClassName());
        Ui.tap(main.findViewById(R.id.rl_m_search));
        assertEquals(SearchActivity.class.getName(), Ui.next(main).getComponent().getClassName());
        Ui.tap(main.findViewById(R.id.iv_setting));
        assertEquals(UserActivity.class.getName(), Ui.next(main).getComponent().getClassName());
    }
}
