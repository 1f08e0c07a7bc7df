/*
 * Immutable result of an order-creation call, carrying the order id and a message from the JSON
 * keys "orderId" and "message". The constructor passes only message to
 * Checks.checkNotNullParameter. orderId is accepted without a check, and hashCode allows for it
 * being null.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import app.util.Checks;

public final class CreateOrderResponseModel {
    @SerializedName("orderId")
    private final String orderId;
    @SerializedName("message")
    private final String message;

    public CreateOrderResponseModel(String orderId, String message) {
        // message goes through this check and is later used directly by hashCode, while orderId is
        // stored without one.
        Checks.checkNotNullParameter(message, "message");
        this.orderId = orderId;
        this.message = message;
    }

    public final String getMessage() {
        return message;
    }

    public final String getOrderId() {
        return orderId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CreateOrderResponseModel)) {
            return false;
        }
        CreateOrderResponseModel createOrderResponseModel = (CreateOrderResponseModel) obj;
        if (!Checks.areEqual(orderId, createOrderResponseModel.orderId)) {
            return false;
        }
        return Checks.areEqual(message, createOrderResponseModel.message);
    }

    @Override
    public int hashCode() {
        // A null orderId, which the constructor accepts, hashes to zero.
        int hash = this.orderId == null ? 0 : this.orderId.hashCode();
        int messageHash = this.message.hashCode();
        // A null orderId with a message hash of 4 yields 0 * 31 + 4 = 4.
        return hash * 31 + messageHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CreateOrderResponseModel(orderId=");
        sb.append(orderId);
        sb.append(", message=");
        sb.append(message);
        sb.append(')');
        return sb.toString();
    }
}
