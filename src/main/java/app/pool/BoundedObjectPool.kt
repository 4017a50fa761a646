/*
 * A stack-style pool of at most maxSize instances: release pushes at index size, and acquire pops
 * the last entry and clears its slot. Releasing an instance already held throws, a full pool
 * returns false, and an empty pool yields null.
 */
package app.pool

class BoundedObjectPool<T : Any> constructor(maxSize: Int) : ObjectPool<T> {
    @JvmField var size: Int
    @JvmField val items: Array<Any?>
    init {
        if (maxSize <= 0) throw IllegalArgumentException("The max pool size must be > 0")
        this.size = 0
        this.items = arrayOfNulls<Any>(maxSize)
    }
    override fun release(instance: T): Boolean {
        // identity check over the occupied slots only
        if ((0 until this.size).any { this.items[it] === instance }) throw IllegalStateException("Already in the pool!")
        if (this.size < this.items.size) {
            items[size++]= instance
            return true
        }
        return false
    }
    override fun acquire(): T? {
        if (this.size <= 0) return null
        val instance = items[--size]
        items[size]=null
        return instance as T
    }
}
