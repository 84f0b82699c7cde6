/*
 * Typed holder for the fragment_gps_module layout, exposing the header, the button, the points
 * RecyclerView and the value and label text views, plus a bindable GpsModuleVM slot. The
 * constructor only stores the views it is handed; FragmentGpsModuleBindingImpl decides which tree
 * index lands in each field. Each static inflate and bind overload ends in ViewDataBinding with
 * this layout's id. The shorter overloads supply DataBindingUtil's default component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.valvitix.driver.R;
import com.valvitix.driver.custom_view.Header;
import com.valvitix.driver.trips.viewmodels.GpsModuleVM;

public abstract class FragmentGpsModuleBinding extends ViewDataBinding {
  @NonNull
  public final Header headerGps;

  @NonNull
  public final MaterialButton materialButton;

  @NonNull
  public final RecyclerView rvPoints;

  @NonNull
  public final MaterialTextView tvAccuracy;

  /**
   * The four label views have ids but no bound values; FragmentGpsModuleBindingImpl finds them by
   * id through sViewsWithIds.
   */
  @NonNull
  public final MaterialTextView tvLabelAccuracy;

  @NonNull
  public final MaterialTextView tvLabelLatitude;

  @NonNull
  public final MaterialTextView tvLabelLongitude;

  @NonNull
  public final MaterialTextView tvLabelSignal;

  /**
   * tvLatitude, tvLongitude, tvAccuracy and tvSignal show the model's LiveData values, and each is
   * rewritten only when its own dirty bit, the model bit or the full-invalidation bit is set.
   */
  @NonNull
  public final MaterialTextView tvLatitude;

  @NonNull
  public final MaterialTextView tvLongitude;

  @NonNull
  public final MaterialTextView tvSignal;

  /**
   * Null until setVm runs; every event callback in FragmentGpsModuleBindingImpl checks it for null
   * before calling the model.
   */
  @Bindable
  protected GpsModuleVM mVm;

  /**
   * _localFieldCount is the number of observed LiveData slots; FragmentGpsModuleBindingImpl passes
   * 6, one per model LiveData it watches.
   */
  protected FragmentGpsModuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Header headerGps, MaterialButton materialButton, RecyclerView rvPoints,
      MaterialTextView tvAccuracy, MaterialTextView tvLabelAccuracy, MaterialTextView tvLabelLatitude,
      MaterialTextView tvLabelLongitude, MaterialTextView tvLabelSignal, MaterialTextView tvLatitude,
      MaterialTextView tvLongitude, MaterialTextView tvSignal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerGps = headerGps;
    this.materialButton = materialButton;
    this.rvPoints = rvPoints;
    this.tvAccuracy = tvAccuracy;
    this.tvLabelAccuracy = tvLabelAccuracy;
    this.tvLabelLatitude = tvLabelLatitude;
    this.tvLabelLongitude = tvLabelLongitude;
    this.tvLabelSignal = tvLabelSignal;
    this.tvLatitude = tvLatitude;
    this.tvLongitude = tvLongitude;
    this.tvSignal = tvSignal;
  }

  public abstract void setVm(@Nullable GpsModuleVM vm);

  @Nullable
  public GpsModuleVM getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentGpsModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGpsModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // attachToRoot decides whether the new tree joins root; the binding for fragment_gps_module is
    // returned either way.
    return ViewDataBinding.<FragmentGpsModuleBinding>inflateInternal(inflater, R.layout.fragment_gps_module, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentGpsModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGpsModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given, so the caller must add the returned root view to a hierarchy.
    return ViewDataBinding.<FragmentGpsModuleBinding>inflateInternal(inflater, R.layout.fragment_gps_module, null, false, bindingComponent);
  }

  public static FragmentGpsModuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGpsModuleBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view should be the root of a fragment_gps_module tree for the cast to this type to
    // match.
    return (FragmentGpsModuleBinding)bind(bindingComponent, view, R.layout.fragment_gps_module);
  }
}
