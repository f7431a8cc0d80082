/*
 * Turns the activity_main layout into one object with typed references to its views. Either
 * inflate overload builds the tree from that layout and passes its root to bind. bind looks up
 * each required child by id and only then calls the private constructor, so every lookup and every
 * failure happens before an instance exists. A caller gets either a binding whose 25 child fields
 * are all non-null, or an exception naming the first id that could not be found. The fields are
 * final and set once, so a view swapped into the tree later is not reflected here.
 */
package com.dordenor.crccdms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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

/**
 * Exposes every child as a public final field and keeps the root private behind getRoot, the one
 * method ViewBinding requires.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Always a ConstraintLayout, because bind casts the view it receives to that type before calling
   * the constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStartApp;

  @NonNull
  public final CheckBox ckPrivary;

  @NonNull
  public final EditText etLoginId;

  @NonNull
  public final EditText etLoginUser;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivLogin;

  @NonNull
  public final ImageView ivMac;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayout llFirst;

  @NonNull
  public final LinearLayout llLogin;

  /**
   * A second Button, distinct from btnStartApp; the two come from the separate ids login_btn and
   * btn_start_app.
   */
  @NonNull
  public final Button loginBtn;

  @NonNull
  public final RelativeLayout rlAnswer;

  @NonNull
  public final RelativeLayout rlFa;

  @NonNull
  public final RelativeLayout rlGf;

  @NonNull
  public final RelativeLayout rlJd;

  @NonNull
  public final RelativeLayout rlMSearch;

  @NonNull
  public final RelativeLayout rlMenu;

  @NonNull
  public final RelativeLayout rlUserLogin;

  @NonNull
  public final RelativeLayout rlVideo;

  @NonNull
  public final RelativeLayout rlZz;

  @NonNull
  public final TextView tvLogo;

  @NonNull
  public final TextView tvStartAgreement;

  @NonNull
  public final TextView tvStartAnd;

  @NonNull
  public final TextView tvStartPrivary;

  /**
   * Private, so the only way to get an instance is bind, which has already rejected null for each
   * argument; the constructor checks nothing and just stores references.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnStartApp,
      @NonNull CheckBox ckPrivary, @NonNull EditText etLoginId, @NonNull EditText etLoginUser,
      @NonNull ImageView imageView, @NonNull ImageView ivBg, @NonNull ImageView ivLogin,
      @NonNull ImageView ivMac, @NonNull ImageView ivSetting, @NonNull LinearLayout llFirst,
      @NonNull LinearLayout llLogin, @NonNull Button loginBtn, @NonNull RelativeLayout rlAnswer,
      @NonNull RelativeLayout rlFa, @NonNull RelativeLayout rlGf, @NonNull RelativeLayout rlJd,
      @NonNull RelativeLayout rlMSearch, @NonNull RelativeLayout rlMenu,
      @NonNull RelativeLayout rlUserLogin, @NonNull RelativeLayout rlVideo,
      @NonNull RelativeLayout rlZz, @NonNull TextView tvLogo, @NonNull TextView tvStartAgreement,
      @NonNull TextView tvStartAnd, @NonNull TextView tvStartPrivary) {
    this.rootView = rootView;
    this.btnStartApp = btnStartApp;
    this.ckPrivary = ckPrivary;
    this.etLoginId = etLoginId;
    this.etLoginUser = etLoginUser;
    this.imageView = imageView;
    this.ivBg = ivBg;
    this.ivLogin = ivLogin;
    this.ivMac = ivMac;
    this.ivSetting = ivSetting;
    this.llFirst = llFirst;
    this.llLogin = llLogin;
    this.loginBtn = loginBtn;
    this.rlAnswer = rlAnswer;
    this.rlFa = rlFa;
    this.rlGf = rlGf;
    this.rlJd = rlJd;
    this.rlMSearch = rlMSearch;
    this.rlMenu = rlMenu;
    this.rlUserLogin = rlUserLogin;
    this.rlVideo = rlVideo;
    this.rlZz = rlZz;
    this.tvLogo = tvLogo;
    this.tvStartAgreement = tvStartAgreement;
    this.tvStartAnd = tvStartAnd;
    this.tvStartPrivary = tvStartPrivary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view given to bind, typed as ConstraintLayout instead of the plain View
    // that ViewBinding declares.
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere; the
    // caller places getRoot() itself, for example as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when a parent is given. The parent still
    // supplies layout params for the root, and the call returns the layout's own root rather than
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, parent must not be null, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Every step assigns id before its lookup, so on a break id still holds the view that was not
    // found. Lookups run in field order and stop at the first miss. If all views exist except
    // et_login_user, the first three succeed, the fourth breaks with id equal to et_login_user,
    // and the remaining 21 are never searched.
    missingId: {
      id = R.id.btn_start_app;
      // Searches the children of rootView, not rootView itself, and returns null when no child
      // matches; a match of another class throws ClassCastException at this assignment instead of
      // yielding null.
      Button btnStartApp = ViewBindings.findChildViewById(rootView, id);
      if (btnStartApp == null) {
        break missingId;
      }

      id = R.id.ck_privary;
      CheckBox ckPrivary = ViewBindings.findChildViewById(rootView, id);
      if (ckPrivary == null) {
        break missingId;
      }

      id = R.id.et_login_id;
      EditText etLoginId = ViewBindings.findChildViewById(rootView, id);
      if (etLoginId == null) {
        break missingId;
      }

      id = R.id.et_login_user;
      EditText etLoginUser = ViewBindings.findChildViewById(rootView, id);
      if (etLoginUser == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_login;
      ImageView ivLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivLogin == null) {
        break missingId;
      }

      id = R.id.iv_mac;
      ImageView ivMac = ViewBindings.findChildViewById(rootView, id);
      if (ivMac == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ll_first;
      LinearLayout llFirst = ViewBindings.findChildViewById(rootView, id);
      if (llFirst == null) {
        break missingId;
      }

      id = R.id.ll_login;
      LinearLayout llLogin = ViewBindings.findChildViewById(rootView, id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.login_btn;
      Button loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.rl_answer;
      RelativeLayout rlAnswer = ViewBindings.findChildViewById(rootView, id);
      if (rlAnswer == null) {
        break missingId;
      }

      id = R.id.rl_fa;
      RelativeLayout rlFa = ViewBindings.findChildViewById(rootView, id);
      if (rlFa == null) {
        break missingId;
      }

      id = R.id.rl_gf;
      RelativeLayout rlGf = ViewBindings.findChildViewById(rootView, id);
      if (rlGf == null) {
        break missingId;
      }

      id = R.id.rl_jd;
      RelativeLayout rlJd = ViewBindings.findChildViewById(rootView, id);
      if (rlJd == null) {
        break missingId;
      }

      id = R.id.rl_m_search;
      RelativeLayout rlMSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlMSearch == null) {
        break missingId;
      }

      id = R.id.rl_menu;
      RelativeLayout rlMenu = ViewBindings.findChildViewById(rootView, id);
      if (rlMenu == null) {
        break missingId;
      }

      id = R.id.rl_user_login;
      RelativeLayout rlUserLogin = ViewBindings.findChildViewById(rootView, id);
      if (rlUserLogin == null) {
        break missingId;
      }

      id = R.id.rl_video;
      RelativeLayout rlVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlVideo == null) {
        break missingId;
      }

      id = R.id.rl_zz;
      RelativeLayout rlZz = ViewBindings.findChildViewById(rootView, id);
      if (rlZz == null) {
        break missingId;
      }

      id = R.id.tv_logo;
      TextView tvLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvLogo == null) {
        break missingId;
      }

      id = R.id.tv_start_agreement;
      TextView tvStartAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvStartAgreement == null) {
        break missingId;
      }

      id = R.id.tv_start_and;
      TextView tvStartAnd = ViewBindings.findChildViewById(rootView, id);
      if (tvStartAnd == null) {
        break missingId;
      }

      id = R.id.tv_start_privary;
      TextView tvStartPrivary = ViewBindings.findChildViewById(rootView, id);
      if (tvStartPrivary == null) {
        break missingId;
      }

      // Reached only after all 25 lookups succeed; the cast then needs the given root to be a
      // ConstraintLayout and throws ClassCastException otherwise, even though every child was
      // found.
      return new ActivityMainBinding((ConstraintLayout) rootView, btnStartApp, ckPrivary, etLoginId,
          etLoginUser, imageView, ivBg, ivLogin, ivMac, ivSetting, llFirst, llLogin, loginBtn,
          rlAnswer, rlFa, rlGf, rlJd, rlMSearch, rlMenu, rlUserLogin, rlVideo, rlZz, tvLogo,
          tvStartAgreement, tvStartAnd, tvStartPrivary);
    }
    // getResourceName returns the full package:type/entry name, so in the example above the
    // message ends with ":id/et_login_user".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise of bind and of both inflate
    // overloads, which return whatever bind returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
