package com.evnovo.evnevia.application;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.io.File;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * A device gives every app a native library directory, which SoLoader reads when it starts;
 * Robolectric leaves it unset, so an empty one beside the app's data is given before SoLoader runs.
 */
@Implements(SoLoader.class)
public class ShadowSoLoader {

    @Implementation
    protected static void init(Context context, boolean nativeExopackage) {
        ApplicationInfo info = context.getApplicationInfo();
        if (info.nativeLibraryDir == null) {
            File dir = new File(info.dataDir, "lib");
            dir.mkdirs();
            info.nativeLibraryDir = dir.getPath();
        }
        reflector(SoLoaderReflector.class).init(context, nativeExopackage);
    }

    @ForType(SoLoader.class)
    interface SoLoaderReflector {
        @Static
        @Direct
        void init(Context context, boolean nativeExopackage);
    }
}
