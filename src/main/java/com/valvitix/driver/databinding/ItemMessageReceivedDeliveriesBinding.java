/*
 * Typed holder for the received-message row layout. It exposes the body and date text views and
 * the message container as final fields. The static inflate and bind methods create a holder or
 * attach one to an existing view for item_message_received_deliveries. The overloads without a
 * component fill in the default component and delegate to the deprecated overloads. Those
 * overloads call ViewDataBinding's inflateInternal or bind with this layout's id.
 */
package com.valvitix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvitix.driver.R;

public abstract class ItemMessageReceivedDeliveriesBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final com.google.android.material.textview.MaterialTextView tvBody;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView tvDate;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout vMessage;

  /**
   * _localFieldCount passes straight to ViewDataBinding and sets how many observable fields a
   * subclass can register.
   */
  protected ItemMessageReceivedDeliveriesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, com.google.android.material.textview.MaterialTextView tvBody,
      com.google.android.material.textview.MaterialTextView tvDate,
      androidx.constraintlayout.widget.ConstraintLayout vMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBody = tvBody;
    this.tvDate = tvDate;
    this.vMessage = vMessage;
  }

  @NonNull
  public static ItemMessageReceivedDeliveriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated row is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMessageReceivedDeliveriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMessageReceivedDeliveriesBinding>inflateInternal(inflater, R.layout.item_message_received_deliveries, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMessageReceivedDeliveriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMessageReceivedDeliveriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row is detached and gets no parent layout parameters.
    return ViewDataBinding.<ItemMessageReceivedDeliveriesBinding>inflateInternal(inflater, R.layout.item_message_received_deliveries, null, false, component);
  }

  public static ItemMessageReceivedDeliveriesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageReceivedDeliveriesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an item_message_received_deliveries layout, because the layout
    // id decides which binding is created before the cast.
    return (ItemMessageReceivedDeliveriesBinding)bind(component, view, R.layout.item_message_received_deliveries);
  }
}
