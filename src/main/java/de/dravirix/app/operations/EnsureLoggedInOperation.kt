/*
 * Runs a script branch once the user is known to be logged in, and otherwise asks the context to
 * log in first. The login state comes from blocking on oAuthService.isLoggedIn(); if that throws,
 * the fallback requires both a refresh token and authorization. When logged in, the first
 * expression is evaluated and its result is returned directly. Otherwise the context must be a
 * ComponentContentInterface, and the call returns false at once while the login callback later
 * runs the success or failure expression.
 */
package de.dravirix.app.operations

import co.touchlab.kermit.Logger
import de.dravirix.app.activities.contexthandler.ComponentContentInterface
import de.dravirix.app.dagger.Injector
import de.dravirix.app.scripting.Environment
import de.dravirix.app.scripting.parser.Expression
import de.dravirix.app.scripting.parser.ScriptingException
import de.dravirix.app.services.oauth.OAuthService
import io.reactivex.rxjava3.core.Flowable
import javax.inject.Inject

@OperationName("ensureLoggedIn")
class EnsureLoggedInOperation : AbstractOperation() {

    private val logger = Logger.withTag(EnsureLoggedInOperation::class.simpleName.toString())
    @Inject
    lateinit var oAuthService: OAuthService

    init {
        // Injects in init so oAuthService is set before any execute call.
        Injector.getApplicationComponent().inject(this)
    }


    @Throws(ScriptingException::class)
    override fun execute(expressions: Array<Expression>, environment: Environment): Any? {
        checkArgs(expressions, 1, 2)
        logger.d { "Executing 'ensureLoggedIn' operation" }
        val onLoggedIn = expressions[0]
        val onLoginFailure = expressions.getOrNull(1)

        val isLoggedIn = try {
            // blockingGet waits on the calling thread for the login state.
            val reactiveState = oAuthService.isLoggedIn().blockingGet()
            logger.d { "User logged in status: $reactiveState" }
            reactiveState
        } catch (ex: Exception) {
            logger.w(ex) { "Unable to resolve login state via reactive path, falling back to auth flags" }
            fallbackLoginCheck()
        }

        if (isLoggedIn) {
            return onLoggedIn.evaluate(environment)
        }

        // Any other context type raises TypeError instead of prompting for login.
        val contextContent = getContext(environment) as? ComponentContentInterface
            ?: throw TypeError("'ensureLoggedIn' requires a ComponentContentInterface context")

        contextContent.requestLogin { success ->
            val result = if (success == true) {
                onLoggedIn.evaluate(environment)
            } else {
                onLoginFailure?.evaluate(environment)
            }
            // No action handler waits for this result, so a load it returns (e.g. showSectionFromUrl) runs here.
            (result as? Flowable<*>)?.subscribe({}, { logger.w(it) { "'ensureLoggedIn' script after the login failed" } })
        }

        // Callers get false while the login is pending; the script runs in the callback above.
        return false
    }

    private fun fallbackLoginCheck(): Boolean {
        // A throwing check counts as false, and both checks must pass for the user to count as
        // logged in.
        val hasRefreshToken = runCatching { oAuthService.hasRefreshToken() }.getOrDefault(false)
        val isAuthorized = runCatching { oAuthService.isAuthorized() }.getOrDefault(false)
        val computed = hasRefreshToken && isAuthorized
        logger.d { "Fallback login state evaluated to $computed (hasRefreshToken=$hasRefreshToken, isAuthorized=$isAuthorized)" }
        return computed
    }
}
