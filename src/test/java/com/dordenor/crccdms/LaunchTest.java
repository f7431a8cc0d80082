package com.dordenor.crccdms;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.dordenor.crccdms.activity.LanuchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void firstStartShowsConsent() {
        LanuchActivity activity = Robolectric.buildActivity(LanuchActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_first).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_start_app).getVisibility());
    }
}
