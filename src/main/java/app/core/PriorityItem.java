/*
 * Pairs a payload with an int priority. Ordering compares priority alone, ascending, so equal
 * priorities compare as 0 whatever the payloads.
 */
package app.core;

public final class PriorityItem implements Comparable {
    public final int priority;
    public final Payload payload;

    public PriorityItem(int prioridad, Payload datos) {
        this.priority = prioridad;
        this.payload = datos;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        PriorityItem other = (PriorityItem) obj;
        return Integer.compare(this.priority, other.priority);
    }
}
