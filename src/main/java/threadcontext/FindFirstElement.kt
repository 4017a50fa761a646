/*
 * A fold step that returns the first ThreadStateElement met in a coroutine context, or null if
 * there is none. Once an element is found, that element is kept as the result.
 */
package threadcontext

import coroutines.ThreadStateElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda

internal object FindFirstElement : Lambda<ThreadStateElement<*>?>(2),
    Function2<ThreadStateElement<*>?, CoroutineContext.Element, ThreadStateElement<*>?> {
    override fun invoke(
        n: ThreadStateElement<*>?,
        element: CoroutineContext.Element
    ): ThreadStateElement<*>? {
        return n ?: element as? ThreadStateElement<*>
    }
}
