// Stand-in for the older Xiaomi IoT SDK (miot.*; not served): only the members the app calls.
package miot.service.common.miotcloud.impl;

/** The cloud of OAuth (open platform) accounts; the same in-memory cloud answers both. */
public class OpenMiotCloudImpl extends MiotCloudImpl {
    private static final OpenMiotCloudImpl INSTANCE = new OpenMiotCloudImpl();

    public static OpenMiotCloudImpl getInstance() {
        return INSTANCE;
    }
}
