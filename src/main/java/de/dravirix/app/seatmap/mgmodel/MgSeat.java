/*
 * Plain bean for one posted ticket, filled through setters or by Gson when MgSeatGroup reads
 * stored hands-on state; it has no logic of its own. Gson matches JSON keys to these field names,
 * so renaming a field drops that value when the state is read back.
 */
package de.dravirix.app.seatmap.mgmodel;

/** One ticket of a posted selection: a seat, or one place of a standing area (ga). */
public class MgSeat {
    private String id;
    private String areaId;
    /**
     * Only the id of the price category is kept, not the category itself.
     */
    private String priceCategoryId;
    private boolean ga;
    private String holds;
    /**
     * Stays null when the stored state or the caller supplies no details.
     */
    private MgSeatInfo seatInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getPriceCategoryId() {
        return priceCategoryId;
    }

    public void setPriceCategoryId(String priceCategoryId) {
        this.priceCategoryId = priceCategoryId;
    }

    public boolean isGa() {
        return ga;
    }

    public void setGa(boolean ga) {
        this.ga = ga;
    }

    public String getHolds() {
        return holds;
    }

    public void setHolds(String holds) {
        this.holds = holds;
    }

    public MgSeatInfo getSeatInfo() {
        return seatInfo;
    }

    public void setSeatInfo(MgSeatInfo seatInfo) {
        this.seatInfo = seatInfo;
    }
}
