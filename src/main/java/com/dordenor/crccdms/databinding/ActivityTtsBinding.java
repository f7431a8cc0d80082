/*
 * Binds the voice screen layout to six child views, among them a VoiceLineView, two image views
 * and two relative layouts. The two inflate overloads and a direct call to bind all reach bind,
 * which checks each id in order and builds the binding only when all six exist. A missing view
 * raises an exception naming its id, so each field of a returned binding is non-null.
 */
package com.dordenor.crccdms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.carlos.voiceline.mylibrary.VoiceLineView;
import com.dordenor.crccdms.R;

public final class ActivityTtsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final RelativeLayout relativeLayout3;

  @NonNull
  public final RelativeLayout rlStartWav;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final VoiceLineView voiceLine;

  /**
   * Private and called only from bind after all six lookups succeed, which is what guarantees
   * every field is non-null.
   */
  private ActivityTtsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivRecord, @NonNull RelativeLayout relativeLayout3,
      @NonNull RelativeLayout rlStartWav, @NonNull TextView tvQuestion,
      @NonNull VoiceLineView voiceLine) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivRecord = ivRecord;
    this.relativeLayout3 = relativeLayout3;
    this.rlStartWav = rlStartWav;
    this.tvQuestion = tvQuestion;
    this.voiceLine = voiceLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTtsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root is left detached and gets no
    // LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTtsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent, if any, only provides LayoutParams, and the inflater
    // returns the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_tts, parent, false);
    // Attaching requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTtsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out skips the constructor and reaches the throw with id set to the first view that
    // was not found; the six lookups run in the order of the fields.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_record;
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.relativeLayout3;
      RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout3 == null) {
        break missingId;
      }

      id = R.id.rl_start_wav;
      RelativeLayout rlStartWav = ViewBindings.findChildViewById(rootView, id);
      if (rlStartWav == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.voice_line;
      VoiceLineView voiceLine = ViewBindings.findChildViewById(rootView, id);
      if (voiceLine == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityTtsBinding((ConstraintLayout) rootView, ivBg, ivRecord, relativeLayout3,
          rlStartWav, tvQuestion, voiceLine);
    }
    // The failed id is turned into its full resource name, so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
