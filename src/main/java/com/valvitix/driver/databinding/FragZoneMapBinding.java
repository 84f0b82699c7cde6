/*
 * Declares the abstract binding for the zone map layout: public final fields for seven views, the
 * bindable ZoneMapVM field mVm, and static inflate and bind factories. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.frag_zone_map. The variants without a
 * component argument pass DataBindingUtil.getDefaultComponent(). A concrete subclass supplies
 * setVm.
 */
package com.valvitix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.valvitix.driver.R;
import com.valvitix.driver.custom_view.Header;
import com.valvitix.driver.trips.viewmodels.ZoneMapVM;

public abstract class FragZoneMapBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnWaze;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FragmentContainerView fragMap;

  @NonNull
  public final Header header;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivWazeLogo;

  @NonNull
  public final MaterialTextView tvWazeHelp;

  /**
   * Read by getVm and assigned by setVm in the subclass.
   */
  @Bindable
  protected ZoneMapVM mVm;

  /**
   * _localFieldCount is the number of observable slots the subclass registers; the view references
   * are stored as passed.
   */
  protected FragZoneMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnWaze, ConstraintLayout clRoot, FragmentContainerView fragMap,
      Header header, AppCompatImageView ivArrow, AppCompatImageView ivWazeLogo,
      MaterialTextView tvWazeHelp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnWaze = btnWaze;
    this.clRoot = clRoot;
    this.fragMap = fragMap;
    this.header = header;
    this.ivArrow = ivArrow;
    this.ivWazeLogo = ivWazeLogo;
    this.tvWazeHelp = tvWazeHelp;
  }

  public abstract void setVm(@Nullable ZoneMapVM vm);

  @Nullable
  public ZoneMapVM getVm() {
    return mVm;
  }

  /**
   * When attachToRoot is true, the inflated view is added to root; root may be null.
   */
  @NonNull
  public static FragZoneMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragZoneMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragZoneMapBinding>inflateInternal(inflater, R.layout.frag_zone_map, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, the same as passing null and false.
   */
  @NonNull
  public static FragZoneMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragZoneMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragZoneMapBinding>inflateInternal(inflater, R.layout.frag_zone_map, null, false, component);
  }

  /**
   * Binds an already inflated view; the cast assumes the view came from frag_zone_map.
   */
  @NonNull
  public static FragZoneMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragZoneMapBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragZoneMapBinding)bind(component, view, R.layout.frag_zone_map);
  }
}
