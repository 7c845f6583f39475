/*
 * Holds the per-game record texts and a set of two-argument lambdas used as fold operations or
 * helpers. Each game lambda reads one stored number from a RecordStore under a game key and a
 * slot, usually the chosen level, and turns it into either a record sentence or a "no record yet"
 * sentence. The coroutine-context lambdas combine or scan context elements one at a time, carrying
 * an accumulator between calls. The file-level suppression lets the object reference internal
 * declarations such as CombinedContext and the reflection annotation container types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import androidx.recyclerview.widget.RecyclerView

import com.lantatix.canales.model.LiveCategory
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.model.SeriesCategory
import com.lantatix.canales.model.VodCategory

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.ThreadContextElement

import app.core.LifecycleScopes.formatNumber
import app.core.LifecycleScopes.formatTime as formatDuration
import app.core.LifecycleScopes.plural as pluralize
import kotlin.coroutines.CombinedContext
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.load.kotlin.AnnotationsContainerWithConstants
import kotlin.reflect.jvm.internal.impl.load.kotlin.MemberSignature

/**
 * Textos de récord que cada juego muestra según el nivel o modo elegido,
 * junto con otras lambdas de dos parámetros.
 */
object GameRecordFormatter {

    /**
     * Looks up the receiver's annotationParametersDefaultValues by the given member signature.
     */
    val ANNOTATION_DEFAULT_LOOKUP: AnnotationsContainerWithConstants<*, *>.(MemberSignature) -> Any? = { annotationParametersDefaultValues[it] }

    /**
     * Same lookup as the one above, but against the receiver's propertyConstants.
     */
    val PROPERTY_CONSTANT_LOOKUP: AnnotationsContainerWithConstants<*, *>.(MemberSignature) -> Any? = { propertyConstants[it] }

    /**
     * The slot is the difficulty. A record of zero or below counts as having no streak yet.
     */
    @JvmField val AHORCADO_RECORD: (RecordStore, Int) -> String = { r, difficulty ->
        val record = r.getRecord(difficulty, "ahorcado")
        if (record > 0) "Tu mejor racha: ${pluralize(record, "palabra", "palabras")}"
        else "Todavía no tienes racha en este nivel"
    }

    /**
     * Only a count above zero gives the win sentence, so zero wins and no wins read the same.
     */
    @JvmField val AJEDREZ_WINS: (RecordStore, Int) -> String = { r, difficulty ->
        val record = r.getRecord(difficulty, "ajedrez")
        if (record > 0) "Le has ganado a la TV ${pluralize(record, "vez", "veces")}"
        else "Todavía no le has ganado a la TV en este nivel"
    }

    /**
     * Uses the same texts as the chess wins, but under its own "cuatro" key.
     */
    val CUATRO_WINS: (RecordStore, Int) -> String = { r, difficulty ->
        val record = r.getRecord(difficulty, "cuatro")
        if (record > 0) "Le has ganado a la TV ${pluralize(record, "vez", "veces")}"
        else "Todavía no le has ganado a la TV en este nivel"
    }

    /**
     * Counts bingo wins per difficulty slot. Zero falls through to the "not yet" text.
     */
    @JvmField val BINGO_WINS: (RecordStore, Int) -> String = { r, difficulty ->
        val record = r.getRecord(difficulty, "bingo")
        if (record > 0) "Has cantado bingo ${pluralize(record, "vez", "veces")}"
        else "Todavía no has cantado bingo en este nivel"
    }

    /**
     * formatNumber formats the score itself; the speed level picks the slot.
     */
    @JvmField val BLOQUES_RECORD: (RecordStore, Int) -> String = { r, difficulty ->
        val record = r.getRecord(difficulty, "bloques")
        if (record > 0) "Tu récord: ${formatNumber(record)} puntos"
        else "Todavía no tienes récord en esta velocidad"
    }

    /**
     * Shows the distance in metres, stored per level under "carreras".
     */
    @JvmField val CARRERAS_RECORD: (RecordStore, Int) -> String = { r, difficulty ->
        val record = r.getRecord(difficulty, "carreras")
        if (record > 0) "Récord: ${formatNumber(record)} metros"
        else "Todavía no hay récord en este nivel"
    }

