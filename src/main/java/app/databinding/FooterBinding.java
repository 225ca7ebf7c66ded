package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaroria.englishtutor.R;

/**
 * Typed references to the footer layout, the home-style bar: menu or back, title, ad-free, bookmark and
 * collection. toolbar is the root itself.
 */
public final class FooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatImageView ivAdFree;

  @NonNull
  public final AppCompatImageView ivBookmark;

  @NonNull
  public final AppCompatImageView ivCollection;

  private FooterBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout toolbar, @NonNull AppCompatImageView ivBack, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatImageView ivAdFree, @NonNull AppCompatImageView ivBookmark, @NonNull AppCompatImageView ivCollection) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.ivAdFree = ivAdFree;
    this.ivBookmark = ivBookmark;
    this.ivCollection = ivCollection;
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
  public static FooterBinding bind(@NonNull View rootView) {
    // id holds the lookup that failed, for the error message.
    int id;
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.iv_ad_free;
      AppCompatImageView ivAdFree = ViewBindings.findChildViewById(rootView, id);
      if (ivAdFree == null) {
        break missingId;
      }

      id = R.id.iv_bookmark;
      AppCompatImageView ivBookmark = ViewBindings.findChildViewById(rootView, id);
      if (ivBookmark == null) {
        break missingId;
      }

      id = R.id.iv_collection;
      AppCompatImageView ivCollection = ViewBindings.findChildViewById(rootView, id);
      if (ivCollection == null) {
        break missingId;
      }

      return new FooterBinding((RelativeLayout) rootView, (RelativeLayout) rootView, ivBack, tvTitle, ivAdFree, ivBookmark, ivCollection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
