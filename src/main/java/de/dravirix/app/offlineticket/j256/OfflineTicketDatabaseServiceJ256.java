package de.dravirix.app.offlineticket.j256;

import android.Manifest;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.core.content.ContextCompat;

import de.dravirix.app.database.DatabaseContext;
import de.dravirix.app.utils.AndroidDeviceUtils;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.Log;

import java.io.File;
import java.sql.SQLException;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

@Deprecated
public class OfflineTicketDatabaseServiceJ256 {
    /**
     * Each instance gets its own numbered log tag from the shared static counter.
     */
    private String TAG = "OfflineTicketDatabaseServiceJ256_" + instanceCounter.getAndIncrement();

    private String dbName = "offlineticket.db";

    private OfflineTicketOrderDetailDAO orderDetailDAO = null;
    private OfflineTicketOrderDetailSeatDAO orderDetailSeatDAO = null;
    private OfflineTicketOfflineContentDAO offlineContentDAO = null;

    private OfflineTicketOfflineContentEventImageDAO oContentEventImageDAO = null;
    private OfflineTicketOfflineContentFanticketImageDAO oContentFanticketImageDAO = null;

    private UpdateTimestampDAO updateTimestampDAO = null;

    @Inject
    AndroidDeviceUtils deviceUtils;
    @Inject
    DeviceInfo deviceInfo;
    @Inject
    Context appContext;

    /**
     * These prefixes, including the trailing underscore, are the exact strings that
     * getBytesForImage matches against the part of a key before the numeric id.
     */
    public static final String OFFLINE_TICKET_PREIFX = "offline://";
    public static final String BARCODE_IMAGE_PREFIX = OFFLINE_TICKET_PREIFX + "ContentBarcode_";
    public static final String EVENT_IMAGE_PREFIX = OFFLINE_TICKET_PREIFX + "ContentEventImage_";
    public static final String FAN_IMAGE_PREFIX = OFFLINE_TICKET_PREIFX + "ContentFanticketImage_";

    public static final boolean VERBOSE = true;

    private static AtomicInteger instanceCounter = new AtomicInteger(0);

    /**
     * The injected fields, appContext among them, can only be assigned after this constructor
     * returns. If appContext is still null here, initDB fails into its catch, and helper() opens
     * the database on the first DAO request once appContext is set.
     */
    public OfflineTicketDatabaseServiceJ256() {
        this.initDB();
    }

    private SQLiteDatabase db;

    private OfflineTicketDatabaseHelper databaseHelper;


    /**
     * Any failure here leaves db and databaseHelper null. Until a later call succeeds, every DAO
     * getter returns null, and dropAllTables() and close() do nothing.
     */
    private void initDB() {
        try {
            DatabaseContext databaseContext = new DatabaseContext(appContext);
            // The database lives in the app's internal files directory, not on external storage.
            String dbPath = this.appContext.getFilesDir().getPath()
                    + File.separator + this.dbName;

            ContextCompat.checkSelfPermission(this.appContext,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);

            createOrOpenDb(databaseContext, true, dbPath);
        } catch (Exception ex) {
            Log.e(this.getClass().getName(), "initDB", ex);
            this.db = null;
            this.databaseHelper = null;
        }
    }

    private void createOrOpenDb(DatabaseContext databaseContext, boolean create,
                                String dbPath) {
        new File(dbPath);

        this.databaseHelper = new OfflineTicketDatabaseHelper(databaseContext, dbPath);
        this.db = this.databaseHelper.getWritableDatabase();
    }

    /**
     * Retries initDB only while no helper exists and a context is present. It returns null when
     * opening is impossible, and every DAO getter uses that null to skip creation.
     */
    private OfflineTicketDatabaseHelper helper() {
        if (this.databaseHelper == null && this.appContext != null) {
            this.initDB();
        }
        return this.databaseHelper;
    }

    /**
     * Each DAO is built once on the helper's connection source and then cached. If the helper is
     * unavailable, null is returned and a later call will try again.
     */
    public OfflineTicketOrderDetailDAO getOrderDetailDAO() throws SQLException {
        if (this.orderDetailDAO == null && this.helper() != null) {
            this.orderDetailDAO = new OfflineTicketOrderDetailDAO(this.databaseHelper.getConnectionSource(),
                    OrderDetail.class);
        }
        return this.orderDetailDAO;
    }

    public OfflineTicketOrderDetailSeatDAO getOrderDetailSeatDAO() throws SQLException {
        // Unlike the other getters, this one catches the exception from creating the DAO and logs
        // it. The caller then gets null instead of an exception.
        try {
            if (this.orderDetailSeatDAO == null && this.helper() != null) {
                this.orderDetailSeatDAO = new OfflineTicketOrderDetailSeatDAO(this.databaseHelper.getConnectionSource(),
                        OrderDetailSeat.class);
            }
        } catch (Exception ex) {
            Log.e(TAG, "get instanceOf OfflineTicketOrderDetailSeatDAO", ex);
        }
        return this.orderDetailSeatDAO;
    }

    public OfflineTicketOfflineContentDAO getOfflineContentDAO() throws SQLException {
        if (this.offlineContentDAO == null && this.helper() != null) {
            this.offlineContentDAO = new OfflineTicketOfflineContentDAO(this.databaseHelper.getConnectionSource(),
                    OfflineContent.class);
        }
        return this.offlineContentDAO;
    }

