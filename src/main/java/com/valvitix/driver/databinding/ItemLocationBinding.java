/*
 * Declares the binding type for the item_location layout. It exposes a content container, the
 * date, latitude and longitude text views with their three labels, and holds the bindable
 * ItemGpsModuleVM in mVm, which subclasses assign through setVm. getVm returns whatever was last
 * stored there, possibly null. The static inflate and bind methods all resolve to
 * ViewDataBinding.inflateInternal or bind with R.layout.item_location. The overloads without a
 * component pass DataBindingUtil's default component.
 */
package com.valvitix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.valvitix.driver.R;
import com.valvitix.driver.trips.viewmodels.ItemGpsModuleVM;

public abstract class ItemLocationBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final MaterialTextView tvDate;

  @NonNull
  public final MaterialTextView tvLabelDate;

  @NonNull
  public final MaterialTextView tvLabelLatitude;

  @NonNull
  public final MaterialTextView tvLabelLongitude;

  @NonNull
  public final MaterialTextView tvLatitude;

  @NonNull
  public final MaterialTextView tvLongitude;

  @Bindable
  protected ItemGpsModuleVM mVm;

  /**
   * _localFieldCount is the number of observable slots the concrete subclass tracks. The seven
   * views are stored as given, so the subclass must pass them in this parameter order.
   */
  protected ItemLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContent, MaterialTextView tvDate, MaterialTextView tvLabelDate,
      MaterialTextView tvLabelLatitude, MaterialTextView tvLabelLongitude,
      MaterialTextView tvLatitude, MaterialTextView tvLongitude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.tvDate = tvDate;
    this.tvLabelDate = tvLabelDate;
    this.tvLabelLatitude = tvLabelLatitude;
    this.tvLabelLongitude = tvLabelLongitude;
    this.tvLatitude = tvLatitude;
    this.tvLongitude = tvLongitude;
  }

  public abstract void setVm(@Nullable ItemGpsModuleVM vm);

  @Nullable
  public ItemGpsModuleVM getVm() {
    return mVm;
  }

  @NonNull
  public static ItemLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated row is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLocationBinding>inflateInternal(inflater, R.layout.item_location, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add the root view to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLocationBinding>inflateInternal(inflater, R.layout.item_location, null, false, component);
  }

  @NonNull
  public static ItemLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLocationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_location; bind maps the existing view
    // rather than inflating a new one.
    return (ItemLocationBinding)bind(component, view, R.layout.item_location);
  }
}
