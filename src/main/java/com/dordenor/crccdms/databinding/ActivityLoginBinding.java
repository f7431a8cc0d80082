/*
 * Binds the activity_login layout: a LinearLayout, an ImageView and a WebView from
 * com.tencent.smtt.sdk under a ConstraintLayout root. inflate produces the root, and bind resolves
 * the three children in a fixed order. bind either returns an object with every field set or
 * throws a NullPointerException that names the first missing id.
 */
package com.dordenor.crccdms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordenor.crccdms.R;
import com.tencent.smtt.sdk.WebView;

public final class ActivityLoginBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final ImageView loginIvBack;

    /**
     * The same smtt SDK WebView type as ActivityFileBinding.fileWebview. An android.webkit.WebView
     * under this id would make bind throw a ClassCastException.
     */
    @NonNull
    public final WebView loginWebview;

    private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout linearLayout,
            @NonNull ImageView loginIvBack, @NonNull WebView loginWebview) {
        this.rootView = rootView;
        this.linearLayout = linearLayout;
        this.loginIvBack = loginIvBack;
        this.loginWebview = loginWebview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so there are no container LayoutParams and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout's own root even when parent is
        // given, so bind receives the ConstraintLayout.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        // parent must be non-null here. The add happens before bind, so the view stays attached
        // even if bind then throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks linearLayout, then login_iv_back, then login_webview, and searches only beneath
     * rootView.
     */
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps the id of the first view that was not found.
        int id;
        missingId: {
            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.login_iv_back;
            ImageView loginIvBack = ViewBindings.findChildViewById(rootView, id);
            if (loginIvBack == null) {
                break missingId;
            }

            id = R.id.login_webview;
            WebView loginWebview = ViewBindings.findChildViewById(rootView, id);
            if (loginWebview == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed. The cast throws if rootView is not a
            // ConstraintLayout.
            return new ActivityLoginBinding((ConstraintLayout) rootView, linearLayout, loginIvBack, loginWebview);
        }
        // Names the first absent id, for example "com.dordenor.crccdms:id/login_webview".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
