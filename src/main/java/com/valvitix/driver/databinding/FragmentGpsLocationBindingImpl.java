/*
 * Concrete binding for fragment_gps_location that wires the header's left click to
 * GpsLocationVM.goToBack. Setting the model or invalidating marks bits in mDirtyFlags and asks for
 * a rebind. executeBindings later takes and clears those bits under the object lock and, when bit
 * 0x2 is set, installs the Function0 callback on the header. The callback reads mVm at click time,
 * so whatever model is current when the header is clicked receives the call.
 */
package com.valvitix.driver.databinding;
import com.valvitix.driver.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valvitix.driver.R;

public class FragmentGpsLocationBindingImpl extends FragmentGpsLocationBinding implements com.valvitix.driver.generated.callback.Function0.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // map_view has no bound expression, so it is found by id and stored at index 2 of the
        // bindings array, matching the MapView cast in the private constructor.
        sViewsWithIds.put(R.id.map_view, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final kotlin.jvm.functions.Function0 mCallback57;

    public FragmentGpsLocationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array: 0 is the root ConstraintLayout, 1 the header and 2
        // the map view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentGpsLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.valvitix.driver.custom_view.Header) bindings[1]
            , (com.google.android.gms.maps.MapView) bindings[2]
            );
        // Clears the tags that mapBindings used to locate the bound views.
        this.headerGps.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback57 = new com.valvitix.driver.generated.callback.Function0(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 rather than OR-ing it, which is the only bit executeBindings tests,
                // so the next pass reinstalls the header listener.
                mDirtyFlags = 0x2L;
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
        // Any other id is rejected by returning false.
        if (BR.vm == variableId) {
            setVm((com.valvitix.driver.trips.viewmodels.GpsLocationVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.valvitix.driver.trips.viewmodels.GpsLocationVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 alone changes no view in executeBindings, because the model is used only
            // inside the click callback, which reads mVm directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear under the lock, so a setVm arriving during this pass sets a fresh bit
            // for the next rebind instead of being lost.
            mDirtyFlags = 0;
        }
        com.valvitix.driver.trips.viewmodels.GpsLocationVM vm = mVm;

        if ((dirtyFlags & 0x2L) != 0) {
            com.valvitix.driver.custom_view.HeaderBindingAdapters.bindidnSetOnLeftClick(this.headerGps, mCallback57);
        }
    }
    @Override
    public final kotlin.Unit _internalCallbackInvoke(int sourceId ) {
        // localize variables for thread safety
        // vm
        com.valvitix.driver.trips.viewmodels.GpsLocationVM vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            // With no model the click does nothing; the method returns null to satisfy the
            // kotlin.Unit return type.
            vm.goToBack();
        }
        return null;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
