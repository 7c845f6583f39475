/*
 * A completion node tied to a JobSupport through job. job is lateinit, so it must be assigned
 * before b() or toString() run. Subclasses supply handle(cause). a() is fixed to true and i() to
 * null, and neither can be overridden.
 */
package app.core

import app.core.Zp0
import app.core.af0
import app.core.f70
import app.core.fR
import app.core.jz
import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.hexAddress
abstract class JobCompletionNode : f70(), jz, fR, Function1<Any?, Any?> {
    lateinit var job: JobSupport

    final override fun a(): Boolean = true

    // Detaches this node from its job: resets the job state if this node is the state itself,
    // otherwise unlinks the node from the job's list.
    final override fun b() {
        val owner = job
        while (true) {
            val state = owner.F()
            if (state !is JobCompletionNode) {
                // A state that is not a node is acted on only if it is an fR whose i() is
                // non-null. The loop then reads l() and stops on a Zp0 or on this node itself.
                if (state is fR && state.i() != null) {
                    while (true) {
                        val next = l()
                        if (next is Zp0) return
                        if (next === this) return
                        val node = next as f70
                        // Each node's Zp0 wrapper is created once and cached in f70.q. The
                        // compare-and-set swaps next for it, retries while the link still equals
                        // next, and otherwise rereads l().
                        var removed = f70.q.get(node) as Zp0?
                        if (removed == null) {
                            removed = Zp0(node)
                            f70.q.lazySet(node, removed)
                        }
                        do {
                            if (f70.b.compareAndSet(this, next, removed)) {
                                node.j()
                                return
                            }
                        } while (f70.b.get(this) === next)
                    }
                }
                return
            }
            // If another node holds the state, nothing is removed.
            if (state !== this) return
            do {
                owner.removeNode(this); return
            } while (false)
        }
    }

    final override fun i(): af0? = null

    final override fun toString(): String =
        javaClass.simpleName + "@" + this.hexAddress + "[job@" + job.hexAddress + "]"

    abstract fun handle(cause: Throwable?)
}
