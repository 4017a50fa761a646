package threadcontext

import app.tasks.NamedSymbol
import coroutines.ThreadStateElement
import kotlin.coroutines.CoroutineContext

/**
 * Saves the thread state of every [ThreadStateElement] in [context] and returns what
 * [restoreThreadContext] needs to undo it; [state] is `null` or a value computed by [CountAll].
 */
@Suppress("UNCHECKED_CAST")
fun updateState(context: CoroutineContext, state: Any?): Any? {
    // Null means count now: 0 if none, the element itself if one, otherwise the count.
    val current = state ?: context.fold<Any?>(0, CountAll)!!
    return when {
        current == 0 -> NO_THREAD_ELEMENTS
        // Two or more: old values are stored in fold order in a SavedThreadState.
        current is Int -> context.fold(SavedThreadState(context, current), ThreadStateAccumulator)
        else -> (current as ThreadStateElement<Any?>).saveState(context)
    }
}

/**
 * Restores the thread state from [oldState], the result of [updateState].
 */
@Suppress("UNCHECKED_CAST")
fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS) return // very fast path when no thread-state elements were used
    // slow path
    when (oldState) {
        is SavedThreadState -> {
            // elements are restored in the reverse order of saving
            for (i in oldState.elements.indices.reversed()) {
                // Reverse order unwinds the saves last-in, first-out.
                oldState.elements[i]!!.restoreState(oldState.values[i])
            }
        }
        else -> {
            // fast path -- only one thread-state element
            val element =
                context.fold<ThreadStateElement<*>?>(null, FindFirstElement) as ThreadStateElement<Any?>
            // oldState is then the lone element's raw saved value; context must still hold that
            // element.
            element.restoreState(oldState)
        }
    }
}

@JvmField
val NO_THREAD_ELEMENTS = NamedSymbol(4, "NO_THREAD_ELEMENTS")
