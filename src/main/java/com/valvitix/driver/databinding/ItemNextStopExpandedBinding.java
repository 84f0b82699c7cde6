/*
 * Gives typed access to the views of the expanded next-stop list item and to the item view model
 * bound to it. Each static inflate and bind method passes the layout resource
 * item_next_stop_expanded to ViewDataBinding, which builds the binding registered for that layout
 * and returns it cast to this type. A caller first gets an instance this way, then calls
 * setViewModel, whose subclass body stores the model in mViewModel and schedules the views to
 * refresh. Every view field is final and set once in the constructor, so it holds the same view
 * for the whole life of the binding.
 */
package com.valvitix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.valvitix.driver.R;
import com.valvitix.driver.trips.viewmodels.NextStopsVM;
import com.pkmmte.view.CircularImageView;

public abstract class ItemNextStopExpandedBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnArrived;

  @NonNull
  public final MaterialTextView btnChangeAddress;

  @NonNull
  public final MaterialButton btnFinished;

  @NonNull
  public final MaterialButton btnMissing;

  @NonNull
  public final MaterialButton btnOnBoard;

  @NonNull
  public final MaterialButton btnWaze;

  @NonNull
  public final ConstraintLayout clBottomSheet;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerHeader;

  @NonNull
  public final Group groupHideAddress;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivIconAddressTitle;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final CircularImageView ivProfile;

  @NonNull
  public final MaterialTextView tvAddress;

  @NonNull
  public final MaterialTextView tvAddressTitle;

  @NonNull
  public final MaterialTextView tvScheduleAt;

  @NonNull
  public final MaterialTextView tvTripType;

  @NonNull
  public final MaterialTextView tvUserName;

  @NonNull
  public final View vBackground;

  @NonNull
  public final View vVerticalLine;

  @Bindable
  protected NextStopsVM.ItemNextStopVM mViewModel;

  /**
   * The view arguments must arrive in the order the layout's views are mapped, since each is
   * stored straight into its matching field. _localFieldCount tells the base class how many
   * observable slots to track for change listeners.
   */
  protected ItemNextStopExpandedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnArrived, MaterialTextView btnChangeAddress, MaterialButton btnFinished,
      MaterialButton btnMissing, MaterialButton btnOnBoard, MaterialButton btnWaze,
      ConstraintLayout clBottomSheet, View divider, View dividerHeader, Group groupHideAddress,
      ImageView ivChat, ImageView ivDownload, ImageView ivIconAddressTitle, ImageView ivPhone,
      CircularImageView ivProfile, MaterialTextView tvAddress, MaterialTextView tvAddressTitle,
      MaterialTextView tvScheduleAt, MaterialTextView tvTripType, MaterialTextView tvUserName,
      View vBackground, View vVerticalLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnArrived = btnArrived;
    this.btnChangeAddress = btnChangeAddress;
    this.btnFinished = btnFinished;
    this.btnMissing = btnMissing;
    this.btnOnBoard = btnOnBoard;
    this.btnWaze = btnWaze;
    this.clBottomSheet = clBottomSheet;
    this.divider = divider;
    this.dividerHeader = dividerHeader;
    this.groupHideAddress = groupHideAddress;
    this.ivChat = ivChat;
    this.ivDownload = ivDownload;
    this.ivIconAddressTitle = ivIconAddressTitle;
    this.ivPhone = ivPhone;
    this.ivProfile = ivProfile;
    this.tvAddress = tvAddress;
    this.tvAddressTitle = tvAddressTitle;
    this.tvScheduleAt = tvScheduleAt;
    this.tvTripType = tvTripType;
    this.tvUserName = tvUserName;
    this.vBackground = vBackground;
    this.vVerticalLine = vVerticalLine;
  }

  /**
   * Subclasses must store the model in mViewModel and schedule a rebind; passing null is allowed
   * and clears the bound model.
   */
  public abstract void setViewModel(@Nullable NextStopsVM.ItemNextStopVM viewModel);

  @Nullable
  public NextStopsVM.ItemNextStopVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemNextStopExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNextStopExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout parameters for the item's top view. The cast holds because the layout id fixes which
    // binding class is built.
    return (ItemNextStopExpandedBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_next_stop_expanded, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNextStopExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNextStopExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout_* attributes on the layout's top view have no parent to resolve
    // against, so a list adapter normally uses the overload that takes a root.
    return (ItemNextStopExpandedBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_next_stop_expanded, null, false, component);
  }

  @NonNull
  public static ItemNextStopExpandedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNextStopExpandedBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from item_next_stop_expanded instead of inflating a new one,
    // for example when recycling an item view.
    return (ItemNextStopExpandedBinding)ViewDataBinding.bind(component, view, R.layout.item_next_stop_expanded);
  }
}
