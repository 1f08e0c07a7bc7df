/*
 * Flattens service options into a list of selections, each pairing an option id with a choice id.
 * Selected boolean options come first, each paired with an empty choice. After them, every
 * non-boolean option adds one entry per selected item whose option id is non-empty. The input list
 * is only read, and each pass walks it again from the start.
 */
package app.order;

import base.AddressEntity;

import java.util.ArrayList;
import java.util.Iterator;

import app.model.ServiceOptionItemModel;
import app.model.SelectedVehicleTypeOptionModel;
import app.model.ServiceOptionModel;

import app.util.Checks;

public final class OptionListBuilder extends AddressEntity {
    public OptionListBuilder() {
    }

    public final ArrayList<SelectedVehicleTypeOptionModel> buildOptionList(ArrayList<ServiceOptionModel> options) {
        Checks.checkNotNullParameter(options, "options");
        ArrayList optionList = new ArrayList();

        Iterable iterable = (Iterable) options;

        ArrayList filtered = new ArrayList();
        Iterator iterator = iterable.iterator();

        Object element;
        while (iterator.hasNext()) {
            element = iterator.next();
            // A boolean option counts only when it is both marked selected and typed "boolean".
            if (((ServiceOptionModel) element).selected && Checks.areEqual(((ServiceOptionModel) element).getType(), "boolean")) {
                filtered.add(element);
            }
        }

        Iterator filteredIterator = ((Iterable) filtered).iterator();

        ServiceOptionModel option;
        while (filteredIterator.hasNext()) {
            option = (ServiceOptionModel) filteredIterator.next();
            optionList.add(new SelectedVehicleTypeOptionModel(option.getId(), ""));
        }

        // Second pass over the original list. For non-boolean options the option's own selected
        // flag is not checked; only its items' flags matter.
        filtered = new ArrayList();

        filteredIterator = iterable.iterator();

        while (filteredIterator.hasNext()) {
            element = filteredIterator.next();
            if (!Checks.areEqual(((ServiceOptionModel) element).getType(), "boolean")) {
                filtered.add(element);
            }
        }

        iterator = ((Iterable) filtered).iterator();

        while (iterator.hasNext()) {
            option = (ServiceOptionModel) iterator.next();
            iterable = (Iterable) option.getData();
            filtered = (ArrayList) (new ArrayList());
            Iterator itemIterator = iterable.iterator();

            Object item;
            while (itemIterator.hasNext()) {
                item = itemIterator.next();
                if (((ServiceOptionItemModel) item).selected) {
                    filtered.add(item);
                }
            }

            Iterator selectedIterator = filtered.iterator();

            while (selectedIterator.hasNext()) {
                ServiceOptionItemModel selected = (ServiceOptionItemModel) selectedIterator.next();
                // A selected item with an empty option id adds nothing. For example, a selected
                // boolean "A" plus a list option "B" whose selected items have ids "" and "x"
                // gives [(A, ""), (B, "x")].
                int length = selected.getOptionId().length();

                if (length > 0) {
                    optionList.add(new SelectedVehicleTypeOptionModel(option.getId(), selected.getOptionId()));
                }
            }
        }

        return optionList;
    }
}
