/*
 * Binds the card_text layout to typed fields. inflate builds the tree, and bind finds an icon and
 * four text views by ID under a RelativeLayout root, then constructs the binding. Lookups run in a
 * fixed order, and the first absent ID aborts with a NullPointerException carrying its resource
 * name. Unlike the other bindings in this package, no container field repeats the root.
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

public final class CardTextBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * Holds the text view with ID R.id.valueText, which the constructor receives as valueText.
     */
    @NonNull
    public final AppCompatTextView btnPlayStore;

    @NonNull
    public final AppCompatTextView footerText;

    private CardTextBinding(@NonNull RelativeLayout root, @NonNull AppCompatImageView icon,
            @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
            @NonNull AppCompatTextView valueText, @NonNull AppCompatTextView footerText) {
        this.root = root;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.btnPlayStore = valueText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static CardTextBinding inflate(@NonNull LayoutInflater inflater) {
        return CardTextBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static CardTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false means parent only supplies layout params. The addView below then needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.card_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return CardTextBinding.bind(root);
    }

    @NonNull
    public static CardTextBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block past the return, leaving id at the ID that
        // failed. findChildViewById searches only descendants, so the root's own ID never counts
        // as a match.
        missingId: {
            id = R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // This uses R.id.titleTextCard rather than R.id.titleText. The field name and the ID
            // name differ.
            id = R.id.titleTextCard;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.valueText;
            AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.footerText;
            AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // The root is cast only here, after all five children were found. A root that is not a
            // RelativeLayout then throws ClassCastException instead of the missing-view error.
            return new CardTextBinding((RelativeLayout) rootView, icon, titleText,

                    subtitleText, valueText, footerText);
        }
        // Example: if R.id.icon is missing, the first check breaks with id equal to R.id.icon, and
        // none of the text views are looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
