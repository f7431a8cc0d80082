/*
 * Binds popupwindow_catalog, a LinearLayout root that holds a RecyclerView found by the id
 * rv_catalog_list. Either inflate overload builds the tree and returns bind's result. bind accepts
 * any view tree whose root is a LinearLayout and whose children contain that RecyclerView;
 * otherwise it throws.
 */
package com.dordenor.crccdms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordenor.crccdms.R;

public final class PopupwindowCatalogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCatalogList;

  private PopupwindowCatalogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvCatalogList) {
    this.rootView = rootView;
    this.rvCatalogList = rvCatalogList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes only layout params here; it is attached by addView below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.popupwindow_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowCatalogBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id so it can be reported.
    int id;
    missingId: {
      // If rv_catalog_list is absent, control leaves the block with id still equal to
      // R.id.rv_catalog_list for the message, and the root is never cast.
      id = R.id.rv_catalog_list;
      RecyclerView rvCatalogList = ViewBindings.findChildViewById(rootView, id);
      if (rvCatalogList == null) {
        break missingId;
      }

      return new PopupwindowCatalogBinding((LinearLayout) rootView, rvCatalogList);
    }
    // getResourceName can itself throw Resources.NotFoundException if the id is not known to the
    // resources of rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
