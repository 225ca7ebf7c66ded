/*
 * Binds the main_layout view tree, a RelativeLayout root with four Groups, four images, three
 * recycler views, a ScrollView, eight labels, three plain dividers and two included sub-layouts,
 * to final public fields. inflate builds the tree and bind resolves 25 child IDs in a fixed order.
 * Two of those lookups feed nested bindings through RelativeRootBinding.bind and
 * FooterBinding.bind. The results go positionally into the private constructor, which stores them
 * under field names that often differ from the IDs. The first missing ID aborts the whole bind
 * with a NullPointerException naming it, so a binding exists only if every required view was
 * found.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.module.view.CustomRecyclerView;

import com.quaroria.englishtutor.R;

/**
 * Instances come only from bind because the constructor is private. Every public field is final
 * and set to a found view by the time construction returns.
 */
public final class MainLayoutBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout root;

    /**
     * The four Groups are stored under names unlike their IDs: llFavorite comes from
     * R.id.groupHeader, llContinue from groupBody, llCompleted from groupFooter, and llEmpty from
     * groupExtra.
     */
    @NonNull
    public final Group llFavorite;

    @NonNull
    public final Group llContinue;

    @NonNull
    public final Group llCompleted;

    @NonNull
    public final Group llEmpty;

    @NonNull
    public final AppCompatImageView imageLeft;

    @NonNull
    public final AppCompatImageView imageRight;

    @NonNull
    public final AppCompatImageView imageTop;

    @NonNull
    public final AppCompatImageView imageBottom;

    /**
     * Same object as root, since bind casts rootView and passes it in both positions.
     */
    @NonNull
    public final RelativeLayout container;

    /**
     * Nested binding built by RelativeRootBinding.bind from the view with ID R.id.controlsBinding.
     */
    @NonNull
    public final RelativeRootBinding controlsBinding;

    /**
     * rvFavorite holds R.id.recyclerTop, rvContinue holds recyclerMiddle, and rvCompleted holds
     * recyclerBottom, matched by constructor position.
     */
    @NonNull
    public final CustomRecyclerView rvFavorite;

    @NonNull
    public final CustomRecyclerView rvContinue;

    @NonNull
    public final CustomRecyclerView rvCompleted;

    @NonNull
    public final ScrollView scrollView;

    /**
     * Assigned from the constructor parameter statusBinding, the FooterBinding built from
     * R.id.includedBinding.
     */
    @NonNull
    public final FooterBinding toolbar;

    /**
     * labelOne through labelEight come from IDs with the same names. findChildViewById is generic,
     * so a view of another type under one of these IDs fails with ClassCastException at the
     * assignment in bind, not with the missing-view error.
     */
    @NonNull
    public final AppCompatTextView labelOne;

    @NonNull
    public final AppCompatTextView labelTwo;

    @NonNull
    public final AppCompatTextView labelThree;

    @NonNull
    public final AppCompatTextView labelFour;

    @NonNull
    public final AppCompatTextView labelFive;

    @NonNull
    public final AppCompatTextView labelSix;

    @NonNull
    public final AppCompatTextView labelSeven;

    @NonNull
    public final AppCompatTextView labelEight;

    /**
     * The dividers are typed as plain View, so any view type carrying these IDs is accepted
     * without a cast failure.
     */
    @NonNull
    public final View dividerOne;

    @NonNull
    public final View dividerTwo;

    @NonNull
    public final View dividerThree;

    /**
     * Arguments are matched by position only. Neighbouring parameters share types (four Groups,
     * four images, three recyclers, eight labels, three Views), so reordering either this list or
     * the call in bind still compiles but stores views in the wrong fields.
     */
    private MainLayoutBinding(@NonNull RelativeLayout root, @NonNull Group groupHeader,
            @NonNull Group groupBody, @NonNull Group groupFooter, @NonNull Group groupExtra,
            @NonNull AppCompatImageView imageLeft, @NonNull AppCompatImageView imageRight,
            @NonNull AppCompatImageView imageTop, @NonNull AppCompatImageView imageBottom,
            @NonNull RelativeLayout container, @NonNull RelativeRootBinding controlsBinding,
            @NonNull CustomRecyclerView recyclerTop, @NonNull CustomRecyclerView recyclerMiddle,
            @NonNull CustomRecyclerView recyclerBottom, @NonNull ScrollView scrollView,
            @NonNull FooterBinding statusBinding, @NonNull AppCompatTextView labelOne,
            @NonNull AppCompatTextView labelTwo, @NonNull AppCompatTextView labelThree,
            @NonNull AppCompatTextView labelFour, @NonNull AppCompatTextView labelFive,
            @NonNull AppCompatTextView labelSix, @NonNull AppCompatTextView labelSeven,
            @NonNull AppCompatTextView labelEight, @NonNull View dividerOne,
            @NonNull View dividerTwo, @NonNull View dividerThree) {
        this.root = root;
        this.llFavorite = groupHeader;
        this.llContinue = groupBody;
        this.llCompleted = groupFooter;
        this.llEmpty = groupExtra;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.imageTop = imageTop;
        this.imageBottom = imageBottom;
        this.container = container;
        this.controlsBinding = controlsBinding;
        this.rvFavorite = recyclerTop;
        this.rvContinue = recyclerMiddle;
        this.rvCompleted = recyclerBottom;
        this.scrollView = scrollView;
        this.toolbar = statusBinding;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return MainLayoutBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false means parent only supplies layout params. The addView below needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.main_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return MainLayoutBinding.bind(root);
    }

    @NonNull
    public static MainLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block past the return, leaving id at the
        // failing ID for the message after the block. Lookups search only rootView's descendants,
        // never rootView itself.
        missingId: {
            id = R.id.groupHeader;
            Group groupHeader = ViewBindings.findChildViewById(rootView, id);
            if (groupHeader == null) {
                break missingId;
            }

            id = R.id.groupBody;
            Group groupBody = ViewBindings.findChildViewById(rootView, id);
            if (groupBody == null) {
                break missingId;
            }

            id = R.id.groupFooter;
            Group groupFooter = ViewBindings.findChildViewById(rootView, id);
            if (groupFooter == null) {
                break missingId;
            }

            id = R.id.groupExtra;
            Group groupExtra = ViewBindings.findChildViewById(rootView, id);
            if (groupExtra == null) {
                break missingId;
            }

            id = R.id.imageLeft;
            AppCompatImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
            if (imageLeft == null) {
                break missingId;
            }

            id = R.id.imageRight;
            AppCompatImageView imageRight = ViewBindings.findChildViewById(rootView, id);
            if (imageRight == null) {
                break missingId;
            }

            id = R.id.imageTop;
            AppCompatImageView imageTop = ViewBindings.findChildViewById(rootView, id);
            if (imageTop == null) {
                break missingId;
            }

            id = R.id.imageBottom;
            AppCompatImageView imageBottom = ViewBindings.findChildViewById(rootView, id);
            if (imageBottom == null) {
                break missingId;
            }

            // Casts the root itself. This happens after the eight group and image lookups, so a
            // root of the wrong type is reported as ClassCastException only once those succeed.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.controlsBinding;
            View viewcontrolsBinding = ViewBindings.findChildViewById(rootView, id);
            if (viewcontrolsBinding == null) {
                break missingId;
            }
            // Nothing here catches an exception from the nested bind, so it propagates to the
            // caller.
            RelativeRootBinding controlsBinding = RelativeRootBinding.bind(viewcontrolsBinding);

            id = R.id.recyclerTop;
            CustomRecyclerView recyclerTop = ViewBindings.findChildViewById(rootView, id);
            if (recyclerTop == null) {
                break missingId;
            }

            id = R.id.recyclerMiddle;
            CustomRecyclerView recyclerMiddle = ViewBindings.findChildViewById(rootView, id);
            if (recyclerMiddle == null) {
                break missingId;
            }

            id = R.id.recyclerBottom;
            CustomRecyclerView recyclerBottom = ViewBindings.findChildViewById(rootView, id);
            if (recyclerBottom == null) {
                break missingId;
            }

            // findChildViewById searches each child's whole subtree. Views nested inside this
            // ScrollView, such as labels or recyclers, are still found from rootView.
            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // R.id.includedBinding is bound as a ControlsBinding in the player and bookmark
            // layouts. Here the same ID is bound as a FooterBinding, so the view it marks must
            // satisfy FooterBinding.bind.
            id = R.id.includedBinding;
            View viewstatusBinding = ViewBindings.findChildViewById(rootView, id);
            if (viewstatusBinding == null) {
                break missingId;
            }
            FooterBinding statusBinding = FooterBinding.bind(viewstatusBinding);

            id = R.id.labelOne;
            AppCompatTextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = R.id.labelTwo;
            AppCompatTextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            id = R.id.labelThree;
            AppCompatTextView labelThree = ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }

            id = R.id.labelFour;
            AppCompatTextView labelFour = ViewBindings.findChildViewById(rootView, id);
            if (labelFour == null) {
                break missingId;
            }

            id = R.id.labelFive;
            AppCompatTextView labelFive = ViewBindings.findChildViewById(rootView, id);
            if (labelFive == null) {
                break missingId;
            }

            id = R.id.labelSix;
            AppCompatTextView labelSix = ViewBindings.findChildViewById(rootView, id);
            if (labelSix == null) {
                break missingId;
            }

            id = R.id.labelSeven;
            AppCompatTextView labelSeven = ViewBindings.findChildViewById(rootView, id);
            if (labelSeven == null) {
                break missingId;
            }

            id = R.id.labelEight;
            AppCompatTextView labelEight = ViewBindings.findChildViewById(rootView, id);
            if (labelEight == null) {
                break missingId;
            }

            id = R.id.dividerOne;
            View dividerOne = ViewBindings.findChildViewById(rootView, id);
            if (dividerOne == null) {
                break missingId;
            }

            id = R.id.dividerTwo;
            View dividerTwo = ViewBindings.findChildViewById(rootView, id);
            if (dividerTwo == null) {
                break missingId;
            }

            id = R.id.dividerThree;
            View dividerThree = ViewBindings.findChildViewById(rootView, id);
            if (dividerThree == null) {
                break missingId;
            }

            // rootView is passed twice, becoming both root and container.
            return new MainLayoutBinding((RelativeLayout) rootView, groupHeader, groupBody,

                    groupFooter, groupExtra, imageLeft, imageRight, imageTop,

                    imageBottom, container, controlsBinding, recyclerTop,

                    recyclerMiddle, recyclerBottom, scrollView, statusBinding,

                    labelOne, labelTwo, labelThree, labelFour,

                    labelFive, labelSix, labelSeven, labelEight,

                    dividerOne, dividerTwo, dividerThree);
        }
        // Example: if only R.id.dividerThree is missing, all 24 earlier lookups succeed and both
        // nested bindings have already run. The message then names dividerThree, and the views
        // found so far are discarded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
