package com.dravirix.moa.walletui.i18n

import com.dravirix.moa.core.api.error.CommonErrorMessage
import com.dravirix.moa.core.api.error.SDKErrorMessage
import com.dravirix.moa.walletui.common.extractSDKExceptionMessage
import com.dravirix.moa.core.api.error.VisibleSDKException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A text that is translated only where it is shown: a wallet text key with its arguments, an SDK
 * error message with its error code, or a text that needs no translation. It travels through
 * navigation arguments, so it is serializable.
 */
@Serializable
sealed interface WalletTranslatable : java.io.Serializable {

    @Serializable
    data class TextResource(
        val textRes: WalletTextRes,
        val args: List<String>? = null,
    ) : WalletTranslatable

    @Serializable
    data class SDKErrorMessageResource(
        @Serializable(with = SDKErrorMessageSerializer::class)
        val sdkErrorMessage: SDKErrorMessage,
        val errorCode: Int? = null,
    ) : WalletTranslatable

    @Serializable
    data class DynamicText(val text: String) : WalletTranslatable
}

fun WalletTextRes.asTranslatable(args: List<String>? = null): WalletTranslatable =
    WalletTranslatable.TextResource(this, args)

fun SDKErrorMessage.asTranslatable(errorCode: Int? = null): WalletTranslatable =
    WalletTranslatable.SDKErrorMessageResource(this, errorCode)

/**
 * The error message a failure carries, with its error code when it has one.
 */
fun Throwable.castToWalletTranslatable(): WalletTranslatable =
    extractSDKExceptionMessage().asTranslatable((this as? VisibleSDKException)?.errorCode)

/**
 * SDK error messages are enum constants of several modules behind one interface; they are written
 * as "class name#constant name".
 */
internal object SDKErrorMessageSerializer : KSerializer<SDKErrorMessage> {
    override val descriptor = PrimitiveSerialDescriptor("SDKErrorMessage", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: SDKErrorMessage) {
        val name = (value as? Enum<*>)?.name ?: CommonErrorMessage.UNKNOWN.name
        val type = if (value is Enum<*>) value.declaringJavaClass.name else CommonErrorMessage::class.java.name
        encoder.encodeString("$type#$name")
    }

    override fun deserialize(decoder: Decoder): SDKErrorMessage {
        val (type, name) = decoder.decodeString().split('#', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        return runCatching {
            Class.forName(type).enumConstants?.firstOrNull { (it as Enum<*>).name == name } as? SDKErrorMessage
        }.getOrNull() ?: CommonErrorMessage.UNKNOWN
    }
}
