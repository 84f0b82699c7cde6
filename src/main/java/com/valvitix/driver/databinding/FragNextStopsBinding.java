/*
 * Holds typed, non-null references to the views of the frag_next_stops layout together with the
 * NextStopsVM bound to it, and offers static factories that either inflate that layout or attach
 * to an existing view of it. The constructor, which a concrete subclass calls, fills every view
 * field once, so each reference stays fixed for the binding's lifetime. Only the view model can
 * change, through the abstract setViewModel.
 */
package com.valvitix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.valvitix.driver.R;
import com.valvitix.driver.custom_view.Header;
import com.valvitix.driver.trips.viewmodels.NextStopsVM;

public abstract class FragNextStopsBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clBottomSheet;
    @NonNull
    public final ConstraintLayout clWazeCard;
    @NonNull
    public final Header header;
    @NonNull
    public final AppCompatImageView ivArrow;
    @NonNull
    public final ImageView ivSwipe;
    @NonNull
    public final AppCompatImageView ivWazeLogo;
    @NonNull
    public final RecyclerView rvNextStops;
    @NonNull
    public final MaterialTextView tvWazeHelp;
    @NonNull
    public final View vBackground;
    /**
     * Read by getViewModel and written by the subclass's setViewModel; it stays null until a view
     * model is set.
     */
    @Bindable
    protected NextStopsVM mViewModel;

    /**
     * _localFieldCount tells the base class how many observable values the subclass tracks; the
     * other arguments are views that have already been located, and they are stored as given.
     */
    protected FragNextStopsBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clBottomSheet,
            ConstraintLayout clWazeCard, Header header, AppCompatImageView ivArrow, ImageView ivSwipe, AppCompatImageView ivWazeLogo,
            RecyclerView rvNextStops, MaterialTextView tvWazeHelp, View vBackground) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clBottomSheet = clBottomSheet;
        this.clWazeCard = clWazeCard;
        this.header = header;
        this.ivArrow = ivArrow;
        this.ivSwipe = ivSwipe;
        this.ivWazeLogo = ivWazeLogo;
        this.rvNextStops = rvNextStops;
        this.tvWazeHelp = tvWazeHelp;
        this.vBackground = vBackground;
    }

    public abstract void setViewModel(@Nullable NextStopsVM viewModel);

    @Nullable
    public NextStopsVM getViewModel() {
        return mViewModel;
    }

    /**
     * Uses DataBindingUtil's default component; with attachToRoot false, root only supplies layout
     * parameters and the returned root view is not added to it.
     */
    @NonNull
    public static FragNextStopsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragNextStopsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragNextStopsBinding>inflateInternal(inflater, R.layout.frag_next_stops, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the caller must add the root view to a hierarchy itself.
     */
    @NonNull
    public static FragNextStopsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragNextStopsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragNextStopsBinding>inflateInternal(inflater, R.layout.frag_next_stops, null, false, component);
    }

    /**
     * Attaches to a view already inflated from frag_next_stops rather than inflating a new one.
     */
    public static FragNextStopsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragNextStopsBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragNextStopsBinding)bind(component, view, R.layout.frag_next_stops);
    }
}
