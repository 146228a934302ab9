package com.dravirix.moa.shared.features.explorefeed.data.explorefeed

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
import com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto.EFV1ExperimentDTO
import com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto.EFV1ExploreFeedDTO
import com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto.EFV1SwimGroupDTO
import com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto.EFV1SwimGroupDetailsDTO
import com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto.EFV1SwimGroupLayoutDTO
import com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto.EFV1SwimGroupLayoutType
import com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto.EFV1SwimGroupLayoutVariation
import com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto.EFV1SwimLaneContentsDTO
import com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto.EFV1SwimLaneContentsLayoutDTO
import com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto.EFV1SwimLaneContentsLayoutType
import com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto.EFV1SwimLaneContentsType
import com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto.EFV1SwimLaneDetailsDTO
import com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto.EFV1SwimLaneItemsFeedSecurity
import com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto.EFV1SwimLaneMetadataDTO
import com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto.EFV1SwimTargetDTO
import com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto.EFV1SwimTargetTypeDTO
import com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto.EFV1SwimlaneDTO
import com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto.EVF1SwimLaneMetadataDatasourceTypeDTO
import com.dravirix.moa.shared.features.explorefeed.data.shared.EFV1ImageDTO

/**
 * Placed in front of the unsupported-layout message handed to the logger, ahead of the layout type
 * and swimlane id.
 */
private const val LOGGER_PREFIX = "ExploreFeed/ExploreFeedRepository:"

// Layout types that can be mapped; swimlanes with any other layout type are dropped
val supportedV1LayoutTypes = setOf(
    EFV1SwimLaneContentsLayoutType.POSTERWALL_2_BANNERS,
    EFV1SwimLaneContentsLayoutType.POSTERWALL_SWIPER,
    EFV1SwimLaneContentsLayoutType.PORTRAIT_2_ROWS_SWIPER_S,
    EFV1SwimLaneContentsLayoutType.PORTRAIT_1_ROW_SWIPER_M,
    EFV1SwimLaneContentsLayoutType.CAMPAIGN_INAPP_BANNER,
    EFV1SwimLaneContentsLayoutType.LANDSCAPE_2_ROWS_SWIPER_XS,
    EFV1SwimLaneContentsLayoutType.LANDSCAPE_3_ROWS_SWIPER_XS,
    EFV1SwimLaneContentsLayoutType.QUICK_ACCESS_TILES
)

/**
 * Entry point of the mapping. The logger is needed only so swim groups can report dropped
 * swimlanes. id and nextOffset are copied unchanged, a missing experiment maps to null, and swim
 * groups keep the order they arrive in.
 */
fun EFV1ExploreFeedDTO.toDomainModel(
    grafanaLogger: GrafanaLogger
): ExploreFeedResponse {
    return ExploreFeedResponse(
        id = id,
        swimGroups = swimGroups.map {
            // Every group gets the same logger. A group whose swimlanes are all unsupported is
            // still returned, with an empty swimlane list.
            it.toDomainModel(grafanaLogger)
        },
        experiment = experiment?.toDomainModel(),
        nextOffset = nextOffset
    )
}

/**
 * Maps a swim group and keeps only the swimlanes with a supported layout type. For example,
 * swimlanes with layouts POSTERWALL_SWIPER, UNKNOWN and QUICK_ACCESS_TILES give one logged report
 * and two domain swimlanes, in their original order. Position fields are copied untouched, so the
 * remaining positions can have a gap where a swimlane was dropped.
 */
fun EFV1SwimGroupDTO.toDomainModel(grafanaLogger: GrafanaLogger): ExploreFeedSwimGroup {
    return ExploreFeedSwimGroup(
        id = id,
        details = details?.toDomainModel(),
        layout = layout.toDomainModel(),
        position = position,
        experiment = experiment?.toDomainModel(),
        swimlanes = swimlanes
            .filter { dto ->
                val isSupportedLayoutType = dto.contents.layout.layoutType in supportedV1LayoutTypes
                // Unsupported swimlanes are reported before being dropped
                if (!isSupportedLayoutType) {
                    // The exception only carries the message and is passed to the logger, never
                    // thrown, so mapping continues. One report is sent per dropped swimlane,
                    // tagged with the HORIZON team.
                    grafanaLogger.logException(
                        throwable = IllegalArgumentException(
                            "$LOGGER_PREFIX Unsupported EFV1SwimLaneContentsLayoutType=${dto.contents.layout.layoutType} in swimlane id=${dto.id}"
                        ),
                        team = GrafanaLoggerTeam.HORIZON,
                    )
                }
                // Returning false removes the swimlane from the group.
                isSupportedLayoutType
            }
            .map {
                it.toDomainModel()
            }
    )
}

/**
 * Headline and summary are copied unchanged. Image and target are optional and map to null when
 * absent.
 */
