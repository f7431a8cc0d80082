/*
 * Binds popupwindow_web, a LinearLayout root with seven children found by id: an ImageView, a
 * TextView, a Button and four LinearLayouts. Either inflate overload builds the tree and passes
 * the root to bind. bind looks the children up in a fixed order and returns one immutable holder.
 * If a child is absent, bind stops at it and throws a NullPointerException naming that id, without
 * checking the ones after it.
 */
package com.dordenor.crccdms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordenor.crccdms.R;

public final class PopupwindowWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView moreIvFav;

  @NonNull
  public final TextView moreTvFav;

  @NonNull
  public final Button pwBtnCancel;

  /**
   * The four LinearLayout fields are child containers found by id, unlike the root, which only
   * getRoot exposes.
   */
  @NonNull
  public final LinearLayout pwLlDown;

  @NonNull
  public final LinearLayout pwLlError;

  @NonNull
  public final LinearLayout pwLlFav;

  @NonNull
  public final LinearLayout pwLlWeixin;

  private PopupwindowWebBinding(@NonNull LinearLayout rootView, @NonNull ImageView moreIvFav,
      @NonNull TextView moreTvFav, @NonNull Button pwBtnCancel, @NonNull LinearLayout pwLlDown,
      @NonNull LinearLayout pwLlError, @NonNull LinearLayout pwLlFav,
      @NonNull LinearLayout pwLlWeixin) {
    this.rootView = rootView;
    this.moreIvFav = moreIvFav;
    this.moreTvFav = moreTvFav;
    this.pwBtnCancel = pwBtnCancel;
    this.pwLlDown = pwLlDown;
    this.pwLlError = pwLlError;
    this.pwLlFav = pwLlFav;
    this.pwLlWeixin = pwLlWeixin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; it is attached by addView below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.popupwindow_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowWebBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id so it can be reported.
    int id;
    // Lookup order is more_iv_fav, more_tv_fav, pw_btn_cancel, pw_ll_down, pw_ll_error, pw_ll_fav,
    // pw_ll_weixin; for example, if pw_ll_down and pw_ll_fav are both missing, only pw_ll_down is
    // reported.
    missingId: {
      id = R.id.more_iv_fav;
      ImageView moreIvFav = ViewBindings.findChildViewById(rootView, id);
      if (moreIvFav == null) {
        break missingId;
      }

      id = R.id.more_tv_fav;
      TextView moreTvFav = ViewBindings.findChildViewById(rootView, id);
      if (moreTvFav == null) {
        break missingId;
      }

      id = R.id.pw_btn_cancel;
      Button pwBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (pwBtnCancel == null) {
        break missingId;
      }

      id = R.id.pw_ll_down;
      LinearLayout pwLlDown = ViewBindings.findChildViewById(rootView, id);
      if (pwLlDown == null) {
        break missingId;
      }

      id = R.id.pw_ll_error;
      LinearLayout pwLlError = ViewBindings.findChildViewById(rootView, id);
      if (pwLlError == null) {
        break missingId;
      }

      id = R.id.pw_ll_fav;
      LinearLayout pwLlFav = ViewBindings.findChildViewById(rootView, id);
      if (pwLlFav == null) {
        break missingId;
      }

      id = R.id.pw_ll_weixin;
      LinearLayout pwLlWeixin = ViewBindings.findChildViewById(rootView, id);
      if (pwLlWeixin == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed, so a wrong root type surfaces as
      // ClassCastException only when every child is present.
      return new PopupwindowWebBinding((LinearLayout) rootView, moreIvFav, moreTvFav, pwBtnCancel,
          pwLlDown, pwLlError, pwLlFav, pwLlWeixin);
    }
    // id keeps the last assigned id, which is the one whose lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
