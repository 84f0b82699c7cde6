/*
 * Shows one order row from OrderListVM.ItemOrderVM and routes its clicks back to that view model.
 * setViewModel and onFieldChange set dirty bits and request a rebind. executeBindings then reads
 * the view model's LiveData and registers them again, so that later changes mark their bits. It
 * then writes the visibility, the text and the status icon. The constructor makes one click
 * listener per source id, executeBindings attaches them on a full invalidate, and
 * _internalCallbackOnClick maps each id back to a view-model call.
 */
package com.valvitix.driver.databinding;
import com.valvitix.driver.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvitix.driver.deliveries.viewmodel.OrderListVM;
import com.valvitix.driver.kotlinModels.Route;
import com.valvitix.driver.kotlinModels.ShuttlePassenger;

/**
 * Binds OrderListVM.ItemOrderVM to item_order (written like ItemDeliveryBindingImpl). Six LiveData
 * fields are observed under local ids 0-5 (status, isActive, userName, address, price, icon), each
 * with dirty bit 1 << id; 0x40 marks a new view model and 0x80 a full invalidate. The buttons of a
 * row show only while it is the active one: on board or missing at the shop (ARRIVED), deliver and
 * Waze once on board (ONBOARD), delivered, rejected and Waze while delivering (DELIVER).
 */
