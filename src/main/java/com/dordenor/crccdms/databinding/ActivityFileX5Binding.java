/*
 * Binds the activity_file_x5 layout. bind finds six child views in a fixed order: a
 * RelativeLayout, an ImageView, a LinearLayout, a FrameLayout, another ImageView and a TextView.
 * It then wraps them, together with the ConstraintLayout root, in an object that cannot change.
 * Both inflate overloads inflate the layout, may add it to a parent, and then hand the root to
 * bind, so every instance goes through the same checks. A missing id ends the lookups and throws
 * instead of returning a partial binding.
 */
package com.dordenor.crccdms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordenor.crccdms.R;

public final class ActivityFileX5Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout X5TbsView;

    @NonNull
    public final ImageView fileIvMore;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final FrameLayout tbFrameLayout;

    @NonNull
    public final ImageView x5IvBack;

    @NonNull
    public final TextView x5TvTitle;

    /**
     * Receives only views that bind has already checked. The constructor does no checking of its
     * own.
     */
    private ActivityFileX5Binding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout X5TbsView,
            @NonNull ImageView fileIvMore, @NonNull LinearLayout linearLayout, @NonNull FrameLayout tbFrameLayout,
            @NonNull ImageView x5IvBack, @NonNull TextView x5TvTitle) {
        this.rootView = rootView;
        this.X5TbsView = X5TbsView;
        this.fileIvMore = fileIvMore;
        this.linearLayout = linearLayout;
        this.tbFrameLayout = tbFrameLayout;
        this.x5IvBack = x5IvBack;
        this.x5TvTitle = x5TvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFileX5Binding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand with no parent, so the root gets no container LayoutParams and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFileX5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout's own root rather than
        // parent. Any add to the parent happens on its own below.
        View root = inflater.inflate(R.layout.activity_file_x5, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups search only beneath rootView, and rootView must be a ConstraintLayout for the
     * cast before the constructor call.
     */
    @NonNull
    public static ActivityFileX5Binding bind(@NonNull View rootView) {
        // Leaving the block early keeps the id of the first view that was not found.
        int id;
        missingId: {
            id = R.id.X5TbsView;
            RelativeLayout X5TbsView = ViewBindings.findChildViewById(rootView, id);
            if (X5TbsView == null) {
                break missingId;
            }

            // file_iv_more and linearLayout are the same id constants that ActivityFileBinding
            // uses. Each binding resolves them only inside its own root.
            id = R.id.file_iv_more;
            ImageView fileIvMore = ViewBindings.findChildViewById(rootView, id);
            if (fileIvMore == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.tb_frameLayout;
            FrameLayout tbFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (tbFrameLayout == null) {
                break missingId;
            }

            id = R.id.x5_iv_back;
            ImageView x5IvBack = ViewBindings.findChildViewById(rootView, id);
            if (x5IvBack == null) {
                break missingId;
            }

            id = R.id.x5_tv_title;
            TextView x5TvTitle = ViewBindings.findChildViewById(rootView, id);
            if (x5TvTitle == null) {
                break missingId;
            }

            // Reached only after all six lookups returned non-null views.
            return new ActivityFileX5Binding((ConstraintLayout) rootView, X5TbsView, fileIvMore, linearLayout,
                    tbFrameLayout, x5IvBack, x5TvTitle);
        }
        // Reports the first absent id in check order, for example
        // "com.dordenor.crccdms:id/X5TbsView".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
