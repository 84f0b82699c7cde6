/*
 * Gives typed access to the views of the frag_home layout and to the HomeVM bound to it, plus
 * static factories that inflate that layout or attach to a tree already inflated. Every inflate
 * and bind overload ends in the library's inflateInternal or bind with R.layout.frag_home, so the
 * object returned is the concrete binding the library maps to that layout. Each view reference is
 * final and set once in the constructor; the view model field changes only through the abstract
 * setVm.
 */
package com.valvitix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.valvitix.driver.R;
import com.valvitix.driver.trips.viewmodels.HomeVM;

/**
 * Abstract because setVm has no body here. Callers get a concrete subclass from the static
 * factories.
 */
public abstract class FragHomeBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Barrier positions itself at the outermost edge of the views it references
   * and draws nothing itself.
   */
  @NonNull
  public final Barrier barrierBtn;

  @NonNull
  public final MaterialButton btnConnect;

  @NonNull
  public final AppCompatImageButton btnMenu;

  @NonNull
  public final MaterialButton btnRest;

  @NonNull
  public final MaterialButton btnWaze;

  @NonNull
  public final ConstraintLayout clInformativeDialog;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivActionArrow;

  @NonNull
  public final AppCompatImageView ivCity;

  @NonNull
  public final AppCompatImageView ivEagleResting;

  @NonNull
  public final ImageView ivInformativeImage;

  @NonNull
  public final AppCompatImageView ivMaLogo;

  @NonNull
  public final AppCompatImageView ivPlus;

  @NonNull
  public final AppCompatImageView ivWazeLogo;

  @NonNull
  public final MaterialTextView tvAction;

  @NonNull
  public final MaterialTextView tvInformativeSub;

  @NonNull
  public final MaterialTextView tvInformativeTitle;

  @NonNull
  public final MaterialTextView tvMessage;

  @NonNull
  public final MaterialTextView tvMessageResting;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialTextView tvWazeBody;

  @NonNull
  public final MaterialTextView tvWazeTitle;

  @NonNull
  public final View vBackground;

  @NonNull
  public final View vLineHeader;

  @Bindable
  protected HomeVM mVm;

  /**
   * Each view argument is stored in the field of the same name. _localFieldCount goes to
   * ViewDataBinding, which sizes its table of observed fields from it.
   */
  protected FragHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierBtn, MaterialButton btnConnect, AppCompatImageButton btnMenu,
      MaterialButton btnRest, MaterialButton btnWaze, ConstraintLayout clInformativeDialog,
      ConstraintLayout clRoot, ImageView ivActionArrow, AppCompatImageView ivCity,
      AppCompatImageView ivEagleResting, ImageView ivInformativeImage, AppCompatImageView ivMaLogo,
      AppCompatImageView ivPlus, AppCompatImageView ivWazeLogo, MaterialTextView tvAction,
      MaterialTextView tvInformativeSub, MaterialTextView tvInformativeTitle,
      MaterialTextView tvMessage, MaterialTextView tvMessageResting, MaterialTextView tvTitle,
      MaterialTextView tvWazeBody, MaterialTextView tvWazeTitle, View vBackground,
      View vLineHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierBtn = barrierBtn;
    this.btnConnect = btnConnect;
    this.btnMenu = btnMenu;
    this.btnRest = btnRest;
    this.btnWaze = btnWaze;
    this.clInformativeDialog = clInformativeDialog;
    this.clRoot = clRoot;
    this.ivActionArrow = ivActionArrow;
    this.ivCity = ivCity;
    this.ivEagleResting = ivEagleResting;
    this.ivInformativeImage = ivInformativeImage;
    this.ivMaLogo = ivMaLogo;
    this.ivPlus = ivPlus;
    this.ivWazeLogo = ivWazeLogo;
    this.tvAction = tvAction;
    this.tvInformativeSub = tvInformativeSub;
    this.tvInformativeTitle = tvInformativeTitle;
    this.tvMessage = tvMessage;
    this.tvMessageResting = tvMessageResting;
    this.tvTitle = tvTitle;
    this.tvWazeBody = tvWazeBody;
    this.tvWazeTitle = tvWazeTitle;
    this.vBackground = vBackground;
    this.vLineHeader = vLineHeader;
  }

  /**
   * getVm reads only mVm, so an implementation has to store the value there for getVm to return
   * it.
   */
  public abstract void setVm(@Nullable HomeVM vm);

  @Nullable
  public HomeVM getVm() {
    return mVm;
  }

  @NonNull
  public static FragHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns the component set through DataBindingUtil.setDefaultComponent,
    // or null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates frag_home against root, adds the result to root only when
    // attachToRoot is true, and binds the new tree using component.
    return ViewDataBinding.<FragHomeBinding>inflateInternal(inflater, R.layout.frag_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the two-argument overload, so every path without a parent ends in the same
    // inflateInternal call.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root view comes back detached, and frag_home's root element gets no
    // layout params from a parent.
    return ViewDataBinding.<FragHomeBinding>inflateInternal(inflater, R.layout.frag_home, null, false, component);
  }

  public static FragHomeBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads without a component argument.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a tree inflated from frag_home.
    return (FragHomeBinding)bind(component, view, R.layout.frag_home);
  }
}
