/*
 * Typed holder for the fragment_gps_location layout, exposing the header and map view of the
 * inflated tree and a bindable GpsLocationVM slot. Each static inflate and bind method ends in
 * ViewDataBinding with this layout's id. The shorter overloads pass DataBindingUtil's default
 * component to the deprecated ones. A subclass supplies setVm, which pushes the model into the
 * views.
 */
package com.valvitix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;
import com.valvitix.driver.R;
import com.valvitix.driver.custom_view.Header;
import com.valvitix.driver.trips.viewmodels.GpsLocationVM;

public abstract class FragmentGpsLocationBinding extends ViewDataBinding {
  @NonNull
  public final Header headerGps;

  @NonNull
  public final MapView mapView;

  /**
   * Read by getVm; FragmentGpsLocationBindingImpl.setVm writes it, and it stays null until a model
   * is set.
   */
  @Bindable
  protected GpsLocationVM mVm;

  protected FragmentGpsLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Header headerGps, MapView mapView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerGps = headerGps;
    this.mapView = mapView;
  }

  public abstract void setVm(@Nullable GpsLocationVM vm);

  @Nullable
  public GpsLocationVM getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentGpsLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, so callers need not pass
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGpsLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout id ties this call to fragment_gps_location; attachToRoot decides whether the new
    // tree is added to root, and the binding is returned either way.
    return ViewDataBinding.<FragmentGpsLocationBinding>inflateInternal(inflater, R.layout.fragment_gps_location, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentGpsLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGpsLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given and nothing is attached, so the caller must place the returned root view
    // in a hierarchy itself.
    return ViewDataBinding.<FragmentGpsLocationBinding>inflateInternal(inflater, R.layout.fragment_gps_location, null, false, bindingComponent);
  }

  public static FragmentGpsLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGpsLocationBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view is expected to be the root of a fragment_gps_location tree, or the cast to this
    // type will not match.
    return (FragmentGpsLocationBinding)bind(bindingComponent, view, R.layout.fragment_gps_location);
  }
}
