/*
 * Wraps an already inflated RelativeLayout root with no child lookups; bind is its only factory,
 * so callers must supply the view themselves.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RelativeRootBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same RelativeLayout as rootView, since bind passes the root in for both.
   */
  @NonNull
  public final RelativeLayout adView;

  private RelativeRootBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout innerLayout) {
    this.rootView = rootView;
    this.adView = innerLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelativeRootBinding bind(@NonNull View rootView) {
    // An explicit check is needed because no lookup runs here; a null argument fails with a
    // NullPointerException whose message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout throws ClassCastException here.
    RelativeLayout innerLayout = (RelativeLayout) rootView;

    return new RelativeRootBinding((RelativeLayout) rootView, innerLayout);
  }
}
