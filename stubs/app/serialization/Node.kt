package app.serialization

/**
 * Stand-in for EventBus' PendingPost (package-private in eventbus-java 3.3.1) as app.serialization.SerializerCache
 * queues it: a node of a singly linked queue.
 */
open class Node {
    var next: Node? = null
}
