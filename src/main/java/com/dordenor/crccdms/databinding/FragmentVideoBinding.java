/*
 * Binds the fragment_video layout, whose root is itself a SmartRefreshLayout containing a
 * RecyclerView. bind finds the list by id, and inflate creates the tree first. Because the refresh
 * layout is the root, getRoot and videoRefresh hold the same object.
 */
package com.dordenor.crccdms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordenor.crccdms.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentVideoBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView rvVideoList;

  @NonNull
  public final SmartRefreshLayout videoRefresh;

  private FragmentVideoBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView rvVideoList, @NonNull SmartRefreshLayout videoRefresh) {
    this.rootView = rootView;
    this.rvVideoList = rvVideoList;
    this.videoRefresh = videoRefresh;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the explicit addView handles attachToParent and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only id lookup. A missing rv_video_list triggers the break and the exception
      // naming it.
      id = R.id.rv_video_list;
      RecyclerView rvVideoList = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoList == null) {
        break missingId;
      }

      // videoRefresh is the root, not a child, because findChildViewById never matches rootView
      // itself. A lookup by id would return null here, so the root is cast instead, and that cast
      // throws ClassCastException if the root is not a SmartRefreshLayout.
      SmartRefreshLayout videoRefresh = (SmartRefreshLayout) rootView;

      return new FragmentVideoBinding((SmartRefreshLayout) rootView, rvVideoList, videoRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
