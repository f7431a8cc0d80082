/*
 * Binds the activity_privacy layout: a ConstraintLayout root holding a LinearLayout, an ImageView
 * and a web view. Either inflate overload builds the tree and hands its root to bind. bind
 * resolves linearLayout, pri_iv_back and pri_webview in that order and throws a
 * NullPointerException at the first one absent. Only when all three are found does the private
 * constructor store them.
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

public final class ActivityPrivacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView priIvBack;

  /**
   * Typed as the WebView from com.tencent.smtt.sdk, not android.webkit.WebView, so the layout must
   * declare that class for pri_webview or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final WebView priWebview;

  private ActivityPrivacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull ImageView priIvBack, @NonNull WebView priWebview) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.priIvBack = priIvBack;
    this.priWebview = priWebview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself for bind; a true
    // attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.pri_iv_back;
      ImageView priIvBack = ViewBindings.findChildViewById(rootView, id);
      if (priIvBack == null) {
        break missingId;
      }

      id = R.id.pri_webview;
      WebView priWebview = ViewBindings.findChildViewById(rootView, id);
      if (priWebview == null) {
        break missingId;
      }

      // Needs the root passed to bind to be a ConstraintLayout; any other type fails this cast.
      return new ActivityPrivacyBinding((ConstraintLayout) rootView, linearLayout, priIvBack,
          priWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
