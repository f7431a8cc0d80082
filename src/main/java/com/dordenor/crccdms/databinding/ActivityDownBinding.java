/*
 * Holds typed references to the views of the activity_down layout: a ConstraintLayout root, a back
 * ImageView, a folder ImageView and TextView, a title TextView, a LinearLayout and a RecyclerView
 * for the list. inflate builds the tree and calls bind. bind looks up the six children by ID in
 * order, returning the holder when all exist and otherwise throwing a NullPointerException with
 * the missing ID's resource name.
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

public final class ActivityDownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView downIvBack;

  @NonNull
  public final ImageView downIvFolder;

  @NonNull
  public final TextView downTvFolder;

  @NonNull
  public final TextView downTvTitle;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * The list view; an adapter and layout manager are left to whichever screen uses this binding.
   */
  @NonNull
  public final RecyclerView rvDownList;

  /**
   * Private, so a holder always has all six views set.
   */
  private ActivityDownBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView downIvBack,
      @NonNull ImageView downIvFolder, @NonNull TextView downTvFolder,
      @NonNull TextView downTvTitle, @NonNull LinearLayout linearLayout,
      @NonNull RecyclerView rvDownList) {
    this.rootView = rootView;
    this.downIvBack = downIvBack;
    this.downIvFolder = downIvFolder;
    this.downTvFolder = downTvFolder;
    this.downTvTitle = downTvTitle;
    this.linearLayout = linearLayout;
    this.rvDownList = rvDownList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false even when attaching is requested, so the returned root is the inflated
    // layout rather than the parent; the addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_down, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup; a break leaves it at the failed ID, which is used after the
    // block.
    missingId: {
      id = R.id.down_iv_back;
      ImageView downIvBack = ViewBindings.findChildViewById(rootView, id);
      if (downIvBack == null) {
        break missingId;
      }

      id = R.id.down_iv_folder;
      ImageView downIvFolder = ViewBindings.findChildViewById(rootView, id);
      if (downIvFolder == null) {
        break missingId;
      }

      id = R.id.down_tv_folder;
      TextView downTvFolder = ViewBindings.findChildViewById(rootView, id);
      if (downTvFolder == null) {
        break missingId;
      }

      id = R.id.down_tv_title;
      TextView downTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (downTvTitle == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.rv_down_list;
      RecyclerView rvDownList = ViewBindings.findChildViewById(rootView, id);
      if (rvDownList == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout assumes that is the layout's top element.
      return new ActivityDownBinding((ConstraintLayout) rootView, downIvBack, downIvFolder,
          downTvFolder, downTvTitle, linearLayout, rvDownList);
    }
    // Converts the failed ID into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
