package com.evnovo.evnevia.application;

import android.content.Context;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactInstanceManagerBuilder;
import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.bridge.JavaScriptExecutor;
import com.facebook.react.bridge.JavaScriptExecutorFactory;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.ReactContext;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;

/**
 * A device runs the React pages' JS in the engine the app ships (Hermes or JSC, native code that
 * the JVM cannot load). Here the host screens are built and attach their root view as on a device,
 * and the JS context is not created: no JS runs, the native modules are called as JS calls them,
 * and what they send to JS goes nowhere.
 */
public final class ShadowReactHost {

    private ShadowReactHost() {
    }

    /** The engine the builder picks when the app names none: one that cannot start. */
    @Implements(ReactInstanceManagerBuilder.class)
    public static class Builder {
        @Implementation
        protected JavaScriptExecutorFactory getDefaultJSExecutorFactory(String appName, String deviceName, Context context) {
            return new JavaScriptExecutorFactory() {
                @Override
                public JavaScriptExecutor create() {
                    throw new UnsupportedOperationException("no JS engine on the JVM");
                }

                @Override
                public void startSamplingProfiler() {
                }

                @Override
                public void stopSamplingProfiler(String filename) {
                }
            };
        }
    }

    /** The JS context would be created on a thread of its own, running the engine: it is not. */
    @Implements(ReactInstanceManager.class)
    public static class Manager {
        @Implementation
        protected void recreateReactContextInBackground(JavaScriptExecutorFactory factory, JSBundleLoader loader) {
        }
    }

    /** The JS side the modules emit events to: there is none. */
    @Implements(ReactContext.class)
    public static class Js {
        @Implementation
        protected <T extends JavaScriptModule> T getJSModule(Class<T> type) {
            return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> null));
        }
    }
}
