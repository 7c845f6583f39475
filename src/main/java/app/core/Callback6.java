/*
 * Single-method callback that receives an integer response code and a serializable body.
 */
package app.core;

import java.io.Serializable;

public interface Callback6 {
    void onResult(int responseCode, Serializable body);
}
