/*
 * Gives typed references to the views of the seek_sheet layout. inflate builds the tree from
 * R.layout.seek_sheet and passes its root to bind. bind looks up a Group, nine image views, a seek
 * bar, a scroll view and five text views by ID. It also wraps the bottom_layout subtree in a
 * nested ControlsBinding. The first child not found ends binding with a NullPointerException that
 * gives its resource name. The root RelativeLayout is reachable through both getRoot and the
 * container field.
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
 * View binding for the seek_sheet layout.
 */
public final class SeekSheetBinding implements ViewBinding {

  /**
   * The inflated root. It is the same object as container.
   */
  private final RelativeLayout root;

  /**
   * The view found under R.id.group, an androidx Group.
   */
  public final Group group;

  public final AppCompatImageView backIcon;

  public final AppCompatImageView playIcon;

  public final AppCompatImageView nextIcon;

  public final AppCompatImageView prevIcon;

  public final AppCompatImageView shuffleIcon;

  public final AppCompatImageView repeatIcon;

  public final AppCompatImageView favoriteIcon;

  public final AppCompatImageView shareIcon;

  public final AppCompatImageView moreIcon;

  public final RelativeLayout container;

  public final AppCompatSeekBar seekBar;

  public final ScrollView scrollView;

  /**
   * Nested binding over the view found under R.id.bottom_layout.
   */
  public final ControlsBinding details;

  public final AppCompatTextView titleText;

  public final AppCompatTextView artistText;

  public final AppCompatTextView elapsedText;

  public final AppCompatTextView durationText;

  public final AppCompatTextView lyricsText;

  /**
   * Each argument is stored in the field of the same name. Being private, the constructor is
   * reached only from bind, after every view has been checked non-null.
   */
  private SeekSheetBinding(@NonNull RelativeLayout root, @NonNull Group group, @NonNull AppCompatImageView backIcon, @NonNull AppCompatImageView playIcon, @NonNull AppCompatImageView nextIcon, @NonNull AppCompatImageView prevIcon, @NonNull AppCompatImageView shuffleIcon, @NonNull AppCompatImageView repeatIcon, @NonNull AppCompatImageView favoriteIcon, @NonNull AppCompatImageView shareIcon, @NonNull AppCompatImageView moreIcon, @NonNull RelativeLayout container, @NonNull AppCompatSeekBar seekBar, @NonNull ScrollView scrollView, @NonNull ControlsBinding details, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView artistText, @NonNull AppCompatTextView elapsedText, @NonNull AppCompatTextView durationText, @NonNull AppCompatTextView lyricsText) {
    this.root = root;
    this.group = group;
    this.backIcon = backIcon;
    this.playIcon = playIcon;
    this.nextIcon = nextIcon;
    this.prevIcon = prevIcon;
    this.shuffleIcon = shuffleIcon;
    this.repeatIcon = repeatIcon;
    this.favoriteIcon = favoriteIcon;
    this.shareIcon = shareIcon;
    this.moreIcon = moreIcon;
    this.container = container;
    this.seekBar = seekBar;
    this.scrollView = scrollView;
    this.details = details;
    this.titleText = titleText;
    this.artistText = artistText;
    this.elapsedText = elapsedText;
    this.durationText = durationText;
    this.lyricsText = lyricsText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SeekSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeekSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always done by hand after inflating. Leaving it to the inflater would return
    // the parent and not the seek_sheet root that bind expects.
    View view = inflater.inflate(R.layout.seek_sheet, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static SeekSheetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its resource name.
    int id;
    // Lookups run in a fixed order. The first one that returns null breaks out of this labelled
    // block with id still set to that ID, and the statements after the block report it.
    missingId: {
      id = R.id.group;
      // findChildViewById searches only the descendants of rootView and returns null when none has
      // this ID.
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

      id = R.id.share_icon;
      AppCompatImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.more_icon;
      AppCompatImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      // The root doubles as container, so no lookup is made. A root that is not a RelativeLayout
      // throws ClassCastException here.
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
      // The bottom_layout view is wrapped in a ControlsBinding only after it has been found, and
      // is exposed as details.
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

      id = R.id.elapsed_text;
      AppCompatTextView elapsedText = ViewBindings.findChildViewById(rootView, id);
      if (elapsedText == null) {
        break missingId;
      }

      id = R.id.duration_text;
      AppCompatTextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.lyrics_text;
      AppCompatTextView lyricsText = ViewBindings.findChildViewById(rootView, id);
      if (lyricsText == null) {
        break missingId;
      }

      // Views are matched to fields by position, so this argument list must follow the
      // constructor's parameter order exactly.
      return new SeekSheetBinding((RelativeLayout) rootView, group, backIcon, playIcon, nextIcon,
          prevIcon, shuffleIcon, repeatIcon, favoriteIcon, shareIcon, moreIcon, container, seekBar,
          scrollView, detailsBinding, titleText, artistText, elapsedText, durationText, lyricsText);
    }
    // Turns the last attempted ID into its readable resource name, such as one ending in
    // id/lyrics_text, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
