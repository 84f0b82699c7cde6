/*
 * Binds the bill-entry screen to a BillVM. It observes four LiveData values (save-button state,
 * entered number, order, label resource) and copies them into the save button, text field, header
 * title and label. Change notifications set bits in mDirtyFlags, and executeBindings copies and
 * clears those bits, recomputes only the affected values and updates the matching views. The text
 * field is two-way: etBillTextAttrChanged writes each edit back into vm.number. The save click and
 * the header back action reach updateStatus and goToBack through callback wrappers, but only while
 * a view model is set.
 */
package com.valvitix.driver.databinding;
import com.valvitix.driver.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valvitix.driver.R;

/**
 * Implements both callback interfaces so one object receives the save click (source 2) and the
 * header back action (source 1); each handler serves one source and ignores the id.
 */
public class FragmentBillBindingImpl extends FragmentBillBinding implements com.valvitix.driver.generated.callback.OnClickListener.Listener, com.valvitix.driver.generated.callback.Function0.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // til_bill and tv_step are located by id into slots 5 and 6; no binding expression updates
        // them.
        sViewsWithIds.put(com.valvitix.driver.R.id.til_bill, 5);
        sViewsWithIds.put(com.valvitix.driver.R.id.tv_step, 6);
    }
    /**
     * Bits: 0x1 enableSaveButton, 0x2 number, 0x4 order, 0x8 label, 0x10 vm variable, 0x20 full
     * rebind; 0x40 to 0x200 are branch markers that are added only to the local copy in
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final View.OnClickListener mCallback8;
    private final kotlin.jvm.functions.Function0 mCallback7;

    public FragmentBillBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: 0 to 4 come from binding tags in fragment_bill, and 5 and 6 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentBillBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observable slots, matching the four cases in onFieldChange.
        super(bindingComponent, root, 4
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.valvitix.driver.view.TextInputEditText) bindings[3]
            , (com.valvitix.driver.custom_view.Header) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            );
        this.btnSave.setTag(null);
        this.clRoot.setTag(null);
        this.etBill.setTag(null);
        this.headerBill.setTag(null);
        this.tvLabelBill.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.valvitix.driver.generated.callback.OnClickListener(this, 2);
        mCallback7 = new com.valvitix.driver.generated.callback.Function0(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask in executeBindings, so this alone refreshes every
                // bound view and attaches the click, text-watcher and header listeners.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for BR.vm; any other id leaves the binding unchanged.
        if (BR.vm == variableId) {
            setVm((com.valvitix.driver.bill.BillVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.valvitix.driver.bill.BillVM Vm) {
        // The field is set before the bit, so the scheduled pass reads the new vm; requestRebind
        // schedules the update rather than running it immediately.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 enableSaveButton, 1
        // number, 2 order, 3 label.
        switch (localFieldId) {
            case 0 :
                return onChangeVmEnableSaveButton((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmOrder((androidx.lifecycle.MutableLiveData<com.valvitix.driver.kotlinModels.ShuttlePassenger>) object, fieldId);
            case 3 :
                return onChangeVmLabel((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmEnableSaveButton(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmEnableSaveButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmNumber(androidx.lifecycle.MutableLiveData<java.lang.String> VmNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOrder(androidx.lifecycle.MutableLiveData<com.valvitix.driver.kotlinModels.ShuttlePassenger> VmOrder, int fieldId) {
        // A new order value sets bit 0x4, which makes the pass recompute the whole passenger-name
        // chain for the header.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLabel(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a LiveData change during the view
        // updates marks mDirtyFlags again and causes another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxdatabindingViewDataBindingSafeUnboxVmEnableSaveButtonValue = false;
        com.valvitix.driver.bill.BillVM vm = mVm;
        float androidxdatabindingViewDataBindingSafeUnboxVmEnableSaveButtonValueFloat06F10F = 0;
        java.lang.String vmNumberValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmEnableSaveButton = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmNumber = null;
        androidx.lifecycle.MutableLiveData<com.valvitix.driver.kotlinModels.ShuttlePassenger> vmOrder = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmLabel = null;
        com.valvitix.driver.kotlinModels.PersonalInfo vmOrderValuePassengerInfo = null;
        int AndroidxDatabindingViewDataBindingSafeUnboxVmLabelValue = 0;
        java.lang.Boolean vmEnableSaveButtonValue = null;
        java.lang.Integer vmLabelValue = null;
        java.lang.String vmOrderValuePassengerInfoFullName = null;
        com.valvitix.driver.kotlinModels.ShuttlePassenger vmOrderValue = null;
        boolean androidxdatabindingViewDataBindingSafeUnboxVmEnableSaveButtonValue1 = false;
        com.valvitix.driver.kotlinModels.Passenger vmOrderValuePassenger = null;
        java.lang.String btnSaveAndroidStringStringSending = null;

        if ((dirtyFlags & 0x3fL) != 0) {
                // 0x31 means enableSaveButton, vm or full rebind; the button's text, enabled state
                // and alpha all come from this one value.
                if ((dirtyFlags & 0x31L) != 0) {
                        if (vm != null) {
                            // read vm.enableSaveButton
                            vmEnableSaveButton = vm.getEnableSaveButton();
                        }
                        updateLiveDataRegistration(0, vmEnableSaveButton);


                        if (vmEnableSaveButton != null) {
                            // read vm.enableSaveButton.getValue()
                            vmEnableSaveButtonValue = vmEnableSaveButton.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.enableSaveButton.getValue())
                        androidxdatabindingViewDataBindingSafeUnboxVmEnableSaveButtonValue = androidx.databinding.ViewDataBinding.safeUnbox(vmEnableSaveButtonValue);
                    if ((dirtyFlags & 0x31L) != 0) {
                        if (androidxdatabindingViewDataBindingSafeUnboxVmEnableSaveButtonValue) {
                                // These markers record which branch of the conditional expressions
                                // was taken; they are set only in the local copy and never reach
                                // mDirtyFlags.
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x100L;
                        }
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.enableSaveButton.getValue()) ? 1.0f : 0.6f
                    androidxdatabindingViewDataBindingSafeUnboxVmEnableSaveButtonValueFloat06F10F = ((androidxdatabindingViewDataBindingSafeUnboxVmEnableSaveButtonValue) ? (1.0f) : (0.6f));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.enableSaveButton.getValue()) ? @string/title_save : @string/sending
                    androidxdatabindingViewDataBindingSafeUnboxVmEnableSaveButtonValue1 = androidx.databinding.ViewDataBinding.safeUnbox(vmEnableSaveButtonValue);
                    // Example: true gives the title_save text, an enabled button and alpha 1.0;
                    // false, or null unboxed to false, gives the sending text, a disabled button
                    // and alpha 0.6.
                    btnSaveAndroidStringStringSending = ((androidxdatabindingViewDataBindingSafeUnboxVmEnableSaveButtonValue1) ? (btnSave.getResources().getString(R.string.title_save)) : (btnSave.getResources().getString(R.string.sending)));
                }
                if ((dirtyFlags & 0x32L) != 0) {



                        if (vm != null) {
                            // read vm.number
                            vmNumber = vm.getNumber();
                        }
                        // Registering on each pass keeps slot 1 on the current vm's number
                        // LiveData, which is the same LiveData the inverse listener writes into.
                        updateLiveDataRegistration(1, vmNumber);


                        if (vmNumber != null) {
                            // read vm.number.getValue()
                            vmNumberValue = vmNumber.getValue();
                        }
                }
                if ((dirtyFlags & 0x34L) != 0) {



                        if (vm != null) {
                            // read vm.order
                            vmOrder = vm.getOrder();
                        }
                        updateLiveDataRegistration(2, vmOrder);


                        if (vmOrder != null) {
                            // read vm.order.getValue()
                            vmOrderValue = vmOrder.getValue();
                        }

                            // Each link of order, passenger, info and fullName is checked for
                            // null, so any missing link leaves the header title null instead of
                            // throwing.
                            if (vmOrderValue != null) {
                                // read vm.order.getValue().passenger
                                vmOrderValuePassenger = vmOrderValue.getPassenger();
                            }

                            if (vmOrderValuePassenger != null) {
                                // read vm.order.getValue().passenger.info
                                vmOrderValuePassengerInfo = vmOrderValuePassenger.getInfo();
                            }

                            if (vmOrderValuePassengerInfo != null) {
                                // read vm.order.getValue().passenger.info.fullName
                                vmOrderValuePassengerInfoFullName = vmOrderValuePassengerInfo.getFullName();
                            }
                }
                if ((dirtyFlags & 0x38L) != 0) {



                        if (vm != null) {
                            // read vm.label
                            vmLabel = vm.getLabel();
                        }
                        updateLiveDataRegistration(3, vmLabel);


                        if (vmLabel != null) {
                            // read vm.label.getValue()
                            vmLabelValue = vmLabel.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.label.getValue())
                        AndroidxDatabindingViewDataBindingSafeUnboxVmLabelValue = androidx.databinding.ViewDataBinding.safeUnbox(vmLabelValue);
                }
        }
        if ((dirtyFlags & 0x31L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnSave, btnSaveAndroidStringStringSending);
                this.btnSave.setEnabled(androidxdatabindingViewDataBindingSafeUnboxVmEnableSaveButtonValue);
                // View.setAlpha exists from API 11, so on older builds the button's text and
                // enabled state change but its alpha does not.
                if (getBuildSdkInt() >= 11) {
                    this.btnSave.setAlpha(androidxdatabindingViewDataBindingSafeUnboxVmEnableSaveButtonValueFloat06F10F);
                }
        }
        if ((dirtyFlags & 0x20L) != 0) {
                // Attached only on a full rebind because mCallback8 never changes; the click
                // reaches _internalCallbackOnClick.
                com.valvitix.driver.kotlinExt.ViewKt.setOnSingleClickListener(this.btnSave, mCallback8);
                // Only the inverse listener is supplied. TextViewBindingAdapter calls
                // etBillTextAttrChanged after each text change, which carries edits back into the
                // view model.
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etBill, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etBillTextAttrChanged);
                com.valvitix.driver.custom_view.HeaderBindingAdapters.bindidnSetOnLeftClick(this.headerBill, mCallback7);
        }
        if ((dirtyFlags & 0x32L) != 0) {
                // When the user types, the inverse listener sets vm.number, bit 0x2 fires and this
                // line runs with the same text. TextViewBindingAdapter.setText returns early when
                // the text is unchanged, which keeps the cursor in place and prevents a write-back
                // loop.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etBill, vmNumberValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
                com.valvitix.driver.custom_view.HeaderBindingAdapters.setTitleText(this.headerBill, vmOrderValuePassengerInfoFullName);
        }
        if ((dirtyFlags & 0x38L) != 0) {
                // setText(int) treats the unboxed label as a string resource id, so vm.label has
                // to hold an R.string id.
                this.tvLabelBill.setText(AndroidxDatabindingViewDataBindingSafeUnboxVmLabelValue);
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etBillTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Reads the current text with getTextString and stores it in vm.number. Nothing is stored
        // when vm or its number LiveData is null, so edits made before a vm is set live only in
        // the field.
        @Override
        public void onChange() {
            // writes the edited text back into vm.number
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etBill);
            // localize variables for thread safety
            // vm
            com.valvitix.driver.bill.BillVM vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.number
            androidx.lifecycle.MutableLiveData<java.lang.String> vmNumber1 = null;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {



                vmNumber1 = vm.getNumber();
                if (vmNumber1 != null) {


                    // LiveData.setValue requires the main thread; that holds here because
                    // text-change callbacks come from the EditText on the UI thread.
                    vmNumber1.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.valvitix.driver.bill.BillVM vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {




            // The save click goes to updateStatus only when a vm is set; otherwise it is ignored.
            vm.updateStatus();
        }
    }
    @Override
    public final kotlin.Unit _internalCallbackInvoke(int sourceId ) {
        // localize variables for thread safety
        // vm
        com.valvitix.driver.bill.BillVM vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {




            vm.goToBack();
        }
        // Function0 must return a value, and this handler returns null.
        return null;
    }
}
