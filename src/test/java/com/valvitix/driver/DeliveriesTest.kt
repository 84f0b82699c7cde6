/*
 * Tests the delivery driver's flow under Robolectric against TestBackend and the Firebase clients.
 * Each test logs the driver in, and can set the route's and orders' states over HTTP before the
 * app starts. It then launches StartAct as a cold start and passes the intent that StartAct
 * started to a NewMainActivity controller. From there it drives screens with taps or clicks and
 * checks results by reading the delivery back from the backend, Firestore or Storage. Static App
 * fields, the controller in main and the Joda clock are shared state, and tearDown resets the
 * clock after each test.
 */
package com.valvitix.driver

import android.app.NotificationManager
import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.valvitix.driver.activity.NewMainActivity
import com.valvitix.driver.activity.StartAct
import com.valvitix.driver.bill.BillFrag
import com.valvitix.driver.deliveries.view.ChatFrag
import com.valvitix.driver.deliveries.view.DeliveryFrag
import com.valvitix.driver.deliveries.view.DismissOrderFrag
import com.valvitix.driver.deliveries.view.OrderListFrag
import com.valvitix.driver.kotlinModels.Route
import com.valvitix.driver.photoCapture.PhotoCaptureFrag
import java.io.File
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * Deliveries, from the signed-in app of a connected driver with a route (seed-5-deliveries.json): the list and
 * arriving at the shop, the reminders, the order list (deliver, reject, missing), the pre-bill photo
 * and its number, finishing the route with the vouchers' photo, and the chat with the customer.
 */
