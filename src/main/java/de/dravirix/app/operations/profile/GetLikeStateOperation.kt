/*
 * Answers a script call with whether the signed-in user's like, bookmark or area for an object is
 * currently active. The call is made with an id and a type string. execute first checks the
 * argument count and then the login state. It then maps the type string to an entity kind and an
 * ExternalObjectType, and sends the id to one of three suspend lookups on the injected
 * UserProfileService. Each lookup runs inside runBlocking, so the script caller waits for the
 * service result. Any missing, unknown or failed lookup ends as false.
 */
package de.dravirix.app.operations.profile

import co.touchlab.kermit.Logger

import com.dravirix.moa.core.api.common.getOrNull
import com.dravirix.moa.shared.features.profile.api.UserProfileService
import com.dravirix.moa.shared.features.profile.api.models.areas.AreaStatus
import com.dravirix.moa.shared.features.profile.api.models.bookmarks.BookmarkStatus
import com.dravirix.moa.shared.features.profile.api.models.common.SettingsExternalObjectType
import com.dravirix.moa.shared.features.profile.api.models.common.SettingsProfileEntityType
import com.dravirix.moa.shared.features.profile.api.models.likes.ExternalObjectType
import com.dravirix.moa.shared.features.profile.api.models.likes.LikeStatus
import com.dravirix.moa.walletui.domain.usecases.auth.WatchLoginStateUseCase

import de.dravirix.app.operations.AbstractOperation
import de.dravirix.app.operations.resolve
import de.dravirix.app.operations.OperationName
import de.dravirix.app.scripting.Environment
import de.dravirix.app.scripting.parser.Expression
import de.dravirix.app.scripting.parser.ScriptingException

import kotlinx.coroutines.runBlocking

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Operation with 2 parameters
 * First: id (String)
 * Second: externalObjectType (String)
 * - Returns true if the like, bookmark or area with the given id and externalObjectType is active, else false
 * - Returns false if the external object type has an invalid value
 * In case the user is logged out, the operation will always return false
 * @throws ScriptingException if:
 * - Number of arguments is not 2
 */
@OperationName("getLikeState")
class GetLikeStateOperation : AbstractOperation(), KoinComponent {
    private val logger = Logger.withTag(GetLikeStateOperation::class.simpleName.orEmpty())
    /**
     * Both services are injected through Koin's lazy delegate, so they are resolved the first time
     * execute touches them.
     */
    private val userProfileService: UserProfileService by inject()
    private val watchLoginStateUseCase: WatchLoginStateUseCase by inject()

    @Throws(ScriptingException::class)
    override fun execute(expressions: Array<Expression>, environment: Environment): Any {
        // checkArgs runs before any expression is resolved, so a wrong argument count surfaces as
        // a ScriptingException rather than a false result.
        checkArgs(expressions, ARGUMENT_COUNT)

        return execute(environment, expressions)
    }

    @Throws(ScriptingException::class)
    private fun execute(env: Environment, expressions: Array<Expression>): Any {
        // The login check comes before either argument is resolved, so neither argument expression
        // is evaluated while the user is logged out. It reads the current value of the login state
        // rather than waiting for a change.
        if (!watchLoginStateUseCase.call().value.isLoggedIn) {
            logger.i { "User is not logged in, returning false for 'getLikeState' operation" }
            return false
        }

        // The second argument holds the type. Whatever it resolves to is turned into a string with
        // toString before the lookup.
        val objectType = resolve(env, expressions, 1).toString()
        // If from yields null for an unrecognised string, the safe call on the next line makes
        // externalObjectType null as well, and the operation returns false.
        val settingsExternalObjectType = SettingsExternalObjectType.from(objectType)
        val externalObjectType = settingsExternalObjectType?.externalObjectType
        val id = resolve(env, expressions, 0).toString()

        // A non-null externalObjectType can only come from a non-null settingsExternalObjectType,
        // which lets the when below read entityType without a null check.
        if(externalObjectType == null) {
            logger.d { "externalObjectType was null" }
            return false
        }

        logger.i {
            "Executing 'getLikeState' operation with: id='$id'," +
                " externalObjectType='$externalObjectType')"
        }

        // The BOOKMARK and LIKE branches return from execute directly. Only the AREA branch
        // produces the value that is assigned and returned below.
        val evaluationResult = when(settingsExternalObjectType.entityType) {
            SettingsProfileEntityType.BOOKMARK -> {
                // runBlocking blocks the calling thread until the suspend lookup completes.
                val isBookmarked = runBlocking { isObjectBookmarked(id, externalObjectType) }
                logger.i { "Bookmark evaluation result id '$id': $isBookmarked" }
                return isBookmarked
            }

            SettingsProfileEntityType.LIKE -> {
                val isLiked = runBlocking { isObjectLiked(id, externalObjectType) }
                logger.i { "Like evaluation result id '$id': $isLiked" }
                return isLiked
            }

            SettingsProfileEntityType.AREA -> {
                val isActive = runBlocking { isAreaActive(id, externalObjectType) }
                logger.i { "Area isActive evaluation result id '$id': $isActive" }
                isActive
            }
        }

        return evaluationResult
    }

    /**
     * Returns true only when the fetched like exists with status LIKE. If getOrNull yields null
     * (its callback logs the error), the safe let stays null, and null == true gives false. A like
     * with any other status also gives false.
     */
    private suspend fun isObjectLiked(likeId: String, externalObjectType: ExternalObjectType): Boolean {
        return userProfileService
            .getUserLike(
                objectExtRefId = likeId,
                type = externalObjectType
            )
            .getOrNull { error ->
                logger.e(throwable = error) { "Error while fetching like state for id '$likeId' and type '$externalObjectType'" }
            }
            ?.let { like ->
                like.status == LikeStatus.LIKE
            } == true
    }

    /**
     * Follows the same null-to-false chain as isObjectLiked, but the area counts only when its
     * status is AreaStatus.ACTIVE.
     */
    private suspend fun isAreaActive(areaId: String, externalObjectType: ExternalObjectType): Boolean {
        return userProfileService
            .getUserArea(
                objectExtRefId = areaId,
                type = externalObjectType
            )
            .getOrNull { error ->
                logger.e(throwable = error) { "Error while fetching area state for id '$areaId' and type '$externalObjectType'" }
            }
            ?.let { like ->
                like.status == AreaStatus.ACTIVE
            } == true
    }

    /**
     * Follows the same chain again: a bookmark that is missing, failed to load or has a non-ACTIVE
     * status gives false.
     */
    private suspend fun isObjectBookmarked(bookmarkId: String, externalObjectType: ExternalObjectType): Boolean {
        return userProfileService
            .getUserBookmark(
                objectExtRefId = bookmarkId,
                type = externalObjectType
            )
            .getOrNull { error ->
                logger.e(throwable = error) { "Error while fetching bookmark state for id '$bookmarkId' and type '$externalObjectType'" }
            }
            ?.let { bookmark ->
                bookmark.status == BookmarkStatus.ACTIVE
            } == true
    }

    private companion object {
        /**
         * This is the exact number of arguments checkArgs requires: index 0 is the id and index 1
         * is the type.
         */
        private const val ARGUMENT_COUNT = 2
    }
}
