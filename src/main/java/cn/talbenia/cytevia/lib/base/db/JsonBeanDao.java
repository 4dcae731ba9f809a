/*
 * Maps JsonBean to the JSON_BEAN table for greenDAO, with a text ID primary key and a JSON text
 * column. Writes bind them as parameters 1 and 2, and reads take them from the cursor at offset
 * and offset+1. The key is the entity's own id, so the SQLite row id of an insert is never used.
 */
package cn.talbenia.cytevia.lib.base.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.cache.db.JsonBean;

/**
 * greenDAO access to the JSON_BEAN table: JsonBean rows keyed by their text id.
 */
public class JsonBeanDao extends AbstractDao<JsonBean, String> {

    public static final String TABLENAME = "JSON_BEAN";

    /** The columns of JSON_BEAN. */
    public static class Properties {
        /**
         * The ordinals 0 and 1 match the bind and cursor positions below; only Id is flagged as
         * the primary key.
         */
        public static final Property Id = new Property(0, String.class, "id", true, "ID");
        public static final Property Json = new Property(1, String.class, "json", false, "JSON");
    }

    public JsonBeanDao(DaoConfig config) {
        super(config);
    }

    public JsonBeanDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists, the statement does nothing when the table already exists.
        db.execSQL("CREATE TABLE " + constraint + "\"JSON_BEAN\" (\"ID\" TEXT PRIMARY KEY NOT NULL ,\"JSON\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JSON_BEAN\"");
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, JsonBean entity) {
        // Clearing first means a null field leaves its parameter NULL instead of a value bound for
        // an earlier entity.
        stmt.clearBindings();
        if (entity.getId() != null) {
            stmt.bindString(1, entity.getId());
        }
        if (entity.getJson() != null) {
            stmt.bindString(2, entity.getJson());
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, JsonBean entity) {
        // Binds the same way for the SQLiteStatement path; the two methods must stay in step.
        stmt.clearBindings();
        if (entity.getId() != null) {
            stmt.bindString(1, entity.getId());
        }
        if (entity.getJson() != null) {
            stmt.bindString(2, entity.getJson());
        }
    }

    @Override
    protected String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    protected JsonBean readEntity(Cursor cursor, int offset) {
        // Passes the ID column and then the JSON column, each null when its column is null.
        return new JsonBean(cursor.isNull(offset) ? null : cursor.getString(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected void readEntity(Cursor cursor, JsonBean entity, int offset) {
        // Refreshes an existing entity in place from the same two columns.
        entity.setId(cursor.isNull(offset) ? null : cursor.getString(offset));
        entity.setJson(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected String updateKeyAfterInsert(JsonBean entity, long rowId) {
        // The row id is ignored because the text id is the key.
        return entity.getId();
    }

    @Override
    protected String getKey(JsonBean entity) {
        // A null entity gives a null key instead of throwing.
        return entity == null ? null : entity.getId();
    }

    @Override
    protected boolean hasKey(JsonBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Allows greenDAO's update calls on this entity.
        return true;
    }
}
