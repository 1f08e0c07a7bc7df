/*
 * Lets the user place a map pin for an address-book entry, either a new one (type "add") or an
 * existing one (type "edit", with address, lat, lng, placeId and contact fields passed as
 * arguments). After the view is created it gets a SearchOnMapViewModel, subscribes
 * handleGetPlaceNameSuccess to its location LiveData and runs onMapReady to set up the screen and
 * the starting position. The address shown comes from one of three sources: the edit arguments, a
 * search result delivered to onStatusChanged, or a reverse-geocode of the map centre started by
 * refreshAddressFromCenter. Pressing select or the pin builds an AddressBookModel from the current
 * state and opens the details bottom sheet. onDismissed pops this screen off the back stack.
 */
package app.delivery.client.features.Main.Main.Profile.AddressBook.AddressBookAddress.View

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.activity.addCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView

import app.addressbook2.SearchOnMapViewModel
import app.delivery.client.core.Widget.BoldTextView
import app.delivery.client.core.Widget.SimpleTextView
import app.delivery.client.core.parents.BaseMapFragment
import app.delivery.client.features.Main.Main.Profile.AddressBook.AddressBookAddress.AddressBookAddressDetails.View.AddressBookAddressDetailsBottomSheet
import app.delivery.client.features.Main.NewOrder.SearchAddress.View.SearchAddressDialog
import app.delivery.client.features.MainActivity.View.MainActivity
import callbacks.DismissListener
import callbacks.ItemListener
import livedata.observe
import app.model.AddressBookModel
import app.model.AddressDetailsModel
import app.model.SearchAddressModel
import permission.PermissionUtils
import ph.vroomvroom.R
import app.prefs.ResourceUtils
import extensions.hide

