/*
 * Holds typed references to the views of the activity_agreement layout: a ConstraintLayout root, a
 * back ImageView, a WebView from the imported SDK (not android.webkit's) and a LinearLayout.
 * inflate creates the view tree and hands it to bind. bind resolves each child by ID, in order,
 * and either returns the holder or throws a NullPointerException naming the first ID it could not
 * find.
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

public final class ActivityAgreementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView agmIvBack;

  /**
   * This is the SDK WebView type imported above, so the layout has to declare that class for the
   * lookup to match.
   */
  @NonNull
  public final WebView agmWebview;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Private, so a holder exists only once bind has found every view.
   */
  private ActivityAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView agmIvBack, @NonNull WebView agmWebview,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.agmIvBack = agmIvBack;
    this.agmWebview = agmWebview;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false here, so the returned root is the layout itself; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_agreement, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgreementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup, so a break leaves it holding the ID that failed.
    missingId: {
      id = R.id.agm_iv_back;
      ImageView agmIvBack = ViewBindings.findChildViewById(rootView, id);
      if (agmIvBack == null) {
        break missingId;
      }

      id = R.id.agm_webview;
      WebView agmWebview = ViewBindings.findChildViewById(rootView, id);
      if (agmWebview == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The cast requires that the layout's root element be a ConstraintLayout.
      return new ActivityAgreementBinding((ConstraintLayout) rootView, agmIvBack, agmWebview,
          linearLayout);
    }
    // The numeric ID is turned into its resource name, so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