    public OfflineTicketOfflineContentEventImageDAO getContentEventImageDAO() throws SQLException {
        if (this.oContentEventImageDAO == null && this.helper() != null) {
            this.oContentEventImageDAO = new OfflineTicketOfflineContentEventImageDAO(this.databaseHelper.getConnectionSource(),
                    OfflineContentEventImage.class);
        }
        return this.oContentEventImageDAO;
    }

    public OfflineTicketOfflineContentFanticketImageDAO getContentFanticketImageDAO() throws SQLException {
        if (this.oContentFanticketImageDAO == null && this.helper() != null) {
            this.oContentFanticketImageDAO = new OfflineTicketOfflineContentFanticketImageDAO(this.databaseHelper.getConnectionSource(),
                    OfflineContentFanticketImage.class);
        }
        return this.oContentFanticketImageDAO;
    }

    public UpdateTimestampDAO getUpdateTimestampDAO() throws SQLException {
        if (this.updateTimestampDAO == null && this.helper() != null) {
            this.updateTimestampDAO = new UpdateTimestampDAO(this.databaseHelper.getConnectionSource(),
                    UpdateTimestamp.class);
        }
        return this.updateTimestampDAO;
    }

    /*
     * Delete objects *******************************************************
     */
    public int deleteOrderDetailByOrderId(long orderId) {
        int count = 0;
        try {
            // Goes through the getters, so each DAO is created if needed. Any exception is logged
            // and 0 is returned.
            count = this.getOrderDetailDAO().deleteByOrderId(this.getOrderDetailSeatDAO(), this.getOfflineContentDAO(),
                    this.getContentEventImageDAO(), this.getContentFanticketImageDAO(),
                    orderId);
        } catch (Exception ex) {
            Log.e(TAG, "deleteByOrderId " + orderId, ex);
        }

        return count;
    }

    public int deleteOrderDetailByOrderIdAndEventId(long orderId, long eventId) {
        int count = 0;
        try {
            // The cascade is the same as in deleteOrderDetailByOrderId, limited to one event of
            // the order. Failures, including a null DAO, are logged and give 0.
            count = this.getOrderDetailDAO().deleteByOrderIdAndEventID(this.getOrderDetailSeatDAO(), this.getOfflineContentDAO(),
                    this.getContentEventImageDAO(), this.getContentFanticketImageDAO(),
                    orderId, eventId);
        } catch (Exception ex) {
            Log.e(TAG, "deleteByOrderId " + orderId, ex);
        }

        return count;
    }

    /**
     * Any failure, including the database not being available, reports false.
     */
    public boolean hasOfflineOrder() {
        try {
            return (this.getOrderDetailDAO().getFutureOrderDetail().size() > 0) ? true
                    : false;
        } catch (Exception ex) {
            Log.e(TAG, "hasOfflineOrder ", ex);
        }
        return false;
    }

    public void dropAllTables() {
        if (this.databaseHelper != null && this.databaseHelper.isOpen()) {
            this.databaseHelper.dropAllTables();
        }
    }

    public String allTableSizeToString() {
        // If a count fails partway through, the exception is logged and only the text built so far
        // is returned.
        StringBuffer result = new StringBuffer();
        try {
            if (this.getOrderDetailDAO() == null) {
                Log.e(TAG, "NO OrderDetailDAO");
                return "NO OrderDetailDAO";
            }
            result.append("TableSizes :");
            result.append(" OrderDetail :").append(
                    this.getOrderDetailDAO().countOf());
            result.append(", OrderDetailSeat :").append(
                    this.getOrderDetailSeatDAO().countOf());

            result.append(", OfflineContent :").append(
                    this.getOfflineContentDAO().countOf());
            result.append(", ContentEventImage :").append(
                    this.getContentEventImageDAO().countOf());
            result.append(", ContentFanticket :").append(
                    this.getContentFanticketImageDAO().countOf());
            result.append(", UpdateTimestamp :").append(
                    this.getUpdateTimestampDAO().countOf());
        } catch (Exception ex) {
            Log.e(TAG, "logTableSize", ex);
        }
        return result.toString();
    }

    /**
     * get Bytes for a offlineImageKey.
     *
     * @param offlineKey offline://ContentBarcode_234
     * @return the image bytes, or null if the key is unsupported or loading fails
     */
    public byte[] getBytesForImage(String offlineKey) {

        String imagePrefix = offlineKey.substring(0, offlineKey.indexOf('_') + 1);
        int imageId = Integer.parseInt(offlineKey.substring(offlineKey.indexOf('_') + 1));

        try {
            // The string switch matches the prefix exactly, with equals, against the three
            // constants. Any other prefix is logged and falls through to return null.
            switch (imagePrefix) {
                case BARCODE_IMAGE_PREFIX:
                    return this.getOfflineContentDAO().getImageBytes(imageId);

                case EVENT_IMAGE_PREFIX:
                    return this.getContentEventImageDAO().getImageBytes(imageId);

                case FAN_IMAGE_PREFIX:
                    return this.getContentFanticketImageDAO().getImageBytes(imageId);
                default:
                    Log.e(TAG, "Unsupported Image getBytesForImage :" + offlineKey);
            }
        } catch (Exception ex) {
            Log.e(TAG, "getBytesForImage :" + offlineKey, ex);
        }
        return null;
    }

    private String externalPath;

    public String getExternalPath() {
        return this.externalPath;
    }

    public void close() {
        // The helper is closed only while it reports open. The database handle taken from it in
        // createOrOpenDb is then closed separately.
        if (this.databaseHelper != null) {
            if (this.databaseHelper.isOpen()) {
                this.databaseHelper.close();
            }
        }
        if (this.db != null) {
            this.db.close();
        }
    }

}
