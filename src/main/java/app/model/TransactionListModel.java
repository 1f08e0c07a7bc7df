/*
 * Holds one transaction entry read from JSON: a short description, creation time, amount, type and
 * currency code, plus a public note field. equals, hashCode and toString cover the five mapped
 * fields. note is left out of all three, so setting it never changes equality.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import app.util.Checks;

public final class TransactionListModel {
    @SerializedName("shortDescription")
    private String description;
    @SerializedName("createdAt")
    private long createdAt;
    @SerializedName("amount")
    private double amount;
    @SerializedName("type")
    private String type;
    @SerializedName("currencyCode")
    private String currencyCode;
    /**
     * Not compared, hashed or printed by this class.
     */
    public String note;

    public final double getAmount() {
        return amount;
    }

    public final String getCurrencyCode() {
        return currencyCode;
    }

    public final long getCreatedAt() {
        return createdAt;
    }

    public final String getDescription() {
        return description;
    }

    public final String getType() {
        return type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransactionListModel)) {
            return false;
        }
        TransactionListModel transactionListModel = (TransactionListModel) obj;
        if (!Checks.areEqual(description, transactionListModel.description)) {
            return false;
        }
        if (createdAt != transactionListModel.createdAt) {
            return false;
        }
        if (!Checks.areEqual(amount, transactionListModel.amount)) {
            return false;
        }
        if (!Checks.areEqual(type, transactionListModel.type)) {
            return false;
        }
        return Checks.areEqual(currencyCode, transactionListModel.currencyCode);
    }

    @Override
    public int hashCode() {
        int hash = this.description == null ? 0 : this.description.hashCode();
        // Folds the 64-bit createdAt by XOR-ing its two halves; 0x2_0000_0007 gives 2 ^ 7 = 5.
        int dateHash = (int) (createdAt ^ (createdAt >>> 32));
        // Double.hashCode folds the bit pattern of amount the same way. Because the sign bit
        // differs, 0.0 and -0.0 get different hashes.
        int amountHash = Double.hashCode(amount);
        int typeHash = this.type == null ? 0 : this.type.hashCode();
        int currencyHash = this.currencyCode == null ? 0 : this.currencyCode.hashCode();
        // A null string counts as 0. Fields are folded in the order description, createdAt,
        // amount, type, currency code.
        return ((((((hash * 31) + dateHash) * 31) + amountHash) * 31) + typeHash) * 31 + currencyHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TransactionListModel(shortDescription=");
        sb.append(description);
        // createdAt is printed under the label "date", while description appears under its JSON
        // key "shortDescription".
        sb.append(", date=");
        sb.append(createdAt);
        sb.append(", amount=");
        sb.append(amount);
        sb.append(", type=");
        sb.append(type);
        sb.append(", currencyCode=");
        sb.append(currencyCode);
        sb.append(')');
        return sb.toString();
    }
}
