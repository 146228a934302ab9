/*
 * Holds the voucher configurator's state for one page section. setSection parses the section model
 * into a VoucherConfig and a list of VoucherPrice entries, and seeds the default text and the
 * first design. The view then writes the user's design, price, text, amount and dialog flag
 * through the setters. getAdd2CardParams packs those choices for the request sent to
 * getAdd2CartUrl. Repeated setSection calls rebuild the config and the prices but keep a text or
 * design that is already chosen.
 */
package de.dravirix.app.components.viewmodel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.dravirix.app.R;
import de.dravirix.app.components.voucher.VoucherConfig;
import de.dravirix.app.components.voucher.VoucherImages;
import de.dravirix.app.components.voucher.VoucherPrice;
import de.dravirix.app.model.Section;
import de.dravirix.app.utils.Type;

/**
 * View state of the voucher configurator: the configuration from the section's model ("config",
 * "prices", "ticketCoverUrl", "add2CartUrl"), and the user's choices (design, value, amount,
 * text) that go into the add-to-cart request.
 */
public class VoucherComponentViewModel extends AbstractViewModel {

    /**
     * Null until a section is set; every lookup below checks for that.
     */
    private VoucherConfig voucherConfig;
    private List<VoucherPrice> prices = new ArrayList<>();
    private VoucherImages selectedImage;
    private VoucherPrice selectedPrice;
    private String voucherText;
    /**
     * Starts at 1; setVoucherAmount stores any int as given.
     */
    private int voucherAmount = 1;
    private boolean dialog;

    @Override
    public int getResourceId() {
        return R.layout.voucher_component;
    }

    @Override
    public void setSection(Section section) {
        super.setSection(section);
        // A null section is still stored by the superclass, but the config, prices and choices
        // stay as they were.
        if (section == null) {
            return;
        }
        Map<String, Object> model = section.getModel();
        // The second argument is the inherited l10NService's translation of the design-choice
        // label, handed to the config parser.
        voucherConfig = VoucherConfig.parsFromMap(Type.asMap(model.get("config")), l10NService.getString("ux_voucher_config_choose_design"));
        // A fresh list, so prices from an earlier section never mix with the new ones.
        prices = new ArrayList<>();
        List<Object> list = Type.asList(model.get("prices"));
        if (list != null) {
            for (Object entry : list) {
                Map<String, Object> map = Type.asMap(entry);
                // Entries that are not maps are skipped; the rest keep their order.
                if (map != null) {
                    prices.add(VoucherPrice.fromMap(map));
                }
            }
        }
        // Fills the text only when none is set, so text the user typed survives a reload of the
        // section.
        if (voucherText == null && voucherConfig != null) {
            voucherText = voucherConfig.defaultText;
        }
        // Preselects the first initial slider design, again only when nothing is chosen yet.
        if (selectedImage == null && voucherConfig != null && voucherConfig.initialSliders != null && !voucherConfig.initialSliders.isEmpty()) {
            selectedImage = voucherConfig.initialSliders.get(0);
        }
    }

    public VoucherConfig getVoucherConfig() {
        return voucherConfig;
    }

    public List<VoucherPrice> getPriceArray() {
        return prices;
    }

    public String getTicketCoverUrl() {
        // Read from the current model on each call rather than cached.
        return getSection() != null ? Type.asString(getSection().getModel().get("ticketCoverUrl")) : null;
    }

    public VoucherImages getVoucherInitialSlider(String id) {
        if (voucherConfig == null || voucherConfig.initialSliders == null || id == null) {
            return null;
        }
        // Linear search: the first design with an equal id wins, and no match gives null.
        for (VoucherImages image : voucherConfig.initialSliders) {
            if (id.equals(image.id)) {
                return image;
            }
        }
        return null;
    }

    public VoucherImages getSelectedVocherImage() {
        return selectedImage;
    }

    public void setSelectedImage(VoucherImages image) {
        this.selectedImage = image;
    }

    public String getSelectedReductionId() {
        return selectedPrice != null ? selectedPrice.reductionId : null;
    }

    public void setSectedPrice(VoucherPrice price) {
        this.selectedPrice = price;
    }

    public String getVoucherText() {
        return voucherText;
    }

    public void setVoucherText(String voucherText) {
        this.voucherText = voucherText;
    }

    public int getVoucherAmount() {
        return voucherAmount;
    }

    public void setVoucherAmount(int voucherAmount) {
        this.voucherAmount = voucherAmount;
    }

    public boolean isDialog() {
        return dialog;
    }

    public void setDialog(boolean dialog) {
        this.dialog = dialog;
    }

    public String getAdd2CartUrl() {
        return getSection() != null ? Type.asString(getSection().getModel().get("add2CartUrl")) : null;
    }

    /** The chosen value, design, text and amount. */
    public Map<String, Object> getAdd2CardParams() {
        // Unset choices go in as null values, which HashMap accepts. For example, with no price
        // chosen and the default amount, the map holds reductionId null and amount 1.
        Map<String, Object> params = new HashMap<>();
        params.put("reductionId", getSelectedReductionId());
        params.put("imageId", selectedImage != null ? selectedImage.id : null);
        params.put("text", voucherText);
        params.put("amount", voucherAmount);
        return params;
    }
}
