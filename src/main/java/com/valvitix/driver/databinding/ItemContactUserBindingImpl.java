/*
 * Binds one contact row: the user name text, a profile image loaded without caching, and either a
 * chat or a phone icon chosen by the view model's call flag, both of which call contactUser when
 * tapped. setViewModel and the two LiveData observers only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes those bits and refreshes only the views whose inputs
 * changed. The bits mean 0x1 user name, 0x2 image, 0x4 view model replaced and 0x8 full refresh;
 * only 0x8 reattaches the listeners.
 */
package com.valvitix.driver.databinding;
import com.valvitix.driver.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvitix.driver.R;

public class ItemContactUserBindingImpl extends ItemContactUserBinding implements com.valvitix.driver.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only slots 5 and 6 are looked up by id, and mapBindings fills slots 0 to 4 without this
        // table.
        sViewsWithIds.put(R.id.v_background, 5);
        sViewsWithIds.put(R.id.barrier, 6);
    }
    /**
     * Listener ids 1 and 2 return as sourceId in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;

    public ItemContactUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemContactUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots, matching localFieldId 0 (userName) and 1 (image) in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Barrier) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.pkmmte.view.CircularImageView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (android.view.View) bindings[5]
            );
        this.clBottomSheet.setTag(null);
        this.ivChat.setTag(null);
        this.ivPhone.setTag(null);
        this.ivProfile.setTag(null);
        this.userInfo.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new com.valvitix.driver.generated.callback.OnClickListener(this, 1);
        mCallback22 = new com.valvitix.driver.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x8, and every mask tested in executeBindings includes that bit, so
                // all values are reread and the listeners are reattached.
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
        if (BR.viewModel == variableId) {
            setViewModel((com.valvitix.driver.trips.viewmodels.ContactUserVM.ItemContactUserVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.valvitix.driver.trips.viewmodels.ContactUserVM.ItemContactUserVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 makes the next pass reread the name, image and call flag, but it fails the
            // 0x8 test, so the listeners are left alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The casts hold because slots 0 and 1 are registered only with these two LiveData
                // values in executeBindings.
                return onChangeViewModelUserName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelImage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUserName, int fieldId) {
        // LiveData emissions arrive with BR._all, so each one marks 0x1. Returning true has the
        // base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImage(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelImage, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags together lets a change that lands mid-pass queue
            // another pass.
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUserName = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelImage = null;
        com.valvitix.driver.trips.viewmodels.ContactUserVM.ItemContactUserVM viewModel = mViewModel;
        java.lang.String viewModelUserNameGetValue = null;
        java.lang.String viewModelImageGetValue = null;
        int viewModelCallViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsCall = false;
        int viewModelCallViewGONEViewVISIBLE = 0;

        // The inner masks split the work. An image-only change (0x2) passes 0xe but fails 0xd and
        // 0xc, so the picture reloads while the text and icons stay untouched.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read ViewModel.userName
                    viewModelUserName = viewModel.getUserName();
                }
                // Points slot 0 at the current LiveData, which may be null, so a replaced view
                // model stops feeding the old name into this row.
                updateLiveDataRegistration(0, viewModelUserName);

                if (viewModelUserName != null) {
                    // read ViewModel.userName.getValue()
                    viewModelUserNameGetValue = viewModelUserName.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read ViewModel.image
                    viewModelImage = viewModel.getImage();
                }
                updateLiveDataRegistration(1, viewModelImage);

                if (viewModelImage != null) {
                    // read ViewModel.image.getValue()
                    viewModelImageGetValue = viewModelImage.getValue();
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // read ViewModel.isCall()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsCall = androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isCall());
                }
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsCall) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                // When isCall is true the phone icon is VISIBLE and the chat icon GONE. When it is
                // false the reverse holds, so exactly one icon shows.
                viewModelCallViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsCall) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                viewModelCallViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsCall) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // Done only on a full refresh (0x8), since these listener objects never change.
            this.ivChat.setOnClickListener(mCallback21);
            this.ivPhone.setOnClickListener(mCallback22);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.ivChat.setVisibility(viewModelCallViewGONEViewVISIBLE);
            this.ivPhone.setVisibility(viewModelCallViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Receives null when there is no view model or no image value; what it shows then is
            // decided inside loadImageNoCache.
            com.valvitix.driver.kotlinExt.ImageViewKt.loadImageNoCache(this.ivProfile, viewModelImageGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userInfo, viewModelUserNameGetValue);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // only the chat (1) and phone (2) listeners are handled
        if (sourceId != 1 && sourceId != 2) {
            return;
        }
        // localize variables for thread safety
        com.valvitix.driver.trips.viewmodels.ContactUserVM.ItemContactUserVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A tap before any view model is set, or after null is set, does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.contactUser();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