public class ItemOrderBindingImpl extends ItemOrderBinding implements com.valvitix.driver.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners: 1 deliver, 2 delivered, 3 missing, 4 on board, 5 rejected, 6 waze, 7 chat, 8 phone
    private final android.view.View.OnClickListener[] mCallbacks = new android.view.View.OnClickListener[9];
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 17 slots: 0 is the root layout, 1 to 6 the buttons, 7 to 9 the images,
        // 10 a plain view and 11 to 16 the texts. This matches the order passed to the base
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observed LiveData fields, the local ids 0 to 5 that
        // updateLiveDataRegistration uses.
        super(bindingComponent, root, 6
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.view.View) bindings[10]
            , (com.google.android.material.textview.MaterialTextView) bindings[11]
            , (com.google.android.material.textview.MaterialTextView) bindings[12]
            , (com.google.android.material.textview.MaterialTextView) bindings[13]
            , (com.google.android.material.textview.MaterialTextView) bindings[14]
            , (com.google.android.material.textview.MaterialTextView) bindings[15]
            , (com.google.android.material.textview.MaterialTextView) bindings[16]
            );
        // The binding tag of each mapped view, the root included, is cleared, and then setRootTag
        // stores this binding on the root.
        for (int i = 0; i < bindings.length; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        // listeners
        for (int i = 1; i < mCallbacks.length; i++) {
            // Slot 0 stays null. Ids 1 to 8 each get a listener that calls
            // _internalCallbackOnClick with its own id.
            mCallbacks[i] = new com.valvitix.driver.generated.callback.OnClickListener(this, i);
        }
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the only bit that attaches the click listeners, so they are attached
                // again only on a full invalidate, such as the one the constructor makes.
                mDirtyFlags = 0x80L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((OrderListVM.ItemOrderVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable OrderListVM.ItemOrderVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 falls inside the 0xff mask of executeBindings, so a new view model refreshes
            // every view. It does not attach the listeners again.
            mDirtyFlags |= 0x40L;
        }
        // notifyPropertyChanged tells observers of this binding's viewModel property about the
        // change. requestRebind then schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change to the whole LiveData value (BR._all) on ids 0 to 5 counts. For example, a
        // new price on field 4 sets bit 1 << 4 = 0x10 and returns true, so the base class
        // schedules a rebind.
        if (localFieldId >= 0 && localFieldId < 6 && fieldId == com.valvitix.driver.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock. A change that arrives while binding
            // therefore sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderListVM.ItemOrderVM viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<Route.Status> viewModelStatus = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsActive = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUserName = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAddress = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPrice = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelIcon = null;
        ShuttlePassenger viewModelOrder = null;

        if (viewModel != null) {
            viewModelStatus = viewModel.getStatus();
            viewModelIsActive = viewModel.isActive();
            viewModelUserName = viewModel.getUserName();
            viewModelAddress = viewModel.getAddress();
            viewModelPrice = viewModel.getPrice();
            viewModelIcon = viewModel.getIcon();
            viewModelOrder = viewModel.getOrder();
        }
        // Registration runs on every pass, even with a null view model. This moves the observers
        // to the current view model's LiveData and drops any earlier registrations.
        updateLiveDataRegistration(0, viewModelStatus);
        updateLiveDataRegistration(1, viewModelIsActive);
        updateLiveDataRegistration(2, viewModelUserName);
        updateLiveDataRegistration(3, viewModelAddress);
        updateLiveDataRegistration(4, viewModelPrice);
        updateLiveDataRegistration(5, viewModelIcon);

        Route.Status status = viewModelStatus != null ? viewModelStatus.getValue() : null;
        // safeUnbox turns a missing or null isActive into false, so such a row shows no action
        // buttons.
        boolean active = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsActive != null ? viewModelIsActive.getValue() : null);
        // An inactive row leaves all three flags false whatever its status, which hides every
        // action button. A status other than these three does the same.
        boolean atShop = active && status == Route.Status.ARRIVED;
        boolean onBoard = active && status == Route.Status.ONBOARD;
        boolean delivering = active && status == Route.Status.DELIVER;
        // For example, a label resource reading "Cash" with a price value of "12.50" gives "Cash
        // 12.50". A null price leaves a trailing space after the label, and a null order makes the
        // text null.
        java.lang.String payment = viewModelOrder == null ? null
                : tvPaymentMethod.getResources().getString(viewModelOrder.getPaymentMethod().getLabel())
                + " " + (viewModelPrice != null && viewModelPrice.getValue() != null ? viewModelPrice.getValue() : "");

        // 0xff covers every field bit, the view-model bit and the full-invalidate bit. Any change
        // therefore rewrites all the visibility and text together, not only the view that changed.
        if ((dirtyFlags & 0xffL) != 0) {
            com.valvitix.driver.kotlinExt.ViewKt.showIf(this.btnOnBoard, atShop);
            com.valvitix.driver.kotlinExt.ViewKt.showIf(this.btnMissing, atShop);
            com.valvitix.driver.kotlinExt.ViewKt.showIf(this.btnDeliver, onBoard);
            com.valvitix.driver.kotlinExt.ViewKt.showIf(this.btnWaze, onBoard || delivering);
            com.valvitix.driver.kotlinExt.ViewKt.showIf(this.btnDelivered, delivering);
            com.valvitix.driver.kotlinExt.ViewKt.showIf(this.btnRejected, delivering);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddressName, viewModelUserName != null ? viewModelUserName.getValue() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, viewModelAddress != null ? viewModelAddress.getValue() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvExternalIdValue, viewModelOrder != null ? viewModelOrder.getOrderNumber() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPaymentMethod, payment);
            com.valvitix.driver.kotlinExt.ImageViewKt.bindSrcCompat(this.ivStatusIcon, viewModelIcon != null ? viewModelIcon.getValue() : null);
        }
        // The listeners read mViewModel only when a click happens, so a later change of view model
        // needs no new listeners.
        if ((dirtyFlags & 0x80L) != 0) {
            com.valvitix.driver.kotlinExt.ViewKt.setOnSingleClickListener(this.btnDeliver, mCallbacks[1]);
            com.valvitix.driver.kotlinExt.ViewKt.setOnSingleClickListener(this.btnDelivered, mCallbacks[2]);
            com.valvitix.driver.kotlinExt.ViewKt.setOnSingleClickListener(this.btnMissing, mCallbacks[3]);
            com.valvitix.driver.kotlinExt.ViewKt.setOnSingleClickListener(this.btnOnBoard, mCallbacks[4]);
            com.valvitix.driver.kotlinExt.ViewKt.setOnSingleClickListener(this.btnRejected, mCallbacks[5]);
            com.valvitix.driver.kotlinExt.ViewKt.setOnSingleClickListener(this.btnWaze, mCallbacks[6]);
            com.valvitix.driver.kotlinExt.ViewKt.setOnSingleClickListener(this.ivChat, mCallbacks[7]);
            com.valvitix.driver.kotlinExt.ViewKt.setOnSingleClickListener(this.ivPhone, mCallbacks[8]);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Because the view model is read at click time, a row rebound to another order acts on the
        // new order. With no view model set, the click is ignored.
        OrderListVM.ItemOrderVM viewModel = mViewModel;
        if (viewModel == null) return;
        // The source ids match the listeners made in the constructor. Ids 2 and 4 pass the status
        // value of DELIVERED or ONBOARD, while 3 and 5 pass the MISSING or REJECTED status itself.
        switch (sourceId) {
            case 1: viewModel.orderDeliver(); break;
            case 2: viewModel.showCameraSingleOrderEvent(Route.Status.DELIVERED.getValue()); break;
            case 3: viewModel.showDismissOrderEvent(Route.Status.MISSING); break;
            case 4: viewModel.showPreBillOrderEvent(Route.Status.ONBOARD.getValue()); break;
            case 5: viewModel.showDismissOrderEvent(Route.Status.REJECTED); break;
            case 6: viewModel.launchWaze(); break;
            case 7: viewModel.openChat(); break;
            case 8: viewModel.callUser(); break;
            default:
        }
    }
}
