/*
 * Binds the available-bookings screen to an AvailableBookingsVM. It watches the view model's
 * refreshing LiveData, its item-count ObservableField and its trip-list LiveData, and copies their
 * values into the swipe-refresh spinner, the booking RecyclerView, a caption and an empty-state
 * panel. Each change notification sets one bit in mDirtyFlags. executeBindings later reads and
 * clears those bits under the lock, so only the views that depend on a changed source are touched.
 * The header's back action and the swipe gesture go through two callback wrappers into
 * _internalCallbackInvoke and _internalCallbackOnRefresh, which call the view model only while one
 * is set.
 */
package com.valvitix.driver.databinding;
import com.valvitix.driver.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valvitix.driver.custom_view.HeaderBindingAdapters;
import com.valvitix.driver.kotlinExt.RecyclerViewKt;
import com.valvitix.driver.newModels.KTrip;
import com.valvitix.driver.trips.adapters.ItemAvailableBookingAdapter;
import com.valvitix.driver.trips.viewmodels.AvailableBookingsVM;

import java.util.ArrayList;

/**
 * Implements both callback listener interfaces so one object receives the header back action
 * (source 1) and the refresh gesture (source 2); each handler serves a single source and ignores
 * the sourceId it is given.
 */
public class FragmentAvailableBookingsBindingImpl extends FragmentAvailableBookingsBinding implements com.valvitix.driver.generated.callback.Function0.Listener, com.valvitix.driver.generated.callback.OnRefreshListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are located by resource id rather than by binding tag, and they fill slots 6
        // to 8 of the bindings array that the private constructor casts.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.valvitix.driver.R.id.imageView5, 6);
        sViewsWithIds.put(com.valvitix.driver.R.id.iv_eagle, 7);
        sViewsWithIds.put(com.valvitix.driver.R.id.tv_no_bookings_available, 8);
    }
    /**
     * Bit layout: 0x1 refreshing, 0x2 item count, 0x4 item list, 0x8 viewModel variable, 0x10 full
     * rebind; 0x20 and higher are branch markers that executeBindings adds only to its local copy.
     * The field starts at -1, so everything counts as pending until the constructor's
     * invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final kotlin.jvm.functions.Function0 mCallback11;
    private final SwipeRefreshLayout.OnRefreshListener mCallback12;

    public FragmentAvailableBookingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root into a 9-slot array: slots 0 to 5 come from the layout's binding
        // tags and slots 6 to 8 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentAvailableBookingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots (0 refreshing, 1 item count, 2 item list), and these
        // are the cases onFieldChange switches on.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.valvitix.driver.custom_view.Header) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            );
        // Clears the binding markers that mapBindings used to locate each bound view.
        this.clContent.setTag(null);
        this.header.setTag(null);
        this.recyclerAvailableBookings.setTag(null);
        this.swipeRefresh.setTag(null);
        this.viewCaption.setTag(null);
        this.viewNothingToShow.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new com.valvitix.driver.generated.callback.Function0(this, 1);
        mCallback12 = new com.valvitix.driver.generated.callback.OnRefreshListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 alone is part of every mask in executeBindings, so
                // it forces every view to refresh and the listeners to be attached again.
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

    /**
     * Lets generic code set the view model by BR id and returns true only for BR.viewModel. A
     * value of another type fails the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.valvitix.driver.trips.viewmodels.AvailableBookingsVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.valvitix.driver.trips.viewmodels.AvailableBookingsVM ViewModel) {
        // The field is written before the dirty bit, so the pending pass reads the new view model;
        // notifyPropertyChanged informs callbacks registered on this binding.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateLiveDataRegistration or
        // updateRegistration; a true result asks the binding for another pass.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRefreshing((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelItemsObservableField((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelItems((androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.valvitix.driver.newModels.KTrip>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRefreshing(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelRefreshing, int fieldId) {
        // Only BR._all marks the refreshing bit; any other property id is ignored and returns
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItemsObservableField(androidx.databinding.ObservableField<java.lang.Integer> ViewModelItemsObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.valvitix.driver.newModels.KTrip>> ViewModelItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock before any view is touched, so a change
        // that arrives while views are being set marks mDirtyFlags again and causes another pass
        // instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AvailableBookingsVM viewModel = mViewModel;
        MutableLiveData<Boolean> viewModelRefreshing = null;
        Boolean viewModelRefreshingValue = null;
        boolean refreshing = false;
        boolean notRefreshing = false;
        ItemAvailableBookingAdapter viewModelAdapter = null;
        ObservableField<Integer> viewModelItemsObservableField = null;
        Integer viewModelItemsObservableFieldGet = null;
        boolean hasItems = false;
        int viewCaptionVisibility = 0;
        MutableLiveData<ArrayList<KTrip>> viewModelItems = null;
        ArrayList<KTrip> viewModelItemsValue = null;
        boolean showNothingToShow = false;
        int viewNothingToShowVisibility = 0;

        if ((dirtyFlags & 0x1fL) != 0) {
                // Mask 0x1b (refreshing, item count, view model, full rebind) includes the
                // item-count bit, because the empty-state result at the end needs notRefreshing
                // even when only the count changed.
                if ((dirtyFlags & 0x1bL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.refreshing
                            viewModelRefreshing = viewModel.getRefreshing();
                        }
                        // Registering on each pass keeps slot 0 attached to whichever LiveData the
                        // current view model holds; a null here drops the observer left from an
                        // earlier view model.
                        updateLiveDataRegistration(0, viewModelRefreshing);

                        if (viewModelRefreshing != null) {
                            // read viewModel.refreshing.getValue()
                            viewModelRefreshingValue = viewModelRefreshing.getValue();
                        }

                        // safeUnbox turns a null value (no view model, or a LiveData with no value
                        // yet) into false, so the spinner is off and the empty state may show.
                        refreshing = ViewDataBinding.safeUnbox(viewModelRefreshingValue);
                    notRefreshing = !refreshing;
                    if (notRefreshing) {
                            // 0x40 (not refreshing) enables the item-count check further down;
                            // 0x20 (refreshing) enables nothing, so showNothingToShow keeps its
                            // initial false.
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.itemsObservableField
                            viewModelItemsObservableField = viewModel.getItemsObservableField();
                        }
                        updateRegistration(1, viewModelItemsObservableField);

                        if (viewModelItemsObservableField != null) {
                            // read viewModel.itemsObservableField.get()
                            viewModelItemsObservableFieldGet = viewModelItemsObservableField.get();
                        }

                        // Example: a count of 3 gives hasItems true and the caption VISIBLE; a
                        // count of 0, or null unboxed to 0, gives GONE.
                        hasItems = ViewDataBinding.safeUnbox(viewModelItemsObservableFieldGet) > 0;
                    if (hasItems) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }

                    viewCaptionVisibility = hasItems ? View.VISIBLE : View.GONE;
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.items
                            viewModelItems = viewModel.getItems();
                        }
                        updateLiveDataRegistration(2, viewModelItems);

                        if (viewModelItems != null) {
                            // read viewModel.items.getValue()
                            viewModelItemsValue = viewModelItems.getValue();
                        }
                }
        }
        // only evaluated while not refreshing
        if ((dirtyFlags & 0x40L) != 0) {
                if (viewModel != null) {
                    // read viewModel.itemsObservableField
                    viewModelItemsObservableField = viewModel.getItemsObservableField();
                }
                // This branch can run without the 0x1a block above, for example when only
                // refreshing changed, so it fetches and registers the item-count field itself.
                updateRegistration(1, viewModelItemsObservableField);

                if (viewModelItemsObservableField != null) {
                    viewModelItemsObservableFieldGet = viewModelItemsObservableField.get();
                }
            // A null count unboxes to 0, so a missing count counts as empty here.
            showNothingToShow = ViewDataBinding.safeUnbox(viewModelItemsObservableFieldGet) == 0;
        }
        if ((dirtyFlags & 0x1bL) != 0) {
                // the empty state shows only when not refreshing and there are no items
                showNothingToShow = notRefreshing && showNothingToShow;
                // Trace: refreshing false and count 0 give true and the panel is VISIBLE;
                // refreshing true skips the 0x40 branch, so the panel is GONE whatever the count.
                if (showNothingToShow) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }

                viewNothingToShowVisibility = showNothingToShow ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x10L) != 0) {
            // Runs only on a full rebind (0x10) because the callback objects never change; setting
            // a new view model alone does not attach them again.
            HeaderBindingAdapters.bindidnSetOnLeftClick(this.header, mCallback11);
            this.swipeRefresh.setOnRefreshListener(mCallback12);
        }
        if ((dirtyFlags & 0x18L) != 0) {
                // The adapter is a plain getter that is read once and not observed, so it is set
                // again only when the view model changes or on a full rebind.
                com.valvitix.driver.kotlinExt.RecyclerViewKt.setAdapterWithDivider(this.recyclerAvailableBookings, viewModelAdapter);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
                // Receives null when there is no view model or the items LiveData has no value
                // yet.
                RecyclerViewKt.setItems(this.recyclerAvailableBookings, viewModelItemsValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
                // Mask 0x19 leaves out the item-count bit, unlike the 0x1b test that computed
                // refreshing, because the spinner depends only on the refreshing value.
                this.swipeRefresh.setRefreshing(refreshing);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                this.viewCaption.setVisibility(viewCaptionVisibility);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
                this.viewNothingToShow.setVisibility(viewNothingToShowVisibility);
        }
    }
    // callback impls
    @Override
    public final kotlin.Unit _internalCallbackInvoke(int sourceId ) {
        // localize variables for thread safety
        com.valvitix.driver.trips.viewmodels.AvailableBookingsVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // The view model is read once into a local, so a value swapped in by another thread cannot
        // turn null between the check and the call; with no view model the back click does
        // nothing.
        if (viewModelJavaLangObjectNull) {




            viewModel.goToBack();
        }
        // Function0 must return a value, and this handler returns null.
        return null;
    }
    @Override
    public final void _internalCallbackOnRefresh(int sourceId ) {
        // localize variables for thread safety
        com.valvitix.driver.trips.viewmodels.AvailableBookingsVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Pull-to-refresh asks the view model to load bookings again; the spinner is cleared
            // once its refreshing LiveData turns false and the next pass pushes that value.
            viewModel.getAvailableBookings();
        }
    }
}
