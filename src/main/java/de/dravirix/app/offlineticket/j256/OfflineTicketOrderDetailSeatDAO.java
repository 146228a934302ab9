/*
 * Typed OrmLite DAO for seat rows keyed by integer id; it adds nothing to BaseDaoImpl and is
 * passed into OfflineTicketOrderDetailDAO's deletes.
 */
package de.dravirix.app.offlineticket.j256;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

/** The OrderDetailSeat rows of the offline-ticket database. */
public class OfflineTicketOrderDetailSeatDAO extends BaseDaoImpl<OrderDetailSeat, Integer> {

    public OfflineTicketOrderDetailSeatDAO(ConnectionSource connectionSource, Class<OrderDetailSeat> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }
}
