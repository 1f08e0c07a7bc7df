/*
 * Runs a map screen where the user picks a pickup or drop-off address. Subclasses supply the
 * address type, its label and a service flag, and receive the finished AddressDetailsModel through
 * onAddressModelUpdated. The base wires the buttons and back handling, fills the address book
 * list, and opens the search dialog and the address-details sheet. The fragment is the listener
 * for that dialog, that sheet and the address book adapter, so their results come back through
 * onStatusChanged and onItemChosen. EventBus registration follows onStart and onStop, and any
 * sticky MessageEvent is cleared when the fragment is destroyed.
 */
package app.delivery.client.core.parents

import adapters.AddressBookAdapter
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import app.delivery.client.features.Main.NewOrder.AddressDetails.View.AddressDetailsBottomSheet
import app.delivery.client.features.Main.NewOrder.SearchAddress.View.SearchAddressDialog
import app.delivery.client.features.MainActivity.View.MainActivity
import callbacks.ItemListener
import callbacks.LifecycleListener
import org.greenrobot.eventbus.EventBus
import kotlinx.android.synthetic.main.fragment_select_address.*
import app.model.AddressBookModel
import app.model.AddressDetailsModel
import app.model.MessageEvent
import app.model.SearchAddressModel
import permission.PermissionUtils
import ph.vroomvroom.R
import app.prefs.AppSettings
import app.prefs.ResourceUtils
import com.google.android.gms.tasks.TaskExecutors

