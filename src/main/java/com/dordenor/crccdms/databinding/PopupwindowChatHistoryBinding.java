/*
 * Binds popupwindow_chat_history, a LinearLayout root holding a Button and a RecyclerView that are
 * found by id. The inflate overloads build the tree and defer to bind. bind checks btn_clear_log
 * and then rv_chat_list, and returns an immutable holder for the root and both children. If either
 * child is missing, the result is a NullPointerException naming the first absent id.
 */
package com.dordenor.crccdms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordenor.crccdms.R;

public final class PopupwindowChatHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClearLog;

  @NonNull
  public final RecyclerView rvChatList;

  private PopupwindowChatHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnClearLog, @NonNull RecyclerView rvChatList) {
    this.rootView = rootView;
    this.btnClearLog = btnClearLog;
    this.rvChatList = rvChatList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowChatHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowChatHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView below rather than by the inflater, so true with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.popupwindow_chat_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowChatHistoryBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id so it can be reported.
    int id;
    missingId: {
      // Checked first: when both children are missing, the exception names btn_clear_log and
      // rv_chat_list is never looked up.
      id = R.id.btn_clear_log;
      Button btnClearLog = ViewBindings.findChildViewById(rootView, id);
      if (btnClearLog == null) {
        break missingId;
      }

      id = R.id.rv_chat_list;
      RecyclerView rvChatList = ViewBindings.findChildViewById(rootView, id);
      if (rvChatList == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after both lookups, so a missing child is reported before a
      // wrong root type would throw ClassCastException.
      return new PopupwindowChatHistoryBinding((LinearLayout) rootView, btnClearLog, rvChatList);
    }
    // id still holds whichever id was assigned last before the break, which is the lookup that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
