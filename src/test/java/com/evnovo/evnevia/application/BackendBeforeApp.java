package com.evnovo.evnevia.application;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import stubs.server.BackendServer;

/**
 * The backend is up before the app starts, as on a device: the replacement is started before
 * Robolectric creates the application, so the hosts the app fixes at its start (the H5 pages'
 * Constants) are the replacement's. Listed in META-INF/services.
 */
public class BackendBeforeApp implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        BackendServer.start();
    }
}
