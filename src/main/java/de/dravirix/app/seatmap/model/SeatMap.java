package de.dravirix.app.seatmap.model;

import android.graphics.RectF;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One loaded map (area): its blocks in map coordinates of width x height, the stage, the seat size,
 * the price categories and the base URL and key its seat infos are fetched with.
 */
public class SeatMap {
    private final String id;
    private final String key;
    private String baseUrl;
    private final float width;
    private final float height;
    private final int seatSize;
    private final RectF stage;
    private final List<Block> blocks = new ArrayList<>();
    private final List<PriceCategory> priceCategories;

    public SeatMap(String id, String key, String baseUrl, float width, float height, int seatSize, RectF stage,
                   List<PriceCategory> priceCategories) {
        this.id = id;
        this.key = key;
        this.baseUrl = baseUrl;
        this.width = width;
        this.height = height;
        this.seatSize = seatSize;
        this.stage = stage;
        this.priceCategories = priceCategories != null ? priceCategories : new ArrayList<>();
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public int getSeatSize() {
        return seatSize;
    }

    /** Null when the map shows no stage. */
    public RectF getStage() {
        return stage;
    }

    public List<Block> getBlocks() {
        return blocks;
    }

    public List<PriceCategory> getPriceCategories() {
        return priceCategories;
    }

    public Seat getSeatForSeatId(String seatId) {
        for (Block block : blocks) {
            for (Row row : block.getRows()) {
                for (Group group : row.getGroups()) {
                    for (Seat seat : group.getSeats()) {
                        if (seat.getId().equals(seatId)) {
                            return seat;
                        }
                    }
                }
            }
        }
        return null;
    }

    public GeneralAdmissionArea getGeneralAdmissionAreaForId(String id) {
        for (Block block : blocks) {
            for (GeneralAdmissionArea area : block.getGeneralAdmissionAreas()) {
                if (area.getId().equals(id)) {
                    return area;
                }
            }
        }
        return null;
    }

    /** The id of the block holding the seat or standing area (or the block itself), else null. */
    public String getBlockIdForSeatId(String seatId) {
        for (Block block : blocks) {
            if (block.getId().equals(seatId)) {
                return block.getId();
            }
            for (GeneralAdmissionArea area : block.getGeneralAdmissionAreas()) {
                if (area.getId().equals(seatId)) {
                    return block.getId();
                }
            }
            for (Row row : block.getRows()) {
                for (Group group : row.getGroups()) {
                    for (Seat seat : group.getSeats()) {
                        if (seat.getId().equals(seatId)) {
                            return block.getId();
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Formats a price in minor units with the first price category's currency format, e.g. 4990
     * with "#,##0.00 €" and "de" gives "49,90 €". Without a format the amount is shown with two
     * decimals.
     */
    public String getLocalizedPrice(int price) {
        BigDecimal amount = BigDecimal.valueOf(price).movePointLeft(2);
        String pattern = null;
        String symbols = null;
        for (PriceCategory category : priceCategories) {
            if (category.getCurrencyFormat() != null) {
                pattern = category.getCurrencyFormat();
                symbols = category.getDecimalFormatSymbols();
                break;
            }
        }
        if (pattern == null) {
            pattern = "0.00";
        }
        Locale locale = symbols != null ? Locale.forLanguageTag(symbols.replace('_', '-')) : Locale.getDefault();
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(locale)).format(amount);
    }
}
