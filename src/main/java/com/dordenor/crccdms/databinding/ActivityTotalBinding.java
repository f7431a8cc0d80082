/*
 * Binds the main screen layout to typed references for fifteen child views: frames, layouts,
 * images and text views, several sharing the tt prefix. The two inflate overloads create the view
 * tree and hand its root to bind, and bind can also be given a root that already exists. bind
 * resolves each id in a fixed order and calls the private constructor only after every lookup has
 * succeeded. The first absent id raises an exception, so a caller never receives a partly filled
 * binding.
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

public final class ActivityTotalBinding implements ViewBinding {
  /**
   * Private, so getRoot is the only way to reach it; it holds the same object that was passed to
   * bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RelativeLayout rlUser;

  @NonNull
  public final FrameLayout ttFrame;

  @NonNull
  public final ImageView ttIvIcFile;

  @NonNull
  public final ImageView ttIvIcVideo;

  @NonNull
  public final ImageView ttIvMac;

  @NonNull
  public final ImageView ttIvScreen;

  @NonNull
  public final LinearLayout ttLlBottom;

  @NonNull
  public final LinearLayout ttLlFile;

  @NonNull
  public final LinearLayout ttLlVideo;

  @NonNull
  public final RelativeLayout ttRlSearch;

  @NonNull
  public final TextView ttTvIcFile;

  @NonNull
  public final TextView ttTvIcVideo;

  @NonNull
  public final TextView ttTvLine;

  @NonNull
  public final TextView tvUserIcon;

  /**
   * Only bind calls this private constructor, and only after every lookup has returned a view, so
   * the non-null annotations on the fields hold for each instance.
   */
  private ActivityTotalBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull RelativeLayout rlUser,
      @NonNull FrameLayout ttFrame, @NonNull ImageView ttIvIcFile, @NonNull ImageView ttIvIcVideo,
      @NonNull ImageView ttIvMac, @NonNull ImageView ttIvScreen, @NonNull LinearLayout ttLlBottom,
      @NonNull LinearLayout ttLlFile, @NonNull LinearLayout ttLlVideo,
      @NonNull RelativeLayout ttRlSearch, @NonNull TextView ttTvIcFile,
      @NonNull TextView ttTvIcVideo, @NonNull TextView ttTvLine, @NonNull TextView tvUserIcon) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.rlUser = rlUser;
    this.ttFrame = ttFrame;
    this.ttIvIcFile = ttIvIcFile;
    this.ttIvIcVideo = ttIvIcVideo;
    this.ttIvMac = ttIvMac;
    this.ttIvScreen = ttIvScreen;
    this.ttLlBottom = ttLlBottom;
    this.ttLlFile = ttLlFile;
    this.ttLlVideo = ttLlVideo;
    this.ttRlSearch = ttRlSearch;
    this.ttTvIcFile = ttTvIcFile;
    this.ttTvIcVideo = ttTvIcVideo;
    this.ttTvLine = ttTvLine;
    this.tvUserIcon = tvUserIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTotalBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach; the root then gets no LayoutParams
    // from a parent and must be added somewhere by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here even when a parent is given; the parent only shapes the
    // root's LayoutParams, and the root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.activity_total, parent, false);
    // addView on the parent needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTotalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null result breaks to the code after this block. For example, if linearLayout and
    // rl_user are found but tt_frame is not, id holds R.id.tt_frame, the remaining twelve lookups
    // never run, and the message names tt_frame.
    missingId: {
      // R.id.linearLayout is one app-wide constant, but the lookup only searches beneath this
      // root, so a view with the same id in another layout does not match.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.rl_user;
      RelativeLayout rlUser = ViewBindings.findChildViewById(rootView, id);
      if (rlUser == null) {
        break missingId;
      }

      id = R.id.tt_frame;
      FrameLayout ttFrame = ViewBindings.findChildViewById(rootView, id);
      if (ttFrame == null) {
        break missingId;
      }

      id = R.id.tt_iv_ic_file;
      ImageView ttIvIcFile = ViewBindings.findChildViewById(rootView, id);
      if (ttIvIcFile == null) {
        break missingId;
      }

      id = R.id.tt_iv_ic_video;
      ImageView ttIvIcVideo = ViewBindings.findChildViewById(rootView, id);
      if (ttIvIcVideo == null) {
        break missingId;
      }

      id = R.id.tt_iv_mac;
      ImageView ttIvMac = ViewBindings.findChildViewById(rootView, id);
      if (ttIvMac == null) {
        break missingId;
      }

      id = R.id.tt_iv_screen;
      ImageView ttIvScreen = ViewBindings.findChildViewById(rootView, id);
      if (ttIvScreen == null) {
        break missingId;
      }

      id = R.id.tt_ll_bottom;
      LinearLayout ttLlBottom = ViewBindings.findChildViewById(rootView, id);
      if (ttLlBottom == null) {
        break missingId;
      }

      id = R.id.tt_ll_file;
      LinearLayout ttLlFile = ViewBindings.findChildViewById(rootView, id);
      if (ttLlFile == null) {
        break missingId;
      }

      id = R.id.tt_ll_video;
      LinearLayout ttLlVideo = ViewBindings.findChildViewById(rootView, id);
      if (ttLlVideo == null) {
        break missingId;
      }

      id = R.id.tt_rl_search;
      RelativeLayout ttRlSearch = ViewBindings.findChildViewById(rootView, id);
      if (ttRlSearch == null) {
        break missingId;
      }

      id = R.id.tt_tv_ic_file;
      TextView ttTvIcFile = ViewBindings.findChildViewById(rootView, id);
      if (ttTvIcFile == null) {
        break missingId;
      }

      id = R.id.tt_tv_ic_video;
      TextView ttTvIcVideo = ViewBindings.findChildViewById(rootView, id);
      if (ttTvIcVideo == null) {
        break missingId;
      }

      id = R.id.tt_tv_line;
      TextView ttTvLine = ViewBindings.findChildViewById(rootView, id);
      if (ttTvLine == null) {
        break missingId;
      }

      id = R.id.tv_user_icon;
      TextView tvUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvUserIcon == null) {
        break missingId;
      }

      // Runs only once all fifteen views are present; the root must actually be a
      // ConstraintLayout, or the cast throws ClassCastException.
      return new ActivityTotalBinding((ConstraintLayout) rootView, linearLayout, rlUser, ttFrame,
          ttIvIcFile, ttIvIcVideo, ttIvMac, ttIvScreen, ttLlBottom, ttLlFile, ttLlVideo,
          ttRlSearch, ttTvIcFile, ttTvIcVideo, ttTvLine, tvUserIcon);
    }
    // Turns the failed numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
