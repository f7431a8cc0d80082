/*
 * Binds the item_down layout, a LinearLayout row with buttons, a NumberProgressBar, four TextViews
 * and two inner LinearLayouts, llDownCompl and llDownRunnig. inflate builds the tree and calls
 * bind, which resolves eleven children by id in declaration order. fileItemLl is not looked up; it
 * is the root itself. The first id not found stops binding with a NullPointerException, so a
 * caller either gets every view or none.
 */
package com.dordenor.crccdms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.dordenor.crccdms.R;

public final class ItemDownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button downBtnDel;

  @NonNull
  public final Button downBtnOpen;

  @NonNull
  public final Button downBtnPause;

  @NonNull
  public final Button downBtnResume;

  @NonNull
  public final NumberProgressBar downProgressBar;

  @NonNull
  public final TextView downSize;

  @NonNull
  public final TextView downSpeed;

  @NonNull
  public final TextView downTvCName;

  @NonNull
  public final TextView downTvRName;

  @NonNull
  public final LinearLayout fileItemLl;

  @NonNull
  public final LinearLayout llDownCompl;

  @NonNull
  public final LinearLayout llDownRunnig;

  /**
   * Thirteen parameters, eight of them TextViews or Buttons of the same type. Reordering arguments
   * here or in bind would compile but wire the wrong views to the fields.
   */
  private ItemDownBinding(@NonNull LinearLayout rootView, @NonNull Button downBtnDel,
      @NonNull Button downBtnOpen, @NonNull Button downBtnPause, @NonNull Button downBtnResume,
      @NonNull NumberProgressBar downProgressBar, @NonNull TextView downSize,
      @NonNull TextView downSpeed, @NonNull TextView downTvCName, @NonNull TextView downTvRName,
      @NonNull LinearLayout fileItemLl, @NonNull LinearLayout llDownCompl,
      @NonNull LinearLayout llDownRunnig) {
    this.rootView = rootView;
    this.downBtnDel = downBtnDel;
    this.downBtnOpen = downBtnOpen;
    this.downBtnPause = downBtnPause;
    this.downBtnResume = downBtnResume;
    this.downProgressBar = downProgressBar;
    this.downSize = downSize;
    this.downSpeed = downSpeed;
    this.downTvCName = downTvCName;
    this.downTvRName = downTvRName;
    this.fileItemLl = fileItemLl;
    this.llDownCompl = llDownCompl;
    this.llDownRunnig = llDownRunnig;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. The root is added only when attachToParent is true, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before every lookup. When a break occurs, it holds the id that just returned
      // null, for example R.id.down_size if that TextView was absent.
      id = R.id.down_btn_del;
      Button downBtnDel = ViewBindings.findChildViewById(rootView, id);
      if (downBtnDel == null) {
        break missingId;
      }

      id = R.id.down_btn_open;
      Button downBtnOpen = ViewBindings.findChildViewById(rootView, id);
      if (downBtnOpen == null) {
        break missingId;
      }

      id = R.id.down_btn_pause;
      Button downBtnPause = ViewBindings.findChildViewById(rootView, id);
      if (downBtnPause == null) {
        break missingId;
      }

      id = R.id.down_btn_resume;
      Button downBtnResume = ViewBindings.findChildViewById(rootView, id);
      if (downBtnResume == null) {
        break missingId;
      }

      // down_progressBar keeps the layout's mixed-case spelling. The R field name must match the
      // XML id exactly.
      id = R.id.down_progressBar;
      NumberProgressBar downProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (downProgressBar == null) {
        break missingId;
      }

      id = R.id.down_size;
      TextView downSize = ViewBindings.findChildViewById(rootView, id);
      if (downSize == null) {
        break missingId;
      }

      id = R.id.down_speed;
      TextView downSpeed = ViewBindings.findChildViewById(rootView, id);
      if (downSpeed == null) {
        break missingId;
      }

      id = R.id.down_tv_c_name;
      TextView downTvCName = ViewBindings.findChildViewById(rootView, id);
      if (downTvCName == null) {
        break missingId;
      }

      id = R.id.down_tv_r_name;
      TextView downTvRName = ViewBindings.findChildViewById(rootView, id);
      if (downTvRName == null) {
        break missingId;
      }

      // The root is not searched, because findChildViewById only looks below rootView. It is cast
      // instead, and the cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout fileItemLl = (LinearLayout) rootView;

      // These two lookups come after the root cast, so a bad root type fails before a missing
      // ll_down_compl or ll_down_runnig is reported.
      id = R.id.ll_down_compl;
      LinearLayout llDownCompl = ViewBindings.findChildViewById(rootView, id);
      if (llDownCompl == null) {
        break missingId;
      }

      id = R.id.ll_down_runnig;
      LinearLayout llDownRunnig = ViewBindings.findChildViewById(rootView, id);
      if (llDownRunnig == null) {
        break missingId;
      }

      // rootView and fileItemLl are the same LinearLayout, passed twice.
      return new ItemDownBinding((LinearLayout) rootView, downBtnDel, downBtnOpen, downBtnPause,
          downBtnResume, downProgressBar, downSize, downSpeed, downTvCName, downTvRName, fileItemLl,
          llDownCompl, llDownRunnig);
    }
    // getResourceName gives names such as com.dordenor.crccdms:id/ll_down_runnig. That spelling is
    // the layout's, so the field and the id must be changed together.
    String missingId = rootView.getResources().getResourceName(id);
    // The message gives the resource name of the first missing view in lookup order, not a list of
    // all missing views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
