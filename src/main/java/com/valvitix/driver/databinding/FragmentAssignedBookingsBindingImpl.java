/*
 * Keeps the assigned-bookings views in step with an AssignedBookingsVM. Setting the view model, or
 * a change in one of its three LiveData values (item count, refreshing and items), raises a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits and updates
 * only the views that depend on them. The empty-state image and text follow both refreshing and
 * the count, the list gets the adapter and items, and the swipe spinner follows refreshing.
 * Swipe-to-refresh and the header's left click go through two callback objects to whichever view
 * model is current when they fire.
 */
package com.valvitix.driver.databinding;
import com.valvitix.driver.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvitix.driver.custom_view.HeaderBindingAdapters;

public class FragmentAssignedBookingsBindingImpl extends FragmentAssignedBookingsBinding implements com.valvitix.driver.generated.callback.OnRefreshListener.Listener, com.valvitix.driver.generated.callback.Function0.Listener {

    /**
     * With no included layouts and no id table, mapBindings relies on the view tags alone to fill
     * the six-slot array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // variables
    @Nullable
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener mCallback11;
    /**
     * mCallback11 (source id 2) serves swipe refreshes and mCallback10 (source id 1) serves header
     * left clicks; both are built once in the constructor with this binding as their listener.
     */
    @Nullable
    private final kotlin.jvm.functions.Function0 mCallback10;

