/*
 * Gives typed access to the frag_delivery layout through ten public view fields set once by the
 * constructor, a bindable DeliveryVM kept in mViewModel and static inflate and bind entry points.
 * setViewModel is abstract, so a concrete class can pair storing the model with scheduling a
 * rebind, while getViewModel just returns the field. Overloads without a component fetch the
 * default binding component and delegate, so inflation ends in inflateInternal and binding of an
 * existing view ends in bind, both with R.layout.frag_delivery.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textview.MaterialTextView;
import com.valvitix.driver.R;
import com.valvitix.driver.custom_view.Header;
import com.valvitix.driver.deliveries.viewmodel.DeliveryVM;

public abstract class FragDeliveryBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clWazeCard;

  @NonNull
  public final Header header;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivEmpty;

  @NonNull
  public final AppCompatImageView ivWazeLogo;

  @NonNull
  public final RecyclerView rvNextStops;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final MaterialTextView tvMessageEmpty;

  @NonNull
  public final MaterialTextView tvWazeHelp;

  /**
   * Starts as null and changes only when a concrete class's setViewModel stores a model.
   */
  @Bindable
  protected DeliveryVM mViewModel;

  /**
   * Subclasses must pass the views in exactly this parameter order: several share a type (three
   * AppCompatImageView, two ConstraintLayout and two MaterialTextView), so swapping two of them
   * would still compile and would bind the wrong views.
   */
  protected FragDeliveryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContent, ConstraintLayout clWazeCard, Header header,
      AppCompatImageView ivArrow, AppCompatImageView ivEmpty, AppCompatImageView ivWazeLogo,
      RecyclerView rvNextStops, SwipeRefreshLayout swipeContainer,
      MaterialTextView tvMessageEmpty, MaterialTextView tvWazeHelp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.clWazeCard = clWazeCard;
    this.header = header;
    this.ivArrow = ivArrow;
    this.ivEmpty = ivEmpty;
    this.ivWazeLogo = ivWazeLogo;
    this.rvNextStops = rvNextStops;
    this.swipeContainer = swipeContainer;
    this.tvMessageEmpty = tvMessageEmpty;
    this.tvWazeHelp = tvWazeHelp;
  }

  /**
   * Concrete classes store the model in mViewModel, and getViewModel reads it back without a lock.
   */
  public abstract void setViewModel(DeliveryVM viewModel);

  public DeliveryVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and the inflated view is added to it only when attachToRoot
    // is true.
    return ViewDataBinding.<FragDeliveryBinding>inflateInternal(inflater, R.layout.frag_delivery, root, attachToRoot, component);
  }

  @NonNull
  public static FragDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false means the returned view is not attached to any parent.
    return ViewDataBinding.<FragDeliveryBinding>inflateInternal(inflater, R.layout.frag_delivery, null, false, component);
  }

  public static FragDeliveryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragDeliveryBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from frag_delivery; nothing new is inflated, and the
    // result is cast to this type.
    return (FragDeliveryBinding)bind(component, view, R.layout.frag_delivery);
  }
}
