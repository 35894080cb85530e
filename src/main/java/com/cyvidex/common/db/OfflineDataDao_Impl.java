/*
 * Keeps offline records in four tables, transaction_info, scan_record, ext_info and file_info, and
 * exposes inserts, deletes, updates and queries over them. Each entity has three parts that must
 * stay in step: a column array, a Values lambda returning field values in that array's order, and
 * a Row lambda rebuilding the entity from a cursor by column name. The constructor turns the
 * column arrays into Room insertion, deletion and update adapters. Every write runs inside
 * write(), one Room transaction per call. Every read goes through query(), which binds arguments
 * with bindAll and closes the cursor.
 */
package com.cyvidex.common.db;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyvidex.common.offline.ProblemExtInfo;
import com.cyvidex.common.offline.ProblemExtInfoD;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of OfflineDataDao over the tables OfflineRecordDatabase_Impl creates. Each
 * entity is written and read by its column list; values are always bound as parameters.
 */
public final class OfflineDataDao_Impl implements OfflineDataDao {
  /**
   * Order matters: element i names the column bound from element i of the matching Values array.
   * id must stay first because insertion, deletion and update treat the first value as the key.
   */
  private static final String[] TRANSACTION_COLUMNS = {"id", "type", "status", "time_stamp", "transactionId", "userId"};
  private static final String[] SCAN_RECORD_COLUMNS = {"id", "type", "scanNumber", "scanNumberType", "parentId", "scanDate", "userId", "transactionId", "status"};
  private static final String[] EXT_INFO_COLUMNS = {"id", "bagNumber", "scanDate", "pickupScene", "problemReason", "problemType", "scheduleDate", "deliveredType", "deliveredCustomName", "latitude", "longitude", "transactionId"};
  private static final String[] FILE_INFO_COLUMNS = {"id", "type", "path", "pathType", "url", "transactionId"};

  /**
   * Returns an entity's column values in its column array's order.
   */
  private interface Values<T> {
    Object[] of(T value);
  }

  /**
   * Maps the cursor's current row. query moves the cursor itself, so implementations only read.
   */
  private interface Row<T> {
    T read(Cursor cursor);
  }

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Transaction> __insertionAdapterOfTransaction;
  private final EntityInsertionAdapter<ScanRecord> __insertionAdapterOfScanRecord;
  private final EntityInsertionAdapter<ExtInfo> __insertionAdapterOfExtInfo;
  private final EntityInsertionAdapter<FileInfo> __insertionAdapterOfFileInfo;
  private final EntityDeletionOrUpdateAdapter<Transaction> __deletionAdapterOfTransaction;
  private final EntityDeletionOrUpdateAdapter<ScanRecord> __deletionAdapterOfScanRecord;
  private final EntityDeletionOrUpdateAdapter<ExtInfo> __deletionAdapterOfExtInfo;
  private final EntityDeletionOrUpdateAdapter<FileInfo> __deletionAdapterOfFileInfo;
  /**
   * ExtInfo has no update adapter, so its rows are only inserted and deleted here.
   */
  private final EntityDeletionOrUpdateAdapter<Transaction> __updateAdapterOfTransaction;
  private final EntityDeletionOrUpdateAdapter<ScanRecord> __updateAdapterOfScanRecord;
  private final EntityDeletionOrUpdateAdapter<FileInfo> __updateAdapterOfFileInfo;

  /**
   * Adding a column means editing this array, TRANSACTION_COLUMNS and TRANSACTION_ROW together. A
   * value left out shifts every later binding by one place.
   */
  private static final Values<Transaction> TRANSACTION_VALUES = v -> new Object[]{
      v.getId(), v.getType(), v.getStatus(), v.getTimeStamp(), v.getTransactionId(), v.getUserId()};
  private static final Values<ScanRecord> SCAN_RECORD_VALUES = v -> new Object[]{
      v.getId(), v.getType(), v.getScanNumber(), v.getScanNumberType(), v.getParentId(),
      v.getScanDate(), v.getUserId(), v.getTransactionId(), v.getStatus()};
  private static final Values<ExtInfo> EXT_INFO_VALUES = v -> new Object[]{
      v.getId(), v.getBagNumber(), v.getScanDate(), v.getPickupScene(), v.getProblemReason(),
      v.getProblemType(), v.getScheduleDate(), v.getDeliveredType(), v.getDeliveredCustomName(),
      v.getLatitude(), v.getLongitude(), v.getTransactionId()};
  private static final Values<FileInfo> FILE_INFO_VALUES = v -> new Object[]{
      v.getId(), v.getType(), v.getPath(), v.getPathType(), v.getUrl(), v.getTransactionId()};

