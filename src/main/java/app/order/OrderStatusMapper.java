/*
 * Prepares on-demand orders, which can have several drop-offs, for display. applyOrderDetails
 * decorates an order in place with a status color, a service-options subtitle, a vehicle-type
 * note, sort indices and delivery-time tags on finished drop-offs. toOrderItem copies the order
 * into a list item. The date tags need the TimeSlotProvider from the one-argument constructor,
 * because formatDate reads it from the dateFormatter field and has nothing to format with after
 * the no-argument constructor.
 */
package app.order;

import base.AddressEntity;

import java.util.Objects;

import app.model.EditableOrderModel;
import app.model.OndemandOrderListModel;
import app.model.OndemandOrderModel;
import app.model.OptionGroup;
import app.model.OrderAddressModel;
import app.model.OrderCategoryModel;
import app.model.OrderVehicleTypeOptionsModel;
import app.model.ServiceModel;

import app.util.Checks;
import ph.vroomvroom.R;

import app.timeslot.TimeSlotProvider;

public final class OrderStatusMapper extends AddressEntity {

    public TimeSlotProvider dateFormatter;

    public OrderStatusMapper() {
    }

    public final OndemandOrderModel applyOrderDetails(OndemandOrderModel order) {
        Checks.checkNotNullParameter(order, "order");

        /*
            color statuses based on its status name
         */
        order.textColor = statusColor(order.getStatus());

        /*
            Join option names for display purposes
         */
        OptionGroup optionGroup = order.getService();
        // ServiceOptionMapper builds the subtitle; a fresh mapper is used because that method
        // keeps no state.
        String subtitle = new ServiceOptionMapper().joinOptionNames(order.getService().getOptions());

        Objects.requireNonNull(optionGroup);
        optionGroup.subtitle = subtitle;

        /*
            Join order vehicle data information
         */
        String str = "";
        OrderCategoryModel orderVehicle = order.getVehicleType();
        Iterable<OrderVehicleTypeOptionsModel> vehicleOptions = order.getVehicleType().getOptions();
        // Each vehicle option adds "title, " when it is boolean, or "title: dataTitle, "
        // otherwise.
        Checks.checkNotNullParameter(vehicleOptions, "orderVehicleTypeOptions");

        for (Object element : vehicleOptions) {
            OrderVehicleTypeOptionsModel option = (OrderVehicleTypeOptionsModel) element;
            // For example, a boolean "Helper" followed by a list "Size" with data title "Large"
            // builds "Helper, Size: Large, ".
            str = Checks.stringPlus(str, Checks.areEqual(option.getType(), "boolean") ? Checks.stringPlus(option.getTitle(), ", ") : option.getTitle() + ": " + option.getDataTitle() + ", ");
        }

        String note = "";
        // Trimming the last two characters removes the trailing ", ", giving "Helper, Size:
        // Large". With no options the note stays empty and nothing is cut.
        if (str.length() > 0) {
            note = str.substring(0, str.length() - 2);
            Checks.checkNotNullExpressionValue(note, "this as java.lang.String…ing(startIndex, endIndex)");
        }

        Objects.requireNonNull(orderVehicle);
        orderVehicle.note = note;

        /*
            Set the sort indices for pick and drop up
         */
        order.getPickup().sortIndex = 10;
        // Every drop-off gets the same index 11, so all of them sort after the pickup at 10.
        for (OrderAddressModel ev : order.getDropoffs()) {
            ev.sortIndex = 11;

            /*
                If the drop-off is done then add its delivery date as tag
            */
            if (Checks.areEqual(ev.getStatus(), "Done")) {
                // Needs a non-null dateFormatter; without one, formatDate passes null to
                // Checks.checkNotNull.
                String formatDate = formatDate(ev.getDeliveryDate());

                ev.tag = formatDate;
            }
        }

        return order;
    }

    public final String formatDate(long time) {
        TimeSlotProvider formatter = this.dateFormatter;
        String formatted;
        if (formatter == null) {
            formatted = null;
        } else {
            // Same pattern as the pickup-and-delivery mapper, so tags look the same in both order
            // kinds.
            formatted = formatter.formatDate("dd MMM HH:mm", time);
        }

        Checks.checkNotNull(formatted);
        return formatted;
    }

    /**
     * Builds the list item from the order's pickup and drop-offs plus id, status and its
     * description, scheduling, service, time and price; the status color is applied as text color.
     */
    public final EditableOrderModel toOrderItem(OndemandOrderModel order) {

        // Unlike the pickup-and-delivery item, this list item takes the whole list of drop-offs.
        OndemandOrderListModel orderItemWrapper = new OndemandOrderListModel(order.getPickup(), order.getDropoffs());

        orderItemWrapper.setId(order.getId());

        orderItemWrapper.textColor = statusColor(order.getStatus());
        orderItemWrapper.setStatus(order.getStatus());
        orderItemWrapper.setStatusDescription(order.getStatusDescription());
        orderItemWrapper.setScheduled(order.getScheduled());
        orderItemWrapper.setService(new ServiceModel(order.getService().getId(), order.getService().getTitle()));
        orderItemWrapper.setCreatedAt(order.getCreatedAt());
        orderItemWrapper.setPrice(order.getPrice());
        orderItemWrapper.setCurrency(order.getCurrency());

        return orderItemWrapper;
    }

    /**
     * Maps an order status name to its color resource.
     * @param status
     * @return int
     */
    public final int statusColor(String status) {
        // The switch on a String needs a non-null value, so the parameter check must run first.
        Checks.checkNotNullParameter(status, "status");

        // The fallback color for "Unassigned", "CustomerCanceled" and any status not listed. This
        // includes "Transit", "Delivering" and "Collecting", which only the pickup-and-delivery
        // mapper colors.
        int color = R.color.text;

        switch (status) {
            case "Pending":
                color = R.color.pendingStatus;
                break;
            case "SupportCanceled":
            case "DriverCanceled":
                color = R.color.red;
                break;
            case "Done":
                color = R.color.green;
                break;
            case "Unassigned":
                break;
            case "Assigned":
                color = R.color.assignedStatus;
                break;
            case "Started":
                color = R.color.startedStatus;
                break;
            case "Arrived":
                color = R.color.driverArrivedStatus;
                break;
            case "PickedUp":
                color = R.color.pickedupStatus;
                break;
            case "CustomerCanceled":
                break;
            default:
                break;
        }

        return color;
    }

    public OrderStatusMapper(TimeSlotProvider date) {
        // Rejects a null provider, so objects built this way can always format drop-off dates.
        Checks.checkNotNullParameter(date, "date");
        this.dateFormatter = date;
    }
}
