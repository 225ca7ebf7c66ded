/*
 * Wraps the empty_layout view tree: inflate builds it from R.layout.empty_layout, and bind only
 * checks the root for null and casts it to the RelativeLayout that getRoot returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaroria.englishtutor.R;

/**
 * View binding for the empty_layout layout.
 */
public final class EmptyLayoutBinding implements ViewBinding {

  private final RelativeLayout root;

  private EmptyLayoutBinding(@NonNull RelativeLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.empty_layout, parent, false);
    // parent must be non-null here, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static EmptyLayoutBinding bind(@NonNull View rootView) {
    // No children are looked up, so a null root is the only failure reported by name. A root that
    // is not a RelativeLayout throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EmptyLayoutBinding((RelativeLayout) rootView);
  }
}
