/*
 * Runs the driver's side of a trip chat with a passenger, backed by a Firestore document in
 * trip_chat. onCreate reads the ids from the intent extras, shortens them and builds the chat
 * document id from them. It then merges the id fields into that document and binds its messages
 * subcollection, newest first, to a status listener and to a ChatAdapter shown in a reversed list.
 * Messages addressed to the AG- prefixed driver are marked seen by that listener while the static
 * isOpen flag is true, and by markAllRead. onStart and onStop switch adapter listening and isOpen,
 * and onDestroy detaches the listener.
 */
package com.valvitix.driver.activity

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.firebase.ui.firestore.FirestoreRecyclerOptions
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.SetOptions
import com.valvitix.driver.App
import com.valvitix.driver.R
import com.valvitix.driver.adapter.ChatAdapter
import com.valvitix.driver.kotlinExt.KTextWatcher
import com.valvitix.driver.kotlinExt.blockAndRelease
import com.valvitix.driver.kotlinExt.isScreenOn
import com.valvitix.driver.kotlinExt.keepScreenOn
import com.valvitix.driver.kotlinModels.chat.ChatMessage
import com.valvitix.driver.model.PointLocation
import com.valvitix.driver.utils.Log
import kotlinx.android.synthetic.main.act_chat_with_passenger.*
import org.joda.time.DateTime
import java.util.Date

class ChatWithPassengerAct : AppCompatActivity() {

    private var database: FirebaseFirestore? = null
    private var messages: CollectionReference? = null
    private var adapter: ChatAdapter? = null
    /**
     * Kept so onDestroy can detach the status listener, which onStop does not stop, unlike the
     * adapter.
     */
    private var snapshotListener: ListenerRegistration? = null

    private var tripId = ""
    private var passengerId = ""
    private var driverId = ""
    private var comments = ""

    companion object {
        /**
         * Shared by all instances and true only between onStart and onStop; the snapshot listener
         * reads it so messages are marked seen only while the chat is visible.
         */
        var isOpen = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_chat_with_passenger)
        keepScreenOn(this)

        val bundle = intent.extras
        if (bundle != null) {
            // All three ids are required; missing extras or any missing key close the activity
            // before any Firestore work is started.
            if (bundle.containsKey("trip_id")
                    && bundle.containsKey("passenger_id")
                    && bundle.containsKey("driver_id") ) {
                tripId = bundle.getString("trip_id")!!
                passengerId = bundle.getString("passenger_id")!!
                driverId = bundle.getString("driver_id")!!

                if (bundle.getString("comments") != null) {
                    comments = bundle.getString("comments")!!
                }
            } else {
                finish()
                return
            }
        } else {
            finish()
            return
        }

        // Each id longer than 8 chars keeps only its last 8, uppercased: "abcdef123456" becomes
        // "EF123456". Ids of 8 chars or fewer stay as given, with no uppercasing.
        if (tripId.length > 8) {
            tripId = tripId.substring(tripId.length - 8)
            tripId = tripId.toUpperCase()
        }
        if (passengerId.length > 8) {
            passengerId = passengerId.substring(passengerId.length - 8)
            passengerId = passengerId.toUpperCase()
        }
        if (driverId.length > 8) {
            driverId = driverId.substring(driverId.length - 8)
            driverId = driverId.toUpperCase()
        }
        if (driverId.length > 8) {
            driverId = driverId.substring(driverId.length - 8)
            driverId = driverId.toUpperCase()
        }

        // The chat id uses the last 4 chars of the passenger and driver ids
        val passengerSuffix = if (passengerId.length > 4) {
            passengerId.substring(passengerId.length - 4).toUpperCase()
        } else {
            passengerId
        }
        val driverSuffix = if (driverId.length > 4) {
            driverId.substring(driverId.length - 4).toUpperCase()
        } else {
            driverId
        }

