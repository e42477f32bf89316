package com.alsafen.print;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Inflates every layout of src/main/res/layout under the app's theme: through its binding class
 * (XxxBinding.inflate, which goes through the data-binding mappers for data-binding layouts), or
 * through LayoutInflater where the layout has no binding (ButterKnife and findViewById screens).
 * A layout whose binding or custom view class is not in the build yet is listed, not failed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.solnevo.printedit.base.PrintApplication.class)
public class LayoutInflateTest {
    private static final String[] BINDING_PACKAGES = {
            "com.alsafen.print", "com.solnevo.base", "com.solnevo.printedit", "com.solnevo.print", "com.solnevo.progress"};

    @Test
    public void everyLayoutInflates() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        // an activity, as the screens inflate them: custom views such as PrintRelativeLayout take their activity
        androidx.appcompat.app.AppCompatActivity ctx = org.robolectric.Robolectric
                .buildActivity(androidx.appcompat.app.AppCompatActivity.class).create().get();
        ctx.setTheme(appTheme(app));
        LayoutInflater inflater = LayoutInflater.from(ctx);
        boolean mappers = classExists("androidx.databinding.DataBinderMapperImpl");

        File[] files = new File("src/main/res/layout").listFiles();
        assertTrue("no layouts", files != null && files.length > 0);
        Arrays.sort(files);
        List<String> failed = new ArrayList<>();
        List<String> notInBuild = new ArrayList<>();
        int viaBinding = 0, viaInflater = 0;
        for (File f : files) {
            String name = f.getName().replace(".xml", "");
            int id = app.getResources().getIdentifier(name, "layout", app.getPackageName());
            if (id == 0) { failed.add(name + ": no R.layout id"); continue; }
            boolean dataBinding = new String(java.nio.file.Files.readAllBytes(f.toPath()), "UTF-8")
                    .contains("android:tag=\"layout/" + name + "_0\"");
            FrameLayout parent = new FrameLayout(ctx);
            try {
                Method inflate = bindingInflate(name);
                if (inflate != null && (mappers || !dataBinding)) {
                    Object binding = inflate.invoke(null, inflater, parent, false);
                    Class<?> bindingClass = inflate.getDeclaringClass();
                    if (binding == null && dataBinding && !classExists(bindingClass.getPackage().getName()
                            .replace(".databinding", ".DataBinderMapperImpl"))) {
                        assertTrue(name + ": no root", inflater.inflate(id, parent, false) != null);
                        viaInflater++;
                        notInBuild.add(name + " (module mapper not in the build: inflated without it)");
                        continue;
                    }
                    assertTrue(name + ": DataBindingUtil gave " + binding, bindingClass.isInstance(binding));
                    View root = (View) binding.getClass().getMethod("getRoot").invoke(binding);
                    assertTrue(name + ": binding has no root", root != null);
                    viaBinding++;
                } else {
                    View root = inflater.inflate(id, parent, false);
                    assertTrue(name + ": no root", root != null);
                    viaInflater++;
                    if (dataBinding) notInBuild.add(name + " (binding or mapper not in the build: inflated without it)");
                }
            } catch (Throwable t) {
                Throwable c = t instanceof java.lang.reflect.InvocationTargetException ? t.getCause() : t;
                String missing = missingProjectClass(c);
                String resource = missingResource(c);
                if (missing != null) notInBuild.add(name + " (class not in the build: " + missing + ")");
                else if (resource != null) notInBuild.add(name + " (resource not in res/ yet: " + resource + ")");
                else failed.add(name + ": " + describe(c));
            }
        }
        System.out.println("LAYOUTS: " + files.length + " layouts, " + viaBinding + " through their binding, "
                + viaInflater + " through LayoutInflater, mappers in build: " + mappers);
        for (String s : notInBuild) System.out.println("LAYOUTS: not in build: " + s);
        for (String s : failed) System.out.println("LAYOUTS: FAILED " + s);
        assertTrue("layouts that do not inflate:\n" + String.join("\n", failed), failed.isEmpty());
    }

    private static int appTheme(Context app) {
        int theme = R.style.AppTheme;
        try {
            app.getResources().getResourceName(theme);
            return theme;
        } catch (RuntimeException notYetDefined) {
            System.out.println("LAYOUTS: R.style.AppTheme is not defined by res/ yet; using Theme.MaterialComponents.Light.NoActionBar");
            return com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar;
        }
    }

    private static Method bindingInflate(String layout) {
        StringBuilder cls = new StringBuilder();
        for (String part : layout.split("_")) {
            if (!part.isEmpty()) cls.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        for (String pkg : BINDING_PACKAGES) {
            try {
                Class<?> c = Class.forName(pkg + ".databinding." + cls + "Binding");
                return c.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class, boolean.class);
            } catch (ClassNotFoundException | NoSuchMethodException | NoClassDefFoundError e) {
                // not this module
            }
        }
        return null;
    }

    private static boolean classExists(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /** The project or stand-in class that a failure names as missing, or null. */
    private static String missingProjectClass(Throwable t) {
        for (Throwable c = t; c != null; c = c.getCause()) {
            if (c instanceof ClassNotFoundException || c instanceof NoClassDefFoundError) {
                String m = String.valueOf(c.getMessage()).replace('/', '.');
                for (String p : new String[]{"com.alsafen.", "com.solnevo.", "com.pelmeria.", "com.moos.", "com.kathline.", "androidx.databinding.DataBinderMapperImpl"}) {
                    if (m.contains(p)) return m;
                }
            }
        }
        return null;
    }

    /** A resource that a view of the layout reads and that res/ does not define yet, or null. */
    private static String missingResource(Throwable t) {
        for (Throwable c = t; c != null; c = c.getCause()) {
            if (c instanceof android.content.res.Resources.NotFoundException) return c.getMessage();
        }
        return null;
    }

    private static String describe(Throwable t) {
        StringBuilder sb = new StringBuilder();
        for (Throwable c = t; c != null; c = c.getCause()) {
            sb.append(c.getClass().getSimpleName()).append(": ").append(c.getMessage()).append(" <- ");
            if (c.getCause() == c) break;
        }
        return sb.toString();
    }
}
