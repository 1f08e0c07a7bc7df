/*
 * Mutable tab state holding a title, two icon values for the enabled and disabled look, and a
 * selection flag. Every field is public, so callers change isSelected directly. equals and
 * hashCode read all four fields, so changing one after a tab is stored in a hash set or used as a
 * map key changes its hash.
 */
package app.model;

import android.support.v4.media.c_2;
import androidx.room.util.b_2;

import app.util.Checks;

public final class TabModel {

    public String title;

    public int enableIcon;

    public int disableIcon;
    public boolean isSelected;

    public TabModel(boolean isSelected, String title, int enableIcon, int disableIcon) {
        this.isSelected = isSelected;
        this.title = title;
        this.enableIcon = enableIcon;
        this.disableIcon = disableIcon;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TabModel)) {
            return false;
        }
        TabModel tabModel = (TabModel) other;
        return this.isSelected == tabModel.isSelected && Checks.areEqual(this.title, tabModel.title) && this.enableIcon == tabModel.enableIcon && this.disableIcon == tabModel.disableIcon;
    }

    @Override
    public int hashCode() {
        int selected = this.isSelected ? 1 : 0;
        // Selection contributes 1 or 0 before the first multiply by 31, so a selected tab starts
        // at 31.
        int result = (selected != 0 ? 1 : selected) * 31;
        return (b_2.a(this.title, result, 31) + this.enableIcon) * 31 + this.disableIcon;
    }

    @Override
    public String toString() {
        return c_2.a("TabModel(isSelected=").append(this.isSelected).append(", title=").append(this.title).append(", enableIcon=").append(this.enableIcon).append(", disableIcon=").append(this.disableIcon).append(')').toString();
    }
}
