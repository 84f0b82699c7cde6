/*
 * Wires the header layout's root and title view into the base binding. The dirty flag only records
 * that one rebind is pending, and executeBindings clears it without writing to any view.
 */
package com.valvitix.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.valvitix.driver.R;

/**
 * Binding of R.layout.item_next_stop_header: a section title with no variables, so it has nothing
 * to bind; the holders set the title themselves.
 */
public class ItemNextStopHeaderBindingImpl extends ItemNextStopHeaderBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The title gets slot 1 because slot 0 is the root, which is why mapBindings is asked for two
    // slots.
    sViewsWithIds.put(R.id.title, 1);
  }

  public ItemNextStopHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ItemNextStopHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (MaterialTextView) bindings[1]);
    // clBottomSheet is the root (bindings[0]). Its layout tag is cleared before setRootTag stores
    // this binding on it.
    this.clBottomSheet.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // The constructor's invalidateAll sets the flag to 1, so this stays true until the first
      // executeBindings clears it.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable is accepted, so every variable id is reported as not set.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
