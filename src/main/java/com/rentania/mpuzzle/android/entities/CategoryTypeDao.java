/*
 * Stores category type rows, each a key and a name, in CATEGORY_TYPE and maps them to CategoryType
 * objects through greenDAO's AbstractDao. Unlike categories, the id is a nullable Long: an entity
 * with no id binds nothing for _id, SQLite assigns one on insert, and updateKeyAfterInsert writes
 * it back. Column order in createTable, bind indices and cursor offsets must stay aligned.
 */
package com.rentania.mpuzzle.android.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import packtype.CategoryType;
import packtype.DaoSession;

/**
 * Maps CategoryType rows (category type key and name); the key is a row id the database assigns.
 */
public class CategoryTypeDao extends AbstractDao<CategoryType, Long> {

    public static final String TABLENAME = "CATEGORY_TYPE";

    public static class Properties {
        /**
         * A boxed Long so that null can mean the row has not been inserted yet.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
    }

    public CategoryTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * _id is INTEGER PRIMARY KEY without NOT NULL, so inserting NULL makes SQLite choose the next
     * rowid.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CATEGORY_TYPE\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"KEY\" TEXT," + // 1: key
                "\"NAME\" TEXT);"); // 2: name
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATEGORY_TYPE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CategoryType entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id is left unbound, which inserts NULL and triggers automatic id assignment.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
    }

    /**
     * Must bind exactly as the DatabaseStatement overload does.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CategoryType entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Checks for NULL first, so a missing id reads as null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CategoryType readEntity(Cursor cursor, int offset) {
        CategoryType entity = new CategoryType();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CategoryType entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    /**
     * Copies the assigned rowid into the entity, so a new entity that inserted with a null id
     * afterwards carries a real one.
     */
    @Override
    protected final Long updateKeyAfterInsert(CategoryType entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CategoryType entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(CategoryType entity) {
        // False for an entity that has a null id and was never inserted, unlike in CategoryDao.
        return getKey(entity) != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
