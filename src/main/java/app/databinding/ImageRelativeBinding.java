/*
 * Binds image_relative, a RelativeLayout holding an icon and a text view, with the root also
 * exposed as contentLayout. The one-argument inflate forwards with no parent; both inflate paths
 * end in bind, which resolves icon_view then image_text and throws a NullPointerException naming
 * the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaroria.englishtutor.R;

public final class ImageRelativeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final AppCompatTextView textView;

  private ImageRelativeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView iconView, @NonNull RelativeLayout contentLayout,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.contentLayout = contentLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageRelativeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false gives a detached root without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageRelativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView below is called on it.
    View root = inflater.inflate(R.layout.image_relative, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageRelativeBinding bind(@NonNull View rootView) {
    // id holds the lookup that failed, for the error message.
    int id;
    missingId: {
      id = R.id.icon_view;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // contentLayout is the root itself cast to RelativeLayout, so it needs no lookup and is the
      // object getRoot returns; a non-RelativeLayout root fails here with ClassCastException
      // before image_text is checked.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.image_text;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast again for the rootView slot; both arguments are the same object.
      return new ImageRelativeBinding((RelativeLayout) rootView, iconView, contentLayout, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
