/*
 * Interface constant holding one shared TrackFactory, created once when the interface initialises,
 * with a StreamFactory built from argument 2.
 */
package app.core;

public interface TypePool {
    TrackFactory pool = createPool();

    static TrackFactory createPool() {
        TrackFactory trackFactory = new TrackFactory();
        trackFactory.streamFactory = new StreamFactory(2);
        return trackFactory;
    }
}
