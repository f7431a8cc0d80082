/*
 * Binds the item_video layout: a LinearLayout root with an ImageView and a TextView that are found
 * by id. inflate builds the view tree and defers to bind, which can also be given a root that is
 * already inflated. bind looks up video_iv_image first and video_tv_name second, and stops at the
 * first one that is missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordenor.crccdms.R;

public final class ItemVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root view, not a separate child.
   */
  @NonNull
  public final LinearLayout videoItemLl;

  @NonNull
  public final ImageView videoIvImage;

  @NonNull
  public final TextView videoTvName;

  private ItemVideoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout videoItemLl,
      @NonNull ImageView videoIvImage, @NonNull TextView videoTvName) {
    this.rootView = rootView;
    this.videoItemLl = videoItemLl;
    this.videoIvImage = videoIvImage;
    this.videoTvName = videoTvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If parent is given, it only shapes the layout params here; the root is attached by addView
    // below only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id so it can be reported.
    int id;
    missingId: {
      LinearLayout videoItemLl = (LinearLayout) rootView;

      // Checked before video_tv_name, so when both are missing the exception names video_iv_image.
      id = R.id.video_iv_image;
      ImageView videoIvImage = ViewBindings.findChildViewById(rootView, id);
      if (videoIvImage == null) {
        break missingId;
      }

      id = R.id.video_tv_name;
      TextView videoTvName = ViewBindings.findChildViewById(rootView, id);
      if (videoTvName == null) {
        break missingId;
      }

      return new ItemVideoBinding((LinearLayout) rootView, videoItemLl, videoIvImage, videoTvName);
    }
    // Reached only through a break, so id still holds the last id assigned, which is the one whose
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
