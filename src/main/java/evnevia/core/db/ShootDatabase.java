/*
 * Process-wide Room database file "shoot.db" holding the four entity tables, built lazily on the
 * first getDefault call and then shared. Queries may run on the main thread, and a version change
 * drops and recreates the tables instead of migrating them.
 */
package evnevia.core.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import evnevia.core.base.BaseApplication;
import evnevia.core.bean.ProductInfo;

/**
 * The community (shoot) database: product groups, search history, cache strings, upload queue.
 */
@Database(entities = {ProductInfo.class, SearchHistory.class, CacheData.class, UploadFileInfo.class}, version = 2, exportSchema = false)
public abstract class ShootDatabase extends RoomDatabase {

    private static volatile ShootDatabase instance;

    public static ShootDatabase getDefault() {
        if (instance == null) {
            synchronized (ShootDatabase.class) {
                // Checked again inside the lock, so two threads that both passed the first check
                // still build only one instance.
                if (instance == null) {
                    instance = Room.databaseBuilder(BaseApplication.getAppContext(), ShootDatabase.class, "shoot.db")
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract ShootHistoryDao searchHistoryDao();
}
