/*
 * Declares the binding for the assigned-bookings screen: final references to the six views of the
 * fragment_assigned_bookings layout plus a bindable AssignedBookingsVM slot. Callers get an
 * instance from inflate, which inflates that layout resource, or from bind, which wraps a view
 * that already holds it. Both paths end in ViewDataBinding with either the default or a given
 * binding component. The concrete subclass stores the view model in setViewModel, and getViewModel
 * reads it back.
 */
package com.valvitix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textview.MaterialTextView;
import com.valvitix.driver.R;
import com.valvitix.driver.custom_view.Header;
import com.valvitix.driver.trips.viewmodels.AssignedBookingsVM;

public abstract class FragmentAssignedBookingsBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final Header header;

    @NonNull
    public final AppCompatImageView ivEmpty;

    @NonNull
    public final RecyclerView recyclerAssignedBookings;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final MaterialTextView tvMessageEmpty;

    /**
     * Written by the subclass's setViewModel and null until one is set, which is why getViewModel
     * is nullable.
     */
    @Bindable
    protected AssignedBookingsVM mViewModel;

    /**
     * Receives the views already found in the inflated layout and keeps them as given;
     * _localFieldCount tells the base class how many observable fields it will track.
     */
    protected FragmentAssignedBookingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout clContent, Header header, AppCompatImageView ivEmpty,
        RecyclerView recyclerAssignedBookings, SwipeRefreshLayout swipeRefresh,
        MaterialTextView tvMessageEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clContent = clContent;
        this.header = header;
        this.ivEmpty = ivEmpty;
        this.recyclerAssignedBookings = recyclerAssignedBookings;
        this.swipeRefresh = swipeRefresh;
        this.tvMessageEmpty = tvMessageEmpty;
    }

    public abstract void setViewModel(@Nullable AssignedBookingsVM viewModel);

    @Nullable
    public AssignedBookingsVM getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component; with attachToRoot false, root only supplies layout
     * params and the view is not added to it.
     */
    @NonNull
    public static FragmentAssignedBookingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the overload above but with an explicit component; the fixed layout id decides what
     * is inflated.
     */
    @NonNull
    @Deprecated
    public static FragmentAssignedBookingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentAssignedBookingsBinding>inflateInternal(inflater, R.layout.fragment_assigned_bookings, root, attachToRoot, component);
    }

    /**
     * No parent is given, so the inflated root gets no parent layout params and the caller must
     * attach it.
     */
    @NonNull
    public static FragmentAssignedBookingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAssignedBookingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentAssignedBookingsBinding>inflateInternal(inflater, R.layout.fragment_assigned_bookings, null, false, component);
    }

    /**
     * The view must already hold the fragment_assigned_bookings layout; the cast in the overload
     * below assumes it.
     */
    public static FragmentAssignedBookingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAssignedBookingsBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentAssignedBookingsBinding)bind(component, view, R.layout.fragment_assigned_bookings);
    }
}
