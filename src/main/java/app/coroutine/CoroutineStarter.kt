/*
 * Runs a suspend lambda on the calling thread by casting it to its compiled form (arguments plus a
 * trailing Continuation) and invoking it at once. The four run* functions deliver the outcome to
 * the completion themselves: a returned value goes to resume, a thrown exception goes to
 * resumeWithException, and COROUTINE_SUSPENDED means the lambda will resume the completion later.
 * The Undispatched variants install the completion context's thread context around the call, while
 * the Direct variants do not. runScoped and runScopedWithTimeout instead pass the outcome through
 * the coroutine's q0 and return a value or COROUTINE_SUSPENDED to their caller.
 */
@file:JvmName("CoroutineStarter")
@file:Suppress("UNCHECKED_CAST")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.internal.y_2
import kotlinx.coroutines.o1_2
import kotlinx.coroutines.w_2

/**
 * 在当前线程直接执行block，执行期间切换线程上下文
 */
fun runUndispatched(block: suspend () -> Any?, completion: Continuation<Any?>) {
    // Every later resume goes through c, the continuation returned by probeCoroutineCreated, so
    // debug probes can see the coroutine.
    val c = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        // The old value must be handed back to restoreThreadContext; the finally restores it even
        // when the block throws, and before c is resumed.
        val oldValue = updateThreadContext(context, null)
        try {
            (block as (Continuation<Any?>) -> Any?).invoke(c)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        c.resumeWithException(e)
        // The return stops a thrown exception from also reaching the resume below, so c is never
        // resumed twice.
        return
    }
    // A suspended block resumes c itself later, so resuming it here as well would resume it twice.
    if (result !== COROUTINE_SUSPENDED) c.resume(result)
}

fun runUndispatchedWithValue(block: suspend (Any?) -> Any?, value: Any?, completion: Continuation<Any?>) {
    val c = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            (block as (Any?, Continuation<Any?>) -> Any?).invoke(value, c)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        c.resumeWithException(e)
        return
    }
    if (result !== COROUTINE_SUSPENDED) c.resume(result)
}

/**
 * 直接执行block，不切换线程上下文
 */
fun runDirect(block: suspend () -> Any?, completion: Continuation<Any?>) {
    val c = probeCoroutineCreated(completion)
    val result = try {
        (block as (Continuation<Any?>) -> Any?).invoke(c)
    } catch (e: Throwable) {
        c.resumeWithException(e)
        return
    }
    if (result !== COROUTINE_SUSPENDED) c.resume(result)
}

fun runDirectWithValue(block: suspend (Any?) -> Any?, value: Any?, completion: Continuation<Any?>) {
    val c = probeCoroutineCreated(completion)
    val result = try {
        (block as (Any?, Continuation<Any?>) -> Any?).invoke(value, c)
    } catch (e: Throwable) {
        c.resumeWithException(e)
        return
    }
    if (result !== COROUTINE_SUSPENDED) c.resume(result)
}

/**
 * 在给定协程中执行block，返回结果或挂起标记
 */
fun runScoped(coroutine: y_2<Any?>, value: Any?, block: suspend (Any?) -> Any?): Any? {
    val result = try {
        (block as (Any?, Continuation<Any?>) -> Any?).invoke(value, coroutine)
    } catch (e: Throwable) {
        // A thrown exception is wrapped in w_2 rather than propagated, so it goes through the same
        // q0 step as a normal result.
        w_2(e)
    }
    return if (result === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED
    else {
        val state = coroutine.q0(result)
        when {
            state === o1_2.b -> COROUTINE_SUSPENDED
            state is w_2 -> throw state.a
            else -> o1_2.h(state)
        }
    }
}

/**
 * 同runScoped，但忽略由该协程自身超时引起的取消
 */
fun runScopedWithTimeout(coroutine: y_2<Any?>, value: Any?, block: suspend (Any?) -> Any?): Any? {
    val result = try {
        (block as (Any?, Continuation<Any?>) -> Any?).invoke(value, coroutine)
    } catch (e: Throwable) {
        w_2(e)
    }
    return if (result === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED
    else {
        val state = coroutine.q0(result)
        when {
            state === o1_2.b -> COROUTINE_SUSPENDED
            state is w_2 -> {
                val exception = state.a
                // Only a timeout raised for this same coroutine is ignored: the block's own result
                // is returned, or its own exception is rethrown if the block threw. Any other
                // exception, including a timeout that belongs to another coroutine, propagates.
                if (exception is TimeoutCancellationException && exception.coroutine === coroutine)
                    if (result is w_2) {
                        throw result.a
                    } else {
                        result
                    }
                else
                    throw exception
            }
            else -> o1_2.h(state)
        }
    }
}