fun EFV1SwimGroupDetailsDTO.toDomainModel(): ExploreFeedSwimGroupDetails {
    return ExploreFeedSwimGroupDetails(
        headline = headline,
        summary = summary,
        image = image?.toDomainModel(),
        target = target?.toDomainModel()
    )
}

/**
 * Copies both resolution values unchanged; it is reached here through swim group details.
 */
fun EFV1ImageDTO.toDomainModel(): ExploreFeedImage {
    return ExploreFeedImage(
        lowResolution = lowResolution,
        highResolution = highResolution
    )
}

/**
 * Translates the target type enum and copies the url as given.
 */
fun EFV1SwimTargetDTO.toDomainModel(): ExploreFeedSwimTarget {
    return ExploreFeedSwimTarget(
        type = type.toDomainModel(),
        url = url
    )
}

/**
 * One-to-one enum translation. Because the when is exhaustive, a new DTO entry will not compile
 * until it is mapped here.
 */
fun EFV1SwimTargetTypeDTO.toDomainModel(): ExploreFeedSwimTargetType {
    return when (this) {
        EFV1SwimTargetTypeDTO.INTERNAL -> ExploreFeedSwimTargetType.INTERNAL
        EFV1SwimTargetTypeDTO.EXTERNAL -> ExploreFeedSwimTargetType.EXTERNAL
    }
}

/**
 * layoutType is required and always translated, while variation is optional and stays null when
 * the DTO has none.
 */
fun EFV1SwimGroupLayoutDTO.toDomainModel(): ExploreFeedSwimGroupLayout {
    return ExploreFeedSwimGroupLayout(
        layoutType = layoutType.toDomainModel(),
        variation = variation?.toDomainModel()
    )
}

/**
 * Maps each swim group layout type to the domain entry of the same name. No value is rejected
 * here, unlike the swimlane layout types.
 */
fun EFV1SwimGroupLayoutType.toDomainModel(): ExploreFeedSwimGroupLayoutType {
    return when (this) {
        EFV1SwimGroupLayoutType.GRADIENT_DARKBLUE -> ExploreFeedSwimGroupLayoutType.GRADIENT_DARKBLUE
        EFV1SwimGroupLayoutType.LIGHT -> ExploreFeedSwimGroupLayoutType.LIGHT
        EFV1SwimGroupLayoutType.PETROLBLUE -> ExploreFeedSwimGroupLayoutType.PETROLBLUE
    }
}

/**
 * Maps each variation to the domain entry of the same name. NONE is a value of its own and differs
 * from a null variation, which never reaches this function.
 */
fun EFV1SwimGroupLayoutVariation.toDomainModel(): ExploreFeedSwimGroupLayoutVariation {
    return when (this) {
        EFV1SwimGroupLayoutVariation.STAR -> ExploreFeedSwimGroupLayoutVariation.STAR
        EFV1SwimGroupLayoutVariation.LOCATION -> ExploreFeedSwimGroupLayoutVariation.LOCATION
        EFV1SwimGroupLayoutVariation.NONE -> ExploreFeedSwimGroupLayoutVariation.NONE
    }
}

/**
 * Shared by the feed, swim groups and swimlanes; both ids are copied unchanged.
 */
fun EFV1ExperimentDTO.toDomainModel(): ExploreFeedExperiment {
    return ExploreFeedExperiment(
        experimentId = experimentId,
        configurationId = configurationId
    )
}

/**
 * Maps a swimlane in which contents and metadata are required and details and experiment are
 * optional. Precondition: the contents layout type must be in supportedV1LayoutTypes, or the
 * nested layout-type mapping throws. Within this file it is called only after the swim group
 * filter.
 */
fun EFV1SwimlaneDTO.toDomainModel(): ExploreFeedSwimlane {
    return ExploreFeedSwimlane(
        id = id,
        position = position,
        contents = contents.toDomainModel(),
        details = details?.toDomainModel(),
        experiment = experiment?.toDomainModel(),
        metadata = metadata.toDomainModel()
    )
}

fun EFV1SwimLaneContentsDTO.toDomainModel(): ExploreFeedSwimLaneContents {
    return ExploreFeedSwimLaneContents(
        layout = layout.toDomainModel(),
        security = security?.toDomainLayout(),
        source = source,
        type = type.toDomainModel()
    )
}

/**
 * Only layoutType is translated; variation is passed through unchanged.
 */
fun EFV1SwimLaneContentsLayoutDTO.toDomainModel(): ExploreFeedSwimLaneContentsLayout {
    return ExploreFeedSwimLaneContentsLayout(
        layoutType = layoutType.toDomainModel(),
        variation = variation
    )
}

/**
 * Maps the eight layout types listed in supportedV1LayoutTypes one to one. The set and this when
 * must stay in step: a type added to the set but left in the error branch would throw, and a type
 * mapped here but missing from the set would still be dropped by the filter.
 */
