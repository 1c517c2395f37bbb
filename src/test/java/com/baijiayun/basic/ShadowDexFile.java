/*
 * Robolectric shadow for DexFile that lists every class on the JVM class path instead of the
 * classes in a dex file. The constructors, loadDex and close do nothing, so any DexFile built
 * under this shadow answers entries() from the same source. The first entries() call builds the
 * list: each class-path directory is walked, each jar's entries are read and the jar manifest's
 * Class-Path items are followed in turn, and every ".class" path becomes a dotted class name. The
 * list is kept in a static field and shared by every later call and instance.
 */
package com.baijiayun.basic;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import dalvik.system.DexFile;

/**
 * The host's part of dalvik.system.DexFile under Robolectric: ARouter lists the APK's classes through it to find its
 * generated route classes. Here the APK is the JVM's class path, so entries() lists every class on it.
 */
@Implements(DexFile.class)
public class ShadowDexFile {

    /**
     * Null until the first entries() call; afterwards the same list is handed out for as long as
     * this class stays loaded.
     */
    private static List<String> classNames;

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected void __constructor__(File file) {
    }

    @Implementation
    protected static DexFile loadDex(String sourcePathName, String outputPathName, int flags) throws IOException {
        // The shadowed File constructor ignores its argument, so the paths and flags passed here
        // are unused and the result still lists the whole class path.
        return new DexFile((File) null);
    }

    @Implementation
    protected Enumeration<String> entries() {
        return Collections.enumeration(classNames());
    }

    @Implementation
    protected void close() {
    }

    /**
     * Synchronized so that threads making the first call at the same time build the list only
     * once; the list itself is returned as is, not copied.
     */
    private static synchronized List<String> classNames() {
        if (classNames == null) {
            List<String> names = new ArrayList<>();
            // The class path is split on the platform's path separator, ':' or ';'.
            for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
                collect(new File(entry), names);
            }
            classNames = names;
        }
        return classNames;
    }

    private static void collect(File entry, List<String> names) {
        if (entry.isDirectory()) {
            // The extra 1 skips the separator after the root, so root "/out/classes" (12
            // characters) and file "/out/classes/a/B.class" give substring(13) = "a/B.class".
            walk(entry, entry.getPath().length() + 1, names);
        } else if (entry.getName().endsWith(".jar") && entry.isFile()) {
            try (JarFile jar = new JarFile(entry)) {
                // Jar entry names always use '/', whatever the platform, and directory entries are
                // dropped by add().
                for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                    add(e.nextElement().getName(), names);
                }
                Manifest manifest = jar.getManifest();
                String classPath = manifest == null ? null : manifest.getMainAttributes().getValue("Class-Path");
                if (classPath != null) {
                    for (String item : classPath.trim().split("\\s+")) {
                        // Class-Path items are separated by whitespace; "file:" items are read as
                        // URIs and the rest as plain paths, which java.io.File resolves against
                        // the working directory.
                        collect(new File(item.startsWith("file:") ? java.net.URI.create(item).getPath() : item), names);
                    }
                }
            } catch (IOException ignored) {
                // not a readable jar: it holds no route classes
            }
        }
    }

    private static void walk(File dir, int rootLength, List<String> names) {
        File[] files = dir.listFiles();
        // listFiles() gives null when the directory cannot be read, and then nothing is added from
        // it.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                walk(file, rootLength, names);
            } else {
                add(file.getPath().substring(rootLength), names);
            }
        }
    }

    private static void add(String path, List<String> names) {
        if (path.endsWith(".class")) {
            // Removes the 6 characters of ".class" and turns both '/' and the platform separator
            // into dots: "a/B$1.class" becomes "a.B$1".
            names.add(path.substring(0, path.length() - 6).replace('/', '.').replace(File.separatorChar, '.'));
        }
    }
}
