/*
 * Binds one delivery row to its item view model. Five LiveData values drive four text views and
 * the visibility of two buttons, and the buttons' clicks go back to the view model. invalidateAll,
 * setViewModel and the onChange handlers record changes as bits in mDirtyFlags under the object's
 * lock. executeBindings takes and clears those bits, then refreshes only the views whose bits are
 * set. It also registers each LiveData under the local slot 0 to 4 that onFieldChange switches on,
 * so a slot, its dirty bit and its handler must stay aligned.
 */
package com.valvitix.driver.databinding;
import com.valvitix.driver.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvitix.driver.R;

public class ItemDeliveryBindingImpl extends ItemDeliveryBinding implements com.valvitix.driver.generated.callback.OnClickListener.Listener {

    /**
     * Both tables stay null, so mapBindings receives neither included layouts nor an extra id
     * table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Click listeners that report back to _internalCallbackOnClick: mCallback23 carries source id
     * 1 and is attached to btnWaze, mCallback24 carries source id 2 and is attached to btnArrived.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;

    public ItemDeliveryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of 7 views, and the private constructor reads indices 0 to
        // 6 from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemDeliveryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 passed here is the number of local LiveData slots, matching registration ids 0 to
        // 4 in executeBindings and the cases in onFieldChange. Each array index is cast to the
        // view type the superclass field expects, so changing the layout's view order means
        // changing these indices.
        super(bindingComponent, root, 5
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            );
        // Clears the tag mapBindings used to find each bound view.
        this.btnArrived.setTag(null);
        this.btnWaze.setTag(null);
        this.clItemDelivery.setTag(null);
        this.tvAddress.setTag(null);
        this.tvAddressName.setTag(null);
        this.tvDate.setTag(null);
        this.tvOrders.setTag(null);
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        // listeners
        mCallback23 = new com.valvitix.driver.generated.callback.OnClickListener(this, 1);
        mCallback24 = new com.valvitix.driver.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty so the first executeBindings pass fills every view and attaches
        // the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x40 alone is enough for a full refresh, because every field mask in
                // executeBindings (0x61, 0x62, 0x64, 0x68, 0x70) includes 0x40, and only this bit
                // triggers the listener setup. Assigning the value, rather than OR-ing it in, also
                // drops any partial bits still pending.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one recorded after the last executeBindings pass, counts as a
            // pending rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is this binding's id for viewModel, the same id passed to notifyPropertyChanged(BR.viewModel).
        // Any other id changes nothing and returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.valvitix.driver.deliveries.viewmodel.DeliveryVM.ItemDeliveryVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.valvitix.driver.deliveries.viewmodel.DeliveryVM.ItemDeliveryVM ViewModel) {
        // Bit 0x20 is included in each field mask, so a new view model makes the next pass re-read
        // and re-register all five LiveData values. It is not part of 0x40, so the click listeners
        // are not attached again.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Notifies observers of this binding that the viewModel property changed, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 isActive, 1 date, 2
        // shopName, 3 address, 4 ordersCount. An unknown slot returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsActive((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelDate((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelShopName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelAddress((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelOrdersCount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsActive(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsActive, int fieldId) {
        // LiveData changes arrive with BR._all. Any other fieldId is reported as unhandled and
        // sets no bit.
        if (fieldId == com.valvitix.driver.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDate(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDate, int fieldId) {
        if (fieldId == com.valvitix.driver.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShopName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelShopName, int fieldId) {
        if (fieldId == com.valvitix.driver.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddress(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAddress, int fieldId) {
        if (fieldId == com.valvitix.driver.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOrdersCount(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelOrdersCount, int fieldId) {
        if (fieldId == com.valvitix.driver.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags under the lock, so a change that arrives during this pass
        // sets fresh bits for the next one instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsActive = null;
        java.lang.String viewModelDateGetValue = null;
        java.lang.String viewModelShopNameGetValue = null;
        java.lang.String viewModelAddressGetValue = null;
        java.lang.String viewModelOrdersCountGetValue = null;
        boolean viewModelIsActiveGetValue = false;
        com.valvitix.driver.deliveries.viewmodel.DeliveryVM.ItemDeliveryVM viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDate = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelShopName = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAddress = null;
        java.lang.String viewModelOrdersCountGetValueTvOrdersResourcesGetStringDeliveryFragOrdersCount = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelOrdersCount = null;
        java.lang.Boolean viewModelIsActiveViewModelIsActiveGetValue = null;
        int viewModelIsActive_viewModelIsActiveGetValue_viewModelIsActiveGetValue1 = 0;

        // 0x7f covers bits 0 to 6, that is every input; the higher bits are only set locally
        // below.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Example: if isActive posts a value, onChangeViewModelIsActive sets 0x1. The pass
            // then sees 0x1 & 0x61, runs this block, and later updates only the two buttons'
            // visibility.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isActive
                        viewModelIsActive = viewModel.isActive();
                    }
                    // Observes this LiveData in slot 0 and replaces whatever object was in that
                    // slot before. A null here, when viewModel is null, leaves the slot empty.
                    updateLiveDataRegistration(0, viewModelIsActive);


                    // If the LiveData or its value is null, safeUnbox yields false and both
                    // buttons become GONE.
                    if (viewModelIsActive != null) {
                        // read viewModel.isActive.getValue()
                        viewModelIsActiveViewModelIsActiveGetValue = viewModelIsActive.getValue();
                    }


                    // read ViewModel.isActive.getValue()
                    viewModelIsActiveGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsActiveViewModelIsActiveGetValue);
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelIsActiveGetValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read ViewModel.isActive.getValue() ? View.VISIBLE : View.GONE
                    viewModelIsActive_viewModelIsActiveGetValue_viewModelIsActiveGetValue1 = ((viewModelIsActiveGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Example: a date change sets 0x2. That bit matches only the 0x62 masks, so tvDate is
            // the only view rewritten on that pass.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.date
                        viewModelDate = viewModel.getDate();
                    }
                    updateLiveDataRegistration(1, viewModelDate);


                    if (viewModelDate != null) {
                        // read viewModel.date.getValue()
                        viewModelDateGetValue = viewModelDate.getValue();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.shopName
                        viewModelShopName = viewModel.getShopName();
                    }
                    updateLiveDataRegistration(2, viewModelShopName);


                    if (viewModelShopName != null) {
                        // read viewModel.shopName.getValue()
                        viewModelShopNameGetValue = viewModelShopName.getValue();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.address
                        viewModelAddress = viewModel.getAddress();
                    }
                    updateLiveDataRegistration(3, viewModelAddress);


                    if (viewModelAddress != null) {
                        // read viewModel.address.getValue()
                        viewModelAddressGetValue = viewModelAddress.getValue();
                    }
            }
            // The count is substituted into the delivery_frag_orders_count string resource with
            // String.format. It is null when viewModel, the LiveData or its value is null.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ordersCount
                        viewModelOrdersCount = viewModel.getOrdersCount();
                    }
                    updateLiveDataRegistration(4, viewModelOrdersCount);


                    if (viewModelOrdersCount != null) {
                        // read viewModel.ordersCount.getValue()
                        viewModelOrdersCountGetValue = viewModelOrdersCount.getValue();
                    }


                    // read @string/delivery_frag_orders_count
                    viewModelOrdersCountGetValueTvOrdersResourcesGetStringDeliveryFragOrdersCount = java.lang.String.format(this.tvOrders.getResources().getString(R.string.delivery_frag_orders_count), viewModelOrdersCountGetValue);
            }
        }
        // Both buttons share one visibility derived from isActive.
        if ((dirtyFlags & 0x61L) != 0) {

            this.btnArrived.setVisibility(viewModelIsActive_viewModelIsActiveGetValue_viewModelIsActiveGetValue1);
            this.btnWaze.setVisibility(viewModelIsActive_viewModelIsActiveGetValue_viewModelIsActiveGetValue1);
        }
        // Only the full-invalidate bit attaches listeners; the listener objects are final, so one
        // attachment is enough.
        if ((dirtyFlags & 0x40L) != 0) {

            com.valvitix.driver.kotlinExt.ViewKt.setOnSingleClickListener(this.btnArrived, mCallback24);
            com.valvitix.driver.kotlinExt.ViewKt.setOnSingleClickListener(this.btnWaze, mCallback23);
        }
        // Each text view has its own mask (its slot bit plus 0x60), so it is rewritten only when
        // its LiveData or the view model changed, or on a full invalidate.
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, viewModelAddressGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddressName, viewModelShopNameGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, viewModelDateGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrders, viewModelOrdersCountGetValueTvOrdersResourcesGetStringDeliveryFragOrdersCount);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.valvitix.driver.deliveries.viewmodel.DeliveryVM.ItemDeliveryVM viewModel = mViewModel;



        // The source id picks the action: 1 from btnWaze calls launchWaze, 2 from btnArrived calls
        // goToOrder. Any other id does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // mViewModel is read when the click happens, so a click while no view model is set
                // is ignored.
                if (viewModelJavaLangObjectNull) {




                    viewModel.launchWaze();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.goToOrder();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isActive
        flag 1 (0x2L): viewModel.date
        flag 2 (0x4L): viewModel.shopName
        flag 3 (0x8L): viewModel.address
        flag 4 (0x10L): viewModel.ordersCount
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.isActive.getValue() ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.isActive.getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
