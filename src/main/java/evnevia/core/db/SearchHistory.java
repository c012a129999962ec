package evnevia.core.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One search keyword and when it was last searched (data, in milliseconds).
 */
@Entity(tableName = "search_history")
public class SearchHistory {

    @PrimaryKey(autoGenerate = true)
    public int id;

    public String content;

    public long data;
}
