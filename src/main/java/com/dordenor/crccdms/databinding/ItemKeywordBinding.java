/*
 * Binds the item_keyword layout, a LinearLayout root that holds one TextView found by id. The
 * inflate overloads build the layout and hand the root to bind. bind returns an immutable holder,
 * or throws a NullPointerException naming the id when the TextView is absent. With only one child
 * to check, bind tests it inline instead of using a labeled break.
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

public final class ItemKeywordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, since bind assigns the cast root to both fields.
   */
  @NonNull
  public final LinearLayout fileItemLl;

  @NonNull
  public final TextView searchKeyword;

  private ItemKeywordBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout fileItemLl,
      @NonNull TextView searchKeyword) {
    this.rootView = rootView;
    this.fileItemLl = fileItemLl;
    this.searchKeyword = searchKeyword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKeywordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_keyword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeywordBinding bind(@NonNull View rootView) {
    LinearLayout fileItemLl = (LinearLayout) rootView;

    int id = R.id.search_keyword;
    TextView searchKeyword = ViewBindings.findChildViewById(rootView, id);
    if (searchKeyword == null) {
      // getResourceName turns the numeric id into its package:type/entry form, so the message ends
      // in id/search_keyword rather than showing a raw integer.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemKeywordBinding((LinearLayout) rootView, fileItemLl, searchKeyword);
  }
}
