/*
 * Declares the operations Room implements for four tables: search history, named cache content,
 * queued file uploads and product groups. Inserts of history, cache and upload rows replace any
 * row with the same primary key, while product inserts skip such duplicates. Upload rows change
 * state through updateState and resetFileState, which are keyed by uploadKey or by state, and are
 * read back by state with getUpload, getUploadFail and getUploading.
 */
package evnevia.core.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import evnevia.core.bean.ProductInfo;

@Dao
public interface ShootHistoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertHistory(SearchHistory... history);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertCacheDate(CacheData... cacheData);

    /**
     * Removes the row whose primary key equals history.id; the other fields play no part in the
     * match. updateCacheDate and updateFile act the same way on their tables.
     */
    @Delete
    void updateHistory(SearchHistory history);

    @Delete
    void updateCacheDate(CacheData cacheData);

    @Query("SELECT * FROM search_history WHERE content = :content  ORDER BY data DESC")
    List<SearchHistory> getHistoryByContent(String content);

    /**
     * Returns null when no row has this name, and returns the first row found when several do.
     */
    @Query("SELECT * FROM cache_data WHERE name = :name")
    CacheData getCacheData(String name);

    /**
     * Returns at most five entries, those with the largest data values first.
     */
    @Query("SELECT * FROM search_history ORDER BY data DESC LIMIT 5")
    List<SearchHistory> getAllHistory();

    @Query("DELETE FROM search_history")
    void deleteAll();

    @Query("DELETE FROM cache_data")
    void deleteCacheDete();

    /**
     * This overload removes only the rows with the given name and leaves the rest of cache_data in
     * place.
     */
    @Query("DELETE FROM cache_data WHERE name = :name")
    void deleteCacheDete(String name);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertFile(UploadFileInfo... file);

    @Delete
    void updateFile(UploadFileInfo file);

    /**
     * States 0, 1 and 2 follow the codes on UploadFileInfo.state: waiting, failed and awaiting
     * retry, and uploading.
     */
    @Query("SELECT * FROM upload_file WHERE state = 0")
    List<UploadFileInfo> getUpload();

    @Query("SELECT * FROM upload_file WHERE state = 1")
    List<UploadFileInfo> getUploadFail();

    @Query("UPDATE upload_file SET state=:state WHERE uploadKey=:uploadKey")
    void updateState(int state, String uploadKey);

    @Query("DELETE FROM upload_file WHERE uploadKey=:uploadKey")
    void deleteFileByKey(String uploadKey);

    @Query("SELECT * FROM upload_file WHERE uploadKey=:uploadKey")
    UploadFileInfo getFileState(String uploadKey);

    /**
     * Moves every failed upload back to waiting so that getUpload returns it again. Rows in any
     * other state are untouched.
     */
    @Query("UPDATE upload_file SET state=0  WHERE state=1")
    void resetFileState();

    @Query("SELECT * FROM upload_file WHERE state = 2")
    List<UploadFileInfo> getUploading();

    /**
     * Changes a row only when both its id and its uploadKey match; if either differs, nothing is
     * updated.
     */
    @Query("UPDATE upload_file SET percent=:percent WHERE id=:id AND uploadKey=:uploadKey")
    void updatePercent(double percent, int id, String uploadKey);

    @Query("UPDATE upload_file SET to_pictures=:toPic,pictures=:oldPicUrl WHERE uploadKey=:uploadKey")
    void updatePath(String toPic, String oldPicUrl, String uploadKey);

    /**
     * IGNORE keeps an existing product_group row with the same id instead of overwriting it.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertProduct(List<ProductInfo> products);

    @Query("SELECT * FROM product_group")
    List<ProductInfo> getProductList();

    @Query("DELETE FROM product_group")
    void deleteProductAll();
}
