/*
 * Stores and reads three SQLite tables, search_history, cache_data and upload_file, through Room,
 * copying each row to and from a SearchHistory, CacheData or UploadFileInfo object one field at a
 * time. The constructor builds every SQL statement once against the shared RoomDatabase. Write
 * methods then borrow one of those adapters or prepared statements, bind arguments by position and
 * run inside a transaction that commits only if no exception is thrown. Read methods build a
 * pooled query, walk the cursor into new objects, then close the cursor and release the query in a
 * finally block. The upload_file methods pick rows by uploadKey or by the integer state column, so
 * the state written by updateState, updatePercent, resetFileState or a full insert or update
 * decides which of getUpload, getUploadFail and getUploading later returns a row.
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

/**
 * Apart from the database handle, the only state is the adapter and statement objects made in the
 * constructor. Each method starts and ends its own transaction or cursor, so no call relies on an
 * earlier call having run first.
 */
public final class SearchHistoryDao_Impl implements SearchHistoryDao {
  /**
   * Database that every adapter and shared statement below is bound to; it also opens the
   * transactions the write methods use and runs the read queries.
   */
  private final RoomDatabase __db;

  /**
   * Insertion adapters compile their INSERT text once and reuse it for each entity handed to
   * insert, so a varargs call writes many rows with one compiled statement.
   */
  private final EntityInsertionAdapter<SearchHistory> __insertionAdapterOfSearchHistory;

  private final EntityInsertionAdapter<CacheData> __insertionAdapterOfCacheData;

  private final EntityInsertionAdapter<UploadFileInfo> __insertionAdapterOfUploadFileInfo;

  /**
   * Update adapters find the row by id alone: the entity's id is bound both as the new id value
   * and in the WHERE clause. An entity whose id matches no row changes nothing and raises no
   * error.
   */
  private final EntityDeletionOrUpdateAdapter<SearchHistory> __updateAdapterOfSearchHistory;

  private final EntityDeletionOrUpdateAdapter<CacheData> __updateAdapterOfCacheData;

  private final EntityDeletionOrUpdateAdapter<UploadFileInfo> __updateAdapterOfUploadFileInfo;

