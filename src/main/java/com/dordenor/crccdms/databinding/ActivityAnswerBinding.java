/*
 * Holds typed references to the views of the activity_answer layout: a ConstraintLayout root, a
 * back ImageView, a platform android.webkit WebView, a RelativeLayout and three buttons for
 * feedback, log and voice. The inflate overloads build the layout and delegate to bind. bind
 * checks the six children in order and constructs the holder only when all are present; the first
 * one missing ends the search with a NullPointerException that gives its resource name.
 */
package com.dordenor.crccdms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordenor.crccdms.R;

public final class ActivityAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Shares the agm_iv_back and agm_webview IDs with the agreement layout; lookups search only
   * under this root, so the two layouts do not clash.
   */
  @NonNull
  public final ImageView agmIvBack;

  /**
   * The platform android.webkit WebView, unlike the SDK WebView used by the agreement binding.
   */
  @NonNull
  public final WebView agmWebview;

  @NonNull
  public final RelativeLayout answerRelativelayout;

  @NonNull
  public final Button btnFeedback;

  @NonNull
  public final Button btnLog;

  @NonNull
  public final Button btnVoice;

  /**
   * Private; only bind creates instances, after every view has been found.
   */
  private ActivityAnswerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView agmIvBack,
      @NonNull WebView agmWebview, @NonNull RelativeLayout answerRelativelayout,
      @NonNull Button btnFeedback, @NonNull Button btnLog, @NonNull Button btnVoice) {
    this.rootView = rootView;
    this.agmIvBack = agmIvBack;
    this.agmWebview = agmWebview;
    this.answerRelativelayout = answerRelativelayout;
    this.btnFeedback = btnFeedback;
    this.btnLog = btnLog;
    this.btnVoice = btnVoice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that root is the layout's own view; the parent is added to
    // below when requested.
    View root = inflater.inflate(R.layout.activity_answer, parent, false);
    if (attachToParent) {
      // parent must not be null here, because attachToParent true implies a container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnswerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each ID is written to id before its lookup, so when a view is missing, id holds exactly that
    // ID after the break.
    missingId: {
      id = R.id.agm_iv_back;
      ImageView agmIvBack = ViewBindings.findChildViewById(rootView, id);
      if (agmIvBack == null) {
        break missingId;
      }

      id = R.id.agm_webview;
      WebView agmWebview = ViewBindings.findChildViewById(rootView, id);
      if (agmWebview == null) {
        break missingId;
      }

      id = R.id.answer_relativelayout;
      RelativeLayout answerRelativelayout = ViewBindings.findChildViewById(rootView, id);
      if (answerRelativelayout == null) {
        break missingId;
      }

      id = R.id.btn_feedback;
      Button btnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.btn_log;
      Button btnLog = ViewBindings.findChildViewById(rootView, id);
      if (btnLog == null) {
        break missingId;
      }

      id = R.id.btn_voice;
      Button btnVoice = ViewBindings.findChildViewById(rootView, id);
      if (btnVoice == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which the layout's top element must be.
      return new ActivityAnswerBinding((ConstraintLayout) rootView, agmIvBack, agmWebview,
          answerRelativelayout, btnFeedback, btnLog, btnVoice);
    }
    // The failing ID becomes a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
