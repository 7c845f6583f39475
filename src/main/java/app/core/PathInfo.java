/*
 * Holds a group, a name, an id array and a source array. path() joins group and name with a slash;
 * for example, group "a" and name "b" give "a/b".
 */
package app.core;

public final class PathInfo {

    public final String group;
    public final String name;
    public final long[] ids;
    public final PathSource[] sources;

    public PathInfo(String group, String name, long[] ids, PathSource[] sources) {
        this.group = group;
        this.name = name;
        this.ids = ids;
        this.sources = sources;
    }

    public final String path() {
        return group + "/" + name;
    }
}
