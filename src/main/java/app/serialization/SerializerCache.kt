package app.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.l_2
import kotlinx.serialization.internal.q0_2
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

// Caches serializers per Java class; the same two fields also back a linked queue of nodes
class SerializerCache : q0_2 {
    var compute: Any? = null
    var cache: Any? = null

    constructor()

    constructor(compute: (KClass<*>) -> KSerializer<*>?) {
        this.compute = compute
        cache = ConcurrentHashMap<Class<*>, Any>()
    }

    /**
     * Looks up by the Java class of key and needs the map and function set by the one-argument
     * constructor. On a miss it computes the serializer and caches it.
     */
    override fun a(key: KClass<*>): KSerializer<*>? {
        @Suppress("UNCHECKED_CAST")
        val map = this.cache as ConcurrentHashMap<Class<*>, Any>
        val c = key.java
        var entry: Any? = map[c]
        if (entry == null) {
            @Suppress("UNCHECKED_CAST")
            entry = l_2((this.compute as (KClass<*>) -> KSerializer<*>?).invoke(key))
            // Two threads may both compute on a miss. putIfAbsent keeps the first stored entry, so
            // every caller returns that same one.
            val existing = map.putIfAbsent(c, entry)
            if (existing != null) {
                entry = existing
            }
        }
        return (entry as l_2<*>).a
    }

    /*
     * Appends the given node at the tail of the queue and wakes waiting threads
     */
    @Synchronized
    fun enqueue(c: Node) {
        // In queue use, cache holds the tail node and compute holds the head node.
        val last = cache as Node?
        if (last != null) {
            val newNode = c
            last.next = newNode // add node
            cache = newNode // update tail
        } else {
            // Tail is null, so the head must be null too
            if (compute != null) {
                throw IllegalStateException("Head present, but no tail")
            }
            cache = c
            compute = c
        }
        (this as Object).notifyAll()
    }

    /*
     * Removes and returns the node from the head of the queue, if any
     */
    @Synchronized
    fun dequeue(): Node? {
        val oldHead = compute as Node?
        if (oldHead != null) {
            compute = oldHead.next
            // Removing the last node also clears the tail. Otherwise the next enqueue would link
            // onto a node that is no longer queued.
            if (compute == null) {
                cache = null
            }
        }
        return oldHead
    }
}
