/*
 * Holds typed references to the views of the activity_bug layout: a ConstraintLayout root, cancel
 * and submit buttons, an EditText for the content, a back ImageView, two title TextViews and a
 * LinearLayout. The inflate overloads create the layout and pass it to bind. bind fetches the
 * seven children in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException with that ID's resource name; otherwise it returns a holder with every
 * reference set.
 */
package com.dordenor.crccdms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordenor.crccdms.R;

public final class ActivityBugBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bugBtnCancel;

  @NonNull
  public final Button bugBtnSubmit;

  /**
   * The text field the screen reads its input from; the binding gives direct access without
   * casting.
   */
  @NonNull
  public final EditText bugEtContent;

  @NonNull
  public final ImageView bugIvBack;

  @NonNull
  public final TextView bugTvContentTitle;

  @NonNull
  public final TextView bugTvFileTitle;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Private constructor, called only after bind has found all seven children.
   */
  private ActivityBugBinding(@NonNull ConstraintLayout rootView, @NonNull Button bugBtnCancel,
      @NonNull Button bugBtnSubmit, @NonNull EditText bugEtContent, @NonNull ImageView bugIvBack,
      @NonNull TextView bugTvContentTitle, @NonNull TextView bugTvFileTitle,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.bugBtnCancel = bugBtnCancel;
    this.bugBtnSubmit = bugBtnSubmit;
    this.bugEtContent = bugEtContent;
    this.bugIvBack = bugIvBack;
    this.bugTvContentTitle = bugTvContentTitle;
    this.bugTvFileTitle = bugTvFileTitle;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBugBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form; the returned root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that the returned view is this layout's root; when requested,
    // the layout is attached to parent by hand.
    View root = inflater.inflate(R.layout.activity_bug, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true would fail here, so callers asking to attach have
      // to pass a container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBugBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path; id keeps the last
    // ID tried, which is the missing one.
    missingId: {
      // Lookups search beneath rootView, and their order sets which missing view is reported
      // first.
      id = R.id.bug_btn_cancel;
      Button bugBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (bugBtnCancel == null) {
        break missingId;
      }

      id = R.id.bug_btn_submit;
      Button bugBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (bugBtnSubmit == null) {
        break missingId;
      }

      id = R.id.bug_et_content;
      EditText bugEtContent = ViewBindings.findChildViewById(rootView, id);
      if (bugEtContent == null) {
        break missingId;
      }

      id = R.id.bug_iv_back;
      ImageView bugIvBack = ViewBindings.findChildViewById(rootView, id);
      if (bugIvBack == null) {
        break missingId;
      }

      id = R.id.bug_tv_content_title;
      TextView bugTvContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (bugTvContentTitle == null) {
        break missingId;
      }

      id = R.id.bug_tv_file_title;
      TextView bugTvFileTitle = ViewBindings.findChildViewById(rootView, id);
      if (bugTvFileTitle == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout at the root of activity_bug.
      return new ActivityBugBinding((ConstraintLayout) rootView, bugBtnCancel, bugBtnSubmit,
          bugEtContent, bugIvBack, bugTvContentTitle, bugTvFileTitle, linearLayout);
    }
    // Resource name of the missing ID, for example the package's id/bug_btn_cancel entry, included
    // in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
