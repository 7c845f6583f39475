package app.core;

public interface PoolHolder {

    /**
     * One Dispatcher2 shared by every implementer, created when the interface initializes.
     */
    Dispatcher2 sharedPool =
            new Dispatcher2(17);
}
