/*
 * A coroutine context element that only logs uncaught coroutine exceptions through LogUtils.
 * Callers pass the handler key that registers it in a context.
 */
package cn.talbenia.cytevia.lib.common.vipdialog.vip

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import utils.LogUtils

class ExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        LogUtils.logException(exception)
    }
}
