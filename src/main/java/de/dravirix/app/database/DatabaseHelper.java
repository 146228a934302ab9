/*
 * Creates and upgrades the app's SQLite schema through ORMLite for the table classes listed in
 * daoObjectClasses. onCreate builds each listed table, and onUpgrade runs its version steps in
 * order. Each step checks only its own old and new version range, and every step is skipped once
 * the whole schema has been rebuilt. The file path comes from the caller, and the package name
 * read at construction decides the flag stored in C2dmGcmUpdate.
 */
package de.dravirix.app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import de.dravirix.app.database.dao.ApplicationInfoDAO;
import de.dravirix.app.database.dao.C2dmGcmUpdateDAO;
import de.dravirix.app.database.pojo.ApplicationInfo;
import de.dravirix.app.database.pojo.C2dmGcmUpdate;
import de.dravirix.app.database.pojo.SSOLoginData;
import de.dravirix.app.database.pojo.SSOProvider;
import de.dravirix.app.utils.Log;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

	private static final String TAG = DatabaseHelper.class.getSimpleName();

	/**
	 * Raising this makes the platform call onUpgrade on existing files, so each schema change
	 * needs a new step there.
	 */
	private static final int DATABASE_VERSION = 11;

	/**
	 * The array order sets the order of creation in onCreate and of dropping in onUpgrade.
	 */
	@SuppressWarnings("rawtypes")
	private Class[] daoObjectClasses = { ApplicationInfo.class, C2dmGcmUpdate.class, SSOProvider.class, SSOLoginData.class };
    private final String packageName;
    
	public DatabaseHelper(Context context, String path) {
		super(context, path, null, DATABASE_VERSION);
         // Kept because onUpgrade receives no Context.
         packageName = context.getApplicationContext().getPackageName();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		// Holds the class being created so the error log names the table that failed.
		String table = "no table";
		try {
			Log.i(TAG, "onCreate");
			// create tables
			for (@SuppressWarnings("rawtypes")
			Class daoClass : daoObjectClasses) {
				table = daoClass.getSimpleName();
				TableUtils.createTable(connectionSource, daoClass);
			}
			Log.i(TAG, "Tables " + table + "created ");
		} catch (SQLException e) {
			Log.e(TAG, "Can't create table " + table, e);
			// Rethrown unchecked because the override cannot throw SQLException, so opening the
			// database fails.
			throw new RuntimeException(e);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		// very old databases are dropped and recreated; the later steps are skipped then
		boolean resetAllTables = false;
		// Example: from 3 to 11 all tables are dropped and recreated in their current layout, and
		// resetAllTables skips every later step.
		if (oldVersion < 4) {
			try {
				Log.i(TAG, "onUpgrade");
				// drop tables
				for (@SuppressWarnings("rawtypes")
				Class daoClass : daoObjectClasses) {

					TableUtils.dropTable(connectionSource, daoClass, true);
				}

				onCreate(database, connectionSource);
				resetAllTables = true;
			} catch (SQLException e) {
				Log.e(TAG, "Can't drop databases", e);
				throw new RuntimeException(e);

			}
		}
		// From 4 to 11 this step runs and so does each later one, since each step checks only its
		// own range.
		if (oldVersion <= 4 && newVersion >= 5 && resetAllTables == false) {
			try {
				TableUtils.dropTable(connectionSource, SSOProvider.class, true);
				TableUtils.createTable(connectionSource, SSOProvider.class);
				Log.i(TAG, "add new DB Table SSOProvider");
			} catch (SQLException e) {
				Log.e(TAG, "Can't create SSOProvider to existing databases", e);
				throw new RuntimeException(e);
			}
		}
		if (oldVersion <= 5 && newVersion >= 6 && resetAllTables == false) {
			try {
				TableUtils.dropTable(connectionSource, SSOLoginData.class, true);
				TableUtils.createTable(connectionSource, SSOLoginData.class);
				Log.i(TAG, "add new DB Table SSOLoginData");
			} catch (SQLException e) {
				Log.e(TAG, "Can't create SSOLoginData to existing databases", e);
				throw new RuntimeException(e);
			}
		}

		// Unlike the other steps this includes oldVersion 8 itself, and errors are only logged, so
		// the upgrade goes on.
		if (oldVersion <= 8 && newVersion >= 8 && resetAllTables == false) {
			Log.i(TAG, "** configuration.setUpdateC2DMtoGCM(true) ");
			try {
				TableUtils.createTable(connectionSource, C2dmGcmUpdate.class);
				C2dmGcmUpdateDAO dao = new C2dmGcmUpdateDAO(connectionSource, C2dmGcmUpdate.class);
				// True only when the package name contains one of these names; a null name stores
				// false.
				boolean c2dm = false;
				if (packageName!=null) {
					String[] knownC2DM = {"de.dravirix.mobile.app.Android", "ch.ticketcorner.mobile.app.Android", "it.ticketone.mobile.app.Android"};
					for (String buildConfig : knownC2DM) {
						if (packageName.contains(buildConfig))
							c2dm = true;
					}
				}
				dao.setC2dmGcmUpdate(c2dm);
			} catch (SQLException e) {
				Log.e(TAG, "Can't create C2dmGcmUpdate to existing databases", e);
			}
		}
		
		// The defaults give existing rows empty fingerprints, isFirstLogin 1 and
		// isFingerprintAllowed 0; errors are only printed.
		if (oldVersion <= 9 && newVersion >= 10 && resetAllTables == false) {
			try {
				ApplicationInfoDAO dao = new ApplicationInfoDAO(connectionSource, ApplicationInfo.class);
				dao.executeRaw("ALTER TABLE `applicationinfo` ADD COLUMN usernameFingerprint VARCHAR DEFAULT '';");
				dao.executeRaw("ALTER TABLE `applicationinfo` ADD COLUMN passwordFingerprint VARCHAR DEFAULT '';");
				dao.executeRaw("ALTER TABLE `applicationinfo` ADD COLUMN isFirstLogin SMALLINT DEFAULT 1;");
				dao.executeRaw("ALTER TABLE `applicationinfo` ADD COLUMN isFingerprintAllowed SMALLINT DEFAULT 0;");
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

		// IF EXISTS lets files without this table pass.
		if (oldVersion <= 10 && newVersion >= 11 && resetAllTables == false) {
			String stmt = "DROP TABLE IF EXISTS artistranking";
			database.execSQL(stmt);
		}
	}

	@Override
	public void close() {
		super.close();
	}

}
