/*
 * Links the login_activity_login layout to typed view fields. inflate builds the view tree and
 * hands its root to bind, which looks up fourteen child views by id and creates the binding only
 * when it finds all of them. The private constructor just stores what bind found, so each public
 * field is set once and is non-null for the life of the binding. getRoot returns the
 * ConstraintLayout root, which the caller shows or adds to a parent.
 */
package com.cyvidex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cyvidex.common.widget.edittext.CommonClearEditText;
import com.cyvidex.login.R;

public final class LoginActivityLoginBinding implements ViewBinding {
  /**
   * The inflated layout root; bind casts the view it is given to ConstraintLayout, so a layout
   * with any other root type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and is checked against null in bind before the constructor
   * stores it.
   */
  @NonNull
  public final Button loginButton;

  @NonNull
  public final CheckBox rememberPasswordCheckBox;

  @NonNull
  public final CommonClearEditText accountEditText;

  @NonNull
  public final CommonClearEditText passwordEditText;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final LinearLayout accountLayout;

  @NonNull
  public final LinearLayout passwordLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView forgotPasswordTextView;

  @NonNull
  public final TextView registerTextView;

  @NonNull
  public final TextView agreementTextView;

  @NonNull
  public final TextView versionTextView;

  @NonNull
  public final TextView footerTextView;

  /**
   * The constructor is reachable only through bind, so no binding can exist with a missing view.
   */
  private LoginActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button loginButton,
      @NonNull CheckBox rememberPasswordCheckBox, @NonNull CommonClearEditText accountEditText,
      @NonNull CommonClearEditText passwordEditText, @NonNull ImageView logoImageView,
      @NonNull LinearLayout accountLayout, @NonNull LinearLayout passwordLayout,
      @NonNull TextView titleTextView, @NonNull TextView subtitleTextView,
      @NonNull TextView forgotPasswordTextView, @NonNull TextView registerTextView,
      @NonNull TextView agreementTextView, @NonNull TextView versionTextView,
      @NonNull TextView footerTextView) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.rememberPasswordCheckBox = rememberPasswordCheckBox;
    this.accountEditText = accountEditText;
    this.passwordEditText = passwordEditText;
    this.logoImageView = logoImageView;
    this.accountLayout = accountLayout;
    this.passwordLayout = passwordLayout;
    this.titleTextView = titleTextView;
    this.subtitleTextView = subtitleTextView;
    this.forgotPasswordTextView = forgotPasswordTextView;
    this.registerTextView = registerTextView;
    this.agreementTextView = agreementTextView;
    this.versionTextView = versionTextView;
    this.footerTextView = footerTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the caller must attach the root itself, for example with
   * setContentView(binding.getRoot()).
   */
  @NonNull
  public static LoginActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, even when a parent is given: the parent supplies layout
    // params, and the root is added by hand below so that bind receives the layout root and not
    // the parent.
    View root = inflater.inflate(R.layout.login_activity_login, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityLoginBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one ends in an exception naming its id.
    int id;
    // Every failed lookup breaks out of this labelled block with id still holding the id just
    // searched, so the code after it can name that view.
    missingId: {
      // The lookups follow this order, so if several views are missing, the error names whichever
      // comes first, starting with the login button.
      id = R.id.login_button;
      Button loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.remember_password_check_box;
      CheckBox rememberPasswordCheckBox = rootView.findViewById(id);
      if (rememberPasswordCheckBox == null) {
        break missingId;
      }

      id = R.id.account_edit_text;
      CommonClearEditText accountEditText = rootView.findViewById(id);
      if (accountEditText == null) {
        break missingId;
      }

      id = R.id.password_edit_text;
      CommonClearEditText passwordEditText = rootView.findViewById(id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.logo_image_view;
      ImageView logoImageView = rootView.findViewById(id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.account_layout;
      LinearLayout accountLayout = rootView.findViewById(id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.password_layout;
      LinearLayout passwordLayout = rootView.findViewById(id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.subtitle_text_view;
      TextView subtitleTextView = rootView.findViewById(id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.forgot_password_text_view;
      TextView forgotPasswordTextView = rootView.findViewById(id);
      if (forgotPasswordTextView == null) {
        break missingId;
      }

      id = R.id.register_text_view;
      TextView registerTextView = rootView.findViewById(id);
      if (registerTextView == null) {
        break missingId;
      }

      id = R.id.agreement_text_view;
      TextView agreementTextView = rootView.findViewById(id);
      if (agreementTextView == null) {
        break missingId;
      }

      id = R.id.version_text_view;
      TextView versionTextView = rootView.findViewById(id);
      if (versionTextView == null) {
        break missingId;
      }

      id = R.id.footer_text_view;
      TextView footerTextView = rootView.findViewById(id);
      if (footerTextView == null) {
        break missingId;
      }

      // Only reached when all fourteen lookups succeeded.
      return new LoginActivityLoginBinding((ConstraintLayout) rootView, loginButton,
          rememberPasswordCheckBox, accountEditText, passwordEditText, logoImageView, accountLayout,
          passwordLayout, titleTextView, subtitleTextView, forgotPasswordTextView, registerTextView,
          agreementTextView, versionTextView, footerTextView);
    }
    // Turns the numeric id into its full resource name so the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
