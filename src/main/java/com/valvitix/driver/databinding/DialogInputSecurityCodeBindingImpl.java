/*
 * Drives the security-code keypad dialog from an InputSecutiryCodeVM: clicks on the eleven keypad
 * buttons call the model, and the model's code, error and send LiveData are shown in three views.
 * Eleven listener objects share one entry point, _internalCallbackOnClick, and each carries a
 * source id that picks the action. Dirty bits link the parts: 0x1, 0x2 and 0x4 mark a change in
 * the error, send and code LiveData, 0x8 a new model and 0x10 a full invalidation, and
 * executeBindings updates only the views whose bits are set. LiveData is registered only inside
 * executeBindings, so a model's fields are observed from the first rebind after setViewModel.
 */
package com.valvitix.driver.databinding;
import com.valvitix.driver.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvitix.driver.R;

public class DialogInputSecurityCodeBindingImpl extends DialogInputSecurityCodeBinding implements com.valvitix.driver.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // title and guideline have no binding tag and are found by id into slots 15 and 16; the
        // tagged views fill slot 0 root, 1 codeText, 2 tvLabel, 3 to 11 tv1 to tv9, 12 tv0, 13 nX
        // and 14 sendText.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 15);
        sViewsWithIds.put(R.id.guideline, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Its text follows the model's code LiveData.
     */
    @NonNull
    private final com.google.android.material.textview.MaterialTextView codeText;
    /**
     * Visible only while the model's showSend LiveData holds true; it is GONE for false, null or
     * no model.
     */
    @NonNull
    private final com.google.android.material.textview.MaterialTextView sendText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    public DialogInputSecurityCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the slot count for mapBindings, one per mapped view from root slot 0 to guideline
        // slot 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private DialogInputSecurityCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 reserves observer slots 0, 1 and 2 for the error, send and code LiveData that
        // onFieldChange switches on.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (com.google.android.material.textview.MaterialTextView) bindings[15]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.codeText = (com.google.android.material.textview.MaterialTextView) bindings[1];
        this.codeText.setTag(null);
        this.sendText = (com.google.android.material.textview.MaterialTextView) bindings[14];
        this.sendText.setTag(null);
        this.nX.setTag(null);
        this.tv0.setTag(null);
        this.tv1.setTag(null);
        this.tv2.setTag(null);
        this.tv3.setTag(null);
        this.tv4.setTag(null);
        this.tv5.setTag(null);
        this.tv6.setTag(null);
        this.tv7.setTag(null);
        this.tv8.setTag(null);
        this.tv9.setTag(null);
        this.tvLabel.setTag(null);
        // Tags the root with this binding so DataBindingUtil.getBinding on the root returns it.
        setRootTag(root);
        // listeners
        mCallback7 = new com.valvitix.driver.generated.callback.OnClickListener(this, 7);
        mCallback2 = new com.valvitix.driver.generated.callback.OnClickListener(this, 2);
        mCallback11 = new com.valvitix.driver.generated.callback.OnClickListener(this, 11);
        mCallback8 = new com.valvitix.driver.generated.callback.OnClickListener(this, 8);
        mCallback4 = new com.valvitix.driver.generated.callback.OnClickListener(this, 4);
        mCallback3 = new com.valvitix.driver.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.valvitix.driver.generated.callback.OnClickListener(this, 1);
        mCallback9 = new com.valvitix.driver.generated.callback.OnClickListener(this, 9);
        mCallback5 = new com.valvitix.driver.generated.callback.OnClickListener(this, 5);
        mCallback6 = new com.valvitix.driver.generated.callback.OnClickListener(this, 6);
        mCallback10 = new com.valvitix.driver.generated.callback.OnClickListener(this, 10);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone selects every view group in executeBindings, since each mask used
                // there (0x19, 0x1a, 0x1c, 0x10) contains it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including the all-ones starting value before the first
        // invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only viewModel is recognized; passing another type under that id throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.valvitix.driver.trips.viewmodels.InputSecutiryCodeVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.valvitix.driver.trips.viewmodels.InputSecutiryCodeVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A new model sets 0x8, which each LiveData mask includes, so all three LiveData are
            // read and re-registered; the click listeners are left as they are.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Unknown slots return false and trigger no rebind.
        switch (localFieldId) {
            case 0 :
                // localFieldId is the slot given to updateLiveDataRegistration, so a change in
                // that LiveData arrives here and sets its own dirty bit.
                return onChangeViewModelIsError((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelShowSend((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means the whole object changed
    private boolean onChangeViewModelIsError(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsError, int fieldId) {
        // LiveData changes arrive with BR._all, so any other field id is ignored and returns
        // false; a true return makes the library schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as the error handler, with bit 0x2 for showSend.
     */
    private boolean onChangeViewModelShowSend(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowSend, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 for code; re-reading code in executeBindings is what refreshes codeText.
     */
    private boolean onChangeViewModelCode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCode, int fieldId) {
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
        // Flags are taken and cleared under the lock, so changes arriving during this pass set new
        // bits and schedule another rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsError = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsError1 = null;
        int viewModelIsErrorViewVISIBLEViewGONE = 0;
        boolean viewModelShowSend = false;
        int viewModelShowSendViewVISIBLEViewGONE = 0;
        java.lang.String viewModelCode = null;
        // The model is read once into a local, so all three LiveData come from the same model
        // within one pass.
        com.valvitix.driver.trips.viewmodels.InputSecutiryCodeVM viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowSend1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCode1 = null;
        java.lang.Boolean viewModelShowSend2 = null;

        // 0x1f is the union of all five input bits; if none is set, no model value is read at all.
        if ((dirtyFlags & 0x1fL) != 0) {


                // 0x19 is full invalidation 0x10, new model 0x8 or error change 0x1; for example
                // after invalidateAll dirtyFlags is 0x10, and 0x10 & 0x19 is nonzero, so the error
                // flag is read.
                if ((dirtyFlags & 0x19L) != 0) {
                        // read viewModel.isError
                        if (viewModel != null) {
                    viewModelIsError1 = viewModel.isError();
                }
                // Observes the current error LiveData in slot 0; passing null, as when there is no
                // model, drops the previous observation.
                updateLiveDataRegistration(0, viewModelIsError1);


                        // read ViewModel.isError.getValue()
                        viewModelIsError = androidx.databinding.ViewDataBinding.safeUnbox((viewModelIsError1 != null) ? viewModelIsError1.getValue() : null);
                    if((dirtyFlags & 0x19L) != 0) {
                                if(viewModelIsError) {
                                        dirtyFlags |= 0x40L;
                                }
                                else {
                                        dirtyFlags |= 0x20L;
                                }
                        }


                        // read ViewModel.isError.getValue() ? View.VISIBLE : View.GONE
                        viewModelIsErrorViewVISIBLEViewGONE = ((viewModelIsError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Entered for 0x1a: full invalidation, new model or a showSend change (0x2).
                if ((dirtyFlags & 0x1aL) != 0) {
                        // read viewModel.showSend()
                        if (viewModel != null) {
                    // showSend follows the same path as isError, but through slot 1.
                    viewModelShowSend1 = viewModel.getShowSend();
                }
                updateLiveDataRegistration(1, viewModelShowSend1);


                        // read ViewModel.showSend().getValue()
                        viewModelShowSend2 = (viewModelShowSend1 != null) ? viewModelShowSend1.getValue() : null;


                        // read ViewModel.showSend().getValue()
                        viewModelShowSend = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowSend2);
                    if((dirtyFlags & 0x1aL) != 0) {
                                if(viewModelShowSend) {
                                        dirtyFlags |= 0x100L;
                                }
                                else {
                                        dirtyFlags |= 0x80L;
                                }
                        }


                        // read ViewModel.showSend().getValue() ? View.VISIBLE : View.GONE
                        viewModelShowSendViewVISIBLEViewGONE = ((viewModelShowSend) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Entered for 0x1c: full invalidation, new model or a code change (0x4).
                if ((dirtyFlags & 0x1cL) != 0) {
                        // read viewModel.code
                        if (viewModel != null) {
                    // Slot 2; a null LiveData or value leaves codeText showing no text.
                    viewModelCode1 = viewModel.getCode();
                }
                updateLiveDataRegistration(2, viewModelCode1);


                        // read ViewModel.code.getValue()
                        viewModelCode = (viewModelCode1 != null) ? viewModelCode1.getValue() : null;
                }
        }
        // Views are written only for the bits that changed, so a code change (0x4) touches
        // codeText alone.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.codeText.setText(viewModelCode);
        }
        // Reapplied whenever 0x1a overlaps, including a new model whose showSend is null, which
        // hides sendText.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.sendText.setVisibility(viewModelShowSendViewVISIBLEViewGONE);
        }
        // Only a full invalidation attaches the click listeners; a new model needs no re-attach
        // because the callbacks read mViewModel at click time.
        if ((dirtyFlags & 0x10L) != 0) {

            this.nX.setOnClickListener(mCallback11);
            this.tv0.setOnClickListener(mCallback10);
            this.tv1.setOnClickListener(mCallback1);
            this.tv2.setOnClickListener(mCallback2);
            this.tv3.setOnClickListener(mCallback3);
            this.tv4.setOnClickListener(mCallback4);
            this.tv5.setOnClickListener(mCallback5);
            this.tv6.setOnClickListener(mCallback6);
            this.tv7.setOnClickListener(mCallback7);
            this.tv8.setOnClickListener(mCallback8);
            this.tv9.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.tvLabel.setVisibility(viewModelIsErrorViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId comes from the listener: 1 to 9 insert the string resource named for tv1 to
        // tv9, 10 inserts tv0's string, and 11 removes a number.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.valvitix.driver.trips.viewmodels.InputSecutiryCodeVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // A click with no model set is dropped without effect.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // The inserted text is a string resource, not the button's displayed label, so
                    // changing the label leaves the input unchanged.
                    viewModel.insertCode(tv1.getResources().getString(R.string.input_security_code_one));
                }
                break;
            }
            // Cases 2 to 9 repeat case 1 for tv2 to tv9, each reading its own string resource.
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.valvitix.driver.trips.viewmodels.InputSecutiryCodeVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.insertCode(tv2.getResources().getString(R.string.input_security_code_two));
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.valvitix.driver.trips.viewmodels.InputSecutiryCodeVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.insertCode(tv3.getResources().getString(R.string.input_security_code_three));
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.valvitix.driver.trips.viewmodels.InputSecutiryCodeVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.insertCode(tv4.getResources().getString(R.string.input_security_code_four));
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                com.valvitix.driver.trips.viewmodels.InputSecutiryCodeVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.insertCode(tv5.getResources().getString(R.string.input_security_code_five));
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel
                com.valvitix.driver.trips.viewmodels.InputSecutiryCodeVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.insertCode(tv6.getResources().getString(R.string.input_security_code_six));
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewModel
                com.valvitix.driver.trips.viewmodels.InputSecutiryCodeVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.insertCode(tv7.getResources().getString(R.string.input_security_code_seven));
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // viewModel
                com.valvitix.driver.trips.viewmodels.InputSecutiryCodeVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.insertCode(tv8.getResources().getString(R.string.input_security_code_eight));
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // viewModel
                com.valvitix.driver.trips.viewmodels.InputSecutiryCodeVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.insertCode(tv9.getResources().getString(R.string.input_security_code_nine));
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // viewModel
                com.valvitix.driver.trips.viewmodels.InputSecutiryCodeVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Source id 10 belongs to tv0, since ids 1 to 9 went to tv1 to tv9.
                    viewModel.insertCode(tv0.getResources().getString(R.string.input_security_code_zero));
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                // viewModel
                com.valvitix.driver.trips.viewmodels.InputSecutiryCodeVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // nX removes rather than inserts; which number is removed is decided by the
                    // model's removeNumber.
                    viewModel.removeNumber();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