@RunWith(RobolectricTestRunner::class)
class DeliveriesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = TestBackend.prepare()
    /**
     * The controller, not just the activity, is kept so tests can pause, resume and send new
     * intents.
     */
    private lateinit var main: ActivityController<NewMainActivity>
    /**
     * Read through get() each time, so it follows main after a test replaces the controller.
     */
    private val act get() = main.get()
    /**
     * The route's id, used as the first path segment in every orders call.
     */
    private val route = "64b7f0c2a1d3e4f5a6b8f001"
    /**
     * Each of these ids is both the order's path segment for put() and the passenger _id that
     * order() matches.
     */
    private val marta = "64b7f0c2a1d3e4f5a6b8f101"
    private val jorge = "64b7f0c2a1d3e4f5a6b8f102"
    private val luz = "64b7f0c2a1d3e4f5a6b8f103"

    @Before
    fun setUp() {
        App.showTermsAndConditions = false
        // Cleared so that open() can wait for a value loaded during this test.
        App.experiment = null
        TestBackend.grantAll()
        App.authToken = TestBackend.login("conductor.domicilios@valvitix.test", "clave123")
    }

    @After
    fun tearDown() = DateTimeUtils.setCurrentMillisSystem()

    /** Starts the app as Android would; the main screen moves the driver to the deliveries. */
    private fun open(): DeliveryFrag {
        val start = Robolectric.buildActivity(StartAct::class.java).setup()
        // StartAct starts the next screen asynchronously, so the test waits for a recorded start
        // before taking its intent.
        TestBackend.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        // its next resume, with the driver known, also asks the experiment service
        start.pause().resume()
        // Waits for the experiment to load and for another start to be recorded. The main screen
        // is still built from the first intent.
        TestBackend.idleUntil { App.experiment != null && shadowOf(app).peekNextStartedActivity() != null }
        main = Robolectric.buildActivity(NewMainActivity::class.java, intent).setup()
        return screen()
    }

    /** The screen shown, once it is of type T. */
    private inline fun <reified T : Fragment> screen(): T {
        TestBackend.idleUntil { current() is T }
        return current() as T
    }

    /**
     * Gives null when the nav host or its child manager is not there yet, so screen() simply keeps
     * waiting.
     */
    private fun current() = act.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        ?.childFragmentManager?.primaryNavigationFragment

    /** The list row whose text includes [text], once shown. */
    private fun row(text: String): View {
        var found: View? = null
        TestBackend.idleUntil {
            // Looks in the current screen's rv_next_stops list, whichever screen that is.
            val list = current()!!.requireView().findViewById<RecyclerView>(R.id.rv_next_stops)
            // Only attached children are searched, so a row that is not bound yet is found on a
            // later check.
            found = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).any { t -> t.contains(text) } }
            found != null
        }
        return found!!
    }

    /**
     * Collects texts depth-first. EditText is a TextView, so typed text counts too, and views that
     * are neither contribute nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Scrolls the view into sight and puts a finger on its centre, dispatched to the window's root, so that hit-testing picks the view under it. */
    private fun click(root: View, id: Int) {
        // Failing on a hidden view here is clearer than sending a tap that lands on nothing.
        val v = root.findViewById<View>(id).also { assertTrue(it.isShown) }
        // Passing immediate as true asks any scrolling parent to bring the view into sight without
        // animation. The idle that follows lets layout settle before positions are read.
        v.requestRectangleOnScreen(android.graphics.Rect(0, 0, v.width, v.height), true)
        shadowOf(Looper.getMainLooper()).idle()
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val x = at[0] + v.width / 2f
        // Centre in window coordinates. For example, a view at (100, 400) that is 200 by 80 is
        // tapped at x 200 and y 440.
        val y = at[1] + v.height / 2f
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            // Both events use the same time and point, so the gesture is a tap. It goes through
            // the decor view so normal hit-testing picks the target.
            act.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The route arrived at the shop with its orders in the given states, the app started, and the driver at the shop's order list. */
    private fun ordersAtTheShop(vararg orders: Pair<String, String>): View {
        // The route's arrival is set first and the order states after it, all before open(), so
        // the app loads the prepared state at its first fetch.
        put("$route/arrived")
        orders.forEach { (id, status) -> put("$route/$id/$status") }
        open()
        // Taps arrive on the Chapinero shop row, which leads to that shop's order list.
        click(row("Tienda Chapinero"), R.id.btn_arrived)
        return screen<OrderListFrag>().requireView()
    }

    /**
     * Fails with a cast error if there is no dialog or the latest one is not an AlertDialog.
     */
    private fun alert() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun message() = alert().findViewById<TextView>(android.R.id.message)!!.text.toString()

    /** A status change the app sent on an earlier day (PUT orders/…), for the state a test starts from. */
    private fun put(path: String) = call("PUT", path)

    /** The delivery and its orders as the backend stand-in holds them. */
    private fun delivery(): JsonObject = call("GET", route)

    /**
     * first() throws if no passenger entry has that _id.
     */
    private fun order(id: String) = delivery().getAsJsonArray("passengers").map { it.asJsonObject }
        .first { it.getAsJsonObject("passenger_id")["_id"].asString == id }

    private fun call(method: String, path: String): JsonObject {
        // PUT gets an empty JSON object as its body. GET gets none, since OkHttp rejects a body on
        // GET.
        val body = if (method == "PUT") okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), "{}") else null
        val request = okhttp3.Request.Builder().url(backend.url() + "v1/driver/orders/" + path).method(method, body)
            .header("Authorization", "Bearer " + App.authToken).build()
        // use closes the response. The body must hold a JSON object, or parsing fails.
        okhttp3.OkHttpClient().newCall(request).execute().use { return JsonParser.parseString(it.body()!!.string()).asJsonObject }
    }

    /** The result of a Firestore or Storage call, once done (their stand-ins answer on the main looper). */
    private fun <T> done(task: Task<T>): T {
        TestBackend.idleUntil { task.isComplete }
        // getResult rethrows a failed task's exception, and the !! rejects a null result.
        return task.result!!
    }

    /** A photo as the camera leaves it, handed to the screen as its capture callback does. */
    private fun takePhoto(frag: PhotoCaptureFrag) {
        val photo = File(app.cacheDir, "photo_test.jpg")
        // Writes a 64 by 48 JPEG at quality 90 to a fixed name, so each call overwrites the
        // previous photo.
        photo.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        frag.onPhotoSaved(photo)
        // The next button appears once the screen has taken the photo.
        TestBackend.idleUntil { frag.requireView().findViewById<View>(R.id.btn_next).isShown }
    }

    @Test
    fun theActiveRouteIsListedAndArrivingAtTheShopOpensItsOrders() {
        val list = open()
        // Waiting for the other shop's row proves that the route list has loaded.
        row("Tienda Usaquén")
        // The app records the active route as the current trip.
        TestBackend.idleUntil { App.currentTripId == route }
        click(row("Tienda Chapinero"), R.id.btn_arrived)
        val orders = screen<OrderListFrag>()
        // Arriving sent the route's status to the backend.
        assertEquals("arrived", delivery()["status"].asString)
        // Navigating to the order list leaves the deliveries screen either detached or no longer
        // resumed.
        assertTrue(list.isDetached || !list.isResumed)
        // every order waits at the shop: the first one is boarded or reported missing
        val first = row("Marta López")
        assertTrue(first.findViewById<View>(R.id.btn_on_board).isShown)
        // Only the first waiting order offers boarding.
        assertTrue(!row("Jorge Pérez").findViewById<View>(R.id.btn_on_board).isShown)
        assertEquals(orders.viewModel.title.value, "Tienda Chapinero")
    }

    @Test
    fun remindersAreNotifiedOnceBeforeAndAfterTheStartWhenTheExperimentAsks() {
        val start = DateTime("2026-12-17T16:00:00.000Z").millis
        // Half an hour, 1,800,000 ms, before the route's start.
        DateTimeUtils.setCurrentMillisFixed(start - 30 * 60_000)
        val list = open()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        fun lookAgain() {
            // Pausing and resuming makes the list reload, and the wait lasts until that reload has
            // finished.
            main.pause().resume()
            TestBackend.idleUntil { list.viewModel.refreshing.value == false }
        }
        lookAgain()
        assertEquals(1, notifications.allNotifications.size)
        assertEquals("Tu ruta sale en 30 minutos", shadowOf(notifications.allNotifications[0]).contentTitle)
        // Tapping the notification carries the route's id in ROUTE_ID.
        val tap = shadowOf(notifications.allNotifications[0].contentIntent).savedIntent
        assertEquals(route, tap.getStringExtra("ROUTE_ID"))

        // shown once a route and range: a new look at the list adds none
        lookAgain()
        assertEquals(1, notifications.allNotifications.size)

        // Half an hour after the start, which falls in the late range and produces a second,
        // different notification.
        DateTimeUtils.setCurrentMillisFixed(start + 30 * 60_000)
        lookAgain()
        assertEquals(2, notifications.allNotifications.size)
        assertEquals("Llevas 30 minutos de retraso, ¿tienes algún problema?", shadowOf(notifications.allNotifications[1]).contentTitle)
    }

    @Test
    fun anOrderIsDeliveredWithAWarningOnAZeroPriceThenRejectedWithAReason() {
        // Marta is already delivered, so Jorge's row shows the deliver action.
        ordersAtTheShop(marta to "delivered", jorge to "onboard", luz to "onboard")
        click(row("Jorge Pérez"), R.id.btn_deliver)
        TestBackend.idleUntil { order(jorge)["check"].asString == "deliver" }
        // Jorge's order carries no value, so delivering it raises the zero-price warning.
        TestBackend.idleUntil { ShadowDialog.getLatestDialog() != null }
        assertEquals("Este pedido no tiene valor. Confirma con soporte antes de cobrar", message())
        alert().dismiss()

        click(row("Jorge Pérez"), R.id.btn_rejected)
        TestBackend.idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.listView != null }
        val dialog = alert()
        // Picks the list item at position 1 with id 1. The reason saved for that item is the text
        // asserted two lines below.
        dialog.listView.performItemClick(dialog.listView.adapter.getView(1, null, dialog.listView), 1, 1)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestBackend.idleUntil { order(jorge)["check"].asString == "rescheduleRequested" }
        assertEquals("El usuario no se encuentra", order(jorge)["reason"].asString)
        // the reloaded list reads that status back
        TestBackend.idleUntil { screen<OrderListFrag>().viewModel.items.value.orEmpty().any { it.item?.status == Route.Status.RESCHEDULEREQUESTED } }
    }

    @Test
    fun aMissingOrderNeedsADescriptionOfFourCharacters() {
        ordersAtTheShop()
        click(row("Marta López"), R.id.btn_missing)
        val dismiss = screen<DismissOrderFrag>().requireView()
        dismiss.findViewById<EditText>(R.id.et_code).setText("A-101")
        // Two characters is below the four that the description needs.
        dismiss.findViewById<EditText>(R.id.et_til_description).setText("no")
        dismiss.findViewById<View>(R.id.tv_action).performClick()
        TestBackend.idleUntil { ShadowDialog.getLatestDialog() != null }
        assertEquals("Escribe una descripción de al menos 4 caracteres", message())
        // The rejected attempt left the order at the status it had on arrival.
        assertEquals("arrived", order(marta)["check"].asString)

        dismiss.findViewById<EditText>(R.id.et_til_description).setText("No estaba en la tienda")
        dismiss.findViewById<View>(R.id.tv_action).performClick()
        // Waiting for the order list confirms the form was accepted.
        screen<OrderListFrag>()
        assertEquals("missing", order(marta)["check"].asString)
        assertEquals("No estaba en la tienda", order(marta)["reason"].asString)
        assertEquals("A-101", order(marta)["check_code"].asString)
    }

    @Test
    fun ordersAllReportedMissingSendTheDriverToSupport() {
        ordersAtTheShop(marta to "missing", jorge to "missing", luz to "missing")
        TestBackend.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The screen raises this error when every order is missing.
        assertEquals(app.getString(R.string.order_list_frag_missing_error_message), message())
    }

    @Test
    fun aRouteWhoseDataphoneOrderIsMissingCanStillBeFinished() {
        val orders = ordersAtTheShop(marta to "delivered", jorge to "rejected", luz to "missing")
        // The finish button becomes enabled with one order delivered, one rejected and one
        // missing.
        TestBackend.idleUntil { orders.findViewById<View>(R.id.btn_finish_route).isEnabled }
    }

    @Test
    fun boardingTakesThePreBillPhotoAndItsNumberAndAFailedUploadChangesNothing() {
        ordersAtTheShop()
        click(row("Marta López"), R.id.btn_on_board)
        val camera = screen<PhotoCaptureFrag>()
        // The capture screen's caption asks for the pre-bill.
        assertEquals("Toma una foto de la prefactura", camera.requireView().findViewById<TextView>(R.id.tv_caption).text.toString())
        takePhoto(camera)
        click(camera.requireView(), R.id.btn_next)
        val bill = screen<BillFrag>().requireView()
        assertEquals("Número de prefactura", bill.findViewById<TextView>(R.id.tv_label_bill).text.toString())

        // without the photo's file the upload fails: an error, and the order keeps its status
        val reduced = app.cacheDir.listFiles()!!.first { it.name.startsWith("reduced_") }
        val bytes = reduced.readBytes()
        reduced.delete()
        bill.findViewById<EditText>(R.id.et_bill).setText("PF-5531")
        click(bill, R.id.btn_save)
        // Waiting for the save button to be enabled again shows the failed attempt has ended.
        TestBackend.idleUntil { ShadowDialog.getLatestDialog() != null && bill.findViewById<View>(R.id.btn_save).isEnabled }
        assertEquals("arrived", order(marta)["check"].asString)

        reduced.writeBytes(bytes)
        alert().dismiss()
        // A plain click is used here because the dialog that covered the screen has just been
        // dismissed.
        bill.findViewById<View>(R.id.btn_save).performClick()
        screen<OrderListFrag>()
        assertEquals("onboard", order(marta)["check"].asString)
        assertEquals("PF-5531", order(marta)["pre_invoice"].asString)
        val url = order(marta)["pre_invoice_url"].asString
        // The download URL holds the Storage path URL-encoded, with %2F for each slash, and the
        // file name begins with the order's id.
        assertTrue(url, url.contains("aguilas-files%2Fphotos%2F$route%2F${marta}_"))
        // Decodes the path by taking what follows the route segment, up to the query. For example,
        // aguilas-files%2Fphotos%2FR%2FM_x.jpg?q gives aguilas-files/photos/R/M_x.jpg.
        val path = "aguilas-files/photos/$route/" + url.substringAfter("%2F$route%2F").substringBefore("?")
        val meta = done(FirebaseStorage.getInstance().reference.child(path).metadata)
        // The upload tagged the file with the driver's id.
        assertEquals("64b7f0c2a1d3e4f5a6b7d8e8", meta.getCustomMetadata("driver_id"))
    }

    @Test
    fun finishingTheRouteSendsTheVouchersPhotoForEachOrderAndGoesBackToTheDeliveries() {
        val orders = ordersAtTheShop(marta to "delivered", jorge to "rejected", luz to "deliver")
        TestBackend.idleUntil { orders.findViewById<View>(R.id.btn_finish_route).isEnabled }
        orders.findViewById<View>(R.id.btn_finish_route).performClick()
        TestBackend.idleUntil { ShadowDialog.getLatestDialog() != null }
        // Confirming the finish opens the camera for the vouchers' photo.
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val camera = screen<PhotoCaptureFrag>()
        takePhoto(camera)
        click(camera.requireView(), R.id.btn_next)
        screen<DeliveryFrag>()
        assertEquals("finished", delivery()["status"].asString)
        // A delivered order becomes completed and gets the voucher photo's URL.
        assertEquals("completed", order(marta)["check"].asString)
        assertTrue(order(marta)["voucher_url"].asString.contains("aguilas-files%2Fphotos%2F$route%2F"))
        assertEquals("rejected", order(jorge)["check"].asString)
        // A rejected order keeps its status but gets a photo URL of its own.
        assertTrue(order(jorge).has("rejected_url"))
        // Finishing clears the current trip to an empty string.
        assertEquals("", App.currentTripId)
    }

    @Test
    fun theCustomerChatSendsMessagesAndMarksTheCustomersSeen() {
        ordersAtTheShop()
        // The chat document id is the three codes joined with no separator. aChatPushOpensThatChat
        // writes the same id out in full.
        val chatId = "A6B8F201" + "A6B8F301" + "A6B7D8E8"
        val messages = FirebaseFirestore.getInstance().collection("chat").document(chatId).collection("messages")
        // The customer's message is stored first with status "sent", so the test can see the app
        // mark it as read.
        done(messages.add(mapOf("from" to "CM-A6B8F301", "to" to "AG-A6B7D8E8", "body" to "¿Ya vienes?",
            "date" to java.util.Date(), "status" to "sent")))
        click(row("Marta López"), R.id.iv_chat)
        val chat = screen<ChatFrag>().requireView()
        chat.findViewById<EditText>(R.id.et_message).setText("Voy en camino")
        chat.findViewById<View>(R.id.fab_send).performClick()
        TestBackend.idleUntil { done(messages.get()).documents.size == 2 }
        val docs = done(messages.get()).documents
        // The driver's message swaps from and to compared with the customer's message.
        assertTrue(docs.any { it["from"] == "AG-A6B7D8E8" && it["to"] == "CM-A6B8F301" && it["body"] == "Voy en camino" })
        // Opening the chat marks the customer's message as seen.
        TestBackend.idleUntil { done(messages.get()).documents.first { it["from"] == "CM-A6B8F301" }["status"] == "seen" }
        TestBackend.idleUntil { texts(chat).contains("Voy en camino") && texts(chat).contains("¿Ya vienes?") }
    }

    @Test
    fun aChatPushOpensThatChat() {
        open()
        val chatId = "A6B8F201A6B8F301A6B7D8E8"
        fun push() = android.content.Intent(app, NewMainActivity::class.java).putExtra("code", "chat")
            .putExtra("sth_id", chatId).putExtra("sender_id", "64b7f0c2a1d3e4f5a6b8f301")
            .putExtra("receiver_id", "64b7f0c2a1d3e4f5a6b7d8e8")
        // A chat push that reaches the running activity as a new intent opens that chat.
        main.newIntent(push())
        screen<ChatFrag>()
        val doc = done(FirebaseFirestore.getInstance().collection("chat").document(chatId).get())
        // Opening the chat stores both users on the chat document in this order.
        assertEquals(listOf("AG-A6B7D8E8", "CM-A6B8F301"), doc["users"])

        // a push that starts the main screen opens its chat once: back from it, a later resume stays off it
        main = Robolectric.buildActivity(NewMainActivity::class.java, push()).setup()
        screen<ChatFrag>()
        act.onBackPressedDispatcher.onBackPressed()
        TestBackend.idleUntil { current() != null && current() !is ChatFrag }
        main.pause().resume()
        // Runs the resume's pending work before checking that the chat did not reopen.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(current() !is ChatFrag)
    }
}
