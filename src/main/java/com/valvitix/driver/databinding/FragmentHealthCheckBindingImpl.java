/*
 * Binds the health-check screen to a HealthCheckVM: the temperature field stays in two-way sync
 * with vm.temperature, the list takes its adapter and items from the vm, and the finish button
 * calls vm.finishProcess. Changes are recorded as bits in mDirtyFlags. Setting the vm, or a change
 * in either observed LiveData, sets a bit and requests a rebind. executeBindings later copies and
 * clears the mask and updates only the views whose bits are set. The constructor ends with
 * invalidateAll, so the first pass also installs the click and text-change listeners.
 */
package com.valvitix.driver.databinding;
import com.valvitix.driver.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valvitix.driver.R;

public class FragmentHealthCheckBindingImpl extends FragmentHealthCheckBinding implements com.valvitix.driver.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views listed here fill slots 4 to 8 of the bindings array. Slots 0 to 3 (root,
        // temperature field, list, button) have no entry here, and the constructor clears their
        // tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.tv_caption_info, 5);
        sViewsWithIds.put(R.id.tv_option_1, 6);
        sViewsWithIds.put(R.id.til_body_temperature, 7);
        sViewsWithIds.put(R.id.tv_option_2, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback31;

    public FragmentHealthCheckBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the length of the bindings array, covering slots 0 to 8 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentHealthCheckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable local fields: slot 0 for vm.items and slot 1 for
        // vm.temperature, matching onFieldChange and the updateLiveDataRegistration calls.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.valvitix.driver.custom_view.Header) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            );
        this.btnFinishHealthReview.setTag(null);
        this.etBodyTemperature.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvHealthOptions.setTag(null);
        // Records this binding on the root view after the child tags have been cleared.
        setRootTag(root);
        // listeners
        mCallback31 = new com.valvitix.driver.generated.callback.OnClickListener(this, 1);
        // Runs last, after every field including mCallback31 is assigned, so the first binding
        // pass never sees an unset listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is assigned, not OR-ed, to 0x8, the one-time setup bit. 0x8 is also
                // inside the 0xd, 0xe and 0xc tests, so a full invalidate refreshes items,
                // temperature and adapter as well as installing listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm belongs to this layout. Any other id returns false and leaves the binding
        // untouched.
        if (BR.vm == variableId) {
            setVm((com.valvitix.driver.health.viewmodel.HealthCheckVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.valvitix.driver.health.viewmodel.HealthCheckVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x4 is the vm bit. It lies inside 0xd, 0xe and 0xc, so a new vm re-reads items,
            // temperature and adapter and re-registers both LiveData slots.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 routes to the items
        // handler, 1 to the temperature handler. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmItems((androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.valvitix.driver.kotlinModels.HealthOption>>) object, fieldId);
            case 1 :
                return onChangeVmTemperature((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmItems(androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.valvitix.driver.kotlinModels.HealthOption>> VmItems, int fieldId) {
        // Only BR._all marks items dirty (bit 0x1). Other field ids return false and no bit is
        // set.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTemperature(androidx.lifecycle.MutableLiveData<java.lang.String> VmTemperature, int fieldId) {
        // Marks temperature dirty (bit 0x2) for BR._all only.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock. A change arriving mid-pass therefore
            // sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.ArrayList<com.valvitix.driver.kotlinModels.HealthOption> vmItemsGetValue = null;
        com.valvitix.driver.health.adapter.ItemHealthCheckAdapter vmAdapter = null;
        com.valvitix.driver.health.viewmodel.HealthCheckVM vm = mVm;
        androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.valvitix.driver.kotlinModels.HealthOption>> vmItems = null;
        java.lang.String vmTemperatureGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmTemperature = null;

        // 0xf covers all four input bits: items, temperature, vm and setup.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is items, vm and setup. Example: a temperature-only change (mask 0x2) gives 0x2
            // & 0xd = 0 and skips this block.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (vm != null) {
                        // read vm.items
                        vmItems = vm.getItems();
                    }
                    // Slot 0 is pointed at the current items LiveData, or at null when there is no
                    // vm, so later items changes reach onChangeVmItems.
                    updateLiveDataRegistration(0, vmItems);


                    if (vmItems != null) {
                        // read vm.items.getValue()
                        vmItemsGetValue = vmItems.getValue();
                    }
            }
            // 0xe is temperature, vm and setup. An items-only change (0x1) gives 0x1 & 0xe = 0 and
            // skips it.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (vm != null) {
                        // read vm.temperature
                        vmTemperature = vm.getTemperature();
                    }
                    // Keeps slot 1 pointed at the current vm's temperature LiveData.
                    updateLiveDataRegistration(1, vmTemperature);


                    if (vmTemperature != null) {
                        // read vm.temperature.getValue()
                        vmTemperatureGetValue = vmTemperature.getValue();
                    }
            }
            // 0xc is vm and setup only. The adapter is not an observed LiveData, so only a new vm
            // or a full invalidate re-reads it.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (vm != null) {
                        // read vm.adapter
                        vmAdapter = vm.getAdapter();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // Installed only on the setup bit, so the click listener is attached once per full
            // invalidate rather than on every data change.
            com.valvitix.driver.kotlinExt.ViewKt.setOnSingleClickListener(this.btnFinishHealthReview, mCallback31);
            // Hooks the inverse listener below to text changes, so edits flow back into
            // vm.temperature.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etBodyTemperature, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etBodyTemperatureandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Text is null when the vm, its LiveData or its value is absent.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etBodyTemperature, vmTemperatureGetValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Within one pass the adapter is attached before setItems runs below.
            this.rvHealthOptions.setAdapter(vmAdapter);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Receives null whenever the vm, the items LiveData or its current value is null.
            com.valvitix.driver.kotlinExt.RecyclerViewKt.setItems(this.rvHealthOptions, vmItemsGetValue);
        }
    }
    // --------------------
    // begin generated callbacks and listeners
    // --------------------
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.valvitix.driver.health.viewmodel.HealthCheckVM vm = mVm;



        // A click with no vm set does nothing.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {
            vm.finishProcess();
        }
    }
    /**
     * Reads the field's current text and writes it into vm.temperature. Because slot 1 observes
     * that LiveData, setValue leads back through onChangeVmTemperature to a rebind.
     */
    private androidx.databinding.InverseBindingListener etBodyTemperatureandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.temperature.getValue()
            //         is vm.temperature.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etBodyTemperature);
            // localize variables for thread safety
            // vm
            com.valvitix.driver.health.viewmodel.HealthCheckVM vm = mVm;
            // vm.temperature != null
            boolean vmTemperatureJavaLangObjectNull = false;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.temperature
            androidx.lifecycle.MutableLiveData<java.lang.String> vmTemperature = null;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                // Looked up on each change, so it writes to whichever vm is currently set.
                vmTemperature = vm.getTemperature();

                vmTemperatureJavaLangObjectNull = (vmTemperature) != (null);
                if (vmTemperatureJavaLangObjectNull) {




                    // Skipped when there is no vm or it has no temperature LiveData, so the edit
                    // is not stored.
                    vmTemperature.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.items
        flag 1 (0x2L): vm.temperature
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
