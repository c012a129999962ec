/*
 * Maps four tables (search_history, cache_data, upload_file and product_group) to SearchHistory,
 * CacheData, UploadFileInfo and ProductInfo objects through one RoomDatabase. The constructor
 * builds the insert and update adapters and the shared prepared statements. Each call binds its
 * arguments to one of them and runs it inside a transaction of its own, which commits only if the
 * statement returns without throwing. Reads bind a pooled RoomSQLiteQuery and copy each cursor row
 * into a new object. They then close the cursor and release the query in a finally block. The
 * column order in each SQL string must match the bind indices and the cursor reads, so a schema
 * change touches the query, the bind method and every read block for that table.
 */
package evnevia.core.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import evnevia.core.bean.ProductInfo;

/**
 * Every public method is blocking and runs on the caller's thread, and each one starts by
 * asserting that it is not inside a suspending transaction. Apart from the final adapters and
 * statements set in the constructor, the class keeps no state, so one instance can serve all
 * callers of the same database. Each shared statement is taken with acquire and handed back with
 * release, so its compiled SQL is reused across calls instead of being prepared anew each time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ShootHistoryDao_Impl implements ShootHistoryDao {
  // Every adapter and shared statement is bound to this database, and every write is wrapped in
  // its begin, success and end transaction calls.
  private final RoomDatabase __db;

  // Inserts into search_history. A SearchHistory whose id is 0 is sent as NULL through nullif, so
  // the table supplies the key instead.
  private final EntityInsertionAdapter<SearchHistory> __insertionAdapterOfSearchHistory;

  // Inserts into cache_data with the same rule: an id of 0 becomes NULL, and any other id is
  // stored as given.
  private final EntityInsertionAdapter<CacheData> __insertionAdapterOfCacheData;

  // Inserts into upload_file. It binds all 27 columns in the order its query names them, and an id
  // of 0 is turned into NULL.
  private final EntityInsertionAdapter<UploadFileInfo> __insertionAdapterOfUploadFileInfo;

  // Inserts into product_group. Its query has no nullif, so the id is stored exactly as the
  // ProductInfo holds it, 0 included.
  private final EntityInsertionAdapter<ProductInfo> __insertionAdapterOfProductInfo;

  // Rewrites every column of the search_history row whose id equals the object's id.
  private final EntityDeletionOrUpdateAdapter<SearchHistory> __updateAdapterOfSearchHistory;

  // Rewrites every column of the cache_data row matched by id. The id is bound twice, so the key
  // itself never changes.
  private final EntityDeletionOrUpdateAdapter<CacheData> __updateAdapterOfCacheData;

  // Rewrites all 27 columns of the upload_file row matched by id. It uses 28 placeholders, the
  // last being the WHERE id.
  private final EntityDeletionOrUpdateAdapter<UploadFileInfo> __updateAdapterOfUploadFileInfo;

  // Backs deleteAll. It has no placeholders, so nothing is bound before it runs.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Backs deleteCacheDete(String), and its single placeholder is the name to match.
  private final SharedSQLiteStatement __preparedStmtOfDeleteCacheDete;

  // Backs the no-argument deleteCacheDete, which removes every cache_data row. It needs a field of
  // its own because its SQL differs from the named variant.
  private final SharedSQLiteStatement __preparedStmtOfDeleteCacheDete_1;

  // Backs deleteFileByKey and deletes upload_file rows by uploadKey.
  private final SharedSQLiteStatement __preparedStmtOfDeleteFileByKey;

  // Backs updateState. Placeholder 1 is the new state and placeholder 2 is the uploadKey.
  private final SharedSQLiteStatement __preparedStmtOfUpdateState;

  // Backs updatePercent, which writes percent and state in one statement, in that order, before
  // the key.
  private final SharedSQLiteStatement __preparedStmtOfUpdatePercent;

  // Backs updatePath. Placeholders 1 and 2 take coverImg and videoUrl, and placeholder 3 takes the
  // uploadKey.
  private final SharedSQLiteStatement __preparedStmtOfUpdatePath;

  // Backs resetFileState. Its values are written into the SQL, so nothing is bound.
  private final SharedSQLiteStatement __preparedStmtOfResetFileState;

  // Backs deleteProductAll and clears product_group with no arguments.
  private final SharedSQLiteStatement __preparedStmtOfDeleteProductAll;

  // Only the SQL text and the bind logic are captured here. SharedSQLiteStatement compiles its SQL
  // when a statement is first acquired, so building this object does not touch the database. Every
  // anonymous adapter reads public fields of its entity, so adding or renaming an entity field
  // means updating both createQuery and bind below.
  public ShootHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchHistory = new EntityInsertionAdapter<SearchHistory>(__db) {
      // Column names follow the order of the bind indices in the bind method below. Moving a
      // column here without moving its bind call would store values in the wrong columns.
      @Override
      public String createQuery() {
        // nullif(?, 0) yields NULL when the bound id is 0 and the id itself otherwise; for
        // example, id 0 becomes NULL and id 12 stays 12. OR ABORT makes a constraint conflict
        // throw. That exception leaves insertHistory before setTransactionSuccessful, so the whole
        // batch rolls back.
        return "INSERT OR ABORT INTO `search_history` (`id`,`content`,`data`) VALUES (nullif(?, 0),?,?)";
      }

      // Called once per entity, with the same statement reused for each row of a batch.
      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistory value) {
        // Index 1 is the id that nullif examines. data is a long bound with bindLong, so it is
        // never stored as NULL.
        stmt.bindLong(1, value.id);
        // bindString does not accept null, so a null content is sent through bindNull and later
        // read back as null.
        if (value.content == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.content);
        }
        stmt.bindLong(3, value.data);
      }
    };
    this.__insertionAdapterOfCacheData = new EntityInsertionAdapter<CacheData>(__db) {
      @Override
      public String createQuery() {
        // The same nullif rule as search_history: a CacheData with id 0 gets its key from the
        // table.
        return "INSERT OR ABORT INTO `cache_data` (`id`,`content`,`name`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CacheData value) {
        stmt.bindLong(1, value.id);
        if (value.content == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.content);
        }
        // name is what getCacheData and deleteCacheDete(String) filter on. A row stored with a
        // null name cannot be reached by either, because an equality test against NULL never
        // holds.
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
      }
    };
    this.__insertionAdapterOfUploadFileInfo = new EntityInsertionAdapter<UploadFileInfo>(__db) {
      @Override
      public String createQuery() {
        // There are 27 columns and 27 placeholders, and position k here is bind index k in bind
        // below. The same names must appear in the cursor reads of getFileState, getUpload,
        // getUploadFail and getUploading, or getColumnIndexOrThrow will throw there.
        return "INSERT OR ABORT INTO `upload_file` (`id`,`file_size`,`upload_size`,`state`,`description`,`coverImg`,`videoUrl`,`activityId`,`coverWidth`,`coverHeight`,`historyId`,`localUrl`,`uploadKey`,`percent`,`action_name`,`localPicUrl`,`media_type`,`pictures`,`to_pictures`,`pic_position`,`upload_token`,`picture_size`,`history_list`,`action_list`,`productId`,`opus_name`,`time_stamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadFileInfo value) {
        // fileSize, uploadSize and percent are bound as doubles. state, activityId, the cover
        // sizes, historyId, mediaType, curPicPosition, pictureSize and productId are bound with
        // bindLong, so none of these columns can receive NULL from this adapter.
        stmt.bindLong(1, value.id);
        stmt.bindDouble(2, value.fileSize);
        stmt.bindDouble(3, value.uploadSize);
        stmt.bindLong(4, value.state);
        if (value.description == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.description);
        }
        if (value.coverImg == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.coverImg);
        }
        if (value.videoUrl == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.videoUrl);
        }
        stmt.bindLong(8, value.activityId);
        stmt.bindLong(9, value.coverWidth);
        stmt.bindLong(10, value.coverHeight);
        stmt.bindLong(11, value.historyId);
        if (value.localUrl == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.localUrl);
        }
        // uploadKey is the value that every per-file statement filters on: delete, state, percent,
        // path and the single lookup. A row inserted with a null key cannot be reached through any
        // of them.
        if (value.uploadKey == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.uploadKey);
        }
        stmt.bindDouble(14, value.percent);
        if (value.actionName == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.actionName);
        }
        if (value.localPicUrl == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.localPicUrl);
        }
        stmt.bindLong(17, value.mediaType);
        if (value.pictures == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.pictures);
        }
        if (value.toPictures == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.toPictures);
        }
        // The field curPicPosition maps to column pic_position, so searching for one name will not
        // find the other.
        stmt.bindLong(20, value.curPicPosition);
        if (value.uploadToken == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.uploadToken);
        }
        stmt.bindLong(22, value.pictureSize);
        if (value.historyList == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.historyList);
        }
        if (value.actionList == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.actionList);
        }
        // productId is bound as a long from an int field; the query methods read it back with
        // getInt.
        stmt.bindLong(25, value.productId);
        if (value.opusName == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.opusName);
        }
        // timeStamp is held as a String, not a number, and is bound as text or NULL.
        if (value.timeStamp == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.timeStamp);
        }
      }
    };
    // This is the only insert adapter for ProductInfo, which lives in another package. Its public
    // fields must stay visible to this class for bind to compile.
    this.__insertionAdapterOfProductInfo = new EntityInsertionAdapter<ProductInfo>(__db) {
      @Override
      public String createQuery() {
        // There is no nullif here: an id of 0 is stored as 0 rather than being left for the table
        // to choose. Under OR ABORT, reusing an id that the table keeps unique makes the insert
        // throw.
        return "INSERT OR ABORT INTO `product_group` (`id`,`proGroupName`,`proGroupType`,`icon`,`createTime`,`updateTime`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductInfo value) {
        // The id is bound as a long, and getProductList reads it back with getLong, so the full
        // range round-trips.
        stmt.bindLong(1, value.id);
        if (value.proGroupName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.proGroupName);
        }
        if (value.proGroupType == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.proGroupType);
        }
        if (value.icon == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.icon);
        }
        if (value.createTime == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.createTime);
        }
        if (value.updateTime == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.updateTime);
        }
      }
    };
    this.__updateAdapterOfSearchHistory = new EntityDeletionOrUpdateAdapter<SearchHistory>(__db) {
      @Override
      public String createQuery() {
        // id appears both in SET and in WHERE, and both take value.id. The row keeps its key, and
        // nothing changes when no row has that id.
        return "UPDATE OR ABORT `search_history` SET `id` = ?,`content` = ?,`data` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistory value) {
        // Bind indices 1 to 3 follow the SET list. Index 4 is the WHERE clause.
        stmt.bindLong(1, value.id);
        if (value.content == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.content);
        }
        stmt.bindLong(3, value.data);
        // It must remain the last bind, because the WHERE placeholder comes after all SET
        // placeholders in the query.
        stmt.bindLong(4, value.id);
      }
    };
    this.__updateAdapterOfCacheData = new EntityDeletionOrUpdateAdapter<CacheData>(__db) {
      @Override
      public String createQuery() {
        // Same shape as the search_history update: three SET columns and then the matching id.
        return "UPDATE OR ABORT `cache_data` SET `id` = ?,`content` = ?,`name` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CacheData value) {
        stmt.bindLong(1, value.id);
        if (value.content == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.content);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        // If value.id names no row, the update affects zero rows and no error is raised.
        stmt.bindLong(4, value.id);
      }
    };
    this.__updateAdapterOfUploadFileInfo = new EntityDeletionOrUpdateAdapter<UploadFileInfo>(__db) {
      @Override
      public String createQuery() {
        // The SET list repeats the insert column order, so a column added to one query must be
        // added to the other at the same position.
        return "UPDATE OR ABORT `upload_file` SET `id` = ?,`file_size` = ?,`upload_size` = ?,`state` = ?,`description` = ?,`coverImg` = ?,`videoUrl` = ?,`activityId` = ?,`coverWidth` = ?,`coverHeight` = ?,`historyId` = ?,`localUrl` = ?,`uploadKey` = ?,`percent` = ?,`action_name` = ?,`localPicUrl` = ?,`media_type` = ?,`pictures` = ?,`to_pictures` = ?,`pic_position` = ?,`upload_token` = ?,`picture_size` = ?,`history_list` = ?,`action_list` = ?,`productId` = ?,`opus_name` = ?,`time_stamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadFileInfo value) {
        // Indices 1 to 27 match the insert adapter's bind one for one. Keeping the two methods in
        // step avoids writing a value into the wrong column on update.
        stmt.bindLong(1, value.id);
        stmt.bindDouble(2, value.fileSize);
        stmt.bindDouble(3, value.uploadSize);
        stmt.bindLong(4, value.state);
        if (value.description == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.description);
        }
        if (value.coverImg == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.coverImg);
        }
        if (value.videoUrl == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.videoUrl);
        }
        stmt.bindLong(8, value.activityId);
        stmt.bindLong(9, value.coverWidth);
        stmt.bindLong(10, value.coverHeight);
        stmt.bindLong(11, value.historyId);
        if (value.localUrl == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.localUrl);
        }
        if (value.uploadKey == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.uploadKey);
        }
        stmt.bindDouble(14, value.percent);
        if (value.actionName == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.actionName);
        }
        if (value.localPicUrl == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.localPicUrl);
        }
        stmt.bindLong(17, value.mediaType);
        if (value.pictures == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.pictures);
        }
        if (value.toPictures == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.toPictures);
        }
        stmt.bindLong(20, value.curPicPosition);
        if (value.uploadToken == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.uploadToken);
        }
        stmt.bindLong(22, value.pictureSize);
        if (value.historyList == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.historyList);
        }
        if (value.actionList == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.actionList);
        }
        stmt.bindLong(25, value.productId);
        if (value.opusName == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.opusName);
        }
        if (value.timeStamp == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.timeStamp);
        }
        // The 28th placeholder is the WHERE id. The whole row is overwritten apart from the id,
        // which is set to the value it already has.
        stmt.bindLong(28, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The table name is lowercase and unquoted here, unlike in the adapters' queries; SQLite
        // accepts either form.
        String _query = "delete from search_history";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCacheDete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Every row whose name equals the argument is removed, not only the first one.
        String _query = "delete from cache_data where name = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCacheDete_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "delete from cache_data";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFileByKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // All rows sharing the given uploadKey are deleted together.
        String _query = "delete from upload_file where uploadKey = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The update matches on uploadKey, so every row with that key gets the new state, not just
        // one.
        String _query = "update upload_file set state = ? where uploadKey = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePercent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Because percent and state change in one UPDATE, a reader never sees one updated without
        // the other.
        String _query = "update upload_file set percent = ? ,state = ? where uploadKey = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both path columns are written even when only one changes. A null argument overwrites the
        // stored value with NULL.
        String _query = "update upload_file set coverImg = ? ,videoUrl = ? where uploadKey = ?";
        return _query;
      }
    };
    this.__preparedStmtOfResetFileState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With the constants written into the SQL, each row whose state is exactly 1 becomes 0 and
        // all other states stay. For example, states 0, 1, 2, 1 become 0, 0, 2, 0.
        String _query = "update upload_file set state = 0 where state = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteProductAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every product_group row and binds nothing.
        String _query = "delete from product_group";
        return _query;
      }
    };
  }

  // Inserts all the given rows in one transaction. If any insert throws, endTransaction runs
  // without setTransactionSuccessful and none of the rows are kept. An empty varargs array commits
  // an empty transaction and leaves the table unchanged.
  @Override
  public void insertHistory(SearchHistory... historys) {
    // Fails fast when called inside a suspending transaction, which this blocking call cannot
    // join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchHistory.insert(historys);
      // Reached only when every insert has succeeded. Without it, endTransaction would roll back
      // everything inserted above.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both success and exception, so the transaction opened on this thread is always
      // closed.
      __db.endTransaction();
    }
  }

  // Batch insert of cache rows, kept together or dropped together. The new ids are not returned to
  // the caller.
  @Override
  public void insertCacheDate(CacheData... datas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCacheData.insert(datas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts upload records without returning their ids. A caller needing the key given to an id-0
  // row can look it up again with getFileState and its uploadKey.
  @Override
  public void insertFile(UploadFileInfo... infos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUploadFileInfo.insert(infos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Takes a List rather than varargs, and an empty list commits an empty transaction.
  // product_group ids are bound as given, so one clashing id aborts the insert and undoes the
  // whole list.
  @Override
  public void insertProduct(List<ProductInfo> usageDTOS) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insert(Iterable) binds and executes each element in turn, reusing one statement for the
      // whole list.
      __insertionAdapterOfProductInfo.insert(usageDTOS);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites the search_history row whose id equals value.id. handle returns the count of
  // changed rows, but it is discarded here, so a missing row is not reported.
  @Override
  public void updateHistory(SearchHistory value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSearchHistory.handle(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites the cache_data row matched by id. Content and name may be null, and either one is
  // then stored as NULL.
  @Override
  public void updateCacheDate(CacheData value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCacheData.handle(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites every column of the upload_file row matched by id, so any field left unset in value
  // replaces what was stored.
  @Override
  public void updateFile(UploadFileInfo value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfUploadFileInfo.handle(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes every search_history row. The statement is acquired before the transaction begins and
  // released only after it ends, so no other caller can take it while it is in use.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, which this method discards.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the shared statement goes back to the pool only once its
      // work has been committed or rolled back.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Deletes the cache rows whose name equals the argument. Binding happens before the transaction
  // opens, because the acquired statement is reused, not prepared again.
  @Override
  public void deleteCacheDete(String name) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCacheDete.acquire();
    int _argIndex = 1;
    // A null name is bound as NULL, and `name = NULL` is never true, so a null argument deletes
    // nothing.
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCacheDete.release(_stmt);
    }
  }

  // Empties cache_data entirely, in contrast to the overload above that deletes one name.
  @Override
  public void deleteCacheDete() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCacheDete_1.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCacheDete_1.release(_stmt);
    }
  }

  // Deletes the upload rows with this uploadKey. A null key matches no row, so nothing is deleted.
  @Override
  public void deleteFileByKey(String uploadKey) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFileByKey.acquire();
    int _argIndex = 1;
    if (uploadKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uploadKey);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFileByKey.release(_stmt);
    }
  }

  // Sets state for every row carrying this key. The state goes at index 1 and the key at index 2,
  // in the order the placeholders appear.
  @Override
  public void updateState(int state, String key) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateState.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, state);
    _argIndex = 2;
    // With a null key, the update matches no rows and completes without error.
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, key);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateState.release(_stmt);
    }
  }

  // Stores the progress and the state together for each row with this key. percent is bound as a
  // double, so fractional values such as 0.5 or 42.7 are kept as written.
  @Override
  public void updatePercent(double percent, int state, String key) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePercent.acquire();
    int _argIndex = 1;
    _stmt.bindDouble(_argIndex, percent);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, state);
    _argIndex = 3;
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, key);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePercent.release(_stmt);
    }
  }

  // Either img or url may be null, which writes NULL into coverImg or videoUrl. Only a null key
  // makes the update match nothing.
  @Override
  public void updatePath(String img, String url, String key) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePath.acquire();
    int _argIndex = 1;
    if (img == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, img);
    }
    _argIndex = 2;
    if (url == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, url);
    }
    _argIndex = 3;
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, key);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePath.release(_stmt);
    }
  }

  // Moves every row in state 1 back to 0 in one statement. getUploading's rows are exactly those
  // this method changes.
  @Override
  public void resetFileState() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetFileState.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetFileState.release(_stmt);
    }
  }

  // Deletes all product_group rows in one transaction with no bound arguments.
  @Override
  public void deleteProductAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProductAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteProductAll.release(_stmt);
    }
  }

  // Returns every search_history row, the largest data first. Rows with equal data come back in no
  // defined order. An empty table gives an empty list, never null.
  @Override
  public List<SearchHistory> getAllHistory() {
    final String _sql = "select * from search_history order by data desc";
    // The 0 is the number of bind arguments that the pooled query object reserves.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory before being returned, and null means no
    // cancellation signal is used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop, so select * still works if
      // the table's column order differs. A missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      // Pre-sizing the list to the row count avoids regrowing it while the rows are copied.
      final List<SearchHistory> _result = new ArrayList<SearchHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchHistory _item;
        _item = new SearchHistory();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        // getString yields null for a NULL column, so a content stored as NULL comes back as null.
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.data = _cursor.getLong(_cursorIndexOfData);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the query object to a shared pool, so it must not be touched after this line.
      _statement.release();
    }
  }

  // Returns every row whose content equals the argument exactly. A list is returned because
  // nothing in this DAO stops two rows from sharing content. Passing null yields an empty list,
  // because NULL never compares equal.
  @Override
  public List<SearchHistory> getHistoryByContent(String content) {
    final String _sql = "select * from search_history where content = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (content == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, content);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final List<SearchHistory> _result = new ArrayList<SearchHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchHistory _item;
        _item = new SearchHistory();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.data = _cursor.getLong(_cursorIndexOfData);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first cache row whose name matches, or null when there is none. With no ORDER BY,
  // SQLite alone decides which of several same-named rows comes first.
  @Override
  public CacheData getCacheData(String name) {
    final String _sql = "select * from cache_data where name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final CacheData _result;
      // Only the first row is read, and any further matches are ignored.
      if(_cursor.moveToFirst()) {
        _result = new CacheData();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.content = _cursor.getString(_cursorIndexOfContent);
        _result.name = _cursor.getString(_cursorIndexOfName);
      } else {
        // A null result is the only signal that no row matched, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one upload_file row by uploadKey and fills all 27 fields. Returns null when no row
  // matches or the key is null. If several rows share the key, only the first one SQLite returns
  // is used.
  @Override
  public UploadFileInfo getFileState(String uploadKey) {
    final String _sql = "select * from upload_file where uploadKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uploadKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uploadKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These 27 lookups, repeated in three other methods, must list exactly the columns named in
      // the insert and update queries.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfUploadSize = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_size");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCoverImg = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImg");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
      final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityId");
      final int _cursorIndexOfCoverWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "coverWidth");
      final int _cursorIndexOfCoverHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "coverHeight");
      final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "historyId");
      final int _cursorIndexOfLocalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "localUrl");
      final int _cursorIndexOfUploadKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadKey");
      final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
      final int _cursorIndexOfActionName = CursorUtil.getColumnIndexOrThrow(_cursor, "action_name");
      final int _cursorIndexOfLocalPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "localPicUrl");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
      final int _cursorIndexOfPictures = CursorUtil.getColumnIndexOrThrow(_cursor, "pictures");
      final int _cursorIndexOfToPictures = CursorUtil.getColumnIndexOrThrow(_cursor, "to_pictures");
      final int _cursorIndexOfCurPicPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "pic_position");
      final int _cursorIndexOfUploadToken = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_token");
      final int _cursorIndexOfPictureSize = CursorUtil.getColumnIndexOrThrow(_cursor, "picture_size");
      final int _cursorIndexOfHistoryList = CursorUtil.getColumnIndexOrThrow(_cursor, "history_list");
      final int _cursorIndexOfActionList = CursorUtil.getColumnIndexOrThrow(_cursor, "action_list");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfOpusName = CursorUtil.getColumnIndexOrThrow(_cursor, "opus_name");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
      final UploadFileInfo _result;
      // moveToFirst is false on an empty cursor, which leads to the null result below.
      if(_cursor.moveToFirst()) {
        _result = new UploadFileInfo();
        // Numeric columns read with getInt or getDouble give 0 for NULL. Text columns give null.
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.fileSize = _cursor.getDouble(_cursorIndexOfFileSize);
        _result.uploadSize = _cursor.getDouble(_cursorIndexOfUploadSize);
        _result.state = _cursor.getInt(_cursorIndexOfState);
        _result.description = _cursor.getString(_cursorIndexOfDescription);
        _result.coverImg = _cursor.getString(_cursorIndexOfCoverImg);
        _result.videoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        _result.activityId = _cursor.getInt(_cursorIndexOfActivityId);
        _result.coverWidth = _cursor.getInt(_cursorIndexOfCoverWidth);
        _result.coverHeight = _cursor.getInt(_cursorIndexOfCoverHeight);
        _result.historyId = _cursor.getInt(_cursorIndexOfHistoryId);
        _result.localUrl = _cursor.getString(_cursorIndexOfLocalUrl);
        _result.uploadKey = _cursor.getString(_cursorIndexOfUploadKey);
        _result.percent = _cursor.getDouble(_cursorIndexOfPercent);
        _result.actionName = _cursor.getString(_cursorIndexOfActionName);
        _result.localPicUrl = _cursor.getString(_cursorIndexOfLocalPicUrl);
        _result.mediaType = _cursor.getInt(_cursorIndexOfMediaType);
        _result.pictures = _cursor.getString(_cursorIndexOfPictures);
        _result.toPictures = _cursor.getString(_cursorIndexOfToPictures);
        _result.curPicPosition = _cursor.getInt(_cursorIndexOfCurPicPosition);
        _result.uploadToken = _cursor.getString(_cursorIndexOfUploadToken);
        _result.pictureSize = _cursor.getInt(_cursorIndexOfPictureSize);
        _result.historyList = _cursor.getString(_cursorIndexOfHistoryList);
        _result.actionList = _cursor.getString(_cursorIndexOfActionList);
        _result.productId = _cursor.getInt(_cursorIndexOfProductId);
        _result.opusName = _cursor.getString(_cursorIndexOfOpusName);
        _result.timeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the rows whose state is below 3. For example, states 0, 1 and 2, and any negative
  // value, are included, while 3 or higher is left out. There is no ORDER BY, so the order of the
  // rows is not defined.
  @Override
  public List<UploadFileInfo> getUpload() {
    final String _sql = "select * from upload_file where state < 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfUploadSize = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_size");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCoverImg = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImg");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
      final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityId");
      final int _cursorIndexOfCoverWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "coverWidth");
      final int _cursorIndexOfCoverHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "coverHeight");
      final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "historyId");
      final int _cursorIndexOfLocalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "localUrl");
      final int _cursorIndexOfUploadKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadKey");
      final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
      final int _cursorIndexOfActionName = CursorUtil.getColumnIndexOrThrow(_cursor, "action_name");
      final int _cursorIndexOfLocalPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "localPicUrl");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
      final int _cursorIndexOfPictures = CursorUtil.getColumnIndexOrThrow(_cursor, "pictures");
      final int _cursorIndexOfToPictures = CursorUtil.getColumnIndexOrThrow(_cursor, "to_pictures");
      final int _cursorIndexOfCurPicPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "pic_position");
      final int _cursorIndexOfUploadToken = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_token");
      final int _cursorIndexOfPictureSize = CursorUtil.getColumnIndexOrThrow(_cursor, "picture_size");
      final int _cursorIndexOfHistoryList = CursorUtil.getColumnIndexOrThrow(_cursor, "history_list");
      final int _cursorIndexOfActionList = CursorUtil.getColumnIndexOrThrow(_cursor, "action_list");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfOpusName = CursorUtil.getColumnIndexOrThrow(_cursor, "opus_name");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
      // The list is sized to the number of matching rows, and it is empty but never null when
      // nothing matches.
      final List<UploadFileInfo> _result = new ArrayList<UploadFileInfo>(_cursor.getCount());
      // Each row becomes a new UploadFileInfo, so changing a returned object has no effect on the
      // table until it is passed to updateFile.
      while(_cursor.moveToNext()) {
        final UploadFileInfo _item;
        _item = new UploadFileInfo();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.fileSize = _cursor.getDouble(_cursorIndexOfFileSize);
        _item.uploadSize = _cursor.getDouble(_cursorIndexOfUploadSize);
        _item.state = _cursor.getInt(_cursorIndexOfState);
        _item.description = _cursor.getString(_cursorIndexOfDescription);
        _item.coverImg = _cursor.getString(_cursorIndexOfCoverImg);
        _item.videoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        _item.activityId = _cursor.getInt(_cursorIndexOfActivityId);
        _item.coverWidth = _cursor.getInt(_cursorIndexOfCoverWidth);
        _item.coverHeight = _cursor.getInt(_cursorIndexOfCoverHeight);
        _item.historyId = _cursor.getInt(_cursorIndexOfHistoryId);
        _item.localUrl = _cursor.getString(_cursorIndexOfLocalUrl);
        _item.uploadKey = _cursor.getString(_cursorIndexOfUploadKey);
        _item.percent = _cursor.getDouble(_cursorIndexOfPercent);
        _item.actionName = _cursor.getString(_cursorIndexOfActionName);
        _item.localPicUrl = _cursor.getString(_cursorIndexOfLocalPicUrl);
        _item.mediaType = _cursor.getInt(_cursorIndexOfMediaType);
        _item.pictures = _cursor.getString(_cursorIndexOfPictures);
        _item.toPictures = _cursor.getString(_cursorIndexOfToPictures);
        _item.curPicPosition = _cursor.getInt(_cursorIndexOfCurPicPosition);
        _item.uploadToken = _cursor.getString(_cursorIndexOfUploadToken);
        _item.pictureSize = _cursor.getInt(_cursorIndexOfPictureSize);
        _item.historyList = _cursor.getString(_cursorIndexOfHistoryList);
        _item.actionList = _cursor.getString(_cursorIndexOfActionList);
        _item.productId = _cursor.getInt(_cursorIndexOfProductId);
        _item.opusName = _cursor.getString(_cursorIndexOfOpusName);
        _item.timeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns only the rows whose state is exactly 2, in no particular order. These rows are a
  // subset of what getUpload returns.
  @Override
  public List<UploadFileInfo> getUploadFail() {
    final String _sql = "select * from upload_file where state = 2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfUploadSize = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_size");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCoverImg = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImg");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
      final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityId");
      final int _cursorIndexOfCoverWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "coverWidth");
      final int _cursorIndexOfCoverHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "coverHeight");
      final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "historyId");
      final int _cursorIndexOfLocalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "localUrl");
      final int _cursorIndexOfUploadKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadKey");
      final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
      final int _cursorIndexOfActionName = CursorUtil.getColumnIndexOrThrow(_cursor, "action_name");
      final int _cursorIndexOfLocalPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "localPicUrl");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
      final int _cursorIndexOfPictures = CursorUtil.getColumnIndexOrThrow(_cursor, "pictures");
      final int _cursorIndexOfToPictures = CursorUtil.getColumnIndexOrThrow(_cursor, "to_pictures");
      final int _cursorIndexOfCurPicPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "pic_position");
      final int _cursorIndexOfUploadToken = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_token");
      final int _cursorIndexOfPictureSize = CursorUtil.getColumnIndexOrThrow(_cursor, "picture_size");
      final int _cursorIndexOfHistoryList = CursorUtil.getColumnIndexOrThrow(_cursor, "history_list");
      final int _cursorIndexOfActionList = CursorUtil.getColumnIndexOrThrow(_cursor, "action_list");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfOpusName = CursorUtil.getColumnIndexOrThrow(_cursor, "opus_name");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
      // An empty list comes back when no row has state 2.
      final List<UploadFileInfo> _result = new ArrayList<UploadFileInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UploadFileInfo _item;
        _item = new UploadFileInfo();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.fileSize = _cursor.getDouble(_cursorIndexOfFileSize);
        _item.uploadSize = _cursor.getDouble(_cursorIndexOfUploadSize);
        _item.state = _cursor.getInt(_cursorIndexOfState);
        _item.description = _cursor.getString(_cursorIndexOfDescription);
        _item.coverImg = _cursor.getString(_cursorIndexOfCoverImg);
        _item.videoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        _item.activityId = _cursor.getInt(_cursorIndexOfActivityId);
        _item.coverWidth = _cursor.getInt(_cursorIndexOfCoverWidth);
        _item.coverHeight = _cursor.getInt(_cursorIndexOfCoverHeight);
        _item.historyId = _cursor.getInt(_cursorIndexOfHistoryId);
        _item.localUrl = _cursor.getString(_cursorIndexOfLocalUrl);
        _item.uploadKey = _cursor.getString(_cursorIndexOfUploadKey);
        _item.percent = _cursor.getDouble(_cursorIndexOfPercent);
        _item.actionName = _cursor.getString(_cursorIndexOfActionName);
        _item.localPicUrl = _cursor.getString(_cursorIndexOfLocalPicUrl);
        _item.mediaType = _cursor.getInt(_cursorIndexOfMediaType);
        _item.pictures = _cursor.getString(_cursorIndexOfPictures);
        _item.toPictures = _cursor.getString(_cursorIndexOfToPictures);
        _item.curPicPosition = _cursor.getInt(_cursorIndexOfCurPicPosition);
        _item.uploadToken = _cursor.getString(_cursorIndexOfUploadToken);
        _item.pictureSize = _cursor.getInt(_cursorIndexOfPictureSize);
        _item.historyList = _cursor.getString(_cursorIndexOfHistoryList);
        _item.actionList = _cursor.getString(_cursorIndexOfActionList);
        _item.productId = _cursor.getInt(_cursorIndexOfProductId);
        _item.opusName = _cursor.getString(_cursorIndexOfOpusName);
        _item.timeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns only the rows with state exactly 1. These are the same rows that resetFileState would
  // set back to 0.
  @Override
  public List<UploadFileInfo> getUploading() {
    final String _sql = "select * from upload_file where state = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfUploadSize = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_size");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCoverImg = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImg");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
      final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityId");
      final int _cursorIndexOfCoverWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "coverWidth");
      final int _cursorIndexOfCoverHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "coverHeight");
      final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "historyId");
      final int _cursorIndexOfLocalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "localUrl");
      final int _cursorIndexOfUploadKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadKey");
      final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
      final int _cursorIndexOfActionName = CursorUtil.getColumnIndexOrThrow(_cursor, "action_name");
      final int _cursorIndexOfLocalPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "localPicUrl");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
      final int _cursorIndexOfPictures = CursorUtil.getColumnIndexOrThrow(_cursor, "pictures");
      final int _cursorIndexOfToPictures = CursorUtil.getColumnIndexOrThrow(_cursor, "to_pictures");
      final int _cursorIndexOfCurPicPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "pic_position");
      final int _cursorIndexOfUploadToken = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_token");
      final int _cursorIndexOfPictureSize = CursorUtil.getColumnIndexOrThrow(_cursor, "picture_size");
      final int _cursorIndexOfHistoryList = CursorUtil.getColumnIndexOrThrow(_cursor, "history_list");
      final int _cursorIndexOfActionList = CursorUtil.getColumnIndexOrThrow(_cursor, "action_list");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfOpusName = CursorUtil.getColumnIndexOrThrow(_cursor, "opus_name");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
      // The capacity comes from the cursor's row count, so the list is not regrown as rows are
      // copied.
      final List<UploadFileInfo> _result = new ArrayList<UploadFileInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UploadFileInfo _item;
        _item = new UploadFileInfo();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.fileSize = _cursor.getDouble(_cursorIndexOfFileSize);
        _item.uploadSize = _cursor.getDouble(_cursorIndexOfUploadSize);
        _item.state = _cursor.getInt(_cursorIndexOfState);
        _item.description = _cursor.getString(_cursorIndexOfDescription);
        _item.coverImg = _cursor.getString(_cursorIndexOfCoverImg);
        _item.videoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        _item.activityId = _cursor.getInt(_cursorIndexOfActivityId);
        _item.coverWidth = _cursor.getInt(_cursorIndexOfCoverWidth);
        _item.coverHeight = _cursor.getInt(_cursorIndexOfCoverHeight);
        _item.historyId = _cursor.getInt(_cursorIndexOfHistoryId);
        _item.localUrl = _cursor.getString(_cursorIndexOfLocalUrl);
        _item.uploadKey = _cursor.getString(_cursorIndexOfUploadKey);
        _item.percent = _cursor.getDouble(_cursorIndexOfPercent);
        _item.actionName = _cursor.getString(_cursorIndexOfActionName);
        _item.localPicUrl = _cursor.getString(_cursorIndexOfLocalPicUrl);
        _item.mediaType = _cursor.getInt(_cursorIndexOfMediaType);
        _item.pictures = _cursor.getString(_cursorIndexOfPictures);
        _item.toPictures = _cursor.getString(_cursorIndexOfToPictures);
        _item.curPicPosition = _cursor.getInt(_cursorIndexOfCurPicPosition);
        _item.uploadToken = _cursor.getString(_cursorIndexOfUploadToken);
        _item.pictureSize = _cursor.getInt(_cursorIndexOfPictureSize);
        _item.historyList = _cursor.getString(_cursorIndexOfHistoryList);
        _item.actionList = _cursor.getString(_cursorIndexOfActionList);
        _item.productId = _cursor.getInt(_cursorIndexOfProductId);
        _item.opusName = _cursor.getString(_cursorIndexOfOpusName);
        _item.timeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns product_group rows by createTime ascending. createTime is bound and read as text, so
  // when the column holds text the comparison is character by character. For example, "10" sorts
  // before "9" unless all values share one fixed-width format.
  @Override
  public List<ProductInfo> getProductList() {
    final String _sql = "select * from product_group order by createTime asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "proGroupName");
      final int _cursorIndexOfProGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "proGroupType");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final List<ProductInfo> _result = new ArrayList<ProductInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProductInfo _item;
        _item = new ProductInfo();
        // id is read with getLong, unlike the int ids of the other tables, which matches the long
        // bound by the product insert adapter.
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.proGroupName = _cursor.getString(_cursorIndexOfProGroupName);
        _item.proGroupType = _cursor.getString(_cursorIndexOfProGroupType);
        _item.icon = _cursor.getString(_cursorIndexOfIcon);
        // createTime and updateTime come back as the strings that were stored, or null where the
        // column is NULL.
        _item.createTime = _cursor.getString(_cursorIndexOfCreateTime);
        _item.updateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
