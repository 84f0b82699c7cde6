/*
 * Shows or hides the loading overlay's top RelativeLayout from a LiveData<Boolean>. setShow
 * registers the LiveData in observer slot 0 and sets dirty bit 0x1. A later value change arrives
 * through onFieldChange, which sets the same bit. executeBindings then reads the value and sets
 * VISIBLE for true, or GONE for false or null. invalidateAll sets bit 0x2, so both routes pass the
 * same 0x3 test, and mDirtyFlags is read and cleared under the instance lock.
 */
package com.valvitix.driver.databinding;
import com.valvitix.driver.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valvitix.driver.R;
import com.valvitix.driver.view.Text;

public class LayoutLoading2BindingImpl extends LayoutLoading2Binding {


  /**
   * No included layouts; sViewsWithIds maps the message text's id to binding slot 1, while slot 0
   * is always the layout's top view.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_msj, 1);
  }

  public LayoutLoading2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: index 0 gets the RelativeLayout and index 1 the Text, matching the casts in the
    // next constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private LayoutLoading2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 tells the base class to keep one observer slot, the one used for the show LiveData.
    super(bindingComponent, root, 1
        , (RelativeLayout) bindings[0]
        , (Text) bindings[1]
        );
    // Clears the view tag used during mapping so it is not mistaken for a binding marker later.
    this.rlLoading.setTag(null);
    setRootTag(root);
    // Forces the first binding pass to run even if setShow is never called, so the overlay starts
    // hidden.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces rather than ORs in the flags, since every binding is refreshed anyway; 0x2 is
        // caught by the 0x3 test in executeBindings.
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
    // Slot 0 must match case 0 in onFieldChange so that value changes are routed to onChangeShow.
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
    // Only the whole-value notification marks the binding dirty; any other field id returns false
    // and triggers no rebind.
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
                    // safeUnbox turns a null Boolean into false, so a missing LiveData or an unset
                    // value hides the overlay instead of throwing.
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
                // Example: setShow with a LiveData holding true sets bit 0x1, this reads true, and
                // rlLoading becomes VISIBLE; posting false later sets GONE.
                if(showGetValue) {
                        showViewVISIBLEViewGONE = android.view.View.VISIBLE;
                }
                else {
                        showViewVISIBLEViewGONE = android.view.View.GONE;
                }
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        this.rlLoading.setVisibility(showViewVISIBLEViewGONE);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
