/*
 * Shows the service grid and a paged banner carousel, and sends the user on to pickup once a
 * service is picked. Services come from SelectServiceViewModel LiveData or from the shared
 * AppSettings.orders list, and bindServicesView builds the grid over that list. Banners arrive as
 * a sticky EventBus MessageEvent keyed "banners", are copied into AppSettings.productFilters, and
 * setupBannerList builds the carousel from them. The pendingEntrance and reloadServices flags live
 * on the fragment, so they carry from a navigation away to the next onViewCreated. onDestroyView
 * clears the adapters, sheet, snap helper, auto-scroll timer and banner state.
 */
package app.delivery.client.features.Main.Main.Service.View

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import app.delivery.client.core.parents.BaseFragment
import app.delivery.client.features.MainActivity.View.MainActivity
import app.model.BannerModel
import app.model.MessageEvent
import app.model.ServiceModel
import app.prefs.AppSettings
import app.prefs.PeriodicTask
import app.prefs.ResourceUtils
import app.service.SelectServiceViewModel
import ph.vroomvroom.R
import kotlinx.android.synthetic.main.fragment_select_service.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import service3.BannerAutoScrollTimer
import adapters.ActionListener
import adapters.BannerAdapter
import adapters.ServiceAdapter
import adapters.ServiceSelectionListener
import extensions.hide
import extensions.invisible
import extensions.show
import livedata.observe
import navigation.navigate
import java.util.concurrent.TimeUnit

/**
 * Passed as the listener to each ServiceOptionBottomSheet it opens, and to ServiceAdapter for taps
 * in the grid.
 */
class ServiceFragment : BaseFragment<MainActivity>(), ServiceSelectionListener, ActionListener {
  companion object {
    const val DEFAULT_POSITION = 0
  }

  /**
   * Both flags are set before navigating, so when the view is recreated on return the refresh
   * waits for the transition and every item is re-notified.
   */
  override fun onAction() {
    reloadServices = true
    pendingEntrance = true
    navigate(findNavController(), R.id.mainFragment, R.id.action_mainFragment_to_setPickupFragment)
  }

  override fun layoutId(): Int = R.layout.fragment_select_service
  @JvmField var viewModel: SelectServiceViewModel? = null
  var snapHelper: SnapHelper? = null
  /**
   * Read and cleared in onViewCreated to choose a delayed refresh over an immediate one.
   */
  var pendingEntrance: Boolean = false
  /**
   * When true, the next bindServicesView posts one notifyItemChanged per order, then resets it.
   */
  var reloadServices: Boolean = false
  var serviceAdapter: ServiceAdapter? = null
  var optionSheet: ServiceOptionBottomSheet? = null
  /**
   * Set true when scrolling settles on the last banner and false on the first; it is unchanged at
   * positions in between.
   */
  @JvmField var onLastBanner: Boolean = false
  var bannerAdapter: BannerAdapter? = null
  var bannerAutoScroll: PeriodicTask? = null
  /**
   * Index of the banner the carousel last settled on; setupBannerList scrolls back to it.
   */
  @JvmField var bannerPosition: Int = 0

