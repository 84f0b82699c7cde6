/*
 * Declares the binding type for the dismiss-order layout. It holds typed references to the
 * layout's nine views and the DismissOrderVM variable, plus static inflate and bind methods that
 * create or attach a binding for R.layout.frag_dismiss_order. Subclasses must implement
 * setViewModel, while getViewModel only returns the stored field.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.valvitix.driver.R;
import com.valvitix.driver.custom_view.Header;
import com.valvitix.driver.deliveries.viewmodel.DismissOrderVM;

public abstract class FragDismissOrderBinding extends ViewDataBinding {
  public final @NonNull ConstraintLayout clContent;
  public final @NonNull TextInputEditText etCode;
  public final @NonNull TextInputEditText etTilDescription;
  public final @NonNull Header header;
  public final @NonNull TextInputLayout tilCode;
  public final @NonNull TextInputLayout tilDescription;
  public final @NonNull MaterialTextView tvLabelCode;
  public final @NonNull MaterialTextView tvLabelDescription;
  public final @NonNull MaterialTextView tvTitleOrder;
  @Bindable
  protected DismissOrderVM mViewModel;

  protected FragDismissOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContent, TextInputEditText etCode, TextInputEditText etTilDescription,
      Header header, TextInputLayout tilCode, TextInputLayout tilDescription,
      MaterialTextView tvLabelCode, MaterialTextView tvLabelDescription,
      MaterialTextView tvTitleOrder) {
    // _localFieldCount tells the base class how many observable fields the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.etCode = etCode;
    this.etTilDescription = etTilDescription;
    this.header = header;
    this.tilCode = tilCode;
    this.tilDescription = tilDescription;
    this.tvLabelCode = tvLabelCode;
    this.tvLabelDescription = tvLabelDescription;
    this.tvTitleOrder = tvTitleOrder;
  }

  public abstract void setViewModel(@Nullable DismissOrderVM viewModel);

  public @Nullable DismissOrderVM getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component; with attachToRoot true the inflated view is added to root.
   */
  public static FragDismissOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragDismissOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragDismissOrderBinding>inflateInternal(inflater, R.layout.frag_dismiss_order, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, so no container layout params apply.
   */
  public static FragDismissOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragDismissOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragDismissOrderBinding>inflateInternal(inflater, R.layout.frag_dismiss_order, null, false, component);
  }

  /**
   * Binds a view already inflated from frag_dismiss_order, using the default component.
   */
  public static FragDismissOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragDismissOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding built for this view is a FragDismissOrderBinding.
    return (FragDismissOrderBinding)bind(component, view, R.layout.frag_dismiss_order);
  }
}
