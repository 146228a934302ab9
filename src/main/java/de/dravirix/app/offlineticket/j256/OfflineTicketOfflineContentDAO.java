package de.dravirix.app.offlineticket.j256;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

/** The OfflineContent rows of the offline-ticket database. */
public class OfflineTicketOfflineContentDAO extends BaseDaoImpl<OfflineContent, Integer> {

    public OfflineTicketOfflineContentDAO(ConnectionSource connectionSource, Class<OfflineContent> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /** The image of the row, or null. */
    public byte[] getImageBytes(int id) throws SQLException {
        OfflineContent row = queryForId(id);
        return row == null ? null : row.getImage();
    }
}
