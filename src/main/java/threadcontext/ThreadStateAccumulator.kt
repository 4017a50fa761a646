/*
 * A fold step for a SavedThreadState. For each ThreadStateElement in a context, it saves that
 * element's state using the accumulator's context. It stores the element and its old value at the
 * current index, then advances the index. Other elements pass through unchanged.
 */
package threadcontext

import coroutines.ThreadStateElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda

internal object ThreadStateAccumulator : Lambda<SavedThreadState>(2),
    Function2<Any, CoroutineContext.Element, SavedThreadState> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        it: Any,
        element: CoroutineContext.Element
    ): SavedThreadState {
        it as SavedThreadState
        if (element is ThreadStateElement<*>) {
            val typedElement = element as ThreadStateElement<Any?>
            val oldValue = typedElement.saveState(it.context)
            val index = it.index
            it.values[index] = oldValue
            it.index = index + 1
            // values[i] is always the state saved from elements[i].
            it.elements[index] = typedElement
        }
        return it
    }
}
