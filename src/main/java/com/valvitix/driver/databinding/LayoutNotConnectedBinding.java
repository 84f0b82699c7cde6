/*
 * Binding for the not-connected layout that carries no view references, only a LiveData flag meant
 * to control whether the layout is shown. The static inflate and bind methods resolve
 * layout_not_connected through ViewDataBinding and cast to this type. Callers set the flag through
 * setShow, and the subclass observes that LiveData so later values take effect automatically.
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
import androidx.lifecycle.MutableLiveData;

import com.valvitix.driver.R;

public abstract class LayoutNotConnectedBinding extends ViewDataBinding {
  /**
   * Holds the LiveData most recently passed to setShow; null until then or after setShow(null).
   */
  @Bindable
  protected MutableLiveData<Boolean> mShow;

  /**
   * Takes no view arguments because no view in this layout is exposed to callers; the top view is
   * handled by the subclass.
   */
  protected LayoutNotConnectedBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations switch the observation to the new LiveData and schedule a rebind, so the
   * previous flag stops having effect.
   */
  public abstract void setShow(@Nullable MutableLiveData<Boolean> show);

  @Nullable
  public MutableLiveData<Boolean> getShow() {
    return mShow;
  }

  @NonNull
  public static LayoutNotConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNotConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the banner to root; false uses root only for layout parameters.
    return (LayoutNotConnectedBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_not_connected, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNotConnectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNotConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the top view's layout attributes apply only once it is added
    // to a container.
    return (LayoutNotConnectedBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_not_connected, null, false, component);
  }

  @NonNull
  public static LayoutNotConnectedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNotConnectedBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutNotConnectedBinding)ViewDataBinding.bind(component, view, R.layout.layout_not_connected);
  }
}
