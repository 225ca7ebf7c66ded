/*
 * Binds constraint_icons: four images, a LinearLayout, a text view and two plain View dividers,
 * plus the root repeated as constraintContent. bind resolves eight children in the same order as
 * the fields and breaks out at the first one that is absent, after which that id's resource name
 * becomes the NullPointerException message. inflate only creates the tree, optionally attaches it,
 * and delegates to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaroria.englishtutor.R;

public final class ConstraintIconsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageOne;

  @NonNull
  public final AppCompatImageView imageTwo;

  @NonNull
  public final AppCompatImageView imageThree;

  @NonNull
  public final AppCompatImageView imageFour;

  @NonNull
  public final LinearLayout linearContent;

  /**
   * Same object as rootView; bind sets it from the root argument rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout constraintContent;

  @NonNull
  public final AppCompatTextView textView;

  /**
   * Typed as plain View, so any view class carrying the divider_one id satisfies the lookup.
   */
  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerTwo;

  private ConstraintIconsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageOne, @NonNull AppCompatImageView imageTwo,
      @NonNull AppCompatImageView imageThree, @NonNull AppCompatImageView imageFour,
      @NonNull LinearLayout linearContent, @NonNull ConstraintLayout constraintContent,
      @NonNull AppCompatTextView textView, @NonNull View dividerOne, @NonNull View dividerTwo) {
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.linearContent = linearContent;
    this.constraintContent = constraintContent;
    this.textView = textView;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintIconsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps layout params from parent; attachment happens only in addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.constraint_icons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintIconsBinding bind(@NonNull View rootView) {
    // id holds the lookup that failed, for the error message.
    int id;
    missingId: {
      // Lookups run image_one to image_four first; if, say, image_two is absent, the already found
      // imageOne is discarded and the error names image_two.
      id = R.id.image_one;
      AppCompatImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.image_two;
      AppCompatImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.image_three;
      AppCompatImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.image_four;
      AppCompatImageView imageFour = ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = R.id.linear_content;
      // The generic lookup returns whatever view has this id, so one that is not a LinearLayout
      // fails with ClassCastException at this assignment rather than with the missing-id error.
      LinearLayout linearContent = ViewBindings.findChildViewById(rootView, id);
      if (linearContent == null) {
        break missingId;
      }

      // The root itself is used with no null check, since bind's argument is the root; a
      // non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout constraintContent = (ConstraintLayout) rootView;

      id = R.id.icons_text;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.divider_one;
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.divider_two;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters; the four images and the two
      // dividers share types, so a swapped pair would still compile.
      return new ConstraintIconsBinding((ConstraintLayout) rootView, imageOne, imageTwo,
          imageThree, imageFour, linearContent, constraintContent, textView, dividerOne, dividerTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
