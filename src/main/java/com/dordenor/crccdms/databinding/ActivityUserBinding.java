/*
 * Binds the user screen layout to typed references for twenty child views: relative layouts, two
 * buttons, an image view, a linear layout and text views. Inflating goes through the two-argument
 * inflate, which creates the tree and passes its root to bind; bind can also wrap a root that
 * already exists. bind fetches all twenty views by id in field order and calls the private
 * constructor only when none is missing. Otherwise it throws an exception naming the first absent
 * id, so a binding either has every view or is never created.
 */
package com.dordenor.crccdms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordenor.crccdms.R;

public final class ActivityUserBinding implements ViewBinding {
  /**
   * Private and returned unchanged by getRoot; it is the view handed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RelativeLayout rlPc;

  @NonNull
  public final RelativeLayout rlUserPc;

  @NonNull
  public final ImageView userBack;

  /**
   * Typed as Button, so the view found under this id has to be a Button; the generic lookup is
   * cast on assignment, and a view of another class fails with ClassCastException rather than the
   * missing-view exception.
   */
  @NonNull
  public final Button userBtnPcCancel;

  @NonNull
  public final Button userBtnPcLogin;

  @NonNull
  public final RelativeLayout userRlAbout;

  @NonNull
  public final RelativeLayout userRlAboutWe;

  @NonNull
  public final RelativeLayout userRlAgm;

  @NonNull
  public final RelativeLayout userRlClear;

  @NonNull
  public final RelativeLayout userRlDown;

  @NonNull
  public final RelativeLayout userRlFav;

  @NonNull
  public final RelativeLayout userRlLogout;

  @NonNull
  public final RelativeLayout userRlOffice;

  @NonNull
  public final RelativeLayout userRlScan;

  @NonNull
  public final RelativeLayout userRlUnresister;

  @NonNull
  public final RelativeLayout userRlVersion;

  @NonNull
  public final TextView userTvIcon;

  @NonNull
  public final TextView userTvName;

  @NonNull
  public final TextView userTvVersion;

