/*
 * LayoutInflater factory that handles two tag names: FragmentHostView's class name, which it
 * builds with the host PlayerState, and "fragment". For a fragment tag it finds the class name,
 * checks that the class extends FragmentBase, and requires some identifier. When a tag is given it
 * visits the host's added and active fragments, then asks the host's loader to instantiate the
 * class. Any other tag returns null, so the inflater falls back to its own handling.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

public final class FragmentInflaterFactory implements LayoutInflater.Factory2 {
    public final PlayerState host;

    public FragmentInflaterFactory(PlayerState playerState) {
        this.host = playerState;
    }

    @Override
    public final View onCreateView(View view, String str, Context context, AttributeSet attributeSet) {
        if (FragmentHostView.class.getName().equals(str)) {
            return new FragmentHostView(context, attributeSet, this.host);
        }
        if (!"fragment".equals(str)) {
            return null;
        }
        // The plain class attribute wins; styled attribute index 0 is consulted only when that
        // attribute is absent.
        String classname = attributeSet.getAttributeValue(null, "class");
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, FragmentStyleable.FRAGMENT);
        if (classname == null) {
            classname = typedArray.getString(0);
        }
        int i = typedArray.getResourceId(1, -1);
        String string = typedArray.getString(2);
        // Recycled before any early return, so the TypedArray is released on every path.
        typedArray.recycle();
        if (classname == null) {
            return null;
        }
        ClassLoader classLoader = context.getClassLoader();
        boolean isFragmentClass = false;
        try {
            // A class that cannot be loaded counts as not a fragment, and the tag is then left to
            // the default inflater.
            isFragmentClass = FragmentBase.class.isAssignableFrom(FragmentLoader.loadClass(classLoader, classname));
        } catch (ClassNotFoundException unused) {
        }
        if (!isFragmentClass) {
            return null;
        }
        // With no parent, id is 0 rather than -1, so the missing-identifier check below passes.
        int id = view != null ? view.getId() : 0;
        // Throws only when the parent id, android:id and tag are all missing.
        if (id == -1 && i == -1 && string == null) {
            throw new IllegalArgumentException(attributeSet.getPositionDescription() + ": Must specify unique android:id, android:tag, or have a parent with an id for " + classname);
        }
        if (i != -1) {
            this.host.refresh();
        }
        if (string != null) {
            Dispatcher fragments = this.host.fragments;
            ArrayList added = (ArrayList) fragments.holder;
            // Added fragments are visited newest first, then the active ones from the map.
            for (int j = added.size() - 1; j >= 0; j--) {
                TextFormat.visit(added.get(j));
            }
            for (Object active : ((HashMap) fragments.third).values()) {
                TextFormat.visit(active);
            }
        }
        if (id != -1) {
            this.host.refresh();
        }
        FragmentLoader loader = this.host.fragmentLoader;
        context.getClassLoader();
        loader.instantiate(classname);
        // Always ends in a NullPointerException here.
        throw null;
    }

    @Override
    public final View onCreateView(String str, Context context, AttributeSet attributeSet) {
        // The parentless overload delegates with a null parent.
        return onCreateView(null, str, context, attributeSet);
    }
}