  /**
   * Each shared statement wraps one reusable compiled SQL statement. A caller must acquire it,
   * bind its arguments, execute it and release it; the methods below release in finally so the
   * statement is returned even when execution throws.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCacheData;

  /**
   * The _1 suffix tells this statement, used by the no-argument deleteCacheData overload, apart
   * from the one above that filters by name.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteCacheData_1;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFileByKey;

  /**
   * Of the four upload_file update statements below, three find rows by uploadKey; resetFileState
   * is the one that finds rows by state.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateState;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePercent;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePath;

  private final SharedSQLiteStatement __preparedStmtOfResetFileState;

  public SearchHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchHistory = new EntityInsertionAdapter<SearchHistory>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an object still holding 0 leaves the key to
        // SQLite (for an INTEGER PRIMARY KEY column it assigns a new rowid). Any other id is
        // stored as given, e.g. 12 is written as 12. If that value breaks a constraint such as an
        // existing key, OR ABORT throws and the caller's transaction rolls back.
        return "INSERT OR ABORT INTO `search_history` (`id`,`content`,`data`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistory value) {
        stmt.bindLong(1, value.id);
        // bindString does not accept null, so a null field is stored as SQL NULL through bindNull
        // instead; every nullable string below follows this same pattern.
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
        // Same zero-to-NULL id rule as search_history. Both content and name may be null and are
        // then stored as NULL.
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
        // Twenty-seven columns and twenty-seven placeholders. The bind method below must fill
        // positions 1 to 27 in exactly this order, and the UPDATE statement for the same table
        // repeats the list, so a column added to one list has to be added to the other two places
        // as well.
        return "INSERT OR ABORT INTO `upload_file` (`id`,`file_size`,`upload_size`,`state`,`description`,`coverImg`,`videoUrl`,`activityId`,`coverWidth`,`coverHeight`,`historyId`,`localUrl`,`uploadKey`,`percent`,`action_name`,`localPicUrl`,`media_type`,`pictures`,`to_pictures`,`pic_position`,`upload_token`,`picture_size`,`history_list`,`action_list`,`productId`,`opus_name`,`time_stamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadFileInfo value) {
        // Several columns have names that differ from their fields, e.g. file_size from fileSize,
        // pic_position from curPicPosition, upload_token from uploadToken and time_stamp from
        // timeStamp. Only the slot number ties a field to its column.
        stmt.bindLong(1, value.id);
        // fileSize, uploadSize and later percent are bound as doubles, and every other number is
        // bound as a long. This matches the getDouble and getInt calls the readers use on the same
        // columns.
        stmt.bindDouble(2, value.fileSize);
        stmt.bindDouble(3, value.uploadSize);
        // state is the column that the filtered reads and resetFileState select on. A full insert
        // can therefore place a row straight into getUploading or getUploadFail results by
        // carrying 1 or 2 here.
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
        // percent goes in as a double, the same type updatePercent binds, so both write paths
        // store it the same way.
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
        // The field curPicPosition fills the pic_position column at slot 20.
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
      }
    };
    this.__updateAdapterOfSearchHistory = new EntityDeletionOrUpdateAdapter<SearchHistory>(__db) {
      @Override
      public String createQuery() {
        // Slots 1 and 4 both take value.id, so the row keeps its id and only content and data are
        // replaced.
        return "UPDATE OR ABORT `search_history` SET `id` = ?,`content` = ?,`data` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistory value) {
        stmt.bindLong(1, value.id);
        if (value.content == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.content);
        }
        stmt.bindLong(3, value.data);
        stmt.bindLong(4, value.id);
      }
    };
    this.__updateAdapterOfCacheData = new EntityDeletionOrUpdateAdapter<CacheData>(__db) {
      @Override
      public String createQuery() {
        // As with search_history, id goes into slots 1 and 4. A CacheData whose id is 0 or not
        // stored matches no row and changes nothing.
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
        stmt.bindLong(4, value.id);
      }
    };
    this.__updateAdapterOfUploadFileInfo = new EntityDeletionOrUpdateAdapter<UploadFileInfo>(__db) {
      @Override
      public String createQuery() {
        // All 27 columns are rewritten from the object, so any field left null or 0 overwrites
        // what the row held. To change one field only, use the narrower updateState, updatePercent
        // or updatePath statements. Slot 28 is the id for the WHERE clause.
        return "UPDATE OR ABORT `upload_file` SET `id` = ?,`file_size` = ?,`upload_size` = ?,`state` = ?,`description` = ?,`coverImg` = ?,`videoUrl` = ?,`activityId` = ?,`coverWidth` = ?,`coverHeight` = ?,`historyId` = ?,`localUrl` = ?,`uploadKey` = ?,`percent` = ?,`action_name` = ?,`localPicUrl` = ?,`media_type` = ?,`pictures` = ?,`to_pictures` = ?,`pic_position` = ?,`upload_token` = ?,`picture_size` = ?,`history_list` = ?,`action_list` = ?,`productId` = ?,`opus_name` = ?,`time_stamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadFileInfo value) {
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
        // Slot 28 matches the row by the same id written into slot 1, so the stored id never
        // changes through this path.
        stmt.bindLong(28, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause: every search_history row is removed.
        final String _query = "delete from search_history";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCacheData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A null name bound here matches no row, because name = NULL is never true in SQL. It does
        // not delete everything; the separate unfiltered statement below does that.
        final String _query = "delete from cache_data where name = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCacheData_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from cache_data";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFileByKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Every row sharing the given uploadKey is removed, not only the first one found, because
        // the statement has no limit.
        final String _query = "delete from upload_file where uploadKey = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only state changes; percent, paths and every other column keep their stored values.
        final String _query = "update upload_file set state = ? where uploadKey = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePercent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // percent and state are written by one statement, so another reader cannot see one changed
        // without the other. E.g. (0.5, 1, "k") on the row keyed "k" stores percent 0.5 and state
        // 1, which puts that row in both getUploading and getUpload results.
        final String _query = "update upload_file set percent = ? ,state = ? where uploadKey = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both columns are overwritten together, so passing null for one of them clears it rather
        // than keeping its old value.
        final String _query = "update upload_file set coverImg = ? ,videoUrl = ? where uploadKey = ?";
        return _query;
      }
    };
    this.__preparedStmtOfResetFileState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Moves every row with state 1 to state 0 and leaves percent and all other columns
        // unchanged. Right after this runs, getUploading returns an empty list until something
        // writes state 1 again, while getUpload still returns the same rows because 0 is below 3.
        final String _query = "update upload_file set state = 0 where state = 1";
        return _query;
      }
    };
  }

  @Override
  public void insertHistory(final SearchHistory... historys) {
    // Fails at once if the calling thread is inside a suspending Room transaction, where blocking
    // DAO calls like this one are not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // If any entity fails, for example through an OR ABORT conflict, the exception skips
    // setTransactionSuccessful and endTransaction rolls back every row from this call. The batch
    // is all or nothing.
    try {
      // An empty varargs array inserts nothing and commits an empty transaction.
      __insertionAdapterOfSearchHistory.insert(historys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertCacheDate(final CacheData... datas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same all-or-nothing batch as insertHistory: a failure on any CacheData undoes the rows
      // this call already wrote.
      __insertionAdapterOfCacheData.insert(datas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertFile(final UploadFileInfo... infos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each UploadFileInfo is bound through all 27 slots. One failing row rolls back the whole
      // array, so after an exception none of the passed files has been stored by this call.
      __insertionAdapterOfUploadFileInfo.insert(infos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateHistory(final SearchHistory info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE once for this entity. Because the row is found only by id, an
      // object whose id is 0 or was never stored updates nothing and no error is raised.
      __updateAdapterOfSearchHistory.handle(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCacheDate(final CacheData data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A CacheData is located by id, not by name, even though deleteCacheData and getCacheData
      // work by name.
      __updateAdapterOfCacheData.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateFile(final UploadFileInfo fileInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rewrites the whole row, including state, so an object read before a later updateState or
      // updatePercent call will undo that call's change.
      __updateAdapterOfUploadFileInfo.handle(fileInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in finally after
    // endTransaction, so it returns to its shared slot whether the delete succeeds or throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteCacheData(final String name) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCacheData.acquire();
    // Arguments are bound before beginTransaction. If the delete throws, the transaction rolls
    // back and the statement is still released.
    int _argIndex = 1;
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
      __preparedStmtOfDeleteCacheData.release(_stmt);
    }
  }

  @Override
  public void deleteCacheData() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCacheData_1.acquire();
    __db.beginTransaction();
    try {
      // Clears all cache_data rows, whatever their name, by using the statement without a WHERE
      // clause.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCacheData_1.release(_stmt);
    }
  }

  @Override
  public void deleteFileByKey(final String uploadKey) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFileByKey.acquire();
    int _argIndex = 1;
    // A null uploadKey matches no row, so the delete removes nothing.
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

  @Override
  public void updateState(final int state, final String uploadKey) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateState.acquire();
    int _argIndex = 1;
    // The int state widens to a long without change; uploadKey follows in slot 2 to match the
    // SQL's order.
    _stmt.bindLong(_argIndex, state);
    _argIndex = 2;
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
      __preparedStmtOfUpdateState.release(_stmt);
    }
  }

  @Override
  public void updatePercent(final double percent, final int state, final String uploadKey) {
    // The SQL takes percent, then state, then uploadKey, and the three bindings below follow that
    // order with slots 1, 2 and 3.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePercent.acquire();
    int _argIndex = 1;
    _stmt.bindDouble(_argIndex, percent);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, state);
    _argIndex = 3;
    // A null uploadKey makes the WHERE clause false for every row, so neither percent nor state is
    // written anywhere.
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
      __preparedStmtOfUpdatePercent.release(_stmt);
    }
  }

  @Override
  public void updatePath(final String coverImg, final String videoUrl, final String uploadKey) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePath.acquire();
    int _argIndex = 1;
    // A null coverImg or videoUrl is stored as NULL in that column. A null uploadKey instead
    // matches no row, so the call then changes nothing.
    if (coverImg == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, coverImg);
    }
    _argIndex = 2;
    if (videoUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, videoUrl);
    }
    _argIndex = 3;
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
      __preparedStmtOfUpdatePath.release(_stmt);
    }
  }

  @Override
  public void resetFileState() {
    __db.assertNotSuspendingTransaction();
    // Nothing is bound, because both state numbers are fixed in the SQL text.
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

  @Override
  public List<SearchHistory> getAllHistory() {
    // Rows come back largest data first, e.g. data values 5, 9 and 7 are returned as 9, 7, 5. Rows
    // with equal data have no defined order among themselves.
    final String _sql = "select * from search_history order by data desc";
    // The 0 is how many placeholders the pooled query must have room for; this query has none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor as is rather than a copied one, and null passes no cancellation
    // signal. The cursor therefore stays open until the finally block below closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are found once by name before the loop. A missing column throws
      // IllegalArgumentException here instead of quietly returning -1.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      // getCount sizes the list up front. An empty table yields an empty list, never null.
      final List<SearchHistory> _result = new ArrayList<SearchHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchHistory _item;
        _item = new SearchHistory();
        // Each row becomes a new object, and getString returns null for a NULL content, so a null
        // written by insertHistory reads back as null.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.data = _cursor.getLong(_cursorIndexOfData);
        _result.add(_item);
      }
      return _result;
    } finally {
      // close and release both run even if mapping throws, so neither the cursor nor the pooled
      // query object is left in use.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SearchHistory> getHistoryByContent(final String content) {
    // Exact equality on content. A null argument matches nothing and returns an empty list, and
    // duplicate contents all appear in the list.
    final String _sql = "select * from search_history where content = ?";
    // The 1 reserves room for the single placeholder bound just below.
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

  @Override
  public CacheData getCacheData(final String name) {
    // Finds cache entries by name, while updates to the same table go by id.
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
      // Only the first matching row is read. With several rows sharing a name, which one comes
      // first is not fixed, because the query has no ORDER BY. No match returns null rather than
      // an empty object.
      if(_cursor.moveToFirst()) {
        _result = new CacheData();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.content = _cursor.getString(_cursorIndexOfContent);
        _result.name = _cursor.getString(_cursorIndexOfName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public UploadFileInfo getFileState(final String uploadKey) {
    // A null uploadKey matches no row, so the method returns null.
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
      // All 27 indexes are resolved by name, so the physical column order of the table does not
      // matter, only that each name exists.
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
      // Only the first row with this key is mapped, and any further rows sharing the key are
      // ignored. With no match the method returns null, so callers must check before reading
      // fields.
      if(_cursor.moveToFirst()) {
        _result = new UploadFileInfo();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        // Numbers are read back with the kinds they were bound with: file_size, upload_size and
        // percent as doubles, and state, ids, sizes and positions as ints.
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

  @Override
  public List<UploadFileInfo> getUpload() {
    // state < 3 takes every row whose state is below 3. Given stored states 0, 1, 2 and 3, it
    // returns the first three. Rows from getUploadFail (2) and getUploading (1) are therefore also
    // returned here, along with state 0 and any negative value.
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
      // Rows arrive in the order SQLite scans them, since there is no ORDER BY; none matching
      // yields an empty list.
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
      // Each list element is a new object built from its own row, so changing one does not affect
      // the others or the table until it is passed to updateFile.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UploadFileInfo> getUploadFail() {
    // Exactly state 2. Insert, updateFile, updateState and updatePercent can all set this value,
    // while resetFileState never touches these rows.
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
      // Sized from getCount like the other list readers, so a table with no state 2 rows gives an
      // empty list, not null.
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
      // The returned objects carry every column, so they can go straight back to updateFile. That
      // call rewrites all fields, including state.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UploadFileInfo> getUploading() {
    // Exactly state 1, the set that resetFileState moves to 0, so calling resetFileState first
    // makes this return an empty list.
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
      // Column mapping matches getUpload and getUploadFail field for field; the three readers
      // differ only in their WHERE clause.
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
      // Both close and release in the finally below run after this return value has been computed,
      // so the list is complete before the cursor closes.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
