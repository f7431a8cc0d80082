/*
 * Holds typed references to the views of the activity_fav layout: a ConstraintLayout root, a
 * SmartRefreshLayout, a back ImageView, a title TextView, a LinearLayout and a RecyclerView. The
 * inflate overloads build the layout and delegate to bind. bind finds each of the five children by
 * ID and returns the holder only if every one is present; the first missing one triggers a
 * NullPointerException that names its resource.
 */
package com.dordenor.crccdms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordenor.crccdms.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityFavBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The refresh container from the SmartRefreshLayout library; refresh and load listeners are set
   * by the screen that uses the binding.
   */
  @NonNull
  public final SmartRefreshLayout favFileRefresh;

  @NonNull
  public final ImageView favIvBack;

  @NonNull
  public final TextView fileTvTitle;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView rvFavList;

  /**
   * Private; instances come only from bind, once all five views have been found.
   */
  private ActivityFavBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout favFileRefresh, @NonNull ImageView favIvBack,
      @NonNull TextView fileTvTitle, @NonNull LinearLayout linearLayout,
      @NonNull RecyclerView rvFavList) {
    this.rootView = rootView;
    this.favFileRefresh = favFileRefresh;
    this.favIvBack = favIvBack;
    this.fileTvTitle = fileTvTitle;
    this.linearLayout = linearLayout;
    this.rvFavList = rvFavList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent form; the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false, so the method can return the layout's root and attach it
    // separately.
    View root = inflater.inflate(R.layout.activity_fav, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first stores its ID in id, so a break carries the missing view's ID to the error
    // path.
    missingId: {
      id = R.id.fav_file_refresh;
      SmartRefreshLayout favFileRefresh = ViewBindings.findChildViewById(rootView, id);
      if (favFileRefresh == null) {
        break missingId;
      }

      id = R.id.fav_iv_back;
      ImageView favIvBack = ViewBindings.findChildViewById(rootView, id);
      if (favIvBack == null) {
        break missingId;
      }

      id = R.id.file_tv_title;
      TextView fileTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (fileTvTitle == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.rv_fav_list;
      RecyclerView rvFavList = ViewBindings.findChildViewById(rootView, id);
      if (rvFavList == null) {
        break missingId;
      }

      // The cast expects activity_fav to have a ConstraintLayout at its root.
      return new ActivityFavBinding((ConstraintLayout) rootView, favFileRefresh, favIvBack,
          fileTvTitle, linearLayout, rvFavList);
    }
    // The ID is turned into a resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
