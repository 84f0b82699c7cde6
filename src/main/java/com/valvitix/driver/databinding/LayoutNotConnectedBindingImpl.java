/*
 * Shows or hides the whole not-connected layout by setting its top ConstraintLayout's visibility
 * from a LiveData<Boolean>. setShow observes the LiveData in slot 0 and sets dirty bit 0x1. Later
 * value changes reach onFieldChange, which sets the same bit, and invalidateAll sets 0x2.
 * executeBindings clears the flags under the lock and, when either bit is set, shows the layout
 * for true and sets GONE for false or null.
 */
package com.valvitix.driver.databinding;
import com.valvitix.driver.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LayoutNotConnectedBindingImpl extends LayoutNotConnectedBinding {


  /**
   * Both tables are null because no child view has to be mapped to a slot; only the top view is
   * bound.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public LayoutNotConnectedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // One slot, index 0, which receives the top ConstraintLayout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private LayoutNotConnectedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 reserves the single observer slot used for the show LiveData.
    super(bindingComponent, root, 1
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag left by mapping on the top view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs a first binding pass so the layout starts GONE until a true value arrives.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the flags; 0x2 satisfies the 0x3 test, so the next pass re-reads the flag.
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
    if (BR.show == variableId) {
      setShow((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setShow(@Nullable androidx.lifecycle.MutableLiveData<java.lang.Boolean> Show) {
    // Uses slot 0, the same id onFieldChange dispatches on, so updates to this LiveData reach
    // onChangeShow.
    updateLiveDataRegistration(0, Show);
    this.mShow = Show;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.show);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeShow((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeShow(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Show, int fieldId) {
    // Only a whole-value change marks the flag dirty; other field ids are ignored and no rebind
    // follows.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean showJavaLangBooleanGetValue = null;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> show = mShow;
    int showViewVISIBLEViewGONE = 0;
    boolean showGetValue = false;

    if ((dirtyFlags & 0x3L) != 0) {



                if (show != null) {
                    // read show.getValue()
                    showJavaLangBooleanGetValue = show.getValue();
                }

                if ((dirtyFlags & 0x3L) != 0) {
                    // safeUnbox maps null to false, so a null LiveData or null value leaves the
                    // layout GONE.
                    if (androidx.databinding.ViewDataBinding.safeUnbox(showJavaLangBooleanGetValue)) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(show.getValue())
                showGetValue = androidx.databinding.ViewDataBinding.safeUnbox(showJavaLangBooleanGetValue);
            if((dirtyFlags & 0x3L) != 0) {
                // Example: the flag changes from false to true, onChangeShow sets 0x1, and this
                // pass switches mboundView0 from GONE to VISIBLE.
                if(showGetValue) {
                        showViewVISIBLEViewGONE = android.view.View.VISIBLE;
                }
                else {
                        showViewVISIBLEViewGONE = android.view.View.GONE;
                }
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        this.mboundView0.setVisibility(showViewVISIBLEViewGONE);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
