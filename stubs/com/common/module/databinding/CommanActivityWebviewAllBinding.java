/*
 * Stand-in for the maker's common module (not published): view binding for the
 * comman_activity_webview_all layout (stubs/res/layout), a toolbar over a WebView.
 */
package com.common.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaroria.englishtutor.R;

public final class CommanActivityWebviewAllBinding implements ViewBinding {

  private final LinearLayout root;

  public final RelativeLayout tbMain;

  public final AppCompatImageView ivSettings;

  public final AppCompatTextView tvToolbarTitle;

  public final WebView wvAll;

  private CommanActivityWebviewAllBinding(@NonNull LinearLayout root, @NonNull RelativeLayout tbMain, @NonNull AppCompatImageView ivSettings, @NonNull AppCompatTextView tvToolbarTitle, @NonNull WebView wvAll) {
    this.root = root;
    this.tbMain = tbMain;
    this.ivSettings = ivSettings;
    this.tvToolbarTitle = tvToolbarTitle;
    this.wvAll = wvAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CommanActivityWebviewAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommanActivityWebviewAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.comman_activity_webview_all, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static CommanActivityWebviewAllBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tb_main;
      RelativeLayout tbMain = ViewBindings.findChildViewById(rootView, id);
      if (tbMain == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      AppCompatImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      AppCompatTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.wv_all;
      WebView wvAll = ViewBindings.findChildViewById(rootView, id);
      if (wvAll == null) {
        break missingId;
      }

      return new CommanActivityWebviewAllBinding((LinearLayout) rootView, tbMain, ivSettings,
          tvToolbarTitle, wvAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
