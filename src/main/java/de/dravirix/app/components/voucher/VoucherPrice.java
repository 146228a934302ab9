package de.dravirix.app.components.voucher;

import java.util.Map;

import de.dravirix.app.utils.Type;

/** A voucher value to choose: its display text and the reduction id the basket takes. */
public class VoucherPrice {

    public String priceText;
    public String reductionId;

    public static VoucherPrice fromMap(Map<String, Object> map) {
        VoucherPrice price = new VoucherPrice();
        price.priceText = Type.asString(map.get("priceText"));
        price.reductionId = Type.asString(map.get("reductionId"));
        return price;
    }
}
