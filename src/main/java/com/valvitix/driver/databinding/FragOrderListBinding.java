/*
 * Keeps non-null references to the views of the frag_order_list layout, among them a
 * SwipeRefreshLayout, a RecyclerView and two route buttons, plus the OrderListVM bound to them.
 * Static factories either inflate the layout or bind an existing view of it. The constructor fixes
 * every view reference once; a concrete subclass supplies the views and implements setViewModel,
 * which changes the only mutable field.
 */
package com.valvitix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.valvitix.driver.R;
import com.valvitix.driver.custom_view.Header;
import com.valvitix.driver.deliveries.viewmodel.OrderListVM;

public abstract class FragOrderListBinding extends ViewDataBinding {

    /**
     * barrier is a ConstraintLayout helper that positions other views and draws nothing itself.
     */
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final MaterialButton btnFinishRoute;
    @NonNull
    public final MaterialButton btnStartRoute;
    @NonNull
    public final ConstraintLayout clContent;
    @NonNull
    public final Header header;
    @NonNull
    public final RecyclerView rvNextStops;
    @NonNull
    public final SwipeRefreshLayout swipeContainer;
    @NonNull
    public final MaterialTextView title;
    /**
     * Null until setViewModel runs; getViewModel returns this field directly.
     */
    @Bindable
    protected OrderListVM mViewModel;

    /**
     * Called by the subclass after it has located each view; _localFieldCount is passed to the
     * base class unchanged.
     */
    protected FragOrderListBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier barrier,
            MaterialButton btnFinishRoute, MaterialButton btnStartRoute, ConstraintLayout clContent, Header header,
            RecyclerView rvNextStops, SwipeRefreshLayout swipeContainer, MaterialTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.btnFinishRoute = btnFinishRoute;
        this.btnStartRoute = btnStartRoute;
        this.clContent = clContent;
        this.header = header;
        this.rvNextStops = rvNextStops;
        this.swipeContainer = swipeContainer;
        this.title = title;
    }

    public abstract void setViewModel(@Nullable OrderListVM viewModel);

    @Nullable
    public OrderListVM getViewModel() {
        return mViewModel;
    }

    /**
     * Delegates to the component overload with DataBindingUtil's default component; the other
     * overloads without a component follow the same pattern.
     */
    @NonNull
    public static FragOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragOrderListBinding>inflateInternal(inflater, R.layout.frag_order_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragOrderListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null root and attachToRoot false, so the returned root view has no parent
     * until the caller adds it.
     */
    @NonNull
    @Deprecated
    public static FragOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragOrderListBinding>inflateInternal(inflater, R.layout.frag_order_list, null, false, component);
    }

    public static FragOrderListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the base class result to this type, using frag_order_list as the layout key.
     */
    @Deprecated
    public static FragOrderListBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragOrderListBinding)bind(component, view, R.layout.frag_order_list);
    }
}
