/*
 * Opens the SQLite file named by DATABASE_NAME through ORMLite's helper. The schema is empty, so
 * both lifecycle callbacks do nothing.
 */
package pl.evdedex.dziecko.google.play.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;

/**
 * The app's database. ORMLite's OpenHelperManager creates it by reflection through the Context
 * constructor.
 */
public class ApplicationOpenHelper extends OrmLiteSqliteOpenHelper {

	public static final String DATABASE_NAME = "viewer.db";
	/**
	 * Android calls onUpgrade when the file's stored version is lower than this, so raising it
	 * needs upgrade code.
	 */
	public static final int DATABASE_VERSION = 1;

	public ApplicationOpenHelper(Context context) {
		// A null CursorFactory makes SQLite use its default cursors.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		// No table yet.
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		// Only version 1 exists.
	}
}
