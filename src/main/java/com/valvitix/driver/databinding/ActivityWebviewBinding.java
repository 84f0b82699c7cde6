/*
 * Holds typed references to the views of activity_webview: the header button, the left image, the
 * shadow line, the header and the web view. Each inflate overload goes through
 * ViewDataBinding.inflateInternal with this layout, and bind wraps a view that was already
 * inflated from it. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.valvitix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.valvitix.driver.R;

/**
 * Typed view holder for R.layout.activity_webview. It has no variables.
 */
public abstract class ActivityWebviewBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnHeader;

  @NonNull
  public final AppCompatImageView btnLeft;

  @NonNull
  public final View lineShadow;

  @NonNull
  public final View header;

  @NonNull
  public final WebView webView;

  /**
   * The subclass passes in the views it found in the layout. _localFieldCount tells the base class
   * how many observable fields it tracks.
   */
  protected ActivityWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnHeader, AppCompatImageView btnLeft, View lineShadow, View header,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnHeader = btnHeader;
    this.btnLeft = btnLeft;
    this.lineShadow = lineShadow;
    this.header = header;
    this.webView = webView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, root supplies the layout params, and with attachToRoot true the
    // inflated layout is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityWebviewBinding>inflateInternal(inflater, R.layout.activity_webview, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent, the root view gets no layout params from a parent and is not attached to
    // one.
    return ViewDataBinding.<ActivityWebviewBinding>inflateInternal(inflater, R.layout.activity_webview, null, false, bindingComponent);
  }

  public static ActivityWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebviewBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id lets the binding mapper pick the binding class for this view. The result is
    // then cast to this type.
    return (ActivityWebviewBinding)bind(bindingComponent, view, R.layout.activity_webview);
  }
}
