/*
 * Binds one GPS point row. It reads the view model's point LiveData and takes the location,
 * date/time and sent flag from the current GpsInfo. It writes the date, latitude and longitude,
 * plus a sent or not-sent status label in a matching color, into the row's text views. Setting the
 * view model, or a change in the observed point LiveData, sets bits in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the lock and rewrites all five
 * bound views together. The constructor marks a full refresh so the first pass fills every view.
 */
package com.valvitix.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvitix.driver.R;

public class ItemLocationBindingImpl extends ItemLocationBinding {

    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Places the three label views, which carry IDs but no expressions, in slots 5 to 7 of the
     * bindings array; slots 0 to 4 hold the root and the views with bound expressions.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_label_latitude, 5);
        sViewsWithIds.put(R.id.tv_label_longitude, 6);
        sViewsWithIds.put(R.id.tv_label_date, 7);
    }
    /**
     * Slot 4 is the status text view; the base class has no field for it, so this class keeps its
     * own reference.
     */
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView4;

    public ItemLocationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, covering slots 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 is the point LiveData, which
        // executeBindings registers.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            );
        // Clears the tags the layout used to locate these views.
        this.clContent.setTag(null);
        this.mboundView4 = (com.google.android.material.textview.MaterialTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvDate.setTag(null);
        this.tvLatitude.setTag(null);
        this.tvLongitude.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the single full-refresh bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x4 is the full-refresh bit; executeBindings tests the mask 0x7, so this bit alone makes
        // every view get rewritten.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than vm, so a caller can tell the variable does not
        // belong to this layout.
        boolean variableSet = true;
        if (com.valvitix.driver.BR.vm == variableId) {
            setVm((com.valvitix.driver.trips.viewmodels.ItemGpsModuleVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.valvitix.driver.trips.viewmodels.ItemGpsModuleVM Vm) {
        // Bit 0x2 marks the view model itself as changed; notifyPropertyChanged informs observers
        // of vm, and requestRebind schedules executeBindings.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.valvitix.driver.BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is vm.point; an id with no matching case is not observed and returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangePoint((androidx.lifecycle.MutableLiveData<com.valvitix.driver.model.GpsInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePoint(androidx.lifecycle.MutableLiveData<com.valvitix.driver.model.GpsInfo> Point, int fieldId) {
        // Only a whole-object change (BR._all) counts; it sets bit 0x1 and returns true so the
        // base class schedules a rebind.
        if (fieldId == com.valvitix.driver.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags inside the lock means a change that arrives during this
        // pass sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorPrimaryColorWarning = 0;
        androidx.lifecycle.MutableLiveData<com.valvitix.driver.model.GpsInfo> vmPoint = null;
        com.valvitix.driver.model.GpsInfo vmPointValue = null;
        com.valvitix.driver.model.PointLocation vmPointLocation = null;
        boolean vmPointValueWasSendToServer = false;
        com.valvitix.driver.trips.viewmodels.ItemGpsModuleVM vm = mVm;
        java.lang.String vmPointValueDateTime = null;
        java.lang.Double vmPointLocationLat = null;
        java.lang.String vmPointLocationLat1 = null;
        java.lang.Double vmPointLocationLng = null;
        java.lang.String vmPointValueWasSendToServerJavaLangObjectNull = null;
        java.lang.String vmPointLocationLng1 = null;

        // 0x7 combines point (0x1), view model (0x2) and full refresh (0x4); any one of them
        // recomputes every value.
        if ((dirtyFlags & 0x7L) != 0) {

                if (vm != null) {
                    // read vm.point
                    vmPoint = vm.getPoint();
                }
                // Re-registers slot 0 on each pass, so replacing the view model or its point moves
                // the observer to the new LiveData, and a null unregisters it.
                updateLiveDataRegistration(0, vmPoint);

                if (vmPoint != null) {
                    // read vm.point.getValue()
                    vmPointValue = vmPoint.getValue();
                }

                // When the point or its value is null, the date stays null and the sent flag stays
                // false, so the row shows the not-sent label in the warning color.
                if (vmPointValue != null) {
                    // read vm.point.location
                    vmPointLocation = vmPointValue.getLocation();
                    // read vm.point.dateTime
                    vmPointValueDateTime = vmPointValue.getDateTime();
                    // read vm.point.wasSendToServer
                    vmPointValueWasSendToServer = vmPointValue.getWasSendToServer();
                }

                if((dirtyFlags & 0x7L) != 0) {
                    if(vmPointValueWasSendToServer) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }
                // A null location leaves both coordinates null, and the string concatenation below
                // turns each into the text "null"; a latitude of 52.5 becomes "52.5".
                if (vmPointLocation != null) {
                    // read vm.point.location.lat
                    vmPointLocationLat = vmPointLocation.getLat();
                    // read vm.point.location.lng
                    vmPointLocationLng = vmPointLocation.getLng();
                }

                // read vm.point.wasSendToServer ? @color/primary : @color/warning
                colorPrimaryColorWarning = vmPointValueWasSendToServer ? getColorFromResource(mboundView4, R.color.primary) : getColorFromResource(mboundView4, R.color.warning);
                // read vm.point.wasSendToServer ? @string/label_sent : @string/label_not_sent
                vmPointValueWasSendToServerJavaLangObjectNull = (vmPointValueWasSendToServer) ? mboundView4.getResources().getString(R.string.label_sent) : mboundView4.getResources().getString(R.string.label_not_sent);
                // read ("") + (vm.point.location.lat)
                vmPointLocationLat1 = ("") + (vmPointLocationLat);
                // read ("") + (vm.point.location.lng)
                vmPointLocationLng1 = ("") + (vmPointLocationLng);
        }
        // Uses the same 0x7 mask as the computation, so the five views are written only on passes
        // that recomputed their values.
        if ((dirtyFlags & 0x7L) != 0) {

            // Color and label both follow wasSendToServer: primary with label_sent when it is
            // true, warning with label_not_sent when it is false.
            this.mboundView4.setTextColor(colorPrimaryColorWarning);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vmPointValueWasSendToServerJavaLangObjectNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, vmPointValueDateTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLatitude, vmPointLocationLat1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLongitude, vmPointLocationLng1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
