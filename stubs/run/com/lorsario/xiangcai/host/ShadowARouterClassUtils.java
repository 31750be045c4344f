// Stand-in for ARouter's dex scan (com.alibaba.android.arouter.utils.ClassUtils.getFileNameByPackageName),
// for runs under Robolectric only: the JVM has no dex files to read. This shadow lists the same
// thing from the class path that the test's class loader sees (folders and jars): the names of
// the classes in the given package and below it, such as the route tables that the route compiler
// generates under "com.alibaba.android.arouter.routes".
package com.lorsario.xiangcai.host;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = ClassUtils.class, isInAndroidSdk = false)
public class ShadowARouterClassUtils {

    @Implementation
    protected static Set<String> getFileNameByPackageName(Context context, String packageName)
            throws IOException {
        Set<String> classNames = new HashSet<>();
        String folder = packageName.replace('.', '/');
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = ShadowARouterClassUtils.class.getClassLoader();
        }
        Enumeration<URL> places = loader.getResources(folder);
        while (places.hasMoreElements()) {
            URL place = places.nextElement();
            if ("file".equals(place.getProtocol())) {
                try {
                    addFromFolder(new File(place.toURI()), packageName, classNames);
                } catch (URISyntaxException e) {
                    throw new IOException(e);
                }
            } else {
                URLConnection connection = place.openConnection();
                if (connection instanceof JarURLConnection) {
                    addFromJar(((JarURLConnection) connection).getJarFile(), folder + "/", classNames);
                }
            }
        }
        return classNames;
    }

    private static void addFromFolder(File dir, String packageName, Set<String> out) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (file.isDirectory()) {
                addFromFolder(file, packageName + "." + name, out);
            } else if (name.endsWith(".class")) {
                out.add(packageName + "." + name.substring(0, name.length() - ".class".length()));
            }
        }
    }

    private static void addFromJar(JarFile jar, String prefix, Set<String> out) {
        Enumeration<JarEntry> entries = jar.entries();
        while (entries.hasMoreElements()) {
            String name = entries.nextElement().getName();
            if (name.startsWith(prefix) && name.endsWith(".class")) {
                out.add(name.substring(0, name.length() - ".class".length()).replace('/', '.'));
            }
        }
    }
}
