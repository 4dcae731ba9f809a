@file:JvmName("n_2")

package kotlin.jvm.internal

/**
 * A shared empty result, so empty collections allocate nothing.
 */
private val a: Array<Any?> = arrayOfNulls<Any>(0)

@PublishedApi
internal fun a(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) return a
    val it = collection.iterator()
    // The size and the iterator can disagree if the collection changes, so both are checked.
    if (!it.hasNext()) return a
    var result = arrayOfNulls<Any>(size)
    var i = 0
    while (true) {
        result[i++] = it.next()
        if (i >= result.size) { // check if can encode more elements
            if (!it.hasNext()) return result // we are done
            // Too many elements, allocate more space
            var newSize = (result.size * 3 + 1).ushr(1)
            // If the 1.5x growth overflows, it falls back to just under Int.MAX_VALUE. An array
            // already at that cap cannot grow.
            if (newSize <= result.size) {
                newSize = Integer.MAX_VALUE - 2
                if (result.size >= newSize) {
                    // actually OutOfMemoryError shall be thrown
                    throw OutOfMemoryError()
                }
            }
            // Growth is about 1.5x; for example, 4 becomes (13 ushr 1) = 6. An iterator that stops
            // early is trimmed by the copyOf below.
            result = java.util.Arrays.copyOf(result, newSize)
        } else if (!it.hasNext()) return java.util.Arrays.copyOf(result, i)
    }
}

/**
 * Reuses array when the elements fit; otherwise it allocates one with the same component type.
 */
@PublishedApi
internal fun <T> b(collection: Collection<*>, array: Array<T>): Array<T> {
    val size = collection.size
    // 1. fix the result size and the first item.
    val result = when {
        size == 0 -> {
            // 1.1 empty
            if (array.isNotEmpty()) array[0] = null as T
            array
        }
        else -> {
            val it = collection.iterator()
            if (!it.hasNext()) {
                if (array.isNotEmpty()) array[0] = null as T
                array
            } else {
                var result: Array<T> = if (size <= array.size) {
                    // 1.2 The size dose enough
                    array
                } else {
                    // 1.3 Otherwise allocate a new array
                    @Suppress("UNCHECKED_CAST")
                    java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<T>
                }

                var i = 0
                while (true) {
                    // A wrong element type fails with ArrayStoreException when stored in a typed
                    // array.
                    result[i++] = it.next() as T
                    if (i >= result.size) { // check if can encode more elements
                        if (!it.hasNext()) return result // we are done
                        // Too many elements, allocate more space
                        var newSize = (result.size * 3 + 1).ushr(1)
                        if (newSize <= result.size) {
                            newSize = Int.MAX_VALUE - 2
                            if (result.size >= newSize) {
                                // actually OutOfMemoryError shall be thrown
                                throw OutOfMemoryError()
                            }
                        }
                        result = java.util.Arrays.copyOf(result, newSize)
                    } else if (!it.hasNext()) {
                        if (result === array) {
                            // The slot after the last element is set to null so the caller can
                            // find the end.
                            array[i] = null as T
                            return array // we are done,There must be no extra null in the middle
                        }
                        return java.util.Arrays.copyOf(result, i)
                    }
                }
            }
        }
    }
    return result
}
