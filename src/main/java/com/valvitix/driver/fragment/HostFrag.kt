/*
 * Hosts one child fragment inside its own layout. newInstance stores the fragment to show, and
 * onViewCreated places it into R.id.container through the child fragment manager.
 */
package com.valvitix.driver.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.valvitix.driver.R
import com.valvitix.driver.kotlinExt.inflate
import com.valvitix.driver.kotlinExt.replace

class HostFrag : Fragment() {

    private var parent: Fragment? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A null container fails here.
        return container!!.inflate(R.layout.layout_host)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Nothing is placed when parent is null, as for a HostFrag built without newInstance or
        // recreated by the system.
        parent?.let { childFragmentManager.replace(R.id.container, it) }
    }

    companion object {
        fun newInstance(initFragment: Fragment): HostFrag {
            val frag = HostFrag()
            frag.parent = initFragment
            return frag
        }
    }
}
