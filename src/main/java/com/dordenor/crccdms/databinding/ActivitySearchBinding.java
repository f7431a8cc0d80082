/*
 * Binds the search screen's layout to typed references for eleven of its child views, among them a
 * SearchView, a RecyclerView and a TagFlowLayout. Both inflate methods and a direct call to bind
 * end in bind, which looks up every view by id and builds the binding only when all of them are
 * found. If one is missing, construction stops with an exception naming that id, so every public
 * field of a returned binding is non-null and never changes afterwards.
 */
package com.dordenor.crccdms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordenor.crccdms.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; its ConstraintLayout type comes from the cast bind
   * applies to the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clearAllRecords;

  @NonNull
  public final TagFlowLayout flSearchRecords;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llHistroy;

  @NonNull
  public final RelativeLayout rlSearchStart;

  @NonNull
  public final ImageView searchBack;

  @NonNull
  public final SearchView searchContent;

  @NonNull
  public final RecyclerView searchList;

  @NonNull
  public final LinearLayout searchLlBase;

  @NonNull
  public final TextView tvHistoryHint;

  /**
   * Private, so bind is the only way to create an instance, and that is what lets every field be
   * non-null; it stores references and does no lookup.
   */
  private ActivitySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView clearAllRecords, @NonNull TagFlowLayout flSearchRecords,
      @NonNull ImageView ivArrow, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout llHistroy, @NonNull RelativeLayout rlSearchStart,
      @NonNull ImageView searchBack, @NonNull SearchView searchContent,
      @NonNull RecyclerView searchList, @NonNull LinearLayout searchLlBase,
      @NonNull TextView tvHistoryHint) {
    this.rootView = rootView;
    this.clearAllRecords = clearAllRecords;
    this.flSearchRecords = flSearchRecords;
    this.ivArrow = ivArrow;
    this.linearLayout = linearLayout;
    this.llHistroy = llHistroy;
    this.rlSearchStart = rlSearchStart;
    this.searchBack = searchBack;
    this.searchContent = searchContent;
    this.searchList = searchList;
    this.searchLlBase = searchLlBase;
    this.tvHistoryHint = tvHistoryHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no ViewGroup to build the root's LayoutParams from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so it only supplies LayoutParams for the root
    // and the returned view is the layout root itself; attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block, skips the constructor and falls through to the
    // throw with id still set to the lookup that failed; lookups run in field order, so only the
    // first missing view is reported.
    missingId: {
      id = R.id.clear_all_records;
      ImageView clearAllRecords = ViewBindings.findChildViewById(rootView, id);
      if (clearAllRecords == null) {
        break missingId;
      }

      id = R.id.fl_search_records;
      TagFlowLayout flSearchRecords = ViewBindings.findChildViewById(rootView, id);
      if (flSearchRecords == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.ll_histroy;
      LinearLayout llHistroy = ViewBindings.findChildViewById(rootView, id);
      if (llHistroy == null) {
        break missingId;
      }

      id = R.id.rl_search_start;
      RelativeLayout rlSearchStart = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchStart == null) {
        break missingId;
      }

      id = R.id.search_back;
      ImageView searchBack = ViewBindings.findChildViewById(rootView, id);
      if (searchBack == null) {
        break missingId;
      }

      id = R.id.search_content;
      SearchView searchContent = ViewBindings.findChildViewById(rootView, id);
      if (searchContent == null) {
        break missingId;
      }

      id = R.id.search_list;
      RecyclerView searchList = ViewBindings.findChildViewById(rootView, id);
      if (searchList == null) {
        break missingId;
      }

      id = R.id.search_ll_base;
      LinearLayout searchLlBase = ViewBindings.findChildViewById(rootView, id);
      if (searchLlBase == null) {
        break missingId;
      }

      id = R.id.tv_history_hint;
      TextView tvHistoryHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryHint == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the cast needs the given root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ActivitySearchBinding((ConstraintLayout) rootView, clearAllRecords,
          flSearchRecords, ivArrow, linearLayout, llHistroy, rlSearchStart, searchBack,
          searchContent, searchList, searchLlBase, tvHistoryHint);
    }
    // getResourceName expands the numeric id into its package, type and entry name, so the message
    // names the view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
