package de.dravirix.app.seatmap.mgmodel;

/** The price categories of the initial seat map data. */
public class MgPriceCategoryList {
    private MgPriceCategory[] priceCategoryList;

    public MgPriceCategory[] getPriceCategoryList() {
        return priceCategoryList;
    }

    public void setPriceCategoryList(MgPriceCategory[] priceCategoryList) {
        this.priceCategoryList = priceCategoryList;
    }
}
