/*
 * Declares the typed view references and the bindable BillVM variable for the fragment_bill
 * layout, along with static inflate and bind factories that produce a binding for it. inflate goes
 * through ViewDataBinding.inflateInternal with the layout id. bind wraps a view that has already
 * been inflated. setVm is left to the concrete subclass, which stores the view model in mVm and
 * schedules a rebind.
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
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.valvitix.driver.bill.BillVM;
import com.valvitix.driver.custom_view.Header;
import com.valvitix.driver.view.TextInputEditText;

public abstract class FragmentBillBinding extends ViewDataBinding {

    /**
     * Each view field is final and is assigned once in the constructor from the array of views the
     * subclass resolved.
     */
    @NonNull
    public final MaterialButton btnSave;
    @NonNull
    public final ConstraintLayout clRoot;
    @NonNull
    public final TextInputEditText etBill;
    @NonNull
    public final Header headerBill;
    @NonNull
    public final TextInputLayout tilBill;
    @NonNull
    public final MaterialTextView tvLabelBill;
    @NonNull
    public final MaterialTextView tvStep;
    @Bindable
    protected BillVM mVm;

    /**
     * _localFieldCount is the number of observable slots the subclass watches; the view arguments
     * come from that subclass's mapBindings array in a fixed order.
     */
    protected FragmentBillBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialButton btnSave, ConstraintLayout clRoot, TextInputEditText etBill, Header headerBill,
        TextInputLayout tilBill, MaterialTextView tvLabelBill, MaterialTextView tvStep) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSave = btnSave;
        this.clRoot = clRoot;
        this.etBill = etBill;
        this.headerBill = headerBill;
        this.tilBill = tilBill;
        this.tvLabelBill = tvLabelBill;
        this.tvStep = tvStep;
    }

    public abstract void setVm(@Nullable BillVM vm);

    @Nullable
    public BillVM getVm() {
        return mVm;
    }

    /**
     * attachToRoot follows LayoutInflater rules: when true the inflated layout is added to root.
     * This overload uses the default binding component.
     */
    @NonNull
    public static FragmentBillBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentBillBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentBillBinding>inflateInternal(inflater, com.valvitix.driver.R.layout.fragment_bill, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentBillBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentBillBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent, so the root view is not attached and gets no layout params from
        // a container.
        return ViewDataBinding.<FragmentBillBinding>inflateInternal(inflater, com.valvitix.driver.R.layout.fragment_bill, null, false, component);
    }
    public static FragmentBillBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentBillBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of a fragment_bill layout; the layout id tells
        // ViewDataBinding.bind which binding class to build.
        return (FragmentBillBinding)bind(component, view, com.valvitix.driver.R.layout.fragment_bill);
    }
}
