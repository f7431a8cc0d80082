/*
 * Binds the item_catalog layout: a LinearLayout root with a TextView for the name. bind looks up
 * only the TextView. llCatalogItem refers to the root itself, so it and getRoot return the same
 * view.
 */
package com.dordenor.crccdms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordenor.crccdms.R;

public final class ItemCatalogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView catalogTvName;

  @NonNull
  public final LinearLayout llCatalogItem;

  /**
   * rootView and llCatalogItem receive the same LinearLayout from bind, so each exposes the same
   * view.
   */
  private ItemCatalogBinding(@NonNull LinearLayout rootView, @NonNull TextView catalogTvName,
      @NonNull LinearLayout llCatalogItem) {
    this.rootView = rootView;
    this.catalogTvName = catalogTvName;
    this.llCatalogItem = llCatalogItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCatalogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.catalog_tv_name;
      TextView catalogTvName = ViewBindings.findChildViewById(rootView, id);
      if (catalogTvName == null) {
        break missingId;
      }

      // The root carries the id ll_catalog_item, and findChildViewById never matches the root. For
      // that reason the root is cast here instead of being searched, and this line cannot trigger
      // the missing-view exception.
      LinearLayout llCatalogItem = (LinearLayout) rootView;

      return new ItemCatalogBinding((LinearLayout) rootView, catalogTvName, llCatalogItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