    /**
     * mapBindings walks the root and returns the six views in a fixed slot order, which the
     * private constructor casts back.
     */
    public FragmentAssignedBookingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Slots: 0 content, 1 header, 2 swipe layout, 3 list, 4 empty image, 5 empty text. The 3
     * passed on is the number of LiveData fields tracked, matching local ids 0 to 2 in
     * onFieldChange.
     */
    private FragmentAssignedBookingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.valvitix.driver.custom_view.Header) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            );
        // Clears the tags that mapBindings read, then setRootTag ties the root view to this
        // binding.
        this.clContent.setTag(null);
        this.header.setTag(null);
        this.ivEmpty.setTag(null);
        this.recyclerAssignedBookings.setTag(null);
        this.swipeRefresh.setTag(null);
        this.tvMessageEmpty.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new com.valvitix.driver.generated.callback.OnRefreshListener(this, 2);
        mCallback10 = new com.valvitix.driver.generated.callback.Function0(this, 1);
        // Sets flag 0x10 so the first executeBindings installs the listeners and reads every view
        // model value.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x10 instead of ORing. Every view-updating mask contains 0x10, so
     * this alone runs each branch; the 0x100 count read then follows from the refreshing value.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, including the all-ones starting value before the constructor
     * calls invalidateAll.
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
     * Only BR.viewModel is accepted; any other id returns false and leaves the binding unchanged,
     * and a value of another type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.valvitix.driver.trips.viewmodels.AssignedBookingsVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets only flag 0x8, not 0x10, so the listeners are not reinstalled. They need not be,
     * because both callbacks read mViewModel when they fire. Bit 0x8 selects the refreshing,
     * adapter and items reads.
     */
    @Override
    public void setViewModel(@Nullable com.valvitix.driver.trips.viewmodels.AssignedBookingsVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0 count, 1
     * refreshing, 2 items. Returning true tells the base class to schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItemObservableField((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelRefreshing((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelItems((androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.valvitix.driver.newModels.KTrip>>) object, fieldId);
        }
        return false;
    }
    /**
     * In each of the three LiveData handlers only fieldId 0 sets the dirty bit; any other field id
     * returns false and causes no rebind.
     */
    private boolean onChangeViewModelItemObservableField(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelItemObservableField, int fieldId) {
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
    private boolean onChangeViewModelRefreshing(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelRefreshing, int fieldId) {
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
    private boolean onChangeViewModelItems(androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.valvitix.driver.newModels.KTrip>> ViewModelItems, int fieldId) {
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
     * Reads only the values whose flags are set, then writes only the views whose masks match. For
     * example, a change to items alone (0x4) passes only the 0x1f and 0x1c tests, so the only view
     * call is the one that re-sets the list items.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelRefreshingGetValue = null;
        androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.valvitix.driver.newModels.KTrip>> viewModelItems = null;
        boolean viewModelRefreshingBooleanVar = false;
        boolean notViewModelRefreshing = false;
        boolean viewModelItemObservableFieldIsZero = false;
        int emptyStateVisibility = 0;
        com.valvitix.driver.trips.adapters.ItemAssignedBookingAdapter viewModelAdapter = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelRefreshing = null;
        java.util.ArrayList<com.valvitix.driver.newModels.KTrip> viewModelItemsGetValue = null;
        com.valvitix.driver.trips.viewmodels.AssignedBookingsVM viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelItemObservableField = null;
        java.lang.Integer viewModelItemObservableFieldGetValue = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Mask 0x1b: refreshing feeds both the spinner and the empty state, so it is re-read
            // when the count, refreshing, the view model or everything changes.
            if ((dirtyFlags & 0x1bL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.refreshing
                        viewModelRefreshing = viewModel.getRefreshing();
                    }
                // Re-registering slot 1 on every read keeps the observer on the current view
                // model's LiveData after setViewModel.
                updateLiveDataRegistration(1, viewModelRefreshing);


                    if (viewModelRefreshing != null) {
                        // read viewModel.refreshing.getValue()
                        viewModelRefreshingGetValue = viewModelRefreshing.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.refreshing.getValue())
                    viewModelRefreshingBooleanVar = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRefreshingGetValue);
                    // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.refreshing.getValue())
                    notViewModelRefreshing = !viewModelRefreshingBooleanVar;
                // Branch bits: 0x100 means not refreshing and enables the count read below; 0x80
                // means refreshing. A null refreshing value unboxes to false and so counts as not
                // refreshing.
                if((dirtyFlags & 0x1bL) != 0) {
                    if(notViewModelRefreshing) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }
            // The adapter is re-read only for a new view model or a full invalidation, because it
            // is not LiveData and nothing reports its changes.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.adapter
                        viewModelAdapter = viewModel.getAdapter();
                    }
            }
            // Mask 0x1c: items are re-read when the items LiveData, the view model or everything
            // changes; slot 2 keeps the observer on the current LiveData.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.items
                        viewModelItems = viewModel.getItems();
                    }
                updateLiveDataRegistration(2, viewModelItems);


                    if (viewModelItems != null) {
                        // read viewModel.items.getValue()
                        viewModelItemsGetValue = viewModelItems.getValue();
                    }
            }
            // The count is read only when 0x100 was set above, that is while not refreshing. While
            // refreshing the read is skipped, viewModelItemObservableFieldIsZero keeps its false
            // default, and the empty state stays hidden.
            if ((dirtyFlags & 0x100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemObservableField
                        viewModelItemObservableField = viewModel.getItemObservableField();
                    }
                updateLiveDataRegistration(0, viewModelItemObservableField);


                    // A null LiveData or a null value both leave the Integer null, which safeUnbox
                    // turns into 0, so it counts as an empty list.
                    if (viewModelItemObservableField != null) {
                        // read viewModel.itemObservableField.getValue()
                        viewModelItemObservableFieldGetValue = viewModelItemObservableField.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.itemObservableField.getValue()) == 0
                    viewModelItemObservableFieldIsZero = androidx.databinding.ViewDataBinding.safeUnbox(viewModelItemObservableFieldGetValue) == 0;
            }
        }
        // Worked cases: refreshing false with count 0 gives VISIBLE for both empty views;
        // refreshing true gives GONE whatever the count.
        if ((dirtyFlags & 0x1bL) != 0) {

                // the empty state is shown only while not refreshing and the item count is 0
                boolean showEmptyState = notViewModelRefreshing && viewModelItemObservableFieldIsZero;
                if((dirtyFlags & 0x1bL) != 0) {
                    if(showEmptyState) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                emptyStateVisibility = (showEmptyState) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // Runs only after invalidateAll, so the header click and refresh listeners are set on the
        // first bind and kept from then on.
        if ((dirtyFlags & 0x10L) != 0) {

            HeaderBindingAdapters.bindidnSetOnLeftClick(this.header, mCallback10);
            this.swipeRefresh.setOnRefreshListener(mCallback11);
        }
        // The image and text share one visibility value, so they always appear and disappear
        // together.
        if ((dirtyFlags & 0x1bL) != 0) {

            this.ivEmpty.setVisibility(emptyStateVisibility);
            this.tvMessageEmpty.setVisibility(emptyStateVisibility);
        }
        // The adapter is passed even when null, as happens when no view model is set.
        if ((dirtyFlags & 0x18L) != 0) {

            com.valvitix.driver.kotlinExt.RecyclerViewKt.setAdapterWithDivider(this.recyclerAssignedBookings, viewModelAdapter);
        }
        // The items list is null when the view model, its LiveData or its value is absent, and it
        // is passed on as is.
        if ((dirtyFlags & 0x1cL) != 0) {

            com.valvitix.driver.kotlinExt.RecyclerViewKt.setItems(this.recyclerAssignedBookings, viewModelItemsGetValue);
        }
        // Mask 0x1a leaves out the count bit because the spinner depends only on refreshing; it
        // reuses the value unboxed in the 0x1b block, whose mask covers every 0x1a bit.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.swipeRefresh.setRefreshing(viewModelRefreshingBooleanVar);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnRefresh(int sourceId ) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.valvitix.driver.trips.viewmodels.AssignedBookingsVM viewModel = mViewModel;



        // The view model is read when the swipe fires, not when the listener was built, so a later
        // setViewModel takes effect; with none set the gesture does nothing, and sourceId is not
        // consulted.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.getAssignedBookings();
        }
    }
    /**
     * Serves the header's left click: asks the current view model to go back, does nothing if none
     * is set, and returns null to the Function0 caller.
     */
    @Override
    public final kotlin.Unit _internalCallbackInvoke(int sourceId ) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.valvitix.driver.trips.viewmodels.AssignedBookingsVM viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.goToBack();
        }
        return null;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.itemObservableField
        flag 1 (0x2L): viewModel.refreshing
        flag 2 (0x4L): viewModel.items
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): empty state hidden
        flag 6 (0x40L): empty state shown
        flag 7 (0x80L): !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.refreshing.getValue()) is false
        flag 8 (0x100L): !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.refreshing.getValue()) is true
    flag mapping end*/
}
