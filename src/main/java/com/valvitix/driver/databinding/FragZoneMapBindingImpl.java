/*
 * Binds the zone map layout to a ZoneMapVM. The view model's isInitWaze LiveData decides the
 * showIf state of the card at binding slot 2. Three callbacks send header back taps, card taps and
 * btnWaze taps to the view model. onFieldChange, setVm and invalidateAll set dirty bits 0x1
 * (isInitWaze), 0x2 (vm) and 0x4 (full rebind), and executeBindings consumes them. Listeners are
 * attached only on a full rebind, and each callback reads mVm at the moment it fires.
 */
package com.valvitix.driver.databinding;
import com.valvitix.driver.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valvitix.driver.R;

/**
 * Implements both listener interfaces: OnClickListener callbacks reach _internalCallbackOnClick,
 * and the Function0 callback reaches _internalCallbackInvoke.
 */
public class FragZoneMapBindingImpl extends FragZoneMapBinding implements com.valvitix.driver.generated.callback.OnClickListener.Listener, com.valvitix.driver.generated.callback.Function0.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Slots 0-3 are views tagged for binding and 4-7 are views
        // found only by id, 8 slots in all.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.frag_map, 4);
        sViewsWithIds.put(R.id.iv_waze_logo, 5);
        sViewsWithIds.put(R.id.tv_waze_help, 6);
        sViewsWithIds.put(R.id.iv_arrow, 7);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView2;

    public FragZoneMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 is the single LiveData slot, id 0, used for vm.isInitWaze.
     */
    private FragZoneMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.fragment.app.FragmentContainerView) bindings[4]
            , (com.valvitix.driver.custom_view.Header) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            );
        this.btnWaze.setTag(null);
        this.clRoot.setTag(null);
        this.header.setTag(null);
        // The card at slot 2 has no public field; it is kept here because executeBindings sets its
        // showIf state and click listener.
        this.mboundView2 = (androidx.cardview.widget.CardView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new com.valvitix.driver.generated.callback.OnClickListener(this, 3);
        // Source ids: 1 is the header left click (Function0), 2 the card, and 3 btnWaze.
        mCallback25 = new com.valvitix.driver.generated.callback.Function0(this, 1);
        mCallback26 = new com.valvitix.driver.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Sets only the full-rebind bit 0x4, which lies inside the 0x7 mask, so the next pass re-reads
     * isInitWaze and re-attaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * With no included bindings, pending work means only a nonzero dirty bit here.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only vm; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4: vm
        if (BR.vm == variableId) {
            setVm((com.valvitix.driver.trips.viewmodels.ZoneMapVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 makes the next pass fetch isInitWaze from the new vm and move the observation to it.
     */
    @Override
    public void setVm(@Nullable com.valvitix.driver.trips.viewmodels.ZoneMapVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsInitWaze((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks bit 0x1 only for BR._all; other field ids return false and cause no rebind.
     */
    private boolean onChangeVmIsInitWaze(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsInitWaze, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and clears the dirty bits under the lock, so changes arriving during the pass schedule
     * another one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIsInitWaze = null;
        com.valvitix.driver.trips.viewmodels.ZoneMapVM vm = mVm;
        java.lang.Boolean vmIsInitWazeGetValue = null;
        boolean notAndroidxDatabindingViewDataBindingSafeUnboxVmIsInitWazeGetValue = false;

        // Worked case: if isInitWaze holds true, showIf receives false. If it holds false or null
        // (unboxed to false), showIf receives true.
        if ((dirtyFlags & 0x7L) != 0) {


                if (vm != null) {
                    // read vm.isInitWaze
                    vmIsInitWaze = vm.isInitWaze();
                }
            // A null vmIsInitWaze, as when vm is null, drops the observation on id 0.
            updateLiveDataRegistration(0, vmIsInitWaze);


                if (vmIsInitWaze != null) {
                    // read vm.isInitWaze.value
                    vmIsInitWazeGetValue = vmIsInitWaze.getValue();
                }


                // read !androidx.databinding.ViewDataBinding.safeUnbox(vm.isInitWaze.value)
                notAndroidxDatabindingViewDataBindingSafeUnboxVmIsInitWazeGetValue = !androidx.databinding.ViewDataBinding.safeUnbox(vmIsInitWazeGetValue);
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on a full rebind. The card and btnWaze both route to onClickWaze, the card
            // through ViewKt.setOnSingleClickListener.
            this.btnWaze.setOnClickListener(mCallback27);
            com.valvitix.driver.custom_view.HeaderBindingAdapters.bindidnSetOnLeftClick(this.header, mCallback25);
            com.valvitix.driver.kotlinExt.ViewKt.setOnSingleClickListener(this.mboundView2, mCallback26);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for any of the three bits, so a vm swap or an isInitWaze change both update the
            // card.
            com.valvitix.driver.kotlinExt.ViewKt.showIf(this.mboundView2, notAndroidxDatabindingViewDataBindingSafeUnboxVmIsInitWazeGetValue);
        }
    }
    // Callback block
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_) {
        // Cases 2 and 3 call the same method. mVm is read at tap time, and a null vm makes the tap
        // do nothing.
        switch(sourceId) {
            case 2: {
                // viewModel
                com.valvitix.driver.trips.viewmodels.ZoneMapVM viewModel = mVm;
                // viewModel.onClickWaze()
                boolean viewModel_android_viewView_OnClickListenerNull = (viewModel) != (null);
                if (viewModel_android_viewView_OnClickListenerNull) {

                    viewModel.onClickWaze();
                }
                break;
            }
            case 3: {
                // viewModel
                com.valvitix.driver.trips.viewmodels.ZoneMapVM viewModel = mVm;
                // viewModel.onClickWaze()
                boolean viewModel_android_viewView_OnClickListenerNull = (viewModel) != (null);
                if (viewModel_android_viewView_OnClickListenerNull) {

                    viewModel.onClickWaze();
                }
                break;
            }
        }
    }
    /**
     * Ignores sourceId because mCallback25 is the only Function0. Returns null as the kotlin.Unit
     * result, and does nothing when mVm is null.
     */
    @Override
    public final kotlin.Unit _internalCallbackInvoke(int sourceId) {
        // viewModel
        com.valvitix.driver.trips.viewmodels.ZoneMapVM viewModel = mVm;
        // viewModel.goToBack()
        boolean viewModel_android_viewView_OnClickListenerNull = (viewModel) != (null);
        if (viewModel_android_viewView_OnClickListenerNull) {

            viewModel.goToBack();
        }
        return null;
    }
    // Listeners
    private final com.valvitix.driver.generated.callback.OnClickListener mCallback27;
    /**
     * Created once in the constructor and attached to the header in the full-rebind block of
     * executeBindings.
     */
    private final com.valvitix.driver.generated.callback.Function0 mCallback25;
    private final com.valvitix.driver.generated.callback.OnClickListener mCallback26;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.isInitWaze
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
