/*
 * Supplies some value together with a media3 Timeline state.
 */
package app.core;

import androidx.media3.common.Timeline;

public interface ValueSource
{
    Object getValue();
    
    Timeline getState();
}
