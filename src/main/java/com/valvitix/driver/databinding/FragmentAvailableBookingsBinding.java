/*
 * Declares the binding for the available-bookings screen: nine final view references from
 * fragment_available_bookings and a bindable AvailableBookingsVM slot. The inflate overloads
 * inflate that layout resource, and the bind overloads wrap a view that already contains it. Both
 * hand the work to ViewDataBinding, with either the default or a given binding component. A
 * concrete subclass passes the views to the constructor and implements setViewModel, and
 * getViewModel returns whatever it stored.
 */
package com.valvitix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valvitix.driver.R;
import com.valvitix.driver.custom_view.Header;
import com.valvitix.driver.trips.viewmodels.AvailableBookingsVM;

public abstract class FragmentAvailableBookingsBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final Header header;

    @NonNull
    public final ImageView imageView5;

    @NonNull
    public final ImageView ivEagle;

    @NonNull
    public final RecyclerView recyclerAvailableBookings;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TextView tvNoBookingsAvailable;

    @NonNull
    public final ConstraintLayout viewCaption;

    @NonNull
    public final ConstraintLayout viewNothingToShow;

    /**
     * Null until setViewModel is called on the concrete binding; getViewModel returns this field
     * as it stands.
     */
    @Bindable
    protected AvailableBookingsVM mViewModel;

    /**
     * The views arrive already found in the inflated layout and are kept as given; this
     * constructor neither checks nor reorders them, and _localFieldCount goes straight to the base
     * class.
     */
    protected FragmentAvailableBookingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout clContent, Header header, ImageView imageView5, ImageView ivEagle,
        RecyclerView recyclerAvailableBookings, SwipeRefreshLayout swipeRefresh,
        TextView tvNoBookingsAvailable, ConstraintLayout viewCaption,
        ConstraintLayout viewNothingToShow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clContent = clContent;
        this.header = header;
        this.imageView5 = imageView5;
        this.ivEagle = ivEagle;
        this.recyclerAvailableBookings = recyclerAvailableBookings;
        this.swipeRefresh = swipeRefresh;
        this.tvNoBookingsAvailable = tvNoBookingsAvailable;
        this.viewCaption = viewCaption;
        this.viewNothingToShow = viewNothingToShow;
    }

    public abstract void setViewModel(@Nullable AvailableBookingsVM viewModel);

    @Nullable
    public AvailableBookingsVM getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component; with attachToRoot false, root only supplies layout
     * params to the new view and does not receive it.
     */
    @NonNull
    public static FragmentAvailableBookingsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes this screen's layout id together with root and attachToRoot, so the result is typed
     * to this binding even though ViewDataBinding does the inflation.
     */
    @NonNull
    @Deprecated
    public static FragmentAvailableBookingsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentAvailableBookingsBinding>inflateInternal(inflater, R.layout.fragment_available_bookings, root, attachToRoot, component);
    }

    /**
     * No parent is given, so the inflated root has no parent layout params and the caller must
     * attach it.
     */
    @NonNull
    public static FragmentAvailableBookingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAvailableBookingsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentAvailableBookingsBinding>inflateInternal(inflater, R.layout.fragment_available_bookings, null, false, component);
    }

    /**
     * The view must already hold the fragment_available_bookings layout, because the overload
     * below casts the result to this binding type.
     */
    public static FragmentAvailableBookingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAvailableBookingsBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (FragmentAvailableBookingsBinding)bind(component, view, R.layout.fragment_available_bookings);
    }
}
