/*
 * Wraps the item_histroy layout, whose root is itself a single TextView, so there are no child
 * views to look up. Both inflate overloads pass the new root to bind, which only checks it and
 * casts it.
 */
package com.dordenor.crccdms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordenor.crccdms.R;

public final class ItemHistroyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemHistroyBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistroyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistroyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_histroy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistroyBinding bind(@NonNull View rootView) {
    // This explicit check gives a NullPointerException that names rootView; a non-null root that
    // is not a TextView fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemHistroyBinding((TextView) rootView);
  }
}
