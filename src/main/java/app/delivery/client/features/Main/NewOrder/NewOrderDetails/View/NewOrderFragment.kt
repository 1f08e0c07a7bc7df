/*
 * Runs the new-order screen, where a customer builds a delivery from an address list, an optional
 * vehicle type and its options, a price with promo code, a payment method, a cash-on-delivery
 * amount and order or schedule buttons. Input arrives three ways: sticky EventBus MessageEvents,
 * callbacks from the adapters and dialogs that receive this fragment as listener, and LiveData
 * from NewOrderViewModel whose handlers are built with this fragment. Most changes end in the same
 * refresh chain (fetchPrice, updateVehicleTypeSection, updateOrderButton, updatePromoIcon,
 * updateNextDropoffButton), and every step of it reads the shared fields below. Several methods
 * index addresses 0 and 1 directly, so onCreate seeds two placeholder entries of type -1.
 */
package app.delivery.client.features.Main.NewOrder.NewOrderDetails.View

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.model.MessageEvent
import app.model.NewOrderAddressModel
import app.model.PaymentCardInfoModel
import app.model.ServiceModel
import app.model.ServiceOptionModel
import app.model.VehicleTypeModel
import app.delivery.client.core.parents.BaseFragment
import app.delivery.client.features.Main.NewOrder.NewOrderDetails.Schedule.View.ScheduleFragment
import app.delivery.client.features.Main.Payment.View.PaymentMethodDialog
import app.delivery.client.features.MainActivity.View.MainActivity
import app.neworder.NewOrderViewModel
import app.options.AddressActionListener
import app.options.AddressAdapter
import app.options.LoadingChecker
import app.options.OptionsAdapter
import app.options.PositionListener
import app.options.ActionListener as PromoCodeListener
import app.options.VehicleTypeAdapter
import app.prefs.AppSettings
import app.prefs.ResourceUtils
import dialogs.ConfirmDialog.DialogClickListener
import callbacks.RequestListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import common.areCoordinatesEqual
import livedata.LiveDataObserver.observe
import dialogs.ConfirmDialog
import extensions.hide
import extensions.setColor
import extensions.show
import gallery.EditNameClickListener
import kotlinx.android.synthetic.main.fragment_new_order.*
import navigation.navigateSafely
import neworder.NewOrderClickListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ph.vroomvroom.R

/**
 * Implements the listener interfaces it hands to its adapters, sheets and payment dialog as
 * `this`, so selections and request results come back through the overrides below.
 */
