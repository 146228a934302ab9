/*
 * Lets SQLite database names be absolute file paths. getDatabasePath returns such a path as is,
 * after creating its missing parent directories, and both openOrCreateDatabase overloads open
 * through it. A relative name still resolves in the wrapped context's usual database directory.
 */
package de.dravirix.app.database;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/** A context that opens databases at the absolute path given as their name. */
public class DatabaseContext extends ContextWrapper {

    public DatabaseContext(Context base) {
        super(base);
    }

    @Override
    public File getDatabasePath(String name) {
        File file = new File(name);
        // Example: "/data/x/app.db" is absolute, so "/data/x" is created if absent and the file is
        // used directly, while "app.db" falls through to the wrapped context.
        if (file.isAbsolute()) {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            return file;
        }
        return super.getDatabasePath(name);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name).getPath(), factory, errorHandler);
    }
}
