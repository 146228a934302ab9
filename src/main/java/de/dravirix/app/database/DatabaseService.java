/*
 * Opens the app database through DatabaseHelper in the app's files directory, first moving an
 * older file there from external storage. DAOs for the four tables are created on first request
 * and cached. Each DAO getter calls initDB again while the helper is missing and returns null if
 * that still fails. The device id is read from the database, else from shared preferences, else
 * generated, and is then written to both stores; isNewUUID records that a new id was generated or
 * the stored one was removed.
 */
package de.dravirix.app.database;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import de.dravirix.app.R;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.database.dao.ApplicationInfoDAO;
import de.dravirix.app.database.dao.C2dmGcmUpdateDAO;
import de.dravirix.app.database.dao.SSOLoginDataDAO;
import de.dravirix.app.database.dao.SSOProviderDAO;
import de.dravirix.app.database.pojo.ApplicationInfo;
import de.dravirix.app.database.pojo.C2dmGcmUpdate;
import de.dravirix.app.database.pojo.SSOLoginData;
import de.dravirix.app.database.pojo.SSOProvider;
import de.dravirix.app.utils.AndroidDeviceUtils;
import de.dravirix.app.utils.DeviceIdGenerator;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;

import java.io.File;
import java.sql.SQLException;

import javax.inject.Inject;

public class DatabaseService  {
	public static final String UUID_KEY = "uuid";
	private static final String TAG = DatabaseService.class.getSimpleName();
	public static final String BAD_BEEF = "badbeef";
	public static final String OS_TYPE = "Android";
    @Inject Context appContext;

	private DatabaseHelper databaseHelper;
	private SQLiteDatabase db;
	private ApplicationInfoDAO applicationInfoDAO = null;
	private SSOProviderDAO ssoProviderDAO = null;
	private SSOLoginDataDAO ssoLoginDataDAO = null;
	private C2dmGcmUpdateDAO c2dmGcmUpdateDAO = null;
	private boolean isNewUUID = false;
    @Inject AndroidDeviceUtils deviceUtils;
	@Inject DeviceInfo deviceInfo;

