/*
 * Connects a NextStopsVM to the frag_next_stops views by observing three of its LiveData values
 * (showLoader, isInitWaze, items) and recording each change as a bit in mDirtyFlags.
 * executeBindings then reapplies only the view updates whose bits are set. setViewModel and the
 * LiveData change handlers set bits and ask for a rebind. executeBindings takes and clears the
 * bits under a lock, reads the view model, re-registers the LiveData observers and then writes the
 * views. Two listener objects send a header right click and a card click back to the view model
 * through _internalCallbackInvoke and _internalCallbackOnClick.
 */
package com.valvitix.driver.databinding;
import com.valvitix.driver.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvitix.driver.R;

public class FragNextStopsBindingImpl extends FragNextStopsBinding implements com.valvitix.driver.generated.callback.Function0.Listener, com.valvitix.driver.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that have ids but no binding expressions to their slots 7 to 10 in
        // the bindings array; slots 0 to 6 are located through their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_background, 7);
        sViewsWithIds.put(R.id.iv_waze_logo, 8);
        sViewsWithIds.put(R.id.tv_waze_help, 9);
        sViewsWithIds.put(R.id.iv_arrow, 10);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView5;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView6;
    // listeners
    @Nullable
    private final kotlin.jvm.functions.Function0 mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragNextStopsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array, one slot for each indexed view from 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragNextStopsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed LiveData fields, matching local ids 0 to 2 used in
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.valvitix.driver.custom_view.Header) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            , (View) bindings[7]
            );
        // Clears the tags that were used to find these views, so they carry no binding data once
        // located.
        this.clBottomSheet.setTag(null);
        this.clWazeCard.setTag(null);
        this.header.setTag(null);
        this.ivSwipe.setTag(null);
        this.mboundView5 = (androidx.cardview.widget.CardView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.google.android.material.textview.MaterialTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.rvNextStops.setTag(null);
        setRootTag(root);
        // listeners
        mCallback19 = new com.valvitix.driver.generated.callback.Function0(this, 1);
        // mCallback19 (source id 1) and this listener (source id 2) both call back into this
        // class; because there is only one listener of each kind, the callbacks never need to
        // check the id.
        mCallback20 = new com.valvitix.driver.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty so the first pass sets every view, including the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 showLoader, 0x2 isInitWaze, 0x4 items, 0x8 viewModel, 0x10
                // everything. Every mask in executeBindings includes 0x10, so this single bit
                // makes each block run.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, even 0x10 on its own from invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id is rejected with false.
        if (BR.viewModel == variableId) {
            setViewModel((com.valvitix.driver.trips.viewmodels.NextStopsVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.valvitix.driver.trips.viewmodels.NextStopsVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Each mask in executeBindings includes 0x8, so this bit on its own selects every read
            // block and a new view model refreshes all views; the LiveData observers are moved to
            // the new model there, not here.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateLiveDataRegistration calls below: 0 showLoader, 1 isInitWaze,
        // 2 items; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowLoader((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsInitWaze((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelItems((androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.valvitix.driver.newModels.SectionOrRow<com.valvitix.driver.newModels.Stop>>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowLoader(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowLoader, int fieldId) {
        // Only fieldId 0 marks the value dirty; any other id leaves the flags unchanged and
        // returns false.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeViewModelIsInitWaze(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsInitWaze, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeViewModelItems(androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.valvitix.driver.newModels.SectionOrRow<com.valvitix.driver.newModels.Stop>>> ViewModelItems, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Because the flags are copied and cleared under the lock, a change that arrives during
        // this pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.ArrayList<com.valvitix.driver.newModels.SectionOrRow<com.valvitix.driver.newModels.Stop>> viewModelItemsGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsInitWaze = null;
        java.lang.Boolean viewModelIsInitWazeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.valvitix.driver.newModels.SectionOrRow<com.valvitix.driver.newModels.Stop>>> viewModelItems = null;
        com.valvitix.driver.trips.viewmodels.NextStopsVM viewModel = mViewModel;
        com.valvitix.driver.trips.adapters.ItemNextStopAdapter viewModelAdapter = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowLoader = null;
        java.lang.Boolean viewModelShowLoaderGetValue = null;
        boolean viewModelIsInBottomSheet = false;
        boolean viewModelIsInitWazeNot = false;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: a showLoader change sets 0x1. 0x1 & 0x19 is nonzero, but 0x1 & 0x1a, 0x18
            // and 0x1c are all zero, so only showLoader is re-read and only mboundView6 is
            // updated.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showLoader
                        viewModelShowLoader = viewModel.get_showLoader();
                    }
                    // Called even when viewModelShowLoader is null, which drops the observer on a
                    // previous view model's LiveData; otherwise it moves observation to the
                    // current one.
                    updateLiveDataRegistration(0, viewModelShowLoader);


                    if (viewModelShowLoader != null) {
                        // read viewModel.showLoader.getValue()
                        viewModelShowLoaderGetValue = viewModelShowLoader.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isInitWaze
                        viewModelIsInitWaze = viewModel.isInitWaze();
                    }
                    updateLiveDataRegistration(1, viewModelIsInitWaze);


                    if (viewModelIsInitWaze != null) {
                        // read viewModel.isInitWaze.getValue()
                        viewModelIsInitWazeGetValue = viewModelIsInitWaze.getValue();
                    }


                    // read !(viewModel.isInitWaze.getValue())
                    viewModelIsInitWazeNot = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsInitWazeGetValue);
            }
            // isInBottomSheet and the adapter are plain reads, not LiveData, so they are refreshed
            // only when the view model is set or everything is invalidated.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isInBottomSheet
                        viewModelIsInBottomSheet = viewModel.isInBottomSheet();
                        // read viewModel.adapter
                        viewModelAdapter = viewModel.getAdapter();
                    }
            }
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
        }
        if ((dirtyFlags & 0x18L) != 0) {

            com.valvitix.driver.kotlinExt.ViewKt.showIf(this.ivSwipe, viewModelIsInBottomSheet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // safeUnbox turned a null isInitWaze value into false, so viewModelIsInitWazeNot is
            // true and clWazeCard is passed true.
            com.valvitix.driver.kotlinExt.ViewKt.showIf(this.clWazeCard, viewModelIsInitWazeNot);
        }
        // Runs only after invalidateAll. setHeightDisplay and both click listeners do not depend
        // on view model data, because the listeners read mViewModel only when they fire.
        if ((dirtyFlags & 0x10L) != 0) {

            com.valvitix.driver.kotlinExt.ViewKt.setHeightDisplay(this.clBottomSheet, true);
            com.valvitix.driver.custom_view.HeaderBindingAdapters.bindidnSetOnRightClick(this.header, mCallback19);
            com.valvitix.driver.kotlinExt.ViewKt.setOnSingleClickListener(this.mboundView5, mCallback20);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            com.valvitix.driver.kotlinExt.ViewKt.invisibleIf(this.header, viewModelIsInBottomSheet);
            // When both blocks run in the same pass, the adapter is set before setItems below, so
            // the items go to the current adapter of rvNextStops.
            this.rvNextStops.setAdapter(viewModelAdapter);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            com.valvitix.driver.kotlinExt.RecyclerViewKt.setItems(this.rvNextStops, viewModelItemsGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // A null showLoader value is unboxed to false.
            com.valvitix.driver.kotlinExt.ViewKt.showIf(this.mboundView6, androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowLoaderGetValue));
        }
    }
    // callback impls
    @Override
    public final kotlin.Unit _internalCallbackInvoke(int sourceId) {
        // localize variables for thread safety
        com.valvitix.driver.trips.viewmodels.NextStopsVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The view model is copied to a local first, so the null check and the call use the same
        // reference even if setViewModel runs at the same time.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.showOptions();
        }
        return null;
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.valvitix.driver.trips.viewmodels.NextStopsVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // With no view model set, a click on mboundView5 does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.launchWaze();
        }
    }
}
