package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaroria.englishtutor.R;

/**
 * Typed references to the toolbar layout, the drawer header: its top row with the close icon, then one
 * row per drawer action.
 */
public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDrawerTop;

  @NonNull
  public final AppCompatImageView ivCloseDrawer;

  @NonNull
  public final LinearLayout llRateApp;

  @NonNull
  public final LinearLayout llAdFree;

  @NonNull
  public final LinearLayout llShareApp;

  @NonNull
  public final LinearLayout llPrivacyPolicy;

  @NonNull
  public final LinearLayout llLicense;

  @NonNull
  public final LinearLayout llConfirmDialog;

  @NonNull
  public final LinearLayout llAdConsent;

  @NonNull
  public final View viewAdConsentDivider;

  private ToolbarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llDrawerTop, @NonNull AppCompatImageView ivCloseDrawer, @NonNull LinearLayout llRateApp, @NonNull LinearLayout llAdFree, @NonNull LinearLayout llShareApp, @NonNull LinearLayout llPrivacyPolicy, @NonNull LinearLayout llLicense, @NonNull LinearLayout llConfirmDialog, @NonNull LinearLayout llAdConsent, @NonNull View viewAdConsentDivider) {
    this.rootView = rootView;
    this.llDrawerTop = llDrawerTop;
    this.ivCloseDrawer = ivCloseDrawer;
    this.llRateApp = llRateApp;
    this.llAdFree = llAdFree;
    this.llShareApp = llShareApp;
    this.llPrivacyPolicy = llPrivacyPolicy;
    this.llLicense = llLicense;
    this.llConfirmDialog = llConfirmDialog;
    this.llAdConsent = llAdConsent;
    this.viewAdConsentDivider = viewAdConsentDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Binds a layout included by a parent; the include's id is the parent's business.
   */
  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // id holds the lookup that failed, for the error message.
    int id;
    missingId: {
      id = R.id.ll_drawer_top;
      LinearLayout llDrawerTop = ViewBindings.findChildViewById(rootView, id);
      if (llDrawerTop == null) {
        break missingId;
      }

      id = R.id.iv_close_drawer;
      AppCompatImageView ivCloseDrawer = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDrawer == null) {
        break missingId;
      }

      id = R.id.ll_rate_app;
      LinearLayout llRateApp = ViewBindings.findChildViewById(rootView, id);
      if (llRateApp == null) {
        break missingId;
      }

      id = R.id.ll_ad_free;
      LinearLayout llAdFree = ViewBindings.findChildViewById(rootView, id);
      if (llAdFree == null) {
        break missingId;
      }

      id = R.id.ll_share_app;
      LinearLayout llShareApp = ViewBindings.findChildViewById(rootView, id);
      if (llShareApp == null) {
        break missingId;
      }

      id = R.id.ll_privacy_policy;
      LinearLayout llPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.ll_license;
      LinearLayout llLicense = ViewBindings.findChildViewById(rootView, id);
      if (llLicense == null) {
        break missingId;
      }

      id = R.id.ll_confirm_dialog;
      LinearLayout llConfirmDialog = ViewBindings.findChildViewById(rootView, id);
      if (llConfirmDialog == null) {
        break missingId;
      }

      id = R.id.ll_ad_consent;
      LinearLayout llAdConsent = ViewBindings.findChildViewById(rootView, id);
      if (llAdConsent == null) {
        break missingId;
      }

      id = R.id.view_ad_consent_divider;
      View viewAdConsentDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewAdConsentDivider == null) {
        break missingId;
      }

      return new ToolbarBinding((LinearLayout) rootView, llDrawerTop, ivCloseDrawer, llRateApp, llAdFree, llShareApp, llPrivacyPolicy, llLicense, llConfirmDialog, llAdConsent, viewAdConsentDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