    /**
     * Injection has to come first because initDB reads appContext, deviceInfo and deviceUtils.
     */
    public DatabaseService() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
        initDB();
	}

	private void initDB() {
		try {

			DatabaseContext context = new DatabaseContext(appContext);

			// Base of the old file location: external storage when deviceInfo reports storage,
			// otherwise the cache directory.
			File sdCard = deviceInfo.hasStorage() ? Environment.getExternalStorageDirectory() : context.getCacheDir();

			String dbFileName = appContext.getString(R.string.app_db_name);
			String destinationFile = appContext.getFilesDir().getPath() + File.separator + dbFileName;
			
			boolean isDbinApp = deviceUtils.isDBinApp();
			boolean isDbExternWriteDenied = ContextCompat.checkSelfPermission(appContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
			boolean isFirstInstall = deviceUtils.isFirstInstall();
		
			// Migration runs only for an existing install whose database is not yet internal and
			// that has external write permission. A failed copy is just logged, and the helper
			// below then creates an empty database at the destination.
			if ( !isDbinApp && !isFirstInstall  && !isDbExternWriteDenied){
				// try Migration DB (note all is fail, start from zero dbFileinApp)
				
				if(!deviceUtils.isInstallFromUpdate())
					Log.w(TAG, "Ups not first install and no Update");
				
				String sourceFile = sdCard.getAbsolutePath() + deviceInfo.getAppStorageBasePath() + File.separator + dbFileName; 
				
				if (!deviceUtils.copyFileAndDelete(sourceFile, destinationFile))
					Log.e(TAG, "DB Migration faild : copy faild ! (no DB in internal Storage, create new one (lose uuid and user))");
				else if(!deviceUtils.isDBinApp())
					Log.e(TAG, "DB Migration faild : (no DB in internal Storage, create new one (lose uuid and user))");
				
			} 
			
			// Init DB
			databaseHelper = new DatabaseHelper(context,destinationFile);
			// Opening for writing makes the helper run onCreate or onUpgrade, so schema errors
			// reach the catch below.
			db = databaseHelper.getWritableDatabase();
			
		} catch (Exception e) {
			Log.e(getClass().getName(), "initDB", e);
			// Clearing these makes isInit false, so the next DAO getter retries initDB.
			databaseHelper = null;
			db = null;
		}
	}

	private boolean isInit() {
		return databaseHelper != null;
	}
	
	public ApplicationInfoDAO getApplicationInfoDAO() throws SQLException {
		if (!isInit()) initDB();		
		// Created once and reused, and stays null while initialization keeps failing.
		if (applicationInfoDAO == null && databaseHelper!=null)
			applicationInfoDAO = new ApplicationInfoDAO(databaseHelper.getConnectionSource(), ApplicationInfo.class);
		return applicationInfoDAO;
	}

	public SSOProviderDAO getSSOProviderDAO() throws SQLException {
		if (!isInit()) initDB();	
		if (ssoProviderDAO == null && databaseHelper!=null)
			ssoProviderDAO = new SSOProviderDAO(databaseHelper.getConnectionSource(), SSOProvider.class);
		return ssoProviderDAO;
	}

	public SSOLoginDataDAO getSSOLoginDataDAO() throws SQLException {
		if (!isInit()) initDB();	
		if (ssoLoginDataDAO == null && databaseHelper!=null)
			ssoLoginDataDAO = new SSOLoginDataDAO(databaseHelper.getConnectionSource(), SSOLoginData.class);
		return ssoLoginDataDAO;
	}

	public C2dmGcmUpdateDAO getC2dmGcmUpdateDAO() throws SQLException {
		if (!isInit()) initDB();	
		if (c2dmGcmUpdateDAO == null && databaseHelper!=null)
			c2dmGcmUpdateDAO = new C2dmGcmUpdateDAO(databaseHelper.getConnectionSource(), C2dmGcmUpdate.class);
		return c2dmGcmUpdateDAO;
	}

	public String getDeviceId() {
		String uuid = null;	
		try {
			uuid = getApplicationInfoDAO().getUUID();
		} catch (Exception e) {
			Log.e(TAG, "get uuid from DB", e);
		}
	
		// A null or empty database value falls through, so an id held only in preferences is
		// written back into the database.
		if (StringUtil.isEmpty(uuid)) {
			uuid = appContext.getSharedPreferences(UUID_KEY, Context.MODE_PRIVATE).getString(UUID_KEY, null);
			if (uuid == null) {
				uuid = new DeviceIdGenerator().getDeviceId();
				isNewUUID = true;
				appContext.getSharedPreferences(UUID_KEY, Context.MODE_PRIVATE).edit().putString(UUID_KEY, uuid).apply();
			}
			try {
				ApplicationInfo info = new ApplicationInfo();
				info.setUuid(uuid);
				info.setOsType(OS_TYPE);
				// Uses the field cached by getApplicationInfoDAO above; any failure here, a null
				// field included, is caught below.
				applicationInfoDAO.create(info);
			} catch (Exception e) {
				Log.e(TAG, "Can't save deviceId " + uuid + " add "+BAD_BEEF, e);
				// Example: if saving id abc fails, the caller gets abc with a dash and BAD_BEEF
				// appended, while preferences keep plain abc.
				uuid = uuid + "-" + BAD_BEEF;
			}
		}

		return uuid;
	}

	public String getPushToken() {		
		try {
			// The token comes from the last ApplicationInfo record, and the method returns null if
			// there is none or the lookup throws.
			ApplicationInfo info =getApplicationInfoDAO().getLastRecordSet();
			if(info!=null) 
				return info.getC2dmRegistrationCode();
		} catch (Exception e) {
			Log.e(TAG, "getPushToken", e);
		}
		return null;
	}

	public void deleteDeviceId() {		
		try {
			// If initDB failed, db is null, and the exception is logged, so the preference entry
			// and isNewUUID stay unchanged.
			db.beginTransaction();
			try {
				getApplicationInfoDAO().deleteUUID();
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
			appContext.getSharedPreferences(UUID_KEY, Context.MODE_PRIVATE).edit().remove(UUID_KEY).commit();
			appContext.getSharedPreferences(UUID_KEY, Context.MODE_PRIVATE).edit().remove(UUID_KEY).apply();
			appContext.getSharedPreferences(UUID_KEY, Context.MODE_PRIVATE).edit().remove(UUID_KEY).clear();
			// With the preference entry removed, the next getDeviceId that finds no id in the
			// database generates a new one.
			isNewUUID = true;
		} catch (Exception e) {
			Log.e(TAG, "Can't delete ", e);
		}
	}

	public boolean isNewUUID() {
		return isNewUUID;
	}
	
	public void setNewUUID(boolean newUUID) {
		this.isNewUUID = newUUID;
	}

	public void close() {
		// Skipped when initialization failed or the helper is no longer open.
		if (databaseHelper!=null && databaseHelper.isOpen()) {
			databaseHelper.close();
		}
	}
}
