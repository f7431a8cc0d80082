/*
 * Holds typed references to the views of the item_file layout so callers avoid repeated id
 * lookups. Either inflate overload builds the layout and passes its root to bind, which finds five
 * TextView children by id and stores them, with the root, in one immutable instance. bind can also
 * be called directly on a view tree that is already inflated, as long as its root is a
 * LinearLayout. A missing child stops binding with a NullPointerException that names the first
 * absent id.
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

public final class ItemFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root view, because bind casts rootView itself rather than searching for a
   * child.
   */
  @NonNull
  public final LinearLayout fileItemLl;

  @NonNull
  public final TextView fileTvDv;

  @NonNull
  public final TextView fileTvFav;

  @NonNull
  public final TextView fileTvName;

  @NonNull
  public final TextView fileTvPav;

  @NonNull
  public final TextView fileTvSn;

  private ItemFileBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout fileItemLl,
      @NonNull TextView fileTvDv, @NonNull TextView fileTvFav, @NonNull TextView fileTvName,
      @NonNull TextView fileTvPav, @NonNull TextView fileTvSn) {
    this.rootView = rootView;
    this.fileItemLl = fileItemLl;
    this.fileTvDv = fileTvDv;
    this.fileTvFav = fileTvFav;
    this.fileTvName = fileTvName;
    this.fileTvPav = fileTvPav;
    this.fileTvSn = fileTvSn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here, so parent only supplies layout params;
    // attaching is done by addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id so it can be reported.
    int id;
    // Ids are checked in declaration order and only the first missing one is reported: if
    // file_tv_dv and file_tv_sn are both absent, the message ends in id/file_tv_dv.
    missingId: {
      // Throws ClassCastException if the root is not a LinearLayout, before any child is looked
      // up.
      LinearLayout fileItemLl = (LinearLayout) rootView;

      id = R.id.file_tv_dv;
      TextView fileTvDv = ViewBindings.findChildViewById(rootView, id);
      if (fileTvDv == null) {
        break missingId;
      }

      id = R.id.file_tv_fav;
      TextView fileTvFav = ViewBindings.findChildViewById(rootView, id);
      if (fileTvFav == null) {
        break missingId;
      }

      id = R.id.file_tv_name;
      TextView fileTvName = ViewBindings.findChildViewById(rootView, id);
      if (fileTvName == null) {
        break missingId;
      }

      id = R.id.file_tv_pav;
      TextView fileTvPav = ViewBindings.findChildViewById(rootView, id);
      if (fileTvPav == null) {
        break missingId;
      }

      id = R.id.file_tv_sn;
      TextView fileTvSn = ViewBindings.findChildViewById(rootView, id);
      if (fileTvSn == null) {
        break missingId;
      }

      return new ItemFileBinding((LinearLayout) rootView, fileItemLl, fileTvDv, fileTvFav,
          fileTvName, fileTvPav, fileTvSn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
