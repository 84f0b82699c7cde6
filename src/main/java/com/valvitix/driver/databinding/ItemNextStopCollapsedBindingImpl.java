/*
 * Binds a collapsed next-stop row to an ItemNextStopVM. The view model's user, image and address
 * LiveData fill the user text, the profile image and the type text, and a tap on the profile image
 * calls showImage. Each LiveData has its own observed slot and dirty bit: 0 and 0x1 for user, 1
 * and 0x2 for image, 2 and 0x4 for address. Bit 0x8 marks a new view model and 0x10 a full
 * refresh. executeBindings reads only the sources whose masks match and updates only the matching
 * views. The click listener is installed only on passes that carry the full-refresh bit.
 */
package com.valvitix.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvitix.driver.R;

public class ItemNextStopCollapsedBindingImpl extends ItemNextStopCollapsedBinding implements com.valvitix.driver.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The two plain views have IDs but no expressions; they take slots 4 and 5 after the root and
     * the three bound views.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view2, 4);
        sViewsWithIds.put(R.id.v_background, 5);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback12;

    public ItemNextStopCollapsedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 root, 1 to 3 the bound views, 4 and 5 the plain views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemNextStopCollapsedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed local fields, one each for the user, image and address LiveData.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.pkmmte.view.CircularImageView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[4]
            );
        this.clBottomSheet.setTag(null);
        this.ivProfile.setTag(null);
        this.type.setTag(null);
        this.userInfo.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new com.valvitix.driver.generated.callback.OnClickListener(this, 1);
        // The callback is built before invalidateAll, so the full-refresh pass has a listener to
        // hand to the profile image.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask used in executeBindings (0x19, 0x1a, 0x1c and 0x10),
                // so it refreshes all sources and views and installs the click listener.
                mDirtyFlags = 0x10L;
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
        if (com.valvitix.driver.BR.viewModel == variableId) {
            setViewModel((com.valvitix.driver.trips.viewmodels.NextStopsVM.ItemNextStopVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.valvitix.driver.trips.viewmodels.NextStopsVM.ItemNextStopVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 appears in the three source masks but not in 0x10, so a new view model
            // re-reads user, image and address without reinstalling the click listener.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.valvitix.driver.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the updateLiveDataRegistration calls in executeBindings: 0 user, 1 image,
        // 2 address.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUser((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelImage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelAddress((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUser(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUser, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit and returns true, which requests a
        // rebind.
        if (fieldId == com.valvitix.driver.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImage(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelImage, int fieldId) {
        // Sets the image bit 0x2, so only the image-related parts of the next pass run.
        if (fieldId == com.valvitix.driver.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddress(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAddress, int fieldId) {
        // Sets the address bit 0x4, which touches only the type text.
        if (fieldId == com.valvitix.driver.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
            mDirtyFlags = 0;
        }
        // Reads mViewModel once, so the whole pass uses the same model.
        com.valvitix.driver.trips.viewmodels.NextStopsVM.ItemNextStopVM viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUser = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelImage = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAddress = null;
        java.lang.String viewModelUserValue = null;
        java.lang.String viewModelImageValue = null;
        java.lang.String viewModelAddressValue = null;

        // 0x1f covers all five bits; with none set, no LiveData is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is user (0x1) plus view model (0x8) plus full refresh (0x10); an address-only
            // change sets 0x4, so 0x4 & 0x19 is 0 and the user text is left alone.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.user
                        viewModelUser = viewModel.getUser();
                    }
                    // Re-registers slot 0 on this pass; a null view model passes null, which drops
                    // the observer and leaves the user value null.
                    updateLiveDataRegistration(0, viewModelUser);

                if (viewModelUser != null) {
                    // read viewModel.user.getValue()
                    viewModelUserValue = viewModelUser.getValue();
                }
            }
            // 0x1a is image (0x2), view model and full refresh.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.image
                        viewModelImage = viewModel.getImage();
                    }
                    updateLiveDataRegistration(1, viewModelImage);

                if (viewModelImage != null) {
                    // read viewModel.image.getValue()
                    viewModelImageValue = viewModelImage.getValue();
                }
            }
            // 0x1c is address (0x4), view model and full refresh.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.address
                        viewModelAddress = viewModel.getAddress();
                    }
                    updateLiveDataRegistration(2, viewModelAddress);

                if (viewModelAddress != null) {
                    // read viewModel.address.getValue()
                    viewModelAddressValue = viewModelAddress.getValue();
                }
            }
        }
        // Only the full-refresh bit installs the click listener, so a view-model change alone does
        // not replace it.
        if ((dirtyFlags & 0x10L) != 0) {

            com.valvitix.driver.kotlinExt.ViewKt.setOnSingleClickListener(this.ivProfile, mCallback12);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            com.valvitix.driver.kotlinExt.ImageViewKt.loadImageNoCache(this.ivProfile, viewModelImageValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The address value is written into the view named type.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.type, viewModelAddressValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // A null view model or null user value leaves viewModelUserValue null when it is
            // written to userInfo.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userInfo, viewModelUserValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the field at tap time, so the click acts on whichever model is bound then;
        // sourceId is not checked because mCallback12, created with id 1, is the only callback.
        com.valvitix.driver.trips.viewmodels.NextStopsVM.ItemNextStopVM viewModel = mViewModel;
        // the profile image click only acts once a view model is bound
        if (viewModel != null) {
            viewModel.showImage();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.user
        flag 1 (0x2L): viewModel.image
        flag 2 (0x4L): viewModel.address
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
