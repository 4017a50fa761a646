/*
 * Keeps a coroutine context as an immutable chain of nodes. Each node holds one element plus a
 * left context, so a chain of n nodes holds n+1 elements. Lookup checks a node's own element, then
 * recurses left. fold works left-first, so elements come out oldest first. Equality ignores order:
 * both sides need the same count, and each element must be found in the other.
 */
package app.coroutines

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class CombinedContext(
  val element: CoroutineContext.Element,
  val left: CoroutineContext,
) : CoroutineContext, Serializable {
  //region Methods
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CombinedContext) return false
    // Both chains must hold the same number of elements
    var otherSize = 2
    var otherCur: CombinedContext = other
    while (true) {
      otherCur = otherCur.left as? CombinedContext ?: break
      otherSize++
    }
    var thisSize = 2
    var thisCur: CombinedContext = this
    while (true) {
      thisCur = thisCur.left as? CombinedContext ?: break
      thisSize++
    }
    if (otherSize != thisSize) return false
    // Every element of this chain must be found in the other context
    var cur: CombinedContext = this
    while (true) {
      if (other[cur.element.key] != cur.element) return false
      val next = cur.left
      if (next !is CombinedContext) {
        // The innermost left is assumed to be a single Element, so the cast throws for any other
        // context.
        val last = next as CoroutineContext.Element
        return other[last.key] == last
      }
      cur = next
    }
  }

  override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = element.get(key) ?: left.get(key)

  override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
    operation(left.fold(initial, operation), element)

  /**
   * A sum does not depend on element order, which matches the order-free equals.
   */
  override fun hashCode(): Int = left.hashCode() + element.hashCode()

  override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
    // When this node holds the key, only left remains; the key is not looked for further left.
    element.get(key)?.also {
      return left
    }
    val newLeft = left.minusKey(key)
    return when {
      // Identity checks reuse nodes: an absent key returns this, and removing the last left
      // element returns the bare element.
      newLeft === left -> this
      newLeft === EmptyCoroutineContext -> element
      else -> CombinedContext(element, newLeft)
    }
  }

  /**
   * Two elements print as "[A, B]".
   */
  override fun toString(): String = "[" + fold("") { acc, element ->
    if (acc.isEmpty()) element.toString()
    else "$acc, $element"
  } + "]"
  //endregion
}
