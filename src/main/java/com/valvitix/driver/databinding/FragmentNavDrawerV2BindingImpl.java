/*
 * Binds the driver's drawer layout to a NavDrawerV2VM and to an included support layout, lSupport.
 * The deactivate button is visible only while viewModel.driverConnected is true. Clicks on the
 * button and the WhatsApp icon both go through one callback method, keyed by source id, that calls
 * the matching vm method. Dirty bits in mDirtyFlags record what changed, and executeBindings
 * copies and clears them, updates the affected views, then runs the included binding.
 * Invalidation, pending-binding checks and the lifecycle owner are all passed on to lSupport,
 * keeping the two bindings in step.
 */
package com.valvitix.driver.databinding;
import com.valvitix.driver.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentNavDrawerV2BindingImpl extends FragmentNavDrawerV2Binding implements com.valvitix.driver.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 6 is the number of binding slots. The include sits inside the view in slot 1
        // (mboundView1), and its binding fills slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"drawer_menu_support"},
            new int[] {4},
            new int[] {com.valvitix.driver.R.layout.drawer_menu_support});
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps this single view id to slot 5, the NavigationView handed to the superclass.
        sViewsWithIds.put(2131362628, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;

    public FragmentNavDrawerV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 matches the slot count above, slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentNavDrawerV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable local fields: slot 0 for the included lSupport binding and slot 1 for
        // viewModel.driverConnected.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.valvitix.driver.databinding.DrawerMenuSupportBinding) bindings[4]
            , (com.google.android.material.navigation.NavigationView) bindings[5]
            );
        this.btnDeactivateDriver.setTag(null);
        this.fragDrawerMenu.setTag(null);
        this.ivWhatsapp.setTag(null);
        // Links lSupport to this binding as its parent.
        setContainedBinding(this.lSupport);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new com.valvitix.driver.generated.callback.OnClickListener(this, 1);
        // Source ids 1 and 2 are the keys _internalCallbackOnClick switches on: 1 for the
        // deactivate button, 2 for the WhatsApp icon.
        mCallback13 = new com.valvitix.driver.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning the setup bit 0x8 also satisfies the 0xe test, so a full invalidate
                // both installs listeners and recomputes the button's visibility.
                mDirtyFlags = 0x8L;
        }
        // The included layout is invalidated too, so it rebinds fully along with this one.
        lSupport.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work while the included binding still has bits set.
        if (lSupport.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((com.valvitix.driver.trips.viewmodels.NavDrawerV2VM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.valvitix.driver.trips.viewmodels.NavDrawerV2VM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is the viewModel bit and falls inside 0xe, so a new vm re-reads driverConnected
            // and re-registers slot 1.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included layout the same lifecycle owner as this one.
        lSupport.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 reports changes in the included binding, slot 1 changes in driverConnected. Other
        // slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeLSupport((com.valvitix.driver.databinding.DrawerMenuSupportBinding) object, fieldId);
            case 1 :
                return onChangeViewModelDriverConnected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLSupport(com.valvitix.driver.databinding.DrawerMenuSupportBinding LSupport, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDriverConnected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDriverConnected, int fieldId) {
        // Only BR._all marks driverConnected dirty (bit 0x2).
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
            // Copy-and-clear under the lock, so changes during this pass queue a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ViewModelDriverConnectedViewVISIBLEViewGONE = 0;
        com.valvitix.driver.trips.viewmodels.NavDrawerV2VM viewModel = mViewModel;
        boolean viewModelDriverConnectedGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelDriverConnected = null;
        java.lang.Boolean viewModelDriverConnectedGetValue1 = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xe is driverConnected, viewModel and setup.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.driverConnected
                        viewModelDriverConnected = viewModel.getDriverConnected();
                    }
                    // Points slot 1 at the current driverConnected LiveData, or at null when there
                    // is no vm.
                    updateLiveDataRegistration(1, viewModelDriverConnected);


                    // With no vm, no LiveData or no value, the Boolean stays null. safeUnbox turns
                    // null into false, which leads to GONE.
                    if (viewModelDriverConnected != null) {
                        // read viewModel.driverConnected.getValue()
                        viewModelDriverConnectedGetValue1 = viewModelDriverConnected.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.driverConnected.getValue())
                    viewModelDriverConnectedGetValue =androidx.databinding.ViewDataBinding.safeUnbox(viewModelDriverConnectedGetValue1);
                // Bits 0x20 (true) and 0x10 (false) record which branch was chosen, only in the
                // local copy of the mask.
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelDriverConnectedGetValue) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.driverConnected.getValue())
                    viewModelDriverConnectedGetValue =androidx.databinding.ViewDataBinding.safeUnbox(viewModelDriverConnectedGetValue1);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.driverConnected.getValue()) ? View.VISIBLE : View.GONE
                    ViewModelDriverConnectedViewVISIBLEViewGONE = ((viewModelDriverConnectedGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // Click listeners are set only on the setup bit, so data changes do not reattach them.
            this.btnDeactivateDriver.setOnClickListener(mCallback12);
            this.ivWhatsapp.setOnClickListener(mCallback13);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Example: driverConnected true gives VISIBLE, while false or null gives GONE.
            this.btnDeactivateDriver.setVisibility(ViewModelDriverConnectedViewVISIBLEViewGONE);
        }
        // Runs on every pass, after this layout's own views, so the included layout applies its
        // own pending bindings.
        executeBindingsOn(lSupport);
    }
    // --------------------
    // begin generated callbacks and listeners
    // --------------------
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            // Deactivate button. It does nothing while no vm is set.
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.valvitix.driver.trips.viewmodels.NavDrawerV2VM viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.deactivateDriver();
                }
                break;
            }
            // WhatsApp icon, with the same guard when no vm is set.
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.valvitix.driver.trips.viewmodels.NavDrawerV2VM viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onOpenWhatsAppSupport();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lSupport
        flag 1 (0x2L): viewModel.driverConnected
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.driverConnected.getValue() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.driverConnected.getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
