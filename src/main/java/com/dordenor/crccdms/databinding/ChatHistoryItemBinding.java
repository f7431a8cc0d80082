/*
 * Binds the chat_history_item layout, a LinearLayout root holding one TextView with id chat_word.
 * Both inflate overloads end in bind, which builds the instance or throws a NullPointerException
 * naming the missing id.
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

public final class ChatHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chatWord;

  private ChatHistoryItemBinding(@NonNull LinearLayout rootView, @NonNull TextView chatWord) {
    this.rootView = rootView;
    this.chatWord = chatWord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root to parent only when attachToParent is true. That case
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chat_word;
      // Searches the root's descendants only. If the TextView carried the id on the root itself,
      // it would not be found.
      TextView chatWord = ViewBindings.findChildViewById(rootView, id);
      if (chatWord == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ChatHistoryItemBinding((LinearLayout) rootView, chatWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
