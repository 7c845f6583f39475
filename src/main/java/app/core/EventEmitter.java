/*
 * Extends SuspendCollector2 with emit and receive, each taking a scope, a payload and a pX value.
 */
package app.core;

import app.core.pX;

public interface EventEmitter extends SuspendCollector2 {
    Object emit(Scope2 scope2, Payload payload, pX type);

    Object receive(Scope2 scope2, Payload payload, pX type);
}
