package app.core;

import java.util.Arrays;
import java.util.List;

/** The game server's base URLs, on the stored host: https first, then http. */
public final class GameConfig {
    public static final List<String> rankingSources = Arrays.asList("https://" + HostCache.host, "http://" + HostCache.host);

    private GameConfig() {}
}
