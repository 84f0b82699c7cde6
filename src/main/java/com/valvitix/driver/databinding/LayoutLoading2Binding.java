/*
 * Exposes the loading overlay's container and message text, plus a LiveData flag meant to control
 * whether the overlay shows. The static inflate and bind methods all resolve the layout_loading2
 * resource through ViewDataBinding and cast to this type. A caller sets the flag with setShow; the
 * subclass observes that LiveData, so later value changes reach the overlay without another
 * setShow call.
 */
package com.valvitix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.valvitix.driver.R;
import com.valvitix.driver.view.Text;

public abstract class LayoutLoading2Binding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final Text tvMsj;

  /**
   * The LiveData last passed to setShow, or null before any call or after setShow(null).
   */
  @Bindable
  protected MutableLiveData<Boolean> mShow;

  protected LayoutLoading2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlLoading, Text tvMsj) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlLoading = rlLoading;
    this.tvMsj = tvMsj;
  }

  /**
   * Implementations must observe the new LiveData and stop observing the previous one, so the
   * overlay follows only the flag most recently set.
   */
  public abstract void setShow(@Nullable MutableLiveData<Boolean> show);

  @Nullable
  public MutableLiveData<Boolean> getShow() {
    return mShow;
  }

  @NonNull
  public static LayoutLoading2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLoading2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Resolves layout_loading2 and casts; attachToRoot true adds the overlay to root immediately.
    return (LayoutLoading2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_loading2, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutLoading2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLoading2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the overlay's layout attributes take effect only once it is added to
    // a container.
    return (LayoutLoading2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_loading2, null, false, component);
  }

  @NonNull
  public static LayoutLoading2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLoading2Binding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutLoading2Binding)ViewDataBinding.bind(component, view, R.layout.layout_loading2);
  }
}
