/*
 * Reads OrderDetail rows and deletes them together with their dependent rows. Both delete methods
 * first select the matching details; deleteWithRows then removes, from each child DAO passed in,
 * the rows whose orderDetailId equals a detail's id, and only after that removes the details. The
 * child DAOs are supplied per call, not held by this class.
 */
package de.dravirix.app.offlineticket.j256;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

/** The OrderDetail rows of the offline-ticket database. */
public class OfflineTicketOrderDetailDAO extends BaseDaoImpl<OrderDetail, Integer> {

    public OfflineTicketOrderDetailDAO(ConnectionSource connectionSource, Class<OrderDetail> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /** Deletes the order's details with the seats, content and images of each; a null DAO is skipped. */
    public int deleteByOrderId(OfflineTicketOrderDetailSeatDAO seatDAO, OfflineTicketOfflineContentDAO contentDAO,
                               OfflineTicketOfflineContentEventImageDAO eventImageDAO,
                               OfflineTicketOfflineContentFanticketImageDAO fanticketImageDAO, long orderId) throws SQLException {
        // queryForEq matches orderId exactly; an order with no details returns 0 without touching
        // any child table.
        return deleteWithRows(queryForEq("orderId", orderId), seatDAO, contentDAO, eventImageDAO, fanticketImageDAO);
    }

    /** Deletes the order's details of one event with the rows that hang on them. */
    public int deleteByOrderIdAndEventID(OfflineTicketOrderDetailSeatDAO seatDAO, OfflineTicketOfflineContentDAO contentDAO,
                                         OfflineTicketOfflineContentEventImageDAO eventImageDAO,
                                         OfflineTicketOfflineContentFanticketImageDAO fanticketImageDAO,
                                         long orderId, long eventId) throws SQLException {
        // Both conditions must hold, so other events of the same order keep their rows.
        List<OrderDetail> orders = queryBuilder().where().eq("orderId", orderId).and().eq("eventId", eventId).query();
        return deleteWithRows(orders, seatDAO, contentDAO, eventImageDAO, fanticketImageDAO);
    }

    /** The order details whose event has not begun yet. */
    public List<OrderDetail> getFutureOrderDetail() throws SQLException {
        // Compares with the time of the call; ge includes equality, so an event dated exactly now
        // counts, while a null eventDate never matches in SQL.
        return queryBuilder().where().ge("eventDate", new Date()).query();
    }

    private int deleteWithRows(List<OrderDetail> orders, BaseDaoImpl<?, Integer>... rowDAOs) throws SQLException {
        // With nothing selected, the method returns 0 and none of the child DAOs runs.
        if (orders.isEmpty()) {
            return 0;
        }
        for (OrderDetail order : orders) {
            // Children are removed before their detail. A null entry, such as a caller leaving out
            // the image DAO, is skipped, and its rows stay.
            for (BaseDaoImpl<?, Integer> rowDAO : rowDAOs) {
                if (rowDAO != null) {
                    DeleteBuilder<?, Integer> delete = rowDAO.deleteBuilder();
                    // Example: for a detail with id 7, each child DAO runs a delete where
                    // orderDetailId = 7, so every child table must have that column.
                    delete.where().eq("orderDetailId", order.getId());
                    delete.delete();
                }
            }
        }
        // The returned count covers the detail rows only; deleted child rows are not added.
        return delete(orders);
    }
}
