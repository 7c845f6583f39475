/*
 * Declares one accessor returning an implementer's annotations as a ChannelList.
 */
package app.core;

public interface Annotated {
    ChannelList getAnnotations();
}
