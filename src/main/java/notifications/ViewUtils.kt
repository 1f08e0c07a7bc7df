package notifications

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import app.delivery.client.features.Main.OrderDetails.View.OrderDetailsFragment
import app.delivery.client.features.MainActivity.View.MainActivity
import navigation.FragmentUtils
import org.json.JSONObject
import ph.vroomvroom.R

/**
 * Opens what a push notification is about, from its data (the notification's additional data, or
 * the activity's "data" extra): a chat message ("customer:chat:new-message") opens the order's
 * details with its chat, any other order event the order's details. Data without an orderId opens
 * nothing.
 */
object ViewUtils {

    const val CHAT_MESSAGE_EVENT = "customer:chat:new-message"

    @JvmStatic
    fun handleIntentData(activity: MainActivity, navController: NavController, fragmentManager: FragmentManager, data: JSONObject?) {
        // A null payload and a payload without orderId both open nothing.
        if (data == null || !data.has("orderId")) {
            return
        }
        // optString reads the id as text, so a numeric id is compared as a string below.
        val orderId = data.optString("orderId")
        // OrderDetailsFragment opens the chat once the order's driver is shown when "from" is "chat".
        val from = if (data.optString("eventName") == CHAT_MESSAGE_EVENT) "chat" else "notification"
        // The push SDK may call in off the main thread; navigation must run on it.
        activity.runOnUiThread {
            val current = FragmentUtils.getCurrentFragment(fragmentManager)
            // Only the same order on screen counts. A different order's details screen is left and
            // replaced.
            if (current is OrderDetailsFragment && current.orderId == orderId) {
                // This order is on screen already: only a chat message has more to open, after a reload.
                if (from == "chat") {
                    current.from = from
                    current.viewModel?.getOrderInfo(orderId)
                }
                return@runOnUiThread
            }
            // The order's details open from the main screen: go back to it first.
            if (navController.currentDestination?.id != R.id.mainFragment && !navController.popBackStack(R.id.mainFragment, false)) {
                return@runOnUiThread
            }
            navController.navigate(R.id.action_mainFragment_to_orderDetails, bundleOf("orderId" to orderId, "from" to from))
        }
    }
}
