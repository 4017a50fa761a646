/*
 * Checks three helpers under Robolectric, each built directly with no app screen involved. The
 * first is a bounded pool that hands objects back last in, first out. The second is a two-element
 * coroutine context whose lookup, key removal, equality and hash all ignore element order. The
 * third is a handler factory whose handler runs on the looper it is given and marks the messages
 * it sends as asynchronous.
 */
package app

import android.os.Looper
import android.os.Message
import app.coroutines.CombinedContext
import app.handler.MainHandlerFactory
import app.pool.BoundedObjectPool
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HelperCallsTest {
    @Test
    fun poolHandsBackTheLastReleasedAndRefusesWhenFullOrTwice() {
        // Capacity 2. Once a and b are released the pool is full, so a third release returns false
        // instead of throwing. Releasing a again while it is still pooled throws instead.
        val pool = BoundedObjectPool<String>(2)
        assertNull(pool.acquire())
        val a = "a"
        val b = "b"
        assertTrue(pool.release(a))
        assertTrue(pool.release(b))
        assertFalse(pool.release("c"))
        assertThrows(IllegalStateException::class.java) { pool.release(a) }
        // Acquire returns the last released first: b, then a, then null once the pool is empty.
        assertSame(b, pool.acquire())
        assertSame(a, pool.acquire())
        assertNull(pool.acquire())
    }

    @Test
    fun combinedContextLooksUpRemovesAndComparesRegardlessOfOrder() {
        val name = CoroutineName("n")
        val job = Job()
        val io = Dispatchers.IO
        // Three elements nested as io and then (job, name); the lookups below find an element at
        // either depth.
        val context = CombinedContext(io, CombinedContext(job, name))
        assertSame(name, context[CoroutineName])
        assertSame(io, context[kotlin.coroutines.ContinuationInterceptor])
        // Removing Job from the inner pair leaves io and name, compared by content. Removing a key
        // that no element has returns the very same instance.
        assertEquals(CombinedContext(io, name), context.minusKey(Job))
        assertSame(context, context.minusKey(kotlinx.coroutines.CoroutineExceptionHandler))
        assertEquals(CombinedContext(job, name), context.minusKey(kotlin.coroutines.ContinuationInterceptor))
        // The same three elements nested in another order compare equal and hash equal. A
        // different name value, or a missing element, does not compare equal.
        assertEquals(context, CombinedContext(name, CombinedContext(io, job)))
        assertEquals(context.hashCode(), CombinedContext(name, CombinedContext(io, job)).hashCode())
        assertNotEquals(context, CombinedContext(io, CombinedContext(job, CoroutineName("m"))))
        assertNotEquals(context, CombinedContext(io, name))
    }

    @Test
    fun mainHandlerRunsOnTheGivenLooper() {
        val handler = MainHandlerFactory.createMainHandler(Looper.getMainLooper())
        assertSame(Looper.getMainLooper(), handler.looper)
        var ran = false
        val message = Message.obtain(handler) { ran = true }
        handler.sendMessage(message)
        // The flag is read from the message after sending, so it was set by the factory's handler,
        // not by Message.obtain.
        assertTrue(message.isAsynchronous)
        // The callback runs only once the main looper is idled here, so ran is checked after this
        // step.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ran)
    }
}
