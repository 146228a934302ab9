/*
 * Turns the configuration map's "categories" list into VoucherCategory objects, each of which
 * reads its own "images" list through VoucherImages.parseFromMap.
 */
package de.dravirix.app.components.voucher;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import de.dravirix.app.utils.Type;

/** A category of voucher designs with its cover image and localized name. */
public class VoucherCategory {

    public String id;
    public String localizedName;
    public String coverImageUrl;
    public List<VoucherImages> images = new ArrayList<>();

    /** The "categories" list of the voucher configuration. */
    public static List<VoucherCategory> parseFromMap(Map<String, Object> data) {
        List<VoucherCategory> categories = new ArrayList<>();
        // Null data, or a missing or non-list value, gives an empty list, never null.
        List<Object> list = data != null ? Type.asList(data.get("categories")) : null;
        if (list == null) {
            return categories;
        }
        for (Object entry : list) {
            Map<String, Object> map = Type.asMap(entry);
            // Entries that are not maps are dropped without error.
            if (map != null) {
                VoucherCategory category = new VoucherCategory();
                category.id = Type.asString(map.get("id"));
                category.localizedName = Type.asString(map.get("localizedName"));
                category.coverImageUrl = Type.asString(map.get("coverImageUrl"));
                // The images come from this entry's own map, not from the top-level data.
                category.images = VoucherImages.parseFromMap("images", map);
                categories.add(category);
            }
        }
        return categories;
    }

    @Override
    public String toString() {
        // Shows the id, the name and the images; coverImageUrl is left out.
        return "VoucherCategory{" + id + ", " + localizedName + ", " + images + "}";
    }
}
