/*
 * Connects the views of R.layout.activity_bookmark to typed final fields, so callers reach them
 * without repeated lookups. Both inflate overloads build the view tree and pass it to bind. bind
 * looks up each required child by ID in a fixed order and binds the two included sub-layouts
 * through RelativeRootBinding.bind and ControlsBinding.bind. It then hands everything to the
 * private constructor. The first missing ID stops the lookups and throws a NullPointerException
 * that names that ID.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.module.view.CustomRecyclerView;

import com.quaroria.englishtutor.R;

public final class ActivityBookmarkBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final CustomRecyclerView recyclerView;

    @NonNull
    public final Group group;

    @NonNull
    public final AppCompatImageView imageView;

    /**
     * Same object as root: bind casts rootView itself, not a child, and passes it in both
     * positions.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final RelativeRootBinding controlsBinding;

    /**
     * Assigned from the constructor parameter playerBinding, the nested binding built from the
     * view with ID R.id.includedBinding.
     */
    @NonNull
    public final ControlsBinding toolbar;

    @NonNull
    public final AppCompatTextView titleText;

    private ActivityBookmarkBinding(@NonNull RelativeLayout root,
            @NonNull CustomRecyclerView recyclerView, @NonNull Group group,
            @NonNull AppCompatImageView imageView, @NonNull RelativeLayout container,
            @NonNull RelativeRootBinding controlsBinding,
            @NonNull ControlsBinding playerBinding, @NonNull AppCompatTextView titleText) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.group = group;
        this.imageView = imageView;
        this.container = container;
        this.controlsBinding = controlsBinding;
        this.toolbar = playerBinding;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
        return ActivityBookmarkBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBookmarkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater use parent only for layout params, and attaching
        // happens separately below. When attachToParent is true, parent must be non-null or
        // addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_bookmark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ActivityBookmarkBinding.bind(root);
    }

    @NonNull
    public static ActivityBookmarkBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block and skips the return, while id still
        // holds the ID that failed for the message after the block. ViewBindings.findChildViewById
        // searches only rootView's descendants, so rootView's own ID never matches.
        missingId: {
            id = R.id.recyclerView;
            CustomRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.group;
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = R.id.imageView;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException here, and nothing
            // catches it.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.controlsBinding;
            View viewcontrolsBinding = ViewBindings.findChildViewById(rootView, id);
            if (viewcontrolsBinding == null) {
                break missingId;
            }
            // Nothing here catches exceptions from the nested bind, so they leave this method as
            // thrown.
            RelativeRootBinding controlsBinding = RelativeRootBinding.bind(viewcontrolsBinding);

            id = R.id.includedBinding;
            View viewPlayerBinding = ViewBindings.findChildViewById(rootView, id);
            if (viewPlayerBinding == null) {
                break missingId;
            }
            // The view under R.id.includedBinding is bound as a ControlsBinding.
            ControlsBinding playerBinding = ControlsBinding.bind(viewPlayerBinding);

            id = R.id.titleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new ActivityBookmarkBinding((RelativeLayout) rootView, recyclerView, group, imageView,

                    container, controlsBinding, playerBinding,

                    titleText);
        }
        // Reached only through a break. Example: if R.id.group is absent, the message ends with
        // group's full resource name, and imageView and the later IDs are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
