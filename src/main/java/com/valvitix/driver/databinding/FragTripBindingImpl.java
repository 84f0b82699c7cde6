/*
 * Binds the trip screen layout to a TripVM. Six Boolean LiveData fields on the view model drive
 * the visibility of five buttons and the show state of two included layouts, and five click
 * callbacks pass button taps to view-model methods. Setters, LiveData observers and invalidateAll
 * record what changed as bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits and updates only the views whose inputs are marked. The included loading and
 * not-connected bindings are invalidated, given a lifecycle owner and executed along with this
 * one, and their pending work counts toward hasPendingBindings.
 */
package com.valvitix.driver.databinding;
import com.valvitix.driver.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valvitix.driver.R;

/**
 * Implements the click Listener so that each OnClickListener built in the constructor calls back
 * into _internalCallbackOnClick with its own source id.
 */
public class FragTripBindingImpl extends FragTripBinding implements com.valvitix.driver.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 16 slots in all: indices 0-8 hold tagged views and the two included bindings,
        // and 9-15 hold the views found only by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // The view at index 0 contains layout_loading2, whose binding is stored at slot 8;
        // mboundView0 is read from there.
        sIncludes.setIncludes(0, 
            new String[] {"layout_loading2"},
            new int[] {8},
            new int[] {R.layout.layout_loading2});
        // Likewise the view at index 1 contains layout_not_connected, whose binding is stored at
        // slot 7 and read into mboundView1.
        sIncludes.setIncludes(1, 
            new String[] {"layout_not_connected"},
            new int[] {7},
            new int[] {R.layout.layout_not_connected});
        // Maps plain view ids to slots 9-15 so mapBindings can place those views in the array even
        // though no expressions bind them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.space_top, 9);
        sViewsWithIds.put(R.id.app_bar, 10);
        sViewsWithIds.put(R.id.tool_bar, 11);
        sViewsWithIds.put(R.id.anchor3, 12);
        sViewsWithIds.put(R.id.anchor2, 13);
        sViewsWithIds.put(R.id.anchor, 14);
        sViewsWithIds.put(R.id.bottom_sheet, 15);
    }
    // views
    @NonNull
    private final com.valvitix.driver.databinding.LayoutLoading2Binding mboundView0;
    /**
     * Binding of the included not-connected layout; it receives viewModel.showBlurredView and is
     * executed after this binding's own views.
     */
    @NonNull
    private final com.valvitix.driver.databinding.LayoutNotConnectedBinding mboundView1;

    /**
     * mapBindings walks the inflated tree once and returns the 16-slot array that the private
     * constructor unpacks.
     */
    public FragTripBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * The 6 passed to super is the number of LiveData observation slots, matching registration ids
     * 0-5 used in executeBindings and onFieldChange.
     */
    private FragTripBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (android.widget.Space) bindings[14]
            , (android.widget.Space) bindings[13]
            , (android.widget.Space) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[15]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.Space) bindings[9]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[11]
            );
        // Clears the marker tags that mapBindings used to find these views.
        this.btnCenterMap.setTag(null);
        this.btnChatSupport.setTag(null);
        this.btnMenu.setTag(null);
        this.btnSleep.setTag(null);
        this.btnWaze.setTag(null);
        this.clContent.setTag(null);
        this.clRoot.setTag(null);
        // Slot 8 holds the included loading binding; setContainedBinding links it to this binding
        // as a child.
        this.mboundView0 = (com.valvitix.driver.databinding.LayoutLoading2Binding) bindings[8];
        setContainedBinding(this.mboundView0);
        this.mboundView1 = (com.valvitix.driver.databinding.LayoutNotConnectedBinding) bindings[7];
        setContainedBinding(this.mboundView1);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback8 = new com.valvitix.driver.generated.callback.OnClickListener(this, 4);
        // Each callback carries a source id that _internalCallbackOnClick switches on: 1 btnWaze,
        // 2 btnMenu, 3 btnCenterMap, 4 btnChatSupport, 5 btnSleep, matching the assignments in
        // executeBindings.
        mCallback6 = new com.valvitix.driver.generated.callback.OnClickListener(this, 2);
        mCallback9 = new com.valvitix.driver.generated.callback.OnClickListener(this, 5);
        mCallback7 = new com.valvitix.driver.generated.callback.OnClickListener(this, 3);
        mCallback5 = new com.valvitix.driver.generated.callback.OnClickListener(this, 1);
        // Must come after the callbacks exist, because the first executeBindings pass attaches
        // them to the buttons.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x100 rather than ORing them in. Every block in executeBindings
     * tests that bit, so the next pass recomputes every view. Both included bindings are
     * invalidated too, before a single rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        mboundView1.invalidateAll();
        mboundView0.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true while this binding has any dirty bit or while either included binding still has
     * work, checked in that order.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns false for an unknown variable id so the caller can tell the layout does not declare
     * it; clickListener and viewModel are the only ids accepted.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1: clickListener
        if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        // 3: viewModel
        else if (BR.viewModel == variableId) {
            setViewModel((com.valvitix.driver.trips.viewmodels.TripVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the listener without setting a dirty bit or requesting a rebind; executeBindings here
     * never reads mClickListener.
     */
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
    }
    /**
     * Sets flag 0x80, which every view-model mask (0x181 through 0x1a0) includes. The next pass
     * therefore re-reads all six LiveData fields from the new view model and re-registers their
     * observers. Passing null drops the observations, and each derived Boolean then reads as
     * false.
     */
    @Override
    public void setViewModel(@Nullable com.valvitix.driver.trips.viewmodels.TripVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Forwards the owner to both included bindings so that the LiveData they observe follows the
     * same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the registration id given to updateLiveDataRegistration, from 0 for
     * showLoader to 5 for showBtnCenter. A true result tells the base class to schedule a rebind;
     * unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowLoader((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelShowWazeOption((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelShowHamburgerButton((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelShowRestOption((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelShowBlurredView((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelShowBtnCenter((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-value change (BR._all) sets bit 0x1; any other field id is ignored and returns
     * false.
     */
    private boolean onChangeViewModelShowLoader(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowLoader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as for showLoader, marking bit 0x2 for showWazeOption.
     */
    private boolean onChangeViewModelShowWazeOption(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowWazeOption, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x4, which feeds both btnMenu and btnChatSupport.
     */
    private boolean onChangeViewModelShowHamburgerButton(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowHamburgerButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x8 for showRestOption, which feeds btnSleep.
     */
    private boolean onChangeViewModelShowRestOption(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowRestOption, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x10 for showBlurredView, which goes to the not-connected include.
     */
    private boolean onChangeViewModelShowBlurredView(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowBlurredView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x20 for showBtnCenter, which feeds btnCenterMap.
     */
    private boolean onChangeViewModelShowBtnCenter(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowBtnCenter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes a snapshot of the dirty bits and clears them under the lock. A change that arrives
     * while views are being updated sets fresh bits and triggers another pass instead of being
     * lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once into a local. Each LiveData and derived value starts at
        // null, false or 0 and is computed only when its mask matches.
        com.valvitix.driver.trips.viewmodels.TripVM viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowLoader = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowWazeOption = null;
        java.lang.Boolean viewModelShowWazeOptionGetValue = null;
        boolean safeUnboxViewModelShowWazeOptionGetValue = false;
        int _viewModelShowWazeOptionAndroidViewViewVISIBLEAndroidViewViewINVISIBLE = 0;
        java.lang.Boolean viewModelShowHamburgerButtonGetValue = null;
        boolean safeUnboxViewModelShowHamburgerButtonGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowHamburgerButton = null;
        int _viewModelShowHamburgerButtonAndroidViewViewVISIBLEAndroidViewViewINVISIBLE = 0;
        int _viewModelShowHamburgerButtonAndroidViewViewINVISIBLEAndroidViewViewVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowRestOption = null;
        java.lang.Boolean viewModelShowRestOptionGetValue = null;
        boolean safeUnboxViewModelShowRestOptionGetValue = false;
        int _viewModelShowRestOptionAndroidViewViewVISIBLEAndroidViewViewINVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowBlurredView = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowBtnCenter = null;
        java.lang.Boolean viewModelShowBtnCenterGetValue = null;
        boolean safeUnboxViewModelShowBtnCenterGetValue = false;
        int _viewModelShowBtnCenterAndroidViewViewVISIBLEAndroidViewViewINVISIBLE = 0;

        // 0x1bf is every LiveData bit (0x3f) plus viewModel (0x80) and the full-rebind bit
        // (0x100). A change to clickListener alone (0x40) skips every read.
        if ((dirtyFlags & 0x1bfL) != 0) {


            // 0x181 means a full rebind, a new viewModel, or a change to showLoader itself.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showLoader
                        viewModelShowLoader = viewModel.get_showLoader();
                    }
                    // Observes the current LiveData under id 0, replacing any earlier one; a null
                    // argument drops the observation.
                    updateLiveDataRegistration(0, viewModelShowLoader);


                    if (viewModelShowLoader != null) {
                        // read viewModel.showLoader.getValue()
                        viewModelShowLoader.getValue();
                    }
            }
            // Worked case: if showWazeOption holds null, safeUnbox yields false, so btnWaze
            // becomes INVISIBLE rather than the unboxing throwing.
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showWazeOption
                        viewModelShowWazeOption = viewModel.getShowWazeOption();
                    }
                    updateLiveDataRegistration(1, viewModelShowWazeOption);


                    if (viewModelShowWazeOption != null) {
                        // read viewModel.showWazeOption.getValue()
                        viewModelShowWazeOptionGetValue = viewModelShowWazeOption.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showWazeOption.getValue())
                    safeUnboxViewModelShowWazeOptionGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowWazeOptionGetValue);
                if((dirtyFlags & 0x182L) != 0) {
                    if(safeUnboxViewModelShowWazeOptionGetValue) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showWazeOption.getValue()) ? android.view.View.VISIBLE : android.view.View.INVISIBLE
                    _viewModelShowWazeOptionAndroidViewViewVISIBLEAndroidViewViewINVISIBLE = ((safeUnboxViewModelShowWazeOptionGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // One Boolean drives two views in opposite ways: true makes btnMenu VISIBLE and
            // btnChatSupport INVISIBLE, and false or null does the reverse.
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showHamburgerButton
                        viewModelShowHamburgerButton = viewModel.getShowHamburgerButton();
                    }
                    updateLiveDataRegistration(2, viewModelShowHamburgerButton);


                    if (viewModelShowHamburgerButton != null) {
                        // read viewModel.showHamburgerButton.getValue()
                        viewModelShowHamburgerButtonGetValue = viewModelShowHamburgerButton.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showHamburgerButton.getValue())
                    safeUnboxViewModelShowHamburgerButtonGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowHamburgerButtonGetValue);
                if((dirtyFlags & 0x184L) != 0) {
                    if(safeUnboxViewModelShowHamburgerButtonGetValue) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showHamburgerButton.getValue()) ? android.view.View.VISIBLE : android.view.View.INVISIBLE
                    _viewModelShowHamburgerButtonAndroidViewViewVISIBLEAndroidViewViewINVISIBLE = ((safeUnboxViewModelShowHamburgerButtonGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                if((dirtyFlags & 0x184L) != 0) {
                    if(!safeUnboxViewModelShowHamburgerButtonGetValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showHamburgerButton.getValue()) ? android.view.View.INVISIBLE : android.view.View.VISIBLE
                    _viewModelShowHamburgerButtonAndroidViewViewINVISIBLEAndroidViewViewVISIBLE = ((!safeUnboxViewModelShowHamburgerButtonGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // Registration id 3; the unboxed value sets the visibility of btnSleep.
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showRestOption
                        viewModelShowRestOption = viewModel.getShowRestOption();
                    }
                    updateLiveDataRegistration(3, viewModelShowRestOption);


                    if (viewModelShowRestOption != null) {
                        // read viewModel.showRestOption.getValue()
                        viewModelShowRestOptionGetValue = viewModelShowRestOption.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showRestOption.getValue())
                    safeUnboxViewModelShowRestOptionGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowRestOptionGetValue);
                if((dirtyFlags & 0x188L) != 0) {
                    if(safeUnboxViewModelShowRestOptionGetValue) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showRestOption.getValue()) ? android.view.View.VISIBLE : android.view.View.INVISIBLE
                    _viewModelShowRestOptionAndroidViewViewVISIBLEAndroidViewViewINVISIBLE = ((safeUnboxViewModelShowRestOptionGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // As with showLoader, only the LiveData object matters here: it is handed to the
            // not-connected include rather than turned into a visibility.
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showBlurredView
                        viewModelShowBlurredView = viewModel.getShowBlurredView();
                    }
                    updateLiveDataRegistration(4, viewModelShowBlurredView);


                    if (viewModelShowBlurredView != null) {
                        // read viewModel.showBlurredView.getValue()
                        viewModelShowBlurredView.getValue();
                    }
            }
            // Registration id 5; the unboxed value selects VISIBLE or INVISIBLE for btnCenterMap.
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showBtnCenter
                        viewModelShowBtnCenter = viewModel.getShowBtnCenter();
                    }
                    updateLiveDataRegistration(5, viewModelShowBtnCenter);


                    if (viewModelShowBtnCenter != null) {
                        // read viewModel.showBtnCenter.getValue()
                        viewModelShowBtnCenterGetValue = viewModelShowBtnCenter.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showBtnCenter.getValue())
                    safeUnboxViewModelShowBtnCenterGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowBtnCenterGetValue);
                if((dirtyFlags & 0x1a0L) != 0) {
                    if(safeUnboxViewModelShowBtnCenterGetValue) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showBtnCenter.getValue()) ? android.view.View.VISIBLE : android.view.View.INVISIBLE
                    _viewModelShowBtnCenterAndroidViewViewVISIBLEAndroidViewViewINVISIBLE = ((safeUnboxViewModelShowBtnCenterGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // batch finished
        }
        // batch finished
        if ((dirtyFlags & 0x1a0L) != 0) {

            // Each view update repeats its block's mask. For example, a showBtnCenter change
            // (0x20) touches only btnCenterMap.
            this.btnCenterMap.setVisibility(_viewModelShowBtnCenterAndroidViewViewVISIBLEAndroidViewViewINVISIBLE);
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // Runs only on a full rebind (0x100), so listeners are attached once after
            // construction or invalidateAll. btnMenu and btnWaze use the plain setter; the other
            // three use ViewKt.setOnSingleClickListener.
            com.valvitix.driver.kotlinExt.ViewKt.setOnSingleClickListener(this.btnCenterMap, mCallback7);
            com.valvitix.driver.kotlinExt.ViewKt.setOnSingleClickListener(this.btnChatSupport, mCallback8);
            this.btnMenu.setOnClickListener(mCallback6);
            com.valvitix.driver.kotlinExt.ViewKt.setOnSingleClickListener(this.btnSleep, mCallback9);
            this.btnWaze.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // btnChatSupport takes the inverted value, so exactly one of these two buttons is
            // VISIBLE.
            this.btnChatSupport.setVisibility(_viewModelShowHamburgerButtonAndroidViewViewINVISIBLEAndroidViewViewVISIBLE);
            this.btnMenu.setVisibility(_viewModelShowHamburgerButtonAndroidViewViewVISIBLEAndroidViewViewINVISIBLE);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // Runs when showRestOption, viewModel or a full rebind is marked.
            this.btnSleep.setVisibility(_viewModelShowRestOptionAndroidViewViewVISIBLEAndroidViewViewINVISIBLE);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            this.btnWaze.setVisibility(_viewModelShowWazeOptionAndroidViewViewVISIBLEAndroidViewViewINVISIBLE);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // The included bindings receive the LiveData object itself, or null when there is no
            // view model.
            this.mboundView0.setShow(viewModelShowLoader);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            this.mboundView1.setShow(viewModelShowBlurredView);
        }
        // Included bindings run after their inputs are set above, so they see the values from this
        // pass.
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView0);
    }
    // Callback block
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_) {
        // The view model is read at click time, so a later setViewModel takes effect without
        // re-attaching listeners; with no view model the tap does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel
                com.valvitix.driver.trips.viewmodels.TripVM viewModel = mViewModel;
                // viewModel.onClickWaze()
                boolean viewModel_android_viewView_OnClickListenerNull = (viewModel) != (null);
                if (viewModel_android_viewView_OnClickListenerNull) {

                    viewModel.onClickWaze();
                }
                break;
            }
            // Source 2 comes from btnMenu.
            case 2: {
                // viewModel
                com.valvitix.driver.trips.viewmodels.TripVM viewModel = mViewModel;
                // viewModel.showMenuDrawer()
                boolean viewModel_android_viewView_OnClickListenerNull = (viewModel) != (null);
                if (viewModel_android_viewView_OnClickListenerNull) {

                    viewModel.showMenuDrawer();
                }
                break;
            }
            // Source 3 comes from btnCenterMap.
            case 3: {
                // viewModel
                com.valvitix.driver.trips.viewmodels.TripVM viewModel = mViewModel;
                // viewModel.onClickMyLocation()
                boolean viewModel_android_viewView_OnClickListenerNull = (viewModel) != (null);
                if (viewModel_android_viewView_OnClickListenerNull) {

                    viewModel.onClickMyLocation();
                }
                break;
            }
            // Source 4 comes from btnChatSupport.
            case 4: {
                // viewModel
                com.valvitix.driver.trips.viewmodels.TripVM viewModel = mViewModel;
                // viewModel.onClickSupport()
                boolean viewModel_android_viewView_OnClickListenerNull = (viewModel) != (null);
                if (viewModel_android_viewView_OnClickListenerNull) {

                    viewModel.onClickSupport();
                }
                break;
            }
            // Source 5 comes from btnSleep.
            case 5: {
                // viewModel
                com.valvitix.driver.trips.viewmodels.TripVM viewModel = mViewModel;
                // viewModel.showRequestRestDialog()
                boolean viewModel_android_viewView_OnClickListenerNull = (viewModel) != (null);
                if (viewModel_android_viewView_OnClickListenerNull) {

                    viewModel.showRequestRestDialog();
                }
                break;
            }
        }
    }
    // Listeners
    private final com.valvitix.driver.generated.callback.OnClickListener mCallback9;
    /**
     * Each callback is created once in the constructor and attached in the full-rebind block of
     * executeBindings.
     */
    private final com.valvitix.driver.generated.callback.OnClickListener mCallback7;
    private final com.valvitix.driver.generated.callback.OnClickListener mCallback5;
    private final com.valvitix.driver.generated.callback.OnClickListener mCallback8;
    private final com.valvitix.driver.generated.callback.OnClickListener mCallback6;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showLoader
        flag 1 (0x2L): viewModel.showWazeOption
        flag 2 (0x4L): viewModel.showHamburgerButton
        flag 3 (0x8L): viewModel.showRestOption
        flag 4 (0x10L): viewModel.showBlurredView
        flag 5 (0x20L): viewModel.showBtnCenter
        flag 6 (0x40L): clickListener
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
        flags 9-18 (0x200L-0x40000L): branches of the visibility conditions
    flag mapping end*/
    //end
}
