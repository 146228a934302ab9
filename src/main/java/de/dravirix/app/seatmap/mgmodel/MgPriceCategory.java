package de.dravirix.app.seatmap.mgmodel;

import de.dravirix.app.seatmap.model.GroupTicketRule;

/**
 * A price category as the initial seat map data sends it: amount in major units, colours as
 * [r, g, b], the ticket counts it is sold in (quantity) and the formatted price.
 */
public class MgPriceCategory {
    private String id;
    private String name;
    private String category;
    private int[] backGroundColor;
    private int[] textColor;
    private double amount;
    private String currencyFormat;
    private String decimalFormatSymbols;
    private String price;
    private boolean hasCttRules;
    private boolean showFromPrice;
    private String ruleText;
    private String[] quantity;
    private GroupTicketRule groupTicketRule;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public int[] getBackGroundColor() {
        return backGroundColor;
    }

    public int[] getTextColor() {
        return textColor;
    }

    public double getAmount() {
        return amount;
    }

    public String getCurrencyFormat() {
        return currencyFormat;
    }

    public String getDecimalFormatSymbols() {
        return decimalFormatSymbols;
    }

    public String getPrice() {
        return price;
    }

    public boolean isHasCttRules() {
        return hasCttRules;
    }

    public boolean isShowFromPrice() {
        return showFromPrice;
    }

    public String getRuleText() {
        return ruleText;
    }

    public String[] getQuantity() {
        return quantity;
    }

    public GroupTicketRule getGroupTicketRule() {
        return groupTicketRule;
    }
}
