/*
 * Room data-access interface over three tables: search_history rows found by keyword, cache_data
 * rows found by name, and upload_file rows tracked by uploadKey with an integer state and a
 * percent. Callers insert or update whole entities, then drive uploads through the keyed update
 * queries. The state values 0, 1 and 2 and the "below 3" filter split the upload queue into
 * waiting, uploading, failed and the rest.
 */
package evnevia.core.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * Search history, named cache strings and the upload queue of ProductDatabase
 * (implemented by SearchHistoryDao_Impl).
 */
@Dao
public interface SearchHistoryDao {

    @Insert
    void insertHistory(SearchHistory... historys);

    @Insert
    void insertCacheDate(CacheData... datas);

    @Insert
    void insertFile(UploadFileInfo... infos);

    @Update
    void updateHistory(SearchHistory info);

    @Update
    void updateCacheDate(CacheData data);

    @Update
    void updateFile(UploadFileInfo fileInfo);

    @Query("delete from search_history")
    void deleteAll();

    @Query("delete from cache_data where name = :name")
    void deleteCacheData(String name);

    @Query("delete from cache_data")
    void deleteCacheData();

    @Query("delete from upload_file where uploadKey = :uploadKey")
    void deleteFileByKey(String uploadKey);

    @Query("update upload_file set state = :state where uploadKey = :uploadKey")
    void updateState(int state, String uploadKey);

    @Query("update upload_file set percent = :percent ,state = :state where uploadKey = :uploadKey")
    void updatePercent(double percent, int state, String uploadKey);

    @Query("update upload_file set coverImg = :coverImg ,videoUrl = :videoUrl where uploadKey = :uploadKey")
    void updatePath(String coverImg, String videoUrl, String uploadKey);

    /**
     * Moves every row in state 1 back to state 0, so uploads left at state 1 (for example after
     * the process ended) drop out of getUploading but still show in getUpload.
     */
    @Query("update upload_file set state = 0 where state = 1")
    void resetFileState();

    /**
     * Newest first, since data holds the last search time in milliseconds.
     */
    @Query("select * from search_history order by data desc")
    List<SearchHistory> getAllHistory();

    @Query("select * from search_history where content = :content")
    List<SearchHistory> getHistoryByContent(String content);

    /**
     * Room returns null when no row has this name.
     */
    @Query("select * from cache_data where name = :name")
    CacheData getCacheData(String name);

    @Query("select * from upload_file where uploadKey = :uploadKey")
    UploadFileInfo getFileState(String uploadKey);

    /**
     * Returns rows in states 0, 1 and 2; rows at state 3 or above are left out.
     */
    @Query("select * from upload_file where state < 3")
    List<UploadFileInfo> getUpload();

    @Query("select * from upload_file where state = 2")
    List<UploadFileInfo> getUploadFail();

    @Query("select * from upload_file where state = 1")
    List<UploadFileInfo> getUploading();
}
