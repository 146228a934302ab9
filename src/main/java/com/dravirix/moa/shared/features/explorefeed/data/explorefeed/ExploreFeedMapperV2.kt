package com.dravirix.moa.shared.features.explorefeed.data.explorefeed

import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.core.api.observability.GrafanaLogger
import com.dravirix.moa.core.api.observability.GrafanaLoggerTeam
import com.dravirix.moa.shared.features.explorefeed.api.common.ExploreFeedImage
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.ExploreFeedResponse
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.ExploreFeedSwimTarget
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.ExploreFeedSwimTargetType
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.common.ExploreFeedExperiment
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroup
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroupDetails
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroupLayout
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroupLayoutType
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroupLayoutVariation
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane.ExploreFeedSwimLaneContents
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane.ExploreFeedSwimLaneContentsLayout
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane.ExploreFeedSwimLaneContentsLayoutType
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane.ExploreFeedSwimLaneContentsType
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane.ExploreFeedSwimLaneDetails
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane.ExploreFeedSwimLaneItemsFeedSecurity
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane.ExploreFeedSwimLaneMetadata
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane.ExploreFeedSwimLaneMetadataDatasource
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane.ExploreFeedSwimlane
import com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto.EFV2ArtworkImageDTO
import com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto.EFV2ExperimentDTO
import com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto.EFV2FeedDTO
import com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto.EFV2ItemsFeedLayoutDTO
import com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto.EFV2ItemsFeedLayoutTypeDTO
import com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto.EFV2ItemsFeedSecurityDTO
import com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto.EFV2ProblemDTO
import com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto.EFV2SwimDetailsDTO
import com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto.EFV2SwimGroupDTO
import com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto.EFV2SwimGroupLayoutDTO
import com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto.EFV2SwimGroupLayoutTypeDTO
import com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto.EFV2SwimGroupLayoutVariationDTO
import com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto.EFV2SwimTargetDTO
import com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto.EFV2SwimlaneContentsDTO
import com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto.EFV2SwimlaneContentsTypeDTO
import com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto.EFV2SwimlaneDTO
import com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto.EFV2SwimlaneMetadataDTO

/**
 * Contains mapping functions from generated DTOs to domain models.
 */

private const val LOGGER_PREFIX = "ExploreFeed/ExploreFeedRepository:"

/**
 * Both the swim group filter and layoutValue fall back to this layout, so the layout that is
 * checked is the same one that gets mapped. Because QUICK_ACCESS_TILES is in
 * supportedV2LayoutTypes, a non-Braze lane with a null layout always passes the filter.
 */
private val defaultV2ItemsFeedLayout = EFV2ItemsFeedLayoutDTO(
    layoutType = EFV2ItemsFeedLayoutTypeDTO.QUICK_ACCESS_TILES,
)

// Layout types the app can render. Non-Braze swimlanes with any other layout type are
// filtered out of their swim group and reported to the logger.
private val supportedV2LayoutTypes = setOf(
    EFV2ItemsFeedLayoutTypeDTO.POSTERWALL_2_BANNERS,
    EFV2ItemsFeedLayoutTypeDTO.POSTERWALL_SWIPER,
    EFV2ItemsFeedLayoutTypeDTO.PORTRAIT_2_ROWS_SWIPER_S,
    EFV2ItemsFeedLayoutTypeDTO.PORTRAIT_1_ROW_SWIPER_M,
    EFV2ItemsFeedLayoutTypeDTO.PORTRAIT_1_ROW_SWIPER_S,
    EFV2ItemsFeedLayoutTypeDTO.CAMPAIGN_INAPP_BANNER,
    EFV2ItemsFeedLayoutTypeDTO.LANDSCAPE_2_ROWS_SWIPER_XS,
    EFV2ItemsFeedLayoutTypeDTO.LANDSCAPE_3_ROWS_SWIPER_XS,
    EFV2ItemsFeedLayoutTypeDTO.QUICK_ACCESS_TILES,
    EFV2ItemsFeedLayoutTypeDTO.BRAZE_CONTAINER,
)

