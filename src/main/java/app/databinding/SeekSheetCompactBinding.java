/*
 * Gives typed references to the views of the seek_sheet_compact layout. inflate builds the tree
 * from R.layout.seek_sheet_compact and passes its root to bind. bind looks up a Group, seven image
 * views, a seek bar, a scroll view and two text views by ID. It wraps the bottom_layout subtree in
 * a nested ControlsBinding, then calls the private constructor. A missing child ends binding with
 * a NullPointerException naming its resource, and the root RelativeLayout is exposed both as
 * container and through getRoot.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaroria.englishtutor.R;

/**
 * View binding for the seek_sheet_compact layout.
 */
public final class SeekSheetCompactBinding implements ViewBinding {

  private final RelativeLayout root;

  /**
   * Holds the Group found under R.id.group.
   */
  public final Group groupOfSpeed;

  /**
   * Holds the image view found under R.id.back_icon.
   */
  public final AppCompatImageView ivSpeedBg;

  public final AppCompatImageView playIcon;

  public final AppCompatImageView nextIcon;

  public final AppCompatImageView prevIcon;

  public final AppCompatImageView shuffleIcon;

  public final AppCompatImageView repeatIcon;

  public final AppCompatImageView favoriteIcon;

  /**
   * The root RelativeLayout itself, the same object getRoot returns.
   */
  public final RelativeLayout container;

  public final AppCompatSeekBar seekBar;

  public final ScrollView scrollView;

  public final ControlsBinding details;

  public final AppCompatTextView titleText;

  public final AppCompatTextView artistText;

  /**
   * Arguments are assigned by position. The group argument goes into groupOfSpeed and backIcon
   * goes into ivSpeedBg, while the rest land in fields of matching names.
   */
  private SeekSheetCompactBinding(@NonNull RelativeLayout root, @NonNull Group group, @NonNull AppCompatImageView backIcon, @NonNull AppCompatImageView playIcon, @NonNull AppCompatImageView nextIcon, @NonNull AppCompatImageView prevIcon, @NonNull AppCompatImageView shuffleIcon, @NonNull AppCompatImageView repeatIcon, @NonNull AppCompatImageView favoriteIcon, @NonNull RelativeLayout container, @NonNull AppCompatSeekBar seekBar, @NonNull ScrollView scrollView, @NonNull ControlsBinding details, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView artistText) {
    this.root = root;
    this.groupOfSpeed = group;
    this.ivSpeedBg = backIcon;
    this.playIcon = playIcon;
    this.nextIcon = nextIcon;
    this.prevIcon = prevIcon;
    this.shuffleIcon = shuffleIcon;
    this.repeatIcon = repeatIcon;
    this.favoriteIcon = favoriteIcon;
    this.container = container;
    this.seekBar = seekBar;
    this.scrollView = scrollView;
    this.details = details;
    this.titleText = titleText;
    this.artistText = artistText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SeekSheetCompactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeekSheetCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the returned view is always the layout's own root,
    // which bind casts.
    View view = inflater.inflate(R.layout.seek_sheet_compact, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static SeekSheetCompactBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the missing ID.
    // That ID is then turned into the error message.
    missingId: {
      id = R.id.group;
      // findChildViewById searches the descendants of rootView and returns null if none has this
      // ID.
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.back_icon;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.play_icon;
      AppCompatImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.next_icon;
      AppCompatImageView nextIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextIcon == null) {
        break missingId;
      }

      id = R.id.prev_icon;
      AppCompatImageView prevIcon = ViewBindings.findChildViewById(rootView, id);
      if (prevIcon == null) {
        break missingId;
      }

      id = R.id.shuffle_icon;
      AppCompatImageView shuffleIcon = ViewBindings.findChildViewById(rootView, id);
      if (shuffleIcon == null) {
        break missingId;
      }

      id = R.id.repeat_icon;
      AppCompatImageView repeatIcon = ViewBindings.findChildViewById(rootView, id);
      if (repeatIcon == null) {
        break missingId;
      }

      id = R.id.favorite_icon;
      AppCompatImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      // Taken from the root by cast. A root that is not a RelativeLayout throws ClassCastException
      // here.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.seek_bar;
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      View details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }
      // The nested ControlsBinding is built only once bottom_layout has been found, and is stored
      // as details.
      ControlsBinding detailsBinding = ControlsBinding.bind(details);

      id = R.id.track_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.artist_text;
      AppCompatTextView artistText = ViewBindings.findChildViewById(rootView, id);
      if (artistText == null) {
        break missingId;
      }

      // The order of these arguments alone decides which field receives which view, so it must
      // follow the constructor's parameter list.
      return new SeekSheetCompactBinding((RelativeLayout) rootView, group, backIcon, playIcon,
          nextIcon, prevIcon, shuffleIcon, repeatIcon, favoriteIcon, container, seekBar, scrollView,
          detailsBinding, titleText, artistText);
    }
    // getResourceName gives the package:type/entry name of the missing ID, so a missing
    // artist_text is reported by a name ending in id/artist_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
