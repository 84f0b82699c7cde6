/*
 * Keeps the frag_driver_work views in step with a DriverWorkVM. Eight LiveData values from the
 * view model drive the informative dialog (visibility, icon, title, subtitle) and one status
 * label, and a tap on the action arrow calls launchBrowser. A long of dirty bits links the parts:
 * setViewModel, invalidateAll and the LiveData change handlers set bits and request a rebind.
 * executeBindings later takes and clears those bits, re-reads only the affected values and writes
 * them to the views. The label comes from a priority chain of resting, working day, in zone and
 * booking state, and each state is read only when the states above it have not already decided the
 * text.
 */
package com.valvitix.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valvitix.driver.BR;
import com.valvitix.driver.R;
import com.valvitix.driver.generated.callback.OnClickListener;

/**
 * The binding is its own click listener target, so taps on the arrow come back to
 * _internalCallbackOnClick.
 */
public class FragDriverWorkBindingImpl extends FragDriverWorkBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because mapBindings is told that this layout has no included binding layouts.
        sIncludes = null;
        // Views that have an id but no binding expression are found by id. imageView2 goes to slot
        // 7 of the bindings array, the slot the constructor casts into the imageView2 field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView2, 7);
    }
    /**
     * Slot 0 of the bindings array; the base class declares no field for it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Created once in the constructor and attached to ivActionArrow only on a full rebind (bit
     * 0x200).
     */
    @Nullable
    private final android.view.View.OnClickListener clickCallback;

    public FragDriverWorkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills 8 slots in the order the private constructor
        // reads them: 0 root, 1 clInformativeDialog, 2 ivInformativeImage, 3 tvInformativeTitle, 4
        // tvInformativeSub, 5 ivActionArrow, 6 tvLabel, 7 imageView2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragDriverWorkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This 8 is the number of observable fields the binding tracks: the LiveData ids 0 to 7
        // used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 8
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            );
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.clInformativeDialog.setTag(null);
        this.ivActionArrow.setTag(null);
        this.ivInformativeImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvInformativeSub.setTag(null);
        this.tvInformativeTitle.setTag(null);
        this.tvLabel.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for that root
        // finds this instance.
        setRootTag(root);
        clickCallback = new OnClickListener(this, 1);
        // Must come last, because the first binding pass it schedules uses clickCallback, which is
        // assigned just above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing into them. Bit 0x200 is in every top-level
                // mask in executeBindings, so it alone forces every value to be re-read and the
                // click listener to be set.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from the moment a handler, setViewModel or invalidateAll sets a bit until
            // executeBindings takes the flags and zeroes them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel is the only variable this layout declares; any other id returns false so the
        // caller can tell nothing was applied.
        if (BR.viewModel == variableId) {
            setViewModel((com.valvitix.driver.trips.viewmodels.DriverWorkVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.valvitix.driver.trips.viewmodels.DriverWorkVM ViewModel) {
        // Assigned outside the lock; executeBindings and the click callback each read mViewModel
        // once into a local, so one pass works with one view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x100 is in every read mask, so a new view model makes the next pass re-read all
            // its LiveData and move each registration to the new model's LiveData.
            mDirtyFlags |= 0x100L;
        }
        // requestRebind schedules executeBindings for later rather than running it here, so
        // several changes in a row share one pass.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateLiveDataRegistration: 0 isInZone, 1 icon, 2
        // title, 3 isResting, 4 isInWorkingDay, 5 showInformativeDialog, 6 sub, 7 isBooking. Each
        // handler sets dirty bit 1 << id, for example id 5 sets 0x20.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsInZone((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelInformativeDialogIcon((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelInformativeDialogTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelIsResting((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelIsInWorkingDay((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelShowInformativeDialog((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelInformativeDialogSub((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelIsBooking((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        // An unknown id reports no change, so no rebind is requested.
        return false;
    }
    private boolean onChangeViewModelIsInZone(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsInZone, int fieldId) {
        // LiveData changes arrive with fieldId BR._all. Returning true makes the base class
        // request a rebind; the handlers below follow the same pattern.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInformativeDialogIcon(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelInformativeDialogIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInformativeDialogTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelInformativeDialogTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsResting(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsResting, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsInWorkingDay(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsInWorkingDay, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowInformativeDialog(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowInformativeDialog, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInformativeDialogSub(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelInformativeDialogSub, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsBooking(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsBooking, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Take and clear the flags under the lock. A change that lands during this pass then
            // sets fresh bits and gets its own pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelIsInZoneGetValue = null;
        boolean viewModelIsInZoneGetValueBoolean = false;
        boolean viewModelIsInZoneGetValue1 = false;
        java.lang.String viewModelInformativeDialogIconGetValue = null;
        java.lang.String viewModelInformativeDialogTitleGetValue = null;
        // These boxed defaults of false stay in place when the view model or its LiveData is null,
        // and safeUnbox turns a null LiveData value into false as well.
        java.lang.Boolean viewModelIsRestingGetValue = false;
        boolean viewModelIsRestingGetValueBoolean = false;
        java.lang.Boolean viewModelIsInWorkingDayGetValue = false;
        boolean viewModelIsInWorkingDayGetValueBoolean = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelInformativeDialogIcon = null;
        java.lang.Boolean viewModelShowInformativeDialogGetValue = false;
        boolean viewModelShowInformativeDialogGetValueBoolean = false;
        java.lang.String viewModelInformativeDialogSubGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelInformativeDialogTitle = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelInformativeDialogSub = null;
        java.lang.Boolean viewModelIsBookingGetValue = false;
        boolean viewModelIsBookingGetValueBoolean = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsInZone = null;
        int viewModelShowInformativeDialogViewVISIBLEViewGONE = 0;
        com.valvitix.driver.trips.viewmodels.DriverWorkVM viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsInWorkingDay = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsResting = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowInformativeDialog = null;
        java.lang.String tvLabelAndroidStringDriverWorkGoToZoneViewModelIsBookingGetValueTvLabelAndroidStringDriverWorkGoToBookingTvLabelAndroidStringDriverWorkNotWorking = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsBooking = null;

        // 0x3ff covers bits 0 to 9. The branch bits above them are set only in this local copy,
        // while the pass runs.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // 0x302 is bit 1 (icon LiveData), bit 8 (view model) and bit 9 (full rebind). The
            // title and subtitle blocks use the same form, with bits 2 and 6.
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.informativeDialogIcon
                        viewModelInformativeDialogIcon = viewModel.getInformativeDialogIcon();
                    }
                    // Registers the LiveData under id 1, so its later changes reach
                    // onChangeViewModelInformativeDialogIcon. Passing null drops any earlier
                    // registration for that id.
                    updateLiveDataRegistration(1, viewModelInformativeDialogIcon);


                    if (viewModelInformativeDialogIcon != null) {
                        // read viewModel.informativeDialogIcon.getValue()
                        viewModelInformativeDialogIconGetValue = viewModelInformativeDialogIcon.getValue();
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.informativeDialogTitle
                        viewModelInformativeDialogTitle = viewModel.getInformativeDialogTitle();
                    }
                    updateLiveDataRegistration(2, viewModelInformativeDialogTitle);


                    if (viewModelInformativeDialogTitle != null) {
                        // read viewModel.informativeDialogTitle.getValue()
                        viewModelInformativeDialogTitleGetValue = viewModelInformativeDialogTitle.getValue();
                    }
            }
            // 0x399 is bits 0, 3, 4, 7, 8 and 9. The label depends on isInZone, isResting,
            // isInWorkingDay and isBooking, so a change to any one of them restarts the whole
            // label chain here at isResting.
            if ((dirtyFlags & 0x399L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isResting
                        viewModelIsResting = viewModel.isResting();
                    }
                    updateLiveDataRegistration(3, viewModelIsResting);


                    if (viewModelIsResting != null) {
                        // read viewModel.isResting.getValue()
                        viewModelIsRestingGetValue = viewModelIsResting.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isResting.getValue())
                    viewModelIsRestingGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsRestingGetValue);
                // 0x2000 marks resting, which ends the chain; 0x1000 sends the pass on to read
                // isInWorkingDay.
                if((dirtyFlags & 0x399L) != 0) {
                    if(viewModelIsRestingGetValueBoolean) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            }
            // A null or false showInformativeDialog value hides the dialog with View.GONE; true
            // shows it.
            if ((dirtyFlags & 0x320L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showInformativeDialog
                        viewModelShowInformativeDialog = viewModel.getShowInformativeDialog();
                    }
                    updateLiveDataRegistration(5, viewModelShowInformativeDialog);


                    if (viewModelShowInformativeDialog != null) {
                        // read viewModel.showInformativeDialog.getValue()
                        viewModelShowInformativeDialogGetValue = viewModelShowInformativeDialog.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showInformativeDialog.getValue())
                    viewModelShowInformativeDialogGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowInformativeDialogGetValue);
                if((dirtyFlags & 0x320L) != 0) {
                    if(viewModelShowInformativeDialogGetValueBoolean) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showInformativeDialog.getValue()) ? View.VISIBLE : View.GONE
                    viewModelShowInformativeDialogViewVISIBLEViewGONE = ((viewModelShowInformativeDialogGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x340L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.informativeDialogSub
                        viewModelInformativeDialogSub = viewModel.getInformativeDialogSub();
                    }
                    updateLiveDataRegistration(6, viewModelInformativeDialogSub);


                    if (viewModelInformativeDialogSub != null) {
                        // read viewModel.informativeDialogSub.getValue()
                        viewModelInformativeDialogSubGetValue = viewModelInformativeDialogSub.getValue();
                    }
            }
        }
        // Reached only when not resting, so in that case alone isInWorkingDay is read and
        // registered under id 4.
        if ((dirtyFlags & 0x1000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isInWorkingDay
                    viewModelIsInWorkingDay = viewModel.isInWorkingDay();
                }
                updateLiveDataRegistration(4, viewModelIsInWorkingDay);


                if (viewModelIsInWorkingDay != null) {
                    // read viewModel.isInWorkingDay.getValue()
                    viewModelIsInWorkingDayGetValue = viewModelIsInWorkingDay.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isInWorkingDay.getValue())
                viewModelIsInWorkingDayGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsInWorkingDayGetValue);
            if((dirtyFlags & 0x1000L) != 0) {
                // True sets 0x80000 to go on to isInZone; false stops the chain, and the label
                // becomes driver_work_not_working.
                if(viewModelIsInWorkingDayGetValueBoolean) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
        }
        if ((dirtyFlags & 0x80000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isInZone
                    viewModelIsInZone = viewModel.isInZone();
                }
                // Registered under id 0, and only when the working-day branch is true.
                updateLiveDataRegistration(0, viewModelIsInZone);


                if (viewModelIsInZone != null) {
                    // read viewModel.isInZone.getValue()
                    viewModelIsInZoneGetValue = viewModelIsInZone.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isInZone.getValue())
                viewModelIsInZoneGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsInZoneGetValue);
            if((dirtyFlags & 0x80000L) != 0) {
                // True ends the chain with driver_work_in_zone. False, which includes a null value
                // after safeUnbox, sets 0x100000 so the raw value can be checked.
                if(viewModelIsInZoneGetValueBoolean) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
        }
        // Tells a null isInZone apart from false. Null selects driver_work_zone_loading; a
        // non-null false sets 0x4000 and leads on to isBooking.
        if ((dirtyFlags & 0x100000L) != 0) {

                // read (viewModel.isInZone.getValue()) == (null)
                viewModelIsInZoneGetValue1 = (viewModelIsInZoneGetValue) == (null);
            if((dirtyFlags & 0x100000L) != 0) {
                if(viewModelIsInZoneGetValue1) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
        }
        // Reached only when resting is false, working day is true and isInZone is a non-null
        // false. It picks driver_work_go_to_booking or driver_work_go_to_zone.
        if ((dirtyFlags & 0x4000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isBooking
                    viewModelIsBooking = viewModel.isBooking();
                }
                updateLiveDataRegistration(7, viewModelIsBooking);


                if (viewModelIsBooking != null) {
                    // read viewModel.isBooking.getValue()
                    viewModelIsBookingGetValue = viewModelIsBooking.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isBooking.getValue())
                viewModelIsBookingGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsBookingGetValue);
            if((dirtyFlags & 0x4000L) != 0) {
                if(viewModelIsBookingGetValueBoolean) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isBooking.getValue()) ? @string/driver_work_go_to_booking : @string/driver_work_go_to_zone
                tvLabelAndroidStringDriverWorkGoToZoneViewModelIsBookingGetValueTvLabelAndroidStringDriverWorkGoToBookingTvLabelAndroidStringDriverWorkNotWorking = ((viewModelIsBookingGetValueBoolean) ? (tvLabel.getResources().getString(R.string.driver_work_go_to_booking)) : (tvLabel.getResources().getString(R.string.driver_work_go_to_zone)));
        }
        // The label is now built back up the chain. Each step keeps the text from the step below
        // unless its own state decides: first the null zone, then in zone, then working day, then
        // resting.
        if ((dirtyFlags & 0x100000L) != 0) {

                // read (viewModel.isInZone.getValue()) == (null) ? @string/driver_work_zone_loading : booking label
                tvLabelAndroidStringDriverWorkGoToZoneViewModelIsBookingGetValueTvLabelAndroidStringDriverWorkGoToBookingTvLabelAndroidStringDriverWorkNotWorking = ((viewModelIsInZoneGetValue1) ? (tvLabel.getResources().getString(R.string.driver_work_zone_loading)) : (tvLabelAndroidStringDriverWorkGoToZoneViewModelIsBookingGetValueTvLabelAndroidStringDriverWorkGoToBookingTvLabelAndroidStringDriverWorkNotWorking));
        }
        if ((dirtyFlags & 0x80000L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isInZone.getValue()) ? @string/driver_work_in_zone : zone label
                tvLabelAndroidStringDriverWorkGoToZoneViewModelIsBookingGetValueTvLabelAndroidStringDriverWorkGoToBookingTvLabelAndroidStringDriverWorkNotWorking = ((viewModelIsInZoneGetValueBoolean) ? (tvLabel.getResources().getString(R.string.driver_work_in_zone)) : (tvLabelAndroidStringDriverWorkGoToZoneViewModelIsBookingGetValueTvLabelAndroidStringDriverWorkGoToBookingTvLabelAndroidStringDriverWorkNotWorking));
        }
        if ((dirtyFlags & 0x1000L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isInWorkingDay.getValue()) ? zone label : @string/driver_work_not_working
                tvLabelAndroidStringDriverWorkGoToZoneViewModelIsBookingGetValueTvLabelAndroidStringDriverWorkGoToBookingTvLabelAndroidStringDriverWorkNotWorking = ((viewModelIsInWorkingDayGetValueBoolean) ? (tvLabelAndroidStringDriverWorkGoToZoneViewModelIsBookingGetValueTvLabelAndroidStringDriverWorkGoToBookingTvLabelAndroidStringDriverWorkNotWorking) : (tvLabel.getResources().getString(R.string.driver_work_not_working)));
        }

        // Example: isResting false, isInWorkingDay true, isInZone false and isBooking true set
        // 0x1000, 0x80000, 0x100000 and 0x4000, giving driver_work_go_to_booking. With a null view
        // model every value unboxes to false, so 0x1000 then the false working-day branch apply,
        // and the label becomes driver_work_not_working.
        if ((dirtyFlags & 0x399L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isResting.getValue()) ? @string/driver_work_resting : working day label
                tvLabelAndroidStringDriverWorkGoToZoneViewModelIsBookingGetValueTvLabelAndroidStringDriverWorkGoToBookingTvLabelAndroidStringDriverWorkNotWorking = ((viewModelIsRestingGetValueBoolean) ? (tvLabel.getResources().getString(R.string.driver_work_resting)) : (tvLabelAndroidStringDriverWorkGoToZoneViewModelIsBookingGetValueTvLabelAndroidStringDriverWorkGoToBookingTvLabelAndroidStringDriverWorkNotWorking));
        }
        if ((dirtyFlags & 0x320L) != 0) {

            this.clInformativeDialog.setVisibility(viewModelShowInformativeDialogViewVISIBLEViewGONE);
        }
        // Set only on a full rebind, because clickCallback never changes after construction.
        if ((dirtyFlags & 0x200L) != 0) {

            com.valvitix.driver.kotlinExt.ViewKt.setOnSingleClickListener(this.ivActionArrow, clickCallback);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // loadImage receives null when the view model, its icon LiveData or that LiveData's
            // value is null.
            com.valvitix.driver.kotlinExt.ImageViewKt.loadImage(this.ivInformativeImage, viewModelInformativeDialogIconGetValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvInformativeSub, viewModelInformativeDialogSubGetValue);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvInformativeTitle, viewModelInformativeDialogTitleGetValue);
        }
        if ((dirtyFlags & 0x399L) != 0) {

            // Written whenever any of the four label states or the view model changes, even when
            // the resulting text is the same.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLabel, tvLabelAndroidStringDriverWorkGoToZoneViewModelIsBookingGetValueTvLabelAndroidStringDriverWorkGoToBookingTvLabelAndroidStringDriverWorkNotWorking);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.valvitix.driver.trips.viewmodels.DriverWorkVM viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is not checked, since clickCallback, with id 1, is the only callback this
        // binding creates. With a null view model the tap does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.launchBrowser();
        }
    }
    // bits 0-7: view model LiveData fields, bit 8: view model, bit 9: initial binding;
    // higher bits record which branch of the label and dialog expressions applies
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
