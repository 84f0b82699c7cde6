/*
 * Keeps the home screen's views in step with a HomeVM. It locates 25 views in the inflated layout,
 * observes eleven of the view model's MutableLiveData values, and on each binding pass works out
 * which buttons, banners, images and message text to show. setVm and onFieldChange only set bits
 * in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits, reads
 * just the live data the set bits call for, derives the visibility flags, and writes only the
 * views whose inputs changed. Six click listeners carry ids 1 to 6 and route back through
 * _internalCallbackOnClick to HomeVM methods.
 */
package com.valvitix.driver.databinding;
import com.valvitix.driver.BR;

import android.content.res.Resources;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valvitix.driver.R;

/**
 * Implements the callback Listener interface so each of the six OnClickListener objects built in
 * the constructor can call back into _internalCallbackOnClick with its own source id.
 */
public class FragHomeBindingImpl extends FragHomeBinding implements com.valvitix.driver.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts, so mapBindings has no nested bindings to
     * create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that have no binding expressions to their fixed slots, 17 to 24,
        // in the bindings array so mapBindings can still place them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_error_mode, 17);
        sViewsWithIds.put(R.id.v_line_header, 18);
        sViewsWithIds.put(R.id.iv_ma_logo, 19);
        sViewsWithIds.put(R.id.iv_plus, 20);
        sViewsWithIds.put(R.id.iv_waze_logo, 21);
        sViewsWithIds.put(R.id.tv_waze_title, 22);
        sViewsWithIds.put(R.id.tv_waze_body, 23);
        sViewsWithIds.put(R.id.barrier_btn, 24);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView13;
    // listeners
    private final android.view.View.OnClickListener mCallback55;
    /**
     * Each listener field's number is its source id plus 50; for example, mCallback56 is built
     * with id 6 and is attached to btnWaze.
     */
    private final android.view.View.OnClickListener mCallback56;
    private final android.view.View.OnClickListener mCallback52;
    private final android.view.View.OnClickListener mCallback54;
    private final android.view.View.OnClickListener mCallback53;
    private final android.view.View.OnClickListener mCallback51;

    /**
     * mapBindings walks the view tree under root and fills a 25-slot array; the slots listed in
     * sViewsWithIds land at 17 to 24.
     */
    public FragHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    /**
     * The 11 passed up is the number of observed local fields, matching ids 0 to 10 in
     * onFieldChange. Each slot is cast to the view type the superclass expects, so a layout whose
     * views differ fails here with ClassCastException.
     */
    private FragHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 11
            , (androidx.constraintlayout.widget.Barrier) bindings[24]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (com.google.android.material.button.MaterialButton) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[12]
            , (com.google.android.material.textview.MaterialTextView) bindings[11]
            , (com.google.android.material.textview.MaterialTextView) bindings[17]
            , (com.google.android.material.textview.MaterialTextView) bindings[23]
            , (com.google.android.material.textview.MaterialTextView) bindings[22]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[18]
            );
        // Clears the layout tags that mapBindings used to find each bound view, now that every
        // view sits in a field.
        this.btnConnect.setTag(null);
        this.btnMenu.setTag(null);
        this.btnRest.setTag(null);
        this.btnWaze.setTag(null);
        this.clInformativeDialog.setTag(null);
        this.clRoot.setTag(null);
        this.ivActionArrow.setTag(null);
        this.ivCity.setTag(null);
        this.ivEagleResting.setTag(null);
        this.ivInformativeImage.setTag(null);
        // The only bound view without a field in the superclass; this class keeps it and uses it
        // only to show or hide the Waze banner.
        this.mboundView13 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.tvAction.setTag(null);
        this.tvInformativeSub.setTag(null);
        this.tvInformativeTitle.setTag(null);
        this.tvMessage.setTag(null);
        this.tvMessageResting.setTag(null);
        this.vBackground.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback55 = new com.valvitix.driver.generated.callback.OnClickListener(this, 5);
        // Listeners are created once here but attached only during a pass that carries bit 0x1000,
        // which invalidateAll sets.
        mCallback56 = new com.valvitix.driver.generated.callback.OnClickListener(this, 6);
        mCallback52 = new com.valvitix.driver.generated.callback.OnClickListener(this, 2);
        mCallback54 = new com.valvitix.driver.generated.callback.OnClickListener(this, 4);
        mCallback53 = new com.valvitix.driver.generated.callback.OnClickListener(this, 3);
        mCallback51 = new com.valvitix.driver.generated.callback.OnClickListener(this, 1);
        // Called last, after every field above is assigned, so the first binding pass sees a
        // complete object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces any pending bits with exactly 0x1000. Every view-writing mask in
        // executeBindings includes 0x1000, so this rewrites all views, and it is the only bit that
        // attaches the click listeners.
        synchronized(this) {
                mDirtyFlags = 4096L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters use. With no included layouts, there are
        // no child bindings to consult.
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
        // Only the vm variable is known. Any other id returns false. A non-HomeVM value for vm
        // throws ClassCastException at the cast.
        if (BR.vm == variableId) {
            setVm((com.valvitix.driver.trips.viewmodels.HomeVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.valvitix.driver.trips.viewmodels.HomeVM Vm) {
        // The view model is stored before the flag is set. Bit 0x800 makes every vm-dependent
        // block in executeBindings re-fetch its LiveData and re-register observers on the new
        // instance.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id n corresponds to dirty bit 1 << n. For example, id 9, driverIsResting,
        // sets 0x200. Returning true tells the base class a rebind is needed; unknown ids return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsInZone((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmIsInWorkingDay((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmWithZone((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmShowInformativeDialog((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeVmInformativeDialogTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeVmIsInitWaze((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeVmZoneWithTripId((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeVmInformativeDialogIcon((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeVmIsConnected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeVmDriverIsResting((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeVmInformativeDialogSub((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmIsInZone(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsInZone, int fieldId) {
        // LiveData changes arrive as BR._all, so only that id marks the field dirty. The other
        // handlers below follow the same pattern, each with its own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsInWorkingDay(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsInWorkingDay, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmWithZone(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmWithZone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowInformativeDialog(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShowInformativeDialog, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmInformativeDialogTitle(androidx.lifecycle.MutableLiveData<java.lang.String> VmInformativeDialogTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsInitWaze(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsInitWaze, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmZoneWithTripId(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmZoneWithTripId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmInformativeDialogIcon(androidx.lifecycle.MutableLiveData<java.lang.String> VmInformativeDialogIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsConnected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsConnected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDriverIsResting(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmDriverIsResting, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmInformativeDialogSub(androidx.lifecycle.MutableLiveData<java.lang.String> VmInformativeDialogSub, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost. Bits 0 to 12 are inputs. Higher
        // bits are set only in the local copy, recording which branch a condition took, so later
        // stages read only the values that branch needs.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once into a local, so the whole pass uses one instance even if
        // setVm runs meanwhile.
        com.valvitix.driver.trips.viewmodels.HomeVM vm = mVm;
        java.lang.String vmInformativeDialogTitleGetValue = null;
        java.lang.String vmInformativeDialogIconGetValue = null;
        java.lang.String vmInformativeDialogSubGetValue = null;
        java.lang.String btnConnectText = null;
        java.lang.String messageWithName = null;
        java.lang.String messageText = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIsConnected = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmDriverIsResting = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIsInWorkingDay = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmWithZone = null;
        java.lang.Boolean vmIsConnectedGetValue = null;
        java.lang.Boolean vmDriverIsRestingGetValue = null;
        java.lang.Boolean vmIsInWorkingDayGetValue = null;
        java.lang.Boolean vmWithZoneGetValue = null;
        boolean notInitWaze = false;
        boolean connected = false;
        boolean notConnected = false;
        boolean driverIsResting = false;
        boolean notResting = false;
        boolean vBackgroundVisible = false;
        boolean inWorkingDay = false;
        boolean notInWorkingDay = false;
        boolean withZone = false;
        boolean withoutZone = false;
        boolean inZone = false;
        boolean showInformativeDialog = false;

        // the low 13 bits mark changed live data / vm; higher bits select dependent expressions
        if ((dirtyFlags & 0x1fffL) != 0) {
            // 0x1810 is invalidate-all (0x1000), vm replaced (0x800) or title changed (0x10).
            if ((dirtyFlags & 0x1810L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> vmInformativeDialogTitle = null;
                if (vm != null) {
                    vmInformativeDialogTitle = vm.getInformativeDialogTitle();
                }
                // Points local field 4 at the current LiveData, or at nothing when vm is null. The
                // new vm's title is then observed and a previous one no longer is.
                updateLiveDataRegistration(4, vmInformativeDialogTitle);
                if (vmInformativeDialogTitle != null) {
                    vmInformativeDialogTitleGetValue = vmInformativeDialogTitle.getValue();
                }
            }
            // 0x1b26 covers every input the Waze banner depends on: initWaze 0x20, connected
            // 0x100, resting 0x200, withZone 0x4, working day 0x2, plus vm and invalidate.
            if ((dirtyFlags & 0x1b26L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIsInitWaze = null;
                if (vm != null) {
                    vmIsInitWaze = vm.isInitWaze();
                }
                updateLiveDataRegistration(5, vmIsInitWaze);
                // safeUnbox turns a null Boolean into false, so a missing LiveData or value counts
                // as not initialized and makes notInitWaze true.
                notInitWaze = !ViewDataBinding.safeUnbox(vmIsInitWaze != null ? vmIsInitWaze.getValue() : null);
                if ((dirtyFlags & 0x1b26L) != 0) {
                    if (notInitWaze) {
                        // 0x4000000000 records that Waze is not initialized, which the second
                        // stage uses to re-read the connection state.
                        dirtyFlags |= 0x4000000000L;
                    }
                    else {
                        dirtyFlags |= 0x2000000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x1880L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> vmInformativeDialogIcon = null;
                if (vm != null) {
                    vmInformativeDialogIcon = vm.getInformativeDialogIcon();
                }
                updateLiveDataRegistration(7, vmInformativeDialogIcon);
                if (vmInformativeDialogIcon != null) {
                    vmInformativeDialogIconGetValue = vmInformativeDialogIcon.getValue();
                }
            }
            // The connection state feeds the message, both buttons, the dialog and the banner, so
            // most input bits (0x1b4f) lead here.
            if ((dirtyFlags & 0x1b4fL) != 0) {
                if (vm != null) {
                    vmIsConnected = vm.isConnected();
                }
                updateLiveDataRegistration(8, vmIsConnected);
                if (vmIsConnected != null) {
                    vmIsConnectedGetValue = vmIsConnected.getValue();
                }
                connected = ViewDataBinding.safeUnbox(vmIsConnectedGetValue);
                if ((dirtyFlags & 0x1b0eL) != 0) {
                    // Records the connection branch: 0x10000000000 when connected, 0x8000000000
                    // when not. The third stage uses the former to refresh the resting state.
                    dirtyFlags |= connected ? 0x10000000000L : 0x8000000000L;
                }
                if ((dirtyFlags & 0x1b47L) != 0) {
                    notConnected = !connected;
                    // Chooses the message path: 0x4000 when disconnected leads to the greeting
                    // with the name; 0x2000 when connected leads to the working-day checks.
                    if ((dirtyFlags & 0x1947L) != 0) {
                        if (notConnected) {
                            dirtyFlags |= 0x4000L;
                        }
                        else {
                            dirtyFlags |= 0x2000L;
                        }
                    }
                    // 0x10000 or 0x8000 records the branch for the connect button. 0x8000,
                    // connected, means the resting state must also be known.
                    if ((dirtyFlags & 0x1b00L) != 0) {
                        if (notConnected) {
                            dirtyFlags |= 0x10000L;
                        }
                        else {
                            dirtyFlags |= 0x8000L;
                        }
                    }
                }
            }
            // Runs only when resting, vm or invalidate changed. The results drive the connect
            // label and the resting images below.
            if ((dirtyFlags & 0x1a00L) != 0) {
                if (vm != null) {
                    vmDriverIsResting = vm.getDriverIsResting();
                }
                updateLiveDataRegistration(9, vmDriverIsResting);
                if (vmDriverIsResting != null) {
                    vmDriverIsRestingGetValue = vmDriverIsResting.getValue();
                }
                driverIsResting = ViewDataBinding.safeUnbox(vmDriverIsRestingGetValue);
                if ((dirtyFlags & 0x1a00L) != 0) {
                    if (driverIsResting) {
                        dirtyFlags |= 0x40000000000L;
                    }
                    else {
                        dirtyFlags |= 0x20000000000L;
                    }
                }
                notResting = !driverIsResting;
                // While resting, the connect button is relabelled with the finish-rest string;
                // otherwise it shows the connect string.
                btnConnectText = btnConnect.getResources()
                        .getString(driverIsResting ? R.string.home_frag_btn_finish_rest : R.string.driver_connect_button);
                vBackgroundVisible = ViewDataBinding.safeUnbox(Boolean.valueOf(notResting));
            }
            // 0x1c00 is invalidate, vm or subtitle (0x400).
            if ((dirtyFlags & 0x1c00L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> vmInformativeDialogSub = null;
                if (vm != null) {
                    vmInformativeDialogSub = vm.getInformativeDialogSub();
                }
                updateLiveDataRegistration(10, vmInformativeDialogSub);
                if (vmInformativeDialogSub != null) {
                    vmInformativeDialogSubGetValue = vmInformativeDialogSub.getValue();
                }
            }
        }
        // Second stage: runs only if a first-stage branch set 0x2000, 0x4000, 0x8000 or
        // 0x4000000000.
        if ((dirtyFlags & 0x400000e000L) != 0) {
            if ((dirtyFlags & 0x4000L) != 0) {
                // The name is passed as a format argument to the string resource; with no vm, null
                // is passed.
                java.lang.String eagleName = (vm != null) ? vm.getEagleName() : null;
                messageWithName = tvMessage.getResources().getString(R.string.home_frag_message_1, eagleName);
            }
            // The working-day value is only needed on the connected path, 0x2000.
            if ((dirtyFlags & 0x2000L) != 0) {
                if (vm != null) {
                    vmIsInWorkingDay = vm.isInWorkingDay();
                }
                updateLiveDataRegistration(1, vmIsInWorkingDay);
                if (vmIsInWorkingDay != null) {
                    vmIsInWorkingDayGetValue = vmIsInWorkingDay.getValue();
                }
                inWorkingDay = ViewDataBinding.safeUnbox(vmIsInWorkingDayGetValue);
                notInWorkingDay = !inWorkingDay;
                if ((dirtyFlags & 0x2000L) != 0) {
                    if (notInWorkingDay) {
                        // Not in a working day sets 0x1000000 and skips the zone checks. In a
                        // working day sets 0x800000, which leads to reading withZone.
                        dirtyFlags |= 0x1000000L;
                    }
                    else {
                        dirtyFlags |= 0x800000L;
                    }
                }
            }
            // Re-reads the connection state for the Waze path. When the LiveData is absent it
            // falls back to the value read in the first stage.
            if ((dirtyFlags & 0x4000000000L) != 0) {
                if (vm != null) {
                    vmIsConnected = vm.isConnected();
                }
                updateLiveDataRegistration(8, vmIsConnected);
                connected = ViewDataBinding.safeUnbox(vmIsConnected != null ? vmIsConnected.getValue() : vmIsConnectedGetValue);
                if ((dirtyFlags & 0x1b0eL) != 0) {
                    dirtyFlags |= connected ? 0x10000000000L : 0x8000000000L;
                }
            }
            // Needed when only isConnected changed. The 0x1a00 block then did not run, but
            // showBtnConnect still needs driverIsResting. For example, dirty 0x100 with connected
            // true sets 0x8000, and the value is read here.
            if ((dirtyFlags & 0x8000L) != 0) {
                if (vm != null) {
                    vmDriverIsResting = vm.getDriverIsResting();
                }
                updateLiveDataRegistration(9, vmDriverIsResting);
                if (vmDriverIsResting != null) {
                    vmDriverIsRestingGetValue = vmDriverIsResting.getValue();
                }
                driverIsResting = ViewDataBinding.safeUnbox(vmDriverIsRestingGetValue);
                if ((dirtyFlags & 0x1a00L) != 0) {
                    if (driverIsResting) {
                        dirtyFlags |= 0x40000000000L;
                    }
                    else {
                        dirtyFlags |= 0x20000000000L;
                    }
                }
            }
        }
        boolean showBtnConnect = false;
        if ((dirtyFlags & 0x1b00L) != 0) {
            // Shown when disconnected, or when resting even if connected. For example, connected
            // and resting gives true, and the button reads finish-rest.
            showBtnConnect = notConnected ? true : driverIsResting;
        }
        boolean notInitWazeConnected = false;
        if ((dirtyFlags & 0x1b26L) != 0) {
            // True only when Waze is not initialized and the driver is connected. It is the first
            // condition of the banner chain.
            notInitWazeConnected = notInitWaze ? connected : false;
            if ((dirtyFlags & 0x1b26L) != 0) {
                dirtyFlags |= notInitWazeConnected ? 0x100000000L : 0x80000000L;
            }
        }
        java.lang.Boolean vmWithZoneValue = null;
        // Third stage: 0x800000 (in a working day) reads withZone; 0x10000000000 or 0x100000000
        // (connected, or a banner candidate) refreshes the resting state.
        if ((dirtyFlags & 0x10100800000L) != 0) {
            if ((dirtyFlags & 0x800000L) != 0) {
                if (vm != null) {
                    vmWithZone = vm.getWithZone();
                }
                updateLiveDataRegistration(2, vmWithZone);
                if (vmWithZone != null) {
                    vmWithZoneGetValue = vmWithZone.getValue();
                }
                withZone = ViewDataBinding.safeUnbox(vmWithZoneGetValue);
                withoutZone = !withZone;
                if ((dirtyFlags & 0x800000L) != 0) {
                    if (withoutZone) {
                        dirtyFlags |= 0x400000000L;
                    }
                    else {
                        dirtyFlags |= 0x200000000L;
                    }
                }
            }
            // Refreshes driverIsResting so notResting is correct even when the resting bits were
            // not dirty. Otherwise notResting would keep its default of false.
            if ((dirtyFlags & 0x10100000000L) != 0) {
                if (vm != null) {
                    vmDriverIsResting = vm.getDriverIsResting();
                }
                updateLiveDataRegistration(9, vmDriverIsResting);
                driverIsResting = ViewDataBinding.safeUnbox(vmDriverIsResting != null ? vmDriverIsResting.getValue() : vmDriverIsRestingGetValue);
                if ((dirtyFlags & 0x1a00L) != 0) {
                    if (driverIsResting) {
                        dirtyFlags |= 0x40000000000L;
                    }
                    else {
                        dirtyFlags |= 0x20000000000L;
                    }
                }
                notResting = !driverIsResting;
            }
        }
        boolean wazeBannerNotResting = false;
        if ((dirtyFlags & 0x1b26L) != 0) {
            // The banner chain continues: Waze not initialized, connected and not resting.
            wazeBannerNotResting = notInitWazeConnected ? notResting : false;
            if ((dirtyFlags & 0x1b26L) != 0) {
                dirtyFlags |= wazeBannerNotResting ? 0x40000000L : 0x20000000L;
            }
        }
        boolean connectedNotResting = false;
        if ((dirtyFlags & 0x1b0eL) != 0) {
            // Connected and not resting gates both the informative dialog (0x100000 branch) and
            // the rest button (0x10000000 branch).
            connectedNotResting = connected ? notResting : false;
            if ((dirtyFlags & 0x1b08L) != 0) {
                dirtyFlags |= connectedNotResting ? 0x100000L : 0x80000L;
            }
            if ((dirtyFlags & 0x1b06L) != 0) {
                dirtyFlags |= connectedNotResting ? 0x10000000L : 0x8000000L;
            }
        }
        // Fourth stage: 0x200000000 (has a zone) reads inZone; 0x50000000 reads the working day
        // for the two chains; 0x100000 reads the dialog flag.
        if ((dirtyFlags & 0x250100000L) != 0) {
            if ((dirtyFlags & 0x200000000L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIsInZone = null;
                if (vm != null) {
                    vmIsInZone = vm.isInZone();
                }
                updateLiveDataRegistration(0, vmIsInZone);
                inZone = ViewDataBinding.safeUnbox(vmIsInZone != null ? vmIsInZone.getValue() : null);
                if ((dirtyFlags & 0x200000000L) != 0) {
                    // 0x800000000 means a zone exists but the driver is not in it, so the
                    // zone-with-trip flag is needed to pick the message.
                    dirtyFlags |= inZone ? 0x1000000000L : 0x800000000L;
                }
            }
            if ((dirtyFlags & 0x50000000L) != 0) {
                if (vm != null) {
                    vmIsInWorkingDay = vm.isInWorkingDay();
                }
                updateLiveDataRegistration(1, vmIsInWorkingDay);
                // Falls back to the value read in the second stage when the LiveData is absent.
                inWorkingDay = ViewDataBinding.safeUnbox(vmIsInWorkingDay != null ? vmIsInWorkingDay.getValue() : vmIsInWorkingDayGetValue);
            }
            if ((dirtyFlags & 0x100000L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmShowInformativeDialog = null;
                if (vm != null) {
                    vmShowInformativeDialog = vm.getShowInformativeDialog();
                }
                updateLiveDataRegistration(3, vmShowInformativeDialog);
                showInformativeDialog = ViewDataBinding.safeUnbox(vmShowInformativeDialog != null ? vmShowInformativeDialog.getValue() : null);
            }
        }
        // The dialog stays hidden unless the driver is connected and not resting, whatever the
        // view model's flag says.
        if ((dirtyFlags & 0x1b08L) == 0 || !connectedNotResting) {
            showInformativeDialog = false;
        }
        boolean showBtnRest = false;
        if ((dirtyFlags & 0x1b06L) != 0) {
            // The rest button needs connected, not resting and in a working day. For example,
            // connected true, resting false and working day true gives true.
            showBtnRest = connectedNotResting ? inWorkingDay : false;
            if ((dirtyFlags & 0x1b06L) != 0) {
                dirtyFlags |= showBtnRest ? 0x40000L : 0x20000L;
            }
        }
        boolean wazeBannerInWorkingDay = false;
        if ((dirtyFlags & 0x1b26L) != 0) {
            // The banner chain adds the working-day condition; withZone is the last one, applied
            // below.
            wazeBannerInWorkingDay = wazeBannerNotResting ? inWorkingDay : false;
            if ((dirtyFlags & 0x1b26L) != 0) {
                dirtyFlags |= wazeBannerInWorkingDay ? 0x400000L : 0x200000L;
            }
        }
        // withZone is needed by both the rest-button path (0x40000) and the banner path
        // (0x400000).
        if ((dirtyFlags & 0x440000L) != 0) {
            if (vm != null) {
                vmWithZone = vm.getWithZone();
            }
            updateLiveDataRegistration(2, vmWithZone);
            withZone = ViewDataBinding.safeUnbox(vmWithZone != null ? vmWithZone.getValue() : vmWithZoneGetValue);
        }
        if ((dirtyFlags & 0x800000000L) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmZoneWithTripId = null;
            if (vm != null) {
                vmZoneWithTripId = vm.getZoneWithTripId();
            }
            updateLiveDataRegistration(6, vmZoneWithTripId);
            boolean zoneWithTripId = ViewDataBinding.safeUnbox(vmZoneWithTripId != null ? vmZoneWithTripId.getValue() : null);
            if ((dirtyFlags & 0x800000000L) != 0) {
                dirtyFlags |= zoneWithTripId ? 0x4000000L : 0x2000000L;
            }
            Resources resources;
            int messageRes;
            // With a trip id in the zone, the zone-with-id text is used; otherwise the general
            // zone text is used. The cases below may still replace it.
            if (zoneWithTripId) {
                resources = tvMessage.getResources();
                messageRes = R.string.home_frag_message_zone_with_id;
            }
            else {
                resources = tvMessage.getResources();
                messageRes = R.string.home_frag_message_2;
            }
            messageText = resources.getString(messageRes);
        }
        boolean showWaze = false;
        // btnWaze and tvAction share this flag: the rest button's conditions plus having a zone.
        if ((dirtyFlags & 0x1b06L) != 0 && showBtnRest) {
            showWaze = withZone;
        }
        boolean showWazeBanner = false;
        if ((dirtyFlags & 0x1b26L) != 0) {
            // The banner is shown only when every chain condition holds and the driver has a zone.
            showWazeBanner = !wazeBannerInWorkingDay ? false : withZone;
        }
        // A cascade of overrides. Each branch not taken clears messageText, and a later, broader
        // branch that applies sets its own text. For example, connected but not in a working day:
        // the first two else branches clear the text, then 0x2000 with notInWorkingDay sets the
        // not-working text. With a zone but outside it, none of these fire, and the zone text
        // chosen above survives.
        if ((dirtyFlags & 0x200000000L) != 0) {
            if (inZone) {
                messageText = tvMessage.getResources().getString(R.string.home_frag_message_in_zone);
            }
        }
        else {
            messageText = null;
        }
        if ((dirtyFlags & 0x800000L) != 0) {
            if (withoutZone) {
                messageText = tvMessage.getResources().getString(R.string.home_frag_message_without_zone);
            }
        }
        else {
            messageText = null;
        }
        if ((dirtyFlags & 0x2000L) != 0) {
            if (notInWorkingDay) {
                messageText = tvMessage.getResources().getString(R.string.home_frag_message_not_working);
            }
        }
        else {
            messageText = null;
        }
        Spanned message = null;
        // 0x1947 covers every input the message depends on: connected, working day, zone, in-zone,
        // zone trip id, vm and invalidate.
        if ((dirtyFlags & 0x1947L) != 0) {
            // When connected, the cascade's text is used; otherwise the greeting with the name.
            // Html.fromHtml turns any HTML markup in the resource into styled spans.
            message = Html.fromHtml(!notConnected ? messageText : messageWithName);
        }

        // Resting swaps the city image and normal message for the resting image and message; the
        // background shows only while not resting.
        if ((dirtyFlags & 0x1a00L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnConnect, btnConnectText);
            com.valvitix.driver.kotlinExt.ViewKt.hideIf(this.ivCity, driverIsResting);
            com.valvitix.driver.kotlinExt.ViewKt.showIf(this.ivEagleResting, driverIsResting);
            com.valvitix.driver.kotlinExt.ViewKt.hideIf(this.tvMessage, driverIsResting);
            com.valvitix.driver.kotlinExt.ViewKt.showIf(this.tvMessageResting, driverIsResting);
            com.valvitix.driver.kotlinExt.ViewKt.showIf(this.vBackground, vBackgroundVisible);
        }
        if ((dirtyFlags & 0x1b00L) != 0) {
            com.valvitix.driver.kotlinExt.ViewKt.showIf(this.btnConnect, showBtnConnect);
        }
        // Listeners are attached only on invalidateAll, so replacing the vm does not re-attach
        // them. Each callback reads mVm at click time instead.
        if ((dirtyFlags & 0x1000L) != 0) {
            // btnConnect, btnRest, ivActionArrow and tvAction are attached through the ViewKt
            // helper, while btnMenu and btnWaze use the plain setter.
            com.valvitix.driver.kotlinExt.ViewKt.setOnSingleClickListener(this.btnConnect, mCallback54);
            this.btnMenu.setOnClickListener(mCallback51);
            com.valvitix.driver.kotlinExt.ViewKt.setOnSingleClickListener(this.btnRest, mCallback55);
            this.btnWaze.setOnClickListener(mCallback56);
            com.valvitix.driver.kotlinExt.ViewKt.setOnSingleClickListener(this.ivActionArrow, mCallback53);
            com.valvitix.driver.kotlinExt.ViewKt.setOnSingleClickListener(this.tvAction, mCallback52);
        }
        if ((dirtyFlags & 0x1b02L) != 0) {
            com.valvitix.driver.kotlinExt.ViewKt.showIf(this.btnRest, showBtnRest);
        }
        if ((dirtyFlags & 0x1b06L) != 0) {
            com.valvitix.driver.kotlinExt.ViewKt.showIf(this.btnWaze, showWaze);
            com.valvitix.driver.kotlinExt.ViewKt.showIf(this.tvAction, showWaze);
        }
        if ((dirtyFlags & 0x1b08L) != 0) {
            // showInformativeDialog is already forced to false above unless the driver is
            // connected and not resting.
            com.valvitix.driver.kotlinExt.ViewKt.showIf(this.clInformativeDialog, showInformativeDialog);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            // The icon string from the view model is handed to the ImageViewKt helper; it is null
            // when the vm or its value is missing.
            com.valvitix.driver.kotlinExt.ImageViewKt.loadImage(this.ivInformativeImage, vmInformativeDialogIconGetValue);
        }
        if ((dirtyFlags & 0x1b26L) != 0) {
            // The banner container is the view kept only in this class, mboundView13.
            com.valvitix.driver.kotlinExt.ViewKt.showIf(this.mboundView13, showWazeBanner);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvInformativeSub, vmInformativeDialogSubGetValue);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvInformativeTitle, vmInformativeDialogTitleGetValue);
        }
        if ((dirtyFlags & 0x1947L) != 0) {
            // message stays null when 0x1947 is clear, but this write is skipped under the same
            // mask.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMessage, message);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // vm != null
        boolean vmJavaLangObjectNull = false;
        com.valvitix.driver.trips.viewmodels.HomeVM vm = mVm;

        // Ids map to views as follows: 1 btnMenu, 2 tvAction, 3 ivActionArrow, 4 btnConnect, 5
        // btnRest, 6 btnWaze. Ids outside 1 to 6 fall through with no action.
        switch(sourceId) {
            case 5: {
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.showRequestRestDialog();
                }
                break;
            }
            case 2: {
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.goToMap();
                }
                break;
            }
            case 3: {
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.launchBrowser();
                }
                break;
            }
            case 4: {
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.connectDriver();
                }
                break;
            }
            case 1: {
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.showMenuDrawer();
                }
                break;
            }
            case 6: {
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onClickWaze();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
