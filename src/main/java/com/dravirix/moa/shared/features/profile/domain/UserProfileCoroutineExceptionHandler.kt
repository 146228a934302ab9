/*
 * Forwards uncaught coroutine failures to the profile event handler and discards the failing
 * coroutine's context.
 */
package com.dravirix.moa.shared.features.profile.domain

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The key parameter can only be CoroutineExceptionHandler.Key, so coroutines find this handler
 * under the standard handler slot.
 */
internal class UserProfileCoroutineExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val impl: UserProfileEventHandlerImpl
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        impl.handleCoroutineException(exception)
    }
}
