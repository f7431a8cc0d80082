/*
 * Binds the views of the activity_video layout: a back image, a WebView, a RelativeLayout, a
 * JzvdStd player and a title, all under a ConstraintLayout root. Both inflate overloads build the
 * view tree and pass it to bind, which looks up each view by id and returns the finished instance.
 * Callers that already hold an inflated root can call bind directly. The first id not found ends
 * binding with an exception, so the layout and this class must keep the same ids and view types.
 */
package com.dordenor.crccdms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jzvd.JzvdStd;

import com.dordenor.crccdms.R;
import com.tencent.smtt.sdk.WebView;

public final class ActivityVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView videoBack;

  @NonNull
  public final WebView videoIntroduce;

  @NonNull
  public final RelativeLayout videoLl;

  @NonNull
  public final JzvdStd videoPlayer;

  @NonNull
  public final TextView videoTitle;

  /**
   * Private, so instances come only from bind, and every field is already checked non-null by
   * then.
   */
  private ActivityVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView videoBack,
      @NonNull WebView videoIntroduce, @NonNull RelativeLayout videoLl,
      @NonNull JzvdStd videoPlayer, @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.videoBack = videoBack;
    this.videoIntroduce = videoIntroduce;
    this.videoLl = videoLl;
    this.videoPlayer = videoPlayer;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the layout_* attributes on the XML root, and the
    // returned tree is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root itself when asked. A given parent still
    // supplies the root's layout params. If attachToParent is true, parent must be non-null, or
    // addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still names the view that failed.
      // findChildViewById searches only below rootView, never rootView itself, and returns null
      // when the id is absent.
      id = R.id.video_back;
      ImageView videoBack = ViewBindings.findChildViewById(rootView, id);
      if (videoBack == null) {
        break missingId;
      }

      id = R.id.video_introduce;
      WebView videoIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (videoIntroduce == null) {
        break missingId;
      }

      id = R.id.video_ll;
      RelativeLayout videoLl = ViewBindings.findChildViewById(rootView, id);
      if (videoLl == null) {
        break missingId;
      }

      id = R.id.video_player;
      JzvdStd videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.video_title;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
      // ClassCastException, and only after all five lookups have passed.
      return new ActivityVideoBinding((ConstraintLayout) rootView, videoBack, videoIntroduce,
          videoLl, videoPlayer, videoTitle);
    }
    // Reached only by a break. The resource name, such as com.dordenor.crccdms:id/video_title, makes
    // the mismatch readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
