package de.dravirix.app.seatmap.model;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * A block of the map with its rows and standing areas. A block with an areaId stands for a map
 * of its own: selecting it leads there.
 */
public class Block implements Selectable {
    private final String id;
    private final String name;
    private final String areaId;
    private final RectF bounds;
    private final List<Row> rows = new ArrayList<>();
    private final List<GeneralAdmissionArea> generalAdmissionAreas = new ArrayList<>();

    public Block(String id, String name, String areaId, RectF bounds) {
        this.id = id;
        this.name = name;
        this.areaId = areaId;
        this.bounds = bounds;
    }

    @Override
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAreaId() {
        return areaId;
    }

    public RectF getBounds() {
        return bounds;
    }

    public List<Row> getRows() {
        return rows;
    }

    public List<GeneralAdmissionArea> getGeneralAdmissionAreas() {
        return generalAdmissionAreas;
    }

    @Override
    public PriceCategory getPriceCategory() {
        return null;
    }

    @Override
    public int getRowRule() {
        return -1;
    }

    @Override
    public String getHolds() {
        return null;
    }
}
