/*
 * Lets the user choose a pickup address on a map and hands it to the drop-off screen.
 * onViewCreated connects three view-model streams to handlers: the reverse-geocoded address,
 * nearby drivers and the address book. Near-driver results are diffed against nearDriverMarkers by
 * driverId, and the first result starts a periodic poller that fetches again; onStop cancels it
 * and clears the markers. The service arrives by a sticky EventBus event and is saved as JSON
 * across recreation. Picking an address builds a NewOrderAddressModel of type 10, and goNext posts
 * it with the service before navigating to drop-off.
 */
package app.delivery.client.features.Main.NewOrder.SetPickup.View

import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import app.delivery.client.core.Widget.SimpleTextView
import app.delivery.client.core.parents.BaseSelectAddressFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import livedata.observe
import app.delivery.client.core.Map.mapModel.MapMarker as CameraState
import app.model.AddressBookModel
import app.model.AddressDetailsModel
import app.model.MessageEvent
import app.model.NearDriversModel
import app.model.NewOrderAddressModel
import app.model.SearchAddressModel
import app.model.ServiceModel
import navigation.safeNavigate
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ph.vroomvroom.R
import app.pickup.viewmodel.SetPickupViewModel
import app.prefs.AppSettings
import app.prefs.PeriodicTask
import app.prefs.ResourceUtils
import java.util.concurrent.TimeUnit

class SetPickupFragment : BaseSelectAddressFragment() {

    /**
     * Set in onViewCreated and nulled in onDestroyView, so every viewModel?. call does nothing
     * while there is no view.
     */
    private var viewModel: SetPickupViewModel? = null
    private var service: ServiceModel? = null
    /**
     * Created on the first near-drivers result, then cancelled and nulled in onStop, so a result
     * after a restart starts a new one.
     */
    private var nearDriverPoller : PeriodicTask? = null
    /**
     * Markers on the map keyed by driverId, so a later result can move, keep or drop each driver's
     * marker.
     */
    private var nearDriverMarkers: HashMap<String, CameraState> = HashMap()

    /**
     * The stored model is what onAddressModelUpdated later reads for placeId and coordinates.
     */
    private fun handleGetPlaceNameSuccess(input: SearchAddressModel) {
        searchAddressModel = input

        requireView().findViewById<SimpleTextView>(R.id.addressValueTextView).text = formatAddress(input)
    }

    /**
     * Runs on every near-drivers result, including those the poller's own ticks produce.
     */
    private fun handelNearDrivers(list: ArrayList<NearDriversModel>) {
        synchronized(this) {

            // The poller is only built when polling is on (pollTimeoutMs > 0). It first fires
            // after pollTimeoutMs and then repeats every pollTimeoutMs. Each tick fetches drivers
            // for the map's current location, and that result comes back here.
            if (nearDriverPoller == null && AppSettings.pollTimeoutMs > 0 && nearDriverPoller == null) {
                nearDriverPoller = object : PeriodicTask(AppSettings.pollTimeoutMs, AppSettings.pollTimeoutMs, TimeUnit.MILLISECONDS) {
                    override fun onTick() {
                        map?.let { viewModel?.fetchNearDrivers(it.getCurrentLocation()) }
                    }
                }
                nearDriverPoller?.schedule()
            }

            // An empty list removes every marker rather than diffing.
            if (list.isNotEmpty()) {

                val driverIds = mutableSetOf<String>()
                val nearDriverSize = list.size

                nearDriverSize.let { size ->

                    if (nearDriverMarkers.isNotEmpty()) {

                        list.forEach { position ->

                            if (nearDriverMarkers.containsKey(position.driverId)) {

                                // location is read as [longitude, latitude]. The marker is moved
                                // only when either coordinate differs from the stored one.
                                if (nearDriverMarkers[position.driverId]!!.latitude != position.location[1] || nearDriverMarkers[position.driverId]!!.longitude != position.location[0]) {

                                    val pointA = Location("point A")
                                    pointA.latitude = nearDriverMarkers[position.driverId]!!.latitude
                                    pointA.longitude = nearDriverMarkers[position.driverId]!!.longitude
                                    val pointB = Location("point B")
                                    pointB.latitude = position.location[1]
                                    pointB.longitude = position.location[0]

                                    // Passes the marker, its new latitude and longitude, and the
                                    // distance from old to new position as computed by
                                    // ResourceUtils.calculateDistance.
                                    map?.onMarkerDrag(nearDriverMarkers[position.driverId]!!, position.location[1], position.location[0], ResourceUtils.calculateDistance(nearDriverMarkers[position.driverId]!!.latitude ,nearDriverMarkers[position.driverId]!!.longitude , position.location[1], position.location[0]))
                                }

                                // driverIds gathers every id seen in this result so the pass below
                                // can find drivers that left.
                                driverIds.add(position.driverId)
                            } else {

                                // A driver without a marker gets one. The returned marker is cast
                                // to CameraState and stored under its driverId. With no map,
                                // nothing is added or recorded.
                                map?.let { mapview ->
                                    driverIds.add(position.driverId)
                                    mapview.addMarker(CameraState("nearDriverMarker", position.location[1], position.location[0]), R.drawable.pin_free_driver).run {
                                        val resultánt = this as CameraState
                                        nearDriverMarkers.put(position.driverId, resultánt)
                                    }
                                }
                            }
                        }

                        // Drop the markers of drivers that are no longer in the list
                        val iterator = nearDriverMarkers.keys.iterator()
                        // Example: with markers {a, b} and a list [b, c], b is moved if its
                        // position changed, c is added and a is removed here.
                        while (iterator.hasNext()) {
                            val driverId = iterator.next()

                            if (!driverIds.contains(driverId)) {
                                map?.onMarkerClick(nearDriverMarkers[driverId]!!)
                                iterator.remove()
                                nearDriverMarkers.remove(driverId)
                            }
                        }

                    } else {

                        // No markers yet, so each driver in the list gets a new marker.
                        nearDriverMarkers = HashMap()

                        list.forEach { position ->

                            map?.let { mapview ->
                                mapview.addMarker(CameraState("nearDriverMarker", position.location[1], position.location[0]), R.drawable.pin_free_driver).run {
                                    val result = this as CameraState
                                    nearDriverMarkers.put(position.driverId, result)
                                }
                            }
                        }
                    }
                }

            } else {
                clearNearDriverMarkers()
            }
        }
    }

