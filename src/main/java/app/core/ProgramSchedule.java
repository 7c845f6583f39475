/*
 * Maps times to indexed entries and back, counts the entries, and lists the programs at a given
 * time.
 */
package app.core;

import java.util.List;

public interface ProgramSchedule {
   int indexAt(long timeUs);

   long timeAt(int index);

   List programsAt(long timeUs);

   int count();
}
