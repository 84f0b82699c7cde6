/*
 * Keeps the photo-capture screen's views in step with a PhotoCaptureVM and sends its three user
 * actions back to that model. setVm and invalidateAll set bits in mDirtyFlags and request a
 * rebind. Each of the eight LiveData the layout reads sets its own bit through onFieldChange when
 * its value changes. executeBindings then takes and clears those bits, reads only the LiveData
 * whose bits are set, moves the observers onto them, and pushes visibility, text, alpha and images
 * to the views. The click and header callbacks are wired once and read mVm only when they fire, so
 * swapping the model needs no rewiring.
 */
package com.valvitix.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvitix.driver.BR;
import com.valvitix.driver.R;

/**
 * Implements both callback listener interfaces so the three callback objects built in the
 * constructor call back into _internalCallbackInvoke and _internalCallbackOnClick with their
 * source ids.
 */
public class FragmentPhotoCapturerBindingImpl extends FragmentPhotoCapturerBinding implements com.valvitix.driver.generated.callback.OnClickListener.Listener, com.valvitix.driver.generated.callback.Function0.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without a binding tag are found by id instead. Their slots 10 and 11 follow the
        // tagged slots 0 to 9, which gives the 12 slots requested from mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.in_camera_ui, 10);
        sViewsWithIds.put(R.id.tv_steps_prev, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback15;
    /**
     * Source id 3 is btnNext's click, which _internalCallbackOnClick turns into vm.nextStep().
     * mCallback15 (id 2) is btnRetry's click.
     */
    private final android.view.View.OnClickListener mCallback16;
    /**
     * Source id 1 is the header's left action. It is the only Function0 source, so
     * _internalCallbackInvoke does not check the id.
     */
    private final kotlin.jvm.functions.Function0 mCallback14;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentPhotoCapturerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Locates the views under root, by binding tag and by the ids in sViewsWithIds, and hands
        // the filled array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentPhotoCapturerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observed fields, one per LiveData. Their local ids 0 to 7 are the
        // ones used by onFieldChange and updateLiveDataRegistration. Each array slot is cast to
        // the view type of the matching base field.
        super(bindingComponent, root, 8
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.valvitix.driver.custom_view.Header) bindings[1]
            , (android.view.View) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.camera.view.PreviewView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[11]
            );
        // Clears the tag mapBindings used to find each view. inCameraUi and tvStepsPrev are not
        // listed because they were found by id.
        this.btnNext.setTag(null);
        this.btnRetry.setTag(null);
        this.clBottom.setTag(null);
        this.clCaption.setTag(null);
        this.clRoot.setTag(null);
        this.headerScanner.setTag(null);
        this.ivPreviewPicture.setTag(null);
        // Slot 9 has no public field; it is kept here only so showIf can toggle it.
        this.mboundView9 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.previewView.setTag(null);
        this.tvCaption.setTag(null);
        // Tags root with this binding so the binding can later be fetched from the view.
        setRootTag(root);
        // listeners
        mCallback15 = new com.valvitix.driver.generated.callback.OnClickListener(this, 2);
        mCallback16 = new com.valvitix.driver.generated.callback.OnClickListener(this, 3);
        mCallback14 = new com.valvitix.driver.generated.callback.Function0(this, 1);
        // Starts with the full-invalidate bit, so the first executeBindings also installs the
        // listeners, which only that bit triggers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x200 lies inside every mask executeBindings tests, so
                // this single bit already forces every view to rebind.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any field bit, the vm bit or the full-invalidate bit is waiting for
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // vm is the only variable this layout has; any other id leaves the binding untouched and
        // returns false.
        if (BR.vm == variableId) {
            setVm((com.valvitix.driver.photoCapture.PhotoCaptureVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.valvitix.driver.photoCapture.PhotoCaptureVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x100 is part of every per-field mask. The next bind therefore re-reads all eight
            // LiveData and moves their observers to the new model's LiveData. A null model leaves
            // every value at its default of false, null or 0.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration in executeBindings. Each
        // case sets bit 1 << id; for example, id 5 (savedUri) sets 0x20.
        switch (localFieldId) {
            case 0 :
                return onChangeVmShowFinishWithoutDataphone((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmShowLabel((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmIsFinished((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmPassengerName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmLabel((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeVmSavedUri((androidx.lifecycle.MutableLiveData<android.net.Uri>) object, fieldId);
            case 6 :
                return onChangeVmShowCameraUI((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeVmEnableNextButton((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmShowFinishWithoutDataphone(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShowFinishWithoutDataphone, int fieldId) {
        // LiveData changes arrive with BR._all, so any new value marks bit 0x1. Returning true
        // tells the caller a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowLabel(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShowLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 feeds only the next button's text, and that text reads isFinished only while
     * enableNextButton is true.
     */
    private boolean onChangeVmIsFinished(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsFinished, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPassengerName(androidx.lifecycle.MutableLiveData<java.lang.String> VmPassengerName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLabel(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSavedUri(androidx.lifecycle.MutableLiveData<android.net.Uri> VmSavedUri, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowCameraUI(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShowCameraUI, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmEnableNextButton(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmEnableNextButton, int fieldId) {
        // Bit 0x80 drives both the next button's alpha and its text, so it appears in the 0x380
        // and 0x384 masks.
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
        // Snapshots and clears the flags under the lock. A change that arrives during the bind
        // sets fresh bits and causes another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in place for any value not read on this pass. Each view update below
        // is gated by the same mask as its read, so no view receives an unread default.
        boolean androidxDatabindingViewDataBindingSafeUnboxVmShowFinishWithoutDataphoneGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmShowLabel = null;
        java.lang.String vmIsFinishedGetValueBtnFinishBtnNextStep = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmEnableNextButton = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmIsFinishedGetValue = false;
        java.lang.String vmPassengerNameGetValue = null;
        android.net.Uri vmSavedUriGetValue = null;
        androidx.lifecycle.MutableLiveData<android.net.Uri> vmSavedUri = null;
        // Read once, so every block in this pass uses the same model even if setVm runs
        // concurrently.
        com.valvitix.driver.photoCapture.PhotoCaptureVM vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmLabel = null;
        int androidxDatabindingViewDataBindingSafeUnboxVmShowCameraUIGetValueViewVISIBLEViewGone = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmShowFinishWithoutDataphone = null;
        int androidxDatabindingViewDataBindingSafeUnboxVmShowCameraUIGetValueViewGONEViewVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmPassengerName = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmShowCameraUI = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmShowCameraUIGetValue = false;
        float androidxDatabindingViewDataBindingSafeUnboxVmEnableNextButtonGetValueButtonTxtColorPrimaryButtonOnPrimaryColor = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIsFinished = null;
        int vmLabelGetValue = 0;
        java.lang.String vmIsFinishedGetValueBtnFinishBtnNextStepVmEnableNextButtonGetValueBtnNextSendingVmIsFinishedGetValueBtnFinish = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmEnableNextButtonGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmShowLabelGetValue = false;
        int vmLabelIfLabelGet0Android = 0;

        // 0x3ff covers every bit mDirtyFlags can hold: the eight field bits, 0x100 (vm) and 0x200
        // (all).
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Each block reads one LiveData when its own bit, 0x100 or 0x200 is set. 0x301 is
            // showFinishWithoutDataphone's bit plus those two.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (vm != null) {
                        // read vm.showFinishWithoutDataphone
                        vmShowFinishWithoutDataphone = vm.getShowFinishWithoutDataphone();
                    }
                    // Moves the field-0 observer to the current LiveData, or drops it when vm is
                    // null, so later changes reach onFieldChange with id 0.
                    updateLiveDataRegistration(0, vmShowFinishWithoutDataphone);


                    // read vm.showFinishWithoutDataphone.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxVmShowFinishWithoutDataphoneGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmShowFinishWithoutDataphone != null ? vmShowFinishWithoutDataphone.getValue() : null);
            }
            if ((dirtyFlags & 0x302L) != 0) {


                    if (vm != null) {
                        // read vm.showLabel
                        vmShowLabel = vm.getShowLabel();
                    }
                    // A null or missing showLabel unboxes to false, which makes clCaption GONE.
                    updateLiveDataRegistration(1, vmShowLabel);


                    // read vm.showLabel.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxVmShowLabelGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmShowLabel != null ? vmShowLabel.getValue() : null);
                if((dirtyFlags & 0x302L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVmShowLabelGetValue) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.showLabel.getValue()) ? View.VISIBLE : View.GONE
                    vmLabelIfLabelGet0Android = ((androidxDatabindingViewDataBindingSafeUnboxVmShowLabelGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x308L) != 0) {


                    if (vm != null) {
                        // read vm.passengerName
                        vmPassengerName = vm.getPassengerName();
                    }
                    updateLiveDataRegistration(3, vmPassengerName);


                    // Stays null when there is no model or no value, and the header title is then
                    // set to null.
                    if (vmPassengerName != null) {
                        // read vm.passengerName.getValue()
                        vmPassengerNameGetValue = vmPassengerName.getValue();
                    }
            }
            if ((dirtyFlags & 0x310L) != 0) {


                    if (vm != null) {
                        // read vm.label
                        vmLabel = vm.getLabel();
                    }
                    // safeUnbox turns a missing label into 0. That int is later passed to
                    // tvCaption.setText as a string resource id.
                    updateLiveDataRegistration(4, vmLabel);


                    // read vm.label.getValue()
                    vmLabelGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmLabel != null ? vmLabel.getValue() : null);
            }
            if ((dirtyFlags & 0x320L) != 0) {


                    if (vm != null) {
                        // read vm.savedUri
                        vmSavedUri = vm.getSavedUri();
                    }
                    updateLiveDataRegistration(5, vmSavedUri);


                    // The Uri is handed to setImageByURI as is, null included.
                    if (vmSavedUri != null) {
                        // read vm.savedUri.getValue()
                        vmSavedUriGetValue = vmSavedUri.getValue();
                    }
            }
            // A true showCameraUI shows inCameraUi and previewView and hides clBottom and
            // ivPreviewPicture; false or null swaps all four.
            if ((dirtyFlags & 0x340L) != 0) {


                    if (vm != null) {
                        // read vm.showCameraUI
                        vmShowCameraUI = vm.getShowCameraUI();
                    }
                    updateLiveDataRegistration(6, vmShowCameraUI);


                    // read vm.showCameraUI.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxVmShowCameraUIGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmShowCameraUI != null ? vmShowCameraUI.getValue() : null);
                if((dirtyFlags & 0x340L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVmShowCameraUIGetValue) {
                            dirtyFlags |= 0x80000L;

                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;

                            dirtyFlags |= 0x100000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.showCameraUI.getValue()) ? View.GONE : View.VISIBLE
                    androidxDatabindingViewDataBindingSafeUnboxVmShowCameraUIGetValueViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxVmShowCameraUIGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.showCameraUI.getValue()) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxVmShowCameraUIGetValueViewVISIBLEViewGone = ((androidxDatabindingViewDataBindingSafeUnboxVmShowCameraUIGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The mask includes isFinished's bit 0x4 because both values feed the button text. A
            // change to either one re-reads enableNextButton.
            if ((dirtyFlags & 0x384L) != 0) {


                    if (vm != null) {
                        // read vm.enableNextButton
                        vmEnableNextButton = vm.getEnableNextButton();
                    }
                    updateLiveDataRegistration(7, vmEnableNextButton);


                    // read vm.enableNextButton.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxVmEnableNextButtonGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmEnableNextButton != null ? vmEnableNextButton.getValue() : null);
                if((dirtyFlags & 0x380L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVmEnableNextButtonGetValue) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // Only a true value sets 0x2000, and that bit alone lets the isFinished block run.
                // A false value sets 0x1000, so isFinished is neither read nor observed on that
                // pass.
                if((dirtyFlags & 0x384L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVmEnableNextButtonGetValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                // Alpha depends only on enableNextButton, so it uses 0x380 without the isFinished
                // bit. True gives 1.0f and false gives 0.6f.
                if ((dirtyFlags & 0x380L) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.enableNextButton.getValue()) ? 1.0f : 0.6f
                    androidxDatabindingViewDataBindingSafeUnboxVmEnableNextButtonGetValueButtonTxtColorPrimaryButtonOnPrimaryColor = ((androidxDatabindingViewDataBindingSafeUnboxVmEnableNextButtonGetValue) ? (1.0f) : (0.6f));
                }
            }
        }
        // batch finished

        if ((dirtyFlags & 0x2000L) != 0) {

                if (vm != null) {
                    // read vm.isFinished
                    vmIsFinished = vm.isFinished();
                }
                // Reached only on passes where enableNextButton is true. While it is false, the
                // registration made on the last such pass stays as it was.
                updateLiveDataRegistration(2, vmIsFinished);


                // read vm.isFinished.getValue()
                androidxDatabindingViewDataBindingSafeUnboxVmIsFinishedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmIsFinished != null ? vmIsFinished.getValue() : null);
            // Example: with enableNextButton true and isFinished true, the text is btn_finish.
            // With isFinished false or null it is btn_next_step. With enableNextButton false the
            // next block picks sending instead.
            if((dirtyFlags & 0x2000L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxVmIsFinishedGetValue) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isFinished.getValue()) ? @string/btn_finish : @string/btn_next_step
                vmIsFinishedGetValueBtnFinishBtnNextStep = ((androidxDatabindingViewDataBindingSafeUnboxVmIsFinishedGetValue) ? (btnNext.getResources().getString(R.string.btn_finish)) : (btnNext.getResources().getString(R.string.btn_next_step)));
        }
        // batch finished
        if ((dirtyFlags & 0x384L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.enableNextButton.getValue()) ? (finish / next step text) : @string/sending
                vmIsFinishedGetValueBtnFinishBtnNextStepVmEnableNextButtonGetValueBtnNextSendingVmIsFinishedGetValueBtnFinish = ((androidxDatabindingViewDataBindingSafeUnboxVmEnableNextButtonGetValue) ? (vmIsFinishedGetValueBtnFinishBtnNextStep) : (btnNext.getResources().getString(R.string.sending)));
        }
        // batch finished
        if ((dirtyFlags & 0x384L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnNext, vmIsFinishedGetValueBtnFinishBtnNextStepVmEnableNextButtonGetValueBtnNextSendingVmIsFinishedGetValueBtnFinish);
        }
        // Only a full invalidate wires the listeners. Because they read mVm when fired, setVm does
        // not need to rewire them.
        if ((dirtyFlags & 0x200L) != 0) {
            // api target 1

            com.valvitix.driver.kotlinExt.ViewKt.setOnSingleClickListener(this.btnNext, (android.view.View.OnClickListener)mCallback16);
            com.valvitix.driver.kotlinExt.ViewKt.setOnSingleClickListener(this.btnRetry, (android.view.View.OnClickListener)mCallback15);
            com.valvitix.driver.custom_view.HeaderBindingAdapters.bindidnSetOnLeftClick(this.headerScanner, (kotlin.jvm.functions.Function0)mCallback14);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            // api target 1

            if (getBuildSdkInt() >= 11) {
                // Guarded by getBuildSdkInt() >= 11, so on older releases the button keeps its
                // inflated opacity.
                this.btnNext.setAlpha(androidxDatabindingViewDataBindingSafeUnboxVmEnableNextButtonGetValueButtonTxtColorPrimaryButtonOnPrimaryColor);
            }
        }
        if ((dirtyFlags & 0x340L) != 0) {
            // api target 1

            this.clBottom.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmShowCameraUIGetValueViewGONEViewVISIBLE);
            // inCameraUi and previewView always get the opposite visibility of clBottom and
            // ivPreviewPicture, both taken from the same showCameraUI value.
            this.inCameraUi.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmShowCameraUIGetValueViewVISIBLEViewGone);
            this.ivPreviewPicture.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmShowCameraUIGetValueViewGONEViewVISIBLE);
            this.previewView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmShowCameraUIGetValueViewVISIBLEViewGone);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            // api target 1

            this.clCaption.setVisibility(vmLabelIfLabelGet0Android);
        }
        // The header title follows passengerName and is refreshed only when bit 0x8, the vm bit or
        // the full-invalidate bit is set.
        if ((dirtyFlags & 0x308L) != 0) {
            // api target 1

            com.valvitix.driver.custom_view.HeaderBindingAdapters.setTitleText(this.headerScanner, vmPassengerNameGetValue);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            // api target 1

            com.valvitix.driver.kotlinExt.ImageViewKt.setImageByURI(this.ivPreviewPicture, vmSavedUriGetValue);
        }
        // showIf receives showFinishWithoutDataphone, which is false when there is no model or no
        // value.
        if ((dirtyFlags & 0x301L) != 0) {
            // api target 1

            com.valvitix.driver.kotlinExt.ViewKt.showIf(this.mboundView9, androidxDatabindingViewDataBindingSafeUnboxVmShowFinishWithoutDataphoneGetValue);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            // api target 1

            this.tvCaption.setText(vmLabelGetValue);
        }
    }
    // callback impls
    @Override
    public final kotlin.Unit _internalCallbackInvoke(int sourceId ) {

        // Does nothing without a model. It returns null as the Unit result whether or not goToBack
        // ran.
        com.valvitix.driver.photoCapture.PhotoCaptureVM vm = mVm;

        if ((vm) != (null)) {

            vm.goToBack();
        }
        return null;
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        com.valvitix.driver.photoCapture.PhotoCaptureVM vm = mVm;

        // Clicks that arrive while no model is set are dropped.
        if (vm!=null) {
            // The ids match the constructor: 2 is btnRetry, which calls resetCameraUI(true), and 3
            // is btnNext, which calls nextStep(). No other ids are created.
            switch (sourceId) {
                case 2:
                    vm.resetCameraUI(true);
                    break;
                case 3:
                    vm.nextStep();
                    break;
                default:
            }
        }
    }
}
