/*
 * Sets an activity's status bar colour in one of two ways: as an opaque colour darkened by an
 * overlay alpha, or as translucent black with the layout extended under the bar. Both methods go
 * through the activity's window flags and setStatusBarColor, and calculateStatusColor does the
 * darkening for setColor.
 */
package com.dordenor.crccdms.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

/**
 * 状态栏颜色
 */
public class StatusBarUtil {

    /**
     * 设置状态栏颜色，alpha 为叠加的不透明度（0-255）
     */
    public static void setColor(Activity activity, int color, int alpha) {
        // The translucent-status flag is cleared and system-bar drawing is enabled so that the
        // window paints the colour set next.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(calculateStatusColor(color, alpha));
    }

    /**
     * 内容延伸到状态栏下，状态栏为半透明黑色
     */
    public static void setTranslucent(Activity activity, int alpha) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The layout flags let content be laid out under the status bar, which the black overlay
        // then tints.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        activity.getWindow().setStatusBarColor(Color.argb(alpha, 0, 0, 0));
    }

    private static int calculateStatusColor(int color, int alpha) {
        // Each channel is scaled by 1 - alpha/255 and rounded, so alpha 0 keeps the colour and 255
        // gives black. For example, red 200 at alpha 51 gives 200*0.8+0.5, which becomes 160. The
        // result is always fully opaque.
        float a = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        return 0xff << 24 | red << 16 | green << 8 | blue;
    }
}
