/*
 * Binds the activity_scanner layout, whose root is a LinearLayout rather than a ConstraintLayout,
 * to three children: btn_flash, scanner_view and viewfinder_content. Either inflate overload
 * builds the tree and passes its root to bind. bind looks up those ids in that order and throws a
 * NullPointerException naming the first one missing. Otherwise it stores all three through the
 * private constructor.
 */
package com.dordenor.crccdms.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordenor.crccdms.R;
import com.dordenor.crccdms.view.ViewfinderView;

public final class ActivityScannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnFlash;

  /**
   * Held as a SurfaceView; this binding only stores the reference and does nothing with its
   * surface.
   */
  @NonNull
  public final SurfaceView scannerView;

  @NonNull
  public final ViewfinderView viewfinderContent;

  private ActivityScannerBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnFlash,
      @NonNull SurfaceView scannerView, @NonNull ViewfinderView viewfinderContent) {
    this.rootView = rootView;
    this.btnFlash = btnFlash;
    this.scannerView = scannerView;
    this.viewfinderContent = viewfinderContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the LinearLayout root rather than parent; addView
    // below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_flash;
      ImageButton btnFlash = ViewBindings.findChildViewById(rootView, id);
      if (btnFlash == null) {
        break missingId;
      }

      id = R.id.scanner_view;
      SurfaceView scannerView = ViewBindings.findChildViewById(rootView, id);
      if (scannerView == null) {
        break missingId;
      }

      id = R.id.viewfinder_content;
      // The layout must declare com.dordenor.crccdms.view.ViewfinderView for this id. A different
      // class compiles but fails with ClassCastException here.
      ViewfinderView viewfinderContent = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderContent == null) {
        break missingId;
      }

      // Casts the given root to LinearLayout, so passing a view of another type to bind throws
      // ClassCastException here after all three lookups succeed.
      return new ActivityScannerBinding((LinearLayout) rootView, btnFlash, scannerView,
          viewfinderContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