  /**
   * position indexes AppSettings.orders, the list the adapter shows. A service with no options
   * goes straight to pickup; otherwise a sheet opens, unless one is already visible, so repeated
   * taps do not stack sheets.
   */
  override fun onServiceSelected(position: Int) {
    if (AppSettings.orders[position].options.isEmpty()) {
      // Posted sticky so the pickup screen still receives the chosen service if it registers after
      // the post.
      EventBus.getDefault().postSticky(MessageEvent("service", AppSettings.orders[position]))
      pendingEntrance = true
      navigate(findNavController(), R.id.mainFragment, R.id.action_mainFragment_to_setPickupFragment)
    } else if (optionSheet == null || !optionSheet!!.isVisible) {
      optionSheet = ServiceOptionBottomSheet(AppSettings.orders[position], this).also {
        it.show(childFragmentManager, "")
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Injection runs here, before onViewCreated reads viewModelFactory.
    appComponent.mainComponent().inject(this)
  }

  override fun onDestroy() {
    super.onDestroy()
  }

  /**
   * The fragment can outlive its view, so view-bound objects are released here while
   * pendingEntrance and reloadServices are left untouched.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    if (serviceAdapter != null) {
      serviceAdapter = null
    }
    if (bannerAdapter != null) {
      bannerAdapter = null
    }
    if (optionSheet != null) {
      // Allowing state loss avoids an exception when the state is already saved.
      optionSheet!!.dismissAllowingStateLoss()
      optionSheet = null
    }
    if (snapHelper != null) {
      snapHelper = null
    }
    if (bannerAutoScroll != null) {
      // The timer is stopped so it does not keep driving a destroyed carousel.
      bannerAutoScroll!!.cancel()
      bannerAutoScroll = null
    }
    bannerPosition = 0
    onLastBanner = false
    if (viewModel != null) {
      viewModel = null
    }
  }

  /**
   * Sticky delivery means banners posted before onStart registers are still received; it runs on
   * the main thread because it changes views.
   */
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  fun onMessageEvent(event: MessageEvent) {
    if (event.key == "banners") {
      val list = event.data as ArrayList<BannerModel>
      // An empty list gets one placeholder banner, so the carousel still shows one page and the
      // indicator hides.
      if (list.isEmpty()) {
        list.add(BannerModel("", ""))
      }
      // productFilters is replaced wholesale; the indicator shows only for more than one banner,
      // e.g. 3 banners show it and 1 hides it.
      AppSettings.productFilters.run {
        clear()
        if (list.isEmpty()) {
          bannerRcy.hide()
          bannerListIndicator.hide()
        } else {
          bannerRcy.show()
          if (list.size > 1) {
            bannerListIndicator.show()
          } else {
            bannerListIndicator.hide()
          }

          addAll(list)
          setupBannerList()
        }

      }
      // Remove sticky event
      val stickyEvent = EventBus.getDefault().getStickyEvent(MessageEvent::class.java)
      if (stickyEvent != null) {
        EventBus.getDefault().removeStickyEvent(stickyEvent)
      }
    }
  }

  override fun onResume() {
    super.onResume()
    hostActivity.setStatusBarColor(R.color.mainBackgroundColor)
  }

  override fun onStart() {
    super.onStart()
    // The guard avoids registering twice, which EventBus rejects with an exception.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().run { register(this@ServiceFragment) }
    }
  }

  override fun onStop() {
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().run { unregister(this@ServiceFragment) }
    }
    super.onStop()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val factory = viewModelFactory
    val vm = ViewModelProviders.of(this, factory).get(SelectServiceViewModel::class.java)
    // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
    vm.observe(viewLifecycleOwner, vm.services, ::handleLoadServicesSuccess)
    vm.observe(viewLifecycleOwner, vm.message, ::handleLoadServicesError)
    viewModel = vm
    if (pendingEntrance) {
      pendingEntrance = false
      // The refresh is delayed by animationTime so loading does not run during the entrance
      // transition; the progress bar is posted to show at once.
      ResourceUtils.postDelayed(
        Runnable { refreshServices() },
        requireContext().resources.getInteger(R.integer.animationTime).toLong()
      )
      ResourceUtils.postDelayed(
        Runnable { serviceProgressBar.show() }, 0
      )
    } else {
      refreshServices()
      // Banners kept from an earlier event rebuild the carousel without waiting for a new one.
      if (AppSettings.productFilters.isNotEmpty()) {
        setupBannerList()
      }
    }
  }

  private fun handleLoadServicesSuccess(services: ArrayList<ServiceModel>) {
    // Results replace the contents of the shared orders list, so a second successful load does
    // not add the services again.
    val loaded = ArrayList(services)
    AppSettings.orders.clear()
    AppSettings.orders.addAll(loaded)
    bindServicesView()
  }

  /**
   * The grid is hidden behind an error text, and the snackbar action restores the progress bar and
   * retries.
   */
  private fun handleLoadServicesError(message: String) {
    serviceProgressBar.invisible()
    serviceErrorTextView.show()
    serviceRcy.invisible()
    view?.let {
      showSnackbarWithAction(
        it,
        message,
        ResourceUtils.getString(requireContext(), R.string.tryAgain)
      ) {
        serviceProgressBar.show()
        serviceErrorTextView.invisible()
        refreshServices()
      }
    }
  }