class NewOrderFragment :
    BaseFragment<MainActivity>(),
    AddressActionListener,
    PositionListener,
    PromoCodeListener,
    LoadingChecker,
    RequestListener {

    /**
     * Set by setServiceType or restored from JSON in onCreate, and nulled in onDestroy. Many
     * methods force-unwrap it or its setting, so they must run only while it is set.
     */
    @JvmField var service: ServiceModel? = null
    private var vehicleTypeAdapter: VehicleTypeAdapter? = null
    private var vehicleTypeOptionsAdapter: OptionsAdapter? = null
    @JvmField var paymentMethodDialog: PaymentMethodDialog? = null
    @JvmField var scheduleFragment: ScheduleFragment? = null
    @JvmField var cardInfo: PaymentCardInfoModel? = null
    /**
     * The displayed price is totalPrice minus promoDiscount, and updatePaymentType compares the
     * wallet against that same difference. None of these three values is written to the
     * saved-state bundle.
     */
    @JvmField var totalPrice = 0.0
    @JvmField var promoDiscount = 0.0
    @JvmField var promoPercent = 0F
    @JvmField var viewModel: NewOrderViewModel? = null
    /**
     * Set true by updateVehicleTypeSection when a vehicle-type request starts. While it is true,
     * updateVehicleTypeList and onAddressSelected return early, isLoading reports true and the
     * order and schedule buttons ignore taps.
     */
    @JvmField var isVehicleTypeLoaded = false
    /**
     * Written only by updateOrderButton. It also decides whether the back press shows the discard
     * dialog or leaves at once.
     */
    @JvmField var isOrderEnabled = false
    /**
     * These busy flags, together with isVehicleTypeLoaded, make up isLoading and block order and
     * schedule taps.
     */
    @JvmField var isPriceLoading = false
    @JvmField var isVerifyingPromo = false
    @JvmField var isSubmitting = false
    /**
     * Refreshed from viewModel.balance in onRequested, onRequestFailed and onActivityCreated; it
     * is 0 until the view model exists.
     */
    private var walletBalance = 0.0
    /**
     * The promo sheet; the payment and promo buttons check whether it is showing so the two never
     * open together.
     */
    @JvmField var bottomSheetDialog: BottomSheetDialog? = null
    @JvmField var secondaryBottomSheet: BottomSheetDialog? = null
    @JvmField var fromOrderDetails = false
    @JvmField var discardDialog: ConfirmDialog? = null
    @JvmField var addressAdapter: AddressAdapter? = null
    /**
     * Holds "Ondemand" or "PickupDelivery" as set by setServiceType, and stays empty until a
     * service arrives.
     */
    @JvmField var orderType = ""
    /**
     * Kept as the raw entered text; empty means no amount. updateCodAmount clears it when it does
     * not parse as a number.
     */
    @JvmField var codAmount = ""
    /**
     * Index 0 is the pickup and index 1 the first dropoff, matching the "serviceAndAddresses"
     * event. Entries of type -1 are the placeholders from onCreate.
     */
    @JvmField val addresses = ArrayList<NewOrderAddressModel>()
    @JvmField val vehicleTypes = ArrayList<VehicleTypeModel>()
    /**
     * Empty means no vehicle type is chosen. It is cleared whenever an address change can alter
     * the available types.
     */
    @JvmField var selectedVehicleTypeId = ""
    /**
     * The code compares this against "balance", "cash" and "Card"; any other value shows the
     * pay-by-receiver text.
     */
    @JvmField var selectedPaymentType = "balance"
    @JvmField var paymentProvider = ""
    /**
     * Empty means no promo. It selects the promo row in showPrice and the icon state in
     * updatePromoIcon.
     */
    @JvmField var promoCode = ""
    /**
     * Saved and restored under the key "lCurrencyCode".
     */
    @JvmField var currencyCode = ""

    fun setServiceType(service: ServiceModel) {
        // Ondemand takes precedence when the service lists both types. If neither is listed,
        // orderType keeps its previous value.
        if (service.orderTypes.contains("Ondemand")) {
            orderType = "Ondemand"
        } else if (service.orderTypes.contains("PickupDelivery")) {
            orderType = "PickupDelivery"
        }
        this.service = service
        // updateServiceSummary writes to views, so this must only be called after the view exists.
        updateServiceSummary()
    }

    /**
     * Rebuilds the adapter over the shared addresses list, so any later edit to that list only
     * needs a notify call on addressAdapter.
     */
    fun setupAddressList() {
        addressAdapter = null
        addressAdapter = AddressAdapter(addresses, this, this, requireContext())
        addressRcy.layoutManager = LinearLayoutManager(requireContext())
        addressRcy.adapter = addressAdapter
        addressAdapter?.notifyDataSetChanged()
        updateNextDropoffButton()
    }

    /**
     * With vehicle-type selection active, this hides the section, shows a spinner and requests
     * types for the pickup location. Otherwise it runs the normal refresh chain straight away.
     */
    fun updateVehicleTypeSection() {
        if (service?.setting?.vehicleTypeSelectionActive == true) {
            parentVehicleTypeOptions.hide()
            view1.hide()
            vehicleTypeProgressBar.show()
            vehicleTypeErrorTextView.hide()
            vehicleTypeRcy.hide()
            isVehicleTypeLoaded = true
            // While the pickup is still a placeholder, the device's last known position is used,
            // passed longitude first to match coordinates, where index 0 is longitude (see the
            // "lng" and "lat" bundle entries in onAddressSelected).
            if (addresses[0].type == -1) {
                viewModel?.loadVehicleTypes(
                    service?.id!!,
                    arrayOf(getParentActivity().lastLongitude, getParentActivity().lastLatitude)
                )
                return
            }
            viewModel?.loadVehicleTypes(service?.id!!, addresses[0].coordinates)
        } else {
            updateVehicleTypeList()
            updateOrderButton()
            fetchPrice()
            updatePromoIcon()
        }
    }

    /**
     * Stores the payment choice reported back to this listener, reloads the wallet balance and
     * redraws the payment row in its loaded state.
     */
    override fun onRequested(orderType: String, paymentType: String, cardInfo: PaymentCardInfoModel, provider: String) {
        viewModel?.let { walletBalance = it.balance }
        this.cardInfo = cardInfo
        selectedPaymentType = paymentType
        paymentProvider = provider
        updatePaymentType(true)
    }

    /**
     * Drops the latest sticky MessageEvent so an event already handled is not delivered again the
     * next time this fragment registers with EventBus.
     */
    private fun removeStickyEvent() {
        EventBus.getDefault().getStickyEvent(MessageEvent::class.java)?.let {
            EventBus.getDefault().removeStickyEvent(it)
        }
    }

    fun showPriceLoading() {
        parentPromo.hide()
        priceProgressBar.hide()
        priceTextView.apply {
            show()
            text = "..."
        }
    }

    /**
     * status false shows the payment spinner in place of the text, as fetchPrice does while a
     * price is pending. status true shows the text again.
     */
    fun updatePaymentType(status: Boolean) {
        if (status) {
            paymentProgressBar.hide()
            paymentTypeTextView.show()
        } else {
            paymentProgressBar.show()
            paymentTypeTextView.hide()
        }
        // Example: balance 50, totalPrice 80, promoDiscount 20 gives 60 due. Since 50 < 60, wallet
        // payment switches to cash when cashBySenderActive allows it.
        if (selectedPaymentType == "balance" && walletBalance < totalPrice - promoDiscount) {
            if (service?.setting?.cashBySenderActive!!) {
                selectedPaymentType = "cash"
            }
        }
        // Reached still on "balance" with too little money only when cash is not allowed. The
        // wallet text then turns red, the low-balance note shows and the method stops.
        if (selectedPaymentType == "balance" && walletBalance < totalPrice - promoDiscount) {
            if (!service?.setting?.cashBySenderActive!!) {
                paymentTypeTextView.text = ResourceUtils.getString(requireContext(), R.string.payByWallet)
                paymentTypeTextView.setColor(R.color.red)
                paymentMethodDescTextView.show()
                paymentMethodDescTextView.text = ResourceUtils.getString(requireContext(), R.string.lowBalance)
                return
            }
        }
        paymentMethodDescTextView.hide()
        // For "Card", the text is the card's lastNumbers and the description shows the brand
        // title. Every other type hides the description.
        paymentTypeTextView.text =
            when (selectedPaymentType) {
                "balance" -> ResourceUtils.getString(requireContext(), R.string.payByWallet)
                "cash" -> ResourceUtils.getString(requireContext(), R.string.payByCash)
                "Card" -> {
                    paymentMethodDescTextView.show()
                    paymentMethodDescTextView.text = ResourceUtils.getCardTitle(cardInfo?.cardBrand)
                    cardInfo?.lastNumbers
                }
                else -> ResourceUtils.getString(requireContext(), R.string.payByReceiver1)
            }
        paymentTypeTextView.setColor(
            when (selectedPaymentType) {
                "balance" -> R.color.green
                "cash" -> R.color.red
                "Card" -> R.color.textDark
                else -> R.color.receiverColor
            }
        )
    }

    /**
     * Example: total 100 and discount 15 show 85. With a promo code set, the original 100 is also
     * shown struck through next to the percentage.
     */
    fun showPrice(total: Double, currencyCode: String, promoDiscount: Double, promoPercent: Float) {
        priceProgressBar.hide()
        priceTextView.show()
        priceTextView.text = ResourceUtils.formatPrice(total - promoDiscount, currencyCode)
        if (promoCode.isNotEmpty()) {
            parentPromo.show()
            // "%.0f" drops the decimals, so a promoPercent of 15.0 is shown as "15 %".
            promoPercentTextView.text = String.format("%.0f", promoPercent) + " %"
            PromoAmountTextView.apply {
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                text = ResourceUtils.formatPrice(total, currencyCode)
            }
        } else {
            parentPromo.hide()
        }
        updatePromoIcon()
        // Re-checks the wallet against the new price, because a price change can switch balance to
        // cash.
        updatePaymentType(true)
    }

    /**
     * Returns while a vehicle-type request is in flight. When the list is empty or selection is
     * off, the whole section is hidden.
     */
    fun updateVehicleTypeList() {
        if (isVehicleTypeLoaded) {
            return
        }
        if (vehicleTypes.isEmpty() || service?.setting?.vehicleTypeSelectionActive != true) {
            vehicleTypeProgressBar.hide()
            vehicleTypeRcy.hide()
            vehicleTypeErrorTextView.hide()
            parentVehicleTypeOptions.hide()
            view1.hide()
            return
        }

        vehicleTypeAdapter = null

        vehicleTypeProgressBar.hide()
        vehicleTypeRcy.show()
        vehicleTypeErrorTextView.hide()

        vehicleTypeAdapter = VehicleTypeAdapter(vehicleTypes, this, this)
        vehicleTypeRcy.adapter = vehicleTypeAdapter
        vehicleTypeAdapter?.notifyDataSetChanged()
        // Shows the options of a type chosen earlier again, for example after the view is rebuilt
        // with a restored selectedVehicleTypeId.
        if (selectedVehicleTypeId.isNotEmpty()) {
            vehicleTypes.forEach {
                if (it.id == selectedVehicleTypeId) {
                    showVehicleTypeOptions(it.options)
                }
            }
        }
    }

    /**
     * Replaces the options adapter each time a type is shown, so stale options from the previous
     * type are not kept.
     */
    private fun showVehicleTypeOptions(options: ArrayList<ServiceOptionModel>) {
        parentVehicleTypeOptions.show()
        view1.show()
        vehicleTypeOptionsAdapter = null
        vehicleTypeOptionsAdapter = OptionsAdapter(options, this, this)
        vehicleTypeOptionsRcy.adapter = vehicleTypeOptionsAdapter
        vehicleTypeOptionsAdapter?.notifyDataSetChanged()
    }

    /**
     * Opens a sheet for choosing the value of one vehicle-type option, with this fragment as its
     * listeners.
     */
    override fun onActionSelected(option: ServiceOptionModel) {
        val optionValueSheet = VehicleTypeOptionsValueBottomsheetDialog(option, this, this)
        optionValueSheet.show(childFragmentManager, "")
    }

    fun updateNextDropoffButton() {
        // Example: with Ondemand and 11 addresses, 11 - 1 = 10, so the add-dropoff controls hide;
        // with 3 addresses they stay visible. They are always hidden for PickupDelivery.
        if (
            ((addresses.size - 1) == 10 && orderType == "Ondemand") ||
            orderType == "PickupDelivery"
        ) {
            nextDropoffButton.hide()
            nextDropoffImageView.hide()
        } else {
            nextDropoffButton.show()
            nextDropoffImageView.show()
        }
    }

    /**
     * Asks for confirmation, with the address title filled into the dialog's title and message,
     * before removing the entry at position.
     */
    override fun onAddressEdited(position: Int, title: String) {
        val removeDialog = ConfirmDialog.ConfirmDialogBuilder(
            requireContext(),
            title = ResourceUtils.getString(requireContext(), R.string.removeItemTitle).format(title),
            message = ResourceUtils.getString(requireContext(), R.string.removeItemDesc).format(title)
        ).apply {
            confirmText = ResourceUtils.getString(requireContext(), R.string.remove)
        }.build()
        removeDialog.clickListener = object : DialogClickListener {
            override fun onCancelButtonClicked() {
                removeDialog.dismiss()
            }

            override fun onConfirmButtonClicked() {
                // The removal and the refreshes run together through registerCallback, so the
                // refreshes read the list and selectedVehicleTypeId after the removal has
                // happened.
                ResourceUtils.registerCallback {
                    addresses.removeAt(position)
                    addressAdapter?.notifyItemRemoved(position)
                    // Re-binds every remaining row, not only the rows after the removed one.
                    addressAdapter?.notifyItemRangeChanged(0, addresses.size)
                    // The vehicle-type choice is cleared because the set of addresses changed, and
                    // updateVehicleTypeSection then loads the types again.
                    selectedVehicleTypeId = ""
                    fetchPrice()
                    updateVehicleTypeSection()
                    updatePromoIcon()
                    updateOrderButton()
                    updateNextDropoffButton()
                }
                removeDialog.dismiss()
            }
        }
        removeDialog.show()
    }

    override fun onAddressSelected(address: NewOrderAddressModel) {
        // Taps are ignored while vehicle types are loading.
        if (isVehicleTypeLoaded) {
            return
        }
        // Sends the address to the edit screen with coordinates split as lat = coordinates[1] and
        // lng = coordinates[0]. The edited result comes back later as an "address" MessageEvent.
        val bundle = bundleOf(
            "from" to "edit",
            "addressType" to address.type,
            "position" to address.position,
            "fullName" to address.fullName,
            "phoneNumber" to address.phone,
            "note" to address.description,
            "block" to address.buildingBlock,
            "floor" to address.floor,
            "room" to address.room,
            "placeId" to address.placeId,
            "address" to address.address,
            "lat" to address.coordinates[1],
            "lng" to address.coordinates[0],
            "isAddressDetailsActive" to service?.setting?.addressDetailsActive,
            "email" to address.email
        )
        findNavController().navigateSafely(
            R.id.newOrderFragment,
            R.id.action_newOrderFragment_to_addEditAddressFragment,
            bundle
        )
    }

    /**
     * Re-prices whenever the promo listener reports an action.
     */
    override fun onActionTriggered() {
        fetchPrice()
    }

    override fun onActionCleared() {
        ResourceUtils.registerCallback {
            fetchPrice()
        }
        fetchPrice()
    }

    override fun isLoading(): Boolean {
        // Reports busy while any price, submit, vehicle-type or promo request is pending.
        return isPriceLoading || isSubmitting || isVehicleTypeLoaded || isVerifyingPromo
    }

    /**
     * Restores the balance, drops the card and provider, and adopts the payment type returned with
     * the failure.
     */
    override fun onRequestFailed(orderType: String, paymentType: String) {
        if (viewModel != null) {
            walletBalance = viewModel!!.balance
        }
        cardInfo = null
        paymentProvider = ""
        selectedPaymentType = paymentType
        updatePaymentType(true)
    }

    /**
     * Records the tapped type and refreshes its options, the order button, the price and the promo
     * icon.
     */
    override fun onPositionSelected(position: Int) {
        selectedVehicleTypeId = vehicleTypes[position].id
        showVehicleTypeOptions(vehicleTypes[position].options)
        updateOrderButton()
        fetchPrice()
        updatePromoIcon()
    }

    fun showDiscardDialog() {
        // Returns when the dialog is already open, so repeated back presses do not stack copies.
        val discardDialogShowing = discardDialog?.isShowing ?: false
        if (discardDialogShowing) {
            return
        }
        ConfirmDialog.ConfirmDialogBuilder(
            requireContext(),
            title = ResourceUtils.getString(requireContext(), R.string.discardOrder),
            message = ResourceUtils.getString(requireContext(), R.string.discardOrderDesc)
        ).apply {
            confirmText = ResourceUtils.getString(requireContext(), R.string.yesDiscard)
            cancelText = ResourceUtils.getString(requireContext(), R.string.cancel)
            // Confirming leaves the screen by popping the back stack; the draft order is not kept.
            onConfirm = { parentFragmentManager.popBackStack() }
            onCancel = { discardDialog?.dismiss() }
        }.build().also { discardDialog = it }.also { it.show() }
    }

    /**
     * Returns without a request while either of the first two addresses is a placeholder, or while
     * a required vehicle type is unchosen for a non-PickupDelivery order.
     */
    fun fetchPrice() {
        if (addresses[0].type == -1 || addresses[1].type == -1) {
            return
        }
        // When setting is null, `!= false` is true, so a vehicle type counts as required then too.
        if ((selectedVehicleTypeId.isEmpty() && service?.setting?.vehicleTypeSelectionActive != false) &&
            orderType != "PickupDelivery"
        ) {
            return
        }
        // The price text and promo row are hidden and the payment row shows a spinner until the
        // result handlers update the screen.
        isPriceLoading = true
        priceProgressBar.show()
        priceTextView.hide()
        parentPromo.hide()
        updatePaymentType(false)
        viewModel?.calculateOrderPrice(
            orderType = orderType,
            vehicleTypeId = selectedVehicleTypeId,
            vehicleTypeModel = if (selectedVehicleTypeId.isNotEmpty() && service?.setting?.vehicleTypeSelectionActive == true) {
                // `first` throws when no entry has the selected id, so vehicleTypes must still
                // contain the selected type when a price is requested.
                VehicleTypeModel.`copy$default`(vehicleTypes.first { it.id == selectedVehicleTypeId }, null, null, null, null, 15)
            } else {
                null
            },
            addresses = ArrayList(addresses),
            service = service!!,
            promoCode = promoCode,
            isScheduled = false
        )
    }

    fun updateOrderButton() {
        // Since && binds tighter than ||, PickupDelivery only waives the vehicle-type condition; a
        // placeholder at index 0 or 1 still disables the button.
        if (addresses[0].type == -1 || addresses[1].type == -1 ||
            (selectedVehicleTypeId.isEmpty() && service?.setting?.vehicleTypeSelectionActive != false)
            && orderType != "PickupDelivery"
        ) {
            isOrderEnabled = false
            orderButton.setBackgroundResource(R.drawable.disable_btn_bg)
            orderButton.setColor(R.color.white)
            // The schedule button mirrors the order button's state only when scheduling is active
            // for the service.
            if (service?.scheduleSetting?.active == true) {
                scheduleButton.setBackgroundResource(R.drawable.disable_btn_bg)
                scheduleButton.setColor(R.color.white)
            }
        } else {
            orderButton.setBackgroundResource(R.drawable.secondary_btn_bg)
            orderButton.setColor(R.color.secondaryTextColor)
            isOrderEnabled = true
            if (service?.scheduleSetting?.active == true) {
                scheduleButton.setBackgroundResource(R.drawable.bg_btn_gray_light_clickable)
                scheduleButton.setColor(R.color.secondaryOnLight)
            }
        }
        orderButton.text = ResourceUtils.getString(requireContext(), R.string.orderNow)
    }

    /**
     * Does nothing unless COD is active. Example: "12.5" is shown formatted in the local or app
     * currency, while "abc" is cleared and a snackbar reports it as invalid.
     */
    fun updateCodAmount() {
        if (service?.setting?.codActive != true) {
            return
        }
        codParent.show()
        if (codAmount.isNotEmpty()) {
            if (codAmount.toDoubleOrNull() != null) {
                enterCodAmountTextView.hide()
                codAmountTextView.apply {
                    show()
                    text =
                        ResourceUtils.formatPrice(codAmount.toDouble(), if (currencyCode.isNotEmpty()) currencyCode else AppSettings.currencyCode)
                }
            } else {
                codAmount = ""
                enterCodAmountTextView.show()
                codAmountTextView.hide()
                view?.let {
                    showSnackbar(it, ResourceUtils.getString(requireContext(), R.string.priceInvalid))
                }
            }
        } else {
            enterCodAmountTextView.show()
            codAmountTextView.hide()
        }
    }

    fun updatePromoIcon() {
        // There are three states: greyed out while a price cannot yet be fetched (same test as
        // updateOrderButton), normal with no code, and active once a code is set.
        when {
            addresses[0].type == -1 || addresses[1].type == -1 ||
                (selectedVehicleTypeId.isEmpty() && service?.setting?.vehicleTypeSelectionActive != false)
                && orderType != "PickupDelivery" -> {
                promoTextView.setColor(R.color.textLight)
                promoIconImageView.setImageResource(R.drawable.ic_discount_disable)
            }
            promoCode == "" -> {
                promoTextView.setColor(R.color.textDark)
                promoIconImageView.setImageResource(R.drawable.ic_discount)
            }
            else -> {
                promoTextView.setColor(R.color.text)
                promoIconImageView.setImageResource(R.drawable.ic_discount_active)
            }
        }
    }

    /**
     * Fills the service title and a comma-separated list of the selected options. Boolean options
     * count when selected; other options contribute each selected item that has an optionId.
     */
    private fun updateServiceSummary() {
        val service = service!!
        if (service.scheduleSetting?.active == true) {
            scheduleButton.show()
        }
        serviceTitleTextView.text = service.title
        serviceOptionsTextView.show()
        var selectedOptionsTitles = ""
        service.options?.forEach {
            if (it.type == "boolean") {
                if (it.selected) {
                    selectedOptionsTitles = "$selectedOptionsTitles${it.title}, "
                }
            } else {
                it.data.forEach { option ->
                    if (option.selected && option.optionId.isNotEmpty()) {
                        selectedOptionsTitles = "${selectedOptionsTitles}${option.title}, "
                    }
                }
            }
        }
        if (selectedOptionsTitles.isEmpty()) {
            serviceOptionsTextView.hide()
        } else {
            // Cuts the trailing ", ", so "Fragile, Helper, " becomes "Fragile, Helper".
            serviceOptionsTextView.text =
                selectedOptionsTitles.substring(0, selectedOptionsTitles.length - 2)
        }
    }

    /**
     * As a sticky subscriber on the main thread, it also receives the latest posted event when it
     * registers in onAnimationDone. Every branch then removes the sticky event.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent) {
        when (messageEvent.key) {
            "address" -> {
                val address = messageEvent.data as NewOrderAddressModel
                // Example: with 2 addresses, an event at position 2 is appended as a new dropoff,
                // while position 0 or 1 replaces the existing entry.
                if (address.position == addresses.size) {
                    addresses.add(address.position, address)
                    addressAdapter?.notifyDataSetChanged()
                    fetchPrice()
                } else {
                    val oldCoordinates = addresses[address.position].coordinates
                    addresses[address.position] = address
                    addressAdapter?.notifyItemChanged(0)
                    addressAdapter?.notifyItemChanged(1)
                    // For type 10, moved coordinates reset the vehicle-type choice and reload the
                    // types. Unchanged coordinates keep the current choice.
                    if (address.type == 10 && !oldCoordinates.areCoordinatesEqual(address.coordinates)) {
                        selectedVehicleTypeId = ""
                        updateVehicleTypeSection()
                        addressAdapter?.notifyItemChanged(1)
                    } else if (address.type == 11 && addresses[0].type != -1) {
                        addressAdapter?.notifyDataSetChanged()
                        fetchPrice()
                    }
                }
                updateNextDropoffButton()
                updateOrderButton()
                updatePromoIcon()
                removeStickyEvent()
            }
            "serviceAndAddresses" -> {
                // Replaces the whole list with exactly the given pickup and dropoff, then rebuilds
                // the address list, vehicle types and COD row for the new service.
                val serviceAndAddresses = messageEvent.data as HashMap<*, *>
                setServiceType(serviceAndAddresses["service"] as ServiceModel)
                val pickup = serviceAndAddresses["pickup"] as NewOrderAddressModel
                val dropoff = serviceAndAddresses["dropoff"] as NewOrderAddressModel
                addresses.clear()
                addresses.addAll(arrayListOf(pickup, dropoff))
                setupAddressList()
                updateVehicleTypeSection()
                updateCodAmount()
                removeStickyEvent()
            }
            "reOrder" -> {
                // Same flow as above, but the address list is taken whole from the event, so it
                // can hold more than two entries.
                val reOrderAddresses = messageEvent.data as HashMap<*, *>
                setServiceType(reOrderAddresses["service"] as ServiceModel)
                addresses.clear()
                addresses.addAll(reOrderAddresses["addresses"] as ArrayList<NewOrderAddressModel>)
                setupAddressList()
                updateVehicleTypeSection()
                updateCodAmount()
                removeStickyEvent()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.getNewOrderComponent().inject(this)
        // Seeds two placeholder entries so that code indexing 0 and 1 works before any real
        // address arrives.
        addresses.add(NewOrderAddressModel(-1, 0))
        addresses.add(NewOrderAddressModel(-1, 1))
        // toString turns a missing argument into "null", which leaves the flag false. Saved state
        // then overrides it.
        fromOrderDetails = arguments?.getString("from").toString() == "orderDetails"
        // Each field is restored only when its key is present, so a bundle without a key keeps the
        // default set above.
        savedInstanceState?.apply {
            if (getString("service") != null) {
                service = Gson().fromJson<ServiceModel>(
                    getString("service", ""),
                    object : TypeToken<ServiceModel>() {}.type
                )
            }
            if (getParcelable<PaymentCardInfoModel>("cardInfo") != null) {
                cardInfo = getParcelable("cardInfo")
            }
            if (getString("orderType") != null) {
                orderType = getString("orderType", "")
            }
            if (getString("lCurrencyCode") != null) {
                currencyCode = getString("lCurrencyCode", "")
            }
            if (getString("codAmount") != null) {
                codAmount = getString("codAmount", "")
            }
            if (getString("promoCode") != null) {
                promoCode = getString("promoCode", "")
            }
            if (getString("selectedVehicleTypeId") != null) {
                selectedVehicleTypeId = getString("selectedVehicleTypeId", "")
            }
            if (getString("selectedPaymentType") != null) {
                selectedPaymentType = getString("selectedPaymentType", "")
            }
            if (getString("paymentProvider") != null) {
                paymentProvider = getString("paymentProvider", "")
            }
            isVerifyingPromo = getBoolean("isVerifyingPromoCode", false)
            fromOrderDetails = getBoolean("fromOrderDetails", false)
            val addressesParcelable = getParcelableArrayList<NewOrderAddressModel>("addresses")
            // Saved addresses replace the two placeholders completely.
            if (addressesParcelable != null) {
                addresses.clear()
                addresses.addAll(addressesParcelable)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The handlers are built with this fragment so they can call its public methods when each
        // LiveData emits. They are tied to viewLifecycleOwner, so they stop when the view is
        // destroyed.
        val viewModel = ViewModelProviders.of(this, viewModelFactory).get(NewOrderViewModel::class.java)
        observe(viewModel, viewLifecycleOwner, viewModel.vehicleTypes, LoadVehicleTypeSuccessHandler(this))
        observe(viewModel, viewLifecycleOwner, viewModel.errorMessage, LoadVehicleTypeErrorHandler(this))
        observe(viewModel, viewLifecycleOwner, viewModel.ondemandPrice, CalculateOndemandOrderPriceSuccessHandler(this))
        observe(viewModel, viewLifecycleOwner, viewModel.ondemandOrderParams, CalculateOndemandOrderPriceErrorHandler(this))
        observe(viewModel, viewLifecycleOwner, viewModel.pickupDeliveryPrice, CalculatePriceSuccessHandler(this))
        observe(viewModel, viewLifecycleOwner, viewModel.pickupDeliveryOrderParams, CalculatePriceErrorHandler(this))
        observe(viewModel, viewLifecycleOwner, viewModel.ondemandPromoSuccess, VerifyOndemandPromoSuccessHandler(this))
        observe(viewModel, viewLifecycleOwner, viewModel.ondemandPromoError, VerifyOndemandPromoErrorHandler(this))
        observe(viewModel, viewLifecycleOwner, viewModel.pickupPromoSuccess, VerifyPickupPromoSuccessHandler(this))
        observe(viewModel, viewLifecycleOwner, viewModel.pickupPromoError, PromoCodeErrorHandler(this))
        observe(viewModel, viewLifecycleOwner, viewModel.ondemandOrderId, InvalidPromoCodeCalculatePriceHandler(this))
        observe(viewModel, viewLifecycleOwner, viewModel.pickupDeliveryOrderId, InvalidPromoCodeCreateOrderHandler(this))
        observe(viewModel, viewLifecycleOwner, viewModel.ondemandOrderError, ClientLowBalanceHandler(this))
        observe(viewModel, viewLifecycleOwner, viewModel.ondemandPromoResult, CreateOndemandOrderSuccessHandler(this))
        observe(viewModel, viewLifecycleOwner, viewModel.ondemandPromoDetails, CreateOndemandOrderErrorHandler(this))
        observe(viewModel, viewLifecycleOwner, viewModel.pickupPromoResult, CreatePickupDeliveryOrderSuccessHandler(this))
        observe(viewModel, viewLifecycleOwner, viewModel.pickupPromoDetails, CreatePickupDeliveryOrderErrorHandler(this))
        // The field is assigned only after every observer is attached; it is nulled again in
        // onDestroyView.
        this.viewModel = viewModel
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Needs the view, so it runs here rather than in onCreate. The service summary is redrawn
        // only when a service is already known.
        setupAddressList()
        service?.apply { updateServiceSummary() }
        updatePromoIcon()
        // totalPrice survives while this fragment instance lives, for example after its view was
        // rebuilt from the back stack. It is not saved to the bundle, so after recreation it is 0
        // and no price is shown.
        if (totalPrice != 0.0) {
            showPrice(totalPrice, currencyCode, promoDiscount, promoPercent)
        }
        updateCodAmount()
        nextDropoffButton.setOnClickListener(EditNameClickListener(this, 10))
        backImageView.setOnClickListener { parentFragmentManager.popBackStack() }
        // The callback is bound to the view's lifecycle, so it is removed with the view. It asks
        // before discarding only when the order is complete enough to submit.
        getParentActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (isOrderEnabled) {
                showDiscardDialog()
            } else {
                parentFragmentManager.popBackStack()
            }
        }
        parentPaymentMethod.setOnClickListener {
            val promoShowing = bottomSheetDialog?.isShowing ?: false
            val paymentShowing = paymentMethodDialog?.dialog?.isShowing ?: false
            // Ignores the tap while the promo sheet or a payment dialog is already open.
            if (promoShowing || paymentShowing) {
                return@setOnClickListener
            }
            paymentMethodDialog = PaymentMethodDialog.newInstance(
                currencyCode,
                totalPrice,
                promoDiscount,
                orderType,
                selectedPaymentType,
                "",
                service?.id!!,
                service?.cardInfo?.allowed!!,
                cardInfo,
                service?.setting?.enableReceiverCash!!,
                service?.setting?.cashBySenderActive!!
            ).also {
                // Sets this fragment as the dialog's orderInfo.
                it.orderInfo = this
            }.also { it.show(childFragmentManager, "Payment") }
        }
        orderButton.setOnClickListener {
            val dialog = bottomSheetDialog
            val paymentDialog = paymentMethodDialog
            if (dialog?.isShowing == true) {
                return@setOnClickListener
            } else if (paymentDialog?.dialog?.isShowing == true) {
                return@setOnClickListener
            }
            // Taps do nothing until the order is enabled, nothing is loading, and a COD amount is
            // entered when COD is active.
            if (!isOrderEnabled || isPriceLoading || isSubmitting || isVehicleTypeLoaded ||
                (service?.setting?.codActive == true && codAmount.isEmpty())
            ) {
                return@setOnClickListener
            }
            viewModel?.let {
                ResourceUtils.registerCallback {
                    // Marks the fragment as submitting, which blocks further order and schedule
                    // taps.
                    isSubmitting = true
                    when (orderType) {
                        "Ondemand" -> {
                            it.createOrder(orderType = orderType,
                                addresses = ArrayList(addresses),
                                vehicleTypeId = selectedVehicleTypeId,
                                vehicleTypeModel = if (service?.setting?.vehicleTypeSelectionActive!! && selectedVehicleTypeId.isNotEmpty()) {
                                    VehicleTypeModel.`copy$default`(vehicleTypes.first { v -> v.id == selectedVehicleTypeId }, null, null, null, null, 15)
                                } else {
                                    null
                                },
                                service = service!!,
                                paymentProvider = paymentProvider,
                                paymentMethod = selectedPaymentType,
                                paymentCard = cardInfo,
                                isScheduled = false,
                                codAmount = if (service?.setting?.codActive == true && codAmount.isNotEmpty()) {
                                    codAmount
                                } else {
                                    ""
                                },
                                promoCode = promoCode
                            )
                        }
                        "PickupDelivery" -> {
                            // PickupDelivery orders never send a vehicle-type model.
                            it.createOrder(orderType = orderType, vehicleTypeId = selectedVehicleTypeId, vehicleTypeModel = null,
                                addresses = ArrayList(addresses),
                                service = service!!,
                                paymentProvider = paymentProvider,
                                paymentMethod = selectedPaymentType,
                                paymentCard = cardInfo,
                                isScheduled = false,
                                codAmount = if (service?.setting?.codActive == true && codAmount.isNotEmpty()) {
                                    codAmount
                                } else {
                                    ""
                                },
                                promoCode = promoCode
                            )
                        }
                    }
                }
            }
        }
        scheduleButton.setOnClickListener {
            val scheduleDialog = scheduleFragment?.dialog
            val paymentDialog = paymentMethodDialog
            if (scheduleDialog?.isShowing == true) {
                return@setOnClickListener
            } else if (paymentDialog?.dialog?.isShowing == true) {
                return@setOnClickListener
            }
            // The same gating as the order button.
            if (!isOrderEnabled || isPriceLoading || isSubmitting || isVehicleTypeLoaded ||
                (service?.setting?.codActive == true && codAmount.isEmpty())
            ) {
                return@setOnClickListener
            }
            scheduleFragment = ScheduleFragment(
                orderType,
                selectedVehicleTypeId,
                vehicleTypes.firstOrNull { it.id == selectedVehicleTypeId },
                addresses,
                service!!,
                selectedPaymentType,
                cardInfo,
                paymentProvider,
                codAmount,
                fromOrderDetails
            ).also { it.show(childFragmentManager, "schedule") }
        }
        promoButton.setOnClickListener {
            val promoShowing = bottomSheetDialog?.isShowing ?: false
            val paymentShowing = paymentMethodDialog?.dialog?.isShowing ?: false
            if (promoShowing || paymentShowing) {
                return@setOnClickListener
            }
            // Opens the promo sheet with the current code and order type.
            bottomSheetDialog = PromoBottomSheetDialog(requireContext(), promoCode, orderType, NewOrderClickListener(this, 1))
            bottomSheetDialog?.show()
        }
        codParent.setOnClickListener {
            // The entered amount is kept as text and checked by updateCodAmount.
            EnterCodAmountSheetDialog.newInstance(
                currencyCode, codAmount
            ).also {
                it.listener = object : CodAmountSubmitListener {
                    override fun onCodAmountSubmitted(amount: String) {
                        codAmount = amount
                        updateCodAmount()
                    }
                }
            }.also {
                it.show(childFragmentManager, "")
            }
        }
        // Picks up a balance the view model already holds.
        if (viewModel != null) {
            walletBalance = viewModel!!.balance
        }
    }

    /**
     * Fills the vehicle-type section with the loaded list, or starts a load when only the service
     * is known. It subscribes to EventBus last, so sticky events arrive after the view is ready.
     */
    override fun onAnimationDone() {
        if (vehicleTypes.isNotEmpty()) {
            updateVehicleTypeList()
        } else if (service != null) {
            updateVehicleTypeSection()
        }
        updateOrderButton()
        // EventBus throws when the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        // Events posted while the fragment is stopped stay sticky and are delivered when
        // onAnimationDone registers it again.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        getParentActivity().setStatusBarColor(R.color.white)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Keys match those read in onCreate; the service is stored as Gson JSON.
        outState.apply {
            putString("service", Gson().toJson(service))
            putString("orderType", orderType)
            putString("codAmount", codAmount)
            putString("promoCode", promoCode)
            putBoolean("isVerifyingPromoCode", isVerifyingPromo)
            putBoolean("fromOrderDetails", fromOrderDetails)
            putParcelableArrayList("addresses", addresses)
            putString("selectedVehicleTypeId", selectedVehicleTypeId)
            putString("selectedPaymentType", selectedPaymentType)
            putString("lCurrencyCode", currencyCode)
            putString("paymentProvider", paymentProvider)
            // The card is written only when present, which matches the null check on restore.
            cardInfo?.apply { putParcelable("cardInfo", cardInfo) }
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Dismisses open dialogs and sheets and drops adapter and view-model references, which are
     * tied to the destroyed view. DialogFragments use dismissAllowingStateLoss.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        addressAdapter = null
        vehicleTypeAdapter = null
        vehicleTypeOptionsAdapter = null
        paymentMethodDialog?.dismissAllowingStateLoss()
        paymentMethodDialog = null
        scheduleFragment?.dismissAllowingStateLoss()
        scheduleFragment = null
        bottomSheetDialog?.dismiss()
        bottomSheetDialog = null
        secondaryBottomSheet?.dismiss()
        secondaryBottomSheet = null
        discardDialog?.dismiss()
        discardDialog = null
        viewModel = null
    }

    override fun onDestroy() {
        // Clears any pending sticky event so it is not delivered to a later instance.
        removeStickyEvent()
        super.onDestroy()
        service = null
        cardInfo = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results to the payment and schedule dialogs when they exist.
        paymentMethodDialog?.onActivityResult(requestCode, resultCode, data)
        scheduleFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun layoutId() = R.layout.fragment_new_order

    fun getParentActivity() = hostActivity

    /**
     * Returns null when the view has not been created or has been destroyed.
     */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    companion object {
        const val defaultIndex = 0
    }

}