  /**
   * Columns are found by name, so the column order of select * doesn't matter, but every named
   * column must be in the result or index throws. id is read with getInt directly, so a NULL id
   * would read as 0, while the other columns keep NULL as null.
   */
  private static final Row<Transaction> TRANSACTION_ROW = c -> new Transaction(
      c.getInt(index(c, "id")), integer(c, "type"), integer(c, "status"),
      c.getLong(index(c, "time_stamp")), string(c, "transactionId"), string(c, "userId"));
  private static final Row<ScanRecord> SCAN_RECORD_ROW = c -> new ScanRecord(
      c.getInt(index(c, "id")), integer(c, "type"), string(c, "scanNumber"),
      string(c, "scanNumberType"), string(c, "parentId"), string(c, "scanDate"),
      string(c, "userId"), string(c, "transactionId"), integer(c, "status"));
  private static final Row<ExtInfo> EXT_INFO_ROW = c -> new ExtInfo(
      c.getInt(index(c, "id")), string(c, "bagNumber"), string(c, "scanDate"),
      string(c, "pickupScene"), string(c, "problemReason"), string(c, "problemType"),
      string(c, "scheduleDate"), string(c, "deliveredType"), string(c, "deliveredCustomName"),
      real(c, "latitude"), real(c, "longitude"), string(c, "transactionId"));
  private static final Row<FileInfo> FILE_INFO_ROW = c -> new FileInfo(
      c.getInt(index(c, "id")), integer(c, "type"), string(c, "path"), integer(c, "pathType"),
      string(c, "url"), string(c, "transactionId"));
  /**
   * Needs the six columns that getOfflineRecordInfo and getScanInfoAllByTID select; extra columns
   * would be ignored.
   */
  private static final Row<ScanInfo> SCAN_INFO_ROW = c -> new ScanInfo(
      string(c, "scanNumber"), string(c, "scanDate"), string(c, "scanNumberType"),
      integer(c, "status"), string(c, "parentId"), string(c, "transactionId"));
  /**
   * Reads column 0 by position, for single-column selects. A NULL value stays in the list as null.
   */
  private static final Row<String> FIRST_STRING_ROW = c -> c.isNull(0) ? null : c.getString(0);

