/*
 * Gives typed access to the seven views of the item_delivery layout and holds a bindable
 * DeliveryVM.ItemDeliveryVM for the row. Rows are created through inflate or attached to existing
 * views through bind, and both go through ViewDataBinding with the item_delivery resource id. A
 * concrete subclass fills the view fields in its constructor and supplies setViewModel. The stored
 * view model is read back through getViewModel.
 */
package com.valvitix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.valvitix.driver.R;
import com.valvitix.driver.deliveries.viewmodel.DeliveryVM;

public abstract class ItemDeliveryBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton btnArrived;

    @NonNull
    public final MaterialButton btnWaze;

    @NonNull
    public final ConstraintLayout clItemDelivery;

    @NonNull
    public final MaterialTextView tvAddress;

    @NonNull
    public final MaterialTextView tvAddressName;

    @NonNull
    public final MaterialTextView tvDate;

    @NonNull
    public final MaterialTextView tvOrders;

    @Bindable
    protected DeliveryVM.ItemDeliveryVM mViewModel;

    /**
     * Each field is final and assigned only here, so a holder can keep the binding and read the
     * views directly.
     */
    protected ItemDeliveryBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialButton btnArrived, MaterialButton btnWaze, ConstraintLayout clItemDelivery,
        MaterialTextView tvAddress, MaterialTextView tvAddressName, MaterialTextView tvDate,
        MaterialTextView tvOrders) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnArrived = btnArrived;
        this.btnWaze = btnWaze;
        this.clItemDelivery = clItemDelivery;
        this.tvAddress = tvAddress;
        this.tvAddressName = tvAddressName;
        this.tvDate = tvDate;
        this.tvOrders = tvOrders;
    }

    /**
     * Accepts null to detach the row from its data. The stored value is what getViewModel later
     * returns.
     */
    public abstract void setViewModel(@Nullable DeliveryVM.ItemDeliveryVM viewModel);

    @Nullable
    public DeliveryVM.ItemDeliveryVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemDeliveryBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, adding the row to root is left to the caller.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemDeliveryBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        return (ItemDeliveryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_delivery, root, attachToRoot, component);
    }

    @NonNull
    public static ItemDeliveryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemDeliveryBinding inflate(LayoutInflater inflater, Object component) {
        // No parent is given, so the root's layout_ attributes get no parent-specific params until
        // the view is added.
        return (ItemDeliveryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_delivery, null, false, component);
    }

    public static ItemDeliveryBinding bind(View view) {
        // Wraps an existing item_delivery view instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDeliveryBinding bind(View view, Object component) {
        return (ItemDeliveryBinding)bind(component, view, R.layout.item_delivery);
    }
}
