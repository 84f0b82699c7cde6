/*
 * Gives typed access to the two views of the next-stop header item: its container and its title
 * text. The static inflate and bind methods all route to ViewDataBinding with the
 * item_next_stop_header layout id and cast the result to this type. The binding declares no
 * variable, so callers set the title text on the title field themselves.
 */
package com.valvitix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.valvitix.driver.R;

public abstract class ItemNextStopHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBottomSheet;

  @NonNull
  public final MaterialTextView title;

  /**
   * Both views are final and assigned once here; _localFieldCount is passed through to the base
   * class unchanged.
   */
  protected ItemNextStopHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBottomSheet, MaterialTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBottomSheet = clBottomSheet;
    this.title = title;
  }

  @NonNull
  public static ItemNextStopHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNextStopHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the header to root at once. False uses root only to resolve the
    // header's layout parameters.
    return (ItemNextStopHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_next_stop_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNextStopHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNextStopHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent, so the header's top view gets no parent-based layout parameters until
    // it is added somewhere.
    return (ItemNextStopHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_next_stop_header, null, false, component);
  }

  @NonNull
  public static ItemNextStopHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNextStopHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view already inflated from item_next_stop_header, with the component given or the
    // default.
    return (ItemNextStopHeaderBinding)ViewDataBinding.bind(component, view, R.layout.item_next_stop_header);
  }
}
