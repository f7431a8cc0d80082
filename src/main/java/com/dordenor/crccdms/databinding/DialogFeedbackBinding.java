/*
 * Binds the dialog_feedback layout: a LinearLayout root with an EditText and a Button. The inflate
 * overloads produce the tree and hand it to bind, which resolves both views by id in order. If
 * either is missing, bind throws a NullPointerException carrying that view's resource name, so
 * callers either get a complete binding or none.
 */
package com.dordenor.crccdms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordenor.crccdms.R;

public final class DialogFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText feedbackEditText;

  @NonNull
  public final Button submitButton;

  private DialogFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText feedbackEditText,
      @NonNull Button submitButton) {
    this.rootView = rootView;
    this.feedbackEditText = feedbackEditText;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards gives the same result as attaching during
    // inflation, but the caller still receives the layout root. A null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.dialog_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The EditText is looked up first. When both ids are missing, the error names
      // feedback_edit_text.
      id = R.id.feedback_edit_text;
      EditText feedbackEditText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEditText == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. A wrong root type throws ClassCastException, not
      // the missing-view exception.
      return new DialogFeedbackBinding((LinearLayout) rootView, feedbackEditText, submitButton);
    }
    // Reached only through a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
