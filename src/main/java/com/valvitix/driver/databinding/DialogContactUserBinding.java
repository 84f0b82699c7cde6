/*
 * Declares the view fields and view model slot for the contact-user dialog layout, plus static
 * factories that inflate that layout or wrap a view already inflated from it. Every factory ends
 * in the data binding library's inflateInternal or bind with R.layout.dialog_contact_user, which
 * builds the concrete binding. The overloads without a component argument pass the default
 * component from DataBindingUtil.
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

import com.google.android.material.textview.MaterialTextView;
import com.valvitix.driver.R;
import com.valvitix.driver.trips.viewmodels.ContactUserVM;

public abstract class DialogContactUserBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvUsers;

  @NonNull
  public final MaterialTextView title;

  @Bindable
  protected ContactUserVM mViewModel;

  protected DialogContactUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvUsers, MaterialTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvUsers = rvUsers;
    this.title = title;
  }

  /**
   * Implementations store the model and schedule a rebind; null is accepted and leaves the list
   * without an adapter.
   */
  public abstract void setViewModel(@Nullable ContactUserVM viewModel);

  @Nullable
  public ContactUserVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogContactUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogContactUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<DialogContactUserBinding>inflateInternal(inflater, R.layout.dialog_contact_user, parent, attachToParent, component);
  }

  @NonNull
  public static DialogContactUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogContactUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the root is not attached, so the caller must add the binding's root view
    // itself.
    return ViewDataBinding.<DialogContactUserBinding>inflateInternal(inflater, R.layout.dialog_contact_user, null, false, component);
  }

  public static DialogContactUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogContactUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated dialog_contact_user layout, because the lookup is
    // keyed by that layout id.
    return (DialogContactUserBinding)bind(component, view, R.layout.dialog_contact_user);
  }
}
