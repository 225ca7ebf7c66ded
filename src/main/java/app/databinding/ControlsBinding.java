package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaroria.englishtutor.R;

/**
 * Typed references to the controls layout, the screen toolbar: back, title, tone, favourite, select-all and
 * share, the last four in the end container. toolbarLayout is the root itself.
 */
public final class ControlsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final LinearLayout endContainer;

  @NonNull
  public final AppCompatImageView ivTone;

  @NonNull
  public final AppCompatImageView ivFavorite;

  @NonNull
  public final AppCompatImageView btnToggleAll;

  @NonNull
  public final AppCompatImageView btnShare;

  private ControlsBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout toolbarLayout, @NonNull AppCompatImageView ivBack, @NonNull AppCompatTextView titleText, @NonNull LinearLayout endContainer, @NonNull AppCompatImageView ivTone, @NonNull AppCompatImageView ivFavorite, @NonNull AppCompatImageView btnToggleAll, @NonNull AppCompatImageView btnShare) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.ivBack = ivBack;
    this.titleText = titleText;
    this.endContainer = endContainer;
    this.ivTone = ivTone;
    this.ivFavorite = ivFavorite;
    this.btnToggleAll = btnToggleAll;
    this.btnShare = btnShare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Binds a layout included by a parent; the include's id is the parent's business.
   */
  @NonNull
  public static ControlsBinding bind(@NonNull View rootView) {
    // id holds the lookup that failed, for the error message.
    int id;
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.end_container;
      LinearLayout endContainer = ViewBindings.findChildViewById(rootView, id);
      if (endContainer == null) {
        break missingId;
      }

      id = R.id.iv_tone;
      AppCompatImageView ivTone = ViewBindings.findChildViewById(rootView, id);
      if (ivTone == null) {
        break missingId;
      }

      id = R.id.iv_favorite;
      AppCompatImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.btn_toggle_all;
      AppCompatImageView btnToggleAll = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleAll == null) {
        break missingId;
      }

      id = R.id.btn_share;
      AppCompatImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      return new ControlsBinding((RelativeLayout) rootView, (RelativeLayout) rootView, ivBack, titleText, endContainer, ivTone, ivFavorite, btnToggleAll, btnShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
