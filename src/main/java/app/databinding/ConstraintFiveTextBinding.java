/*
 * Binds constraint_five_text: an icon, five text views and a second public handle on the root
 * layout. inflate creates the tree and defers to bind, which resolves the six children in order,
 * failing fast with a NullPointerException that names the first missing id. Only the
 * three-argument inflate exists here, so callers must always supply a parent argument, even if
 * null with false.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaroria.englishtutor.R;

public final class ConstraintFiveTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconView;

  /**
   * Refers to the same ConstraintLayout as rootView; unlike the private rootView field it is
   * reachable as a public field.
   */
  @NonNull
  public final ConstraintLayout constraintContent;

  @NonNull
  public final AppCompatTextView textOne;

  @NonNull
  public final AppCompatTextView textTwo;

  @NonNull
  public final AppCompatTextView textThree;

  @NonNull
  public final AppCompatTextView textFour;

  @NonNull
  public final AppCompatTextView textFive;

  private ConstraintFiveTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconView, @NonNull ConstraintLayout constraintContent,
      @NonNull AppCompatTextView textOne, @NonNull AppCompatTextView textTwo,
      @NonNull AppCompatTextView textThree, @NonNull AppCompatTextView textFour,
      @NonNull AppCompatTextView textFive) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.constraintContent = constraintContent;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintFiveTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps parent-derived layout params; attachment happens only through
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.constraint_five_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintFiveTextBinding bind(@NonNull View rootView) {
    // id holds the lookup that failed, for the error message.
    int id;
    missingId: {
      id = R.id.item_icon;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // No lookup here: the root itself serves as constraintContent, so this step cannot report a
      // missing id, though the cast throws ClassCastException when the root is not a
      // ConstraintLayout.
      ConstraintLayout constraintContent = (ConstraintLayout) rootView;

      // The five text lookups run text_one through text_five; the first absent id ends the block
      // with id still set to it, e.g. text_one and text_two found but text_three missing gives a
      // message naming text_three.
      id = R.id.text_one;
      AppCompatTextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.text_two;
      AppCompatTextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.text_three;
      AppCompatTextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.text_four;
      AppCompatTextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.text_five;
      AppCompatTextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      // rootView is cast a second time here; both casts hit the same object, so the constructor
      // receives it as both rootView and constraintContent.
      return new ConstraintFiveTextBinding((ConstraintLayout) rootView, iconView, constraintContent,
          textOne, textTwo, textThree, textFour, textFive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
