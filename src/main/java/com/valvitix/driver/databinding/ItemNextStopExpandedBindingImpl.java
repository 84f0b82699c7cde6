/*
 * Keeps one expanded next-stop item view in step with an ItemNextStopVM and sends taps on its
 * buttons and images back to that view model. setViewModel and each observed LiveData change set
 * bits in the shared mDirtyFlags mask under a lock, then ask for a rebind. executeBindings later
 * copies and clears that mask, re-reads only the LiveData whose bits are set, moves each observer
 * to the current LiveData by its local field id, and writes text, drawables and visibility into
 * the views. Bits 0 to 12 stand for the thirteen watched LiveData, bit 13 for a new view model and
 * bit 14 for a full refresh. Ten click listeners, each built with a source id, all lead into
 * _internalCallbackOnClick, which reads mViewModel at the moment of the tap.
 */
package com.valvitix.driver.databinding;
import com.valvitix.driver.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemNextStopExpandedBindingImpl extends ItemNextStopExpandedBinding implements com.valvitix.driver.generated.callback.OnClickListener.Listener {

    /**
     * Set to null in the static block below, so mapBindings is given no included layouts to look
     * for.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that have an id but no binding expression to their slot in the 22-entry bindings
     * array; slots 17 to 21 are filled this way and then handed to the superclass constructor with
     * the others.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.valvitix.driver.R.id.v_background, 17);
        sViewsWithIds.put(com.valvitix.driver.R.id.iv_download, 18);
        sViewsWithIds.put(2131362104, 19);
        sViewsWithIds.put(com.valvitix.driver.R.id.v_vertical_line, 20);
        sViewsWithIds.put(com.valvitix.driver.R.id.divider_header, 21);
    }
    /**
     * Each listener's source id equals its field number minus 34 (mCallback39 carries id 5), and
     * that id picks the case in _internalCallbackOnClick; the fields are final, so every full
     * refresh reattaches the same instances.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback39;
    @Nullable
    private final android.view.View.OnClickListener mCallback35;
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    @Nullable
    private final android.view.View.OnClickListener mCallback42;
    @Nullable
    private final android.view.View.OnClickListener mCallback36;
    @Nullable
    private final android.view.View.OnClickListener mCallback44;
    @Nullable
    private final android.view.View.OnClickListener mCallback37;
    @Nullable
    private final android.view.View.OnClickListener mCallback40;
    @Nullable
    private final android.view.View.OnClickListener mCallback38;
    @Nullable
    private final android.view.View.OnClickListener mCallback41;

    /**
     * mapBindings walks the views under root and fills a 22-slot array (indexes 0 to 21), using
     * sViewsWithIds for the id-only views, before the private constructor casts each slot.
     */
    public ItemNextStopExpandedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ItemNextStopExpandedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 13 is the number of local field ids this class passes to updateLiveDataRegistration
        // and handles in onFieldChange (0 to 12); slot 0 is the root ConstraintLayout, which
        // becomes clBottomSheet.
        super(bindingComponent, root, 13
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (com.google.android.material.textview.MaterialTextView) bindings[16]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[21]
            , (androidx.constraintlayout.widget.Group) bindings[15]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (com.pkmmte.view.CircularImageView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[20]
            );
        // Tags are cleared only on views this class writes to or listens on; the id-only views
        // from sViewsWithIds keep theirs.
        this.btnArrived.setTag(null);
        this.btnChangeAddress.setTag(null);
        this.btnFinished.setTag(null);
        this.btnMissing.setTag(null);
        this.btnOnBoard.setTag(null);
        this.btnWaze.setTag(null);
        this.clBottomSheet.setTag(null);
        this.groupHideAddress.setTag(null);
        this.ivChat.setTag(null);
        this.ivIconAddressTitle.setTag(null);
        this.ivPhone.setTag(null);
        this.ivProfile.setTag(null);
        this.tvAddress.setTag(null);
        this.tvAddressTitle.setTag(null);
        this.tvScheduleAt.setTag(null);
        this.tvTripType.setTag(null);
        this.tvUserName.setTag(null);
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback39 = new com.valvitix.driver.generated.callback.OnClickListener(this, 5);
        mCallback35 = new com.valvitix.driver.generated.callback.OnClickListener(this, 1);
        mCallback43 = new com.valvitix.driver.generated.callback.OnClickListener(this, 9);
        mCallback42 = new com.valvitix.driver.generated.callback.OnClickListener(this, 8);
        mCallback36 = new com.valvitix.driver.generated.callback.OnClickListener(this, 2);
        mCallback44 = new com.valvitix.driver.generated.callback.OnClickListener(this, 10);
        mCallback37 = new com.valvitix.driver.generated.callback.OnClickListener(this, 3);
        mCallback40 = new com.valvitix.driver.generated.callback.OnClickListener(this, 6);
        mCallback38 = new com.valvitix.driver.generated.callback.OnClickListener(this, 4);
        mCallback41 = new com.valvitix.driver.generated.callback.OnClickListener(this, 7);
        // Replaces the all-ones starting mask with bit 14 alone and queues the first pass, in
        // which every expression is evaluated and every listener attached.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs bit 14 (0x4000). Every expression mask in executeBindings includes
     * 0x4000, so this bit alone makes all values be re-read and the click listeners reattached;
     * the bits it overwrites would be redone anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, that is after invalidateAll, setViewModel or a LiveData change
     * and before executeBindings clears the mask; the read takes the same lock the writers use.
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
     * Only BR.viewModel is accepted; any other id leaves state unchanged and returns false,
     * telling the caller this layout has no such variable. A value of the wrong type for
     * BR.viewModel fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.valvitix.driver.trips.viewmodels.NextStopsVM.ItemNextStopVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 13 (0x2000) is in every expression mask, so a new view model, or null, makes all
     * thirteen LiveData be re-read and their observers moved; with null, each view gets the
     * default values. Listeners are not reattached, since taps read mViewModel directly.
     */
    @Override
    public void setViewModel(@Nullable com.valvitix.driver.trips.viewmodels.NextStopsVM.ItemNextStopVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        // Tells observers of this binding that the viewModel property changed, before the rebind
        // is queued.
        notifyPropertyChanged(BR.viewModel);
        // Queued after the bit is set under the lock, so the pass it schedules is sure to see bit
        // 13.
        super.requestRebind();
    }

    /**
     * localFieldId is the first argument that executeBindings gave to updateLiveDataRegistration,
     * so each case casts back to the LiveData type registered under that id; an id outside 0 to 12
     * returns false and causes no rebind. Each handler sets bit 1 << localFieldId, so id 5
     * (address) sets 0x20.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUser((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelShowStarted((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelScheduleAt((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelShowAllInfo((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelIsGroup((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelAddress((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelShowMissing((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelIsPickup((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                // Ids 4 and 8 both observe viewModel.isGroup() but set different bits (0x10 and
                // 0x100), so one change to it refreshes both the profile image visibility and the
                // finished button label.
                return onChangeViewModelIsGroup1((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelImage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelShowFinished((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeViewModelShowArrived((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeViewModelType((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value change a LiveData reports, marks bit 0 and returns true to
     * ask for a rebind; any other fieldId is ignored. The handlers below follow the same pattern,
     * each with its own bit.
     */
    private boolean onChangeViewModelUser(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUser, int fieldId) {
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
    private boolean onChangeViewModelShowStarted(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowStarted, int fieldId) {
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
    /**
     * Sets 0x4, which brings tvScheduleAt up to date on the next pass; the LiveData argument is
     * not used, since the value is re-read there.
     */
    private boolean onChangeViewModelScheduleAt(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelScheduleAt, int fieldId) {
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
    private boolean onChangeViewModelShowAllInfo(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowAllInfo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelIsGroup(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsGroup, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x20; only tvAddress depends on this bit, so an address change leaves the title and
     * icon alone.
     */
    private boolean onChangeViewModelAddress(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAddress, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelShowMissing(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowMissing, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelIsPickup(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsPickup, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelIsGroup1(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsGroup, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelImage(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelImage, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelShowFinished(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowFinished, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelShowArrived(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowArrived, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Type is the last LiveData slot, 12, so 0x1000 is the highest observed bit, and the block
     * that reads it tests 0x7000.
     */
    private boolean onChangeViewModelType(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelType, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Works on a local copy of the mask; the branch bits set later in this method (15 to 24) live
     * only in that copy and never reach mDirtyFlags.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a LiveData change that arrives while views are
        // being written sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null, false or 0, so when the view model or one of its LiveData is
        // null, the views get null text, false visibility flags and type 0.
        java.lang.String viewModelUserGetValue = null;
        java.lang.String viewModelImageGetValue = null;
        android.graphics.drawable.Drawable androidxAppcompatResContent = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowFinished = null;
        java.lang.Boolean viewModelShowFinishedGetValue = null;
        java.lang.Boolean viewModelShowStartedGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelType = null;
        java.lang.Integer viewModelTypeGetValue = null;
        java.lang.String viewModelAddressGetValue = null;
        java.lang.String viewModelScheduleAtGetValue = null;
        // mViewModel is read once, so every expression in this pass sees the same object even if
        // setViewModel runs meanwhile.
        com.valvitix.driver.trips.viewmodels.NextStopsVM.ItemNextStopVM viewModel = mViewModel;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelTypeGetValue = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsPickupGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowFinishedGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsGroup1GetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsGroupGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowMissingGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowStartedGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowArrivedGetValue = false;
        java.lang.Boolean viewModelShowAllInfoGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUser = null;
        com.valvitix.driver.newModels.Stop viewModelGetStop = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowMissing = null;
        java.lang.Boolean viewModelShowMissingGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsPickupGetValueIsNotTraditional = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelImage = null;
        com.valvitix.driver.newModels.TripService viewModelGetStopGetTripService = null;
        boolean isNotTraditionalViewModelGetStopGetTripService = false;
        java.lang.Boolean viewModelShowArrivedGetValue = null;
        java.lang.String stringTripTypeViewIdBtnFinishedAndroidStringNextStopsButtonFinishedTextViewViewModelIsGroup1GetValue = null;
        java.lang.String tvAddressTitleResourcesR1String = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsPickup = null;
        java.lang.Boolean viewModelIsPickupGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsGroup = null;
        java.lang.Boolean viewModelIsGroupGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowArrived = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsGroup1 = null;
        java.lang.Boolean viewModelIsGroup1GetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowFinishedGetValueViewModelShowArrivedGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowAllInfo = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelScheduleAt = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowStarted = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowAllInfoGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAddress = null;
        android.content.res.Resources tvAddressTitleResourcesR = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsGroupGetValueNot = false;

        // 0x7fff covers bits 0 to 14: any observed LiveData, a new view model or a full refresh.
        if ((dirtyFlags & 0x7fffL) != 0) {


            // Each block tests its own LiveData bit together with 0x2000 and 0x4000; for the user
            // name that is 0x4000 | 0x2000 | 0x1 = 0x6001, so it runs on a full refresh, a new
            // view model or a change to user alone.
            if ((dirtyFlags & 0x6001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.user
                        viewModelUser = viewModel.getUser();
                    }
                    // Registering the LiveData just read, or null, moves the observer for id 0 to
                    // the current object, so a replaced view model stops driving this view; for
                    // that reason it runs even when viewModel is null.
                    updateLiveDataRegistration(0, viewModelUser);


                    if (viewModelUser != null) {
                        // read viewModel.user.getValue()
                        viewModelUserGetValue = viewModelUser.getValue();
                    }
            }
            // safeUnbox turns a null Boolean into false, so a missing showStarted value gives
            // false for the on-board button instead of throwing on unboxing.
            if ((dirtyFlags & 0x6002L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.showStarted
                        viewModelShowStarted = viewModel.getShowStarted();
                    }
                    updateLiveDataRegistration(1, viewModelShowStarted);


                    if (viewModelShowStarted != null) {
                        // read viewModel.showStarted.getValue()
                        viewModelShowStartedGetValue = viewModelShowStarted.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showStarted.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowStartedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowStartedGetValue);
            }
            // The schedule string goes to tvScheduleAt as it is, null included.
            if ((dirtyFlags & 0x6004L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.scheduleAt
                        viewModelScheduleAt = viewModel.getScheduleAt();
                    }
                    updateLiveDataRegistration(2, viewModelScheduleAt);


                    if (viewModelScheduleAt != null) {
                        // read viewModel.scheduleAt.getValue()
                        viewModelScheduleAtGetValue = viewModelScheduleAt.getValue();
                    }
            }
            // showAllInfo is unboxed, null counting as false, and decides the visibility of
            // groupHideAddress.
            if ((dirtyFlags & 0x6008L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.showAllInfo
                        viewModelShowAllInfo = viewModel.getShowAllInfo();
                    }
                    updateLiveDataRegistration(3, viewModelShowAllInfo);


                    if (viewModelShowAllInfo != null) {
                        // read viewModel.showAllInfo.getValue()
                        viewModelShowAllInfoGetValue = viewModelShowAllInfo.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showAllInfo.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowAllInfoGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowAllInfoGetValue);
            }
            // This isGroup read feeds only the profile image, whose visibility uses the negated
            // value.
            if ((dirtyFlags & 0x6010L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isGroup()
                        viewModelIsGroup = viewModel.isGroup();
                    }
                    updateLiveDataRegistration(4, viewModelIsGroup);


                    if (viewModelIsGroup != null) {
                        // read viewModel.isGroup().getValue()
                        viewModelIsGroupGetValue = viewModelIsGroup.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isGroup().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxIsGroupGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsGroupGetValue);


                    // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isGroup().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxIsGroupGetValueNot = !androidxDatabindingViewDataBindingSafeUnboxIsGroupGetValue;
            }
            // The address string is the only value written to tvAddress; the title above it comes
            // from isPickup instead.
            if ((dirtyFlags & 0x6020L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.address
                        viewModelAddress = viewModel.getAddress();
                    }
                    updateLiveDataRegistration(5, viewModelAddress);


                    if (viewModelAddress != null) {
                        // read viewModel.address.getValue()
                        viewModelAddressGetValue = viewModelAddress.getValue();
                    }
            }
            // showMissing, null counting as false, decides only btnMissing's visibility.
            if ((dirtyFlags & 0x6040L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.showMissing
                        viewModelShowMissing = viewModel.getShowMissing();
                    }
                    updateLiveDataRegistration(6, viewModelShowMissing);


                    if (viewModelShowMissing != null) {
                        // read viewModel.showMissing.getValue()
                        viewModelShowMissingGetValue = viewModelShowMissing.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showMissing.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowMissingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowMissingGetValue);
            }
            // isPickup picks the icon (ic_point_start when true, ic_point_end otherwise) and the
            // title string (next_stops_title_address_start or next_stops_title_address_end), and,
            // together with the trip service, whether btnChangeAddress is hidden.
            if ((dirtyFlags & 0x6080L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isPickup()
                        viewModelIsPickup = viewModel.isPickup();
                    }
                    updateLiveDataRegistration(7, viewModelIsPickup);


                    if (viewModelIsPickup != null) {
                        // read viewModel.isPickup().getValue()
                        viewModelIsPickupGetValue = viewModelIsPickup.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isPickup().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxIsPickupGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsPickupGetValue);
                // Records which side of the pickup test was taken; on the false side, bit 19
                // (0x80000) makes the block after the main section read
                // viewModel.getStop().getTripService(), which the true side never needs.
                if((dirtyFlags & 0x6080L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxIsPickupGetValue) {
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x800000L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isPickup().getValue()) ? com.valvitix.driver.R.drawable.ic_point_start : com.valvitix.driver.R.drawable.ic_point_end
                    androidxAppcompatResContent = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivIconAddressTitle.getContext(), androidxDatabindingViewDataBindingSafeUnboxIsPickupGetValue ? com.valvitix.driver.R.drawable.ic_point_start : com.valvitix.driver.R.drawable.ic_point_end);
                    // read tvAddressTitle.getResources()
                    tvAddressTitleResourcesR = tvAddressTitle.getResources();
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isPickup().getValue()) ? tvAddressTitle.getResources().getString(com.valvitix.driver.R.string.next_stops_title_address_start) : tvAddressTitle.getResources().getString(com.valvitix.driver.R.string.next_stops_title_address_end)
                    tvAddressTitleResourcesR1String = androidxDatabindingViewDataBindingSafeUnboxIsPickupGetValue ? tvAddressTitleResourcesR.getString(com.valvitix.driver.R.string.next_stops_title_address_start) : tvAddressTitleResourcesR.getString(com.valvitix.driver.R.string.next_stops_title_address_end);
            }
            // This second isGroup read, under id 8, only chooses the finished button label:
            // next_stops_btn_finished_group when true, next_stops_btn_finished otherwise, with
            // null counting as false.
            if ((dirtyFlags & 0x6100L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isGroup()
                        viewModelIsGroup1 = viewModel.isGroup();
                    }
                    updateLiveDataRegistration(8, viewModelIsGroup1);


                    if (viewModelIsGroup1 != null) {
                        // read viewModel.isGroup().getValue()
                        viewModelIsGroup1GetValue = viewModelIsGroup1.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isGroup().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsGroup1GetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsGroup1GetValue);
                if((dirtyFlags & 0x6100L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsGroup1GetValue) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isGroup().getValue()) ? next_stops_btn_finished_group : next_stops_btn_finished
                    stringTripTypeViewIdBtnFinishedAndroidStringNextStopsButtonFinishedTextViewViewModelIsGroup1GetValue = androidxDatabindingViewDataBindingSafeUnboxViewModelIsGroup1GetValue ? btnFinished.getResources().getString(com.valvitix.driver.R.string.next_stops_btn_finished_group) : btnFinished.getResources().getString(com.valvitix.driver.R.string.next_stops_btn_finished);
            }
            // The image string is kept as it is, possibly null, and later handed to
            // loadImageNoCache for ivProfile.
            if ((dirtyFlags & 0x6200L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.image
                        viewModelImage = viewModel.getImage();
                    }
                    updateLiveDataRegistration(9, viewModelImage);


                    if (viewModelImage != null) {
                        // read viewModel.image.getValue()
                        viewModelImageGetValue = viewModelImage.getValue();
                    }
            }
            // showFinished is read here when its own bit, or a full-refresh or view-model bit, is
            // set; a later block may also read it for the btnWaze test.
            if ((dirtyFlags & 0x6400L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.showFinished
                        viewModelShowFinished = viewModel.getShowFinished();
                    }
                    updateLiveDataRegistration(10, viewModelShowFinished);


                    if (viewModelShowFinished != null) {
                        // read viewModel.showFinished.getValue()
                        viewModelShowFinishedGetValue = viewModelShowFinished.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showFinished.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowFinishedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowFinishedGetValue);
            }
            // The mask 0x6c00 adds showFinished's bit 0x400 to showArrived's 0x800, because
            // btnWaze depends on both, so a change to either re-reads showArrived.
            if ((dirtyFlags & 0x6c00L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.showArrived
                        viewModelShowArrived = viewModel.getShowArrived();
                    }
                    updateLiveDataRegistration(11, viewModelShowArrived);


                    if (viewModelShowArrived != null) {
                        // read viewModel.showArrived.getValue()
                        viewModelShowArrivedGetValue = viewModelShowArrived.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showArrived.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowArrivedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowArrivedGetValue);
                // When showArrived is false, bit 15 (0x8000) tells a later block to fetch
                // showFinished, because a pass started by 0x800 alone skipped the showFinished
                // block above; when it is true, btnWaze's result is already known and showFinished
                // is not read.
                if((dirtyFlags & 0x6c00L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelShowArrivedGetValue) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
            }
            // Type is unboxed to int, null becoming 0, and later handed to TextView.setText(int).
            if ((dirtyFlags & 0x7000L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.type
                        viewModelType = viewModel.getType();
                    }
                    updateLiveDataRegistration(12, viewModelType);


                    if (viewModelType != null) {
                        // read viewModel.type.getValue()
                        viewModelTypeGetValue = viewModelType.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.type.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelTypeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTypeGetValue);
            }
        }

        // Runs only when pickup was false. If viewModel or its stop is null, the trip service
        // stays null, and null != Traditional gives true, which hides btnChangeAddress.
        if ((dirtyFlags & 0x80000L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getStop()
                        viewModelGetStop = viewModel.getStop();
                    }
                    if (viewModelGetStop != null) {
                        // read viewModel.getStop().getTripService()
                        viewModelGetStopGetTripService = viewModelGetStop.getTripService();
                    }
                    // read viewModel.getStop().getTripService() != Traditional
                    isNotTraditionalViewModelGetStopGetTripService = (viewModelGetStopGetTripService) != (com.valvitix.driver.newModels.TripService.Traditional);
        }
        // Example: showArrived changes to false, so the snapshot is 0x800. The showFinished block
        // is skipped (0x800 & 0x6400 is 0), the showArrived block sets 0x8000, and this block
        // reads showFinished, registering id 10 again on the same LiveData, so the btnWaze test
        // below uses a current value.
        if ((dirtyFlags & 0x8000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showFinished
                    viewModelShowFinished = viewModel.getShowFinished();
                }
                updateLiveDataRegistration(10, viewModelShowFinished);


                if (viewModelShowFinished != null) {
                    // read viewModel.showFinished.getValue()
                    viewModelShowFinishedGetValue = viewModelShowFinished.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showFinished.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelShowFinishedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowFinishedGetValue);
        }
        // True when showArrived is true; otherwise it takes showFinished, which the blocks above
        // have read whenever this test needs it.
        if ((dirtyFlags & 0x6c00L) != 0) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showArrived.getValue()) ? true : androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showFinished.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowFinishedGetValueViewModelShowArrivedGetValue = (androidxDatabindingViewDataBindingSafeUnboxViewModelShowArrivedGetValue) ? (true) : (androidxDatabindingViewDataBindingSafeUnboxViewModelShowFinishedGetValue);
        }
        // btnChangeAddress is hidden for a pickup stop or when the trip service is not
        // Traditional; example: pickup false and service Traditional give false, so the hide
        // condition is not met.
        if ((dirtyFlags & 0x6080L) != 0) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isPickup().getValue()) ? true : (viewModel.getStop().getTripService() != Traditional)
                    androidxDatabindingViewDataBindingSafeUnboxIsPickupGetValueIsNotTraditional = (androidxDatabindingViewDataBindingSafeUnboxIsPickupGetValue) ? (true) : (isNotTraditionalViewModelGetStopGetTripService);
        }

        // batch finished
        if ((dirtyFlags & 0x6800L) != 0) {

            // Tests 0x6800 rather than 0x6c00: btnArrived depends on showArrived alone, so a
            // change to showFinished by itself leaves this button untouched.
            com.valvitix.driver.kotlinExt.ViewKt.showIf(this.btnArrived, androidxDatabindingViewDataBindingSafeUnboxViewModelShowArrivedGetValue);
        }
        // Only a full refresh (bit 14) attaches the ten listeners; setViewModel need not, because
        // each listener reads mViewModel when tapped. tvAddress and btnChangeAddress both get
        // listeners that end in showChangeAddress.
        if ((dirtyFlags & 0x4000L) != 0) {

            com.valvitix.driver.kotlinExt.ViewKt.setOnSingleClickListener(this.btnArrived, mCallback39);
            com.valvitix.driver.kotlinExt.ViewKt.setOnSingleClickListener(this.btnChangeAddress, mCallback44);
            com.valvitix.driver.kotlinExt.ViewKt.setOnSingleClickListener(this.btnFinished, mCallback40);
            com.valvitix.driver.kotlinExt.ViewKt.setOnSingleClickListener(this.btnMissing, mCallback42);
            com.valvitix.driver.kotlinExt.ViewKt.setOnSingleClickListener(this.btnOnBoard, mCallback43);
            com.valvitix.driver.kotlinExt.ViewKt.setOnSingleClickListener(this.btnWaze, mCallback41);
            com.valvitix.driver.kotlinExt.ViewKt.setOnSingleClickListener(this.ivChat, mCallback36);
            com.valvitix.driver.kotlinExt.ViewKt.setOnSingleClickListener(this.ivPhone, mCallback37);
            com.valvitix.driver.kotlinExt.ViewKt.setOnSingleClickListener(this.ivProfile, mCallback35);
            com.valvitix.driver.kotlinExt.ViewKt.setOnSingleClickListener(this.tvAddress, mCallback38);
        }
        if ((dirtyFlags & 0x6080L) != 0) {

            // Passes the combined pickup and trip-service result to hideIf, then sets the icon and
            // title chosen from isPickup, so all three change together when isPickup changes.
            com.valvitix.driver.kotlinExt.ViewKt.hideIf(this.btnChangeAddress, androidxDatabindingViewDataBindingSafeUnboxIsPickupGetValueIsNotTraditional);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivIconAddressTitle, androidxAppcompatResContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddressTitle, tvAddressTitleResourcesR1String);
        }
        if ((dirtyFlags & 0x6100L) != 0) {

            // Label chosen by the id 8 isGroup read; null leaves the default of the false branch
            // unused and sets null text only when the block did not run, which the mask prevents.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnFinished, stringTripTypeViewIdBtnFinishedAndroidStringNextStopsButtonFinishedTextViewViewModelIsGroup1GetValue);
        }
        if ((dirtyFlags & 0x6400L) != 0) {

            // showFinished decides this button alone; btnWaze gets its own combined value further
            // down.
            com.valvitix.driver.kotlinExt.ViewKt.showIf(this.btnFinished, androidxDatabindingViewDataBindingSafeUnboxViewModelShowFinishedGetValue);
        }
        if ((dirtyFlags & 0x6040L) != 0) {

            // A change to showMissing reaches only this button.
            com.valvitix.driver.kotlinExt.ViewKt.showIf(this.btnMissing, androidxDatabindingViewDataBindingSafeUnboxViewModelShowMissingGetValue);
        }
        if ((dirtyFlags & 0x6002L) != 0) {

            // btnOnBoard follows showStarted, with null counting as false.
            com.valvitix.driver.kotlinExt.ViewKt.showIf(this.btnOnBoard, androidxDatabindingViewDataBindingSafeUnboxViewModelShowStartedGetValue);
        }
        if ((dirtyFlags & 0x6c00L) != 0) {

            // Uses the showArrived-or-showFinished value, so this button can be shown while
            // btnFinished is not.
            com.valvitix.driver.kotlinExt.ViewKt.showIf(this.btnWaze, androidxDatabindingViewDataBindingSafeUnboxViewModelShowFinishedGetValueViewModelShowArrivedGetValue);
        }
        if ((dirtyFlags & 0x6008L) != 0) {

            // Group visibility follows showAllInfo.
            com.valvitix.driver.kotlinExt.ViewKt.showIf(this.groupHideAddress, androidxDatabindingViewDataBindingSafeUnboxViewModelShowAllInfoGetValue);
        }
        if ((dirtyFlags & 0x6010L) != 0) {

            // Passes the negated isGroup value to showIf for ivProfile.
            com.valvitix.driver.kotlinExt.ViewKt.showIf(this.ivProfile, androidxDatabindingViewDataBindingSafeUnboxIsGroupGetValueNot);
        }
        if ((dirtyFlags & 0x6200L) != 0) {

            // Runs on an image change (0x200) or a full-refresh or view-model bit; ivProfile's
            // visibility is handled under 0x10, so the picture and its visibility update
            // separately.
            com.valvitix.driver.kotlinExt.ImageViewKt.loadImageNoCache(this.ivProfile, viewModelImageGetValue);
        }
        if ((dirtyFlags & 0x6020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, viewModelAddressGetValue);
        }
        if ((dirtyFlags & 0x6004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvScheduleAt, viewModelScheduleAtGetValue);
        }
        if ((dirtyFlags & 0x7000L) != 0) {

            // TextView.setText(int) treats its argument as a string resource id, so viewModel.type
            // is expected to hold such an id, not a number to print.
            this.tvTripType.setText(androidxDatabindingViewDataBindingSafeUnboxViewModelTypeGetValue);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

            // Plain text update; a null user leaves the view with null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, viewModelUserGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each listener was built with: 1 ivProfile, 2 ivChat, 3 ivPhone, 4
        // tvAddress, 5 btnArrived, 6 btnFinished, 7 btnWaze, 8 btnMissing, 9 btnOnBoard, 10
        // btnChangeAddress. Each case copies mViewModel to a local, checks it for null and calls
        // into it, so a tap while no view model is bound does nothing; an unknown id matches no
        // case and has no effect.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.valvitix.driver.trips.viewmodels.NextStopsVM.ItemNextStopVM viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Tapping the profile image calls showImage with no arguments.
                    viewModel.showImage();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.valvitix.driver.trips.viewmodels.NextStopsVM.ItemNextStopVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.getDummyString()
                java.lang.String viewModelDummyString = null;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelDummyString = viewModel.getDummyString();

                    // The same getDummyString result fills all four arguments of showChat.
                    viewModel.showChat(viewModelDummyString, viewModelDummyString, viewModelDummyString, viewModelDummyString);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.valvitix.driver.trips.viewmodels.NextStopsVM.ItemNextStopVM viewModel = mViewModel;
                // viewModel.getDummyString()
                java.lang.String viewModelDummyString = null;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelDummyString = viewModel.getDummyString();

                    // callUser gets the getDummyString value, not anything read from the user
                    // LiveData.
                    viewModel.callUser(viewModelDummyString);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.valvitix.driver.trips.viewmodels.NextStopsVM.ItemNextStopVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Passes the view model to its own showChangeAddress; case 10 does the same,
                    // so tapping tvAddress or btnChangeAddress has one effect.
                    viewModel.showChangeAddress(viewModel);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                com.valvitix.driver.trips.viewmodels.NextStopsVM.ItemNextStopVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // btnArrived opens the arrived dialog through the view model; visibility was
                    // set from showArrived.
                    viewModel.showArrivedDialog();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.valvitix.driver.trips.viewmodels.NextStopsVM.ItemNextStopVM viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // btnFinished goes through showFinishedDialog, whatever label the isGroup read
                    // gave it.
                    viewModel.showFinishedDialog();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewModel
                com.valvitix.driver.trips.viewmodels.NextStopsVM.ItemNextStopVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // btnWaze calls launchWaze with no arguments.
                    viewModel.launchWaze();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.valvitix.driver.trips.viewmodels.NextStopsVM.ItemNextStopVM viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // btnMissing goes through showMissingDialog.
                    viewModel.showMissingDialog();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.valvitix.driver.trips.viewmodels.NextStopsVM.ItemNextStopVM viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // btnOnBoard leads to showInputSecurityCode rather than any on-board call.
                    viewModel.showInputSecurityCode();
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.valvitix.driver.trips.viewmodels.NextStopsVM.ItemNextStopVM viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Same call as the tvAddress case.
                    viewModel.showChangeAddress(viewModel);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.user
        flag 1 (0x2L): viewModel.showStarted
        flag 2 (0x4L): viewModel.scheduleAt
        flag 3 (0x8L): viewModel.showAllInfo
        flag 4 (0x10L): viewModel.isGroup()
        flag 5 (0x20L): viewModel.address
        flag 6 (0x40L): viewModel.showMissing
        flag 7 (0x80L): viewModel.isPickup()
        flag 8 (0x100L): viewModel.isGroup()
        flag 9 (0x200L): viewModel.image
        flag 10 (0x400L): viewModel.showFinished
        flag 11 (0x800L): viewModel.showArrived
        flag 12 (0x1000L): viewModel.type
        flag 13 (0x2000L): viewModel
        flag 14 (0x4000L): null
        flag 15 (0x8000L): viewModel.showArrived is false
        flag 16 (0x10000L): viewModel.showArrived is true
        flag 17 (0x20000L): viewModel.isGroup() is false
        flag 18 (0x40000L): viewModel.isGroup() is true
        flag 19 (0x80000L): viewModel.isPickup() is false
        flag 20 (0x100000L): viewModel.isPickup() is true
        flag 21 (0x200000L): viewModel.isPickup() is false
        flag 22 (0x400000L): viewModel.isPickup() is true
        flag 23 (0x800000L): viewModel.isPickup() is false
        flag 24 (0x1000000L): viewModel.isPickup() is true
    flag mapping end*/
}
