/*
 * Binds the item_cat layout: a LinearLayout root with two TextViews, catTvLine and catTvName.
 * inflate produces the tree, and bind finds both views by id and returns the instance. If either
 * id is missing, bind throws a NullPointerException naming it.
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

public final class ItemCatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView catTvLine;

  @NonNull
  public final TextView catTvName;

  private ItemCatBinding(@NonNull LinearLayout rootView, @NonNull TextView catTvLine,
      @NonNull TextView catTvName) {
    this.rootView = rootView;
    this.catTvLine = catTvLine;
    this.catTvName = catTvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root stays detached unless attachToParent is true, in which case it is added to parent,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_cat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // catTvLine is checked before catTvName. A layout missing both reports cat_tv_line.
      id = R.id.cat_tv_line;
      TextView catTvLine = ViewBindings.findChildViewById(rootView, id);
      if (catTvLine == null) {
        break missingId;
      }

      id = R.id.cat_tv_name;
      TextView catTvName = ViewBindings.findChildViewById(rootView, id);
      if (catTvName == null) {
        break missingId;
      }

      // Both TextViews have been found by this point. Only the LinearLayout cast can still fail,
      // with a ClassCastException.
      return new ItemCatBinding((LinearLayout) rootView, catTvLine, catTvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
