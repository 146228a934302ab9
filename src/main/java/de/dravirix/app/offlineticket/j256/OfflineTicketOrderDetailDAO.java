package de.dravirix.app.offlineticket.j256;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

/** The OrderDetail rows of the offline-ticket database. */
public class OfflineTicketOrderDetailDAO extends BaseDaoImpl<OrderDetail, Integer> {

    public OfflineTicketOrderDetailDAO(ConnectionSource connectionSource, Class<OrderDetail> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }
}
