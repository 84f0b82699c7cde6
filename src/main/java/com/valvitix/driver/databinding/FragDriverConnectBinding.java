/*
 * Declares the view fields and the view-model slot for the driver-connect layout, plus static
 * factories that inflate or bind that layout and return the concrete binding chosen by the
 * data-binding framework.
 */
package com.valvitix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.valvitix.driver.R;
import com.valvitix.driver.trips.viewmodels.DriverConnectVM;
import com.pkmmte.view.CircularImageView;

public abstract class FragDriverConnectBinding extends ViewDataBinding {
  @NonNull
  public final CircularImageView ivProfile;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final TextView tvRole;

  /**
   * Holds the view model last passed to setViewModel; getViewModel returns it as is, and it is
   * null until set.
   */
  @Bindable
  protected DriverConnectVM mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots to allocate for change
   * tracking.
   */
  protected FragDriverConnectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularImageView ivProfile, MaterialTextView tvName, TextView tvRole) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivProfile = ivProfile;
    this.tvName = tvName;
    this.tvRole = tvRole;
  }

  public abstract void setViewModel(@Nullable DriverConnectVM viewModel);

  @Nullable
  public DriverConnectVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragDriverConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragDriverConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragDriverConnectBinding>inflateInternal(inflater, R.layout.frag_driver_connect, root, attachToRoot, component);
  }

  @NonNull
  public static FragDriverConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragDriverConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller adds the root view itself.
    return ViewDataBinding.<FragDriverConnectBinding>inflateInternal(inflater, R.layout.frag_driver_connect, null, false, component);
  }

  @NonNull
  public static FragDriverConnectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragDriverConnectBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for an existing view, which must come from frag_driver_connect for the
    // cast to hold.
    return (FragDriverConnectBinding)bind(component, view, R.layout.frag_driver_connect);
  }
}
