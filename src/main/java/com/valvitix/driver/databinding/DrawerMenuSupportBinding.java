/*
 * Gives typed access to the drawer_menu_support layout through four public view fields and static
 * entry points that either inflate the layout or attach to a view that already exists. Each
 * overload without a component argument fetches the default binding component and delegates to the
 * one that takes it, so every path ends in a ViewDataBinding helper with
 * R.layout.drawer_menu_support.
 */
package com.valvitix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.valvitix.driver.R;

public abstract class DrawerMenuSupportBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clSupport;

  @NonNull
  public final AppCompatImageView icAdmin;

  @NonNull
  public final MaterialTextView tvSubtitleSupport;

  @NonNull
  public final MaterialTextView tvTitleSupport;

  /**
   * Subclasses pass in the views they located and the number of observed fields; the views are
   * stored in final fields, so they cannot be swapped after construction.
   */
  protected DrawerMenuSupportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clSupport, AppCompatImageView icAdmin, MaterialTextView tvSubtitleSupport,
      MaterialTextView tvTitleSupport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clSupport = clSupport;
    this.icAdmin = icAdmin;
    this.tvSubtitleSupport = tvSubtitleSupport;
    this.tvTitleSupport = tvTitleSupport;
  }

  @NonNull
  public static DrawerMenuSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DrawerMenuSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root only supplies layout parameters unless attachToRoot is true, in which case the inflated
    // view is also added to it.
    return ViewDataBinding.<DrawerMenuSupportBinding>inflateInternal(inflater, R.layout.drawer_menu_support, root, attachToRoot, component);
  }

  @NonNull
  public static DrawerMenuSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DrawerMenuSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false means the returned view has no parent and no layout parameters from
    // one.
    return ViewDataBinding.<DrawerMenuSupportBinding>inflateInternal(inflater, R.layout.drawer_menu_support, null, false, component);
  }

  public static DrawerMenuSupportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DrawerMenuSupportBinding bind(@NonNull View view, @Nullable Object component) {
    // Nothing is inflated here: the existing view is bound and the result is cast to this type.
    return (DrawerMenuSupportBinding)bind(component, view, R.layout.drawer_menu_support);
  }
}
