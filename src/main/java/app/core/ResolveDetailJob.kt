/*
 * Holds the arguments for one later call to the owner's resolveDetail, reading the key,
 * preferences and options from shared references only when resolve runs.
 */
package app.core

import coil.request.Options
import kotlin.jvm.internal.Ref
import coil.request.ImageRequest

/**
 * Only the three references are captured, so anything assigned to their elements before resolve is
 * called is what resolveDetail receives.
 */
class ResolveDetailJob(
    private val owner: DetailService,
    private val keyRef: Ref.ObjectRef<CompositeKey>,
    private val prefsRef: Ref.ObjectRef<Preferences>,
    private val request: ImageRequest,
    private val arg: Any?,
    private val optionsRef: Ref.ObjectRef<Options>,
    private val executor: Executor2,
) {

    /** Ejecuta la resolución del [owner] con los valores actuales de las referencias. */
    internal suspend fun resolve(): Any? = owner.resolveDetail(
        keyRef.element,
        prefsRef.element,
        request,
        arg,
        optionsRef.element,
        executor,
    )
}
