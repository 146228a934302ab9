/*
 * Typed OrmLite DAO over the UpdateTimestamp table with integer ids; it only hands the connection
 * and entity class to BaseDaoImpl and adds no queries.
 */
package de.dravirix.app.offlineticket.j256;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

/** The UpdateTimestamp rows of the offline-ticket database. */
public class UpdateTimestampDAO extends BaseDaoImpl<UpdateTimestamp, Integer> {

    public UpdateTimestampDAO(ConnectionSource connectionSource, Class<UpdateTimestamp> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }
}
