/*
 * Converts message hub DTOs into database rows and reference rows, and converts stored rows into
 * the public Message. loadMessagesInto fetches the messages and has
 * WalletDBRepository.replaceMessages swap the whole stored set, so messages no longer delivered
 * disappear.
 */
package com.dravirix.moa.wallet.data.messagehub

import com.dravirix.moa.core.data.common.getBoolValue
import com.dravirix.moa.core.data.common.getLongValue
import com.dravirix.moa.core.data.wallet.MessageHubReferenceSQL
import com.dravirix.moa.core.data.wallet.MessageHubSQL
import com.dravirix.moa.wallet.api.messagehub.Message
import com.dravirix.moa.wallet.data.common.network.MHSMessageDTO
import com.dravirix.moa.wallet.data.common.network.MHSRemoteApiInterface
import com.dravirix.moa.wallet.data.common.persistence.db.local.WalletDBRepository
import kotlin.time.Instant

/**
 * Every stored message starts unread and not deleted, and a missing language becomes an empty
 * string.
 */
internal fun MHSMessageDTO.toSqlObject(): MessageHubSQL =
    MessageHubSQL(
        messageId = id,
        language = language.orEmpty(),
        fromDate = fromDate,
        toDate = toDate,
        headline = headline,
        summary = summary,
        body = body,
        cta = cta,
        image = image,
        type = type,
        flag_important = important.getLongValue(),
        flag_pinned = pinned.getLongValue(),
        flag_read = false.getLongValue(),
        flag_deleted = false.getLongValue(),
    )

/** The web events a message is shown for, in the form the event query looks them up. */
internal fun MHSMessageDTO.toReferences(): List<MessageHubReferenceSQL> =
    webEventIds.map { MessageHubReferenceSQL(id = it, type = "PRODUCT", system = "WEB", messageId = id) }

/**
 * Dates that are null or fail to parse as an Instant become null instead of throwing.
 */
internal fun MessageHubSQL.toDomainModel(): Message =
    Message(
        id = messageId,
        headline = headline,
        summary = summary,
        body = body,
        cta = cta,
        imageUrl = image,
        type = type,
        fromDate = fromDate?.let { runCatching { Instant.parse(it) }.getOrNull() },
        toDate = toDate?.let { runCatching { Instant.parse(it) }.getOrNull() },
        isImportant = flag_important.getBoolValue(),
        isPinned = flag_pinned.getBoolValue(),
        isRead = flag_read.getBoolValue(),
    )

/**
 * Replaces the stored messages by the ones the message hub delivers now.
 */
internal suspend fun loadMessagesInto(
    db: WalletDBRepository,
    mhsRemoteApi: MHSRemoteApiInterface,
): Result<Unit> =
    mhsRemoteApi.getMessages().map { messages ->
        db.replaceMessages(
            messages = messages.map { it.toSqlObject() },
            references = messages.flatMap { it.toReferences() },
        )
    }
