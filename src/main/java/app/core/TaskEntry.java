/*
 * Immutable record that stores a name, a position, a section kind and a ResultSupplier task,
 * exactly as passed in.
 */
package app.core;

public final class TaskEntry {
    public final String name;
    public final int position;
    public final SectionKind source;
    public final ResultSupplier task;

    public TaskEntry(String str, int i, SectionKind sectionKind, ResultSupplier resultSupplier) {
        this.name = str;
        this.position = i;
        this.source = sectionKind;
        this.task = resultSupplier;
    }
}
