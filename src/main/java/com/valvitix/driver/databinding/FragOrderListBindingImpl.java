/*
 * Binds the order list screen to an OrderListVM: seven LiveData values from the view model drive
 * the header title, the hour line, the start and finish route buttons, the swipe refresh spinner
 * and the RecyclerView items, while the refresh gesture and the two buttons call back into the
 * view model. Changes arrive through onFieldChange or setViewModel, which set bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the lock and
 * updates only the views whose inputs changed. Every guard mask includes 0x80 and 0x100, so a new
 * view model or invalidateAll recomputes every view and re-registers every LiveData.
 */
package com.valvitix.driver.databinding;
import com.valvitix.driver.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.valvitix.driver.R;
import com.valvitix.driver.custom_view.Header;
import com.valvitix.driver.custom_view.HeaderBindingAdapters;
import com.valvitix.driver.deliveries.adapter.ItemOrderListAdapter;
import com.valvitix.driver.deliveries.viewmodel.OrderListVM;
import com.valvitix.driver.generated.callback.OnClickListener;
import com.valvitix.driver.generated.callback.OnRefreshListener;
import com.valvitix.driver.kotlinExt.RecyclerViewKt;
import com.valvitix.driver.kotlinExt.ViewKt;
import com.valvitix.driver.kotlinModels.ShuttlePassenger;
import com.valvitix.driver.newModels.SectionOrRow;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Acts as its own listener target: the three callback objects created in the constructor carry ids
 * 1 to 3 and forward to _internalCallbackOnRefresh or _internalCallbackOnClick with that id.
 */
