/*
 * Gives typed references to the views of the content_list layout, so callers can use them without
 * looking each one up again. inflate builds the view tree from R.layout.content_list and passes
 * its root to bind. bind finds each required descendant by ID, wraps the bottom_layout subtree in
 * a nested ControlsBinding, and hands everything to the private constructor. The first child it
 * cannot find stops binding with a NullPointerException that names that child's resource. The root
 * RelativeLayout is exposed twice, through getRoot and through the container field.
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

import com.common.module.view.CustomRecyclerView;

import com.quaroria.englishtutor.R;

/**
 * View binding for the content_list layout.
 */
public final class ContentListBinding implements ViewBinding {

  /**
   * The inflated top-level view. It is the same object as container and is what getRoot returns.
   */
  private final RelativeLayout root;

  public final CustomRecyclerView recyclerView;

  public final AppCompatImageView closeIcon;

  public final AppCompatImageView searchIcon;

  public final AppCompatImageView filterIcon;

  public final RelativeLayout container;

  /**
   * Nested binding built from the view found under R.id.bottom_layout.
   */
  public final ControlsBinding toolbar;

  public final AppCompatTextView tvStoryTitle;

  public final AppCompatTextView tvStoryType;

  public final AppCompatTextView btnStart;

  public final AppCompatTextView btnContinue;

  public final AppCompatTextView btnRestart;

  public final AppCompatTextView countText;

  public final AppCompatTextView statusText;

  public final AppCompatTextView tvPageInfo;

  public final AppCompatTextView labelText;

  public final View divider;

  /**
   * Arguments are assigned by position, not by name. The view found as R.id.list_title arrives as
   * titleText and is stored in tvStoryTitle. The same goes for list_subtitle into tvStoryType,
   * date_text into btnStart, time_text into btnContinue, price_text into btnRestart and note_text
   * into tvPageInfo.
   */
  private ContentListBinding(@NonNull RelativeLayout root, @NonNull CustomRecyclerView recyclerView, @NonNull AppCompatImageView closeIcon, @NonNull AppCompatImageView searchIcon, @NonNull AppCompatImageView filterIcon, @NonNull RelativeLayout container, @NonNull ControlsBinding controls, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView dateText, @NonNull AppCompatTextView timeText, @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView countText, @NonNull AppCompatTextView statusText, @NonNull AppCompatTextView noteText, @NonNull AppCompatTextView labelText, @NonNull View divider) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.closeIcon = closeIcon;
    this.searchIcon = searchIcon;
    this.filterIcon = filterIcon;
    this.container = container;
    this.toolbar = controls;
    this.tvStoryTitle = titleText;
    this.tvStoryType = subtitleText;
    this.btnStart = dateText;
    this.btnContinue = timeText;
    this.btnRestart = priceText;
    this.countText = countText;
    this.statusText = statusText;
    this.tvPageInfo = noteText;
    this.labelText = labelText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ContentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below. This way
    // bind always receives the layout's own root and not the parent, which inflate returns when
    // attaching.
    View view = inflater.inflate(R.layout.content_list, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ContentListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its resource name.
    int id;
    // Labelled block. Each failed lookup breaks out of it while id still holds the ID that was not
    // found, so the code after the block knows which one to report. Only a full pass through the
    // block returns a binding.
    missingId: {
      id = R.id.content_recycler_view;
      // findChildViewById searches the descendants of rootView and returns null when none of them
      // has this ID.
      CustomRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.close_icon;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.search_icon;
      AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.filter_icon;
      AppCompatImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      // The root itself is the container, so no lookup is needed. A root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.bottom_layout;
      View controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }
      // The nested binding is built only after the bottom_layout view has been found, so it never
      // receives null.
      ControlsBinding controlsBinding = ControlsBinding.bind(controls);

      id = R.id.list_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.list_subtitle;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.date_text;
      AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.time_text;
      AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.price_text;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.count_text;
      AppCompatTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.status_text;
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.note_text;
      AppCompatTextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.label_text;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The order of arguments alone decides which field each view ends up in, so it must stay in
      // step with the constructor's parameter list.
      return new ContentListBinding((RelativeLayout) rootView, recyclerView, closeIcon, searchIcon,
          filterIcon, container, controlsBinding, titleText, subtitleText, dateText, timeText,
          priceText, countText, statusText, noteText, labelText, divider);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message is
    // readable. For example, a missing list_title is reported by a name ending in id/list_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
