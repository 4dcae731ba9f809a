/*
 * Sets up the greenDAO schema for the single JsonBeanDao table. The static helpers create or drop
 * that table, the constructor registers its DAO class, and sessions are built from the resulting
 * config map. The open helpers pass SCHEMA_VERSION to Android's SQLite helper, which calls
 * onCreate for a new file and onUpgrade when the stored version is lower.
 */
package app.cache.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.talbenia.cytevia.lib.base.db.JsonBeanDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class JsonBeanDaoMaster extends AbstractDaoMaster {
    /**
     * Raising this number sends an existing database through UpgradeOpenHelper.onUpgrade on its
     * next open.
     */
    public static final int SCHEMA_VERSION = 5;

    public static void createTables(Database db, boolean ifNotExists) {
        JsonBeanDao.createTable(db, ifNotExists);
    }

    public static void dropTables(Database db, boolean ifExists) {
        JsonBeanDao.dropTable(db, ifExists);
    }
    public JsonBeanDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(JsonBeanDao.class);
    }

    @Override
    public JsonBeanDaoSession newSession() {
        // Session scope caches loaded entities per session, so the same row read twice in one
        // session gives back the same object.
        return new JsonBeanDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public JsonBeanDaoSession newSession(IdentityScopeType type) {
        return new JsonBeanDaoSession(db, type, daoConfigMap);
    }
    public static abstract class CreateOpenHelper extends DatabaseOpenHelper {
        public CreateOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passing false emits a plain CREATE TABLE, which succeeds because onCreate runs only
            // on a fresh database.
            createTables(db, false);
        }
    }

    /** Drops all tables on upgrade. */
    public static class UpgradeOpenHelper extends CreateOpenHelper {
        public UpgradeOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropTables(db, true);
            // Recreates the tables at the new version, so rows stored before the upgrade are not
            // kept.
            onCreate(db);
        }
    }

}
