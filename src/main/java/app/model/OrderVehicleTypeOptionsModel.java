/*
 * One selectable option inside an order category, read from JSON as five strings. equals compares
 * all five fields. hashCode starts from id and mixes in type, title, dataId and dataTitle in the
 * same order, so equal options produce equal hashes. id and dataId have no getters.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import android.support.v4.media.c_2;
import androidx.constraintlayout.core.motion.a_2;
import androidx.room.util.b_2;

import app.util.Checks;

public final class OrderVehicleTypeOptionsModel {

    @SerializedName("dataId")
    private String dataId;

    @SerializedName("dataTitle")
    private String dataTitle;

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("type")
    private String type;

    public final String getDataTitle() {
        return this.dataTitle;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OrderVehicleTypeOptionsModel)) {
            return false;
        }
        OrderVehicleTypeOptionsModel orderVehicleTypeOptionsModel = (OrderVehicleTypeOptionsModel) other;
        return Checks.areEqual(this.id, orderVehicleTypeOptionsModel.id) && Checks.areEqual(this.type, orderVehicleTypeOptionsModel.type) && Checks.areEqual(this.title, orderVehicleTypeOptionsModel.title) && Checks.areEqual(this.dataId, orderVehicleTypeOptionsModel.dataId) && Checks.areEqual(this.dataTitle, orderVehicleTypeOptionsModel.dataTitle);
    }

    @Override
    public int hashCode() {
        // The hash begins as id.hashCode() times 31. dataTitle's hash is added last without a
        // further multiply.
        int result = this.id.hashCode() * 31;
        result = b_2.a(this.type, result, 31);
        result = b_2.a(this.title, result, 31);
        result = b_2.a(this.dataId, result, 31);
        return this.dataTitle.hashCode() + result;
    }

    @Override
    public String toString() {
        return a_2.a(c_2.a("OrderVehicleTypeOptionsModel(id=").append(this.id).append(", type=").append(this.type).append(", title=").append(this.title).append(", dataId=").append(this.dataId).append(", dataTitle="), this.dataTitle, ')');
    }
}
