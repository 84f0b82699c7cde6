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
import com.pkmmte.view.CircularImageView;

/**
 * Binding for R.layout.nav_header. Each public field is a view from that layout, assigned once in
 * the constructor and never reassigned.
 */
public abstract class NavHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clNavHeader;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final CircularImageView cvProfile;

  @NonNull
  public final MaterialTextView tvGreetings;

  @NonNull
  public final MaterialTextView tvDriverName;

  /**
   * The parameter order differs from the field order. The subclass passes views by position, so
   * reordering these parameters would silently swap the two text views.
   */
  protected NavHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clNavHeader, CircularImageView cvProfile, AppCompatImageView ivEdit,
      MaterialTextView tvDriverName, MaterialTextView tvGreetings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clNavHeader = clNavHeader;
    this.cvProfile = cvProfile;
    this.ivEdit = ivEdit;
    this.tvDriverName = tvDriverName;
    this.tvGreetings = tvGreetings;
  }

  @NonNull
  public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding Library to avoid compilation errors.
   */
  @NonNull
  @Deprecated
  public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NavHeaderBinding>inflateInternal(inflater, R.layout.nav_header, root, attachToRoot, component);
  }

  @NonNull
  public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding Library to avoid compilation errors.
   */
  @NonNull
  @Deprecated
  public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<NavHeaderBinding>inflateInternal(inflater, R.layout.nav_header, null, false, component);
  }

  public static NavHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding Library to avoid compilation errors.
   */
  @Deprecated
  public static NavHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a nav_header layout. The layout id tells the binder which
    // generated class to build for it.
    return (NavHeaderBinding)bind(component, view, R.layout.nav_header);
  }
}
