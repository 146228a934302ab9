/*
 * Keeps the C2DM-to-GCM flag in a table used as a single row: setC2dmGcmUpdate reads every row and
 * rewrites only the first.
 */
package de.dravirix.app.database.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

import de.dravirix.app.database.pojo.C2dmGcmUpdate;

/** The single C2DM-to-GCM flag row. */
public class C2dmGcmUpdateDAO extends BaseDaoImpl<C2dmGcmUpdate, Integer> {

    public C2dmGcmUpdateDAO(ConnectionSource connectionSource, Class<C2dmGcmUpdate> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /** Writes the flag into the single row (creating it). */
    public void setC2dmGcmUpdate(boolean update) throws SQLException {
        List<C2dmGcmUpdate> rows = queryForAll();
        // With no rows, a new entity with an unset id is built, so createOrUpdate inserts it;
        // otherwise the first row is updated.
        C2dmGcmUpdate row = rows.isEmpty() ? new C2dmGcmUpdate() : rows.get(0);
        row.setC2dmGcmUpdate(update);
        createOrUpdate(row);
    }
}
