/*
 * Opens the offline-ticket SQLite file at the given path through OrmLite and keeps its schema.
 * onCreate creates each class listed in TABLES, and a version change drops every listed table and
 * then creates them again, so stored rows do not survive an upgrade. TABLES is the one list both
 * steps walk.
 */
package de.dravirix.app.offlineticket.j256;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import de.dravirix.app.utils.Log;

/** The offline-ticket database (deprecated): its tables are created, and dropped on upgrade. */
public class OfflineTicketDatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String TAG = "OfflineTicketDatabaseHelper";
    /**
     * Raising this makes the next open call onUpgrade, which discards all rows.
     */
    private static final int DATABASE_VERSION = 1;
    private static final Class<?>[] TABLES = {OrderDetail.class, OrderDetailSeat.class, OfflineContent.class,
            OfflineContentEventImage.class, OfflineContentFanticketImage.class, UpdateTimestamp.class};

    public OfflineTicketDatabaseHelper(Context context, String path) {
        // A null cursor factory leaves SQLite's default cursors in use.
        super(context, path, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            for (Class<?> table : TABLES) {
                // The IfNotExists variant lets onUpgrade call this even if a drop failed and a
                // table is still there.
                TableUtils.createTableIfNotExists(connectionSource, table);
            }
        } catch (SQLException e) {
            // Rethrown unchecked because the overridden signature cannot declare SQLException;
            // opening the database then fails.
            throw new IllegalStateException("cannot create offline-ticket tables", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Drop comes first, so no table keeps its old columns into the new version.
        dropAllTables();
        onCreate(database, connectionSource);
    }

    public void dropAllTables() {
        try {
            for (Class<?> table : TABLES) {
                // The true flag ignores errors while dropping, such as a missing table; any
                // SQLException that still escapes is logged, and the tables after it in the list
                // stay in place.
                TableUtils.dropTable(getConnectionSource(), table, true);
            }
        } catch (SQLException e) {
            Log.e(TAG, "drop tables", e);
        }
    }
}
