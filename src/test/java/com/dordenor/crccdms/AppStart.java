/*
 * Runs its own start test through JUnit and turns the result into the process exit status. The
 * test walks the launch screen's visible view tree for texts, then renders the decor view into an
 * ARGB bitmap and writes it out as PNG.
 */
package com.dordenor.crccdms;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordenor.crccdms.activity.LanuchActivity;
import com.dordenor.stub.StubServers;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start: with the stub servers up, Robolectric launches the manifest's launcher activity, prints the texts on
 * its screen and saves a screenshot to target/screen-launcher.png. Not a test: the test command does not run it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static void main(String[] args) {
        // The property is set before JUnitCore runs, so it is in place when the Robolectric runner
        // starts.
        System.setProperty("java.vm.name", "Dalvik");
        Result result = JUnitCore.runClasses(AppStart.class);
        // Each failure's trace goes to stderr. The exit code is 0 only when the run had no
        // failures.
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        StubServers.start();
        LanuchActivity activity = Robolectric.buildActivity(LanuchActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        print(root);
        // The bitmap takes the decor view's size as laid out after setup.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen-launcher.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private static void print(View view) {
        // An invisible or gone view is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only text views with non-empty text are printed. Groups are walked in child order, so
        // the output follows the view tree depth first.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