  /**
   * Only bind can call this private constructor, and only after all twenty lookups have returned
   * views, so every public field is non-null from the moment an instance exists.
   */
  private ActivityUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull RelativeLayout rlPc,
      @NonNull RelativeLayout rlUserPc, @NonNull ImageView userBack,
      @NonNull Button userBtnPcCancel, @NonNull Button userBtnPcLogin,
      @NonNull RelativeLayout userRlAbout, @NonNull RelativeLayout userRlAboutWe,
      @NonNull RelativeLayout userRlAgm, @NonNull RelativeLayout userRlClear,
      @NonNull RelativeLayout userRlDown, @NonNull RelativeLayout userRlFav,
      @NonNull RelativeLayout userRlLogout, @NonNull RelativeLayout userRlOffice,
      @NonNull RelativeLayout userRlScan, @NonNull RelativeLayout userRlUnresister,
      @NonNull RelativeLayout userRlVersion, @NonNull TextView userTvIcon,
      @NonNull TextView userTvName, @NonNull TextView userTvVersion) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.rlPc = rlPc;
    this.rlUserPc = rlUserPc;
    this.userBack = userBack;
    this.userBtnPcCancel = userBtnPcCancel;
    this.userBtnPcLogin = userBtnPcLogin;
    this.userRlAbout = userRlAbout;
    this.userRlAboutWe = userRlAboutWe;
    this.userRlAgm = userRlAgm;
    this.userRlClear = userRlClear;
    this.userRlDown = userRlDown;
    this.userRlFav = userRlFav;
    this.userRlLogout = userRlLogout;
    this.userRlOffice = userRlOffice;
    this.userRlScan = userRlScan;
    this.userRlUnresister = userRlUnresister;
    this.userRlVersion = userRlVersion;
    this.userTvIcon = userTvIcon;
    this.userTvName = userTvName;
    this.userTvVersion = userTvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false; the caller gets a detached root without
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it shape the root's LayoutParams without
    // adding the root, so the inflater returns the layout root itself for bind.
    View root = inflater.inflate(R.layout.activity_user, parent, false);
    // A non-null parent is required whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every null check breaks to just after this block, past the return, leaving id set to the
    // lookup that failed. For example, if the first five views are found but user_btn_pc_login is
    // not, id is R.id.user_btn_pc_login, the other fourteen lookups never run, and that name
    // appears in the message.
    missingId: {
      // R.id.linearLayout is a single app-wide id, but the search is limited to this root, so
      // views with the same id in other layouts are not matched.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.rl_pc;
      RelativeLayout rlPc = ViewBindings.findChildViewById(rootView, id);
      if (rlPc == null) {
        break missingId;
      }

      id = R.id.rl_user_pc;
      RelativeLayout rlUserPc = ViewBindings.findChildViewById(rootView, id);
      if (rlUserPc == null) {
        break missingId;
      }

      id = R.id.user_back;
      ImageView userBack = ViewBindings.findChildViewById(rootView, id);
      if (userBack == null) {
        break missingId;
      }

      id = R.id.user_btn_pc_cancel;
      Button userBtnPcCancel = ViewBindings.findChildViewById(rootView, id);
      if (userBtnPcCancel == null) {
        break missingId;
      }

      id = R.id.user_btn_pc_login;
      Button userBtnPcLogin = ViewBindings.findChildViewById(rootView, id);
      if (userBtnPcLogin == null) {
        break missingId;
      }

      id = R.id.user_rl_about;
      RelativeLayout userRlAbout = ViewBindings.findChildViewById(rootView, id);
      if (userRlAbout == null) {
        break missingId;
      }

      id = R.id.user_rl_about_we;
      RelativeLayout userRlAboutWe = ViewBindings.findChildViewById(rootView, id);
      if (userRlAboutWe == null) {
        break missingId;
      }

      id = R.id.user_rl_agm;
      RelativeLayout userRlAgm = ViewBindings.findChildViewById(rootView, id);
      if (userRlAgm == null) {
        break missingId;
      }

      id = R.id.user_rl_clear;
      RelativeLayout userRlClear = ViewBindings.findChildViewById(rootView, id);
      if (userRlClear == null) {
        break missingId;
      }

      id = R.id.user_rl_down;
      RelativeLayout userRlDown = ViewBindings.findChildViewById(rootView, id);
      if (userRlDown == null) {
        break missingId;
      }

      id = R.id.user_rl_fav;
      RelativeLayout userRlFav = ViewBindings.findChildViewById(rootView, id);
      if (userRlFav == null) {
        break missingId;
      }

      id = R.id.user_rl_logout;
      RelativeLayout userRlLogout = ViewBindings.findChildViewById(rootView, id);
      if (userRlLogout == null) {
        break missingId;
      }

      id = R.id.user_rl_office;
      RelativeLayout userRlOffice = ViewBindings.findChildViewById(rootView, id);
      if (userRlOffice == null) {
        break missingId;
      }

      id = R.id.user_rl_scan;
      RelativeLayout userRlScan = ViewBindings.findChildViewById(rootView, id);
      if (userRlScan == null) {
        break missingId;
      }

      id = R.id.user_rl_unresister;
      RelativeLayout userRlUnresister = ViewBindings.findChildViewById(rootView, id);
      if (userRlUnresister == null) {
        break missingId;
      }

      id = R.id.user_rl_version;
      RelativeLayout userRlVersion = ViewBindings.findChildViewById(rootView, id);
      if (userRlVersion == null) {
        break missingId;
      }

      id = R.id.user_tv_icon;
      TextView userTvIcon = ViewBindings.findChildViewById(rootView, id);
      if (userTvIcon == null) {
        break missingId;
      }

      id = R.id.user_tv_name;
      TextView userTvName = ViewBindings.findChildViewById(rootView, id);
      if (userTvName == null) {
        break missingId;
      }

      id = R.id.user_tv_version;
      TextView userTvVersion = ViewBindings.findChildViewById(rootView, id);
      if (userTvVersion == null) {
        break missingId;
      }

      // Reached only when all twenty views were found; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new ActivityUserBinding((ConstraintLayout) rootView, linearLayout, rlPc, rlUserPc,
          userBack, userBtnPcCancel, userBtnPcLogin, userRlAbout, userRlAboutWe, userRlAgm,
          userRlClear, userRlDown, userRlFav, userRlLogout, userRlOffice, userRlScan,
          userRlUnresister, userRlVersion, userTvIcon, userTvName, userTvVersion);
    }
    // getResourceName maps the failed numeric id to its package, type and entry name, so the
    // message names the view rather than giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying that resource name, not as a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
