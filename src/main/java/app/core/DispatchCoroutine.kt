/*
 * Forwards a payload and callback to the flow's transform.
 */
package app.core

suspend fun <T> ChannelFlow<T>.dispatch(payload: T, request: SuspendCallback) {
    this.transform(request, payload)
}