    /**
     * Starting from an empty string, folding A then B gives "A", then "A, B". There is no
     * separator before the first item.
     */
    val PALABRAS_JOINER: (String, CoroutineContext.Element) -> String = { accumulator, next ->
        if (accumulator.isEmpty()) next.toString() else "$accumulator, $next"
    }

    /** Añade [element] al contexto, dejando el interceptor siempre al frente. */
    val FUSION_CONTEXT: (CoroutineContext, CoroutineContext.Element) -> CoroutineContext = { accumulator, element ->
        val removed = accumulator.minusKey(element.key)
        if (removed === EmptyCoroutineContext) {
            // The accumulator held nothing, or only an element with this key, so the new element
            // stands alone.
            element
        } else {
            // Removing the key first means the new element replaces any old one with the same key
            // instead of sitting next to it.
            val interceptor = removed[ContinuationInterceptor]
            if (interceptor == null) {
                // With no interceptor, the element goes at the right end, after everything else.
                CombinedContext(removed, element)
            } else {
                // The interceptor is pulled out wherever it sat and always passed first, e.g. [A,
                // interceptor] plus B gives CombinedContext(CombinedContext(A, B), interceptor).
                val left = removed.minusKey(ContinuationInterceptor)
                // For example, [interceptor] plus B gives CombinedContext(B, interceptor).
                if (left === EmptyCoroutineContext) {
                    CombinedContext(element, interceptor)
                } else {
                    CombinedContext(CombinedContext(left, element), interceptor)
                }
            }
        }
    }

    /**
     * Relies on the standard plus operator, which also replaces an element that has the same key.
     */
    val CONTEXT_APPEND: (CoroutineContext, CoroutineContext.Element) -> CoroutineContext = { accumulator, element ->
        accumulator + element
    }

    /**
     * Ignores every element, so a fold returns its initial flag unchanged.
     */
    val CONTEXT_KEEP_FLAG: (Boolean, CoroutineContext.Element) -> Boolean = { result, _ -> result }

    /** Cuenta los elementos de hilo; con un acumulado de 0 devuelve el propio elemento. */
    val RUEDA_ITEM: (Any?, CoroutineContext.Element) -> Any? = { accumulator, element ->
        if (element is ThreadContextElement<*>) {
            (accumulator as? Int ?: 1).let { size -> if (size == 0) element else size + 1 }
        } else {
            accumulator
        }
    }

    /**
     * Once a thread element is found it is kept, and any later ones in the fold are ignored.
     */
    val RUEDA_TAKE_HEAD: (ThreadContextElement<*>?, CoroutineContext.Element) -> ThreadContextElement<*>? = { accumulator, element ->
        accumulator ?: (element as? ThreadContextElement<*>)
    }

    /**
     * Leaves the accumulator unchanged whatever the element is.
     */
    val RUEDA_PASS: (Any?, CoroutineContext.Element) -> Any? = { accumulator, _ ->
        accumulator
    }

    /**
     * Returns false for any pair, even two references to the same descriptor.
     */
    val NEVER_EQUIVALENT: (DeclarationDescriptor?, DeclarationDescriptor?) -> Boolean = { _, _ -> false }

    /**
     * The second argument is ignored. For example, a total of 3 trivia tries reads slot 103.
     */
    @JvmField val TRIVIA_RECORD: (RecordStore, Int) -> String = { r, _ ->
        // El récord se guarda por el tema elegido, a partir de la posición 100.
        val record = r.getRecord(r.getTotalTries("trivia") + 100, "trivia")
        if (record > 0) "Tu mejor puntaje: ${formatNumber(record)} puntos"
        else "Todavía no tienes récord en este tema"
    }

    /** Copia la categoría con otro nombre. */
    val CATEGORY_COPY_LIVE: (LiveCategory, String) -> LiveCategory = { item, name -> item.copy(categoryName = name) }
    /**
     * Like the live copy, this keeps every other field and changes only categoryName.
     */
    val CATEGORY_COPY_VOD: (VodCategory, String) -> VodCategory = { item, name -> item.copy(categoryName = name) }
    /**
     * The series version of the same name-only copy.
     */
    val CATEGORY_COPY_SERIES: (SeriesCategory, String) -> SeriesCategory = { item, name -> item.copy(categoryName = name) }