        // Example: tripId "EF123456", passenger "1A2B3C4D" giving "3C4D" and driver "XY98ZZ77"
        // giving "ZZ77" yield docId "EF1234563C4DZZ77".
        val docId = tripId + passengerSuffix + driverSuffix
        Log.print(docId)

        tv_title?.text = "Vuelo #$tripId"

        // With no comments notifications are on; with comments they are on only once
        // sendAutoCommentsMessage is already false, meaning the comment was posted earlier.
        App.showNotifications = if (comments.isNotEmpty()) !App.sendAutoCommentsMessage!! else true


        database = FirebaseFirestore.getInstance()
        database?.let {
            val trip = it.collection("trip_chat").document(docId)

            // Add ids information to trip
            val tripInfo = HashMap<String, Any>()
            tripInfo["passenger_id"] = "PA-$passengerId"
            tripInfo["passengerId"] = "PA-$passengerId"
            tripInfo["driver_id"] = "AG-$driverId"
            tripInfo["updated_at"] = FieldValue.serverTimestamp()
            // Merge keeps the document's other fields and creates the document if absent;
            // updated_at is filled with server time. The write result is not observed.
            trip.set(tripInfo, SetOptions.merge())


            messages = trip.collection("messages")

            val query = messages!!.orderBy("date", Query.Direction.DESCENDING)
            // Runs on every change to the query. Each message not yet seen and addressed to the
            // driver is set to seen, but only while isOpen. The update itself fires another
            // snapshot, which then finds status "seen" and writes nothing more.
            snapshotListener = query.addSnapshotListener { snapshot, _ ->
                if (snapshot != null) {
                    for (doc in snapshot) {
                        if (doc.contains("status")) {
                            if (doc["status"] != "seen") {
                                if (doc["to"] == "AG-$driverId" && isOpen) {
                                    doc.reference.update("status", "seen")
                                }
                            }
                        }
                    }
                }
            }

            // The adapter reads the same descending query, so position 0 holds the newest message;
            // reverseLayout draws position 0 at the bottom.
            val options = FirestoreRecyclerOptions.Builder<ChatMessage>()
                    .setQuery(query, ChatMessage::class.java)
                    .build()
            adapter = ChatAdapter(options, "AG-$driverId")

            val manager = LinearLayoutManager(this)
            manager.reverseLayout = true
            rv_messages?.layoutManager = manager

            val itemAnimator = DefaultItemAnimator()
            // Insert and remove animations last 1000 ms each.
            itemAnimator.addDuration = 1000
            itemAnimator.removeDuration = 1000
            rv_messages?.itemAnimator = itemAnimator

            rv_messages?.adapter = adapter

            // Since newest messages sit at position 0, scrolling there on each insertion keeps the
            // latest one in view.
            adapter?.registerAdapterDataObserver(object: RecyclerView.AdapterDataObserver() {
                override fun onChanged() {

                }

                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    super.onItemRangeInserted(positionStart, itemCount)
                    rv_messages?.smoothScrollToPosition(0)
                }
            })
        }

        // The trip comments are posted once, as a message from the passenger (PA-) to the driver
        // (AG-); clearing the flag afterwards stops later openings from posting them again.
        // markAllRead runs before the add is issued.
        if (comments.isNotEmpty()) {
            if (App.sendAutoCommentsMessage!!) {
                val msj = HashMap<String, Any>()
                msj["to"] = "AG-$driverId"
                msj["from"] = "PA-$passengerId"
                msj["body"] = comments.trim()
                msj["date"] = Date()
                msj["status"] = "sent"

                markAllRead()
                messages?.add(msj)
                        ?.addOnSuccessListener { doc ->
                            Log.print(doc.toString())
                        }
                        ?.addOnFailureListener { e ->
                            e.printStackTrace()
                        }

                rv_messages?.smoothScrollToPosition(0)
                et_input?.setText(null)
                App.sendAutoCommentsMessage = false
            }
        }

        // Blank input returns without writing. The field is cleared at once, before the write
        // completes; on failure the text is put back only if the user has not typed something new,
        // and a toast is shown.
        fab_send?.setOnClickListener { v ->
            if (v != null) blockAndRelease(v)

            val text = et_input?.text.toString()
            if (text.isBlank()) return@setOnClickListener

            val msj = HashMap<String, Any>()
            msj["to"] = "PA-$passengerId"
            msj["from"] = "AG-$driverId"
            msj["body"] = text.trim()
            msj["date"] = Date()
            msj["status"] = "sent"

            messages?.add(msj)
                    ?.addOnSuccessListener { doc ->
                        Log.print(doc.toString())
                    }
                    ?.addOnFailureListener { e ->
                        e.printStackTrace()
                        if (et_input?.text.isNullOrBlank()) et_input?.setText(text)
                        Toast.makeText(this, "No se pudo enviar el mensaje", Toast.LENGTH_SHORT).show()
                    }

            rv_messages?.smoothScrollToPosition(0)
            et_input?.setText(null)
        }

        et_input?.addTextChangedListener(KTextWatcher().apply {
            afterTextChanged { editable ->
                val value = editable.toString()
                // Keeps the send button enabled only while the input holds non-blank text.
                fab_send?.isEnabled = value.isNotBlank()
            }
        })

        iv_messages?.setOnClickListener { v ->
            val messages = ArrayList<CharSequence>()

            val now = DateTime.now()
            val hour = now.hourOfDay().get()

            // The three ranges cover hours 0 to 23, so exactly one greeting is always added and
            // the list always has three items: greeting, arrived, on the way.
            if (hour in 1..11) {
                messages.add(getString(R.string.msj_pre_good_morning))
            } else if (hour in 12..18) {
                messages.add(getString(R.string.msj_pre_good_afternoon))
            } else if (hour in 19..23 || hour == 0) {
                messages.add(getString(R.string.msj_pre_good_night))
            }

            messages.add(getString(R.string.msj_pre_arrived))
            messages.add(getString(R.string.msj_pre_5_onway))

            val dialog = AlertDialog.Builder(this)
            dialog.setTitle("Mensajes predefinidos")
            dialog.setItems(messages.toTypedArray()) { dialog, item ->
                var msj = getString(R.string.msj_pre_5_onway)

                // Items 0 and 1 take the greeting and the arrival text; item 2 keeps the default,
                // which is the same on-way string. The choice only fills the input; nothing is
                // sent until the send button is pressed.
                when (item) {
                    0 -> msj = messages[0].toString()
                    1 -> msj = messages[1].toString()
                }

                et_input?.setText(msj)
            }

            dialog.create().show()
        }

        iv_back?.setOnClickListener { finish() }
    }

    override fun onResume() {
        super.onResume()
        // Set to ON_APP while this screen is resumed and back to OTHER_APP in onStop.
        App.workingDayAlert = PointLocation.Alert.ON_APP
        markAllRead()
    }

    override fun onStart() {
        super.onStart()
        // The adapter listens to Firestore only between onStart and onStop, matching the isOpen
        // window.
        adapter?.startListening()
        isOpen = true
    }

    override fun onStop() {
        super.onStop()
        adapter?.stopListening()
        isOpen = false
        App.workingDayAlert = PointLocation.Alert.OTHER_APP
    }

    override fun onDestroy() {
        super.onDestroy()
        snapshotListener?.remove()
        snapshotListener = null
    }

    private fun markAllRead() {
        // Nothing is marked while the screen is off. Otherwise all messages are fetched once, in
        // no order, and those addressed to the driver and not yet seen are set to seen; unlike the
        // snapshot listener, this path does not check isOpen.
        if (!isScreenOn(this)) { return }
        messages?.get()?.addOnSuccessListener { response ->
            for (doc in response) {
                if (doc.contains("status")) {
                    if (doc["status"] != "seen") {
                        if (doc["to"] == "AG-$driverId") {
                            doc.reference.update("status", "seen")
                        }
                    }
                }
            }
        }
    }
}
