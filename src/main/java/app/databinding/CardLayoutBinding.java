/*
 * Binds the card_layout view tree to typed fields. inflate creates the tree, and bind looks up the
 * card and then four text views by ID before calling the private constructor. The root must be a
 * ConstraintLayout and is stored both as root and as container. A missing child stops the lookups
 * and throws a NullPointerException naming its ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaroria.englishtutor.R;

public final class CardLayoutBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final CardView card;

    @NonNull
    public final ConstraintLayout container;

    /**
     * Bound from R.id.titleTextCardLayout. subtitleText and footerText likewise come from IDs
     * ending in CardLayout, while detailText uses R.id.detailText.
     */
    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView detailText;

    @NonNull
    public final AppCompatTextView footerText;

    private CardLayoutBinding(@NonNull ConstraintLayout root, @NonNull CardView card,
            @NonNull ConstraintLayout container, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView detailText,
            @NonNull AppCompatTextView footerText) {
        this.root = root;
        this.card = card;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return CardLayoutBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static CardLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false means parent only supplies layout params. The explicit addView below needs
        // a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.card_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return CardLayoutBinding.bind(root);
    }

    @NonNull
    public static CardLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labeled block skips the return and falls through to the throw, with
        // id left at the ID that failed.
        missingId: {
            id = R.id.card;
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails here with ClassCastException, and only
            // after the card lookup has passed.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.titleTextCardLayout;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitleTextCardLayout;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.detailText;
            AppCompatTextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = R.id.footerTextCardLayout;
            AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            return new CardLayoutBinding((ConstraintLayout) rootView, card,

                    container, titleText, subtitleText, detailText,

                    footerText);
        }
        // Only the first missing ID in lookup order is reported. Example: with both
        // titleTextCardLayout and footerTextCardLayout absent, the break at the title check leaves
        // id set to titleTextCardLayout, so that name is in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