abstract class BaseSelectAddressFragment : BaseMapFragment<MainActivity>(), ItemListener,
    LifecycleListener {

    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * Kept so a new sheet or dialog can replace the old one, and so onDestroyView can dismiss
     * both.
     */
    var searchDialog: SearchAddressDialog? = null
    var addressDetailsSheet: AddressDetailsBottomSheet? = null
    @JvmField var addressModel: AddressDetailsModel? = null
    @JvmField var searchAddressModel: SearchAddressModel? = null
    /**
     * Starts true and is cleared by updateAddressViews once a stored search result has been drawn
     * on the map.
     */
    @JvmField var isInitialMapMove = true

    abstract fun getAddressType(): Int
    abstract fun getAddressTypeLabel(): String
    abstract fun hasServiceFlag(): Boolean
    abstract fun onAddressModelUpdated(model: AddressDetailsModel)
    abstract fun applySearchAddress(address: SearchAddressModel)

    /**
     * The model is stored before the subclass hook runs, so a later updateAddressViews, for
     * example after the view is recreated, can restore it.
     */
    override fun onStatusChanged(searchAddressModel: SearchAddressModel) {
        this.searchAddressModel = searchAddressModel
        applySearchAddress(searchAddressModel)
    }

    override fun layoutId() = R.layout.fragment_select_address

    /**
     * Typed as MainActivity through the BaseMapFragment type argument, so the map and dialog
     * helpers below can be called without casts.
     */
    fun getParentActivity() = hostActivity
    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        // Pairs with slideOutMap in close().
        getParentActivity().slideInMap()
    }

    /**
     * Runs from onViewCreated, because the synthetic view references need the inflated layout.
     */
    fun setupListeners() {
        updateAddressViews()

        // Keeps the address text aligned to the reading direction of the current locale.
        addressValueTextView.gravity = if (ResourceUtils.isRtl) Gravity.RIGHT else Gravity.LEFT

        selectButton.setOnClickListener { showAddressDetailsSheet() }
        pinImageView.setOnClickListener { showAddressDetailsSheet() }
        currentLocationImageView.setOnClickListener { moveToCurrentLocation() }
        searchImageView.setOnClickListener { showSearchDialog() }

        // Tied to viewLifecycleOwner so the callback is removed with the view. Routing back
        // presses through close() slides the map out before the back stack is popped.
        getParentActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            close()
        }

        backImageView.setOnClickListener { close() }
        // Consumes clicks so they do not reach the map below
        parentAddress.setOnClickListener { }
    }

    /**
     * Open so subclasses can extend it. It first sets pickup or drop-off icons and button text,
     * then restores any stored search result.
     */
    open fun updateAddressViews() {
        addressTypeTextView.text = getAddressTypeLabel()
        // 10 is the pickup address type
        if (getAddressType() == 10) {
            chooseAddressImageView.setImageResource(R.drawable.ic_pickup)
            selectButton.text = ResourceUtils.getString(requireContext(), R.string.setPickup)
            if (pinImageView != null) {
                pinImageView.setImageResource(R.drawable.pin_pickup)
            }
        } else {
            chooseAddressImageView.setImageResource(R.drawable.ic_dropoff)
            selectButton.text = ResourceUtils.getString(requireContext(), R.string.setDropoff)
            if (pinImageView != null) {
                pinImageView.setImageResource(R.drawable.pin_dropoff)
            }
        }
        if (searchAddressModel != null) {
            isInitialMapMove = false
            addressValueTextView.text = formatAddress(searchAddressModel!!)
            // The stored search model must have non-null coordinates with at least two entries, or
            // this line throws.
            map?.drawPolyline(
                arrayOf(searchAddressModel!!.coordinates!![0], searchAddressModel!!.coordinates!![1]),
                15
            )
        }
    }

    /**
     * Example: address "12 Main St" with secondary "Unit 4" gives "12 Main St, Unit 4". A null or
     * empty secondary, or the literal text "null", leaves the address alone.
     */
    fun formatAddress(address: SearchAddressModel): String {
        var text = address.address
        val secondary = address.secondaryAddress
        if (secondary != null && secondary.isNotEmpty() && secondary != "null") {
            text = "$text, $secondary"
        }
        return text
    }

    override fun onDestroy() {
        removeStickyEvent()
        super.onDestroy()
    }

    fun removeStickyEvent() {
        // getStickyEvent returns only the most recent sticky MessageEvent, so this removes one
        // event at most.
        val event = EventBus.getDefault().getStickyEvent(MessageEvent::class.java)
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(event)
        }
    }

    /**
     * Both are child fragments bound to this view. dismissAllowingStateLoss avoids failing when
     * state has already been saved, and clearing the fields drops the references.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        searchDialog?.dismissAllowingStateLoss()
        searchDialog = null
        addressDetailsSheet?.dismissAllowingStateLoss()
        addressDetailsSheet = null
    }

    /**
     * If permission is missing, permission is requested. If a map exists but location is off, the
     * GPS dialog is shown. If the map is ready, the last location is fetched. A null map matches
     * none of these, so nothing happens.
     */
    fun moveToCurrentLocation() {
        if (!PermissionUtils.isGranted(getParentActivity())) {
            getParentActivity().requestLocationPermissions()
        } else if (map != null && map?.isLocationEnabled() == false) {
            getParentActivity().showGpsDisabledDialog()
        } else if (map?.isMapReady() == true) {
            // The callback runs on the main thread because it touches the map. A null location is
            // ignored.
            mapController?.getLastLocation()?.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { location ->
                if (location != null) {
                    map?.drawPolyline(arrayOf(location.longitude, location.latitude), 15)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        getParentActivity().setStatusBarColor(R.color.white)
    }

    private fun showSearchDialog() {
        SearchAddressDialog(getAddressType(), this)
            .also {
                searchDialog = it
            }
            .show(
                childFragmentManager,
                ""
            )
    }

    /**
     * If AppSettings.notifications is null, the method returns and no list is shown. The clone
     * lets the extra entry be added without changing the list held in AppSettings.
     */
    fun showAddressBook() {
        val addresses = AppSettings.notifications?.let {
            it.clone() as ArrayList<AddressBookModel>
        } ?: return

        // Trailing entry that lets the user add a new bookmark
        addresses.add(
            AddressBookModel(
                "",
                ResourceUtils.getString(requireContext(), R.string.newBookmark),
                "",
                arrayOf<Double>(),
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                ""
            ).apply {
                // The label "add" marks this trailing entry apart from real bookmarks.
                label = "add"
            }
        )

        val adapter = AddressBookAdapter(addresses, this)
        addressBookkRcy.adapter = adapter
        adapter.notifyDataSetChanged()

    }

    override fun onItemChosen(model: AddressDetailsModel) {
        addressModel = model
        onAddressModelUpdated(model)
    }

    /**
     * With the service flag set, any open sheet is dismissed, the model is created or refreshed
     * from the displayed address, and a new sheet is shown. Without the flag, a model holding only
     * the type goes straight to the subclass, and addressModel is left unchanged.
     */
    fun showAddressDetailsSheet() {
        if (hasServiceFlag()) {
            addressDetailsSheet?.apply {
                dismissAllowingStateLoss()
                addressDetailsSheet = null
            }
            if (addressModel == null) {
                val type = getAddressType()
                val address = addressValueTextView.text.toString()
                addressModel =
                    AddressDetailsModel(
                        type,
                        address,
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        ""
                    )
            } else {
                // An existing model keeps its other fields. Only the address is replaced with the
                // text now on screen.
                addressModel?.address = addressValueTextView.text.toString()
            }
            addressDetailsSheet =
                AddressDetailsBottomSheet(addressModel!!, this).apply {
                    show(
                        this@BaseSelectAddressFragment.childFragmentManager,
                        ""
                    )
                }
        } else {
            val type = getAddressType()
            onAddressModelUpdated(
                AddressDetailsModel(type, "", "", "", "", "", "", "", "", "")
            )
        }
    }

    private fun close() {
        getParentActivity().slideOutMap()
        findNavController().popBackStack()
    }

    override fun onStop() {
        // Unregistering only when registered, and registering only when not, keeps the EventBus
        // calls balanced across repeated start and stop cycles.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        setupListeners()
        ResourceUtils.postDelayed({
            showAddressBook()
        }, 0L)
    }
}
