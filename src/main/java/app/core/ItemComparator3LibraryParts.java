package app.core;

/*
 * Library code that R8 merged into ItemComparator3: RecyclerView's GapWorker prefetch-task order
 * (tasks with a view first, then immediate ones, then higher velocity, then smaller distance).
 * The build leaves this file out: androidx.recyclerview runs this itself. Nothing in the app sorts
 * with ItemComparator3 kind 5.
 */
final class ItemComparator3LibraryParts {
    // from ItemComparator3.java, line 81 of the last commit (kind 5 of compare())
    public final int compare(Object obj, Object obj2) {
        switch (sortKey) {
            case 5:
                // Order of precedence: tasks with a view come first, then immediate ones. Among
                // equals, higher velocity comes first, then smaller distance. Velocity 5 goes
                // before 3 whatever the distance.
                PrefetchTask task = (PrefetchTask) obj;
                PrefetchTask task2 = (PrefetchTask) obj2;
                if ((task.view == null) != (task2.view == null)) {
                    if (task.view == null) {
                        return 1;
                    }
                } else if (task.immediate == task2.immediate) {
                    int i = task2.velocity - task.velocity;
                    return i != 0 ? i : task.distance - task2.distance;
                } else {
                    if (!task.immediate) {
                        return 1;
                    }
                }
                return -1;
        }
    }
}
