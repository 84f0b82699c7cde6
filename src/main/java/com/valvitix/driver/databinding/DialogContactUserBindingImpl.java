/*
 * Fills the contact-user dialog from a ContactUserVM. Setting the model raises a dirty bit and
 * requests a rebind, and executeBindings later reads the model's adapter and isCall flag and
 * pushes them into the list and the title. Bit 0x1 marks a new model and 0x2 a full invalidation,
 * and both lead to the same update. The model exposes no observed fields, so onFieldChange reports
 * no change and the model is read again only after setViewModel or invalidateAll.
 */
package com.valvitix.driver.databinding;
import com.valvitix.driver.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.valvitix.driver.R;
import com.valvitix.driver.trips.viewmodels.ContactUserVM;

public class DialogContactUserBindingImpl extends DialogContactUserBinding  {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Both views carry binding tags, so mapBindings finds them by tag and needs no id table; slot
    // 1 is the title and slot 2 the list.
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public DialogContactUserBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private DialogContactUserBindingImpl(final DataBindingComponent bindingComponent,
      final View root, final Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (com.google.android.material.textview.MaterialTextView) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.rvUsers.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the full-invalidation bit; together with the model bit 0x1 it forms the 0x3 mask
      // executeBindings checks.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the viewModel variable is known here; a false return tells the caller the id names no
    // variable of this layout.
    if (BR.viewModel == variableId) {
      setViewModel((ContactUserVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable final ContactUserVM ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and reset under the lock, so a setViewModel arriving during this pass
    // sets a fresh bit and gets its own rebind.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean viewModelIsCall = false;
    java.lang.String titleAndroidStringDialogContactUserCallAndroidStringDialogContactUserWrite = null;
    java.lang.Boolean viewModelIsCall1 = null;
    com.valvitix.driver.trips.viewmodels.ContactUserVM viewModel = mViewModel;
    com.valvitix.driver.trips.adapters.ItemContactUserAdapter viewModelAdapter = null;

    if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                    // read viewModel.isCall
                    viewModelIsCall1 = viewModel.isCall();
                }


                // read ViewModel.isCall()
                viewModelIsCall = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsCall1);
        if((dirtyFlags & 0x3L) != 0) {
            if(viewModelIsCall) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }


        // read ViewModel.isCall() ? @string/dialog_contact_user_call : @string/dialog_contact_user_write
        titleAndroidStringDialogContactUserCallAndroidStringDialogContactUserWrite = ((viewModelIsCall) ? (title.getResources().getString(R.string.dialog_contact_user_call)) : (title.getResources().getString(R.string.dialog_contact_user_write)));
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // With a null model the adapter is set to null and the list shows nothing.
      this.rvUsers.setAdapter(viewModelAdapter);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleAndroidStringDialogContactUserCallAndroidStringDialogContactUserWrite);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
