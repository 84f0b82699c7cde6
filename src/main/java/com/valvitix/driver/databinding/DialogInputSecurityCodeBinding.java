/*
 * Declares the keypad dialog's public view fields and its InputSecutiryCodeVM slot, and offers
 * static factories that inflate dialog_input_security_code or bind a view already inflated from
 * it. The ten digit buttons tv0 to tv9 and nX are handed in by the concrete binding, which wires
 * their clicks to the model. The fields are final and set once in the constructor. Overloads
 * without a component use DataBindingUtil's default component.
 */
package com.valvitix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.valvitix.driver.R;
import com.valvitix.driver.trips.viewmodels.InputSecutiryCodeVM;

public abstract class DialogInputSecurityCodeBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final MaterialButton nX;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialButton tv0;

  @NonNull
  public final MaterialButton tv1;

  @NonNull
  public final MaterialButton tv2;

  @NonNull
  public final MaterialButton tv3;

  @NonNull
  public final MaterialButton tv4;

  @NonNull
  public final MaterialButton tv5;

  @NonNull
  public final MaterialButton tv6;

  @NonNull
  public final MaterialButton tv7;

  @NonNull
  public final MaterialButton tv8;

  @NonNull
  public final MaterialButton tv9;

  @NonNull
  public final MaterialTextView tvLabel;

  @Bindable
  protected InputSecutiryCodeVM mViewModel;

  /**
   * _localFieldCount sizes the slots for observed LiveData; the concrete binding passes 3, one
   * each for the model's error flag, send flag and code.
   */
  protected DialogInputSecurityCodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guideline, MaterialButton nX, MaterialTextView title,
      MaterialButton tv0, MaterialButton tv1, MaterialButton tv2, MaterialButton tv3,
      MaterialButton tv4, MaterialButton tv5, MaterialButton tv6, MaterialButton tv7,
      MaterialButton tv8, MaterialButton tv9, MaterialTextView tvLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.nX = nX;
    this.title = title;
    this.tv0 = tv0;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tv9 = tv9;
    this.tvLabel = tvLabel;
  }

  /**
   * Setting the model makes the next rebind re-read its error, send and code LiveData and observe
   * them from then on.
   */
  public abstract void setViewModel(@Nullable InputSecutiryCodeVM viewModel);

  @Nullable
  public InputSecutiryCodeVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogInputSecurityCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same as the four-argument form with the default component; attachToParent true adds the root
    // to parent at once.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogInputSecurityCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<DialogInputSecurityCodeBinding>inflateInternal(inflater, R.layout.dialog_input_security_code, parent, attachToParent, component);
  }

  @NonNull
  public static DialogInputSecurityCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogInputSecurityCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the root view itself.
    return ViewDataBinding.<DialogInputSecurityCodeBinding>inflateInternal(inflater, R.layout.dialog_input_security_code, null, false, component);
  }

  public static DialogInputSecurityCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogInputSecurityCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from dialog_input_security_code.
    return (DialogInputSecurityCodeBinding)bind(component, view, R.layout.dialog_input_security_code);
  }
}
