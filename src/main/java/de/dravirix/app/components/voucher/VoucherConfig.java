/*
 * Builds a voucher configuration from a loosely typed map and lets callers move a chosen image to
 * the front of the initial slider list. When slider images exist, parsFromMap prepends a category
 * whose image list is the same list object as initialSliders. Because of that sharing,
 * addImage2InitialSliders reorders the sliders and that first category together. Both lists must
 * be set before addImage2InitialSliders is called.
 */
package de.dravirix.app.components.voucher;

import android.graphics.Color;

import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.Type;

import java.util.List;
import java.util.Map;

public class VoucherConfig {
    public List<VoucherImages> initialSliders;
    public List<VoucherCategory> categories;
    public String characterWhiteList;
    public String ticketHeaderLogoImageUrl;
    public int ticketHeaderColor;
    public String defaultText;
    public boolean editable;
    public int maxLength;
    public boolean visible;

    public String mostPopularCategoryCoverImageUrl;

    private static String TAG = "VoucherConfig";

    /**
     * Searches every category for an image with the given id and, if one is found, places it at
     * index 0 of initialSliders. It returns that image, or null with no change when the id is
     * absent. The outer loop keeps running after a match, so a match in a later category replaces
     * an earlier one.
     */
    public VoucherImages addImage2InitialSliders(String id) {
        VoucherImages finding = null;
        for (VoucherCategory categorie : this.categories) {
            if (categorie.equals(this.initialSliders)) {
                continue;
            }
            for (VoucherImages images : categorie.images) {
                if (id.equals(images.id)) {
                    finding = images;
                    break;
                }
            }
        }
        // A slider entry with the same id is removed first so the image ends up once, at the
        // front; sliders [a, b] with id b become [b, a].
        VoucherImages equals = null;
        if (finding != null) {
            for (VoucherImages involve : this.initialSliders) {
                if (id.equals(involve.id)) {
                    equals = involve;
                    break;
                }
            }

            if(equals != null){
                this.initialSliders.remove(equals);
            }

            if(this.initialSliders.contains(finding)){
                this.initialSliders.remove(finding);
                this.initialSliders.add(0, finding);
            } else {
                this.initialSliders.add(0, finding);
            }
        }

        return finding;
    }

    /**
     * Returns null for a null or empty map. If any step throws, for example on an unparseable
     * ticketHeaderHexColor, the error is logged and the partly filled object is returned with
     * later fields left null, 0 or false.
     */
    static public VoucherConfig parsFromMap(Map<String, Object> data, String mostPopularCategoryLocalizedName) {
        VoucherConfig configuration = null;
        if (data != null && !data.isEmpty()) {
            configuration = new VoucherConfig();
            try {
                configuration.initialSliders = VoucherImages.parseFromMap("initialSliderImages", data);
                configuration.mostPopularCategoryCoverImageUrl = (String) data.get("mostPopularCategoryCoverImageUrl");
                configuration.categories = VoucherCategory.parseFromMap(data);
                // Adding the category needs categories to be non-null; otherwise the add throws
                // and is caught below.
                if (configuration.initialSliders != null && !configuration.initialSliders.isEmpty()) {
                    addMostWantedCategorie(configuration, mostPopularCategoryLocalizedName);
                }

                configuration.characterWhiteList = (String) data.get("characterWhiteList");
                configuration.ticketHeaderColor = Color.parseColor((String) data.get("ticketHeaderHexColor"));
                configuration.ticketHeaderLogoImageUrl = (String) data.get("ticketHeaderLogoImageUrl");
                @SuppressWarnings("unchecked")
                Map<String, Object> text = (Map<String, Object>) data.get("text");
                // Without a text map, maxLength stays 0 and editable and visible stay false,
                // instead of the defaults 220 and true.
                if (text != null) {
                    configuration.defaultText = Type.asString(text.get("defaultText"));
                    configuration.editable = Type.asBool(text.get("editable"), true);
                    configuration.maxLength = Type.asInt(text.get("maxLength"), 220);
                    configuration.visible = Type.asBool(text.get("visible"), true);
                }
            } catch (Exception e) {
                Log.e(TAG, "parse configuration", e);
            }
        } else {
            Log.e(TAG, "No Map");
        }
        return configuration;
    }

    /**
     * Inserting at index 0 lists this category first, and its images are the initialSliders list
     * itself.
     */
    private static void addMostWantedCategorie(VoucherConfig configuration, String mostPopularCategoryLocalizedName) {
        VoucherCategory mostWantedCategory = new VoucherCategory();
        mostWantedCategory.coverImageUrl = configuration.mostPopularCategoryCoverImageUrl;
        mostWantedCategory.localizedName = mostPopularCategoryLocalizedName;
        mostWantedCategory.images = configuration.initialSliders;
        configuration.categories.add(0, mostWantedCategory);
    }

    @Override
    public String toString() {
        return "VoucherConfig{" +
                "initialCategorieSliders=" + initialSliders +
                ", categories=" + categories +
                ", characterWhiteList='" + characterWhiteList + '\'' +
                ", ticketHeaderLogoImageUrl='" + ticketHeaderLogoImageUrl + '\'' +
                ", ticketHeaderColor=" + ticketHeaderColor +
                ", defaultText='" + defaultText + '\'' +
                ", editable=" + editable +
                ", maxLength=" + maxLength +
                ", visible=" + visible +
                '}';
    }
}