    private fun handleGetAddressBookList(list: ArrayList<AddressBookModel>) {
        showAddressBook()
    }

    /**
     * Passes each marker to map.onMarkerClick, the same call the diff uses for drivers that left,
     * then empties the table.
     */
    fun clearNearDriverMarkers(){
        nearDriverMarkers.forEach {
            map?.onMarkerClick(it.value)
        }
        nearDriverMarkers.clear()
        map?.onMapPause()
    }

    override fun onAddressModelUpdated(input: AddressDetailsModel) {
        // Requires a prior search or reverse-geocode result: searchAddressModel!! throws when it
        // is null.
        val id = searchAddressModel!!.placeId
        // The address text comes from the view, not from the model, so it is whatever the view
        // shows at this moment.
        val address = requireView().findViewById<SimpleTextView>(R.id.addressValueTextView).text.toString()
        val coordinates = arrayOf(searchAddressModel?.coordinates!![0], searchAddressModel?.coordinates!![1])

        // 10 matches getAddressType. The zero fields are left at their defaults.
        goNext(NewOrderAddressModel(
            10,
            id,
            address,
            coordinates,
            input.fullName,
            input.phoneNumber,
            input.note,
            input.floor,
            input.room,
            input.block,
            0,
            0L,
            0L,
            input.email
        ))
    }

    /**
     * An address-book entry. Its contact and detail fields are copied only when the service has
     * address details active; otherwise they become empty strings.
     */
    override fun onFinished(input: AddressBookModel) {
        goNext(NewOrderAddressModel(
            10,
            input.placeId,
            input.address,
            arrayOf(input.coordinates[0], input.coordinates[1]),
            if (hasServiceFlag()) input.fullName else "",
            if (hasServiceFlag()) input.phone else "",
            if (hasServiceFlag()) input.description else "",
            if (hasServiceFlag()) input.floor else "",
            if (hasServiceFlag()) input.room else "",
            if (hasServiceFlag()) input.buildingBlock else "",
            0,
            0L,
            0L,
            if (hasServiceFlag()) input.email else ""
        ))
    }

    fun goNext(input: NewOrderAddressModel) {
        val map = hashMapOf<String, Any?>()
        map["service"] = service
        map["pickup"] = input
        // Posted sticky so the drop-off screen receives it under "serviceAndPickup" even if it
        // subscribes after the post.
        EventBus.getDefault().postSticky(MessageEvent("serviceAndPickup", map))

        // Cleared so that onResume, on returning with location enabled, recenters on the current
        // location.
        searchAddressModel = null

        findNavController().safeNavigate(R.id.setPickupFragment, R.id.action_setPickupFragment_to_setDropoffFragment, null)
    }

