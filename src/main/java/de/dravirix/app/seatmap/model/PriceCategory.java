/*
 * Mutable bean for one price category as the map uses it, filled through setters. Colours are
 * single ints here, unlike the [r, g, b] arrays of MgPriceCategory. SeatMap.getLocalizedPrice
 * reads currencyFormat and decimalFormatSymbols from the first category that has a format. The
 * available flag starts true, and both Seat and GeneralAdmissionArea check it before allowing a
 * selection.
 */
package de.dravirix.app.seatmap.model;

/**
 * A price category of the seat map. The price is in minor units; currencyFormat is a DecimalFormat
 * pattern and decimalFormatSymbols the language tag whose separators it is written with.
 */
public class PriceCategory {
    private String id;
    private String name;
    private String categoryNumber;
    private int backgroundColor;
    private int textColor;
    /**
     * Minor units: SeatMap moves the point two places left when formatting, so 4990 is shown as
     * 49.90 in the format's own separators.
     */
    private int price;
    private String currencyFormat;
    /**
     * SeatMap replaces '_' with '-' before Locale.forLanguageTag, so both "de_DE" and "de-DE"
     * work; when it is null the default locale is used.
     */
    private String decimalFormatSymbols;
    /**
     * Display text kept as given; nothing here derives it from price.
     */
    private String formattedPrice;
    private boolean hasCttRules;
    private String ruleText;
    /**
     * Null when the category has no group rule; Seat and GeneralAdmissionArea then report a row
     * rule of -1.
     */
    private GroupTicketRule groupTicketRule;
    /**
     * Starts true, so a category can be selected until setAvailable(false) is called. Both
     * Seat.isSelectable and GeneralAdmissionArea.isSelectable require it.
     */
    private boolean available = true;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategoryNumber() {
        return categoryNumber;
    }

    public void setCategoryNumber(String categoryNumber) {
        this.categoryNumber = categoryNumber;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getCurrencyFormat() {
        return currencyFormat;
    }

    public void setCurrencyFormat(String currencyFormat) {
        this.currencyFormat = currencyFormat;
    }

    public String getDecimalFormatSymbols() {
        return decimalFormatSymbols;
    }

    public void setDecimalFormatSymbols(String decimalFormatSymbols) {
        this.decimalFormatSymbols = decimalFormatSymbols;
    }

    public String getFormattedPrice() {
        return formattedPrice;
    }

    public void setFormattedPrice(String formattedPrice) {
        this.formattedPrice = formattedPrice;
    }

    public boolean isHasCttRules() {
        return hasCttRules;
    }

    public void setHasCttRules(boolean hasCttRules) {
        this.hasCttRules = hasCttRules;
    }

    public String getRuleText() {
        return ruleText;
    }

    public void setRuleText(String ruleText) {
        this.ruleText = ruleText;
    }

    public GroupTicketRule getGroupTicketRule() {
        return groupTicketRule;
    }

    public void setGroupTicketRule(GroupTicketRule groupTicketRule) {
        this.groupTicketRule = groupTicketRule;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    @Override
    public String toString() {
        // Shows only the id and the name, e.g. "PriceCategory{c1, Stalls}".
        return "PriceCategory{" + id + ", " + name + "}";
    }
}
