/*
 * Connects the chat screen to a ChatVM: message text flows both ways between etMessage and
 * vm.message, vm.customerName becomes the header title, vm.adapter feeds rvMessages, and the send
 * button and the header's left click call sendMessage and goToBack. Each change sets bits in
 * mDirtyFlags (0x1 message, 0x2 customer name, 0x4 new vm, 0x8 full refresh) and requests a
 * rebind. executeBindings then reads and clears the bits and updates only the views whose masks
 * match. Both LiveData objects are observed through slots 0 and 1 and are registered again on each
 * matching pass, so a replaced LiveData is followed.
 */
package com.valvitix.driver.databinding;
import com.valvitix.driver.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valvitix.driver.R;

public class FragChatBindingImpl extends FragChatBinding implements com.valvitix.driver.generated.callback.Function0.Listener, com.valvitix.driver.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only shadow_2 and cl_input are looked up by id; mapBindings fills slots 0 to 4 as well,
        // and the constructor reads them.
        sViewsWithIds.put(R.id.shadow_2, 5);
        sViewsWithIds.put(R.id.cl_input, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final kotlin.jvm.functions.Function0 mCallback45;
    /**
     * Both callback objects receive this binding as their listener, with source ids 1 and 2, and
     * are built once in the constructor.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback46;
    // vm.goToBack()
    @Override
    @Nullable
    public final kotlin.Unit _internalCallbackInvoke(int sourceId  ) {
        // localize variables for thread safety
        // vm
        com.valvitix.driver.deliveries.viewmodel.ChatVM vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        vmJavaLangObjectNull = (vm) != (null);
        // mVm is copied into a local first so it cannot turn null between the check and the call;
        // with no view model the click does nothing, and null is returned as the Unit result.
        if (vmJavaLangObjectNull) {
            vm.goToBack();
        }
        return null;
    }
    // vm.sendMessage()
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.valvitix.driver.deliveries.viewmodel.ChatVM vm = mVm;
        // vm != null
        vmJavaLangObjectNull = (vm) != (null);
        // The same guard applies here: tapping send before setVm does nothing.
        if (vmJavaLangObjectNull) {
            vm.sendMessage();
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etMessageandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when etMessage's text changes, once executeBindings has installed it under the 0x8
        // mask; it copies the current text into vm.message.
        @Override
        public void onChange() {
            // Inverse of vm.message.getValue()
            //         is vm.message.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etMessage);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.valvitix.driver.deliveries.viewmodel.ChatVM vm = mVm;
            // vm.message != null
            boolean vmMessageJavaLangObjectNull = false;
            // vm.message
            androidx.lifecycle.MutableLiveData<java.lang.String> vmMessage = null;
            // vm != null
            vmJavaLangObjectNull = (vm) != (null);
            // If vm or vm.message is missing, the typed text is dropped and not stored.
            if (vmJavaLangObjectNull) {
                vmMessage = vm.getMessage();
                // vm.message != null
                vmMessageJavaLangObjectNull = (vmMessage) != (null);
                if (vmMessageJavaLangObjectNull) {
                    // vm.message is observed in slot 0, so this value sets bit 0x1 and the next
                    // pass writes the text back to etMessage.
                    vmMessage.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    public FragChatBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 7 is the array size: root slot 0, bound views in slots 1 to 4, and views found by id in
        // slots 5 and 6.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed LiveData slots passed to updateLiveDataRegistration: 0 for
        // vm.message and 1 for vm.customerName.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (com.valvitix.driver.custom_view.Header) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.view.View) bindings[5]
            );
        // The tags that let mapBindings find these views are cleared once the views are held in
        // fields.
        this.etMessage.setTag(null);
        this.fabSend.setTag(null);
        this.header.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvMessages.setTag(null);
        setRootTag(root);
        // listeners
        mCallback45 = new com.valvitix.driver.generated.callback.Function0(this, 1);
        mCallback46 = new com.valvitix.driver.generated.callback.OnClickListener(this, 2);
        // A full first pass installs the listeners and applies all the values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings (0xd, 0x8, 0xe, 0xc) contains 0x8, so this
                // bit refreshes everything.
                mDirtyFlags = 0x8L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false, which tells the caller the layout has no such
        // variable.
        if (BR.vm == variableId) {
            setVm((com.valvitix.driver.deliveries.viewmodel.ChatVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.valvitix.driver.deliveries.viewmodel.ChatVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x4 appears in masks 0xd, 0xe and 0xc but not in 0x8, so a new vm refreshes the
            // text, title and adapter without installing the listeners again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the ids given to updateLiveDataRegistration; an unknown slot reports
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmMessage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmCustomerName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmMessage(androidx.lifecycle.MutableLiveData<java.lang.String> VmMessage, int fieldId) {
        // Only a whole-object change counts, and returning true makes the base class schedule a
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCustomerName(androidx.lifecycle.MutableLiveData<java.lang.String> VmCustomerName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x2 is matched only by mask 0xe, so only the header title is updated.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means changes that arrive during this pass set
            // fresh bits for another pass and are not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // vm.message.getValue()
        java.lang.String vmMessageGetValue = null;
        // vm.message != null
        boolean vmMessageJavaLangObjectNull = false;
        // vm.adapter
        com.valvitix.driver.deliveries.adapter.ChatAdapter vmAdapter = null;
        // vm.message
        androidx.lifecycle.MutableLiveData<java.lang.String> vmMessage = null;
        // vm.customer_name
        androidx.lifecycle.MutableLiveData<java.lang.String> vmCustomerName = null;
        // vm.customer_name != null
        boolean vmCustomerNameJavaLangObjectNull = false;
        // vm.customer_name != null ? vm.customer_name.getValue() : null
        java.lang.String vmCustomerNameJavaLangObjectNullVmCustomerNameGetValue = null;
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm.message != null ? vm.message.getValue() : null
        java.lang.String vmMessageJavaLangObjectNullVmMessageGetValue = null;
        // vm
        com.valvitix.driver.deliveries.viewmodel.ChatVM vm = mVm;
        // vm.customer_name.getValue()
        java.lang.String vmCustomerNameGetValue = null;

        // 0xf is the union of all four bits; if none is set, no view-model value needs reading.
        if ((dirtyFlags & 0xfL) != 0) {


            // Example: if only vm.message changed, dirtyFlags is 0x1, and 0x1 & 0xd is non-zero,
            // so the text is read again, while 0x1 & 0xc and 0x1 & 0xe are zero, so the adapter
            // and title stay as they are.
            if ((dirtyFlags & 0xdL) != 0) {

                    // vm != null
                    vmJavaLangObjectNull = (vm) != (null);
                    if (vmJavaLangObjectNull) {
                        vmMessage = vm.getMessage();
                    }
                    // Slot 0 is registered again on each such pass, so the observation always
                    // follows whatever LiveData vm now returns, including none.
                    updateLiveDataRegistration(0, vmMessage);

                    // vm.message != null
                    vmMessageJavaLangObjectNull = (vmMessage) != (null);
                if (vmMessageJavaLangObjectNull) {
                    // read vm.message.getValue()
                    vmMessageGetValue = vmMessage.getValue();
                }

                    // A null vm, a null LiveData and a null value all end as null text.
                    vmMessageJavaLangObjectNullVmMessageGetValue = ((vmMessageJavaLangObjectNull) ? ((vmMessageGetValue)) : (null));
            }
            if ((dirtyFlags & 0xcL) != 0) {

                    // The adapter is not observed: a new adapter inside the same vm is applied
                    // only after setVm or a full refresh.
                    if (vm != null) {
                        // vm.adapter
                        vmAdapter = vm.getAdapter();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    // vm != null
                    vmJavaLangObjectNull = (vm) != (null);
                    if (vmJavaLangObjectNull) {
                        vmCustomerName = vm.getCustomerName();
                    }
                    // Slot 1 is registered again in the same way for the customer name.
                    updateLiveDataRegistration(1, vmCustomerName);

                    // vm.customer_name != null
                    vmCustomerNameJavaLangObjectNull = (vmCustomerName) != (null);
                if (vmCustomerNameJavaLangObjectNull) {
                    // read vm.customer_name.getValue()
                    vmCustomerNameGetValue = vmCustomerName.getValue();
                }

                    vmCustomerNameJavaLangObjectNullVmCustomerNameGetValue = ((vmCustomerNameJavaLangObjectNull) ? ((vmCustomerNameGetValue)) : (null));
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // This also runs after the user types, because that path sets 0x1.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etMessage, vmMessageJavaLangObjectNullVmMessageGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // These are installed only on a full refresh: the inverse listener and both callbacks
            // read mVm when they fire, so a new vm does not require installing them again.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etMessage, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etMessageandroidTextAttrChanged);
            this.fabSend.setOnClickListener(mCallback46);
            com.valvitix.driver.custom_view.HeaderBindingAdapters.bindidnSetOnLeftClick(this.header, mCallback45);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // A null name is passed on unchanged as the title.
            com.valvitix.driver.custom_view.HeaderBindingAdapters.setTitleText(this.header, vmCustomerNameJavaLangObjectNullVmCustomerNameGetValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // With no vm or no adapter, null is set as the adapter.
            this.rvMessages.setAdapter(vmAdapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
