/*
 * Binds one health-check option row to its item view model. A LiveData integer supplies the
 * description text's resource id, a LiveData boolean shows or hides the check mark, and a click
 * anywhere on the row calls toggleCheck. Changes are recorded as bits in mDirtyFlags, and
 * executeBindings takes and clears them, then refreshes only the matching views. Slot 0 is the
 * description and slot 1 is isChecked; these must agree between updateLiveDataRegistration and
 * onFieldChange.
 */
package com.valvitix.driver.databinding;
import com.valvitix.driver.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemHealthOptionBindingImpl extends ItemHealthOptionBinding implements com.valvitix.driver.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ItemHealthOptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 3 views: index 0 is the root ConstraintLayout, 1 is tvDescription and 2
        // is ivChecked.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemHealthOptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local LiveData slots: description in 0 and isChecked in 1.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        this.ivChecked.setTag(null);
        // The root has no public field, so it is kept here to attach the row click listener.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDescription.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.valvitix.driver.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is inside both field masks, 0xd and 0xe, and is the only bit that attaches
                // the click listener, so it forces a full first pass.
                mDirtyFlags = 0x8L;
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
        // Any other id changes nothing and returns false.
        if (BR.vm == variableId) {
            setVm((com.valvitix.driver.health.viewmodel.HealthCheckVM.ItemHealthCheckVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.valvitix.driver.health.viewmodel.HealthCheckVM.ItemHealthCheckVM Vm) {
        // 0x4 is in both 0xd and 0xe, so a new vm refreshes and re-registers both LiveData values.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the Integer description and slot 1 is the Boolean isChecked. An unknown slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmDescription((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeVmIsChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmDescription(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmDescription, int fieldId) {
        // Only BR._all, the id that LiveData changes report, marks the field dirty.
        if (fieldId == com.valvitix.driver.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsChecked, int fieldId) {
        if (fieldId == com.valvitix.driver.BR._all) {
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
            // Snapshot and clear under the lock, so changes arriving mid-pass are kept for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmDescription = null;
        java.lang.Integer vmDescriptionGetValue = null;
        com.valvitix.driver.health.viewmodel.HealthCheckVM.ItemHealthCheckVM vm = mVm;
        int vmDescriptionGetValueInt0 = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIsChecked = null;
        java.lang.Boolean vmIsCheckedGetValue = null;
        boolean vmIsCheckedGetValueBoolean = false;
        int vmIsCheckedGetValueViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0xfL) != 0) {


            // Example: toggling isChecked sets 0x2. That bit is not in 0xd, so the description
            // block is skipped and only ivChecked's visibility is updated.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (vm != null) {
                        // read vm.description
                        vmDescription = vm.getDescription();
                    }
                    updateLiveDataRegistration(0, vmDescription);


                    // A null LiveData or value unboxes to 0.
                    if (vmDescription != null) {
                        // read vm.description.getValue()
                        vmDescriptionGetValue = vmDescription.getValue();
                    }


                    // read safeUnbox(vm.description.getValue())
                    vmDescriptionGetValueInt0 = androidx.databinding.ViewDataBinding.safeUnbox(vmDescriptionGetValue);
            }
            // A null isChecked value unboxes to false, so the check mark is GONE.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (vm != null) {
                        // read vm.isChecked
                        vmIsChecked = vm.isChecked();
                    }
                    updateLiveDataRegistration(1, vmIsChecked);


                    if (vmIsChecked != null) {
                        // read vm.isChecked.getValue()
                        vmIsCheckedGetValue = vmIsChecked.getValue();
                    }


                    // read safeUnbox(vm.isChecked.getValue())
                    vmIsCheckedGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmIsCheckedGetValue);
                if((dirtyFlags & 0xeL) != 0) {
                    if(vmIsCheckedGetValueBoolean) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read safeUnbox(vm.isChecked.getValue()) ? View.VISIBLE : View.GONE
                    vmIsCheckedGetValueViewVISIBLEViewGONE = ((vmIsCheckedGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // The check mark is shown only while isChecked holds true.
        if ((dirtyFlags & 0xeL) != 0) {

            this.ivChecked.setVisibility(vmIsCheckedGetValueViewVISIBLEViewGONE);
        }
        // The listener is attached to the whole row and only on a full invalidate.
        if ((dirtyFlags & 0x8L) != 0) {

            com.valvitix.driver.kotlinExt.ViewKt.setOnSingleClickListener(this.mboundView0, mCallback2);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The int overload of setText treats the value as a string resource id, not as a
            // number to display.
            this.tvDescription.setText(vmDescriptionGetValueInt0);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.valvitix.driver.health.viewmodel.HealthCheckVM.ItemHealthCheckVM vm = mVm;



        // vm
        vmJavaLangObjectNull = (vm) != (null);
        // No sourceId check is made, so any click through this listener toggles the item, and a
        // click while vm is null does nothing.
        if (vmJavaLangObjectNull) {


            vm.toggleCheck();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.description
        flag 1 (0x2L): vm.isChecked
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
        flag 4 (0x10L): safeUnbox(vm.isChecked.getValue()) ? View.VISIBLE : View.GONE
        flag 5 (0x20L): safeUnbox(vm.isChecked.getValue()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
