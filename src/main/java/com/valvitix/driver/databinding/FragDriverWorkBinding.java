/*
 * Gives typed access to the views of the frag_driver_work layout and to the DriverWorkVM shown in
 * it, and offers static factories that create an instance. The inflate overloads build a new view
 * tree and the bind overloads attach to an existing one. All of them end in library calls keyed by
 * R.layout.frag_driver_work, which return the concrete binding for that layout. The view model is
 * supplied through setViewModel, which a subclass implements.
 */
package com.valvitix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.valvitix.driver.R;
import com.valvitix.driver.trips.viewmodels.DriverWorkVM;

/**
 * The view fields are final and set once in the constructor; among this class's fields only
 * mViewModel changes over the binding's life.
 */
public abstract class FragDriverWorkBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clInformativeDialog;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView ivActionArrow;

  @NonNull
  public final ImageView ivInformativeImage;

  @NonNull
  public final MaterialTextView tvInformativeSub;

  @NonNull
  public final MaterialTextView tvInformativeTitle;

  @NonNull
  public final MaterialTextView tvLabel;

  @Bindable
  protected DriverWorkVM mViewModel;

  protected FragDriverWorkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clInformativeDialog, ImageView imageView2, ImageView ivActionArrow,
      ImageView ivInformativeImage, MaterialTextView tvInformativeSub,
      MaterialTextView tvInformativeTitle, MaterialTextView tvLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clInformativeDialog = clInformativeDialog;
    this.imageView2 = imageView2;
    this.ivActionArrow = ivActionArrow;
    this.ivInformativeImage = ivInformativeImage;
    this.tvInformativeSub = tvInformativeSub;
    this.tvInformativeTitle = tvInformativeTitle;
    this.tvLabel = tvLabel;
  }

  public abstract void setViewModel(@Nullable DriverWorkVM viewModel);

  @Nullable
  public DriverWorkVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragDriverWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns the component set through DataBindingUtil.setDefaultComponent,
    // or null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragDriverWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragDriverWorkBinding>inflateInternal(inflater, R.layout.frag_driver_work, root, attachToRoot, component);
  }

  @NonNull
  public static FragDriverWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragDriverWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return the root view detached, with no layout params
    // from a parent.
    return ViewDataBinding.<FragDriverWorkBinding>inflateInternal(inflater, R.layout.frag_driver_work, null, false, component);
  }

  public static FragDriverWorkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragDriverWorkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a tree inflated from frag_driver_work.
    return (FragDriverWorkBinding)bind(component, view, R.layout.frag_driver_work);
  }
}
