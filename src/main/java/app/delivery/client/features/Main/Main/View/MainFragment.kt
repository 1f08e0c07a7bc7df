/*
 * Hosts a three-tab screen: a service tab, an orders tab and a profile tab, each shown as a child
 * fragment in one container. The tab list is built in onCreate from the restored tab position.
 * onAnimationDone then wires up the tab strip, shows the current tab, registers back handling and
 * notification routing, and consumes any "data" intent extra. onTabSelected keeps at most one
 * child fragment reference alive and swaps it into fragmentContainer. The selected position
 * survives recreation under the "lastFragmentPosition" key.
 */
package app.delivery.client.features.Main.Main.View

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.delivery.client.core.Utils.SpanningLinearLayoutManager
import app.delivery.client.core.parents.BaseFragment
import app.delivery.client.features.Main.Main.Orders.View.OrdersFragment
import app.delivery.client.features.Main.Main.Profile.View.ProfileFragment
import app.delivery.client.features.Main.Main.Service.View.ServiceFragment
import app.delivery.client.features.MainActivity.View.MainActivity
import backpress.BackPressHandler
import com.onesignal.OneSignal
import notifications.ViewUtils
import app.di.AppComponent2
import app.prefs.ResourceUtils
import app.model.TabModel
import org.json.JSONObject
import ph.vroomvroom.R
import tabs.TabAdapter
import tabs.TabSelectionListener as TabSelector
import app.viewmodel.ViewModelFactory
import ordersHistory.viewmodel.OrdersHistoryViewModel
import java.util.Collections

class MainFragment : BaseFragment<MainActivity>(), TabSelector {
    private var viewModel: OrdersHistoryViewModel? = null

    internal var tabAdapter: TabAdapter? = null
    override fun layoutId(): Int = R.layout.fragment_main

    /**
     * Index of the shown tab: 0 is service, 1 is orders, 2 is profile. It is read back in
     * onCreate, written in onSaveInstanceState and updated on every tab selection.
     */
    var selectedTab = DEFAULT_TAB
    var serviceFragment: ServiceFragment? = null
    var ordersFragment: OrdersFragment? = null
    var profileFragment: ProfileFragment? = null

    /**
     * Filled with exactly three entries in onCreate. Only the entry whose index equals selectedTab
     * gets true as its first argument, so exactly one tab starts out active.
     */
    var tabs = arrayListOf<TabModel>()


    /**
     * Builds the tab's fragment lazily and drops the other two references. Example: with
     * serviceFragment held, selecting 1 creates ordersFragment and nulls serviceFragment;
     * selecting 1 again keeps that same ordersFragment and only repeats the replace.
     */
    override fun onTabSelected(position: Int) {
        selectedTab = position
        when (position) {
            0 -> {
                if (serviceFragment == null) {
                    serviceFragment = ServiceFragment()
                    profileFragment = null
                    ordersFragment = null

                }
            }
            1 -> {
                if (ordersFragment == null) {
                    serviceFragment = null
                    profileFragment = null
                    ordersFragment = OrdersFragment()
                }
            }
            2 -> {
                if (profileFragment == null) {
                    serviceFragment = null
                    profileFragment = ProfileFragment()
                    ordersFragment = null
                }
            }


        }

        // Every call replaces the container, even when the same tab is picked again.
        // commitAllowingStateLoss lets the switch go through even if it runs after the host state
        // has been saved.
        childFragmentManager.beginTransaction().apply {
            replace(
                R.id.fragmentContainer, when (position) {
                    // These non-null assertions depend on the branch above having just assigned
                    // the fragment for this position.
                    0 -> serviceFragment!!
                    1 -> ordersFragment!!
                    else -> profileFragment!!
                }
            )
            commitAllowingStateLoss()
        }

    }

