/*
 * Gives ORMLite access to the stored SSOLoginData rows by Integer id, adding no queries beyond
 * those BaseDaoImpl supplies.
 */
package de.dravirix.app.database.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

import de.dravirix.app.database.pojo.SSOLoginData;

/** The stored single-sign-on login data. */
public class SSOLoginDataDAO extends BaseDaoImpl<SSOLoginData, Integer> {

    public SSOLoginDataDAO(ConnectionSource connectionSource, Class<SSOLoginData> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }
}
