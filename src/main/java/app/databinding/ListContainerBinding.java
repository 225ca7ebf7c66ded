/*
 * Gives typed references to the views of the list_container layout. inflate builds the tree from
 * R.layout.list_container and passes its root to bind. bind finds the recycler view, wraps the
 * panel subtree in a RelativeRootBinding and the bottom_layout subtree in a FooterBinding, then
 * builds the binding. The first missing child stops binding with a NullPointerException that
 * carries its resource name. container and getRoot return the same RelativeLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.module.view.CustomRecyclerView;

import com.quaroria.englishtutor.R;

/**
 * View binding for the list_container layout.
 */
public final class ListContainerBinding implements ViewBinding {

  private final RelativeLayout root;

  public final CustomRecyclerView recyclerView;

  /**
   * The root RelativeLayout itself, not a separate child.
   */
  public final RelativeLayout container;

  public final RelativeRootBinding panel;

  public final FooterBinding footer;

  private ListContainerBinding(@NonNull RelativeLayout root, @NonNull CustomRecyclerView recyclerView, @NonNull RelativeLayout container, @NonNull RelativeRootBinding panel, @NonNull FooterBinding footer) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.container = container;
    this.panel = panel;
    this.footer = footer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.list_container, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ListContainerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labelled block while id still names the missing view, and
    // the code after the block reports that ID.
    missingId: {
      id = R.id.list_recycler_view;
      // findChildViewById searches the descendants of rootView and yields null when no descendant
      // carries this ID.
      CustomRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by lookup. A root that is not a RelativeLayout
      // throws ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.panel;
      View panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }
      // The panel view is bound as a nested RelativeRootBinding only after it has been found.
      RelativeRootBinding panelBinding = RelativeRootBinding.bind(panel);

      id = R.id.bottom_layout;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // bottom_layout is exposed as footer through a nested FooterBinding.
      FooterBinding footerBinding = FooterBinding.bind(footer);

      return new ListContainerBinding((RelativeLayout) rootView, recyclerView, container,
          panelBinding, footerBinding);
    }
    // getResourceName gives the package:type/entry form, so a missing panel is reported by a name
    // ending in id/panel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