fun EFV1SwimLaneContentsLayoutType.toDomainModel(): ExploreFeedSwimLaneContentsLayoutType {
    return when (this) {
        EFV1SwimLaneContentsLayoutType.POSTERWALL_2_BANNERS -> ExploreFeedSwimLaneContentsLayoutType.POSTERWALL_2_BANNERS
        EFV1SwimLaneContentsLayoutType.POSTERWALL_SWIPER -> ExploreFeedSwimLaneContentsLayoutType.POSTERWALL_SWIPER
        EFV1SwimLaneContentsLayoutType.PORTRAIT_2_ROWS_SWIPER_S -> ExploreFeedSwimLaneContentsLayoutType.PORTRAIT_2_ROWS_SWIPER_S
        EFV1SwimLaneContentsLayoutType.PORTRAIT_1_ROW_SWIPER_M -> ExploreFeedSwimLaneContentsLayoutType.PORTRAIT_1_ROW_SWIPER_M
        EFV1SwimLaneContentsLayoutType.CAMPAIGN_INAPP_BANNER -> ExploreFeedSwimLaneContentsLayoutType.CAMPAIGN_INAPP_BANNER
        EFV1SwimLaneContentsLayoutType.LANDSCAPE_2_ROWS_SWIPER_XS -> ExploreFeedSwimLaneContentsLayoutType.LANDSCAPE_2_ROWS_SWIPER_XS
        EFV1SwimLaneContentsLayoutType.LANDSCAPE_3_ROWS_SWIPER_XS -> ExploreFeedSwimLaneContentsLayoutType.LANDSCAPE_3_ROWS_SWIPER_XS
        EFV1SwimLaneContentsLayoutType.QUICK_ACCESS_TILES -> ExploreFeedSwimLaneContentsLayoutType.QUICK_ACCESS_TILES
        // The swim group filter removes these types, so this branch is reached only when the
        // function runs on an unfiltered swimlane. error then throws IllegalStateException with
        // this message.
        EFV1SwimLaneContentsLayoutType.PORTRAIT_2_ROWS_BOOKMARK_SWIPER_S,
        EFV1SwimLaneContentsLayoutType.LANDSCAPE_2_ROWS_BOOKMARK_SWIPER_XS,
        EFV1SwimLaneContentsLayoutType.UNKNOWN -> error("Unsupported layout type should have been filtered out before mapping")
    }
}

/**
 * Maps the three security values one to one; it is only invoked for a non-null security.
 */
fun EFV1SwimLaneItemsFeedSecurity.toDomainLayout(): ExploreFeedSwimLaneItemsFeedSecurity {
    return when (this) {
        EFV1SwimLaneItemsFeedSecurity.PUBLIC -> ExploreFeedSwimLaneItemsFeedSecurity.PUBLIC
        EFV1SwimLaneItemsFeedSecurity.IDENTIFIED -> ExploreFeedSwimLaneItemsFeedSecurity.IDENTIFIED
        EFV1SwimLaneItemsFeedSecurity.AUTHENTICATED -> ExploreFeedSwimLaneItemsFeedSecurity.AUTHENTICATED
    }
}

/**
 * Translates FEED and COMPONENT to the domain entries of the same name.
 */
fun EFV1SwimLaneContentsType.toDomainModel(): ExploreFeedSwimLaneContentsType {
    return when (this) {
        EFV1SwimLaneContentsType.FEED -> ExploreFeedSwimLaneContentsType.FEED
        EFV1SwimLaneContentsType.COMPONENT -> ExploreFeedSwimLaneContentsType.COMPONENT
    }
}

/**
 * Unlike swim group details, this has no image; target stays null when absent.
 */
fun EFV1SwimLaneDetailsDTO.toDomainModel(): ExploreFeedSwimLaneDetails {
    return ExploreFeedSwimLaneDetails(
        headline = headline,
        summary = summary,
        target = target?.toDomainModel()
    )
}

/**
 * trackingId is copied unchanged; datasource is required and always translated.
 */
fun EFV1SwimLaneMetadataDTO.toDomainModel(): ExploreFeedSwimLaneMetadata {
    return ExploreFeedSwimLaneMetadata(
        trackingId = trackingId,
        datasource = datasource.toDomainModel()
    )
}

/**
 * Maps PERSONALIZED and EDITORIAL to the domain datasource values of the same name. The exhaustive
 * when forces any new DTO entry to be handled here.
 */
fun EVF1SwimLaneMetadataDatasourceTypeDTO.toDomainModel(): ExploreFeedSwimLaneMetadataDatasource {
    return when (this) {
        EVF1SwimLaneMetadataDatasourceTypeDTO.PERSONALIZED -> ExploreFeedSwimLaneMetadataDatasource.PERSONALIZED
        EVF1SwimLaneMetadataDatasourceTypeDTO.EDITORIAL -> ExploreFeedSwimLaneMetadataDatasource.EDITORIAL
    }
}
