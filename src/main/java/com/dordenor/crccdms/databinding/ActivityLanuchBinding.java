/*
 * Binds the activity_lanuch layout, which holds a Button, a CheckBox, a LinearLayout and three
 * TextViews under a ConstraintLayout root. Both inflate methods lead into bind, which looks up
 * each id in order and throws at the first one that is absent. A returned binding therefore has
 * all six fields set. The fields are public and final, so callers reach the views directly with no
 * further lookups.
 */
package com.dordenor.crccdms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordenor.crccdms.R;

public final class ActivityLanuchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnStartApp;

    /**
     * Holds a reference to the live widget, so its checked state read through this field is always
     * current, not a value captured when bind ran.
     */
    @NonNull
    public final CheckBox ckPrivary;

    @NonNull
    public final LinearLayout llFirst;

    @NonNull
    public final TextView tvStartAgreement;

    @NonNull
    public final TextView tvStartAnd;

    @NonNull
    public final TextView tvStartPrivary;

    /**
     * Private, and fed only by bind after every lookup has passed its null check.
     */
    private ActivityLanuchBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnStartApp,
            @NonNull CheckBox ckPrivary, @NonNull LinearLayout llFirst, @NonNull TextView tvStartAgreement,
            @NonNull TextView tvStartAnd, @NonNull TextView tvStartPrivary) {
        this.rootView = rootView;
        this.btnStartApp = btnStartApp;
        this.ckPrivary = ckPrivary;
        this.llFirst = llFirst;
        this.tvStartAgreement = tvStartAgreement;
        this.tvStartAnd = tvStartAnd;
        this.tvStartPrivary = tvStartPrivary;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attach, so the root carries no container LayoutParams.
     */
    @NonNull
    public static ActivityLanuchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLanuchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the result is the layout's own ConstraintLayout, which the cast
        // in bind expects. With true, the inflater would return parent instead.
        View root = inflater.inflate(R.layout.activity_lanuch, parent, false);
        // A true attachToParent with a null parent makes addView throw a NullPointerException
        // before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches below rootView for six ids in declaration order. A view found under the right id
     * but with an incompatible class throws a ClassCastException at its assignment.
     */
    @NonNull
    public static ActivityLanuchBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps the id of the first view that was not found.
        int id;
        missingId: {
            id = R.id.btn_start_app;
            Button btnStartApp = ViewBindings.findChildViewById(rootView, id);
            if (btnStartApp == null) {
                break missingId;
            }

            id = R.id.ck_privary;
            CheckBox ckPrivary = ViewBindings.findChildViewById(rootView, id);
            if (ckPrivary == null) {
                break missingId;
            }

            id = R.id.ll_first;
            LinearLayout llFirst = ViewBindings.findChildViewById(rootView, id);
            if (llFirst == null) {
                break missingId;
            }

            id = R.id.tv_start_agreement;
            TextView tvStartAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvStartAgreement == null) {
                break missingId;
            }

            id = R.id.tv_start_and;
            TextView tvStartAnd = ViewBindings.findChildViewById(rootView, id);
            if (tvStartAnd == null) {
                break missingId;
            }

            id = R.id.tv_start_privary;
            TextView tvStartPrivary = ViewBindings.findChildViewById(rootView, id);
            if (tvStartPrivary == null) {
                break missingId;
            }

            // Reached only when the Button, the CheckBox, the LinearLayout and all three TextViews
            // were found.
            return new ActivityLanuchBinding((ConstraintLayout) rootView, btnStartApp, ckPrivary, llFirst,
                    tvStartAgreement, tvStartAnd, tvStartPrivary);
        }
        // Names the first missing view in the order checked, for example
        // "com.dordenor.crccdms:id/ck_privary".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