/**
 * Maps the swim groups in their given order and passes the logger down so each group can report
 * the lanes it drops. id and nextOffset are copied unchanged.
 */
fun EFV2FeedDTO.toDomainModelV2(
    grafanaLogger: GrafanaLogger,
): ExploreFeedResponse {
    return ExploreFeedResponse(
        id = id,
        swimGroups = swimGroups.map { it.toDomainModelV2(grafanaLogger) },
        experiment = experiment?.toDomainModelV2(),
        nextOffset = nextOffset,
    )
}

/**
 * The only mapper here that filters lanes before mapping them. For example, a non-Braze lane with
 * layout UNKNOWN is logged and removed, while a lane of type BRAZE with layout UNKNOWN is kept,
 * because the Braze check is done first. Lane positions are copied as given and not renumbered, so
 * gaps can remain after a lane is removed.
 */
fun EFV2SwimGroupDTO.toDomainModelV2(
    grafanaLogger: GrafanaLogger,
): ExploreFeedSwimGroup {
    return ExploreFeedSwimGroup(
        id = id,
        details = details?.toDomainModelV2(),
        layout = layout.toDomainModelV2(),
        position = position,
        swimlanes = swimlanes
            .filter { swimlane ->
                val layoutType = (swimlane.contents.layout ?: defaultV2ItemsFeedLayout).layoutType
                // Braze lanes skip the layout check because layoutValue never translates their DTO
                // layout, so even an unmappable layout type cannot make them throw.
                val isBrazeContent = swimlane.contents.isBrazeContent()
                // A missing layout is checked as the default layout, which is the layout that
                // layoutValue gives a non-Braze lane without one.
                val isSupported = isBrazeContent || supportedV2LayoutTypes.contains(layoutType)
                // also runs the logging as a side effect and returns the same boolean, so filter
                // keeps exactly the lanes that are supported.
                isSupported.also { valid ->
                    if (!valid) {
                        // The exception is built only to be logged and is never thrown, so mapping
                        // goes on. One report is sent per removed lane, tagged for the HORIZON
                        // team.
                        grafanaLogger.logException(
                            IllegalArgumentException(
                                "$LOGGER_PREFIX Unsupported EFV2ItemsFeedLayoutTypeDTO=${layoutType} in swimlane id=${swimlane.id}",
                            ),
                            team = GrafanaLoggerTeam.HORIZON,
                        )
                    }
                }
            }
            .map { it.toDomainModelV2() },
        experiment = experiment?.toDomainModelV2(),
    )
}

fun EFV2SwimDetailsDTO.toDomainModelV2(): ExploreFeedSwimGroupDetails {
    return ExploreFeedSwimGroupDetails(
        headline = headline,
        summary = summary,
        image = image?.toDomainModelV2(),
        target = target?.toDomainModelV2(),
    )
}

fun EFV2ArtworkImageDTO.toDomainModelV2(): ExploreFeedImage {
    return ExploreFeedImage(
        lowResolution = lowResolution,
        highResolution = highResolution,
    )
}

fun EFV2SwimTargetDTO.toDomainModelV2(): ExploreFeedSwimTarget {
    return ExploreFeedSwimTarget(
        type = type.toDomainModelV2(),
        url = url,
    )
}

/**
 * The when is exhaustive with no else branch, so a new DTO constant stops compilation until it is
 * mapped here. The same holds for the other enum mappers below, except the layout type mapper,
 * which lists its unmappable constants explicitly.
 */
fun EFV2SwimTargetDTO.Type.toDomainModelV2(): ExploreFeedSwimTargetType {
    return when (this) {
        EFV2SwimTargetDTO.Type.INTERNAL -> ExploreFeedSwimTargetType.INTERNAL
        EFV2SwimTargetDTO.Type.EXTERNAL -> ExploreFeedSwimTargetType.EXTERNAL
    }
}

