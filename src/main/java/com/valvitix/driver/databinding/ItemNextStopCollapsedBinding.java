/*
 * Typed holder for the collapsed next-stop layout. It exposes the container, a circular profile
 * image, two text views and two plain views, and it holds the ItemNextStopVM bound as viewModel.
 * setViewModel is abstract. ItemNextStopCollapsedBindingImpl stores the model, marks it dirty and
 * schedules a rebind, while getViewModel returns whatever field value is stored at that moment.
 * The static inflate and bind overloads pass the default component when none is given and resolve
 * item_next_stop_collapsed through ViewDataBinding.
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

import com.valvitix.driver.R;

public abstract class ItemNextStopCollapsedBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clBottomSheet;

  @NonNull
  public final com.pkmmte.view.CircularImageView ivProfile;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView type;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView userInfo;

  @NonNull
  public final View vBackground;

  @NonNull
  public final View view2;

  @Bindable
  protected com.valvitix.driver.trips.viewmodels.NextStopsVM.ItemNextStopVM mViewModel;

  /**
   * The views arrive in a fixed order, and the subclass casts each slot of its bindings array to
   * match this order.
   */
  protected ItemNextStopCollapsedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clBottomSheet,
      com.pkmmte.view.CircularImageView ivProfile,
      com.google.android.material.textview.MaterialTextView type,
      com.google.android.material.textview.MaterialTextView userInfo, View vBackground, View view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBottomSheet = clBottomSheet;
    this.ivProfile = ivProfile;
    this.type = type;
    this.userInfo = userInfo;
    this.vBackground = vBackground;
    this.view2 = view2;
  }

  /**
   * Implementations must store the model in mViewModel, because getViewModel reads that field.
   */
  public abstract void setViewModel(
      @Nullable com.valvitix.driver.trips.viewmodels.NextStopsVM.ItemNextStopVM viewModel);

  @Nullable
  public com.valvitix.driver.trips.viewmodels.NextStopsVM.ItemNextStopVM getViewModel() {
    // Returns null until setViewModel has been called with a model.
    return mViewModel;
  }

  @NonNull
  public static ItemNextStopCollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNextStopCollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the row stays detached.
    return ViewDataBinding.<ItemNextStopCollapsedBinding>inflateInternal(inflater, R.layout.item_next_stop_collapsed, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNextStopCollapsedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNextStopCollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no parent layout parameters apply.
    return ViewDataBinding.<ItemNextStopCollapsedBinding>inflateInternal(inflater, R.layout.item_next_stop_collapsed, null, false, component);
  }

  public static ItemNextStopCollapsedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNextStopCollapsedBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_next_stop_collapsed, because the layout id decides the binding
    // returned before the cast.
    return (ItemNextStopCollapsedBinding)bind(component, view, R.layout.item_next_stop_collapsed);
  }
}
