package de.dravirix.app.database.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

import de.dravirix.app.database.pojo.ApplicationInfo;

/** The app's own record (device id, push token, ...); the newest row counts. */
public class ApplicationInfoDAO extends BaseDaoImpl<ApplicationInfo, Integer> {

    public ApplicationInfoDAO(ConnectionSource connectionSource, Class<ApplicationInfo> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public ApplicationInfo getLastRecordSet() throws SQLException {
        List<ApplicationInfo> rows = queryBuilder().orderBy("id", false).limit(1L).query();
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The device id of the newest record, or null. */
    public String getUUID() throws SQLException {
        ApplicationInfo info = getLastRecordSet();
        return info == null ? null : info.getUuid();
    }

    /** Removes the device id from every record. */
    public void deleteUUID() throws SQLException {
        updateBuilder().updateColumnValue("uuid", null).update();
    }
}