fun EFV2SwimGroupLayoutDTO.toDomainModelV2(): ExploreFeedSwimGroupLayout {
    return ExploreFeedSwimGroupLayout(
        layoutType = layoutType.toDomainModelV2(),
        variation = variation?.toDomainModelV2(),
    )
}

fun EFV2SwimGroupLayoutTypeDTO.toDomainModelV2(): ExploreFeedSwimGroupLayoutType {
    return when (this) {
        EFV2SwimGroupLayoutTypeDTO.GRADIENT_DARKBLUE -> ExploreFeedSwimGroupLayoutType.GRADIENT_DARKBLUE
        EFV2SwimGroupLayoutTypeDTO.LIGHT -> ExploreFeedSwimGroupLayoutType.LIGHT
        EFV2SwimGroupLayoutTypeDTO.PETROLBLUE -> ExploreFeedSwimGroupLayoutType.PETROLBLUE
    }
}

fun EFV2SwimGroupLayoutVariationDTO.toDomainModelV2(): ExploreFeedSwimGroupLayoutVariation {
    return when (this) {
        EFV2SwimGroupLayoutVariationDTO.STAR -> ExploreFeedSwimGroupLayoutVariation.STAR
        EFV2SwimGroupLayoutVariationDTO.LOCATION -> ExploreFeedSwimGroupLayoutVariation.LOCATION
        EFV2SwimGroupLayoutVariationDTO.NONE -> ExploreFeedSwimGroupLayoutVariation.NONE
    }
}

fun EFV2ExperimentDTO.toDomainModelV2(): ExploreFeedExperiment {
    return ExploreFeedExperiment(
        experimentId = experimentId,
        configurationId = configurationId,
    )
}

/**
 * This mapper does not filter. Called directly on a non-Braze lane whose layout type is outside
 * supportedV2LayoutTypes, the contents mapping throws, so callers go through the swim group
 * mapper. Details are mapped without their image.
 */
fun EFV2SwimlaneDTO.toDomainModelV2(): ExploreFeedSwimlane {
    return ExploreFeedSwimlane(
        contents = contents.toDomainModelV2(),
        details = details?.toDomainLaneDetailsV2(),
        id = id,
        position = position,
        experiment = experiment?.toDomainModelV2(),
        metadata = metadata.toDomainModelV2(),
    )
}

/**
 * Every field except security is derived through a helper keyed on isBrazeContent, so the Braze
 * rules for layout, source, type and placementId stay consistent. Security is mapped only when it
 * is present.
 */
fun EFV2SwimlaneContentsDTO.toDomainModelV2(): ExploreFeedSwimLaneContents {
    return ExploreFeedSwimLaneContents(
        layout = layoutValue(),
        security = security?.toDomainLayoutV2(),
        source = sourceValue(),
        type = typeValue(),
        placementId = placementIdValue(),
    )
}

/**
 * A Braze lane always gets BRAZE_CONTAINER with no variation, whatever its DTO layout says. For
 * example, type BRAZE with layout POSTERWALL_SWIPER still yields BRAZE_CONTAINER.
 */
private fun EFV2SwimlaneContentsDTO.layoutValue(): ExploreFeedSwimLaneContentsLayout {
    return when {
        isBrazeContent() -> ExploreFeedSwimLaneContentsLayout(
            layoutType = ExploreFeedSwimLaneContentsLayoutType.BRAZE_CONTAINER,
            variation = null,
        )

        else -> (layout ?: defaultV2ItemsFeedLayout).toDomainModelV2()
    }
}

/**
 * source is kept only for non-Braze FEED lanes. COMPONENT lanes, BRAZE lanes, and FEED lanes whose
 * layout is BRAZE_CONTAINER all get null, even if the DTO carries a source.
 */
private fun EFV2SwimlaneContentsDTO.sourceValue(): String? {
    return when {
        type == EFV2SwimlaneContentsTypeDTO.FEED && isBrazeContent().not() -> source
        else -> null
    }
}

