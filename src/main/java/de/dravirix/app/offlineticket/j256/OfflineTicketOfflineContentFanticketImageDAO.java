/*
 * Gives typed OrmLite access to the fan-ticket image table keyed by integer id, plus a lookup that
 * returns only the stored bytes.
 */
package de.dravirix.app.offlineticket.j256;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

/** The OfflineContentFanticketImage rows of the offline-ticket database. */
public class OfflineTicketOfflineContentFanticketImageDAO extends BaseDaoImpl<OfflineContentFanticketImage, Integer> {

    public OfflineTicketOfflineContentFanticketImageDAO(ConnectionSource connectionSource, Class<OfflineContentFanticketImage> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /** The image of the row, or null. */
    public byte[] getImageBytes(int id) throws SQLException {
        OfflineContentFanticketImage row = queryForId(id);
        // queryForId gives null when no row has the id, and that null is passed on rather than
        // thrown.
        return row == null ? null : row.getImage();
    }
}
