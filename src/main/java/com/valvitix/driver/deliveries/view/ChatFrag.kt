/*
 * Chat screen for one order. It hands its navigation arguments to ChatVM and binds the layout to
 * that view model. It keeps the message list scrolled to position 0 whenever items are inserted or
 * the layout changes. The viewModel's allowScroll flag acts as a one-shot gate: user input, resume
 * and inserts set it, and a scroll consumes it. Listeners are added per lifecycle phase and
 * removed in the matching teardown.
 */
package com.valvitix.driver.deliveries.view

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView

import com.valvitix.driver.R
import com.valvitix.driver.databinding.FragChatBinding
import com.valvitix.driver.deliveries.viewmodel.ChatVM
import com.valvitix.driver.kotlinExt.hideSoftKeyboard
import com.valvitix.driver.kotlinExt.initPreferences
import com.valvitix.driver.kotlinExt.isScreenOn
import com.valvitix.driver.kotlinExt.navigateUp
import com.zalritia.databinding.dataBinding

class ChatFrag : Fragment(R.layout.frag_chat) {

    private val binding: FragChatBinding by dataBinding()
    val viewModel by viewModels<ChatVM>()
    private val args by navArgs<ChatFragArgs>()

    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    private var dataObserver: RecyclerView.AdapterDataObserver? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ChatVM is registered as a lifecycle observer, so it receives this fragment's lifecycle
        // events.
        lifecycle.addObserver(viewModel)
        context.initPreferences()

        viewModel.setInitValues(
                args.orderId,
                args.customerId,
                args.customerName,
                args.fromPush
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.vm = viewModel
        viewModel.backEvent.observe(viewLifecycleOwner) { goToBack() }

        // If the adapter is null, no data observer is registered and inserts trigger no scroll.
        viewModel.adapter?.apply {
            dataObserver = object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    super.onItemRangeInserted(positionStart, itemCount)
                    // Setting the flag before scrolling makes every insert scroll, even after an
                    // earlier scroll has used up the flag.
                    viewModel.allowScroll = true
                    scrollTopList()
                }
            }.also { registerAdapterDataObserver(it) }
        }

        binding.etMessage.setOnFocusChangeListener { _, _ -> viewModel.allowScroll = true }
        binding.etMessage.setOnClickListener { viewModel.allowScroll = true }
    }


    override fun onResume() {
        super.onResume()

        viewModel.allowScroll = true
        // Removes the listener from the previous resume before adding a new one, so repeated
        // resumes never stack duplicate scroll listeners.
        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { scrollTopList() }
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        markAllRead()
    }


    override fun onStop() {
        super.onStop()

        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)

        with(binding.etMessage) {
            clearFocus()
            hideSoftKeyboard()
        }
    }

    override fun onDestroyView() {
        // The adapter belongs to the view model and outlives the view, so the observer must be
        // detached here or it would keep calling into a destroyed view.
        dataObserver?.let { viewModel.adapter?.unregisterAdapterDataObserver(it) }
        dataObserver = null
        super.onDestroyView()
    }

    private fun markAllRead() {
        // Messages are marked read only when the screen is on.
        if (!isScreenOn(context)) return
        viewModel.markAllRead()
    }


    private fun scrollTopList() {
        // Layout and adapter callbacks can arrive after the fragment is detached, when the binding
        // is no longer usable.
        if (!isAdded) return
        if (viewModel.allowScroll) {
            binding.rvMessages.scrollToPosition(0)
            // Clearing the flag stops later layout passes from jumping back to the top while the
            // user scrolls.
            viewModel.allowScroll = false
        }
    }


    private fun goToBack() = navigateUp()
}
