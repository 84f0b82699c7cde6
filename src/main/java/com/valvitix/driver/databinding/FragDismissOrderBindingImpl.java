/*
 * Keeps a DismissOrderVM and the dismiss-order views in step through a bitmask of dirty inputs, so
 * executeBindings rewrites only views whose sources changed. The view model's code, title,
 * description, orderNumber and showCode LiveData are observed in registration slots 0 to 4, and
 * each change sets one bit via onFieldChange; setViewModel and invalidateAll set the two high bits
 * that force every read. Text typed in the code and description fields flows back through two
 * inverse listeners, and the header's left and right clicks reach goToBack and updateStatusEvent.
 * With no view model set, those writes and the right click do nothing and the left-click listener
 * is null.
 */
package com.valvitix.driver.databinding;
import com.valvitix.driver.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements Function0.Listener so that mCallback18, built with source id 1, routes the header's
 * right click into _internalCallbackInvoke.
 */
public class FragDismissOrderBindingImpl extends FragDismissOrderBinding implements com.valvitix.driver.generated.callback.Function0.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings resolves only the views of this layout itself.
        sIncludes = null;
        // Views that carry an id but no binding expression; mapBindings stores them at these slots
        // of its 9-entry array, and the constructor passes slots 7 and 8 to the superclass along
        // with the bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.valvitix.driver.R.id.tv_label_description, 7);
        sViewsWithIds.put(com.valvitix.driver.R.id.til_description, 8);
    }
    // variables
    @Nullable
    private Function0Impl mViewModelGoToBackKotlinJvmFunctionsFunction0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when etCode's text changes: it reads the current text and stores it in
        // viewModel.code, the reverse of the setText done in executeBindings.
        @Override
        public void onChange() {
            // Inverse of viewModel.code.value
            //         is viewModel.code.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCode);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelCodeJavaLangObjectNull = false;
            // viewModel
            com.valvitix.driver.deliveries.viewmodel.DismissOrderVM viewModel = mViewModel;
            // viewModel.code != null
            boolean viewModelCodeSetValueCallbackArg0JavaLangObjectNull = false;
            // viewModel.code
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCode = null;
            // viewModel != null
            viewModelCodeJavaLangObjectNull = (viewModel) != (null);
            // Nothing is written when no view model is set or its code LiveData is null; the typed
            // text then stays only in the view.
            if (viewModelCodeJavaLangObjectNull) {


                viewModelCode = viewModel.getCode();

                viewModelCodeSetValueCallbackArg0JavaLangObjectNull = (viewModelCode) != (null);
                if (viewModelCodeSetValueCallbackArg0JavaLangObjectNull) {




                    // setValue notifies the LiveData's observers; if this binding is observing
                    // slot 0, bit 0x1 is set and the next executeBindings writes the same text
                    // back into etCode.
                    viewModelCode.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * The same round trip for etTilDescription, writing its text into viewModel.description, which
     * is observed in slot 2 under bit 0x4.
     */
    private androidx.databinding.InverseBindingListener etTilDescriptionandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.description.value
            //         is viewModel.description.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etTilDescription);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.description != null
            boolean viewModelDescriptionJavaLangObjectNull = false;
            // viewModel.description
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDescription = null;
            // viewModel
            com.valvitix.driver.deliveries.viewmodel.DismissOrderVM viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            // Skipped with no view model or a null description LiveData; text typed before
            // setViewModel is not stored, and the rebind after setViewModel replaces it with the
            // view model's value.
            if (viewModelJavaLangObjectNull) {




                viewModelDescription = viewModel.getDescription();

                viewModelDescriptionJavaLangObjectNull = (viewModelDescription) != (null);
                if (viewModelDescriptionJavaLangObjectNull) {




                    viewModelDescription.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // General
    private long mDirtyFlags = -1L;

    /**
     * Public entry point: mapBindings walks the inflated root and fills a 9-slot array with the
     * bound views and the id-only views listed in sViewsWithIds.
     */
    public FragDismissOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragDismissOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of LiveData slots this binding observes, matching cases 0 to 4 of
        // onFieldChange; each array entry is cast to the view type the superclass field expects,
        // so moving a view to another slot makes the cast fail.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.valvitix.driver.custom_view.Header) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            );
        // Clears the tags mapBindings used to find each bound view, leaving them unset on the live
        // views.
        this.clContent.setTag(null);
        this.etCode.setTag(null);
        this.etTilDescription.setTag(null);
        this.header.setTag(null);
        this.tilCode.setTag(null);
        this.tvLabelCode.setTag(null);
        this.tvTitleOrder.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback18 = new com.valvitix.driver.generated.callback.Function0(this, 1);
        // Marks everything dirty and requests the first rebind, which also attaches the text
        // watchers and header callbacks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: every mask tested in executeBindings includes 0x40, so
                // this one bit alone makes every view and listener update, and any bits already
                // pending add nothing.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any input bit is still set; the field starts at -1, so a binding
            // counts as pending even before the constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling the caller the variable is not part of this layout.
        if (BR.viewModel == variableId) {
            // A non-null value of another type passed under BR.viewModel fails this cast with a
            // ClassCastException.
            setViewModel((com.valvitix.driver.deliveries.viewmodel.DismissOrderVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.valvitix.driver.deliveries.viewmodel.DismissOrderVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every view-model mask (0x60 through 0x70) includes 0x20, so the next pass re-reads
            // all five LiveData and re-registers their observers on the new object.
            mDirtyFlags |= 0x20L;
        }
        // Tells listeners of the bindable viewModel property that it changed, then the rebind is
        // scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0
        // code, 1 title, 2 description, 3 orderNumber, 4 showCode; any other slot reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelDescription((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelOrderNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelShowCode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCode, int fieldId) {
        // Only fieldId 0, the whole-value change that LiveData observation reports, sets the bit;
        // returning true tells the framework to schedule a rebind. The four handlers below follow
        // the same pattern with bits 0x2, 0x4, 0x8 and 0x10.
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
    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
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
    private boolean onChangeViewModelDescription(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDescription, int fieldId) {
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
    private boolean onChangeViewModelOrderNumber(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelOrderNumber, int fieldId) {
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
    private boolean onChangeViewModelShowCode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowCode, int fieldId) {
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
     * Bit layout: 0x1 code, 0x2 title, 0x4 description, 0x8 orderNumber, 0x10 showCode, 0x20 new
     * view model, 0x40 full invalidate. Each view's mask is its own bit plus 0x60, so a title
     * change alone (0x2) passes only the 0x62 tests and rewrites just the header title.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits under the lock, so a change that arrives while views
        // are being written sets new bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCodeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowCode = null;
        java.lang.String viewModelDescriptionGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDescription = null;
        java.lang.String viewModelTitleGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitle = null;
        int viewModelShowCodeViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCode = null;
        boolean viewModelTitleJavaLangObjectNull = false;
        java.lang.String viewModelTitleJavaLangObjectNullStringViewModelTitleGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowCodeGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelOrderNumber = null;
        java.lang.Boolean viewModelShowCodeGetValue = null;
        com.valvitix.driver.deliveries.viewmodel.DismissOrderVM viewModel = mViewModel;
        java.lang.String viewModelOrderNumberGetValue = null;
        java.lang.String tvTitleOrderResourcesGetStringDismissOrderFragTitleOrderViewModelOrderNumberGetValue = null;
        Function0Impl viewModelGoToBackKotlinJvmFunctionsFunction0 = null;

        // 0x7f covers all seven input bits; the reads below run only when at least one of them is
        // set.
        if ((dirtyFlags & 0x7fL) != 0) {


            if (((dirtyFlags & 0x60L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel::goToBack
                        if (mViewModelGoToBackKotlinJvmFunctionsFunction0 == null) {
                            // Created once and reused for every later view model; only its target
                            // is replaced.
                            mViewModelGoToBackKotlinJvmFunctionsFunction0 = new Function0Impl();
                        }
                            // Points the shared listener at the current view model; with no view
                            // model this block is skipped and the local stays null, so the
                            // header's left click is cleared.
                            viewModelGoToBackKotlinJvmFunctionsFunction0 = mViewModelGoToBackKotlinJvmFunctionsFunction0.setValue(viewModel);
                    }
            }
            if (((dirtyFlags & 0x61L) != 0)) {


                    // read viewModel.code
                    viewModelCode = null;
                    if (viewModel != null) {
                        // read viewModel.code
                        viewModelCode = viewModel.getCode();
                    }
                    // Moves the slot-0 observer onto the current code LiveData, or drops it when
                    // that is null, so a replaced view model stops driving this binding.
                    updateLiveDataRegistration(0, viewModelCode);


                    // A missing LiveData or a null value leaves the text null for setText.
                    if (viewModelCode != null) {
                        // read viewModel.code.value
                        viewModelCodeGetValue = viewModelCode.getValue();
                    }
            }
            if (((dirtyFlags & 0x62L) != 0)) {


                    // read viewModel.title
                    viewModelTitle = null;
                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    updateLiveDataRegistration(1, viewModelTitle);


                    // The title value is read here and a null value is shown as an empty string:
                    // null gives "" while any other string passes through unchanged.
                    if (viewModelTitle != null) {
                        // read viewModel.title.value
                        viewModelTitleGetValue = viewModelTitle.getValue();
                    }


                    // read viewModel.title.value == null
                    viewModelTitleJavaLangObjectNull = (viewModelTitleGetValue) == (null);
                // Records which branch of the null check was taken as extra bits in the local copy
                // only; mDirtyFlags is not touched.
                if((dirtyFlags & 0x62L) != 0) {
                    if(viewModelTitleJavaLangObjectNull) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read viewModel.title.value == null ? "" : viewModel.title.value
                    viewModelTitleJavaLangObjectNullStringViewModelTitleGetValue = ((viewModelTitleJavaLangObjectNull) ? ("") : (viewModelTitleGetValue));
            }
            // Description follows the same read-and-register pattern in slot 2, without
            // substituting an empty string for null.
            if (((dirtyFlags & 0x64L) != 0)) {


                    // read viewModel.description
                    viewModelDescription = null;
                    if (viewModel != null) {
                        // read viewModel.description
                        viewModelDescription = viewModel.getDescription();
                    }
                    updateLiveDataRegistration(2, viewModelDescription);


                    if (viewModelDescription != null) {
                        // read viewModel.description.value
                        viewModelDescriptionGetValue = viewModelDescription.getValue();
                    }
            }
            // The order number from slot 3 is formatted into the dismiss_order_frag_title_order
            // string resource, and a null value is still passed as the format argument.
            if (((dirtyFlags & 0x68L) != 0)) {





                    // read viewModel.orderNumber
                    viewModelOrderNumber = null;
                    if (viewModel != null) {
                        // read viewModel.orderNumber
                        viewModelOrderNumber = viewModel.getOrderNumber();
                    }
                    updateLiveDataRegistration(3, viewModelOrderNumber);


                    if (viewModelOrderNumber != null) {
                        // read viewModel.orderNumber.value
                        viewModelOrderNumberGetValue = viewModelOrderNumber.getValue();
                    }


                    // read tvTitleOrder.getResources().getString(R.string.dismiss_order_frag_title_order, viewModel.orderNumber.value)
                    tvTitleOrderResourcesGetStringDismissOrderFragTitleOrderViewModelOrderNumberGetValue = tvTitleOrder.getResources().getString(com.valvitix.driver.R.string.dismiss_order_frag_title_order, viewModelOrderNumberGetValue);
            }
            // showCode in slot 4 drives the visibility of both code views.
            if (((dirtyFlags & 0x70L) != 0)) {


                    // read viewModel.showCode
                    viewModelShowCode = null;
                    if (viewModel != null) {
                        // read viewModel.showCode
                        viewModelShowCode = viewModel.getShowCode();
                    }
                    updateLiveDataRegistration(4, viewModelShowCode);


                    if (viewModelShowCode != null) {
                        // read viewModel.showCode.value
                        viewModelShowCodeGetValue = viewModelShowCode.getValue();
                    }


                    // read android.databinding.ViewDataBinding.safeUnbox(viewModel.showCode.value)
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowCodeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowCodeGetValue);
                if((dirtyFlags & 0x70L) != 0) {
                    // safeUnbox turns a null Boolean into false, so an unset showCode hides the
                    // code field: null or false gives View.GONE, and true gives View.VISIBLE.
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelShowCodeGetValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // read android.databinding.ViewDataBinding.safeUnbox(viewModel.showCode.value) ? View.VISIBLE : View.GONE
                viewModelShowCodeViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelShowCodeGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCode, viewModelCodeGetValue);
        }
        // The text watchers and header click callbacks depend on no view-model data, so they are
        // attached only on a full invalidate; the inverse listeners then read mViewModel at the
        // moment of each edit.
        if ((dirtyFlags & 0x40L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etTilDescription, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etTilDescriptionandroidTextAttrChanged);
            // mCallback18 stays the same for the binding's lifetime and looks up the current view
            // model on each click.
            com.valvitix.driver.custom_view.HeaderBindingAdapters.bindidnSetOnRightClick(this.header, mCallback18);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etTilDescription, viewModelDescriptionGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // Receives the title with null already replaced by an empty string.
            com.valvitix.driver.custom_view.HeaderBindingAdapters.setTitleText(this.header, viewModelTitleJavaLangObjectNullStringViewModelTitleGetValue);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // Re-applied whenever the view model changes, so the left click follows the new view
            // model or is cleared when it is null.
            com.valvitix.driver.custom_view.HeaderBindingAdapters.bindidnSetOnLeftClick(this.header, viewModelGoToBackKotlinJvmFunctionsFunction0);
        }
        // The input layout and its label share one visibility value computed above.
        if ((dirtyFlags & 0x70L) != 0) {
            this.tilCode.setVisibility(viewModelShowCodeViewVISIBLEViewGONE);
            this.tvLabelCode.setVisibility(viewModelShowCodeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitleOrder, tvTitleOrderResourcesGetStringDismissOrderFragTitleOrderViewModelOrderNumberGetValue);
        }
    }
    // callback impls
    private final kotlin.jvm.functions.Function0 mCallback18;
    // callback functions
    @Override
    public final kotlin.Unit _internalCallbackInvoke(int sourceId ) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.valvitix.driver.deliveries.viewmodel.DismissOrderVM viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A right click with no view model set does nothing.
        if (viewModelJavaLangObjectNull) {


            viewModel.updateStatusEvent();
        }
        return null;
    }
    // Listener Impl Classes
    public static class Function0Impl implements kotlin.jvm.functions.Function0<kotlin.Unit>{
        /**
         * The view model that the left-click listener forwards to; setValue replaces it whenever
         * executeBindings sees a new non-null view model.
         */
        private com.valvitix.driver.deliveries.viewmodel.DismissOrderVM value;
        public Function0Impl setValue(com.valvitix.driver.deliveries.viewmodel.DismissOrderVM value) {
            this.value = value;
            // Returns this when a target is set and null otherwise, so the caller can hand the
            // result straight to the header as either a listener or none.
            return ((value == null) ? null : this);
        }
        /**
         * Calls goToBack on the stored view model; executeBindings attaches this instance only
         * after giving it a non-null target.
         */
        @Override
        public kotlin.Unit invoke() {
            // method ref is viewModel.goToBack()
            value.goToBack();
            return null;
        }
    }
}
