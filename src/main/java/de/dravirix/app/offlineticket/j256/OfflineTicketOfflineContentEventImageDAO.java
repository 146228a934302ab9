package de.dravirix.app.offlineticket.j256;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

/** The OfflineContentEventImage rows of the offline-ticket database. */
public class OfflineTicketOfflineContentEventImageDAO extends BaseDaoImpl<OfflineContentEventImage, Integer> {

    public OfflineTicketOfflineContentEventImageDAO(ConnectionSource connectionSource, Class<OfflineContentEventImage> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /** The image of the row, or null. */
    public byte[] getImageBytes(int id) throws SQLException {
        OfflineContentEventImage row = queryForId(id);
        return row == null ? null : row.getImage();
    }
}
