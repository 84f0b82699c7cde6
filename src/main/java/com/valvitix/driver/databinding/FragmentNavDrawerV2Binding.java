package com.valvitix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;
import com.valvitix.driver.R;
import com.valvitix.driver.trips.viewmodels.NavDrawerV2VM;

/**
 * Base binding for the nav drawer layout. lSupport is the binding of an included layout, not a
 * View. mViewModel is the only bindable variable.
 */
public abstract class FragmentNavDrawerV2Binding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnDeactivateDriver;

  @NonNull
  public final FrameLayout fragDrawerMenu;

  @NonNull
  public final AppCompatImageView ivWhatsapp;

  @NonNull
  public final DrawerMenuSupportBinding lSupport;

  @NonNull
  public final NavigationView navView;

  @Bindable
  protected NavDrawerV2VM mViewModel;

  /**
   * The views and the included binding are assigned once, here.
   */
  protected FragmentNavDrawerV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnDeactivateDriver, FrameLayout fragDrawerMenu,
      AppCompatImageView ivWhatsapp, DrawerMenuSupportBinding lSupport, NavigationView navView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDeactivateDriver = btnDeactivateDriver;
    this.fragDrawerMenu = fragDrawerMenu;
    this.ivWhatsapp = ivWhatsapp;
    this.lSupport = lSupport;
    this.navView = navView;
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind rather than updating
   * views at once.
   */
  public abstract void setViewModel(@Nullable NavDrawerV2VM viewModel);

  @Nullable
  public NavDrawerV2VM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentNavDrawerV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so adapters registered through
    // DataBindingUtil.setDefaultComponent apply here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used
   * by the receiver binding classes in case of presence of <include> tags having
   * app:bindingType="binding class inside the layout " + not to be confused with the
   * generated component interface.
   */
  @Deprecated
  @NonNull
  public static FragmentNavDrawerV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is not added to it.
    return ViewDataBinding.<FragmentNavDrawerV2Binding>inflateInternal(inflater, R.layout.fragment_nav_drawer_v2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNavDrawerV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used
   * by the receiver binding classes in case of presence of <include> tags having
   * app:bindingType="binding class inside the layout " + not to be confused with the
   * generated component interface.
   */
  @Deprecated
  @NonNull
  public static FragmentNavDrawerV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so root layout_ attributes have no container to resolve against.
    return ViewDataBinding.<FragmentNavDrawerV2Binding>inflateInternal(inflater, R.layout.fragment_nav_drawer_v2, null, false, component);
  }

  public static FragmentNavDrawerV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used
   * by the receiver binding classes in case of presence of <include> tags having
   * app:bindingType="binding class inside the layout " + not to be confused with the
   * generated component interface.
   */
  @Deprecated
  public static FragmentNavDrawerV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_nav_drawer_v2.
    return (FragmentNavDrawerV2Binding)bind(component, view, R.layout.fragment_nav_drawer_v2);
  }
}
