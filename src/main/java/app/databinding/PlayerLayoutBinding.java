/*
 * Binds the player_layout view tree to typed fields: playback and shuffle or repeat images, a seek
 * bar, a scroll view, six text views, a Group and an included ControlsBinding under a
 * RelativeLayout root. inflate builds the tree, then bind looks up each child by ID in a fixed
 * order, binds the included layout, and passes the results positionally to the private
 * constructor. Constructor parameters are named after the IDs, but several fields carry different
 * names. Those fields are noted where they are declared. A missing ID aborts with a
 * NullPointerException naming it.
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

public final class PlayerLayoutBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout root;

    /**
     * Holds the Group found under R.id.playerGroup.
     */
    @NonNull
    public final Group groupOfSpeed;

    /**
     * Holds the image found under R.id.coverImage.
     */
    @NonNull
    public final AppCompatImageView shareArea;

    @NonNull
    public final AppCompatImageView playButton;

    @NonNull
    public final AppCompatImageView nextButton;

    @NonNull
    public final AppCompatImageView prevButton;

    @NonNull
    public final AppCompatImageView shuffleImage;

    /**
     * Holds the image found under R.id.repeatImage.
     */
    @NonNull
    public final AppCompatImageView resetButton;

    @NonNull
    public final RelativeLayout container;

    /**
     * Holds the AppCompatSeekBar found under R.id.seekBar.
     */
    @NonNull
    public final AppCompatSeekBar speedSeekBar;

    /**
     * Holds the ScrollView found under R.id.playerScrollView.
     */
    @NonNull
    public final ScrollView storyScroll;

    /**
     * Assigned from the constructor parameter playerBinding, the ControlsBinding built from the
     * view with ID R.id.includedBinding.
     */
    @NonNull
    public final ControlsBinding header;

    /**
     * Holds the text view found under R.id.playerTitleText, which the constructor receives as
     * titleText.
     */
    @NonNull
    public final AppCompatTextView storyText;

    /**
     * Holds the text view found under R.id.artistText, which the constructor receives as
     * artistText.
     */
    @NonNull
    public final AppCompatTextView speedText;

    @NonNull
    public final AppCompatTextView albumText;

    @NonNull
    public final AppCompatTextView timeElapsedText;

    @NonNull
    public final AppCompatTextView timeTotalText;

    @NonNull
    public final AppCompatTextView lyricsText;

    /**
     * Parameters follow the IDs while fields use other names, so only position links the two.
     * Swapping same-typed arguments in bind would still compile but would store views in the wrong
     * fields.
     */
    private PlayerLayoutBinding(@NonNull RelativeLayout root, @NonNull Group group,
            @NonNull AppCompatImageView coverImage, @NonNull AppCompatImageView playButton,
            @NonNull AppCompatImageView nextButton, @NonNull AppCompatImageView prevButton,
            @NonNull AppCompatImageView shuffleImage, @NonNull AppCompatImageView repeatImage,
            @NonNull RelativeLayout container, @NonNull AppCompatSeekBar seekBar,
            @NonNull ScrollView scrollView, @NonNull ControlsBinding playerBinding,
            @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView artistText,
            @NonNull AppCompatTextView albumText, @NonNull AppCompatTextView timeElapsedText,
            @NonNull AppCompatTextView timeTotalText, @NonNull AppCompatTextView lyricsText) {
        this.root = root;
        this.groupOfSpeed = group;
        this.shareArea = coverImage;
        this.playButton = playButton;
        this.nextButton = nextButton;
        this.prevButton = prevButton;
        this.shuffleImage = shuffleImage;
        this.resetButton = repeatImage;
        this.container = container;
        this.speedSeekBar = seekBar;
        this.storyScroll = scrollView;
        this.header = playerBinding;
        this.storyText = titleText;
        this.speedText = artistText;
        this.albumText = albumText;
        this.timeElapsedText = timeElapsedText;
        this.timeTotalText = timeTotalText;
        this.lyricsText = lyricsText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static PlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return PlayerLayoutBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static PlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false means parent only supplies layout params. The addView below needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.player_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return PlayerLayoutBinding.bind(root);
    }

    @NonNull
    public static PlayerLayoutBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block past the return, leaving id at the
        // failing ID. Lookups search only rootView's descendants.
        missingId: {
            id = R.id.playerGroup;
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = R.id.coverImage;
            AppCompatImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.playButton;
            AppCompatImageView playButton = ViewBindings.findChildViewById(rootView, id);
            if (playButton == null) {
                break missingId;
            }

            id = R.id.nextButton;
            AppCompatImageView nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.prevButton;
            AppCompatImageView prevButton = ViewBindings.findChildViewById(rootView, id);
            if (prevButton == null) {
                break missingId;
            }

            id = R.id.shuffleImage;
            AppCompatImageView shuffleImage = ViewBindings.findChildViewById(rootView, id);
            if (shuffleImage == null) {
                break missingId;
            }

            id = R.id.repeatImage;
            AppCompatImageView repeatImage = ViewBindings.findChildViewById(rootView, id);
            if (repeatImage == null) {
                break missingId;
            }

            // Casts the root itself after the seven image and group lookups. A root that is not a
            // RelativeLayout throws ClassCastException here, uncaught.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.seekBar;
            AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.playerScrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // The view found under R.id.includedBinding is bound as a ControlsBinding, which
            // applies its own required-view checks.
            id = R.id.includedBinding;
            View viewPlayerBinding = ViewBindings.findChildViewById(rootView, id);
            if (viewPlayerBinding == null) {
                break missingId;
            }
            ControlsBinding playerBinding = ControlsBinding.bind(viewPlayerBinding);

            // This uses R.id.playerTitleText, not the R.id.titleText used by the bookmark
            // layout.
            id = R.id.playerTitleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.artistText;
            AppCompatTextView artistText = ViewBindings.findChildViewById(rootView, id);
            if (artistText == null) {
                break missingId;
            }

            id = R.id.albumText;
            AppCompatTextView albumText = ViewBindings.findChildViewById(rootView, id);
            if (albumText == null) {
                break missingId;
            }

            id = R.id.timeElapsedText;
            AppCompatTextView timeElapsedText = ViewBindings.findChildViewById(rootView, id);
            if (timeElapsedText == null) {
                break missingId;
            }

            id = R.id.timeTotalText;
            AppCompatTextView timeTotalText = ViewBindings.findChildViewById(rootView, id);
            if (timeTotalText == null) {
                break missingId;
            }

            id = R.id.lyricsText;
            AppCompatTextView lyricsText = ViewBindings.findChildViewById(rootView, id);
            if (lyricsText == null) {
                break missingId;
            }

            // rootView is passed twice and becomes both root and container.
            return new PlayerLayoutBinding((RelativeLayout) rootView, group, coverImage,

                    playButton, nextButton, prevButton, shuffleImage, repeatImage, container,

                    seekBar, scrollView, playerBinding, titleText,

                    artistText, albumText, timeElapsedText, timeTotalText,

                    lyricsText);
        }
        // Example: with R.id.seekBar absent, lookups stop after the seven that precede it
        // (playerGroup through repeatImage) and the root cast. The message names seekBar, and
        // ControlsBinding.bind never runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