    override fun onAnimationDone() {
        // The first display of the remembered tab goes through ResourceUtils.execute rather than a
        // direct call.
        ResourceUtils.execute(Runnable { onTabSelected(selectedTab) })
        // The tab strip is set up only when the view and its tabLayout RecyclerView exist. The
        // adapter receives this fragment as its selection listener.
        view?.findViewById<RecyclerView?>(R.id.tabLayout)?.let {
            tabAdapter = TabAdapter(tabs, this)
            it.layoutManager = SpanningLinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            it.adapter = tabAdapter
            tabAdapter?.notifyDataSetChanged()
        }
        view?.apply {
            // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so
            // repeated view creation does not stack handlers.
            hostActivity.onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                onBackPressed = BackPressHandler(this@MainFragment)
            )
        }
        val activity = hostActivity
        // Each call installs a new OneSignal open handler, which routes the notification's
        // additionalData through the same handler used for intent extras.
        OneSignal.setNotificationOpenedHandler { result ->
            ViewUtils.handleIntentData(activity, activity.findNavController(R.id.nav_host_fragment), activity.supportFragmentManager, result.notification.additionalData)
        }


        // A "data" extra on the launching intent is parsed as JSON and handled once the main
        // screen is ready.
        if (requireActivity().intent != null)
            if (requireActivity().intent.hasExtra("data"))
                ViewUtils.handleIntentData(
                    hostActivity,
                    findNavController(),
                    hostActivity.supportFragmentManager,
                    JSONObject(requireActivity().intent.getStringExtra("data"))
                )


        // The extra is removed after handling so that a later onAnimationDone on the same activity
        // does not handle it a second time.
        if (requireActivity().intent != null)
            if (requireActivity().intent.hasExtra("data"))
                requireActivity().intent.removeExtra("data")

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (appComponent.getStatusRepository() as AppComponent2.ViewModelComponent).let { component ->
            viewModelFactory = ViewModelFactory(
                Collections.singletonMap(
                    OrdersHistoryViewModel::class.java,
                    component.provider
                )
            )
            date = component.self.viewModelProvider.get()
        }


        // Restores the tab before the tab list is built, so the active flags below match the
        // restored position.
        savedInstanceState?.apply {
            selectedTab = getInt("lastFragmentPosition", DEFAULT_TAB)
        }

        tabs.add(
            TabModel(
                selectedTab == 0,
                ResourceUtils.getString(requireContext(), R.string.newOrder),
                R.drawable.ic_new_order_active,
                R.drawable.ic_new_order_deactive
            )
        )
        tabs.add(
            TabModel(
                selectedTab == 1,
                ResourceUtils.getString(requireContext(), R.string.orders),
                R.drawable.ic_inprogress_order_active,
                R.drawable.ic_inprogress_order_deactive
            )
        )
        tabs.add(
            TabModel(
                selectedTab == 2,
                ResourceUtils.getString(requireContext(), R.string.profile),
                R.drawable.ic_profile_active,
                R.drawable.ic_profile_deactive
            )

        )

    }


    /**
     * Child fragment references live until the fragment itself is destroyed, not just its view.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (profileFragment != null) profileFragment = null
        if (ordersFragment != null) ordersFragment = null
        if (serviceFragment != null) serviceFragment = null

    }
    /**
     * Releases the adapter and view model along with the view. Both are rebuilt in onAnimationDone
     * and onViewCreated when a new view is created.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (tabAdapter != null)
            tabAdapter = null
        if (viewModel != null)
            viewModel = null
    }
    override fun onSaveInstanceState(outState: Bundle) {
        outState.apply {
            putInt("lastFragmentPosition", selectedTab)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the factory set in onCreate, which always runs before onViewCreated.
        viewModel =
            ViewModelProviders.`of`(this, viewModelFactory).get(OrdersHistoryViewModel::class.java)
    }


    companion object {
        /**
         * The service tab, shown when no saved position exists.
         */
        const val DEFAULT_TAB = 0

    }


}
