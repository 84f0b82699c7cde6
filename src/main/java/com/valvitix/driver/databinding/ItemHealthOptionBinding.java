/*
 * Declares the binding type for the item_health_option layout. It exposes the check-mark image and
 * the description text, and holds the bindable mVm that subclasses implement setVm for. The static
 * inflate and bind methods all resolve to ViewDataBinding.inflateInternal or bind with that layout
 * id. The overloads without a component argument pass DataBindingUtil's default component.
 */
package com.valvitix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.valvitix.driver.R;
import com.valvitix.driver.health.viewmodel.HealthCheckVM;

public abstract class ItemHealthOptionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivChecked;

  @NonNull
  public final MaterialTextView tvDescription;

  @Bindable
  protected HealthCheckVM.ItemHealthCheckVM mVm;

  protected ItemHealthOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivChecked, MaterialTextView tvDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivChecked = ivChecked;
    this.tvDescription = tvDescription;
  }

  public abstract void setVm(@Nullable HealthCheckVM.ItemHealthCheckVM vm);

  @Nullable
  public HealthCheckVM.ItemHealthCheckVM getVm() {
    return mVm;
  }

  @NonNull
  public static ItemHealthOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the row is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHealthOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHealthOptionBinding>inflateInternal(inflater, R.layout.item_health_option, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHealthOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHealthOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHealthOptionBinding>inflateInternal(inflater, R.layout.item_health_option, null, false, component);
  }

  @NonNull
  public static ItemHealthOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHealthOptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_health_option.
    return (ItemHealthOptionBinding)bind(component, view, R.layout.item_health_option);
  }
}
