/*
 * Concrete binding for fragment_gps_module that pushes six LiveData values of GpsModuleVM and its
 * adapter into the views, and routes back, button and pull-to-refresh events to goToBack, goToMap
 * and loadGpsData. Its state is the bit set mDirtyFlags: 0x1 to 0x20 each mark one changed
 * LiveData, 0x40 a new model and 0x80 the listener setup. onFieldChange, setVm and invalidateAll
 * set bits. executeBindings then takes the bits, re-reads and re-registers only the affected
 * LiveData, and updates only the views tied to them.
 */
package com.valvitix.driver.databinding;
import com.valvitix.driver.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valvitix.driver.R;

public class FragmentGpsModuleBindingImpl extends FragmentGpsModuleBinding implements com.valvitix.driver.generated.callback.OnClickListener.Listener, com.valvitix.driver.generated.callback.Function0.Listener, com.valvitix.driver.generated.callback.OnRefreshListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Labels have no bound value, so they are located by id at indices 9 to 12, after the
        // bound views at 0 to 8.
        sViewsWithIds.put(R.id.tv_label_signal, 9);
        sViewsWithIds.put(R.id.tv_label_accuracy, 10);
        sViewsWithIds.put(R.id.tv_label_latitude, 11);
        sViewsWithIds.put(R.id.tv_label_longitude, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout mboundView6;
    // listeners
    private final android.view.View.OnClickListener mCallback49;
    /**
     * Each listener object is built once in the constructor and kept for the binding's life; each
     * reads mVm when it fires, so it never needs rebuilding for a new model.
     */
    private final kotlin.jvm.functions.Function0 mCallback47;
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener mCallback48;

    public FragmentGpsModuleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: 0 root, 1 header, 2 signal, 3 accuracy, 4 latitude, 5 longitude, 6 swipe
        // layout, 7 list, 8 button, 9 to 12 labels.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentGpsModuleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local fields, one per observed LiveData: 0 longitude, 1 accuracy, 2 refreshing, 3
        // latitude, 4 items and 5 signal. They match the cases in onFieldChange and the
        // updateLiveDataRegistration calls.
        super(bindingComponent, root, 6
            , (com.valvitix.driver.custom_view.Header) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[10]
            , (com.google.android.material.textview.MaterialTextView) bindings[11]
            , (com.google.android.material.textview.MaterialTextView) bindings[12]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            );
        this.headerGps.setTag(null);
        this.materialButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The SwipeRefreshLayout has no public field but is kept because executeBindings sets its
        // refresh listener and refreshing state.
        this.mboundView6 = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.rvPoints.setTag(null);
        this.tvAccuracy.setTag(null);
        this.tvLatitude.setTag(null);
        this.tvLongitude.setTag(null);
        this.tvSignal.setTag(null);
        setRootTag(root);
        // listeners
        mCallback49 = new com.valvitix.driver.generated.callback.OnClickListener(this, 3);
        mCallback47 = new com.valvitix.driver.generated.callback.Function0(this, 1);
        mCallback48 = new com.valvitix.driver.generated.callback.OnRefreshListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x80 is set, yet every mask tested in executeBindings (0xc1, 0xc2, 0xc4,
                // 0xc8, 0xd0, 0xe0, 0xc0) includes 0x80, so a full invalidation re-reads every
                // value and reinstalls the listeners.
                mDirtyFlags = 0x80L;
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
        // For BR.vm, an object that is not a GpsModuleVM fails at the cast with
        // ClassCastException.
        if (BR.vm == variableId) {
            setVm((com.valvitix.driver.trips.viewmodels.GpsModuleVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.valvitix.driver.trips.viewmodels.GpsModuleVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x40 is inside every value mask, so a new model makes the next pass re-read all six
            // LiveData and the adapter, moving each observer from the old model's LiveData to the
            // new one's.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; returning true tells
        // ViewDataBinding a rebind is needed, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmLongitude((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmAccuracy((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeVmRefreshing((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmLatitude((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmItems((androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.valvitix.driver.model.GpsInfo>>) object, fieldId);
            case 5 :
                return onChangeVmSignal((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmLongitude(androidx.lifecycle.MutableLiveData<java.lang.String> VmLongitude, int fieldId) {
        // LiveData changes arrive with field id BR._all, so any new value sets bit 0x1; other ids
        // are ignored and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for each slot, one bit apiece: slot 1 sets 0x2, 2 sets 0x4, 3 sets 0x8, 4 sets
     * 0x10 and 5 sets 0x20.
     */
    private boolean onChangeVmAccuracy(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmAccuracy, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmRefreshing(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmRefreshing, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLatitude(androidx.lifecycle.MutableLiveData<java.lang.String> VmLatitude, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmItems(androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.valvitix.driver.model.GpsInfo>> VmItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSignal(androidx.lifecycle.MutableLiveData<java.lang.String> VmSignal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear under the lock, so a LiveData change or setVm arriving mid-pass sets
            // a new bit for the next rebind instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String vmLongitudeGet = null;
        java.lang.String vmAccuracyJavaLangStringGet = null;
        com.valvitix.driver.trips.viewmodels.GpsModuleVM vm = mVm;
        java.lang.Integer vmAccuracyGet = null;
        java.lang.String vmSignalJavaLangStringGet = null;
        java.lang.String vmLatitudeJavaLangStringGet = null;
        boolean vmRefreshingGetBoolean = false;
        java.lang.String vmLongitudeJavaLangStringGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmLongitude = null;
        java.lang.String vmSignalGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmLatitude = null;
        java.util.ArrayList<com.valvitix.driver.model.GpsInfo> vmItemsGet = null;
        java.lang.String vmAccuracyJavaLangStringValueOfVmAccuracyGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmAccuracy = null;
        java.lang.String vmLatitudeGet = null;
        androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.valvitix.driver.model.GpsInfo>> vmItems = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmSignal = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmRefreshing = null;
        com.valvitix.driver.trips.adapters.ItemGpsModuleAdapter vmAdapter = null;

        // With no bit set nothing is read, and the view updates below also skip, since each of
        // their masks lies inside 0xff.
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {

                    if (vm != null) {
                        // read vm.longitude
                        vmLongitude = vm.getLongitude();
                    }
                    // Registration runs even when vmLongitude is null, so a null model, or one
                    // without this LiveData, drops the observer left by the previous model.
                    updateLiveDataRegistration(0, vmLongitude);


                    if (vmLongitude != null) {
                        // read vm.longitude.getValue()
                        vmLongitudeGet = vmLongitude.getValue();
                    }


                    // A null model or null value leaves this null, and that null is what
                    // TextViewBindingAdapter.setText receives.
                    vmLongitudeJavaLangStringGet = (java.lang.String) vmLongitudeGet;
                }
                // String.valueOf on the Integer gives the text null for a null value and 12 for
                // the value 12; this text goes to tvAccuracy.
                if ((dirtyFlags & 0xc2L) != 0) {

                    if (vm != null) {
                        // read vm.accuracy
                        vmAccuracy = vm.getAccuracy();
                    }
                    updateLiveDataRegistration(1, vmAccuracy);


                    if (vmAccuracy != null) {
                        // read vm.accuracy.getValue()
                        vmAccuracyGet = vmAccuracy.getValue();
                    }


                    // read String.valueOf(vm.accuracy.getValue())
                    vmAccuracyJavaLangStringValueOfVmAccuracyGet = java.lang.String.valueOf(vmAccuracyGet);


                    // read ("" + String.valueOf(vm.accuracy.getValue()))
                    vmAccuracyJavaLangStringGet = ("" + (vmAccuracyJavaLangStringValueOfVmAccuracyGet));
                }
                if ((dirtyFlags & 0xc4L) != 0) {

                    if (vm != null) {
                        // read vm.refreshing
                        vmRefreshing = vm.getRefreshing();
                    }
                    updateLiveDataRegistration(2, vmRefreshing);


                    // safeUnbox turns a null Boolean into false, so a missing value clears the
                    // refreshing state instead of throwing.
                    if (vmRefreshing != null) {
                        // read vm.refreshing.getValue()
                        vmRefreshingGetBoolean = ViewDataBinding.safeUnbox(vmRefreshing.getValue());
                    }
                }
                if ((dirtyFlags & 0xc8L) != 0) {

                    if (vm != null) {
                        // read vm.latitude
                        vmLatitude = vm.getLatitude();
                    }
                    updateLiveDataRegistration(3, vmLatitude);


                    if (vmLatitude != null) {
                        // read vm.latitude.getValue()
                        vmLatitudeGet = vmLatitude.getValue();
                    }


                    vmLatitudeJavaLangStringGet = (java.lang.String) vmLatitudeGet;
                }
                // The list is passed as read, null included, to RecyclerViewKt.setItems below.
                if ((dirtyFlags & 0xd0L) != 0) {

                    if (vm != null) {
                        // read vm.items
                        vmItems = vm.getItems();
                    }
                    updateLiveDataRegistration(4, vmItems);


                    if (vmItems != null) {
                        // read vm.items.getValue()
                        vmItemsGet = vmItems.getValue();
                    }
                }
                // Signal follows the longitude pattern: register slot 5, read the value, and pass
                // it through as text even when null.
                if ((dirtyFlags & 0xe0L) != 0) {

                    if (vm != null) {
                        // read vm.signal
                        vmSignal = vm.getSignal();
                    }
                    updateLiveDataRegistration(5, vmSignal);


                    if (vmSignal != null) {
                        // read vm.signal.getValue()
                        vmSignalGet = vmSignal.getValue();
                    }


                    vmSignalJavaLangStringGet = (java.lang.String) vmSignalGet;
                }
            // The adapter comes from a plain getter, not LiveData, so it has no bit of its own and
            // is re-read only for a new model or a full invalidation (0xc0).
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (vm != null) {
                        // read vm.adapter
                        vmAdapter = vm.getAdapter();
                    }
            }
        }
        // Only the constructor and invalidateAll set 0x80, so the listeners are installed on those
        // passes and not again when just the model changes.
        if ((dirtyFlags & 0x80L) != 0) {
            com.valvitix.driver.custom_view.HeaderBindingAdapters.bindidnSetOnLeftClick(this.headerGps, mCallback47);
            com.valvitix.driver.kotlinExt.ViewKt.setOnSingleClickListener(this.materialButton, mCallback49);
            this.mboundView6.setOnRefreshListener(mCallback48);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.mboundView6.setRefreshing(vmRefreshingGetBoolean);
        }
        // setAdapter runs before RecyclerViewKt.setItems in the same pass, so after a new model
        // the list already holds that model's adapter when the items are handed over.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.rvPoints.setAdapter(vmAdapter);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            com.valvitix.driver.kotlinExt.RecyclerViewKt.setItems(this.rvPoints, vmItemsGet);
        }
        // Each text view updates on its own bit plus 0xc0; a lone latitude change sets 0x8, which
        // matches 0xc8 but not 0xc2, 0xc1 or 0xe0, so only tvLatitude is rewritten.
        if ((dirtyFlags & 0xc2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAccuracy, vmAccuracyJavaLangStringGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLatitude, vmLatitudeJavaLangStringGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLongitude, vmLongitudeJavaLangStringGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSignal, vmSignalJavaLangStringGet);
        }
    }
    // callbacks
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm.goToMap()
        // vm
        com.valvitix.driver.trips.viewmodels.GpsModuleVM vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // The model is read when the button is clicked, and a click with no model does nothing;
        // the clicked view argument is not used.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.goToMap();
        }
    }
    @Override
    public final kotlin.Unit _internalCallbackInvoke(int sourceId ) {
        // localize variables for thread safety
        // vm
        com.valvitix.driver.trips.viewmodels.GpsModuleVM vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // Header back action; with no model nothing happens, and null is returned for the
        // kotlin.Unit result.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.goToBack();
        }
        return null;
    }
    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {
        // localize variables for thread safety
        // vm
        com.valvitix.driver.trips.viewmodels.GpsModuleVM vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // loadGpsData is called on pull-to-refresh; the spinner is not stopped here but follows
        // vm.refreshing through bit 0x4 in executeBindings.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.loadGpsData();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.longitude
        flag 1 (0x2L): vm.accuracy
        flag 2 (0x4L): vm.refreshing
        flag 3 (0x8L): vm.latitude
        flag 4 (0x10L): vm.items
        flag 5 (0x20L): vm.signal
        flag 6 (0x40L): vm
        flag 7 (0x80L): null
    flag mapping end*/
}
