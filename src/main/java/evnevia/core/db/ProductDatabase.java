/*
 * Room database for the whole app, opened once from the application context as product.db;
 * getDefault returns the same instance to every caller, and queries on it may run on the main
 * thread.
 */
package evnevia.core.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import evnevia.core.base.BaseApplication;

/**
 * The app's database: search history, cached strings (e.g. the user info) and the upload queue.
 */
@Database(entities = {SearchHistory.class, CacheData.class, UploadFileInfo.class}, version = 1, exportSchema = false)
public abstract class ProductDatabase extends RoomDatabase {

    private static volatile ProductDatabase instance;

    public static ProductDatabase getDefault() {
        if (instance == null) {
            synchronized (ProductDatabase.class) {
                if (instance == null) {
                    // Double-checked locking: the volatile field and a second null check inside
                    // the lock mean the database is built at most once, even when threads race.
                    instance = Room.databaseBuilder(BaseApplication.getAppContext(), ProductDatabase.class, "product.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract SearchHistoryDao searchHistoryDao();
}
