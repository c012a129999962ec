package evnevia.core.config;

import evnevia.core.BuildConfig;

/**
 * Build-dependent settings of the app.
 */
public class AppConfig {

    public static final boolean DEBUG = BuildConfig.DEBUG;

    /**
     * Host of the uploaded images; an upload key appended to it gives the image URL. The system property
     * evnevia.imageHost points it at another server (the local backend replacement sets it).
     */
    private static final String IMAGE_HOST = "https://img.example/";

    public static boolean isDebug() {
        return DEBUG;
    }

    public static String getImageHost() {
        return System.getProperty("evnevia.imageHost", IMAGE_HOST);
    }
}
