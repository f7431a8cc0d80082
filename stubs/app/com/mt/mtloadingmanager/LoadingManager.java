// Stand-in for the loading indicator com.mt.mtloadingmanager (not served): a modal spinner dialog with a message.
package com.mt.mtloadingmanager;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingManager {
    private final Dialog dialog;
    private final TextView message;

    public LoadingManager(Context context) {
        dialog = new Dialog(context);
        dialog.setCancelable(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(40, 40, 40, 40);
        message = new TextView(context);
        message.setPadding(24, 0, 0, 0);
        layout.addView(new ProgressBar(context));
        layout.addView(message);
        dialog.setContentView(layout);
    }

    public void show(String text) {
        message.setText(text);
        dialog.show();
    }

    public void hide(Object unused) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
