/*
 * Describes a service as Gson reads it: identity and display text, a list of option groups, two
 * setting objects, a list of order type strings and card info. Instances are also built in code
 * through three constructors, the shorter two filling empty strings, empty lists and fresh setting
 * objects, and through copy, which rebuilds from an existing model with selected fields
 * overridden. equals, hashCode and toString cover eight fields; cardInfo and isExpanded are in
 * none of them, and copy does not carry them over.
 */
package app.model;

import app.util.Checks;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

final public class ServiceModel {
    @SerializedName("id")
    private final String serviceId;
    @SerializedName("icon")
    private final String icon;
    @SerializedName("title")
    private final String title;
    @SerializedName("description")
    private final String description;
    @SerializedName("options")
    private ArrayList<ServiceOptionGroupModel> options;
    @SerializedName("setting")
    private final ServiceSettingModel setting;
    @SerializedName("scheduleSetting")
    private final ServiceScheduleSettingModel scheduleSetting;
    @SerializedName("orderTypes")
    private final ArrayList<String> orderTypes;
    /**
     * No constructor or setter here assigns cardInfo, so models built by the constructors or by
     * copy hold null.
     */
    @SerializedName("cardInfo")
    private ServiceCardInfoModel cardInfo;

    /**
     * Defaults to false and is left out of equals and hashCode, so toggling it does not affect
     * collection lookups.
     */
    public boolean isExpanded;

    /**
     * No null checks here; hashCode dereferences serviceId, options, setting, scheduleSetting and
     * orderTypes, so callers must pass those non-null.
     */
    public ServiceModel(String id, String icon, String title, String description, ArrayList<ServiceOptionGroupModel> options, ServiceSettingModel serviceSettingModel, ServiceScheduleSettingModel serviceScheduleSettingModel, ArrayList<String> arrayList) {
        this.serviceId = id;
        this.icon = icon;
        this.title = title;
        this.description = description;
        this.options = options;
        this.setting = serviceSettingModel;
        this.scheduleSetting = serviceScheduleSettingModel;
        this.orderTypes = arrayList;
    }

    // Each set bit in mask takes that field from serviceModel instead of the given argument
    public static ServiceModel copy(ServiceModel serviceModel, String str, String str2, String str3, String str4, ArrayList arrayList, ServiceSettingModel serviceSettingModel, ServiceScheduleSettingModel serviceScheduleSettingModel, ArrayList arrayList2, int mask) {
        // Mask 0x30 takes options and setting from serviceModel and the other six values from the
        // arguments; mask 0xFF copies all eight and ignores every argument.
        if ((mask & 1) != 0) {
            str = serviceModel.serviceId;
        }
        if ((mask & 2) != 0) {
            str2 = serviceModel.icon;
        }
        if ((mask & 4) != 0) {
            str3 = serviceModel.title;
        }
        if ((mask & 8) != 0) {
            str4 = serviceModel.description;
        }
        if ((mask & 0x10) != 0) {
            arrayList = serviceModel.options;
        }
        if ((mask & 0x20) != 0) {
            serviceSettingModel = serviceModel.setting;
        }
        if ((mask & 0x40) != 0) {
            serviceScheduleSettingModel = serviceModel.scheduleSetting;
        }
        if ((mask & 0x80) != 0) {
            arrayList2 = serviceModel.orderTypes;
        }
        // The checks run after the mask merge, so an argument may be null when its bit is set but
        // must be non-null otherwise; values taken from the source are checked too.
        Checks.checkNotNullParameter(str, "id");
        Checks.checkNotNullParameter(str2, "icon");
        Checks.checkNotNullParameter(str3, "title");
        Checks.checkNotNullParameter(str4, "description");
        Checks.checkNotNullParameter(arrayList, "options");
        Checks.checkNotNullParameter(serviceSettingModel, "setting");
        Checks.checkNotNullParameter(serviceScheduleSettingModel, "serviceScheduleSettingModel");
        Checks.checkNotNullParameter(arrayList2, "orderTypes");
        // Fields taken by the mask are the source's own references, so the copy shares those lists
        // and setting objects with serviceModel.
        return new ServiceModel(str, str2, str3, str4, arrayList, serviceSettingModel, serviceScheduleSettingModel, arrayList2);
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getId() {
        return this.serviceId;
    }

    public final ArrayList<ServiceOptionGroupModel> getOptions() {
        return this.options;
    }

    public final ArrayList<String> getOrderTypes() {
        return this.orderTypes;
    }

    public final ServiceScheduleSettingModel getScheduleSetting() {
        return this.scheduleSetting;
    }

    public final ServiceCardInfoModel getCardInfo() {
        return this.cardInfo;
    }

    public final ServiceSettingModel getSetting() {
        return this.setting;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Replacing options changes equals and hashCode, so do it only while the model is not a key in
     * a hash-based collection.
     */
    public final void setOptions(ArrayList<ServiceOptionGroupModel> arrayList) {
        this.options = arrayList;
    }

    public ServiceModel(String str, String str2) {
        // Java requires this(...) to come first, so icon and title are passed along before they
        // are checked; id and description become empty strings.
        this("", str, str2, "", new ArrayList(), new ServiceSettingModel(), new ServiceScheduleSettingModel(), new ArrayList());
        Checks.checkNotNullParameter(str, "icon");
        Checks.checkNotNullParameter(str2, "title");
    }

    public ServiceModel() {
        // Gives empty icon and title, so all eight compared fields are non-null.
        this("", "");
    }

    public boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof ServiceModel))
            return false;
        ServiceModel other = (ServiceModel) object;
        if (!Checks.areEqual(this.serviceId, other.serviceId))
            return false;
        if (!Checks.areEqual(this.icon, other.icon))
            return false;
        if (!Checks.areEqual(this.title, other.title))
            return false;
        if (!Checks.areEqual(this.description, other.description))
            return false;
        if (!Checks.areEqual(this.options, other.options))
            return false;
        if (!Checks.areEqual(this.setting, other.setting))
            return false;
        if (!Checks.areEqual(this.scheduleSetting, other.scheduleSetting))
            return false;
        if (!Checks.areEqual(this.orderTypes, other.orderTypes))
            return false;
        return true;
    }

    public int hashCode() {
        // Nests each field's hash with multiplier 31 from serviceId outward to orderTypes; every
        // field referenced here must be non-null.
        return this.orderTypes.hashCode() + (this.scheduleSetting.hashCode() + (this.setting.hashCode() + (this.options.hashCode() + androidx.room.util.b_2.a(this.description, androidx.room.util.b_2.a(this.title, androidx.room.util.b_2.a(this.icon, this.serviceId.hashCode() * 31, 31), 31), 31)) * 31) * 31) * 31;
    }

    public String toString() {
        // The scheduleSetting value is printed under the label serviceScheduleSettingModel.
        return android.support.v4.media.c_2.a("ServiceModel(id=").append(this.serviceId).append(", icon=").append(this.icon).append(", title=").append(this.title).append(", description=").append(this.description).append(", options=").append(this.options).append(", setting=").append(this.setting).append(", serviceScheduleSettingModel=").append(this.scheduleSetting).append(", orderTypes=").append(this.orderTypes).append(')').toString();
    }
}
