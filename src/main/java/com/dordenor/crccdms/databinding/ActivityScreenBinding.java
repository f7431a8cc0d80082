/*
 * Binds the activity_screen layout: a ConstraintLayout root with four RecyclerViews, two
 * ImageViews, two LinearLayouts, a SmartRefreshLayout and a SearchView. Either inflate overload
 * builds the tree and passes its root to bind. bind looks up the ten children in field order and
 * calls the private constructor only when every one is found. The first id not found stops bind
 * with a NullPointerException naming it, so later ids are not checked. The binding holds final
 * references only and sets no adapters, listeners or refresh state on these views.
 */
package com.dordenor.crccdms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordenor.crccdms.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The linearLayout id is shared with the office and privacy bindings; each bind searches only
   * the tree it is given, so the same id never resolves across layouts.
   */
  @NonNull
  public final LinearLayout linearLayout;

  /**
   * First of four RecyclerViews. All four share a class but have distinct ids, so a layout that
   * swaps two of these ids still binds without error, with the fields pointing at the swapped
   * views.
   */
  @NonNull
  public final RecyclerView rvCat;

  @NonNull
  public final RecyclerView rvSum;

  @NonNull
  public final RecyclerView rvTag;

  @NonNull
  public final ImageView screenIvBack;

  @NonNull
  public final ImageView screenIvSearch;

  @NonNull
  public final LinearLayout screenLlSearch;

  /**
   * Declared as SmartRefreshLayout from com.scwang.smart.refresh.layout; the layout must use that
   * class for screen_refresh or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout screenRefresh;

  @NonNull
  public final RecyclerView screenRvFileList;

  /**
   * This is androidx.appcompat.widget.SearchView; a layout declaring android.widget.SearchView for
   * search_content would fail the cast in bind.
   */
  @NonNull
  public final SearchView searchContent;

  private ActivityScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull RecyclerView rvCat, @NonNull RecyclerView rvSum,
      @NonNull RecyclerView rvTag, @NonNull ImageView screenIvBack,
      @NonNull ImageView screenIvSearch, @NonNull LinearLayout screenLlSearch,
      @NonNull SmartRefreshLayout screenRefresh, @NonNull RecyclerView screenRvFileList,
      @NonNull SearchView searchContent) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.rvCat = rvCat;
    this.rvSum = rvSum;
    this.rvTag = rvTag;
    this.screenIvBack = screenIvBack;
    this.screenIvSearch = screenIvSearch;
    this.screenLlSearch = screenLlSearch;
    this.screenRefresh = screenRefresh;
    this.screenRvFileList = screenRvFileList;
    this.searchContent = searchContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the ConstraintLayout root instead of parent; with
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Example of the order: if screen_refresh and search_content are both absent, the first
      // seven lookups succeed and the message names screen_refresh, the eighth.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.rv_cat;
      RecyclerView rvCat = ViewBindings.findChildViewById(rootView, id);
      if (rvCat == null) {
        break missingId;
      }

      id = R.id.rv_sum;
      RecyclerView rvSum = ViewBindings.findChildViewById(rootView, id);
      if (rvSum == null) {
        break missingId;
      }

      id = R.id.rv_tag;
      RecyclerView rvTag = ViewBindings.findChildViewById(rootView, id);
      if (rvTag == null) {
        break missingId;
      }

      id = R.id.screen_iv_back;
      ImageView screenIvBack = ViewBindings.findChildViewById(rootView, id);
      if (screenIvBack == null) {
        break missingId;
      }

      id = R.id.screen_iv_search;
      ImageView screenIvSearch = ViewBindings.findChildViewById(rootView, id);
      if (screenIvSearch == null) {
        break missingId;
      }

      id = R.id.screen_ll_search;
      LinearLayout screenLlSearch = ViewBindings.findChildViewById(rootView, id);
      if (screenLlSearch == null) {
        break missingId;
      }

      id = R.id.screen_refresh;
      SmartRefreshLayout screenRefresh = ViewBindings.findChildViewById(rootView, id);
      if (screenRefresh == null) {
        break missingId;
      }

      id = R.id.screen_rv_file_list;
      RecyclerView screenRvFileList = ViewBindings.findChildViewById(rootView, id);
      if (screenRvFileList == null) {
        break missingId;
      }

      id = R.id.search_content;
      SearchView searchContent = ViewBindings.findChildViewById(rootView, id);
      if (searchContent == null) {
        break missingId;
      }

      // The root cast requires bind's argument to be a ConstraintLayout; otherwise
      // ClassCastException is thrown here.
      return new ActivityScreenBinding((ConstraintLayout) rootView, linearLayout, rvCat, rvSum,
          rvTag, screenIvBack, screenIvSearch, screenLlSearch, screenRefresh, screenRvFileList,
          searchContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
