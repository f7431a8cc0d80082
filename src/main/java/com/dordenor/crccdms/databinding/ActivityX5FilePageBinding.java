/*
 * Binds the views of the activity_x5_file_page layout under a ConstraintLayout root: a back image,
 * a title, two container layouts and a RelativeLayout. The two inflate overloads create the tree
 * and delegate to bind. bind fetches each view by id and fails fast with a NullPointerException
 * naming the first id it cannot find.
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

public final class ActivityX5FilePageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout X5TbsView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final FrameLayout tbFrameLayout;

  @NonNull
  public final ImageView x5IvBack;

  @NonNull
  public final TextView x5TvTitle;

  /**
   * X5TbsView keeps its capitalised name because the field mirrors the layout id R.id.X5TbsView,
   * which bind uses for the lookup.
   */
  private ActivityX5FilePageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout X5TbsView, @NonNull LinearLayout linearLayout,
      @NonNull FrameLayout tbFrameLayout, @NonNull ImageView x5IvBack,
      @NonNull TextView x5TvTitle) {
    this.rootView = rootView;
    this.X5TbsView = X5TbsView;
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
  public static ActivityX5FilePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityX5FilePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; attachToParent only controls the explicit
    // addView below. That call needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_x5_file_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityX5FilePageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups happen in declaration order. A layout missing several of these ids reports only
      // the first missing one, here starting with X5TbsView.
      id = R.id.X5TbsView;
      RelativeLayout X5TbsView = ViewBindings.findChildViewById(rootView, id);
      if (X5TbsView == null) {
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

      // Casting rootView without a check means a bind call with a root other than ConstraintLayout
      // ends in ClassCastException rather than the missing-view message.
      return new ActivityX5FilePageBinding((ConstraintLayout) rootView, X5TbsView, linearLayout,
          tbFrameLayout, x5IvBack, x5TvTitle);
    }
    // Turns the id left by the break into its full resource name for the message. An id unknown to
    // these Resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
