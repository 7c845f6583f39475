/*
 * Reads the attributes of one XML element through the LayoutStyleable.LAYOUT_ATTRIBUTES set. Index
 * 0 is a resource id, which LayoutLoader loads when its type is layout. Indices 1 to 4 are
 * dimensions stored as radius, offsetX, offsetY and elevation.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;

public final class LayoutAttributes {
    public float elevation;
    public float offsetX;
    public float offsetY;
    public float radius;
    public int layoutId;

    public LayoutAttributes(Context context, XmlResourceParser xmlResourceParser) {
        // NaN and -1 mark values the element did not set, because the loop below visits only
        // attributes present in the XML.
        this.elevation = Float.NaN;
        this.offsetX = Float.NaN;
        this.offsetY = Float.NaN;
        this.radius = Float.NaN;
        this.layoutId = -1;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(xmlResourceParser), LayoutStyleable.LAYOUT_ATTRIBUTES);
        int indexCount = obtainStyledAttributes.getIndexCount();
        // getIndexCount and getIndex cover only attributes that have values, so absent ones keep
        // their defaults.
        for (int i = 0; i < indexCount; i++) {
            int index = obtainStyledAttributes.getIndex(i);
            if (index == 0) {
                this.layoutId = obtainStyledAttributes.getResourceId(index, this.layoutId);
                CharSequence resourceTypeName = context.getResources().getResourceTypeName(this.layoutId);
                context.getResources().getResourceName(this.layoutId);
                if ("layout".equals(resourceTypeName)) {
                    new LayoutLoader().load(context, this.layoutId);
                }
            } else if (index == 1) {
                this.radius = obtainStyledAttributes.getDimension(index, this.radius);
            } else if (index == 2) {
                this.offsetX = obtainStyledAttributes.getDimension(index, this.offsetX);
            } else if (index == 3) {
                this.offsetY = obtainStyledAttributes.getDimension(index, this.offsetY);
            } else if (index == 4) {
                this.elevation = obtainStyledAttributes.getDimension(index, this.elevation);
            }
        }
        // The TypedArray is recycled once the loop is done; it must not be read after this call.
        obtainStyledAttributes.recycle();
    }
}
