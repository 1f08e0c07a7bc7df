/*
 * Holds one payment option: a title, an int icon, a tag, an id, an error text, a flag for showing
 * that error, and a mutable selected flag. It carries no Gson annotations and takes all seven
 * values through its constructor. equals and hashCode compare all seven fields, including
 * selected.
 */
package app.model;

import app.util.Checks;

public final class PaymentMethodModel {
    public final String title;
    public final int icon;
    public final String tag;
    public final String methodId;
    public final String error;
    public final boolean showError;
    /**
     * This is the only non-final field, and it is part of equals and hashCode. Flipping it on an
     * instance stored as a hash key leaves that key filed under its old hash.
     */
    public boolean selected;

    public PaymentMethodModel(String title, int icon, String tag, String id, String error,
            boolean showError, boolean selected) {
        this.title = title;
        this.icon = icon;
        this.tag = tag;
        // The constructor parameter id is stored as methodId, and toString prints it under the
        // label "id".
        methodId = id;
        this.error = error;
        this.showError = showError;
        this.selected = selected;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaymentMethodModel)) {
            return false;
        }
        PaymentMethodModel paymentMethodModel = (PaymentMethodModel) obj;
        if (!Checks.areEqual(title, paymentMethodModel.title)) {
            return false;
        }
        if (icon != paymentMethodModel.icon) {
            return false;
        }
        if (!Checks.areEqual(tag, paymentMethodModel.tag)) {
            return false;
        }
        if (!Checks.areEqual(methodId, paymentMethodModel.methodId)) {
            return false;
        }
        if (!Checks.areEqual(error, paymentMethodModel.error)) {
            return false;
        }
        if (showError != paymentMethodModel.showError) {
            return false;
        }
        return selected == paymentMethodModel.selected;
    }

    @Override
    public int hashCode() {
        int titleHash = this.title.hashCode();
        // The icon int serves directly as its own hash, as Integer.hashCode would give.
        int iconHash = this.icon;
        int tagHash = this.tag.hashCode();
        int idHash = this.methodId.hashCode();
        int errorHash = this.error.hashCode();
        int showErrorHash = this.showError ? 1 : 0;
        int selectedHash = this.selected ? 1 : 0;
        // Fields are folded in constructor order: title, icon, tag, id, error, showError,
        // selected. Each step multiplies the running total by 31 before adding.
        return (((((((((((titleHash * 31) + iconHash) * 31) + tagHash) * 31) + idHash) * 31)
        + errorHash) * 31) + showErrorHash) * 31) + selectedHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PaymentMethodModel(title=");
        sb.append(title);
        sb.append(", icon=");
        sb.append(icon);
        sb.append(", tag=");
        sb.append(tag);
        sb.append(", id=");
        sb.append(methodId);
        sb.append(", error=");
        sb.append(error);
        sb.append(", showError=");
        sb.append(showError);
        sb.append(", isSelected=");
        sb.append(selected);
        sb.append(')');
        return sb.toString();
    }
}