public class FragOrderListBindingImpl extends FragOrderListBinding implements OnRefreshListener.Listener, OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the barrier is looked up by its id; it lands in slot 7 of the eight-slot bindings
        // array handed to the private constructor, while mapBindings fills the other slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.barrier, 7);
    }
    /**
     * Click callback with id 2, attached to btnFinishRoute on a full rebind.
     */
    @Nullable
    private final View.OnClickListener mCallback33;
    /**
     * Click callback with id 3, attached to btnStartRoute on a full rebind.
     */
    @Nullable
    private final View.OnClickListener mCallback34;
    /**
     * Refresh callback with id 1, attached to swipeContainer on a full rebind.
     */
    @Nullable
    private final SwipeRefreshLayout.OnRefreshListener mCallback32;
    // dirty flags: one bit per observed LiveData, 0x80 for the view model, 0x100 for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragOrderListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and returns the view array that the private
        // constructor casts slot by slot; 8 is the slot count, one more than the highest index 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragOrderListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observed LiveData fields, matching the local field ids 0 to 6 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 7
            , (Barrier) bindings[7]
            , (MaterialButton) bindings[5]
            , (MaterialButton) bindings[6]
            , (ConstraintLayout) bindings[0]
            , (Header) bindings[1]
            , (RecyclerView) bindings[4]
            , (SwipeRefreshLayout) bindings[3]
            , (MaterialTextView) bindings[2]
            );
        // Tags are cleared once each view sits in its slot, and setRootTag then attaches this
        // binding to the root so it can be recovered from that view.
        this.btnFinishRoute.setTag(null);
        this.btnStartRoute.setTag(null);
        this.clContent.setTag(null);
        this.header.setTag(null);
        this.rvNextStops.setTag(null);
        this.swipeContainer.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback32 = new OnRefreshListener(this, 1);
        mCallback33 = new OnClickListener(this, 2);
        mCallback34 = new OnClickListener(this, 3);
        // The field starts with every bit set, so hasPendingBindings is already true before this
        // call; invalidateAll narrows it to 0x100, which still passes every guard in
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: 0x100 alone passes every mask in
                // executeBindings, so any other pending bits add nothing.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id is reported as not handled.
        if (BR.viewModel == variableId) {
            // A matching id with an object that is not an OrderListVM fails the cast with
            // ClassCastException; null is passed through and clears the view model.
            setViewModel((OrderListVM) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(@Nullable OrderListVM ViewModel) {
        // The field is written before the flag is set, and executeBindings reads mViewModel only
        // after taking the flags, so the next pass sees the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 is in every guard mask, so a new view model re-reads and re-registers all seven
            // LiveData values and also the adapter and the chat callback.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration: 0 finishRoute, 1
        // startRoute, 2 title, 3 enableStartButton, 4 items, 5 hour, 6 refreshing. Unknown ids
        // return false, so no rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFinishRoute((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelStartRoute((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelTitle((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelEnableStartButton((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelItems((MutableLiveData<ArrayList<SectionOrRow<ShuttlePassenger>>>) object, fieldId);
            case 5 :
                return onChangeViewModelHour((MutableLiveData<String>) object, fieldId);
            case 6 :
                return onChangeViewModelRefreshing((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFinishRoute(MutableLiveData<Boolean> ViewModelFinishRoute, int fieldId) {
        // Only a whole-value change (BR._all) sets bit 0x1; the true return tells the base class
        // to schedule a rebind, and other field ids are ignored. The handlers below follow the
        // same pattern with bits 0x2 to 0x40.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStartRoute(MutableLiveData<Boolean> ViewModelStartRoute, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(MutableLiveData<String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnableStartButton(MutableLiveData<Boolean> ViewModelEnableStartButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(MutableLiveData<ArrayList<SectionOrRow<ShuttlePassenger>>> ViewModelItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHour(MutableLiveData<String> ViewModelHour, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefreshing(MutableLiveData<Boolean> ViewModelRefreshing, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared in one locked step, so a LiveData change arriving during
        // this pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in place for any block that is skipped; a skipped value is never
        // written to a view, because the write-back guards below use the same masks as the reading
        // blocks.
        boolean viewModelFinishRouteGetValue = false;
        MutableLiveData<Boolean> viewModelFinishRoute = null;
        OrderListVM viewModel = mViewModel;
        MutableLiveData<Boolean> viewModelStartRoute = null;
        MutableLiveData<String> viewModelTitle = null;
        boolean viewModelStartRouteGetValue = false;
        int btnStartRouteVisibility = 0;
        boolean viewModelTitleJavaLangObjectNull = false;
        String viewModelTitleText = null;
        String viewModelTitleGetValue = null;
        ItemOrderListAdapter viewModelGetAdapter = null;
        String titleResourcesGetString = null;
        MutableLiveData<Boolean> viewModelEnableStartButton = null;
        MutableLiveData<ArrayList<SectionOrRow<ShuttlePassenger>>> viewModelItems = null;
        ArrayList<SectionOrRow<ShuttlePassenger>> viewModelItemsGetValue = null;
        boolean viewModelEnableStartButtonGetValue = false;
        String viewModelHourGetValue = null;
        String viewModelHourText = null;
        int btnFinishRouteVisibility = 0;
        MutableLiveData<String> viewModelHour = null;
        boolean viewModelHourJavaLangObjectNull = false;
        MutableLiveData<Boolean> viewModelRefreshing = null;
        float btnFinishRouteAlpha = 0f;
        boolean viewModelRefreshingGetValue = false;
        float btnStartRouteAlpha = 0f;
        Function0<Unit> viewModelShowSupportChat = null;

        // 0x1ff covers every bit from 0x1 through 0x100; with none of them set the whole reading
        // phase is skipped.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Mask 0x181 is the finishRoute bit plus the view-model and full-rebind bits. Example:
            // after a finishRoute change dirtyFlags is 0x1, and 0x1 & 0x181 = 0x1, so this block
            // runs, while the startRoute block gets 0x1 & 0x182 = 0 and does not.
            if ((dirtyFlags & 0x181L) != 0) {
                    // read viewModel != null ? viewModel.finishRoute : null
                    viewModelFinishRoute = (viewModel != null) ? viewModel.getFinishRoute() : null;
                    // Registering at index 0 moves the observer to the current LiveData, or drops
                    // it when that is null, so later changes come back through onFieldChange with
                    // id 0. safeUnbox then turns a null model, LiveData or value into false, which
                    // disables the button and dims it to 0.3 alpha.
                    updateLiveDataRegistration(0, viewModelFinishRoute);


                    // read ViewModel.finishRoute.getValue()
                    viewModelFinishRouteGetValue = ViewDataBinding.safeUnbox((viewModelFinishRoute != null) ? viewModelFinishRoute.getValue() : null);
                if((dirtyFlags & 0x181L) != 0) {
                    if(viewModelFinishRouteGetValue) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read ViewModel.finishRoute.getValue() ? 1f : 0.3f
                    btnFinishRouteAlpha = ((viewModelFinishRouteGetValue) ? (1f) : (0.3f));
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    // read viewModel != null ? viewModel.startRoute : null
                    viewModelStartRoute = (viewModel != null) ? viewModel.getStartRoute() : null;
                    // With startRoute true the finish button shows and the start button is hidden;
                    // false, including null, gives the reverse, so exactly one of the two buttons
                    // is visible.
                    updateLiveDataRegistration(1, viewModelStartRoute);

                    // read ViewModel.startRoute.getValue()
                    viewModelStartRouteGetValue = ViewDataBinding.safeUnbox((viewModelStartRoute != null) ? viewModelStartRoute.getValue() : null);
                if((dirtyFlags & 0x182L) != 0) {
                    if(viewModelStartRouteGetValue) {
                            dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x80000L;
                    }
                }


                    // read ViewModel.startRoute.getValue() ? View.VISIBLE : View.GONE
                    btnFinishRouteVisibility = ((viewModelStartRouteGetValue) ? (View.VISIBLE) : (View.GONE));
                    // read ViewModel.startRoute.getValue() ? View.GONE : View.VISIBLE
                    btnStartRouteVisibility = ((viewModelStartRouteGetValue) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    // read viewModel != null ? viewModel.title : null
                    viewModelTitle = (viewModel != null) ? viewModel.getTitle() : null;
                    // Whether the title value is null is kept as a flag so the text step after
                    // this phase can substitute an empty string.
                    updateLiveDataRegistration(2, viewModelTitle);

                    // read ViewModel.title.getValue()
                    viewModelTitleGetValue = (viewModelTitle != null) ? viewModelTitle.getValue() : null;


                    // read ViewModel.title.getValue() == null
                    viewModelTitleJavaLangObjectNull = ((viewModelTitleGetValue) == (null));
                if((dirtyFlags & 0x184L) != 0) {
                    if(viewModelTitleJavaLangObjectNull) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                    // read viewModel != null ? viewModel.enableStartButton : null
                    viewModelEnableStartButton = (viewModel != null) ? viewModel.getEnableStartButton() : null;
                    // enableStartButton sets only the start button's enabled state and alpha: true
                    // gives 1f, while false or null gives 0.3f.
                    updateLiveDataRegistration(3, viewModelEnableStartButton);


                    // read ViewModel.enableStartButton.getValue()
                    viewModelEnableStartButtonGetValue = ViewDataBinding.safeUnbox((viewModelEnableStartButton != null) ? viewModelEnableStartButton.getValue() : null);
                if((dirtyFlags & 0x188L) != 0) {
                    if(viewModelEnableStartButtonGetValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read ViewModel.enableStartButton.getValue() ? 1f : 0.3f
                    btnStartRouteAlpha = ((viewModelEnableStartButtonGetValue) ? (1f) : (0.3f));
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    // read viewModel != null ? viewModel.items : null
                    viewModelItems = (viewModel != null) ? viewModel.getItems() : null;
                    // The item list may stay null; the null list is still handed to
                    // RecyclerViewKt.setItems in the write-back phase.
                    updateLiveDataRegistration(4, viewModelItems);


                    // read ViewModel.items.getValue()
                    viewModelItemsGetValue = (viewModelItems != null) ? viewModelItems.getValue() : null;
            }


            if ((dirtyFlags & 0x1a0L) != 0) {

                    // read viewModel != null ? viewModel.hour : null
                    viewModelHour = (viewModel != null) ? viewModel.getHour() : null;
                    // The hour is formatted into the title divider string after this phase, with a
                    // null value becoming an empty string.
                    updateLiveDataRegistration(5, viewModelHour);

                    // read ViewModel.hour.getValue()
                    viewModelHourGetValue = (viewModelHour != null) ? viewModelHour.getValue() : null;


                    // read ViewModel.hour.getValue() == null
                    viewModelHourJavaLangObjectNull = ((viewModelHourGetValue) == (null));
                if((dirtyFlags & 0x1a0L) != 0) {
                    if(viewModelHourJavaLangObjectNull) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    // read viewModel != null ? viewModel.refreshing : null
                    viewModelRefreshing = (viewModel != null) ? viewModel.getRefreshing() : null;
                    // A null refreshing value unboxes to false and stops the spinner.
                    updateLiveDataRegistration(6, viewModelRefreshing);

                    // read ViewModel.refreshing.getValue()
                    viewModelRefreshingGetValue = ViewDataBinding.safeUnbox((viewModelRefreshing != null) ? viewModelRefreshing.getValue() : null);
            }
            // The adapter and the support-chat callback come from plain getters, not LiveData, so
            // they are re-read only when the view model is replaced or on a full rebind; with no
            // view model both stay null.
            if ((dirtyFlags & 0x180L) != 0) {


                if (viewModel != null) {
                    // read viewModel.getAdapter()
                    viewModelGetAdapter = viewModel.getAdapter();
                    // read viewModel.getShowSupportChat()
                    viewModelShowSupportChat = viewModel.getShowSupportChat();
                }
            }
        }
        // Example: a null title value gives an empty header title, while "Route A" is passed on as
        // is.
        if ((dirtyFlags & 0x184L) != 0) {

                // read (ViewModel.title.getValue() == null) ? "" : ViewModel.title.getValue()
                viewModelTitleText = (viewModelTitleJavaLangObjectNull) ? ("") : (viewModelTitleGetValue);
        }
        // Example: an hour of "08:30" becomes the format argument of
        // order_list_frag_title_divider, and a null hour inserts an empty string.
        if ((dirtyFlags & 0x1a0L) != 0) {

                // read (ViewModel.hour.getValue() == null) ? "" : ViewModel.hour.getValue()
                viewModelHourText = (viewModelHourJavaLangObjectNull) ? ("") : (viewModelHourGetValue);


                // read title.getResources().getString(R.string.order_list_frag_title_divider, hour text)
                titleResourcesGetString = title.getResources().getString(R.string.order_list_frag_title_divider, viewModelHourText);
        }
        // The write-back masks mirror the reading masks, so each view is touched only when its own
        // input, the view model or the full-rebind bit changed.
        if ((dirtyFlags & 0x182L) != 0) {

            this.btnFinishRoute.setVisibility(btnFinishRouteVisibility);
            this.btnStartRoute.setVisibility(btnStartRouteVisibility);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.btnFinishRoute.setEnabled(viewModelFinishRouteGetValue);
            // View.setAlpha exists only from API 11, hence the build check before both alpha
            // writes.
            if(getBuildSdkInt() >= 11) {

                this.btnFinishRoute.setAlpha(btnFinishRouteAlpha);
            }
        }
        // Listeners are attached only on a full rebind; the callbacks read mViewModel when the
        // event fires, so replacing the view model needs no re-attach.
        if ((dirtyFlags & 0x100L) != 0) {

            ViewKt.setOnSingleClickListener(this.btnFinishRoute, mCallback33);
            ViewKt.setOnSingleClickListener(this.btnStartRoute, mCallback34);
            this.swipeContainer.setOnRefreshListener(mCallback32);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            this.btnStartRoute.setEnabled(viewModelEnableStartButtonGetValue);
            if(getBuildSdkInt() >= 11) {

                this.btnStartRoute.setAlpha(btnStartRouteAlpha);
            }
        }
        if ((dirtyFlags & 0x184L) != 0) {

                HeaderBindingAdapters.setTitleText(this.header, viewModelTitleText);
        }
        // With no view model a null adapter is set, which detaches any previous adapter from
        // rvNextStops.
        if ((dirtyFlags & 0x180L) != 0) {

                HeaderBindingAdapters.bindidnSetOnRightClick(this.header, viewModelShowSupportChat);
                this.rvNextStops.setAdapter(viewModelGetAdapter);
        }
        if ((dirtyFlags & 0x190L) != 0) {

                RecyclerViewKt.setItems(this.rvNextStops, viewModelItemsGetValue);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            this.swipeContainer.setRefreshing(viewModelRefreshingGetValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // The title view shows the formatted hour string, not the title LiveData, which goes
            // to the header instead.
            TextViewBindingAdapter.setText(this.title, titleResourcesGetString);
        }
    }
    // callback impls
    public final void _internalCallbackOnRefresh(int sourceId ) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        OrderListVM viewModel = mViewModel;


        // mViewModel is read once into a local so a concurrent setViewModel cannot swap it between
        // the null check and the call; with no view model the refresh does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // A refresh reloads the orders for the view model's own delivery id.
            viewModel.getOrders(viewModel.getDeliveryId());
        }
    }
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        OrderListVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is the id given to the callback in the constructor: 2 is btnFinishRoute and 3
        // is btnStartRoute; any other id is ignored.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.finishRouteEvent();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // The start button calls the no-argument getOrders overload, unlike the
                    // refresh path, which passes the delivery id.
                    viewModel.getOrders();
                }
                break;
            }
        }
    }
}
