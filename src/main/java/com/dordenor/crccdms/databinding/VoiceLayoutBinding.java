/*
 * Binds voice_layout, a ConstraintLayout root with five children found by id: an ImageView, two
 * RelativeLayouts, a TextView and a VoiceLineView from the voiceline library. Either inflate
 * overload builds the tree and passes its root to bind. bind can also wrap a tree that is already
 * inflated. It checks the five ids in a fixed order and throws a NullPointerException naming the
 * first one that is missing.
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

public final class VoiceLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final RelativeLayout relativeLayout3;

  @NonNull
  public final RelativeLayout rlStartWav;

  @NonNull
  public final TextView tvQuestion;

  /**
   * findChildViewById is generic, so assigning its result to this type throws ClassCastException
   * if the view under voice_line is not a VoiceLineView.
   */
  @NonNull
  public final VoiceLineView voiceLine;

  private VoiceLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivRecord,
      @NonNull RelativeLayout relativeLayout3, @NonNull RelativeLayout rlStartWav,
      @NonNull TextView tvQuestion, @NonNull VoiceLineView voiceLine) {
    this.rootView = rootView;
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
  public static VoiceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes only layout params here; the view is attached by addView below, and only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.voice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id so it can be reported.
    int id;
    missingId: {
      // Order is iv_record, relativeLayout3, rl_start_wav, tv_question, voice_line; for example,
      // with rl_start_wav and voice_line both missing, the message names rl_start_wav.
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

      // The root is cast to ConstraintLayout only after all five children are found, so a missing
      // child is reported before a wrong root type.
      return new VoiceLayoutBinding((ConstraintLayout) rootView, ivRecord, relativeLayout3,
          rlStartWav, tvQuestion, voiceLine);
    }
    // id holds the last id assigned before the break, which is the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
