/*
 * Maps PurchasedState entities to the PURCHASED_STATE table for greenDAO, keyed by their string
 * code. createTable and dropTable issue the table statements. bindValues writes an entity into
 * statement parameters 1 and 2, and readEntity reads it back from cursor columns offset and
 * offset+1. The purchase state is stored as an integer through one converter instance that both
 * writes and reads use. Column order in createTable, bindValues, readEntity and Properties must
 * stay aligned.
 */
package com.rentania.mpuzzle.android.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import packtype.DaoSession;

/** 
 * DAO for table {@link PurchasedState}.
*/
public class PurchasedStateDao extends AbstractDao<PurchasedState, String> {

    public static final String TABLENAME = "PURCHASED_STATE";

    private final PurchasedState.PurchaseStateConverter purchaseStateConverter = new PurchasedState.PurchaseStateConverter();

    public PurchasedStateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the same clause is applied to both the table and the index, so
        // a repeated call creates neither of them twice.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PURCHASED_STATE\" (" +
                "\"code\" TEXT PRIMARY KEY NOT NULL ," + // 0: code
                "\"PURCHASE_STATE\" INTEGER);"); // 1: purchaseState
        db.execSQL("CREATE INDEX " + constraint + "IDX_PURCHASED_STATE_code ON \"PURCHASED_STATE\"" +
                " (\"code\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PURCHASED_STATE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PurchasedState entity) {
        // Bindings are cleared first, so a null code or state that is left unbound goes in as NULL
        // rather than a value left from the previous entity.
        stmt.clearBindings();
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(1, code);
        }
 
        PurchasedState.PurchaseState purchaseState = entity.getPurchaseState();
        if (purchaseState != null) {
            stmt.bindLong(2, purchaseStateConverter.toOrdinal(purchaseState));
        }
    }

    /**
     * Binds the same positions as the SQLiteStatement overload, so the two must be changed
     * together.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PurchasedState entity) {
        stmt.clearBindings();
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(1, code);
        }
 
        PurchasedState.PurchaseState purchaseState = entity.getPurchaseState();
        if (purchaseState != null) {
            stmt.bindLong(2, purchaseStateConverter.toOrdinal(purchaseState));
        }
    }

    @Override
    public String getKey(PurchasedState entity) {
        if(entity != null) {
            return entity.getCode();
        } else {
            return null;
        }
    }

    @Override
    public PurchasedState readEntity(Cursor cursor, int offset) {
        PurchasedState entity = new PurchasedState();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    public void readEntity(Cursor cursor, PurchasedState entity, int offset) {
        entity.setCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // A NULL column gives a null state without calling the converter.
        entity.setPurchaseState(cursor.isNull(offset + 1) ? null : purchaseStateConverter.fromOrdinal(cursor.getInt(offset + 1)));
     }
    
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override    
    protected final String updateKeyAfterInsert(PurchasedState entity, long rowId) {
        // The key is the code, so the rowId from the insert is not used.
        return entity.getCode();
    }
    
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    public static class Properties {
        public static final Property Code = new Property(0, String.class, "code", true, "code");
        /**
         * Indices 0 and 1 match the cursor offsets used in readEntity.
         */
        public static final Property PurchaseState = new Property(1, Integer.class, "purchaseState", false, "PURCHASE_STATE");
    }

    @Override
    public boolean hasKey(PurchasedState entity) {
        return getKey(entity) != null;
    }

}