  fun bindServicesView() {
    if (AppSettings.searchQuery.isNotEmpty()) {
      selectServiceDescTextView.run {
        text = AppSettings.searchQuery
      }
    } else {
      selectServiceDescTextView.invisible()
    }

    serviceProgressBar.invisible()
    serviceErrorTextView.invisible()
    serviceRcy.show()
    bannerRcy.show()
    if (AppSettings.productFilters.size > 1) {
      bannerListIndicator.show()
    } else {
      bannerListIndicator.hide()
    }

    // A new adapter over the shared orders list is built on every call, in a two-column grid.
    serviceAdapter = ServiceAdapter(AppSettings.orders, this)
    serviceRcy.layoutManager = GridLayoutManager(requireContext(), 2)
    serviceRcy.adapter = serviceAdapter
    serviceAdapter?.notifyDataSetChanged()
    if (reloadServices) {
      reloadServices = false
      // Each change is posted separately with the order as payload, e.g. 4 orders give 4 posted
      // notifyItemChanged calls.
      AppSettings.orders.forEachIndexed { index, order ->
        ResourceUtils.post(
          Runnable { serviceAdapter?.notifyItemChanged(index, order) }
        )
      }
    }
  }

  /**
   * An empty orders list triggers a load whose result reaches handleLoadServicesSuccess; otherwise
   * the cached list is bound at once. When the host's map was just created, the flag is cleared
   * first, so restartServices runs once per map creation.
   */
  fun refreshServices() {
    if (AppSettings.orders.isEmpty()) {
      viewModel?.loadServices()
    } else {
      if (hostActivity.isMapCreated) {
        hostActivity.isMapCreated = false
        reloadServices = false
        viewModel?.restartServices(AppSettings.orders)
      }
      bindServicesView()
    }
  }

  /**
   * The view with the id in this fragment's view, cached in viewCache until the view is destroyed;
   * null before the view exists.
   */
  fun findViewCached(id: Int): View? {
    return viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }
  }

  /**
   * The adapter is rebuilt on each call, while the snap helper is attached once and kept until
   * onDestroyView.
   */
  fun setupBannerList() {
    if (bannerAdapter != null) {
      bannerAdapter = null
    }
    bannerAdapter = BannerAdapter(AppSettings.productFilters, hostActivity)
    if (snapHelper == null) {
      snapHelper = PagerSnapHelper()
      snapHelper?.attachToRecyclerView(bannerRcy)
    }
    bannerRcy.setHasFixedSize(true)
    bannerRcy.adapter = bannerAdapter
    bannerListIndicator.attachToRecyclerView(bannerRcy, snapHelper!!)
    // The indicator observes the adapter, so its dot count follows the banner list.
    bannerAdapter?.registerAdapterDataObserver(bannerListIndicator.adapterDataObserver)
    bannerAdapter?.notifyDataSetChanged()
    bannerRcy.scrollToPosition(bannerPosition)
    bannerRcy.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // The position is read only at idle, after snapping. With 3 banners, settling at 2 sets
        // onLastBanner and settling at 0 clears it.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          // The synthetic view reference can be null once the view is gone.
          if (bannerRcy == null) {
            return
          }

          val centerView = snapHelper?.findSnapView(
            bannerRcy.layoutManager
          )
          val pos =
            (bannerRcy.layoutManager as RecyclerView.LayoutManager).getPosition(centerView!!)
          bannerPosition = pos
          if (bannerPosition == (AppSettings.productFilters.size - 1)) {
            onLastBanner = true
          }
          if (bannerPosition == 0) {
            onLastBanner = false
          }
        }
      }
    })
    // Only one timer exists at a time; onDestroyView cancels and clears it, so the next view gets
    // a fresh one.
    if (bannerAutoScroll == null) {
      this.bannerAutoScroll = BannerAutoScrollTimer(this, TimeUnit.SECONDS)
      bannerAutoScroll!!.schedule()
    }
  }
}
