/*
 * Connects a DriverConnectVM to the driver-connect screen: the driver's name, profile image and
 * resting state are observed as LiveData in slots 0 to 2, and each change sets one dirty bit that
 * executeBindings uses to refresh only the matching view. The resting flag picks the button's
 * label, and a single-click listener on that button calls connectDriver on whatever view model is
 * current at click time. setViewModel and invalidateAll set the high bits 0x8 and 0x10, which
 * force all reads; the click listener itself is attached only on a full invalidate.
 */
package com.valvitix.driver.databinding;
import com.valvitix.driver.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvitix.driver.R;

/**
 * Implements OnClickListener.Listener so that mCallback17, created with source id 1, routes button
 * clicks into _internalCallbackOnClick.
 */
public class FragDriverConnectBindingImpl extends FragDriverConnectBinding implements com.valvitix.driver.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // tv_role has an id but no binding; mapBindings stores it in slot 4, which the constructor
        // hands to the superclass as tvRole.
        sViewsWithIds.put(com.valvitix.driver.R.id.tv_role, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView3;
    // General
    private long mDirtyFlags = -1L;

    public FragDriverConnectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 5-slot array: the bound views at 0 to 3 and tv_role at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragDriverConnectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed LiveData slots, matching cases 0 to 2 of onFieldChange.
        super(bindingComponent, root, 3
            , (com.pkmmte.view.CircularImageView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.ivProfile.setTag(null);
        // The root layout and the button at slot 3 are kept here since the superclass declares no
        // fields for them.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.google.android.material.button.MaterialButton) bindings[3];
        this.mboundView3.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new com.valvitix.driver.generated.callback.OnClickListener(this, 1);
        // Requests the first full binding, which also attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask tested in executeBindings, so this single bit refreshes
                // every view and the click listener.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts at -1, so a binding counts as pending even before invalidateAll
            // runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.valvitix.driver.trips.viewmodels.DriverConnectVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.valvitix.driver.trips.viewmodels.DriverConnectVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in the masks 0x19, 0x1a and 0x1c, so the next pass re-reads all three
            // LiveData and re-registers their observers on the new view model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots: 0 driverName, 1 driverImage, 2 driverIsResting. Each handler sets its bit only
        // for fieldId 0 and returns true so that a rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDriverName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelDriverImage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelDriverIsResting((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDriverName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDriverName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelDriverImage(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDriverImage, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelDriverIsResting(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDriverIsResting, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit layout: 0x1 name, 0x2 image, 0x4 resting, 0x8 view model, 0x10 full invalidate; 0x20 and
     * 0x40 are set on the local copy only, to record the resting branch. An image change alone
     * (0x2) passes only the 0x1a test and reloads just the profile picture.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the bits under the lock, so a change that arrives during this
            // pass triggers another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDriverImageGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDriverImage = null;
        java.lang.Boolean viewModelDriverIsRestingGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelDriverIsResting = null;

        java.lang.String viewModelDriverNameGetValue = null;

        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDriverName = null;
        boolean viewModelDriverIsRestingGetValueBoolean = false;
        com.valvitix.driver.trips.viewmodels.DriverConnectVM viewModel = mViewModel;
        java.lang.String viewModelDriverIsRestingViewMboundView3ResourcesGetStringActionStopRestViewMboundView3ResourcesGetStringDriverConnectButton = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            if (((dirtyFlags & 0x19L) != 0)) {

                    // read viewModel.driverName
                    if (viewModel != null) {
                        // read viewModel.driverName
                        viewModelDriverName = viewModel.getDriverName();
                    }
                    // Re-points slot 0 at the current driverName LiveData, or removes the observer
                    // when that LiveData or the view model is null.
                    updateLiveDataRegistration(0, viewModelDriverName);


                    if (viewModelDriverName != null) {
                        // read viewModel.driverName.value
                        viewModelDriverNameGetValue = viewModelDriverName.getValue();
                    }
            }
            if (((dirtyFlags & 0x1aL) != 0)) {

                    // read viewModel.driverImage
                    if (viewModel != null) {
                        // read viewModel.driverImage
                        viewModelDriverImage = viewModel.getDriverImage();
                    }
                    updateLiveDataRegistration(1, viewModelDriverImage);


                    if (viewModelDriverImage != null) {
                        // read viewModel.driverImage.value
                        viewModelDriverImageGetValue = viewModelDriverImage.getValue();
                    }
            }
            if (((dirtyFlags & 0x1cL) != 0)) {

                    // read viewModel.driverIsResting
                    if (viewModel != null) {
                        // read viewModel.driverIsResting
                        viewModelDriverIsResting = viewModel.getDriverIsResting();
                    }
                    updateLiveDataRegistration(2, viewModelDriverIsResting);


                    if (viewModelDriverIsResting != null) {
                        // read viewModel.driverIsResting.value
                        viewModelDriverIsRestingGetValue = viewModelDriverIsResting.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.driverIsResting.value)
                    viewModelDriverIsRestingGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDriverIsRestingGetValue);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelDriverIsRestingGetValueBoolean) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.driverIsResting.value) ? @string/action_stop_rest : @string/driver_connect_button
                viewModelDriverIsRestingViewMboundView3ResourcesGetStringActionStopRestViewMboundView3ResourcesGetStringDriverConnectButton = ((viewModelDriverIsRestingGetValueBoolean) ? (mboundView3.getResources().getString(R.string.action_stop_rest)) : (mboundView3.getResources().getString(R.string.driver_connect_button)));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {
            // Passes the image value, which may be null, to the loadImage extension.
            com.valvitix.driver.kotlinExt.ImageViewKt.loadImage(this.ivProfile, viewModelDriverImageGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The label is refreshed only when the resting value, the view model or everything
            // changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelDriverIsRestingViewMboundView3ResourcesGetStringActionStopRestViewMboundView3ResourcesGetStringDriverConnectButton);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Attached only on a full invalidate; mCallback17 reads mViewModel on each click, so a
            // later setViewModel needs no re-attach.
            com.valvitix.driver.kotlinExt.ViewKt.setOnSingleClickListener(this.mboundView3, mCallback17);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelDriverNameGetValue);
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback17;
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.valvitix.driver.trips.viewmodels.DriverConnectVM viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click with no view model does nothing; otherwise connectDriver runs whichever label
        // the button shows.
        if (viewModelJavaLangObjectNull) {


            viewModel.connectDriver();
        }
    }
}
