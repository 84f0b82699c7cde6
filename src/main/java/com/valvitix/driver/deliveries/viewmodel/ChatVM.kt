/*
 * Sets up a Firestore-backed chat between the signed-in driver and one customer for an order, and
 * gives the screen a recycler adapter and LiveData fields. setInitValues builds short ids, the two
 * participant tags and the chat document id, then calls loadMessages. loadMessages writes the chat
 * document, opens its messages subcollection, and attaches both a status listener and the adapter
 * to the same date-descending query. sendMessage and markAllRead act through messages, so they do
 * nothing until loadMessages has run. The adapter follows resume and pause, while the status
 * listener runs until onCleared.
 */
package com.valvitix.driver.deliveries.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.firebase.ui.firestore.FirestoreRecyclerOptions
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreSettings
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.SetOptions
import com.valvitix.driver.App
import com.valvitix.driver.common.viewmodels.BaseVM
import com.valvitix.driver.deliveries.adapter.ChatAdapter
import com.valvitix.driver.kotlinExt.toShortId
import com.valvitix.driver.kotlinModels.chat.ChatMessage

class ChatVM : BaseVM() {

    var adapter: ChatAdapter? = null
    private var database: FirebaseFirestore? = null
    private var messages: CollectionReference? = null
    private var statusListener: ListenerRegistration? = null
    var allowScroll = true
    val orderId = MutableLiveData<String>()
    val customerName = MutableLiveData<String>()
    private val customerId = MutableLiveData<String>()
    private val driverId = MutableLiveData<String>()
    private val chatId = MutableLiveData<String>()
    var users: ArrayList<String> = ArrayList()
    val message = MutableLiveData<String>()
    private val isOpen = MutableLiveData<Boolean>(true)
    //DATABASE

    fun setInitValues(orderId: String, customerId: String, customerName: String, fromPush: Boolean = false) {
        // Nothing is set and no chat loads if App.driver is null, the driver has no idShort, or
        // customerId is empty.
        App.driver?.let { driver ->
            if (driver.idShort == null || customerId.isEmpty()) return@let
            this.orderId.value = orderId.toShortId()
            this.driverId.value = App.driver?.idShort
            this.customerId.value = customerId.toShortId()
            this.customerName.value = customerName

            // users is appended to, not reset, so a second call adds both tags again before they
            // are written to the chat document.
            this.users.add("AG-${this.driverId.value}")
            this.users.add("CM-${this.customerId.value}")

            // With short ids order "A1", customer "C2" and driver "D3", the chat id is "A1C2D3".
            // When fromPush is true, the unshortened orderId is used as the chat id instead.
            this.chatId.value = "${this.orderId.value}${this.customerId.value}${this.driverId.value}"
            if (fromPush) {
                this.chatId.value = orderId
            }

            this.database = getFirestoreDatabase(firestoreSettings())
            loadMessages()
        }
    }

    private fun loadMessages() {
        // This guard also covers a call that did not come through setInitValues.
        if (driverId.value.isNullOrEmpty() || customerId.value.isNullOrEmpty() || chatId.value.isNullOrEmpty() || users.isEmpty()) return


        val chatCollection = this.database!!.collection("chat")
        val chatDocument = chatCollection.document(this.chatId.value!!)
        val toMerge: HashMap<String, Any> = HashMap()
        toMerge["users"] = this.users
        toMerge["updated_at"] = FieldValue.serverTimestamp()
        // Merge leaves other fields of an existing chat document alone, replaces users, and stamps
        // updated_at with server time.
        chatDocument.set(toMerge, SetOptions.merge())

        this.messages = chatDocument.collection("messages")
        val query = this.messages!!.orderBy("date", Query.Direction.DESCENDING)

        // The previous registration is dropped first, so reloading never leaves two listeners
        // marking messages.
        statusListener?.remove()
        statusListener = query.addSnapshotListener { snapshot, _ ->
            snapshot?.let {
                for (item in it) {
                    // Only unseen messages addressed to this driver are updated. Each update fires
                    // a new snapshot, but that document is then "seen" and gets skipped, so the
                    // updates don't repeat.
                    if (item.contains("status") && item.get("status") != "seen" && item.get("to") == "AG-${this.driverId.value}") {
                        item.reference.update("status", "seen")
                    }
                }
            }
        }
        val options = FirestoreRecyclerOptions.Builder<ChatMessage>()
            .setQuery(query, ChatMessage::class.java).build()

        this.adapter = ChatAdapter(options, "AG-${this.driverId.value}")
        this.adapter?.startListening()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun startListening() {
        // Resume and pause only start and stop the adapter. The status listener stays attached.
        this.adapter?.startListening()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun stopListening() {
        this.adapter?.stopListening()
    }

    override fun onCleared() {
        // The status listener is not tied to pause, so it is removed here.
        statusListener?.remove()
        statusListener = null
        super.onCleared()
    }


    fun sendMessage() {
        // A whitespace-only message passes this guard and is sent as an empty string after trim.
        if (driverId.value.isNullOrEmpty() || customerId.value.isNullOrEmpty() || this.message.value.isNullOrEmpty()) return
        val message = ChatMessage(
            "AG-${this.driverId.value}",
            "CM-${this.customerId.value}",
            this.message.value?.trim() ?: ""
        )
        // The input is cleared and scrolling is re-enabled only after the write succeeds. On
        // failure the typed text stays.
        this.messages?.add(message)?.addOnSuccessListener {
            this.message.value = ""
            this.allowScroll = true
        }?.addOnFailureListener {
            it.printStackTrace()
        }
    }

    fun markAllRead() {
        // This is a one-time read of all messages, using the same unseen-and-addressed-to-driver
        // filter as the live listener.
        this.messages?.get()?.addOnSuccessListener {
            for (item in it) {
                if (item.contains("status") && item.get("status") != "seen" && item.get("to") == "AG-${this.driverId.value}") {
                    item.reference.update("status", "seen")
                }
            }
        }
    }
    //DATABASE - CONFIG
    private fun firestoreSettings(): FirebaseFirestoreSettings {
        // Persistence keeps a local cache so messages can be read offline.
        return FirebaseFirestoreSettings.Builder()
            .setPersistenceEnabled(true)
            .build()
    }

    private fun getFirestoreDatabase(firestoreSettings: FirebaseFirestoreSettings): FirebaseFirestore {
        // The shared instance is stored in database as well as returned.
        database = FirebaseFirestore.getInstance()
        database?.firestoreSettings = firestoreSettings
        return this.database!!
    }

}
