/*
 * Looks up Throwable's addSuppressed and getSuppressed by reflection once, when the nested object
 * is first touched. It invokes addSuppressed only if the lookup found it, and otherwise does
 * nothing. It also supplies a Kotlin Random backed by the calling thread's ThreadLocalRandom.
 */
package app.compat

import java.lang.reflect.Method
import kotlin.random.Random
import kotlin.random.asKotlinRandom

open class ThrowableCompat {
    private object SuppressedMethods {
        /**
         * The match requires exactly one parameter, of type Throwable.
         */
        val addSuppressedMethod: Method? =
            Throwable::class.java.methods.find { method ->
                method.name == "addSuppressed" &&
                        method.parameterTypes.singleOrNull() == Throwable::class.java
            }

        val getSuppressedMethod: Method? = Throwable::class.java.methods.find { method ->
            method.name == "getSuppressed"
        }
    }

    open fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        SuppressedMethods.addSuppressedMethod?.invoke(cause, exception)
    }
    open fun newRandom(): Random {
        return java.util.concurrent.ThreadLocalRandom.current().asKotlinRandom()
    }
}
