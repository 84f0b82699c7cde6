/*
 * Gives typed access to the views of one order row: its action buttons, contact icons, status icon
 * and address, payment and external id texts. It also holds the row's view model. Static inflate
 * and bind methods pass the item_order layout id to ViewDataBinding and cast the binding it
 * returns. Callers obtain an instance first and then call setViewModel; the subclass keeps the
 * model in mViewModel and refreshes the views from it.
 */
package com.valvitix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.valvitix.driver.R;
import com.valvitix.driver.deliveries.viewmodel.OrderListVM;

public abstract class ItemOrderBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnDeliver;

  @NonNull
  public final MaterialButton btnDelivered;

  @NonNull
  public final MaterialButton btnMissing;

  @NonNull
  public final MaterialButton btnOnBoard;

  @NonNull
  public final MaterialButton btnRejected;

  @NonNull
  public final MaterialButton btnWaze;

  @NonNull
  public final ConstraintLayout clItemDelivery;

  @NonNull
  public final AppCompatImageView ivChat;

  @NonNull
  public final AppCompatImageView ivPhone;

  @NonNull
  public final AppCompatImageView ivStatusIcon;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final MaterialTextView tvAddress;

  @NonNull
  public final MaterialTextView tvAddressName;

  @NonNull
  public final MaterialTextView tvExternalId;

  @NonNull
  public final MaterialTextView tvExternalIdValue;

  @NonNull
  public final MaterialTextView tvPayment;

  @NonNull
  public final MaterialTextView tvPaymentMethod;

  @Bindable
  protected OrderListVM.ItemOrderVM mViewModel;

  /**
   * Each view argument is stored in the field of the same name, so the caller must pass them in
   * the mapped order. _localFieldCount sizes the base class's table of observed fields.
   */
  protected ItemOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnDeliver, MaterialButton btnDelivered, MaterialButton btnMissing,
      MaterialButton btnOnBoard, MaterialButton btnRejected, MaterialButton btnWaze,
      ConstraintLayout clItemDelivery, AppCompatImageView ivChat, AppCompatImageView ivPhone,
      AppCompatImageView ivStatusIcon, View lineBottom, MaterialTextView tvAddress,
      MaterialTextView tvAddressName, MaterialTextView tvExternalId,
      MaterialTextView tvExternalIdValue, MaterialTextView tvPayment,
      MaterialTextView tvPaymentMethod) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDeliver = btnDeliver;
    this.btnDelivered = btnDelivered;
    this.btnMissing = btnMissing;
    this.btnOnBoard = btnOnBoard;
    this.btnRejected = btnRejected;
    this.btnWaze = btnWaze;
    this.clItemDelivery = clItemDelivery;
    this.ivChat = ivChat;
    this.ivPhone = ivPhone;
    this.ivStatusIcon = ivStatusIcon;
    this.lineBottom = lineBottom;
    this.tvAddress = tvAddress;
    this.tvAddressName = tvAddressName;
    this.tvExternalId = tvExternalId;
    this.tvExternalIdValue = tvExternalIdValue;
    this.tvPayment = tvPayment;
    this.tvPaymentMethod = tvPaymentMethod;
  }

  /**
   * Implementations store the model and request a rebind so the row's views reflect it; null
   * clears the row's model.
   */
  public abstract void setViewModel(@Nullable OrderListVM.ItemOrderVM viewModel);

  @Nullable
  public OrderListVM.ItemOrderVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the row is added to root at once or only measured against it; a
    // list adapter that adds rows itself passes false.
    return (ItemOrderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_order, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so root layout attributes in item_order are not applied until the
    // row is placed in a container.
    return (ItemOrderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_order, null, false, component);
  }

  @NonNull
  public static ItemOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses a view already inflated from item_order; the default-component overload above
    // delegates here.
    return (ItemOrderBinding)ViewDataBinding.bind(component, view, R.layout.item_order);
  }
}
