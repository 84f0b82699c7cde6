/*
 * Connects a delivery screen layout to a DeliveryVM. It looks up eleven views, observes five
 * LiveData fields of the view model and pushes their values into the views. It also routes a
 * pull-to-refresh, a card click and a header left action back into the view model. Changes are
 * tracked as bits in mDirtyFlags: setViewModel, invalidateAll and onFieldChange set bits and
 * request a rebind, and executeBindings takes and clears the bits, then re-reads only the sources
 * whose bits are set and updates only the views that depend on them. The three listener objects
 * are built once with this binding as their listener, and their handlers read mViewModel at the
 * moment of the event.
 */
package com.valvitix.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvitix.driver.BR;
import com.valvitix.driver.R;

/**
 * Implements three listener interfaces so one binding object is the listener for all three
 * callback wrappers. The ids 1, 2 and 3 given to the wrappers arrive as sourceId, but each handler
 * below ignores it because each interface is used by one wrapper only.
 */
public class FragDeliveryBindingImpl extends FragDeliveryBinding implements com.valvitix.driver.generated.callback.OnRefreshListener.Listener, com.valvitix.driver.generated.callback.OnClickListener.Listener, com.valvitix.driver.generated.callback.Function0.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to their slots in the bindings array. For example, the view with id
        // iv_arrow ends up at bindings[10] and reaches the superclass as the arrow image.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_waze_card, 7);
        sViewsWithIds.put(R.id.iv_waze_logo, 8);
        sViewsWithIds.put(R.id.tv_waze_help, 9);
        sViewsWithIds.put(R.id.iv_arrow, 10);
    }
    /**
     * One bit per pending change: 0x1 isInitWaze, 0x2 refreshing, 0x4 goneBack, 0x8 itemsEmpty,
     * 0x10 items, 0x20 viewModel, 0x40 full rebind. Bits from 0x80 up are only set during
     * executeBindings, on its local copy. The all-ones start value is replaced by 0x40 when the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * The CardView at bindings[6] has no field in the superclass, so it is held here.
     * executeBindings shows or hides it with showWazeCard, and its click leads to launchWaze.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView6;
    /**
     * Built once in the constructor and attached to views only on a full rebind (bit 0x40).
     */
    @Nullable
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final kotlin.jvm.functions.Function0 mCallback1;

    public FragDeliveryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven is the number of view slots, indices 0 to 10, that mapBindings fills from root
        // before the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragDeliveryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the count of observed local fields, matching localFieldId 0 to 4 in
        // onFieldChange and the slots given to updateLiveDataRegistration. Each cast depends on
        // its index holding the listed view type, so the layout and sViewsWithIds must stay in
        // step with this list.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.valvitix.driver.custom_view.Header) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            );
        // Resets each bound view's tag to null now that the view is held in a field.
        this.clContent.setTag(null);
        this.header.setTag(null);
        this.ivEmpty.setTag(null);
        this.mboundView6 = (androidx.cardview.widget.CardView) bindings[6];
        this.mboundView6.setTag(null);
        this.rvNextStops.setTag(null);
        this.swipeContainer.setTag(null);
        this.tvMessageEmpty.setTag(null);
        // Stores this binding on the root view, which is how a later bind or getBinding on that
        // view finds it.
        setRootTag(root);
        // The wrappers must exist before invalidateAll, because the first executeBindings attaches
        // them under bit 0x40.
        mCallback2 = new com.valvitix.driver.generated.callback.OnRefreshListener(this, 2);
        mCallback3 = new com.valvitix.driver.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.valvitix.driver.generated.callback.Function0(this, 1);
        // Sets the flags to 0x40 and requests a rebind, so the first pass updates every view even
        // before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. The bit 0x40 alone passes every mask tested in
                // executeBindings (for example 0x40 & 0x69 is nonzero), so one bit stands for all
                // and older bits are not needed.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known; any other id returns false and leaves the binding
        // unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((com.valvitix.driver.deliveries.viewmodel.DeliveryVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.valvitix.driver.deliveries.viewmodel.DeliveryVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in every mask from 0x60 up, so the next pass re-reads the adapter and
            // all five LiveData from the new view model and moves the observers to them. A null
            // view model gives null values, which unbox to false.
            mDirtyFlags |= 0x20L;
        }
        // Reports the change to observers of this binding's own viewModel property, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot a LiveData was registered under with
        // updateLiveDataRegistration, and each case marks that field's bit. Unknown slots return
        // false, so no rebind is asked for.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsInitWaze((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelRefreshing((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelGoneBack((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelItemsEmpty((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelItems((androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.valvitix.driver.newModels.SectionOrRow<com.valvitix.driver.newModels.Delivery>>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsInitWaze(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsInitWaze, int fieldId) {
        // A LiveData change arrives with fieldId BR._all. Only then is bit 0x1 set and true
        // returned, which lets the caller request a rebind; the four handlers below work the same
        // way with their own bits.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefreshing(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelRefreshing, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGoneBack(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelGoneBack, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItemsEmpty(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelItemsEmpty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.valvitix.driver.newModels.SectionOrRow<com.valvitix.driver.newModels.Delivery>>> ViewModelItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears the shared flags under the lock. A change that lands
            // while the views are being updated then sets fresh bits and leads to another pass
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.ArrayList<com.valvitix.driver.newModels.SectionOrRow<com.valvitix.driver.newModels.Delivery>> viewModelItemsGetValue = null;
        com.valvitix.driver.deliveries.viewmodel.DeliveryVM viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelItemsEmpty = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelGoneBack = null;
        boolean notViewModelItemsEmptyGetValue = false;
        java.lang.Boolean viewModelItemsEmptyGetValue = null;
        com.valvitix.driver.deliveries.adapter.ItemDeliveryAdapter viewModelAdapter = null;
        int viewModelItemsEmptyViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelRefreshing = null;
        java.lang.Boolean viewModelRefreshingGetValue = null;
        androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.valvitix.driver.newModels.SectionOrRow<com.valvitix.driver.newModels.Delivery>>> viewModelItems = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsInitWaze = null;
        java.lang.Boolean viewModelGoneBackGetValue = null;
        java.lang.Boolean viewModelIsInitWazeGetValue = null;
        boolean notViewModelIsInitWaze = false;
        boolean viewModelRefreshingGet = false;
        boolean viewModelItemsEmptyGetValue1 = false;
        boolean showWazeCard = false;

        // Outer gate for the isInitWaze and refreshing reads; 0x7f is the union of all seven
        // change bits.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x69 is 0x40 | 0x20 | 0x8 | 0x1. The Waze card depends on both isInitWaze and
            // itemsEmpty, so a change to either re-reads isInitWaze.
            if ((dirtyFlags & 0x69L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isInitWaze
                    viewModelIsInitWaze = viewModel.isInitWaze();
                }
                // Observes slot 0 on the current LiveData, replacing any earlier registration; a
                // null LiveData leaves the slot with nothing to observe.
                updateLiveDataRegistration(0, viewModelIsInitWaze);


                if (viewModelIsInitWaze != null) {
                    // read viewModel.isInitWaze.getValue()
                    viewModelIsInitWazeGetValue = viewModelIsInitWaze.getValue();
                }

                // read !viewModel.isInitWaze.getValue()
                notViewModelIsInitWaze = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsInitWazeGetValue);
            if((dirtyFlags & 0x69L) != 0) {
                // Records the branch taken as local bits: 0x400 when isInitWaze is false or null,
                // else 0x200. Only 0x400 is tested later, to decide whether itemsEmpty must be
                // read for the card.
                if(notViewModelIsInitWaze) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.refreshing
                    viewModelRefreshing = viewModel.getRefreshing();
                }
                updateLiveDataRegistration(1, viewModelRefreshing);


                if (viewModelRefreshing != null) {
                    // read viewModel.refreshing.getValue()
                    viewModelRefreshingGetValue = viewModelRefreshing.getValue();
                }


                // safeUnbox turns a null Boolean into false, so an unset refreshing value stops
                // the spinner.
                viewModelRefreshingGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRefreshingGetValue);
            }
        }
        // The adapter is a plain getter with no observer, so it is re-read only on a new view
        // model or a full rebind (0x60).
        if ((dirtyFlags & 0x60L) != 0) {



                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                }
        }
        // The goneBack Boolean, possibly null, is later handed to bindGoneLeftAction without
        // unboxing.
        if ((dirtyFlags & 0x64L) != 0) {



                if (viewModel != null) {
                    // read viewModel.goneBack
                    viewModelGoneBack = viewModel.getGoneBack();
                }
                updateLiveDataRegistration(2, viewModelGoneBack);


                if (viewModelGoneBack != null) {
                    // read viewModel.goneBack.getValue()
                    viewModelGoneBackGetValue = viewModelGoneBack.getValue();
                }
        }
        // 0x68 means itemsEmpty changed, the view model changed, or a full rebind is due.
        if ((dirtyFlags & 0x68L) != 0) {



                if (viewModel != null) {
                    // read viewModel.itemsEmpty
                    viewModelItemsEmpty = viewModel.getItemsEmpty();
                }
                updateLiveDataRegistration(3, viewModelItemsEmpty);


                if (viewModelItemsEmpty != null) {
                    // read viewModel.itemsEmpty.getValue()
                    viewModelItemsEmptyGetValue = viewModelItemsEmpty.getValue();
                }


                // For example, itemsEmpty holding true gives VISIBLE for the empty image and
                // message, while false or null gives GONE.
                viewModelItemsEmptyGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelItemsEmptyGetValue);
            if((dirtyFlags & 0x68L) != 0) {
                if(viewModelItemsEmptyGetValue1) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // read viewModel.itemsEmpty.getValue() ? View.VISIBLE : View.GONE
                viewModelItemsEmptyViewVISIBLEViewGONE = viewModelItemsEmptyGetValue1 ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x70L) != 0) {



                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                }
                updateLiveDataRegistration(4, viewModelItems);


                if (viewModelItems != null) {
                    // read viewModel.items.getValue()
                    viewModelItemsGetValue = viewModelItems.getValue();
                }
        }
        // Reached only when isInitWaze is not true. If only isInitWaze changed (bit 0x1) to false,
        // the 0x68 block above was skipped, so this is where itemsEmpty is read for the card.
        if ((dirtyFlags & 0x400L) != 0) {

                if (viewModel != null) {
                    // read viewModel.itemsEmpty
                    viewModelItemsEmpty = viewModel.getItemsEmpty();
                }
                updateLiveDataRegistration(3, viewModelItemsEmpty);


                if (viewModelItemsEmpty != null) {
                    // read viewModel.itemsEmpty.getValue()
                    viewModelItemsEmptyGetValue = viewModelItemsEmpty.getValue();
                }

                viewModelItemsEmptyGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelItemsEmptyGetValue);
            if((dirtyFlags & 0x68L) != 0) {
                if(viewModelItemsEmptyGetValue1) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // read !viewModel.itemsEmpty.getValue()
                notViewModelItemsEmptyGetValue = !viewModelItemsEmptyGetValue1;
        }

        // For example, isInitWaze false with itemsEmpty false gives true, and isInitWaze false
        // with itemsEmpty true gives false. isInitWaze true gives false without itemsEmpty being
        // read.
        if ((dirtyFlags & 0x69L) != 0) {
                // the Waze card shows only when Waze is not initialised and there are items
                showWazeCard = notViewModelIsInitWaze ? notViewModelItemsEmptyGetValue : false;
        }

        if ((dirtyFlags & 0x64L) != 0) {

            com.valvitix.driver.custom_view.HeaderBindingAdapters.bindGoneLeftAction(this.header, viewModelGoneBackGetValue);
        }
        // Listeners are attached only on a full rebind. They need no refresh on a new view model
        // because each handler reads mViewModel when the event fires.
        if ((dirtyFlags & 0x40L) != 0) {

            com.valvitix.driver.custom_view.HeaderBindingAdapters.bindidnSetOnLeftClick(this.header, mCallback1);
            com.valvitix.driver.kotlinExt.ViewKt.setOnSingleClickListener(this.mboundView6, mCallback3);
            this.swipeContainer.setOnRefreshListener(mCallback2);
        }
        // Both empty-state views share one visibility; the RecyclerView itself is not hidden here.
        if ((dirtyFlags & 0x68L) != 0) {

            this.ivEmpty.setVisibility(viewModelItemsEmptyViewVISIBLEViewGONE);
            this.tvMessageEmpty.setVisibility(viewModelItemsEmptyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x69L) != 0) {

            com.valvitix.driver.kotlinExt.ViewKt.showIf(this.mboundView6, showWazeCard);
        }
        // Runs before setItems below, so when both change in one pass the new adapter is already
        // on the RecyclerView when the items are handed over.
        if ((dirtyFlags & 0x60L) != 0) {

            this.rvNextStops.setAdapter(viewModelAdapter);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            com.valvitix.driver.kotlinExt.RecyclerViewKt.setItems(this.rvNextStops, viewModelItemsGetValue);
        }
        // Keeps the spinner in step with refreshing, including after a pull that called
        // getDeliveries.
        if ((dirtyFlags & 0x62L) != 0) {

            this.swipeContainer.setRefreshing(viewModelRefreshingGet);
        }
    }
    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {
        com.valvitix.driver.deliveries.viewmodel.DeliveryVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel is read at event time, so before setViewModel, or after it is set to null,
        // the pull calls nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Asks the view model to load deliveries; the spinner follows the refreshing LiveData
            // through the binding, not this call.
            viewModel.getDeliveries();
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.valvitix.driver.deliveries.viewmodel.DeliveryVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // A click on the card at bindings[6] starts Waze through the view model, if one is
            // set.
            viewModel.launchWaze();
        }
    }
    @Override
    public final kotlin.Unit _internalCallbackInvoke(int sourceId) {
        com.valvitix.driver.deliveries.viewmodel.DeliveryVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Header left action: goes back through the view model, if one is set, and null is
            // returned in place of a Unit value.
            viewModel.goToBack();
        }
        return null;
    }
}
