/*
 * Lists drivers ranked in the first region of the current driver's car service, and lets the
 * driver jump to their own row. Each onResume fetches the ranking; the reply sets tv_my_position
 * from the driver's own entry and binds at most 100 drivers to the ListView through RankingHolder.
 * A driver without regions gets the no-results text and an explanatory dialog, and no request is
 * made.
 */
package com.valvitix.driver.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.valvitix.driver.App
import com.valvitix.driver.R
import com.valvitix.driver.adapter.RankingHolder
import com.valvitix.driver.kotlinExt.blockAndRelease
import com.valvitix.driver.kotlinExt.showDialogSimple
import com.valvitix.driver.newModels.KDriver
import com.valvitix.driver.newModels.ServerResponse
import com.valvitix.driver.repository.remote.ApiRepository
import com.valvitix.driver.view.Text
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.functions.Consumer
import retrofit2.Call
import uk.co.ribot.easyadapter.EasyAdapter

class RankingFrag : Fragment() {

    private var request: Call<ServerResponse<KDriver>>? = null
    /**
     * A 1-based rank taken from the server's ranking entry; it stays 0 until a reply contains this
     * driver.
     */
    var myPosition: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_ranking, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Text>(R.id.tv_my_position)?.setOnClickListener {
            it.blockAndRelease()

            if (requireView().findViewById<ListView>(R.id.list).count >= myPosition) {
                // The rank is 1-based and the list index 0-based, so rank 5 scrolls to row 4; the
                // count check skips ranks past the rows shown, such as rank 150 in a 100-row list.
                requireView().findViewById<ListView>(R.id.list).smoothScrollToPosition(this@RankingFrag.myPosition - 1)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        getRanking()
    }

    override fun onPause() {
        super.onPause()
        request?.cancel()
    }

    private fun getRanking() {
        if (!isAdded) {
            return
        }

        // Only the first region id is ranked, and a null car, service or region list is handled
        // the same as an empty one.
        val ids = App.driver!!.car?.service?.regions_ids
        if (ids == null || ids.isEmpty()) {
            requireView().findViewById<Text>(R.id.tv_loading_message).setText(R.string.EMPTY_NO_RESULTS)
            context?.let {
                it.showDialogSimple(R.string.cap_ranking_vehicle)
            }

            return
        }


        // Position and loading text are reset before each request, so values from an earlier
        // resume are not left showing.
        requireView().findViewById<Text>(R.id.tv_my_position).text = "--"
        requireView().findViewById<Text>(R.id.tv_loading_message).setText(R.string.LOADING)

        // This is subscribed from onResume, so AutoDispose drops the reply if the fragment pauses
        // first.
        val ranking = ApiRepository().getRanking(ids.first()).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))

        ranking.subscribe(Consumer { response ->
            requireView().findViewById<Text>(R.id.tv_loading_message).setText(R.string.EMPTY_NO_RESULTS)
            response.result?.let { drivers ->
                // Only the first 100 drivers are listed
                var shownDrivers: List<KDriver> = ArrayList<KDriver>(drivers)
                // With 250 drivers only the first 100 are kept; with exactly 100 both branches
                // give the same rows.
                if (drivers.size >= 100) {
                    shownDrivers = drivers.subList(0, 100)
                }

                // If the session was cleared in the meantime, no adapter is set and the list keeps
                // its previous contents.
                if(App.driver==null) return@let
                // The search covers the full reply, not only the rows shown, so a driver ranked
                // below 100 still sees their rank.
                drivers.find { it.id == App.driver!!.id }?.let { me ->
                    me.ranking?.first()?.pos?.let { pos ->
                        this.myPosition = pos

                        requireView().findViewById<Text>(R.id.tv_my_position).text = "# $pos"
                    }
                }

                val adapter = EasyAdapter(context, RankingHolder::class.java, shownDrivers)
                // ll_empty is only ever hidden here and is never shown again after a later empty
                // reply.
                if (adapter.isEmpty.not()) {
                    requireView().findViewById<View>(R.id.ll_empty).visibility = View.GONE
                }

                requireView().findViewById<ListView>(R.id.list).adapter = adapter
            }
        }, Consumer {
            // Every failure, not only a lost connection, shows the no-internet text.
            requireView().findViewById<Text>(R.id.tv_loading_message).setText(R.string.ERROR_NO_INTERNET)
        })
    }

}
