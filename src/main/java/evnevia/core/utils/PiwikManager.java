package evnevia.core.utils;

/**
 * Page-view, event and search analytics of the app. No Piwik tracker is set up in this app
 * (the SDK is not part of it), so the calls are only logged.
 */
public class PiwikManager {

    private static final PiwikManager INSTANCE = new PiwikManager();

    private PiwikManager() {
    }

    public static PiwikManager getInstance() {
        return INSTANCE;
    }

    public void screen(String path, String title, String type) {
        LogUtil.d("screen " + path + " " + title + " " + type);
    }

    public void event(String category, String action, String name, String value) {
        LogUtil.d("event " + category + " " + action + " " + name + " " + value);
    }

    public void search(String keyword, String category) {
        LogUtil.d("search " + keyword + " " + category);
    }
}
