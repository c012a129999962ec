package com.evnovo.evnevia.common;

import evnevia.core.utils.LogUtil;
import evnevia.core.utils.PiwikManager;
import evnevia.core.utils.UMUtils;

/**
 * Page views and events of the cooker and community screens, handed on to the app's analytics:
 * events and page views to Piwik, page start and end to Umeng's page paths.
 */
public class Analytics {

    private static final Analytics INSTANCE = new Analytics();

    public static Analytics getInstance() {
        return INSTANCE;
    }

    /**
     * The Piwik tracker the legacy application sets up. No Piwik tracker runs in this app (see
     * PiwikManager), so it is only logged.
     */
    public void init(String trackerUrl, Integer siteId) {
        LogUtil.d("Piwik tracker " + trackerUrl + " site " + siteId);
    }

    public static void trackPage(String title) {
        PiwikManager.getInstance().screen(title, title, null);
        UMUtils.onPageStart(title);
    }

    public static void onPageEnd(String title) {
        UMUtils.onPageEnd(title);
    }

    public static void trackEvent(String category, String action) {
        trackEvent(category, action, null);
    }

    public static void trackEvent(String category, String action, String name) {
        PiwikManager.getInstance().event(category, action, name, null);
    }

    public static void reportError(Throwable error) {
        LogUtil.e("reportError", error);
    }
}
