/*
 * Gives typed references to the views of the drawer_main layout, whose root is a DrawerLayout.
 * inflate builds the tree from R.layout.drawer_main and passes its root to bind. bind finds every
 * required descendant by ID and builds three nested bindings: ToolbarBinding for header,
 * RelativeRootBinding for panel and FooterBinding for bottom_layout. It then hands all of them to
 * the private constructor. The first child it cannot find ends binding with a NullPointerException
 * that carries that child's resource name. The root DrawerLayout is reachable both through getRoot
 * and through the drawerLayout field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.common.module.view.CustomRecyclerView;
import com.google.android.material.navigation.NavigationView;

import com.quaroria.englishtutor.R;

/**
 * View binding for the drawer_main layout.
 */
public final class DrawerMainBinding implements ViewBinding {

  /**
   * The inflated root. It is the same object as drawerLayout.
   */
  private final DrawerLayout root;

  public final ConstraintLayout constraintLayout;

  public final CustomRecyclerView recyclerView;

  public final DrawerLayout drawerLayout;

  /**
   * Nested binding over the view found under R.id.header.
   */
  public final ToolbarBinding header;

  public final AppCompatImageView logoImage;

  public final AppCompatImageView closeImage;

  public final AppCompatImageView menuImage;

  public final LottieAnimationView animation;

  public final NavigationView navigationView;

  /**
   * Nested binding over the view found under R.id.panel.
   */
  public final RelativeRootBinding panel;

  public final RelativeLayout contentLayout;

  /**
   * Nested binding over the view found under R.id.bottom_layout.
   */
  public final FooterBinding footer;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView captionText;

  public final AppCompatTextView statusText;

  public final AppCompatTextView hintText;

  /**
   * Each argument is stored in the field of the same name. The constructor is private, so
   * instances come only from bind, after every required view has been found non-null.
   */
  private DrawerMainBinding(@NonNull DrawerLayout root, @NonNull ConstraintLayout constraintLayout, @NonNull CustomRecyclerView recyclerView, @NonNull DrawerLayout drawerLayout, @NonNull ToolbarBinding header, @NonNull AppCompatImageView logoImage, @NonNull AppCompatImageView closeImage, @NonNull AppCompatImageView menuImage, @NonNull LottieAnimationView animation, @NonNull NavigationView navigationView, @NonNull RelativeRootBinding panel, @NonNull RelativeLayout contentLayout, @NonNull FooterBinding footer, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView captionText, @NonNull AppCompatTextView statusText, @NonNull AppCompatTextView hintText) {
    this.root = root;
    this.constraintLayout = constraintLayout;
    this.recyclerView = recyclerView;
    this.drawerLayout = drawerLayout;
    this.header = header;
    this.logoImage = logoImage;
    this.closeImage = closeImage;
    this.menuImage = menuImage;
    this.animation = animation;
    this.navigationView = navigationView;
    this.panel = panel;
    this.contentLayout = contentLayout;
    this.footer = footer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.statusText = statusText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return root;
  }

  @NonNull
  public static DrawerMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root keeps only its own layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. That way the returned view is always the
    // DrawerLayout root, which bind casts below, and not the parent.
    View view = inflater.inflate(R.layout.drawer_main, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static DrawerMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its resource name.
    int id;
    // Every lookup that fails breaks out of this block while id still holds the ID that was
    // missing. The code after the block uses that ID to build the error message.
    missingId: {
      id = R.id.constraint_layout;
      // findChildViewById looks only among the descendants of rootView and returns null when no
      // descendant has this ID.
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.drawer_recycler_view;
      CustomRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup is needed because the root is the drawer itself. A root of any other type fails
      // here with ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested header binding is created only once the header view is known to exist.
      ToolbarBinding headerBinding = ToolbarBinding.bind(header);

      id = R.id.logo_image;
      AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.close_image;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.menu_image;
      AppCompatImageView menuImage = ViewBindings.findChildViewById(rootView, id);
      if (menuImage == null) {
        break missingId;
      }

      id = R.id.animation_view;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.panel;
      View panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }
      // The panel subtree is bound separately into its own RelativeRootBinding.
      RelativeRootBinding panelBinding = RelativeRootBinding.bind(panel);

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // bottom_layout is exposed as footer through a FooterBinding.
      FooterBinding footerBinding = FooterBinding.bind(footer);

      id = R.id.drawer_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.drawer_subtitle;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.drawer_caption;
      AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.drawer_status;
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.drawer_hint;
      AppCompatTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // Arguments must keep the constructor's parameter order, because each view is matched to its
      // field by position.
      return new DrawerMainBinding((DrawerLayout) rootView, constraintLayout, recyclerView,
          drawerLayout, headerBinding, logoImage, closeImage, menuImage, animation, navigationView,
          panelBinding, contentLayout, footerBinding, titleText, subtitleText, captionText,
          statusText, hintText);
    }
    // Converts the last attempted ID into its full resource name, such as one ending in
    // id/drawer_hint, so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
