/*
 * Gives typed access to the frag_chat layout through six public view fields, a bindable ChatVM
 * named vm and static inflate and bind entry points. The setter is abstract, so a concrete class
 * can pair storing the model with scheduling a rebind, and getVm just returns the field. Overloads
 * without a component argument fetch the default binding component and delegate, so every path
 * ends in a ViewDataBinding helper with R.layout.frag_chat.
 */
package com.valvitix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.valvitix.driver.R;
import com.valvitix.driver.custom_view.Header;
import com.valvitix.driver.deliveries.viewmodel.ChatVM;

public abstract class FragChatBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clInput;

  @NonNull
  public final TextInputEditText etMessage;

  @NonNull
  public final AppCompatImageButton fabSend;

  @NonNull
  public final Header header;

  @NonNull
  public final RecyclerView rvMessages;

  @NonNull
  public final View shadow2;

  /**
   * Written only through setVm, and null until it is called; with null, the concrete binding shows
   * null text and no adapter.
   */
  @Bindable
  protected ChatVM mVm;

  protected FragChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clInput, TextInputEditText etMessage, AppCompatImageButton fabSend,
      Header header, RecyclerView rvMessages, View shadow2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clInput = clInput;
    this.etMessage = etMessage;
    this.fabSend = fabSend;
    this.header = header;
    this.rvMessages = rvMessages;
    this.shadow2 = shadow2;
  }

  /**
   * Implementations store vm here and schedule a rebind, and getVm reads it back without a lock.
   */
  public abstract void setVm(ChatVM vm);

  public ChatVM getVm() {
    return mVm;
  }

  @NonNull
  public static FragChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and the view is added to it only when attachToRoot is true.
    return ViewDataBinding.<FragChatBinding>inflateInternal(inflater, R.layout.frag_chat, root, attachToRoot, component);
  }

  @NonNull
  public static FragChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false means the returned view has no parent.
    return ViewDataBinding.<FragChatBinding>inflateInternal(inflater, R.layout.frag_chat, null, false, component);
  }

  public static FragChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragChatBinding bind(@NonNull View view, @Nullable Object component) {
    // Nothing is inflated: the existing view is bound and cast.
    return (FragChatBinding)bind(component, view, R.layout.frag_chat);
  }
}
