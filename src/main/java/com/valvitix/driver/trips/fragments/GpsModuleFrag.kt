/*
 * Lists GPS points through an adapter owned by GpsModuleVM and scrolls the list back to the top
 * whenever items are inserted. The view model drives navigation through two events: backEvent pops
 * the screen and goToMap opens the map fragment. The data observer is registered on each view
 * creation and removed when that view is destroyed. This way the adapter, which lives in the view
 * model, never keeps an observer for a view that is gone.
 */
package com.valvitix.driver.trips.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.RecyclerView
import com.valvitix.driver.R
import com.valvitix.driver.databinding.FragmentGpsModuleBinding
import com.valvitix.driver.kotlinExt.navigate
import com.valvitix.driver.kotlinExt.navigateUp
import com.valvitix.driver.trips.viewmodels.GpsModuleVM
import com.zalritia.databinding.dataBinding

/**
 * A simple [Fragment] subclass.
 */
class GpsModuleFrag : Fragment(R.layout.fragment_gps_module) {

    private val binding: FragmentGpsModuleBinding by dataBinding()

    private val viewModel: GpsModuleVM by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycle.addObserver(viewModel)

        binding.lifecycleOwner = viewLifecycleOwner
        binding.vm = viewModel

        viewModel.backEvent.observe(viewLifecycleOwner, { navigateUp() })
        viewModel.goToMap.observe(viewLifecycleOwner, {

            navigate(GpsModuleFragDirections.actionGpsModuleFragToGpsLocationFrag())

        })

        val pointsObserver = object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)

                // Looks up the RecyclerView through the fragment's current view, so an insert that
                // arrives after the view is gone does nothing.
                this@GpsModuleFrag.view?.findViewById<RecyclerView>(R.id.rv_points)?.smoothScrollToPosition(0)

            }

            // Full data-set changes do not trigger a scroll.
            override fun onChanged() {}
        }
        viewModel.adapter.registerAdapterDataObserver(pointsObserver)
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                viewModel.adapter.unregisterAdapterDataObserver(pointsObserver)
            }
        })

    }

}
