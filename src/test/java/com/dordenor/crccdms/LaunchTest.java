/*
 * Robolectric tests of the launch screen's consent step and of the privacy and agreement pages. On
 * the first start the ll_first panel shows. Starting without the privacy checkbox only gives a
 * toast; with it checked, MainActivity opens, the launch screen finishes and the first-start flag
 * is cleared, so a later launch goes straight on. The second test follows the privacy and
 * agreement links from the launch, home and user screens, and checks that the pages load their
 * bundled HTML assets.
 */
package com.dordenor.crccdms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.dordenor.crccdms.activity.AgreementActivity;
import com.dordenor.crccdms.activity.LanuchActivity;
import com.dordenor.crccdms.activity.MainActivity;
import com.dordenor.crccdms.activity.PrivacyActivity;
import com.dordenor.crccdms.activity.UserActivity;
import com.dordenor.crccdms.utils.PreferenceManager;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Launch and consent, privacy policy and user agreement. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() throws Exception {
        Ui.fresh();
    }

    @Test
    public void firstStartAsksForConsentThenGoesStraightOn() {
        LanuchActivity activity = Robolectric.buildActivity(LanuchActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_first).getVisibility());

        Ui.tap(activity.findViewById(R.id.btn_start_app));
        // Unchecked, the start button only gives a toast, and the activity stays open.
        assertEquals("请您先仔细阅读《隐私政策》之后，选择同意，在进入体验！", Ui.toast());
        assertFalse(activity.isFinishing());

        Ui.tap(activity.findViewById(R.id.ck_privary));
        assertTrue(((CheckBox) activity.findViewById(R.id.ck_privary)).isChecked());
        Ui.tap(activity.findViewById(R.id.btn_start_app));
        assertEquals(MainActivity.class.getName(), Ui.next(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Consent is stored through PreferenceManager, which is what the second launch reads.
        assertFalse(PreferenceManager.getInstance().isFirst());

        // A second launch forwards at once and finishes itself.
        LanuchActivity again = Robolectric.buildActivity(LanuchActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), Ui.next(again).getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void privacyAndAgreementLinksOpenTheirPages() {
        LanuchActivity launch = Robolectric.buildActivity(LanuchActivity.class).setup().get();
        // Both intents are captured from the launch screen first, then used below to build the two
        // pages.
        Ui.tap(launch.findViewById(R.id.tv_start_privary));
        Intent privacy = Ui.next(launch);
        Ui.tap(launch.findViewById(R.id.tv_start_agreement));
        Intent agreement = Ui.next(launch);

        PrivacyActivity page = Robolectric.buildActivity(PrivacyActivity.class, privacy).setup().get();
        // The page is cast to the SDK WebView type imported here, not android.webkit's.
        assertEquals("file:///android_asset/privacy.html", ((WebView) page.findViewById(R.id.pri_webview)).getUrl());
        // The back icon finishes the page.
        Ui.tap(page.findViewById(R.id.pri_iv_back));
        assertTrue(page.isFinishing());

        AgreementActivity terms = Robolectric.buildActivity(AgreementActivity.class, agreement).setup().get();
        assertEquals("file:///android_asset/agreement.html", ((WebView) terms.findViewById(R.id.agm_webview)).getUrl());
        Ui.tap(terms.findViewById(R.id.agm_iv_back));
        assertTrue(terms.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home screen has the same two link ids, with the same targets.
        Ui.tap(main.findViewById(R.id.tv_start_privary));
        assertEquals(PrivacyActivity.class.getName(), Ui.next(main).getComponent().getClassName());
        Ui.tap(main.findViewById(R.id.tv_start_agreement));
        assertEquals(AgreementActivity.class.getName(), Ui.next(main).getComponent().getClassName());

        // Logged in, the user screen's about row opens the privacy page and its agreement row
        // opens the agreement page.
        Ui.loggedIn();
        UserActivity user = Robolectric.buildActivity(UserActivity.class).setup().get();
        Ui.tap(user.findViewById(R.id.user_rl_about));
        assertEquals(PrivacyActivity.class.getName(), Ui.next(user).getComponent().getClassName());
        Ui.tap(user.findViewById(R.id.user_rl_agm));
        assertEquals(AgreementActivity.class.getName(), Ui.next(user).getComponent().getClassName());
    }
}
