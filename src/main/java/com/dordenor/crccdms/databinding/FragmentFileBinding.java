/*
 * Binds the fragment_file layout: a RelativeLayout root containing a SmartRefreshLayout and two
 * RecyclerViews, rvCat and rvFileList. inflate builds the tree and calls bind, and bind can also
 * be used on a root inflated elsewhere. bind checks the three ids in a fixed order and throws a
 * NullPointerException with the resource name of the first one missing. Holding both lists in one
 * binding lets callers reach either list from the same object.
 */
package com.dordenor.crccdms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordenor.crccdms.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentFileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SmartRefreshLayout fileRefresh;

  @NonNull
  public final RecyclerView rvCat;

  @NonNull
  public final RecyclerView rvFileList;

  /**
   * Both RecyclerView parameters have the same type, so swapping their argument order would
   * compile silently. bind keeps rvCat before rvFileList to match the field names.
   */
  private FragmentFileBinding(@NonNull RelativeLayout rootView,
      @NonNull SmartRefreshLayout fileRefresh, @NonNull RecyclerView rvCat,
      @NonNull RecyclerView rvFileList) {
    this.rootView = rootView;
    this.fileRefresh = fileRefresh;
    this.rvCat = rvCat;
    this.rvFileList = rvFileList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root manually if requested. attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById walks descendants below rootView, so the refresh layout and both lists
      // may sit at any depth inside the root.
      id = R.id.file_refresh;
      SmartRefreshLayout fileRefresh = ViewBindings.findChildViewById(rootView, id);
      if (fileRefresh == null) {
        break missingId;
      }

      id = R.id.rv_cat;
      RecyclerView rvCat = ViewBindings.findChildViewById(rootView, id);
      if (rvCat == null) {
        break missingId;
      }

      id = R.id.rv_file_list;
      RecyclerView rvFileList = ViewBindings.findChildViewById(rootView, id);
      if (rvFileList == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentFileBinding((RelativeLayout) rootView, fileRefresh, rvCat, rvFileList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
