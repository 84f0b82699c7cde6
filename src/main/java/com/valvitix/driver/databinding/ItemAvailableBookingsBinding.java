/*
 * Holds typed references to the eleven views of the item_available_bookings layout, and either
 * creates them or attaches to views that already exist. Callers inflate a new row with one of the
 * inflate overloads, or wrap an inflated view with bind. Each path goes through ViewDataBinding,
 * which finds the views and builds a concrete subclass whose constructor fills these fields. No
 * bindable variable is declared, so the fields are plain view handles that code sets up by hand.
 */
package com.valvitix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.valvitix.driver.R;
import com.pkmmte.view.CircularImageView;

public abstract class ItemAvailableBookingsBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton btnTakeBooking;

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
     * The views arrive already found and cast by the subclass. _localFieldCount is the number of
     * observable slots the base class tracks, and ItemAvailableBookingsBindingImpl passes 0.
     */
    protected ItemAvailableBookingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialButton btnTakeBooking, CircularImageView cvBookingPassengerImage, ImageView imageView3,
        ImageView imageView4, TextView textView, TextView textView2, TextView tvBookingAddress,
        TextView tvBookingDate, TextView tvBookingPassenger, View view3, View view4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnTakeBooking = btnTakeBooking;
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
    public static ItemAvailableBookingsBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // Uses the default component so that adapters registered through DataBindingUtil apply.
        // With attachToRoot false, root only supplies layout params and the row is not added to
        // it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemAvailableBookingsBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates by the fixed item_available_bookings resource id, and the cast relies on that
        // layout mapping to this binding type.
        return (ItemAvailableBookingsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_available_bookings, root, attachToRoot, component);
    }

    @NonNull
    public static ItemAvailableBookingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemAvailableBookingsBinding inflate(LayoutInflater inflater, Object component) {
        // Has no parent and no attachment, so the root's layout_ attributes become real params
        // only once the caller adds the view somewhere.
        return (ItemAvailableBookingsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_available_bookings, null, false, component);
    }

    public static ItemAvailableBookingsBinding bind(View view) {
        // Wraps a view already inflated from this layout instead of creating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAvailableBookingsBinding bind(View view, Object component) {
        return (ItemAvailableBookingsBinding)bind(component, view, R.layout.item_available_bookings);
    }
}
