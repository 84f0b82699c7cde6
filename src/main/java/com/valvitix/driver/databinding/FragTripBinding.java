/*
 * Holds references to the views of the frag_trip layout together with two bindable inputs, a
 * TripVM and a click listener, and offers static inflate and bind factories that return this
 * binding type. The setters are abstract, so the concrete binding decides how a new view model or
 * listener reaches the views, while the getters only return the stored fields. Each factory
 * without a component argument delegates to its deprecated twin using DataBindingUtil's default
 * component.
 */
package com.valvitix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valvitix.driver.R;
import com.valvitix.driver.trips.viewmodels.TripVM;

public abstract class FragTripBinding extends ViewDataBinding {
    @NonNull
    public final Space anchor;
    @NonNull
    public final Space anchor2;
    @NonNull
    public final Space anchor3;
    @NonNull
    public final ConstraintLayout appBar;
    @NonNull
    public final FrameLayout bottomSheet;
    @NonNull
    public final FloatingActionButton btnCenterMap;
    @NonNull
    public final FloatingActionButton btnChatSupport;
    @NonNull
    public final FloatingActionButton btnMenu;
    @NonNull
    public final FloatingActionButton btnSleep;
    @NonNull
    public final MaterialButton btnWaze;
    @NonNull
    public final ConstraintLayout clContent;
    @NonNull
    public final CoordinatorLayout clRoot;
    @NonNull
    public final Space spaceTop;
    @NonNull
    public final MaterialToolbar toolBar;
    @Bindable
    protected TripVM mViewModel;
    @Bindable
    protected View.OnClickListener mClickListener;
    /**
     * The view arguments arrive already cast by the concrete binding; _localFieldCount is the
     * number of observable fields that the concrete binding will register.
     */
    protected FragTripBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Space anchor, Space anchor2, Space anchor3, ConstraintLayout appBar, FrameLayout bottomSheet,
        FloatingActionButton btnCenterMap, FloatingActionButton btnChatSupport, FloatingActionButton btnMenu,
        FloatingActionButton btnSleep, MaterialButton btnWaze, ConstraintLayout clContent,
        CoordinatorLayout clRoot, Space spaceTop, MaterialToolbar toolBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.anchor = anchor;
        this.anchor2 = anchor2;
        this.anchor3 = anchor3;
        this.appBar = appBar;
        this.bottomSheet = bottomSheet;
        this.btnCenterMap = btnCenterMap;
        this.btnChatSupport = btnChatSupport;
        this.btnMenu = btnMenu;
        this.btnSleep = btnSleep;
        this.btnWaze = btnWaze;
        this.clContent = clContent;
        this.clRoot = clRoot;
        this.spaceTop = spaceTop;
        this.toolBar = toolBar;
    }
    /**
     * How a new model reaches the views is left to the concrete binding; getViewModel just returns
     * mViewModel, which stays null until a setter stores it.
     */
    public abstract void setViewModel(@Nullable TripVM viewModel);
    @Nullable
    public TripVM getViewModel() {
        return mViewModel;
    }
    /**
     * As with the view model, applying the listener is left to the concrete binding, and
     * getClickListener returns null until one is stored.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }
    @NonNull
    public static FragTripBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component so the one-argument-shorter overload behaves
        // the same as the deprecated one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragTripBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.frag_trip and returns its binding; when attachToRoot
        // is false the root is used only for layout parameters.
        return ViewDataBinding.<FragTripBinding>inflateInternal(inflater, R.layout.frag_trip, root, attachToRoot, component);
    }
    @NonNull
    public static FragTripBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragTripBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the layout is inflated detached and without parent layout
        // parameters.
        return ViewDataBinding.<FragTripBinding>inflateInternal(inflater, R.layout.frag_trip, null, false, component);
    }
    @NonNull
    public static FragTripBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragTripBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from frag_trip; bind looks up that
        // layout's binding for the view.
        return (FragTripBinding)bind(component, view, R.layout.frag_trip);
    }
}