    override fun applySearchAddress(input: SearchAddressModel) {

        // With the flag false, the next refreshMapLocation only sets it and returns, so the
        // searched address stays instead of being replaced by reverse geocoding.
        isInitialMapMove = false

        requireView().findViewById<SimpleTextView>(R.id.addressValueTextView).text = formatAddress(input)
        map?.run {
            // Centres on the chosen coordinates, passed in their stored order, at zoom 15.
            moveCamera(arrayOf(input.coordinates!![0], input.coordinates!![1]), 15)
        }
    }

    /**
     * False when there is no service or it has no setting.
     */
    override fun hasServiceFlag() : Boolean { return service?.setting?.addressDetailsActive ?: false }

    override fun getAddressTypeLabel(): String {
        return ResourceUtils.getString(requireContext(), R.string.pickUp)
    }

    override fun getAddressType(): Int {
        return 10
    }

    /**
     * Opens the address-book editor in "add" mode.
     */
    override fun onStarted() {
        findNavController().safeNavigate(
            R.id.setPickupFragment,
            R.id.action_setPickupFragment_to_addEditAddressBookFragment, bundleOf(
                "type" to "add"
            )
        )
    }

    fun refreshMapLocation() {

        map?.let {
            // Near drivers are fetched only when polling is enabled. Their result goes to
            // handelNearDrivers, which may start the poller.
            if (AppSettings.pollTimeoutMs > 0) {
                viewModel?.fetchNearDrivers(it.getCurrentLocation())
            }
        }

        // With notifications null, the list is fetched and handleGetAddressBookList shows it.
        // Otherwise onResume shows the address book directly.
        if (AppSettings.notifications == null) {
            viewModel?.getAddressBookList()
        }

        // The first call only marks the map as moved, without a reverse geocoding
        if (!isInitialMapMove) {
            isInitialMapMove = true
            return
        }

        // Cleared until the reverse-geocode result reaches handleGetPlaceNameSuccess.
        requireView().findViewById<SimpleTextView>(R.id.addressValueTextView).text = ""
        map?.let { mapview ->
            viewModel?.reverseGeocode(mapview.getCurrentLocation())
        }
    }

    override fun onResume() {
        super.onResume()

        // Location on and nothing chosen: recenter. Location off: refresh at the map's current
        // position. Location on with a chosen address: the map is left alone.
        map?.let {
            if (it.isLocationEnabled() && searchAddressModel == null) {
                moveToCurrentLocation()
            } else if (!it.isLocationEnabled()) {
                refreshMapLocation()
            }
        }

        if (AppSettings.notifications == null) {
            viewModel?.getAddressBookList()
        } else {
            showAddressBook()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come before onViewCreated reads viewModelFactory.
        appComponent.setPickupComponent().inject(this)

        if (savedInstanceState != null) {
            // service was stored as JSON by onSaveInstanceState and is rebuilt here with Gson.
            savedInstanceState.getString("service")?.let {
                val gson = Gson()
                val json = savedInstanceState.getString("service", "")
                service = gson.fromJson(json, (object : TypeToken<ServiceModel>() {}).type)
            }

            savedInstanceState.getParcelable<AddressDetailsModel>("addressDetailsModel")?.let {
                addressModel = it
            }

            savedInstanceState.getParcelable<SearchAddressModel>("searchAddressModel")?.let {
                searchAddressModel = it
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (service != null) service = null
    }

    // The map is shared with the next screen, which draws on it as it starts: after this screen
    // stops and before its view is destroyed. So this screen's markers go when it stops.
    override fun onStop() {
        // Nulling the poller lets the next near-drivers result after a restart create a fresh one.
        nearDriverPoller?.cancel()
        nearDriverPoller = null
        clearNearDriverMarkers()
        map?.onMapPause()
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        if (viewModel != null)
            viewModel = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
        val vm = ViewModelProviders.of(this, viewModelFactory).get(SetPickupViewModel::class.java)
        vm.observe(viewLifecycleOwner, vm.reversedAddress, ::handleGetPlaceNameSuccess)
        vm.observe(viewLifecycleOwner, vm.nearDrivers, ::handelNearDrivers)
        vm.observe(viewLifecycleOwner, vm.addressBookList, ::handleGetAddressBookList)
        viewModel = vm
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val gson = Gson()
        // Written even when service is null. onCreate restores it only when the saved string is
        // non-null.
        outState.putString("service", gson.toJson(service))
        addressModel?.let { outState.putParcelable("addressDetailsModel" , it) }
        searchAddressModel?.let { outState.putParcelable("searchAddressModel" , it) }
        super.onSaveInstanceState(outState)
    }

    // region Event bus
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(request: MessageEvent) {
        // sticky = true delivers the last posted event when subscribing. Only the "service" key is
        // handled here; it sets the service and updates the address views.
        if (request.key == "service") {
            service = request.data as ServiceModel?
            updateAddressViews()
        }
    }
    // endregion Event bus
}
