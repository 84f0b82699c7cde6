/*
 * Shows a list of extra options, each with an icon, a label and its own click action. onCreate
 * builds the items, since getString needs the attached fragment, and submits them to an adapter
 * that lives as long as the fragment. onViewCreated then attaches that adapter to each new
 * recycler and wires the header's back button. The rows either replace the nav host with another
 * fragment, follow a nav-graph action, or send ACTION_VIEW intents for web URLs. An intent with no
 * handler is caught, so it never crashes the screen.
 */
package com.valvitix.driver.trips.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvitix.driver.R
import com.valvitix.driver.fragment.WorkingDaysFrag
import com.valvitix.driver.kotlinExt.navigate
import com.valvitix.driver.newModels.OtherInfoItem
import com.valvitix.driver.trips.adapters.ItemOtherInfoAdapter
import kotlinx.android.synthetic.main.fragment_other_info.*

class OtherInfoFrag : Fragment() {

    // The list is assigned once in onCreate rather than mutated.
    var items: ArrayList<OtherInfoItem> = arrayListOf()
    // Because the adapter is created with the fragment, the rows survive view recreation and
    // reappear when onViewCreated rebinds it.
    val adapter: ItemOtherInfoAdapter = ItemOtherInfoAdapter()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_other_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The click navigates up only when this fragment was added without a tag. A tagged
        // instance ignores the left click.
        header2?.setOnLeftClick {
            if (tag.isNullOrEmpty()) {
                findNavController().navigateUp()
            }
        }

        recycler_other_info.layoutManager = LinearLayoutManager(context)
        recycler_other_info.setHasFixedSize(true)
        recycler_other_info.adapter=adapter

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A single WorkingDaysFrag instance is created here and handed to every click on that row.
        items = arrayListOf(
            OtherInfoItem(R.drawable.ic_time_icon,getString(R.string.item_availability),
                launchFragmentOnClick(WorkingDaysFrag())) ,
            OtherInfoItem(R.drawable.ic_nido,getString(R.string.item_nido),View.OnClickListener {
                // This follows the same nav action id that OtherInfoFragDirections wraps.
                navigate(R.id.action_otherInfoFrag_to_nestAct)
            }) ,
            OtherInfoItem(R.drawable.ic_wallet,getString(R.string.item_t_paga),View.OnClickListener {
                try {
                    val url = "https://w.tpaga.co"
                    print(url)
                    val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    // Pinning the package means the intent fails with an exception, rather than
                    // opening a browser, when the wallet app is missing.
                    i.setPackage("co.tpaga.wallet")
                    startActivity(i)
                }catch (wallet: Exception){
                    // Wallet app not available: open its store listing instead
                    try {
                        val i = Intent(
                                Intent.ACTION_VIEW, Uri.parse("market://details?id=co.tpaga.wallet"))
                        // A market: URI needs a store app; without one, this call also throws and
                        // the error is only printed.
                        startActivity(i)
                    } catch (anfe: Exception) {
                        anfe.printStackTrace()
                    }
                }
            }) ,
            OtherInfoItem(R.drawable.ic_doc,getString(R.string.item_documents),View.OnClickListener {
                try {
                    val conferenceUrl = "https://drive.google.com/drive/u/1/folders/DRIVER_DOCUMENTS_FOLDER_ID"
                    print(conferenceUrl)
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(conferenceUrl)
                    val bundle=Bundle()
                    bundle.putBoolean("new_window",true)
                    intent.putExtras(bundle)
                    // With no package set, any app that handles the URL may open it; if none does,
                    // the error is printed and nothing else happens.
                    startActivity(intent)
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }) ,

            )
        // This runs before any view exists. The recycler shows the data once onViewCreated
        // attaches this adapter.
        adapter.submitList(items)
        adapter.notifyDataSetChanged()

    }

    // This replaces the nav host in its container directly, bypassing NavController (whose own
    // fragment manager takes only its destinations). The back stack entry makes Back return here.
    private fun launchFragmentOnClick(fragment:Fragment):View.OnClickListener = View.OnClickListener {
        // When the fragment is detached, activity is null and the click does nothing.
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.nav_host_fragment, fragment, null)
            ?.addToBackStack(null)?.commit()
    }
}
