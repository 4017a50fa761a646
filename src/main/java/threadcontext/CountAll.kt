package threadcontext

import coroutines.ThreadStateElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda

/**
 * Counts the thread-state elements of a context; a single element is returned as itself.
 */
internal object CountAll : Lambda<Any?>(2), Function2<Any?, CoroutineContext.Element, Any?> {
    override fun invoke(
        n: Any?,
        element: CoroutineContext.Element
    ): Any? {
        // From 0: the first element returns itself, the second gives 2, the third 3; other
        // elements leave n unchanged.
        if (element is ThreadStateElement<*>) (n as? Int ?: 1).let {
            return if (it == 0) element else it + 1
        }
        return n
    }
}
