/*
 * Describes one language choice: a language code, country, display name, name and selection flag,
 * all fixed at construction. Equality and hashing use all five public fields, so two entries with
 * the same codes but a different selection state are distinct.
 */
package app.model;

import app.util.Checks;

public final class LanguageModel {

    /**
     * Every field is public and final, so changing the selection means building a new instance.
     */
    public final String lang;

    public final String country;

    public final String displayName;

    public final String name;

    public final boolean isSelected;

    /**
     * lang and country go through Checks.checkNotNull before any field is set; displayName and
     * name get no such call.
     */
    public LanguageModel(String lang, String country, String displayName, String name, boolean isSelected) {
        Checks.checkNotNull(lang, "lang");
        Checks.checkNotNull(country, "country");

        this.lang = lang;
        this.country = country;
        this.displayName = displayName;
        this.name = name;
        this.isSelected = isSelected;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LanguageModel)) {
            return false;
        }

        LanguageModel other = (LanguageModel) o;
        if (!Checks.areEqual(lang, other.lang)) {
            return false;
        }
        if (!Checks.areEqual(country, other.country)) {
            return false;
        }
        if (!Checks.areEqual(displayName, other.displayName)) {
            return false;
        }
        if (!Checks.areEqual(name, other.name)) {
            return false;
        }
        if (isSelected != other.isSelected) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = lang.hashCode();
        result = result * 31 + country.hashCode();
        result = result * 31 + displayName.hashCode();
        result = result * 31 + name.hashCode();
        // The selection flag is folded in last as 1 or 0. A selected entry's hash is therefore
        // exactly one more than that of the otherwise identical unselected entry.
        result = result * 31 + (isSelected ? 1 : 0);

        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("LanguageModel(lang=");
        sb.append(lang);
        sb.append(", country=");
        sb.append(country);
        sb.append(", displayName=");
        sb.append(displayName);
        sb.append(", name=");
        sb.append(name);
        sb.append(", isSelected=");
        sb.append(isSelected);
        sb.append(')');

        return sb.toString();
    }
}
