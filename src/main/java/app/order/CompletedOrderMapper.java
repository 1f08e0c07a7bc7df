/*
 * Prepares pickup-and-delivery orders for display. applyOrderDetails decorates an order in place
 * with a status color, a joined service-options subtitle, pickup and drop-off sort indices and,
 * for a finished drop-off, a formatted delivery-time tag. toOrderItem copies the order's fields
 * into a list item. Both paths use statusColor. The date tag depends on the TimeSlotProvider given
 * to the one-argument constructor, because formatDate reads it from the dateFormatter field.
 */
package app.order;

import base.AddressEntity;

import java.util.Objects;

import app.model.EditableOrderModel;
import app.model.OptionGroup;
import app.model.OrderAddressModel;
import app.model.PickupDeliveryOrderListModel;
import app.model.PickupDeliveryOrderModel;
import app.model.ServiceModel;

import app.util.Checks;
import ph.vroomvroom.R;

import app.timeslot.TimeSlotProvider;

public final class CompletedOrderMapper extends AddressEntity {

    /**
     * Set by the one-argument constructor; the no-argument constructor leaves it null, and
     * formatDate then has no formatter to call.
     */
    public TimeSlotProvider dateFormatter;

    public CompletedOrderMapper() {

    }

    public final PickupDeliveryOrderModel applyOrderDetails(PickupDeliveryOrderModel order) {
        Checks.checkNotNullParameter(order, "order");
        order.textColor = statusColor(order.getStatus());
        OptionGroup optionGroup = order.getService();

        // joinOptionNames turns the service options into one comma-separated string, which becomes
        // the service group's subtitle.
        String subtitle = new ServiceOptionMapper().joinOptionNames(order.getService().getOptions());
        Objects.requireNonNull(optionGroup);
        optionGroup.subtitle = subtitle;

        // The pickup gets the lower index so it sorts ahead of the drop-off wherever these indices
        // are compared.
        order.getPickup().sortIndex = 10;
        order.getDropoff().sortIndex = 11;

        // Only a drop-off whose status is exactly "Done" gets its delivery time as a tag; any
        // other status leaves the tag untouched.
        if (Checks.areEqual(order.getDropoff().getStatus(), "Done")) {
            OrderAddressModel dropoff = order.getDropoff();
            String formatDate = formatDate(order.getDropoff().getDeliveryDate());

            Objects.requireNonNull(dropoff);
            dropoff.tag = formatDate;
        }

        return order;
    }

    /**
     * Renders the given time with the pattern "dd MMM HH:mm" through the stored provider.
     */
    public final String formatDate(long time) {
        TimeSlotProvider formatter = this.dateFormatter;
        String formatted;
        // Without a formatter the result is null, and that null is passed to Checks.checkNotNull
        // before anything is returned.
        if (formatter == null) {
            formatted = null;
        } else {
            formatted = formatter.formatDate("dd MMM HH:mm", time);
        }

        Checks.checkNotNull(formatted);
        return formatted;
    }

    public final EditableOrderModel toOrderItem(PickupDeliveryOrderModel order) {
        // The list item receives the order's pickup and drop-off through its constructor; the
        // remaining fields are set one by one below.
        PickupDeliveryOrderListModel orderItemWrapper = new PickupDeliveryOrderListModel(order.getPickup(), order.getDropoff());

        orderItemWrapper.setId(order.getId());

        orderItemWrapper.textColor = statusColor(order.getStatus());
        orderItemWrapper.setStatus(order.getStatus());
        orderItemWrapper.setStatusDescription(order.getStatusDescription());
        orderItemWrapper.setScheduled(order.getScheduled());
        // The service is rebuilt from only its id and title.
        orderItemWrapper.setService(new ServiceModel(order.getService().getId(), order.getService().getTitle()));
        orderItemWrapper.setCreatedAt(order.getCreatedAt());
        orderItemWrapper.setPrice(order.getPrice());
        orderItemWrapper.setCurrency(order.getCurrency());
        return orderItemWrapper;
    }

    /**
     * Maps a status name to a color resource. "Unassigned", "CustomerCanceled" and any unlisted
     * name keep the default R.color.text, and cancellation by support or by driver both give red.
     * For example, "Transit" yields R.color.textDark.
     */
    public final int statusColor(String status) {
        Checks.checkNotNullParameter(status, "status");

        int color = R.color.text;

        switch (status) {
            case "Pending":
                color = R.color.pendingStatus;
                break;
            case "Transit":
                color = R.color.textDark;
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
            case "Delivering":
                color = R.color.deliveringStatus;
                break;
            case "Collecting":
                color = R.color.collectionStatus;
                break;
            case "CustomerCanceled":
                break;
            default:
                break;
        }

        return color;
    }

    public CompletedOrderMapper(TimeSlotProvider date) {
        // Rejects a null provider, so objects built this way always have a formatter for
        // formatDate.
        Checks.checkNotNullParameter(date, "date");
        this.dateFormatter = date;
    }
}
