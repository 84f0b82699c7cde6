package com.valvitix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.valvitix.driver.R;
import com.valvitix.driver.custom_view.Header;
import com.valvitix.driver.photoCapture.PhotoCaptureVM;

/**
 * Base binding for the photo-capture layout. All view fields are fixed when the object is built,
 * and mVm is the only bindable variable.
 */
public abstract class FragmentPhotoCapturerBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clCaption;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final Header headerScanner;

  /**
   * Declared as a plain View, so a cast is needed to use anything beyond View.
   */
  @NonNull
  public final View inCameraUi;

  @NonNull
  public final AppCompatImageView ivPreviewPicture;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final MaterialTextView tvCaption;

  @NonNull
  public final MaterialTextView tvStepsPrev;

  @Bindable
  protected PhotoCaptureVM mVm;

  /**
   * _localFieldCount is how many observable slots the subclass tracks. Each view reference is
   * assigned once here.
   */
  protected FragmentPhotoCapturerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnNext, MaterialButton btnRetry, ConstraintLayout clBottom,
      ConstraintLayout clCaption, ConstraintLayout clRoot, Header headerScanner, View inCameraUi,
      AppCompatImageView ivPreviewPicture, PreviewView previewView, MaterialTextView tvCaption,
      MaterialTextView tvStepsPrev) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.btnRetry = btnRetry;
    this.clBottom = clBottom;
    this.clCaption = clCaption;
    this.clRoot = clRoot;
    this.headerScanner = headerScanner;
    this.inCameraUi = inCameraUi;
    this.ivPreviewPicture = ivPreviewPicture;
    this.previewView = previewView;
    this.tvCaption = tvCaption;
    this.tvStepsPrev = tvStepsPrev;
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind. Views update on the next
   * pass, not inside this call.
   */
  public abstract void setVm(@Nullable PhotoCaptureVM vm);

  @Nullable
  public PhotoCaptureVM getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentPhotoCapturerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so adapters registered through
    // DataBindingUtil.setDefaultComponent apply here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used
   * by the receiver binding classes in case of presence of <include> tags having
   * app:bindingType="binding class inside the layout " + not to be confused with the
   * generated component interface.
   */
  @Deprecated
  @NonNull
  public static FragmentPhotoCapturerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the inflated view is not added
    // to it.
    return ViewDataBinding.<FragmentPhotoCapturerBinding>inflateInternal(inflater, R.layout.fragment_photo_capturer, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPhotoCapturerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used
   * by the receiver binding classes in case of presence of <include> tags having
   * app:bindingType="binding class inside the layout " + not to be confused with the
   * generated component interface.
   */
  @Deprecated
  @NonNull
  public static FragmentPhotoCapturerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so root layout_ attributes have no container to resolve against.
    return ViewDataBinding.<FragmentPhotoCapturerBinding>inflateInternal(inflater, R.layout.fragment_photo_capturer, null, false, component);
  }

  public static FragmentPhotoCapturerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used
   * by the receiver binding classes in case of presence of <include> tags having
   * app:bindingType="binding class inside the layout " + not to be confused with the
   * generated component interface.
   */
  @Deprecated
  public static FragmentPhotoCapturerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_photo_capturer.
    return (FragmentPhotoCapturerBinding)bind(component, view, R.layout.fragment_photo_capturer);
  }
}