  /**
   * The table names here must match the tables the database creates. Each adapter's SQL text is
   * built once here, not on every call.
   */
  public OfflineDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTransaction = insertion("transaction_info", TRANSACTION_COLUMNS, TRANSACTION_VALUES);
    this.__insertionAdapterOfScanRecord = insertion("scan_record", SCAN_RECORD_COLUMNS, SCAN_RECORD_VALUES);
    this.__insertionAdapterOfExtInfo = insertion("ext_info", EXT_INFO_COLUMNS, EXT_INFO_VALUES);
    this.__insertionAdapterOfFileInfo = insertion("file_info", FILE_INFO_COLUMNS, FILE_INFO_VALUES);
    this.__deletionAdapterOfTransaction = deletion("transaction_info", TRANSACTION_VALUES);
    this.__deletionAdapterOfScanRecord = deletion("scan_record", SCAN_RECORD_VALUES);
    this.__deletionAdapterOfExtInfo = deletion("ext_info", EXT_INFO_VALUES);
    this.__deletionAdapterOfFileInfo = deletion("file_info", FILE_INFO_VALUES);
    this.__updateAdapterOfTransaction = update("transaction_info", TRANSACTION_COLUMNS, TRANSACTION_VALUES);
    this.__updateAdapterOfScanRecord = update("scan_record", SCAN_RECORD_COLUMNS, SCAN_RECORD_VALUES);
    this.__updateAdapterOfFileInfo = update("file_info", FILE_INFO_COLUMNS, FILE_INFO_VALUES);
  }

  /** INSERT OR ABORT; an id of 0 is bound as null so SQLite assigns the next id. */
  private <T> EntityInsertionAdapter<T> insertion(String table, String[] columns, Values<T> values) {
    // Example with FILE_INFO_COLUMNS (6 names): INSERT OR ABORT INTO `file_info`
    // (`id`,`type`,`path`,`pathType`,`url`,`transactionId`) VALUES (nullif(?, 0),?,?,?,?,?), with
    // repeat adding five ",?". OR ABORT makes a constraint conflict throw, which rolls back the
    // enclosing write transaction.
    final String sql = "INSERT OR ABORT INTO `" + table + "` (`" + TextUtils.join("`,`", columns)
        + "`) VALUES (nullif(?, 0)" + repeat(",?", columns.length - 1) + ")";
    return new EntityInsertionAdapter<T>(__db) {
      @Override
      public String createQuery() {
        return sql;
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, T value) {
        // Binds from index 1, in the same order as the placeholders above.
        bindAll(stmt, 1, values.of(value));
      }
    };
  }

  /** Deletes by primary key, the first value. */
  private <T> EntityDeletionOrUpdateAdapter<T> deletion(String table, Values<T> values) {
    final String sql = "DELETE FROM `" + table + "` WHERE `id` = ?";
    return new EntityDeletionOrUpdateAdapter<T>(__db) {
      @Override
      public String createQuery() {
        return sql;
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, T value) {
        // Only element 0, the id, is bound. An id that matches no row deletes nothing and raises
        // no error.
        bindAll(stmt, 1, new Object[]{values.of(value)[0]});
      }
    };
  }

  /** Rewrites every column of the row with the same primary key. */
  private <T> EntityDeletionOrUpdateAdapter<T> update(String table, String[] columns, Values<T> values) {
    // Joining ["id","type"] gives SET `id` = ?,`type` = ? WHERE `id` = ?. So n columns need n+1
    // placeholders, and id is written back to itself.
    final String sql = "UPDATE OR ABORT `" + table + "` SET `" + TextUtils.join("` = ?,`", columns)
        + "` = ? WHERE `id` = ?";
    return new EntityDeletionOrUpdateAdapter<T>(__db) {
      @Override
      public String createQuery() {
        return sql;
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, T value) {
        Object[] all = values.of(value);
        bindAll(stmt, 1, all);
        // The key goes after all SET values: for a Transaction, the values fill 1..6 and the id
        // fills 7 again. Here 0 is bound as 0, not null, so an entity never inserted matches no
        // row.
        bindAll(stmt, all.length + 1, new Object[]{all[0]});
      }
    };
  }

  /**
   * With times 0 or less the loop never runs and the result is empty, so a one-column table would
   * get just (nullif(?, 0)).
   */
  private static String repeat(String s, int times) {
    StringBuilder builder = new StringBuilder();
    for (int i = 0; i < times; i++) {
      builder.append(s);
    }
    return builder.toString();
  }

  /**
   * Chooses the binder by runtime type. null binds NULL, Double binds REAL, any other Number binds
   * an integer through longValue, and everything else binds its toString text. Double is tested
   * before Number so fractions such as latitude keep their digits.
   */
  private static void bindAll(SupportSQLiteProgram program, int start, Object[] values) {
    for (int i = 0; i < values.length; i++) {
      Object v = values[i];
      int index = start + i;
      if (v == null) {
        program.bindNull(index);
      } else if (v instanceof Double) {
        program.bindDouble(index, (Double) v);
      } else if (v instanceof Number) {
        program.bindLong(index, ((Number) v).longValue());
      } else {
        program.bindString(index, v.toString());
      }
    }
  }

  /**
   * Throws when the result has no such column.
   */
  private static int index(Cursor c, String column) {
    return CursorUtil.getColumnIndexOrThrow(c, column);
  }

  /**
   * Each reader tests isNull first, so a NULL column comes back as null instead of the cursor's
   * default value.
   */
  private static String string(Cursor c, String column) {
    int i = index(c, column);
    return c.isNull(i) ? null : c.getString(i);
  }

  private static Integer integer(Cursor c, String column) {
    int i = index(c, column);
    return c.isNull(i) ? null : c.getInt(i);
  }

  private static Double real(Cursor c, String column) {
    int i = index(c, column);
    return c.isNull(i) ? null : c.getDouble(i);
  }

  /**
   * runInTransaction commits when the body returns and rolls back when it throws, so a list or
   * varargs write is all-or-nothing. The assert first applies Room's check for blocking calls made
   * during a suspending transaction.
   */
  private void write(Runnable body) {
    __db.assertNotSuspendingTransaction();
    __db.runInTransaction(body);
  }

  private <T> List<T> query(String sql, Row<T> row, Object... args) {
    // acquire takes a pooled statement sized to the argument count. The finally block returns it
    // with release and closes the cursor, even when a Row throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
    bindAll(_statement, 1, args);
    __db.assertNotSuspendingTransaction();
    // false means the cursor isn't copied into memory first, and null means no cancellation
    // signal. Reads are not wrapped in a transaction.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // An empty result gives an empty list, never null.
      final List<T> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(row.read(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /** The first row, or null when there is none. */
  private <T> T queryFirst(String sql, Row<T> row, Object... args) {
    // All matching rows are read before the first is taken. With no ORDER BY, the first of several
    // matches follows SQLite's row order.
    List<T> list = query(sql, row, args);
    return list.isEmpty() ? null : list.get(0);
  }

  private int count(String sql, Object... args) {
    // COUNT(*) always yields one row, so both 0 fallbacks only guard against an empty or NULL
    // result.
    Integer n = queryFirst(sql, c -> c.isNull(0) ? 0 : c.getInt(0), args);
    return n == null ? 0 : n;
  }

  @Override
  public void insertTransaction(Transaction record) {
    // Each single insert runs in its own transaction.
    write(() -> __insertionAdapterOfTransaction.insert(record));
  }

  @Override
  public void insertScanRecord(ScanRecord record) {
    write(() -> __insertionAdapterOfScanRecord.insert(record));
  }

  @Override
  public void insertExtInfo(ExtInfo record) {
    write(() -> __insertionAdapterOfExtInfo.insert(record));
  }

  @Override
  public void insertFileInfo(FileInfo record) {
    write(() -> __insertionAdapterOfFileInfo.insert(record));
  }

  @Override
  public void insertScanRecordAll(List<ScanRecord> records) {
    // The whole list goes in one transaction, so one conflicting row leaves none of them inserted.
    write(() -> __insertionAdapterOfScanRecord.insert(records));
  }

  @Override
  public void insertFileInfoAll(List<FileInfo> files) {
    write(() -> __insertionAdapterOfFileInfo.insert(files));
  }

  @Override
  public void deleteTransaction(Transaction transaction) {
    write(() -> __deletionAdapterOfTransaction.handle(transaction));
  }

  @Override
  public void deleteTransactions(Transaction... records) {
    // All records are deleted in one transaction; records whose ids match nothing are passed over
    // without error.
    write(() -> __deletionAdapterOfTransaction.handleMultiple(records));
  }

  @Override
  public void deleteScanRecord(ScanRecord... records) {
    write(() -> __deletionAdapterOfScanRecord.handleMultiple(records));
  }

  @Override
  public void deleteExtInfo(ExtInfo... records) {
    write(() -> __deletionAdapterOfExtInfo.handleMultiple(records));
  }

  @Override
  public void deleteFileInfo(FileInfo... records) {
    write(() -> __deletionAdapterOfFileInfo.handleMultiple(records));
  }

  @Override
  public void updateTransactionStatus(Transaction transaction) {
    // Rewrites every column from the given object, not only status; fields the caller left unset
    // are written too.
    write(() -> __updateAdapterOfTransaction.handle(transaction));
  }

  @Override
  public void updateScanRecordStatus(ScanRecord scanRecord) {
    // Like updateTransactionStatus, this writes all nine scan_record columns, not only status.
    write(() -> __updateAdapterOfScanRecord.handle(scanRecord));
  }

  @Override
  public void updateFileInfo(FileInfo fileInfo) {
    write(() -> __updateAdapterOfFileInfo.handle(fileInfo));
  }

  @Override
  public Transaction getTransactionInfoByTID(String transactionId) {
    // Returns null when no row has this id, and the first match when several do.
    return queryFirst("select * from transaction_info where transactionId = ?", TRANSACTION_ROW, transactionId);
  }

  @Override
  public List<Transaction> getTransactionsByStatus(Integer status, String userId) {
    return query("select * from transaction_info where status = ? AND userId = ?", TRANSACTION_ROW, status, userId);
  }

  @Override
  public List<Transaction> getTransactions() {
    return query("select * from transaction_info", TRANSACTION_ROW);
  }

  @Override
  public Transaction getTransaction(String transactionId) {
    // Runs the same query as getTransactionInfoByTID.
    return queryFirst("select * from transaction_info where transactionId = ?", TRANSACTION_ROW, transactionId);
  }

  @Override
  public List<String> getTransactionIdByType(int type, int status) {
    // Arguments are passed as status then type to match the placeholder order, the reverse of the
    // parameter list.
    return query("SELECT transactionId FROM transaction_info where status = ? AND type = ?", FIRST_STRING_ROW, status, type);
  }

  @Override
  public List<ExtInfo> getExtInfoAllByTID(String transactionId) {
    return query("select * from ext_info where transactionId = ?", EXT_INFO_ROW, transactionId);
  }

  @Override
  public List<ProblemExtInfoD> getExtInfoProblemDoubleByTID(String transactionId) {
    // Fields are read by name, so listing longitude first in the SELECT doesn't change which value
    // goes where.
    return query("SELECT longitude,latitude FROM ext_info where transactionId = ?",
        c -> new ProblemExtInfoD(real(c, "longitude"), real(c, "latitude")), transactionId);
  }

  @Override
  public List<ProblemExtInfo> getExtInfoProblemStrByTID(String transactionId) {
    return query("SELECT problemType,problemReason,scheduleDate FROM ext_info where transactionId = ?",
        c -> new ProblemExtInfo(string(c, "problemType"), string(c, "problemReason"), string(c, "scheduleDate")),
        transactionId);
  }

  @Override
  public List<String> getExtInfoPacketByTID(String transactionId) {
    // Returns the scanDate column of each ext_info row for the transaction, one entry per row.
    return query("SELECT scanDate FROM ext_info where transactionId = ?", FIRST_STRING_ROW, transactionId);
  }

  @Override
  public List<String> getExtInfoDeliveredByTID(String transactionId) {
    return query("SELECT deliveredType FROM ext_info where transactionId = ?", FIRST_STRING_ROW, transactionId);
  }

  @Override
  public List<String> getExtInfoDeliveredCustomNameByTID(String transactionId) {
    return query("SELECT deliveredCustomName FROM ext_info where transactionId = ?", FIRST_STRING_ROW, transactionId);
  }

  @Override
  public List<ScanRecord> getScanRecordAllByTID(String transactionId) {
    return query("select * from scan_record where transactionId = ?", SCAN_RECORD_ROW, transactionId);
  }

  @Override
  public List<FileInfo> getFileInfoAllByTID(String transactionId) {
    return query("select * from file_info where transactionId = ?", FILE_INFO_ROW, transactionId);
  }

  @Override
  public List<String> getFileInfoSignatureByTID(String transactionId) {
    // Filters by a literal file type. The list holds null for matching files whose url is NULL.
    return query("SELECT url FROM file_info where transactionId = ? AND type = 2", FIRST_STRING_ROW, transactionId);
  }

  @Override
  public List<String> getFileInfoPicByTID(String transactionId) {
    return query("SELECT url FROM file_info where transactionId = ? AND type = 1", FIRST_STRING_ROW, transactionId);
  }

  @Override
  public List<String> getBagScanNumberByTID(String transactionId, String scanNumberType) {
    // One scanNumber per matching scan_record row, with duplicates kept.
    return query("select scanNumber from scan_record where transactionId = ? and scanNumberType = ?",
        FIRST_STRING_ROW, transactionId, scanNumberType);
  }

  @Override
  public List<ScanInfo> getOfflineRecordInfo(int type, String userId) {
    // userId is bound before type to match the placeholders. ORDER BY id DESC puts the highest id
    // first.
    return query("SELECT scanNumber,scanDate,scanNumberType,status,parentId,transactionId FROM scan_record"
        + " where status = 3 AND userId = ? AND type = ? ORDER BY id DESC", SCAN_INFO_ROW, userId, type);
  }

  @Override
  public int getRecordCount() {
    // Rows with a NULL status are not counted, because status != 1 is NULL rather than true for
    // them.
    return count("SELECT COUNT(*) FROM scan_record where status != 1 AND status != 2");
  }

  @Override
  public int getRecordCountByType(int type) {
    return count("SELECT COUNT(*) FROM scan_record where status != 1 AND status != 2 AND type = ?", type);
  }

  @Override
  public List<FileInfo> getNotUploadFilesPath(int type, int pathType) {
    // A NULL url and a zero-length url both match.
    return query("SELECT * FROM file_info where type = ? and pathType = ? and (url IS NULL or LENGTH(url) = 0)",
        FILE_INFO_ROW, type, pathType);
  }

  @Override
  public List<ScanInfo> getScanInfoAllByTID(String transactionId) {
    // Selects exactly the columns that SCAN_INFO_ROW reads by name.
    return query("select scanNumber,scanDate,scanNumberType,status,parentId,transactionId from scan_record"
        + " where transactionId = ?", SCAN_INFO_ROW, transactionId);
  }
}
