package app.pool

/**
 * A pool that hands out instances and takes them back.
 */
interface ObjectPool<T : Any> {
    fun acquire(): T?

    fun release(instance: T): Boolean
}
