/*
 * Holds one advertised app's name, package name and icon URL, plus a static list shared across the
 * process through setItems and getItems. The fields start as empty strings and become null only if
 * a setter is passed null.
 */
package ibox.indianclock.livewp.MitUtils.AdsGridServiceUtils;

import java.util.ArrayList;

public class AdsItem {

    public static ArrayList<AdsItem> items = new ArrayList<>();

    public static void setItems(ArrayList<AdsItem> items) {
        AdsItem.items = items;
    }


    public static ArrayList<AdsItem> getItems() {
        return items;
    }

    String name = "";
    String packageName = "";
    String icon = "";

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getIcon() {
        return icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
