package de.dravirix.app.components.voucher;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import de.dravirix.app.utils.Type;

/** One voucher design: its image, thumbnail and the font color ("white" or black) of its text. */
public class VoucherImages {

    public String id;
    public String url;
    public String thumbnailUrl;
    public String fontColor;

    /** The designs in the list under key: maps with "id", "url", "thumbnailUrl", "fontColor". */
    public static List<VoucherImages> parseFromMap(String key, Map<String, Object> data) {
        List<VoucherImages> images = new ArrayList<>();
        List<Object> list = data != null ? Type.asList(data.get(key)) : null;
        if (list == null) {
            return images;
        }
        for (Object entry : list) {
            Map<String, Object> map = Type.asMap(entry);
            if (map != null) {
                VoucherImages image = new VoucherImages();
                image.id = Type.asString(map.get("id"));
                image.url = Type.asString(map.get("url"));
                image.thumbnailUrl = Type.asString(map.get("thumbnailUrl"));
                image.fontColor = Type.asString(map.get("fontColor"));
                images.add(image);
            }
        }
        return images;
    }

    @Override
    public String toString() {
        return "VoucherImages{" + id + ", " + url + "}";
    }
}
