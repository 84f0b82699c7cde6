/*
 * Typed holder for the sent-message row layout. It adds a status text view to the body, date and
 * message container fields. Each inflate and bind overload ends in ViewDataBinding.inflateInternal
 * or bind with item_message_sent_deliveries. The overloads that take no component pass
 * DataBindingUtil's default component. The fields are assigned once in the constructor and are
 * final, so they point at the same views for the holder's whole life.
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

public abstract class ItemMessageSentDeliveriesBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final com.google.android.material.textview.MaterialTextView tvBody;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView tvDate;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView tvStatus;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout vMessage;

  /**
   * Subclasses pass the located views in this order: body, date, status, then the container;
   * swapping them would assign the wrong views to the public fields.
   */
  protected ItemMessageSentDeliveriesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, com.google.android.material.textview.MaterialTextView tvBody,
      com.google.android.material.textview.MaterialTextView tvDate,
      com.google.android.material.textview.MaterialTextView tvStatus,
      androidx.constraintlayout.widget.ConstraintLayout vMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBody = tvBody;
    this.tvDate = tvDate;
    this.tvStatus = tvStatus;
    this.vMessage = vMessage;
  }

  @NonNull
  public static ItemMessageSentDeliveriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new row is added to root or only takes layout parameters
    // from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMessageSentDeliveriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMessageSentDeliveriesBinding>inflateInternal(inflater, R.layout.item_message_sent_deliveries, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMessageSentDeliveriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMessageSentDeliveriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null as parent and false for attach yields a detached row, as a list adapter needs
    // before adding it.
    return ViewDataBinding.<ItemMessageSentDeliveriesBinding>inflateInternal(inflater, R.layout.item_message_sent_deliveries, null, false, component);
  }

  public static ItemMessageSentDeliveriesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageSentDeliveriesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from item_message_sent_deliveries, since
    // the layout id selects the binding that is returned.
    return (ItemMessageSentDeliveriesBinding)bind(component, view, R.layout.item_message_sent_deliveries);
  }
}
