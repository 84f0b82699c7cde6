/*
 * Declares typed view fields for the item_assigned_bookings layout and the static entry points
 * that produce a binding for it. inflate builds the views from the layout, and bind attaches to a
 * view that already exists. Both go through ViewDataBinding with R.layout.item_assigned_bookings.
 * The overloads without a component use DataBindingUtil's default component. The constructor only
 * stores the views it receives.
 */
package com.valvitix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvitix.driver.R;
import com.pkmmte.view.CircularImageView;

public abstract class ItemAssignedBookingsBinding extends ViewDataBinding {

  @NonNull
  public final CircularImageView cvBookingPassengerImage;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvBookingAddress;

  @NonNull
  public final TextView tvBookingDate;

  @NonNull
  public final TextView tvBookingPassenger;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  /**
   * _localFieldCount goes straight to ViewDataBinding. Each view argument is stored in the field
   * of the same name, so subclasses must pass them in this order.
   */
  protected ItemAssignedBookingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularImageView cvBookingPassengerImage, ImageView imageView3, ImageView imageView4,
      TextView textView, TextView textView2, TextView tvBookingAddress, TextView tvBookingDate,
      TextView tvBookingPassenger, View view3, View view4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvBookingPassengerImage = cvBookingPassengerImage;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.textView = textView;
    this.textView2 = textView2;
    this.tvBookingAddress = tvBookingAddress;
    this.tvBookingDate = tvBookingDate;
    this.tvBookingPassenger = tvBookingPassenger;
    this.view3 = view3;
    this.view4 = view4;
  }

  @NonNull
  public static ItemAssignedBookingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component; attachToParent decides whether the inflated root is added to
    // parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAssignedBookingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates R.layout.item_assigned_bookings and returns its binding, cast to this type.
    return ViewDataBinding.<ItemAssignedBookingsBinding>inflateInternal(inflater, R.layout.item_assigned_bookings, parent, attachToParent, component);
  }

  @NonNull
  public static ItemAssignedBookingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAssignedBookingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAssignedBookingsBinding>inflateInternal(inflater, R.layout.item_assigned_bookings, null, false, component);
  }

  @NonNull
  public static ItemAssignedBookingsBinding bind(@NonNull View view) {
    // Uses the default component; the result is the binding for view under this layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAssignedBookingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was laid out from item_assigned_bookings.
    return (ItemAssignedBookingsBinding)bind(component, view, R.layout.item_assigned_bookings);
  }
}