class AddressBookAddressFragment : BaseMapFragment<MainActivity>(),
    ItemListener,
    DismissListener {

    companion object {
        const val DEFAULT_VALUE = 0
        const val DEFAULT_FLAG = 0
        const val INIT_FLAG = 0
        const val defaultFlags = 0
    }

    /**
     * Set in onViewCreated and cleared in onDestroyView, so outside the view's lifetime a
     * reverse-geocode request is skipped without error.
     */
    private var viewModel: SearchOnMapViewModel? = null

    override fun onItemChosen(model: AddressDetailsModel) {}

    /**
     * The location chosen so far, with coordinates in lng, lat order. openDetailsSheet
     * dereferences it with !!, so a lookup, a search result or the edit arguments must have set it
     * before select is pressed.
     */
    private var searchAddressModel: SearchAddressModel? = null
    override fun layoutId(): Int =
        R.layout.fragment_select_address
    @JvmField var searchDialog: SearchAddressDialog? = null

    private var detailsSheet: AddressBookAddressDetailsBottomSheet? = null

    // When false, the next pin lookup is skipped because the address was already set
    private var awaitingPinLookup = true

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        hostActivity.slideInMap()
    }

    /**
     * Receives a picked address. Clearing the flag makes the next refreshAddressFromCenter call
     * return early, so the pin move from drawPolyline keeps the picked text instead of geocoding
     * over it. coordinates needs at least two entries, longitude first.
     */
    override fun onStatusChanged(searchAddressModel: SearchAddressModel) {
        awaitingPinLookup = false
        this.searchAddressModel = searchAddressModel
        requireView().findViewById<SimpleTextView>(R.id.addressValueTextView).text =
            formatAddress(searchAddressModel)
        map?.drawPolyline(
            arrayOf(searchAddressModel.coordinates!![0], searchAddressModel.coordinates[1]),
            15
        )
    }

    override fun onDismissed() {
        findNavController().popBackStack()
    }

    /**
     * Joins the two address parts, e.g. address "Main St" with secondary "Makati" gives "Main St,
     * Makati". A secondary value that is null, empty or the literal text "null" gives just "Main
     * St".
     */
    private fun formatAddress(model: SearchAddressModel): String {
        val title = model.address
        val subtitle = model.secondaryAddress
        return if (!subtitle.isNullOrEmpty() && subtitle != "null") {
            "$title, $subtitle"
        } else {
            title
        }
    }

    /**
     * Observer of the view model's location, so reverse-geocode results land here; unlike
     * onStatusChanged it neither moves the map nor touches the flag.
     */
    private fun handleGetPlaceNameSuccess(searchAddressModel: SearchAddressModel) {
        this.searchAddressModel = searchAddressModel
        requireView().findViewById<SimpleTextView>(R.id.addressValueTextView).text =
            formatAddress(searchAddressModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection supplies viewModelFactory, which onViewCreated needs, so this must run first.
        appComponent.getCategoryComponent().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model = ViewModelProviders.of(this, viewModelFactory).get(SearchOnMapViewModel::class.java)
        model.observe(
            viewLifecycleOwner,
            model.location,
            ::handleGetPlaceNameSuccess
        )
        viewModel = model
        // Called directly here rather than from a map callback, so map may still be null; the
        // method guards every map access with ?. or a null check.
        onMapReady()
    }

    /**
     * Dialogs are dismissed allowing state loss because the view can be torn down after state has
     * been saved, and references are dropped so nothing outlives the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        searchDialog?.let {
            it.dismissAllowingStateLoss()
            searchDialog = null
        }
        searchAddressModel = null
        detailsSheet?.let {
            it.dismissAllowingStateLoss()
            detailsSheet = null
        }
        viewModel = null
    }

    private fun onMapReady() {
        requireView().findViewById<RecyclerView>(R.id.addressBookkRcy).hide()
        // Edit mode is honoured only when map is non-null. Otherwise control falls to the else
        // branch, where a null map makes the check below false and refreshAddressFromCenter only
        // blanks the text.
        if (map != null && requireArguments().get("type") == "edit") {
            // Cleared before drawing so the camera move doesn't replace the address from the
            // arguments with a geocoded one.
            awaitingPinLookup = false
            requireView().findViewById<SimpleTextView>(R.id.addressValueTextView).text =
                requireArguments().get("address").toString()
            val coordinates = arrayOf(
                requireArguments().get("lng").toString().toDouble(),
                requireArguments().get("lat").toString().toDouble()
            )
            ResourceUtils.asyncBlock {
                map?.drawPolyline(coordinates, 15)
            }
            // The empty secondary address makes formatAddress return just the title if this model
            // is ever formatted.
            searchAddressModel = SearchAddressModel(
                requireArguments().get("address").toString(),
                "",
                requireArguments().get("placeId").toString(),
                arrayListOf(
                    requireArguments().get("lng").toString().toDouble(),
                    requireArguments().get("lat").toString().toDouble()
                )
            )
        } else {
            // With location services on, the map jumps to the device position; otherwise the
            // address is looked up for the current map centre.
            if (map?.isLocationEnabled() == true) {
                resolveCurrentLocation()
            } else {
                refreshAddressFromCenter()
            }
        }
        // Any type other than "add", including "edit", gets the edit title.
        requireView().findViewById<BoldTextView>(R.id.addressTypeTextView).text =
            if (requireArguments().get("type") == "add") ResourceUtils.getString(
                requireContext(),
                R.string.newBookmark
            ) else ResourceUtils.getString(
                requireContext(),
                R.string.editBookmark
            )
        requireView().findViewById<AppCompatImageView>(R.id.pinImageView)
            .setImageResource(R.drawable.pin_bookmark)
        requireView().findViewById<BoldTextView>(R.id.selectButton).text =
            ResourceUtils.getString(requireContext(), R.string.setAddress)
        requireView().findViewById<SimpleTextView>(R.id.addressValueTextView).gravity =
            if (ResourceUtils.isRtl) Gravity.RIGHT else Gravity.LEFT
        requireView().findViewById<BoldTextView>(R.id.selectButton)
            .setOnClickListener { openDetailsSheet() }
        requireView().findViewById<AppCompatImageView>(R.id.pinImageView)
            .setOnClickListener { openDetailsSheet() }
        requireView().findViewById<AppCompatImageView>(R.id.currentLocationImageView)
            .setOnClickListener { resolveCurrentLocation() }
        // Replaces any open search dialog with a new one that reports back to this fragment.
        requireView().findViewById<AppCompatImageView>(R.id.searchImageView)
            .setOnClickListener {
                searchDialog?.let {
                    it.dismissAllowingStateLoss()
                    searchDialog = null
                }
                searchDialog = SearchAddressDialog(12, this)
                searchDialog!!.show(childFragmentManager, "")
            }
        // Tied to viewLifecycleOwner so the callback is removed along with the view; isAdded keeps
        // the fragment from navigating after it has been detached.
        hostActivity.onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (isAdded) findNavController().popBackStack()
        }
        requireView().findViewById<AppCompatImageView>(R.id.backImageView)
            .setOnClickListener {
                if (isAdded) findNavController().popBackStack()
            }
        requireView().findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.parentAddress).layoutParams =
            (requireView().findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.parentAddress).layoutParams as ViewGroup.MarginLayoutParams).apply {
                height = ResourceUtils.dpToPx(150f)
            }
        // The top padding is converted from dp, but the bottom value 140 is passed through
        // unconverted.
        map?.setMapPadding(0, ResourceUtils.dpToPx(12f), 0, 140)
        // Posting delays the focus request until the pin has been laid out; view?. covers a view
        // destroyed in between.
        requireView().findViewById<AppCompatImageView>(R.id.pinImageView).post {
            view?.findViewById<SimpleTextView>(R.id.addressValueTextView)?.requestFocus()
        }
    }

    /**
     * Checks run in order: no permission asks for it, GPS off shows a dialog, a ready map moves to
     * the last known location. A null location, or a null map, leaves everything as it is.
     */
    @SuppressLint("MissingPermission")
    private fun resolveCurrentLocation() {
        if (!PermissionUtils.isGranted(hostActivity)) {
            hostActivity.requestLocationPermissions()
        } else if (map?.isLocationEnabled() == false) {
            hostActivity.showGpsDisabledDialog()
        } else if (map?.isMapReady() == true) {
            mapController?.lastLocation?.addOnSuccessListener { location ->
                if (location != null) {
                    map?.drawPolyline(arrayOf(location.longitude, location.latitude), 15)
                }
            }
        }
    }

    /**
     * Uses the skip flag once, e.g. after a search result the first call only resets the flag to
     * true and the second call geocodes. Otherwise it blanks the text while waiting, and the
     * result arrives through the location LiveData.
     */
    fun refreshAddressFromCenter() {
        if (!awaitingPinLookup) {
            awaitingPinLookup = true
            return
        }
        requireView().findViewById<SimpleTextView>(R.id.addressValueTextView).text = ""
        if (map != null) {
            viewModel?.reverseGeocode(map!!.getCurrentLocation())
        }
    }

    /**
     * Edit mode keeps id, title, building, floor, room and contact fields from the arguments but
     * takes the address text and coordinates from what is on screen now, so a moved pin updates
     * the entry. Add mode leaves those fields empty. A null searchAddressModel throws here.
     */
    fun openDetailsSheet() {
        detailsSheet?.let {
            it.dismissAllowingStateLoss()
            detailsSheet = null
        }
        val bookmark = if (requireArguments().get("type") == "edit") {
            AddressBookModel(
                requireArguments().get("id").toString(),
                requireArguments().get("title").toString(),
                requireView().findViewById<SimpleTextView>(R.id.addressValueTextView).text.toString(),
                arrayOf(
                    searchAddressModel!!.coordinates!![0],
                    searchAddressModel!!.coordinates!![1]
                ),
                requireArguments().get("buildingBlock").toString(),
                requireArguments().get("description").toString(),
                requireArguments().get("floor").toString(),
                requireArguments().get("room").toString(),
                searchAddressModel!!.placeId,
                requireArguments().get("fullName").toString(),
                requireArguments().get("phone").toString(),
                requireArguments().get("email").toString()
            )
        } else {
            AddressBookModel(
                "",
                "",
                requireView().findViewById<SimpleTextView>(R.id.addressValueTextView).text.toString(),
                arrayOf(
                    searchAddressModel!!.coordinates!![0],
                    searchAddressModel!!.coordinates!![1]
                ),
                "",
                "",
                "",
                "",
                searchAddressModel!!.placeId,
                "",
                "",
                ""
            )
        }
        detailsSheet?.let {
            it.dismissAllowingStateLoss()
            detailsSheet = null
        }
        detailsSheet =
            AddressBookAddressDetailsBottomSheet(
                bookmark,
                this,
                requireArguments().get("type").toString()
            )
        detailsSheet!!.show(childFragmentManager, "")
    }
}
