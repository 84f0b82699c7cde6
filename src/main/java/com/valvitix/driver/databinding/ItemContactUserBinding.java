/*
 * Exposes the views of the item_contact_user layout along with one bindable item view model, whose
 * user name, image and call flag drive the row. Code inflates or binds the row through the static
 * factories, then passes a ContactUserVM.ItemContactUserVM to setViewModel. The subclass stores it
 * and schedules a rebind that fills the views. getViewModel returns whatever was last set, or null
 * before any set.
 */
package com.valvitix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.valvitix.driver.R;
import com.valvitix.driver.trips.viewmodels.ContactUserVM;
import com.pkmmte.view.CircularImageView;

public abstract class ItemContactUserBinding extends ViewDataBinding {
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final ConstraintLayout clBottomSheet;

    @NonNull
    public final ImageView ivChat;

    @NonNull
    public final ImageView ivPhone;

    @NonNull
    public final CircularImageView ivProfile;

    @NonNull
    public final MaterialTextView userInfo;

    @NonNull
    public final View vBackground;

    @Bindable
    protected ContactUserVM.ItemContactUserVM mViewModel;

    /**
     * Every view arrives already cast, and clBottomSheet is the layout's root container.
     */
    protected ItemContactUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Barrier barrier, ConstraintLayout clBottomSheet, ImageView ivChat, ImageView ivPhone,
        CircularImageView ivProfile, MaterialTextView userInfo, View vBackground) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.clBottomSheet = clBottomSheet;
        this.ivChat = ivChat;
        this.ivPhone = ivPhone;
        this.ivProfile = ivProfile;
        this.userInfo = userInfo;
        this.vBackground = vBackground;
    }

    /**
     * Left abstract so the concrete binding can both store the value and mark the dependent views
     * dirty. Passing null resets the row on the next pass: the text is cleared and the chat icon
     * shows.
     */
    public abstract void setViewModel(@Nullable ContactUserVM.ItemContactUserVM viewModel);

    @Nullable
    public ContactUserVM.ItemContactUserVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemContactUserBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the row is added to root at once. With false, root only lends its
        // layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemContactUserBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        return (ItemContactUserBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_contact_user, root, attachToRoot, component);
    }

    @NonNull
    public static ItemContactUserBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemContactUserBinding inflate(LayoutInflater inflater, Object component) {
        // Uses the same layout with no parent, and the given component replaces the default one.
        return (ItemContactUserBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_contact_user, null, false, component);
    }

    public static ItemContactUserBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemContactUserBinding bind(View view, Object component) {
        return (ItemContactUserBinding)bind(component, view, R.layout.item_contact_user);
    }
}
