package kotlin.collections

import java.util.Collections
import kotlin.collections.builders.SetBuilder

/**
 * Returns a new read-only set containing the elements of the original set except the given [element].
 */
public operator fun <T> Set<T>.minus(element: T): Set<T> {
    val result = LinkedHashSet<T>(mapCapacity(size))
    var removed = false
    for (item in this) {
        var keep = true
        // After the first match no more comparisons are made, since a set holds at most one equal
        // item.
        if (!removed && item == element) {
            removed = true
            keep = false
        }
        if (keep) result.add(item)
    }
    return result
}

/**
 * Returns a read-only set containing all elements of the original set and the given [elements].
 */
public operator fun <T> Set<T>.plus(elements: Iterable<T>): Set<T> {
    // Without a Collection the size of elements is unknown, so the capacity guesses twice this
    // set's size.
    val result = LinkedHashSet<T>(mapCapacity((if (elements is Collection<*>) size + elements.size else size * 2)))
    result.addAll(this as Collection<T>)
    result.addAll(elements)
    return result
}

/**
 * Returns an immutable set containing only the specified object [element].
 */
public fun <T> setOf(element: T): Set<T> = Collections.singleton(element)

/**
 * Finishes the given [builder] and returns it, or the shared empty builder if no elements were added.
 */
internal fun <E> build(builder: SetBuilder<E>): SetBuilder<E> {
    // An empty builder yields the shared Empty instance, not the builder passed in.
    builder.backing.build()
    @Suppress("UNCHECKED_CAST")
    return if (builder.backing.size <= 0) SetBuilder.Empty as SetBuilder<E> else builder
}