/**
 * placementId is kept only for Braze content and is null for every other lane.
 */
private fun EFV2SwimlaneContentsDTO.placementIdValue(): String? {
    return when {
        isBrazeContent() -> placementId
        else -> null
    }
}

/**
 * A FEED or COMPONENT lane whose layout type is BRAZE_CONTAINER is reported as BRAZE, so the type
 * always agrees with the layout chosen in layoutValue.
 */
private fun EFV2SwimlaneContentsDTO.typeValue(): ExploreFeedSwimLaneContentsType {
    return when {
        isBrazeContent() -> ExploreFeedSwimLaneContentsType.BRAZE
        else -> type.toDomainModelV2()
    }
}

/**
 * Either condition is enough on its own. With a null layout, only the contents type decides.
 */
private fun EFV2SwimlaneContentsDTO.isBrazeContent(): Boolean {
    return type == EFV2SwimlaneContentsTypeDTO.BRAZE ||
        layout?.layoutType == EFV2ItemsFeedLayoutTypeDTO.BRAZE_CONTAINER
}

/**
 * The variation is passed through as it is, without translation. Only the layout type is
 * converted.
 */
fun EFV2ItemsFeedLayoutDTO.toDomainModelV2(): ExploreFeedSwimLaneContentsLayout {
    return ExploreFeedSwimLaneContentsLayout(
        layoutType = layoutType.toDomainModelV2(),
        variation = variation,
    )
}

fun EFV2ItemsFeedLayoutTypeDTO.toDomainModelV2(): ExploreFeedSwimLaneContentsLayoutType {
    return when (this) {
        EFV2ItemsFeedLayoutTypeDTO.POSTERWALL_2_BANNERS -> ExploreFeedSwimLaneContentsLayoutType.POSTERWALL_2_BANNERS
        EFV2ItemsFeedLayoutTypeDTO.POSTERWALL_SWIPER -> ExploreFeedSwimLaneContentsLayoutType.POSTERWALL_SWIPER
        EFV2ItemsFeedLayoutTypeDTO.PORTRAIT_2_ROWS_SWIPER_S -> ExploreFeedSwimLaneContentsLayoutType.PORTRAIT_2_ROWS_SWIPER_S
        EFV2ItemsFeedLayoutTypeDTO.PORTRAIT_1_ROW_SWIPER_M -> ExploreFeedSwimLaneContentsLayoutType.PORTRAIT_1_ROW_SWIPER_M
        EFV2ItemsFeedLayoutTypeDTO.PORTRAIT_1_ROW_SWIPER_S -> ExploreFeedSwimLaneContentsLayoutType.PORTRAIT_1_ROW_SWIPER_S
        EFV2ItemsFeedLayoutTypeDTO.CAMPAIGN_INAPP_BANNER -> ExploreFeedSwimLaneContentsLayoutType.CAMPAIGN_INAPP_BANNER
        EFV2ItemsFeedLayoutTypeDTO.LANDSCAPE_2_ROWS_SWIPER_XS -> ExploreFeedSwimLaneContentsLayoutType.LANDSCAPE_2_ROWS_SWIPER_XS
        EFV2ItemsFeedLayoutTypeDTO.LANDSCAPE_3_ROWS_SWIPER_XS -> ExploreFeedSwimLaneContentsLayoutType.LANDSCAPE_3_ROWS_SWIPER_XS
        EFV2ItemsFeedLayoutTypeDTO.QUICK_ACCESS_TILES -> ExploreFeedSwimLaneContentsLayoutType.QUICK_ACCESS_TILES
        EFV2ItemsFeedLayoutTypeDTO.BRAZE_CONTAINER -> ExploreFeedSwimLaneContentsLayoutType.BRAZE_CONTAINER

        // error throws IllegalStateException. None of these three constants is in
        // supportedV2LayoutTypes, so the swim group filter removes non-Braze lanes that use them,
        // and layoutValue never reaches this mapper for Braze lanes.
        EFV2ItemsFeedLayoutTypeDTO.UNKNOWN,
        EFV2ItemsFeedLayoutTypeDTO.PORTRAIT_2_ROWS_BOOKMARK_SWIPER_S,
        EFV2ItemsFeedLayoutTypeDTO.LANDSCAPE_2_ROWS_BOOKMARK_SWIPER_XS,
        -> error("Unsupported layout type should have been filtered out before mapping")
    }
}

