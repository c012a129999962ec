package evnevia.core.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One cached string stored under a name that acts as its key.
 */
@Entity(tableName = "cache_data")
public class CacheData {

    @PrimaryKey(autoGenerate = true)
    public int id;

    //缓存内容
    public String content;

    //缓存id
    public String name;
}