    /**
     * Wins are counted per difficulty. Only a count above zero is reported.
     */
    @JvmField val DOMINO_RECORD: (RecordStore, Int) -> String = { r, difficulty ->
        val record = r.getRecord(difficulty, "domino")
        if (record > 0) "Has ganado ${pluralize(record, "partida", "partidas")} en este nivel"
        else "Todavía no has ganado una partida en este nivel"
    }

    /**
     * The test is >= 0 here, so a stored 0 still prints the record sentence; only negative values
     * mean none.
     */
    @JvmField val PAREJAS_RECORD: (RecordStore, Int) -> String = { r, difficulty ->
        val record = r.getRecord(difficulty, "memoria")
        if (record >= 0) "Récord: ${pluralize(record, "intento", "intentos")}"
        else "Todavía no hay récord en este nivel"
    }

    /**
     * The size is clamped first. Size 5 becomes 1 and reads slot 11; size -3 becomes 0 and reads
     * slot 10.
     */
    @JvmField val SOPA_RECORD: (RecordStore, Int) -> String = { r, size ->
        // Los récords de la sopa se guardan desde la posición 10.
        val record = r.getRecord(size.coerceIn(0, 1) + 10, "sopa")
        if (record >= 0) "Tu mejor tiempo: ${formatDuration(record)}"
        else "Todavía no tienes récord en este nivel"
    }

    /**
     * Times are formatted by formatDuration, and the level picks the slot.
     */
    @JvmField val SUDOKU_RECORD: (RecordStore, Int) -> String = { r, difficulty ->
        val record = r.getRecord(difficulty, "sudoku")
        if (record >= 0) "Tu mejor tiempo: ${formatDuration(record)}"
        else "Todavía no tienes récord en este nivel"
    }

    /**
     * The draw mode value itself is the slot, so each mode keeps its own best time.
     */
    @JvmField val SOLITARIO_RECORD: (RecordStore, Int) -> String = { r, draw3 ->
        val record = r.getRecord(draw3, "solitario")
        if (record >= 0) "Tu mejor tiempo: ${formatDuration(record)}"
        else "Todavía no has terminado ninguno"
    }

    /**
     * The walls setting picks the slot, and 0 apples still counts as a record.
     */
    @JvmField val SNAKE_RECORD: (RecordStore, Int) -> String = { r, walls ->
        val record = r.getRecord(walls, "culebrita")
        if (record >= 0) "Récord: ${pluralize(record, "manzana", "manzanas")}"
        else "Todavía no hay récord en este nivel"
    }

    /**
     * The argument is ignored and slot 0 is always read, so there is a single record.
     */
    @JvmField val LADRILLOS_RECORD: (RecordStore, Int) -> String = { r, _ ->
        val record = r.getRecord(0, "ladrillos")
        if (record >= 0) "Récord: ${pluralize(record, "punto", "puntos")}"
        else "Todavía no hay récord"
    }

    /**
     * Uses the same wording as chess and cuatro, stored under "damas".
     */
    @JvmField val DAMAS_RECORD: (RecordStore, Int) -> String = { r, difficulty ->
        val record = r.getRecord(difficulty, "damas")
        if (record > 0) "Le has ganado a la TV ${pluralize(record, "vez", "veces")}"
        else "Todavía no le has ganado a la TV en este nivel"
    }

    /** En el modo 1 juegan dos personas, así que no hay récord contra la TV. */
    @JvmField val PARCHIS_RECORD: (RecordStore, Int) -> String = { r, mode ->
        if (mode == 1) {
            "En esta TV se pasan el control: gana el primero que meta sus 4"
        } else {
            // Outside mode 1 the level is not used; the single slot 0 holds the wins.
            val record = r.getRecord(0, "parchis")
            // A count of zero falls to the text that says the TV has never been beaten.
            if (record > 0) "Le has ganado a la TV ${pluralize(record, "partida", "partidas")}"
            else "Todavía no le has ganado a la TV"
        }
    }

    /**
     * Null when the adapter is not a ChannelListAdapter or position is out of range.
     */
    val LIVE_STREAM_AT: (RecyclerView, Int) -> LiveStream? = { rv, position ->
        (rv.adapter as? ChannelListAdapter<*>)?.items?.getOrNull(position) as LiveStream?
    }

}
