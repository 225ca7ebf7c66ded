/*
 * Binds scroll_lottie: a RelativeLayout root with a constraint container, two icons, a
 * LottieAnimationView, a scroll view, two text views and two nested layouts. bind resolves the
 * children in a fixed order; for the nested layouts it finds each one's root view by id and hands
 * it to that layout's own binding class, so RelativeRootBinding and ControlsBinding instances end
 * up inside this one. The first missing id stops bind with a NullPointerException naming it.
 * inflate only builds the tree, optionally attaches it, and calls bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import com.quaroria.englishtutor.R;

public final class ScrollLottieBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ScrollView scrollView;

  /**
   * The root itself, the same object getRoot returns; bind sets it by casting rather than by
   * lookup.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Nested binding over the view with id inner_layout; that layout's views are reached through its
   * own fields.
   */
  @NonNull
  public final RelativeRootBinding innerBinding;

  @NonNull
  public final AppCompatImageView iconLeft;

  @NonNull
  public final AppCompatImageView iconRight;

  /**
   * Nested binding produced by ControlsBinding.bind from the view with id controls.
   */
  @NonNull
  public final ControlsBinding infoBinding;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  private ScrollLottieBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageView iconLeft,
      @NonNull AppCompatImageView iconRight, @NonNull LottieAnimationView animationView,
      @NonNull RelativeLayout contentLayout, @NonNull RelativeRootBinding innerBinding,
      @NonNull ScrollView scrollView, @NonNull ControlsBinding infoBinding,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.animationView = animationView;
    this.contentLayout = contentLayout;
    this.innerBinding = innerBinding;
    this.scrollView = scrollView;
    this.infoBinding = infoBinding;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollLottieBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollLottieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.scroll_lottie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollLottieBinding bind(@NonNull View rootView) {
    // id holds the lookup that failed, for the error message.
    int id;
    missingId: {
      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.icon_left;
      AppCompatImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.icon_right;
      AppCompatImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.animation_view;
      // A view with this id that is not a LottieAnimationView throws ClassCastException at this
      // assignment instead of the missing-id error.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // contentLayout is the root cast to RelativeLayout, so it needs no lookup; a root of another
      // type throws ClassCastException here, after four lookups have already succeeded.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.inner_layout;
      // Only existence is checked here; the view is then passed to RelativeRootBinding.bind, which
      // casts it to RelativeLayout and so throws ClassCastException if that view has another type.
      View innerBinding = ViewBindings.findChildViewById(rootView, id);
      if (innerBinding == null) {
        break missingId;
      }
      RelativeRootBinding binding_innerBinding = RelativeRootBinding.bind(innerBinding);

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.controls;
      View infoBinding = ViewBindings.findChildViewById(rootView, id);
      if (infoBinding == null) {
        break missingId;
      }
      // Any exception thrown by ControlsBinding.bind is not caught here and leaves this method as
      // is, without the missing-id message built below.
      ControlsBinding binding_infoBinding = ControlsBinding.bind(infoBinding);

      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters, not the field order; the two icons
      // and the two text views share types, so a swapped pair would still compile.
      return new ScrollLottieBinding((RelativeLayout) rootView, constraintLayout, iconLeft,
          iconRight, animationView, contentLayout, binding_innerBinding, scrollView,
          binding_infoBinding, titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
