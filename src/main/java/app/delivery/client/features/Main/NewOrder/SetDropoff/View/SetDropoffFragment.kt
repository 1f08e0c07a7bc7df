/*
 * Implements the drop-off step of the new-order flow on top of BaseSelectAddressFragment. The
 * service and pickup address arrive as a sticky EventBus event, which also places a pickup pin on
 * the map. The drop-off comes from a search result, from the map's current position resolved
 * through SetDropoffReverseContinuation, or from the address book. Once a drop-off is chosen,
 * returnToNewOrder posts service, pickup and drop-off together as a sticky event and navigates to
 * NewOrderFragment. The view model is created in onViewCreated and its two LiveData feeds are
 * observed for the view's lifecycle; service, pickup and search state are restored from saved
 * state in onCreate.
 */
package app.delivery.client.features.Main.NewOrder.SetDropoff.View

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.delivery.client.core.parents.BaseSelectAddressFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.di.AppComponent2 as DaggerAppComponent
import kotlinx.android.synthetic.main.fragment_select_address.*
import kotlinx.coroutines.launch
import livedata.observe
import app.delivery.client.core.Map.mapModel.MapMarker
import app.model.AddressBookModel
import app.model.AddressDetailsModel
import app.model.MessageEvent
import app.model.NewOrderAddressModel
import app.model.SearchAddressModel
import app.model.ServiceModel
import navigation.FragmentUtils as NavigationUtils
import app.prefs.AppSettings
import app.prefs.ResourceUtils
import app.setdropoff.SetDropoffAddressBookContinuation
import app.setdropoff.SetDropoffReverseContinuation
import app.setdropoff.AddressBookViewModel as SetDropoffViewModel
import app.viewmodel.ViewModelFactory
import java.util.Collections
import java.util.HashMap
import ph.vroomvroom.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SetDropoffFragment : BaseSelectAddressFragment() {
    /**
     * Set in onViewCreated and cleared in onDestroyView, so coroutine launches made through it are
     * skipped when there is no view.
     */
    private var viewModel: SetDropoffViewModel? = null
    /**
     * Pin for the pickup address; it is replaced on each serviceAndPickup event and removed in
     * onDestroyView.
     */
    private var pickupMarker: MapMarker? = null

    /**
     * Filled from the serviceAndPickup event or from saved state, and forwarded unchanged by
     * returnToNewOrder.
     */
    private var serviceModel: ServiceModel? = null
    private var pickupAddress: NewOrderAddressModel? = null

    /**
     * Shows a chosen search result and moves the camera to its coordinates at zoom 15. Clearing
     * isInitialMapMove first makes the next loadAddressCoordinates call only set the flag again
     * instead of resolving the camera position, so the search text stays. coordinates must be
     * non-null with two entries, or this throws.
     */
    override fun applySearchAddress(searchAddress: SearchAddressModel) {
        isInitialMapMove = false
        addressValueTextView.text = formatAddress(searchAddress)
        map?.let {
            it.moveCamera(arrayOf(searchAddress.coordinates!![0], searchAddress.coordinates!![1]), 15)
        }
    }

    /**
     * Resolves the place at the map's current location. The first call after isInitialMapMove is
     * false only sets the flag. Later calls reload the address book when AppSettings.notifications
     * is null, clear the address text, and launch SetDropoffReverseContinuation in the view model
     * scope with the current location.
     */
    fun loadAddressCoordinates() {
        if (!isInitialMapMove) {
            isInitialMapMove = true
        } else {
            if (AppSettings.notifications == null) {
                viewModel?.let {
                    it.viewModelScope.launch(
                        block = { SetDropoffAddressBookContinuation(it).execute() },
                    )
                }
            }

            // Cleared so the previous address is not left on screen while the new place is
            // resolved.
            addressValueTextView.text = ""
            map?.let { currentMap ->
                viewModel?.let {
                    it.viewModelScope.launch(
                        block = { SetDropoffReverseContinuation(
                            it,
                            currentMap.getCurrentLocation(),
                        ).execute() }
                    )
                }
            }
        }
    }
    companion object {
        const val PLACEHOLDER_ID = 0
    }

    /**
     * Type code written into every NewOrderAddressModel built here.
     */
    override fun getAddressType(): Int
        = 11

    override fun layoutId(): Int
        = R.layout.fragment_select_address

    /**
     * False when serviceModel, its setting or the flag is null.
     */
    fun isAddressDetailsEnabled(): Boolean {
        return serviceModel?.setting?.addressDetailsActive == true
    }

    override fun hasServiceFlag() = isAddressDetailsEnabled()

    override fun getAddressTypeLabel(): String {
        return ResourceUtils.getString(requireContext(), R.string.dropOff)
    }

    /**
     * Posting sticky means a subscriber that registers later, for example after the navigation
     * completes, still receives the latest serviceAndAddresses event. serviceModel and
     * pickupAddress may still be null here if no event or saved state supplied them.
     */
    fun returnToNewOrder(addressModel: NewOrderAddressModel) {
        val data = hashMapOf(
            "service" to serviceModel,
            "pickup" to pickupAddress,
            "dropoff" to addressModel
        )
        EventBus.getDefault().postSticky(MessageEvent("serviceAndAddresses", data))
        val bundle = bundleOf("from" to "dropoff")
        NavigationUtils.navigate(
            findNavController(),
            R.id.setDropoffFragment,
            R.id.action_setDropoffFragment_to_newOrderFragment,
            args = bundle
        )
    }

    /**
     * Builds the drop-off from an address-book entry. Name, phone, description, floor, room, block
     * and email are kept only when address details are enabled for the service; otherwise each one
     * becomes an empty string.
     */
    override fun onFinished(selectedAddress: AddressBookModel) {
        returnToNewOrder(
            NewOrderAddressModel(
                getAddressType(),
                selectedAddress.placeId,
                selectedAddress.address,
                arrayOf(selectedAddress.coordinates[0],selectedAddress.coordinates[1]),
                if (isAddressDetailsEnabled()) selectedAddress.fullName else "",
                if (isAddressDetailsEnabled()) selectedAddress.phone else "",
                if (isAddressDetailsEnabled()) selectedAddress.description else "",
                if (isAddressDetailsEnabled()) selectedAddress.floor else "",
                if (isAddressDetailsEnabled()) selectedAddress.room else "",
                if (isAddressDetailsEnabled()) selectedAddress.buildingBlock else "",
                1,
                0L,
                0L,
                if (isAddressDetailsEnabled()) selectedAddress.email else ""
            )
        )
    }

    /**
     * Opens the address-book editor in add mode.
     */
    override fun onStarted() {
        val bundle = bundleOf("type" to "add")
        val navController = findNavController()
        NavigationUtils.navigate(
            navController,
            R.id.setDropoffFragment,
            R.id.action_setDropoffFragment_to_addEditAddressBookFragment,
            args = bundle
        )
    }

    /**
     * Builds the drop-off from the entered details plus the current search result.
     * searchAddressModel must already be set, or the non-null assertion throws. The address string
     * is read back from the text view, so it is whatever was last displayed there.
     */
    override fun onAddressModelUpdated(addressDetails: AddressDetailsModel) {
        returnToNewOrder(
            NewOrderAddressModel(
                getAddressType(),
                searchAddressModel!!.placeId,
                addressValueTextView.text.toString(),
                arrayOf(searchAddressModel?.coordinates!![0], searchAddressModel?.coordinates!![1]),
                addressDetails.fullName,
                addressDetails.phoneNumber,
                addressDetails.note,
                addressDetails.floor,
                addressDetails.room,
                addressDetails.block,
                1,
                0L,
                0L,
                addressDetails.email
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // With location enabled and no place chosen yet, the camera goes to the device location;
        // with location disabled, the current camera position is resolved instead. With a null
        // map, neither branch runs.
        if (map?.isLocationEnabled() == true && searchAddressModel == null) {
            moveToCurrentLocation()
        } else if (map?.isLocationEnabled() == false) {
            loadAddressCoordinates()
        }

        // A null AppSettings.notifications starts a fetch through
        // SetDropoffAddressBookContinuation; otherwise the address book is shown at once.
        if (AppSettings.notifications == null) {
            viewModel?.let {
                it.viewModelScope.launch(
                    block = { SetDropoffAddressBookContinuation(it).execute() },
                )
            }
        } else {
            showAddressBook()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast gives access to setDropoffViewModelProvider. The factory maps only
        // SetDropoffViewModel, which is the class onViewCreated requests.
        val component = appComponent.fragmentComponent() as DaggerAppComponent.FragmentComponentImpl
        viewModelFactory = ViewModelFactory(Collections.singletonMap(SetDropoffViewModel::class.java, component.setDropoffViewModelProvider))
        date = component.appComponent.viewModelProvider.get()

        // Reads back what onSaveInstanceState wrote. Each key is optional, and a missing key
        // leaves its field unchanged.
        savedInstanceState?.let { bundle ->
            if (bundle.getString("service") != null)
                // When serviceModel was null at save time, the stored string is the JSON text
                // null, which Gson reads back as null.
                serviceModel = Gson().fromJson(
                    bundle.getString("service", ""),
                    object : TypeToken<ServiceModel>() {}.type
                )

            bundle.getParcelable<AddressDetailsModel>("addressDetailsModel")?.let {
                addressModel = it
            }

            bundle.getParcelable<SearchAddressModel>("searchAddressModel")?.let {
                searchAddressModel = it
            }

            bundle.getParcelable<NewOrderAddressModel>("pickup")?.let {
                pickupAddress = it
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        serviceModel?.let {
            serviceModel = null
        }
        pickupAddress?.let {
            pickupAddress = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The pin is removed and the map paused only while the map is ready; otherwise
        // pickupMarker is kept.
        if (map?.isMapReady() == true) {
            pickupMarker?.let {
                this.map?.onMapObjectUpdate(it.marker)
                pickupMarker = null
            }
            this.map?.onMapPause()
        }
        // With the view model cleared, loadAddressCoordinates and onResume skip their launches
        // until onViewCreated sets it again.
        viewModel?.let { viewModel = null }
    }

    /**
     * Sticky subscription: once this subscriber is registered, the latest serviceAndPickup event
     * is delivered on the main thread even if it was posted earlier. Events with other keys are
     * ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        if (event.key == "serviceAndPickup") {
            val data = event.data as HashMap<*, *>
            // Both entries must be present with these types; a null or a different type throws
            // here.
            serviceModel = data["service"] as ServiceModel
            pickupAddress = data["pickup"] as NewOrderAddressModel

            // Any existing pin is removed before a new one is added, so repeated events leave a
            // single pickup pin. MapMarker receives coordinates[1] before coordinates[0]; a stored
            // pair [a, b] is passed as (b, a).
            map?.let {
                pickupMarker?.let { marker ->
                    it.onMapObjectUpdate(marker.marker)
                    pickupMarker = null
                }
                pickupMarker =
                    map?.addMarker(
                        MapMarker(
                            "pickup",
                            pickupAddress!!.coordinates[1],
                            pickupAddress!!.coordinates[0]
                        ), R.drawable.pin_pickup
                    )
            }
            // Runs whether or not a map exists.
            updateAddressViews()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // service is always written, as the text null when serviceModel is null; the other keys
        // are written only when they are set.
        outState.putString("service", Gson().toJson(serviceModel))
        addressModel?.let {
            outState.putParcelable("addressDetailsModel", it)
        }
        searchAddressModel?.let {
            outState.putParcelable("searchAddressModel", it)
        }
        pickupAddress?.let {
            outState.putParcelable("pickup", it)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to the fragment, so it outlives view recreation, while both
        // observers are tied to viewLifecycleOwner and stop with the view.
        val viewModel = ViewModelProviders.of(this, viewModelFactory)[SetDropoffViewModel::class.java]
        // Each handler gets this fragment as its receiver and casts it back to SetDropoffFragment.
        viewModel.observe(viewLifecycleOwner, viewModel.localeLiveData, PlaceNameSuccessHandler(this))
        viewModel.observe(viewLifecycleOwner, viewModel.addressesLiveData, AddressBookListHandler(this))
        this.viewModel = viewModel
    }
}
