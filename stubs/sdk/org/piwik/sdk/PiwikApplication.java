// Stand-in for the Piwik Android SDK (org.piwik.sdk; not served): an Application that gives its
// tracker set-up. No tracker runs here.
package org.piwik.sdk;

import android.app.Application;

public abstract class PiwikApplication extends Application {

    /** The tracker URL. */
    public abstract String getTrackerUrl();

    /** The site id. */
    public abstract Integer getSiteId();
}
