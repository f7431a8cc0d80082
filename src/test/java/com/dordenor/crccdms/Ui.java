package com.dordenor.crccdms;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.Toast;

import com.dordenor.crccdms.utils.Constants;
import com.dordenor.crccdms.utils.PreferenceManager;
import com.dordenor.stub.StubServers;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test helper: the stub servers, a fresh app state, and waiting on the main looper. */
public final class Ui {
    private static final String SINGLETONS = "activity.MainActivity activity.TotalActivity activity.FavActivity activity.ScreenActivity "
            + "activity.SearchActivity activity.DownActivity activity.FileActivity activity.FileX5Activity activity.LoginActivity "
            + "activity.TtsActivity activity.AnswerActivity activity.VideoActivity activity.BugActivity activity.UserActivity "
            + "fragment.FileFragment fragment.VideoFragment";

    /** Starts the stubs and forgets the singletons a previous test's app left behind. */
    public static StubServers fresh() throws Exception {
        StubServers stub = StubServers.start();
        stub.reset();
        // a new process: the paths of this run's storage, nothing downloaded, no version checked yet
        Constants.BASEPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.ztjs.crccdms";
        Constants.DOWN_PATH = Constants.BASEPATH + "/down";
        Constants.dqVersionBean2 = null;
        delete(new File(Constants.BASEPATH));
        Field manager = PreferenceManager.class.getDeclaredField("mPreferencemManager");
        manager.setAccessible(true);
        manager.set(null, null);
        PreferenceManager.init(RuntimeEnvironment.getApplication());
        for (String name : SINGLETONS.split(" ")) {
            Field instance = Class.forName("com.dordenor.crccdms." + name).getDeclaredField("instance");
            instance.set(null, null);
        }
        return stub;
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /** A user of the stub's data, logged in as the login screen leaves them. */
    public static void loggedIn() {
        PreferenceManager prefs = PreferenceManager.getInstance();
        prefs.setIsFirst(false);
        prefs.setIsLogin(true);
        prefs.setUserId(1001);
        prefs.setUserName("张三");
    }

    /** Storage as a device has it for downloads: the user has granted the permissions and there is free space. */
    public static void storage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        new File(Constants.DOWN_PATH).mkdirs();
        ShadowStatFs.registerStats(Constants.BASEPATH, 1 << 20, 1 << 19, 1 << 19);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
    }

    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets that much time pass, running the main looper meanwhile. */
    public static void pass(long millis) {
        long until = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > until);
    }

    /** A pull-up whose page the stub answers with HTTP 500, handled; then a pull-up with the server well again. */
    public static void failedPageThenAgain(StubServers stub, SmartRefreshLayout refresh, String path) {
        stub.failing.put(path, 0);
        refresh.autoLoadMore();
        waitFor(() -> stub.failing.get(path) == 1 && refresh.getState() == RefreshState.None);
        stub.failing.clear();
        refresh.autoLoadMore();
    }

    /** Runs what is due on the main looper, letting 10 ms of its clock pass. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    /** The text of the newest CustomeToast, or null. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return ((TextView) toast.getView().findViewById(R.id.message)).getText().toString();
    }

    public static void waitForToast(String text) {
        waitFor(() -> text.equals(toast()));
    }

    /** The row view at that position of a list, scrolled into the list's place on the screen. */
    public static View row(RecyclerView list, int position) {
        list.stopScroll();
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A finger's tap: a touch at the view's drawn centre, dispatched to its window, so that a view off the screen, of
     * no size or covered by another is not reached.
     */
    public static void tap(View view) {
        idle();
        View window = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0 || x < 0 || y < 0 || x >= window.getWidth() || y >= window.getHeight()) {
            throw new AssertionError(view + " is not on the screen: " + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight());
        }
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The shown alert dialog with that message. */
    public static AlertDialog dialog(String message) {
        waitFor(() -> find(message) != null);
        return find(message);
    }

    private static AlertDialog find(String message) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView text = dialog.findViewById(android.R.id.message);
            if (dialog instanceof AlertDialog && dialog.isShowing() && text != null && message.equals(text.getText().toString())) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    public static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
