package app.core

import app.core.Oq

class EmitSuspendLambda(private val repository: Oq) {
    suspend fun emit(value: StreamConnection) {
        // Each value is wrapped in a SuspendActionWrapper before being handed on.
        repository.d(SuspendActionWrapper(value))
    }
}