/**
 * Despite its name, this maps the feed security level, one to one.
 */
fun EFV2ItemsFeedSecurityDTO.toDomainLayoutV2(): ExploreFeedSwimLaneItemsFeedSecurity {
    return when (this) {
        EFV2ItemsFeedSecurityDTO.PUBLIC -> ExploreFeedSwimLaneItemsFeedSecurity.PUBLIC
        EFV2ItemsFeedSecurityDTO.IDENTIFIED -> ExploreFeedSwimLaneItemsFeedSecurity.IDENTIFIED
        EFV2ItemsFeedSecurityDTO.AUTHENTICATED -> ExploreFeedSwimLaneItemsFeedSecurity.AUTHENTICATED
    }
}

fun EFV2SwimlaneContentsTypeDTO.toDomainModelV2(): ExploreFeedSwimLaneContentsType {
    return when (this) {
        EFV2SwimlaneContentsTypeDTO.FEED -> ExploreFeedSwimLaneContentsType.FEED
        EFV2SwimlaneContentsTypeDTO.COMPONENT -> ExploreFeedSwimLaneContentsType.COMPONENT
        EFV2SwimlaneContentsTypeDTO.BRAZE -> ExploreFeedSwimLaneContentsType.BRAZE
    }
}

fun EFV2SwimDetailsDTO.toDomainLaneDetailsV2(): ExploreFeedSwimLaneDetails {
    return ExploreFeedSwimLaneDetails(
        headline = headline,
        summary = summary,
        target = target?.toDomainModelV2(),
    )
}

fun EFV2SwimlaneMetadataDTO.toDomainModelV2(): ExploreFeedSwimLaneMetadata {
    return ExploreFeedSwimLaneMetadata(
        datasource = datasource.toDomainModelV2(),
        trackingId = trackingId,
    )
}

fun EFV2SwimlaneMetadataDTO.Datasource.toDomainModelV2(): ExploreFeedSwimLaneMetadataDatasource {
    return when (this) {
        EFV2SwimlaneMetadataDTO.Datasource.PERSONALIZED -> ExploreFeedSwimLaneMetadataDatasource.PERSONALIZED
        EFV2SwimlaneMetadataDTO.Datasource.EDITORIAL -> ExploreFeedSwimLaneMetadataDatasource.EDITORIAL
    }
}

/**
 * Joins the non-null parts with " | ", and a blank result becomes null. For example, title "Bad
 * request", detail null and traceId "t1" give "Bad request | traceId=t1". If every part is null,
 * the joined string is "", so message is null.
 */
fun EFV2ProblemDTO.toDomainErrorV2(): GeneralError {
    val message = listOfNotNull(
        title,
        detail,
        traceId?.let { traceID -> "traceId=$traceID" },
        instance?.let { instance -> "instance=$instance" },
        type?.let { type -> "type=$type" },
    ).joinToString(separator = " | ")
        .takeIf { it.isNotBlank() }

    // Only 400 and the fallback case carry the message. 400 turns a null message into an empty
    // string, 403, 408 and 500 drop the message, 404 keeps only the status as its error code, and
    // any other status goes to Unknown with the status and a possibly null message.
    return when (status) {
        400 -> GeneralError.InvalidParameter(message = message.orEmpty())
        403 -> GeneralError.ForbiddenOrNotAvailable()
        404 -> GeneralError.NotExecutable(errorCode = status)
        408 -> GeneralError.RequestTimeout
        500 -> GeneralError.InternalServerError
        else -> GeneralError.Unknown(httpStatus = status, debugMessage = message)
    }
}
