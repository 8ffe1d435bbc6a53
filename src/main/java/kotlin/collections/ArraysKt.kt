/*
 * Array helpers compiled into the multifile class ArraysKt, so Java sees them as static methods.
 * Most of the work is handed to java.util.Arrays or System.arraycopy. Conversions to Iterable,
 * List and Set return empty or single-element results for sizes zero and one, and build a full
 * collection only for larger arrays. Copy and fill ranges are half-open: the start is inclusive
 * and the end exclusive.
 */
@file:kotlin.jvm.JvmMultifileClass
@file:kotlin.jvm.JvmName("ArraysKt")

package kotlin.collections

import java.util.ArrayList
import java.util.Arrays
import java.util.LinkedHashSet

public fun asIterable(`array`: FloatArray): kotlin.collections.Iterable<kotlin.Float> {
    // An empty array yields an empty list; otherwise each iterator() call walks the live array, so
    // later writes are seen.
    if (array.isEmpty()) return emptyList()
    return object : kotlin.collections.Iterable<Float> {
        public override fun iterator(): Iterator<Float> = array.iterator()
    }
}
/**
 * An empty array gives -1.
 */
public val LongArray.lastIndex: Int
    get() = size - 1
public fun copyOfRange(
    original: Array<Any?>,
    fromIndex: Int,
    toIndex: Int
): Array<Any?> {
    copyOfRangeToIndexCheck(toIndex, original.size)
    return Arrays.copyOfRange(original, fromIndex, toIndex)
}
/**
 * Duplicates are dropped and first-seen order is kept, so [b, a, b] becomes {b, a}.
 */
public fun <T> Array<out T>.toSet(): kotlin.collections.Set<T> {
    return when (size) {
        0 -> emptySet();
        1 -> setOf(this[0]);
        else -> LinkedHashSet<T>(mapCapacity(size)).also { dst -> for (item in this) dst.add(item) }
    }
}
public fun <T> Array<out T>.toList(): kotlin.collections.List<T> =
    when (size) {
        0 -> emptyList();
        1 -> listOf(this[0]);
        else -> ArrayList(ArrayAsCollection(this, isVarargs = false))
    }
/**
 * Example: [1, 2] plus [3] copies to length 3 as [1, 2, 0], then arraycopy writes 3 at index 2.
 */
public operator fun IntArray.plus(elements: IntArray): IntArray {
    val thisSize: Int = size
    val arraySize: Int = elements.size
    val result: IntArray = Arrays.copyOf(this, thisSize + arraySize)
    System.arraycopy(elements, 0, result, thisSize, arraySize)
    return result
}

/**
 * Copies endIndex - startIndex elements; System.arraycopy copies correctly even when source and
 * destination are the same array, and throws on ranges out of bounds.
 */
public fun LongArray.copyInto(
    destination: LongArray,
    destinationOffset: Int,
    startIndex: Int,
    endIndex: Int
): LongArray {
    System.arraycopy(this, startIndex, destination, destinationOffset, endIndex - startIndex)
    return destination
}
public fun IntArray.copyInto(
    destination: IntArray,
    destinationOffset: Int = 0,
    startIndex: Int = 0,
    endIndex: Int = size
): IntArray {
    System.arraycopy(this, startIndex, destination, destinationOffset, endIndex - startIndex)
    return destination
}
public fun LongArray.fill(element: Long, fromIndex: Int = 0, toIndex: Int = size) { Arrays.fill(this, fromIndex, toIndex, element) }
/**
 * Throws different exception types for zero elements and for more than one.
 */
public fun CharArray.single(): Char = when (size) {
    0 -> throw NoSuchElementException("Array is empty.")
    1 -> this[0]
    else -> throw IllegalArgumentException("Array has more than one element.")
}
/**
 * The labelled do-while(false) acts as a block: break@EO moves on to the next index, while return
 * ends the whole comparison.
 */
public fun <T> Array<out T>.contentDeepEquals(other: Array<out T>): Boolean {
    if (this === other) return true
    if (size != other.size) return false
    for (i in indices) {
        EO@ do {
            val eThis = this[i]
            val eOther = other[i]
            // Identity also covers two nulls.
            if (eThis === eOther) break@EO
            if (eThis == null || eOther == null) return false

            if (eThis is Array<*> && eOther is Array<*>) {
                if (eThis.contentDeepEquals(eOther)) break@EO
                else return false
            } else if (eThis is ByteArray && eOther is ByteArray) {
                if (eThis.contentEquals(eOther)) break@EO
                else return false
            } else if (eThis is ShortArray && eOther is ShortArray) {
                if (eThis.contentEquals(eOther)) break@EO
                else return false
            } else if (eThis is IntArray && eOther is IntArray) {
                if (eThis.contentEquals(eOther)) break@EO
                else return false
            } else if (eThis is LongArray && eOther is LongArray) {
                if (eThis.contentEquals(eOther)) break@EO
                else return false
            } else if (eThis is FloatArray && eOther is FloatArray) {
                if (eThis.contentEquals(eOther)) break@EO
                else return false
            } else if (eThis is DoubleArray && eOther is DoubleArray) {
                if (eThis.contentEquals(eOther)) break@EO
                else return false
            } else if (eThis is CharArray && eOther is CharArray) {
                if (eThis.contentEquals(eOther)) break@EO
                else return false
            } else if (eThis is BooleanArray && eOther is BooleanArray) {
                if (eThis.contentEquals(eOther)) break@EO
                else return false
            } else {
                // Mismatched kinds, such as an IntArray against a LongArray, land here, where ==
                // on two distinct arrays is false.
                if (eThis == eOther) break@EO
                else return false
            }
        } while (false);
    }
    return true
}
public fun <T> Array<T>.copyInto(
    destination: Array<T>,
    destinationOffset: Int = 0,
    startIndex: Int = 0,
    endIndex: Int = size
): Array<T> {
  System.arraycopy(
    this,
    startIndex,
    destination,
    destinationOffset,
    endIndex - startIndex
  )
  return destination
}

public fun FloatArray.lastOrNull(): Float? {
  return if (isEmpty()) null else this[size - 1]
}
/**
 * A null element is matched with == null; otherwise element.equals is called on each entry, and
 * the first matching index wins.
 */
public fun <T> Array<out T>.indexOf(element: T): Int {
    if (element == null) {
        for (index in this.indices) {
            if (this[index] == null) {
                return index
            }
        }
    }
    else {
        for (index in this.indices) {
            if (element == this[index]) {
                return index
            }
        }
    }
    return -1
}
/**
 * For an empty array this is 0..-1, a range with no values.
 */
public val IntArray.indices: IntRange
    get() = IntRange(0, size - 1)
/**
 * Arrays.fill throws if fromIndex exceeds toIndex or if either lies outside the array.
 */
public fun IntArray.fill(element: Int, fromIndex: Int = 0, toIndex: Int = size) { Arrays.fill(this, fromIndex, toIndex, element) }
public fun <T> Array<T>.fill(element: T, fromIndex: Int = 0, toIndex: Int = size) { Arrays.fill(this, fromIndex, toIndex, element) }
