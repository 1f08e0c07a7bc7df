/*
 * Works on service options for ordering screens. buildServiceOptions turns a service's choices
 * into selection entries. joinOptionNames builds the display string that both order mappers use as
 * a subtitle. applyPickupRules resets a list of services in place before they are shown again.
 * Boolean options carry their own selected flag, while "list" options keep the choice in each
 * item's flag. Each method applies that rule on its own.
 */
package app.order;

import app.delivery.client.AndroidApplication;

import base.AddressEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.model.OrderTypeModel;
import app.model.SelectedServiceOptionModel;
import app.model.ServiceModel;
import app.model.ServiceOptionGroupModel;
import app.model.ServiceOptionItemModel;

import app.util.Checks;
import ph.vroomvroom.R;

import app.prefs.ResourceUtils;

public final class ServiceOptionMapper extends AddressEntity {
    public ServiceOptionMapper() {

    }

    /**
     * A null service fails with a NullPointerException at getOptions, since there is no parameter
     * check here.
     */
    public final ArrayList<SelectedServiceOptionModel> buildServiceOptions(ServiceModel service) {
        ArrayList<SelectedServiceOptionModel> finalOption = new ArrayList();

        Iterable options = (Iterable) service.getOptions();

        /*
            The boolean type service options all selected from service model

         */
        Iterator iterator = options.iterator();

        ServiceOptionGroupModel group;
        while (iterator.hasNext()) {
            group = (ServiceOptionGroupModel) iterator.next();
            // Selected boolean groups come first in the result, each paired with an empty choice
            // id.
            if (group.selected && Checks.areEqual(group.getType(), "boolean")) {
                finalOption.add(new SelectedServiceOptionModel(group.getId(), ""));
            }
        }

        /*
         Collect the selected rest options except boolean type
          And add them to final options collection
         */
        options = (Iterable) service.getOptions();

        iterator = options.iterator();

        while (iterator.hasNext()) {
            group = (ServiceOptionGroupModel) iterator.next();
            // Every non-boolean group is scanned whether or not it is marked selected; only its
            // selected items with a non-empty option id are added.
            if (!Checks.areEqual(group.getType(), "boolean")) {
                Iterable items = (Iterable) group.getData();
                Collection selectedItems = (Collection) (new ArrayList());
                Iterator itemIterator = items.iterator();

                Object element;
                while (itemIterator.hasNext()) {
                    element = itemIterator.next();
                    if (((ServiceOptionItemModel) element).selected) {
                        selectedItems.add(element);
                    }
                }

                Iterator selectedIterator = ((Iterable) selectedItems).iterator();

                while (selectedIterator.hasNext()) {
                    ServiceOptionItemModel item = (ServiceOptionItemModel) selectedIterator.next();
                    int length = item.getOptionId().length();
                    if (length > 0) {
                        finalOption.add(new SelectedServiceOptionModel(group.getId(), item.getOptionId()));
                    }
                }
            }
        }

        return finalOption;
    }

    /**
     * Joins options as "title, " for boolean ones and "title: dataTitle, " for the rest, then
     * drops the trailing ", ". An empty list returns "".
     */
    public final String joinOptionNames(ArrayList<OrderTypeModel> options) {
        Checks.checkNotNullParameter(options, "options");
        String result = "";
        Iterator iterator = options.iterator();

        String joined;
        for (joined = result; iterator.hasNext(); ) {
            OrderTypeModel option = (OrderTypeModel) iterator.next();
            joined = Checks.stringPlus(joined, Checks.areEqual(option.getType(), "boolean") ? Checks.stringPlus(option.getTitle(), ", ") : option.getTitle() + ": " + option.getDataTitle() + ", ");
        }

        result = "";
        if (joined.length() > 0) {
            // The string is non-empty only if at least one option was appended, and every append
            // ends in ", ", so cutting two characters is always in range.
            result = joined.substring(0, joined.length() - 2);
            Checks.checkNotNullExpressionValue(result, "this as java.lang.String…ing(startIndex, endIndex)");
        }

        return result;
    }

    /**
     * Mutates each service and returns the same list object.
     */
    public final ArrayList<ServiceModel> applyPickupRules(ArrayList<ServiceModel> services) {
        Checks.checkNotNullParameter(services, "services");
        Iterator serviceIterator = services.iterator();

        while (serviceIterator.hasNext()) {
            ServiceModel service = (ServiceModel) serviceIterator.next();
            ArrayList<String> orderTypes = service.getOrderTypes();
            boolean isPickupDelivery;
            // An empty order-type list means the service is not pickup-delivery; the loop below
            // also finds false in that case.
            if (orderTypes instanceof Collection && orderTypes.isEmpty()) {
                isPickupDelivery = false;
            } else {
                Iterator typeIterator = ((Iterable) orderTypes).iterator();

                while (true) {
                    if (!typeIterator.hasNext()) {
                        isPickupDelivery = false;
                        break;
                    }

                    // The search stops at the first "PickupDelivery" entry.
                    if (Checks.areEqual(typeIterator.next(), "PickupDelivery")) {
                        isPickupDelivery = true;
                        break;
                    }
                }
            }

            if (isPickupDelivery) {
                // Services offering pickup-delivery have "pickup now" switched off.
                service.getScheduleSetting().setPickupNowActive(false);
            }

            service.isExpanded = false;
            Iterator<ServiceOptionGroupModel> iterator = service.getOptions().iterator();

            /*
            Reset all the selected options
             */
            while (iterator.hasNext()) {
                ServiceOptionGroupModel optionGroupModel = (ServiceOptionGroupModel) iterator.next();

                // For "list" groups every item is first unselected, so the only selected item
                // afterwards is the inserted "no" entry.
                if (Checks.areEqual(optionGroupModel.getType(), "list")) {
                    Iterator itr = optionGroupModel.getData().iterator();

                    while (itr.hasNext()) {
                        ServiceOptionItemModel itemModel = (ServiceOptionItemModel) itr.next();
                        itemModel.selected = false;
                    }

                    // The "no" item is inserted at the front only if the first item's title
                    // differs from it, so repeated calls do not stack duplicates. An empty group
                    // gets nothing inserted. Without an application context the title compared
                    // against, and inserted, is "".
                    if (optionGroupModel.getData().size() > 0 && !Checks.areEqual(((ServiceOptionItemModel) optionGroupModel.getData().get(0)).getTitle(), AndroidApplication.appContext != null ? ResourceUtils.INSTANCE.getString(AndroidApplication.appContext, R.string.no) : "")) {
                        optionGroupModel.getData().add(0, new ServiceOptionItemModel("", AndroidApplication.appContext != null ? ResourceUtils.INSTANCE.getString(AndroidApplication.appContext, R.string.no) : "", true));
                    }
                }

                // Boolean groups are simply unselected; they get no placeholder item.
                if (Checks.areEqual(optionGroupModel.getType(), "boolean")) {
                    optionGroupModel.selected = false;
                }
            }
        }

        return services;
    }

}
