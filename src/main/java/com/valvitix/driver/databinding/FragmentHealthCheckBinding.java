package com.valvitix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.valvitix.driver.R;
import com.valvitix.driver.custom_view.Header;
import com.valvitix.driver.health.viewmodel.HealthCheckVM;

/**
 * Base binding for the health-check layout. The view fields are fixed when the object is built,
 * and mVm is the only bindable variable; the subclass supplies its setter.
 */
public abstract class FragmentHealthCheckBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnFinishHealthReview;

  @NonNull
  public final TextInputEditText etBodyTemperature;

  @NonNull
  public final Header header;

  @NonNull
  public final RecyclerView rvHealthOptions;

  @NonNull
  public final TextInputLayout tilBodyTemperature;

  @NonNull
  public final MaterialTextView tvCaptionInfo;

  @NonNull
  public final MaterialTextView tvOption1;

  @NonNull
  public final MaterialTextView tvOption2;

  @Bindable
  protected HealthCheckVM mVm;

  /**
   * _localFieldCount is how many observable slots ViewDataBinding tracks for this layout. Each
   * view reference is assigned once here and never replaced.
   */
  protected FragmentHealthCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnFinishHealthReview, TextInputEditText etBodyTemperature, Header header,
      RecyclerView rvHealthOptions, TextInputLayout tilBodyTemperature,
      MaterialTextView tvCaptionInfo, MaterialTextView tvOption1, MaterialTextView tvOption2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFinishHealthReview = btnFinishHealthReview;
    this.etBodyTemperature = etBodyTemperature;
    this.header = header;
    this.rvHealthOptions = rvHealthOptions;
    this.tilBodyTemperature = tilBodyTemperature;
    this.tvCaptionInfo = tvCaptionInfo;
    this.tvOption1 = tvOption1;
    this.tvOption2 = tvOption2;
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind. The views change on the
   * next binding pass, not inside this call.
   */
  public abstract void setVm(@Nullable HealthCheckVM vm);

  @Nullable
  public HealthCheckVM getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentHealthCheckBinding inflate(@NonNull LayoutInflater inflater,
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
  public static FragmentHealthCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the inflated view is not added
    // to it.
    return ViewDataBinding.<FragmentHealthCheckBinding>inflateInternal(inflater, R.layout.fragment_health_check, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHealthCheckBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static FragmentHealthCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so layout_ attributes on the layout's root are not resolved against
    // any container.
    return ViewDataBinding.<FragmentHealthCheckBinding>inflateInternal(inflater, R.layout.fragment_health_check, null, false, component);
  }

  public static FragmentHealthCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used
   * by the receiver binding classes in case of presence of <include> tags having
   * app:bindingType="binding class inside the layout " + not to be confused with the
   * generated component interface.
   */
  @Deprecated
  public static FragmentHealthCheckBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_health_check.
    return (FragmentHealthCheckBinding)bind(component, view, R.layout.fragment_health_check);
  }
}
