/*
 * Gives ORMLite access to SSOProvider rows by Integer id; every query comes from BaseDaoImpl with
 * the given connection source.
 */
package de.dravirix.app.database.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

import de.dravirix.app.database.pojo.SSOProvider;

/** The stored single-sign-on providers. */
public class SSOProviderDAO extends BaseDaoImpl<SSOProvider, Integer> {

    public SSOProviderDAO(ConnectionSource connectionSource, Class<SSOProvider> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }
}
