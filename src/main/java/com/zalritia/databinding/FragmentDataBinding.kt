package com.zalritia.databinding

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty

/**
 * The binding of a fragment that inflated its layout through Fragment(layoutId): bound on first
 * read (from onViewCreated on), with the view's lifecycle as its owner so LiveData expressions update.
 */
fun <T : ViewDataBinding> Fragment.dataBinding(): ReadOnlyProperty<Fragment, T> = ReadOnlyProperty { fragment, _ ->
    val view = fragment.requireView()
    DataBindingUtil.getBinding<T>(view) ?: DataBindingUtil.bind<T>(view)!!.also {
        it.lifecycleOwner = fragment.viewLifecycleOwner
    }
}
