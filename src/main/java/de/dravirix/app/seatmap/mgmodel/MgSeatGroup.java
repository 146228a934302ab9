package de.dravirix.app.seatmap.mgmodel;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Tickets of one area and price category, posted together under the group id. */
public class MgSeatGroup {
    private String id;
    private List<MgSeat> seats;

    public MgSeatGroup() {
    }

    /** Reads a group back from the stored hands-on state (the form it was posted in). */
    public MgSeatGroup(Map map) {
        Gson gson = new Gson();
        MgSeatGroup stored = gson.fromJson(gson.toJsonTree(map), MgSeatGroup.class);
        this.id = stored.id;
        this.seats = stored.seats != null ? stored.seats : new ArrayList<>();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<MgSeat> getSeats() {
        return seats;
    }

    public void setSeats(List<MgSeat> seats) {
        this.seats = seats;
    }
}
