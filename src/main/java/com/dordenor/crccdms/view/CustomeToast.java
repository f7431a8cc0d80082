/*
 * Shows a short toast whose view is inflated from layout_common_toast, with the message put into
 * its message text view. The application instance supplies the context, so no activity is passed
 * in.
 */
package com.dordenor.crccdms.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dordenor.crccdms.MyApplication;
import com.dordenor.crccdms.R;

/**
 * 自定义样式的提示
 */
public class CustomeToast {

    public static void showToast(String message) {
        View view = LayoutInflater.from(MyApplication.instance).inflate(R.layout.layout_common_toast, null);
        ((TextView) view.findViewById(R.id.message)).setText(message);
        Toast toast = new Toast(MyApplication.instance);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }
}
