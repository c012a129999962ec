/*
 * Lists, from the class path instead of dex files, the names of the classes placed directly in one
 * package. Every class path root that holds the package's directory is scanned, whether that root
 * is a directory on disk or a jar. The names found in all roots go into one set, so a class
 * present in two roots is listed once. Classes in subpackages are left out.
 */
package com.evnovo.evnevia.application;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Host side of ARouter under Robolectric: on a device ARouter finds its route tables
 * ({@code com.alibaba.android.arouter.routes.*}) by scanning the app's dex files; here there is no
 * dex, so the same class names are listed from the class path.
 */
@Implements(ClassUtils.class)
public class ShadowClassUtils {

    /**
     * The context is not used, so only the package name decides the result. The returned set has
     * no defined order.
     */
    @Implementation
    protected static Set<String> getFileNameByPackageName(Context context, String packageName) throws IOException {
        Set<String> classNames = new HashSet<>();
        // Resource paths use slashes, so the package com.alibaba.android.arouter.routes becomes
        // com/alibaba/android/arouter/routes before it is matched against each root.
        String path = packageName.replace('.', '/');
        // Each root holding the directory gives one URL, so classes split between a classes
        // directory and jars are all found.
        Enumeration<URL> urls = ShadowClassUtils.class.getClassLoader().getResources(path);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            // A directory root: only its immediate files are taken, so classes in subdirectories
            // are not listed.
            if ("file".equals(url.getProtocol())) {
                File[] files;
                try {
                    // listFiles returns null when the path cannot be read as a directory; the loop
                    // below then iterates an empty array instead.
                    files = new File(url.toURI()).listFiles();
                } catch (URISyntaxException e) {
                    throw new IOException(e);
                }
                for (File file : files == null ? new File[0] : files) {
                    String name = file.getName();
                    if (name.endsWith(".class")) {
                        // Cuts the six characters of ".class", so Foo$1.class becomes
                        // packageName.Foo$1, and nested classes are listed too.
                        classNames.add(packageName + "." + name.substring(0, name.length() - 6));
                    }
                }
            } else if ("jar".equals(url.getProtocol())) {
                JarURLConnection connection = (JarURLConnection) url.openConnection();
                // With caching on, the JarFile could be a shared cached instance, which the
                // try-with-resources below would close for every other user of it.
                connection.setUseCaches(false);
                try (JarFile jar = connection.getJarFile()) {
                    for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                        String name = entries.nextElement().getName();
                        // Jar entries carry full paths. The prefix with its trailing slash selects
                        // the package, and the slash search after that prefix rejects deeper
                        // entries. For example, with path a/b, a/b/C.class is kept and
                        // a/b/c/D.class is not.
                        if (name.startsWith(path + "/") && name.endsWith(".class")
                                && name.indexOf('/', path.length() + 1) < 0) {
                            classNames.add(name.substring(0, name.length() - 6).replace('/', '.'));
                        }
                    }
                }
            }
        }
        // Empty when no root holds the package.
        return classNames;
    }
}
