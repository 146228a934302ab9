/*
 * Builds an in-memory explore feed of swim groups and swim lanes, plus flat lists of event series,
 * campaign, city, event and tile items, all with fixed placeholder text, one mock image URL, one
 * rating and one start instant. Private builders stack on each other: mockImage feeds mockArtwork,
 * swimLane builds the model lane, swimlane wraps that lane in a DummySwimLaneState, and swimgroup
 * gathers those states into a DummySwimGroupState whose model group holds the lanes'
 * ExploreFeedSwimlane objects. The object keeps only constant values, so each public call builds
 * new objects and calls createSystemUUID again for every ID. provideExploreFeedItems calls
 * provideCampaignItems for one lane, which makes campaign items the only items placed inside the
 * feed tree.
 */
package com.dravirix.moa.shared.features.explorefeed.data.explorefeed.dataprovider

import com.dravirix.moa.core.data.createSystemUUID
import com.dravirix.moa.shared.features.explorefeed.api.common.ExploreFeedImage
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.ExploreFeedArtist
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.ExploreFeedArtwork
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.ExploreFeedCity
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.ExploreFeedDateInfo
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.ExploreFeedEventSeries
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.ExploreFeedRating
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.ExploreFeedVenue
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedCampaignItem
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedCampaignTargetExternal
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedCampaignTargetSeasonal
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedCityItem
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedEventItem
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedEventSeriesItem
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedExperienceItem
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedMOAEventSeriesTarget
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.ExploreFeedSwimTarget
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.ExploreFeedSwimTargetType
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
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane.ExploreFeedSwimLaneMetadata
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane.ExploreFeedSwimLaneMetadataDatasource
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane.ExploreFeedSwimlane

import kotlin.time.Instant

import kotlinx.datetime.TimeZone

/**
 * Stateless singleton, so callers can use its provide methods in any order and as often as they
 * like.
 */
object ExploreFeedDummyDataProvider {

    /**
     * Used for both the low and the high resolution of every mock image, so no placeholder picture
     * differs from another.
     */
    private const val MOCK_IMAGE_URL = "https://mock.invalid/image.jpg"
    /**
     * One shared rating instance that every mock artist carries: 5.0 from 999 ratings.
     */
    private val MOCK_RATING = ExploreFeedRating(rating = 5.0, ratings = 999)
    private val BERLIN_TZ = TimeZone.of("Europe/Berlin")
    /**
     * Every event and event series item uses this one value, so all of them start at the same
     * instant; timeZoneId stays null while the time zone is given as the Berlin TimeZone object.
     */
    private val MOCK_DATE_INFO = ExploreFeedDateInfo(
        timeZoneId = null,
        isoCodeStartDateTimeUTC = Instant.parse("2027-01-01T19:00:00Z"),
        timezone = BERLIN_TZ,
    )

    /**
     * Returns a new image object on each call, but its two URLs are always the same constant.
     */
    private fun mockImage() = ExploreFeedImage(lowResolution = MOCK_IMAGE_URL, highResolution = MOCK_IMAGE_URL)

    /**
     * The four aspect formats each get their own image object with the same URL; alt defaults to
     * an empty string when no caller passes one.
     */
    private fun mockArtwork(alt: String = "") = ExploreFeedArtwork(
        alt = alt,
        square = mockImage(),
        portrait = mockImage(),
        landscape = mockImage(),
        widescreen = mockImage(),
    )

    /**
     * The artist ID and name come from the caller, and the rating is always the shared
     * MOCK_RATING.
     */
    private fun mockArtist(id: String, name: String) = ExploreFeedArtist(artistId = id, artistName = name, rating = MOCK_RATING)

    /**
     * Builds the model lane that goes into ExploreFeedSwimGroup.swimlanes. Its contents type is
     * always FEED, its datasource EDITORIAL and its trackingId empty. Its position is hard-coded
     * to 0 whatever position the caller gives swimlane. For example petrolBlueSwimLane3 has
     * swimLanePosition 2 while its ExploreFeedSwimlane keeps position 0.
     */
    private fun swimLane(
        layoutType: ExploreFeedSwimLaneContentsLayoutType,
        source: String,
        headline: String? = null,
        summary: String? = null,
        targetType: ExploreFeedSwimTargetType = ExploreFeedSwimTargetType.INTERNAL,
    ) = ExploreFeedSwimlane(
        contents = ExploreFeedSwimLaneContents(
            layout = ExploreFeedSwimLaneContentsLayout(layoutType = layoutType),
            source = source,
            type = ExploreFeedSwimLaneContentsType.FEED,
        ),
        details = ExploreFeedSwimLaneDetails(
            headline = headline,
            summary = summary,
            target = ExploreFeedSwimTarget(type = targetType),
        ),
        id = createSystemUUID(),
        position = 0,
        metadata = ExploreFeedSwimLaneMetadata(
            datasource = ExploreFeedSwimLaneMetadataDatasource.EDITORIAL,
            trackingId = "",
        ),
    )

    /**
     * Differs from swimLane only by letter case. It wraps the model lane in a DummySwimLaneState.
     * The state's UUID comes from its own createSystemUUID call, separate from the model lane's
     * id, so each lane gets two IDs. Title and subtitle reach only the state, and summary reaches
     * only the model lane. feedItems defaults to an empty list.
     */
    private fun swimlane(
        layoutType: ExploreFeedSwimLaneContentsLayoutType,
        sourceUrl: String,
        position: Int,
        headline: String? = null,
        summary: String? = null,
        feedItems: List<ExploreFeedExperienceItem> = emptyList(),
        title: String? = null,
        subtitle: String? = null,
        targetType: ExploreFeedSwimTargetType = ExploreFeedSwimTargetType.INTERNAL,
    ) = DummySwimLaneState(
        swimLaneUUID = createSystemUUID(),
        swimLaneSource = sourceUrl,
        swimLanePosition = position,
        swimLaneLayoutType = layoutType,
        swimLaneHeadline = headline,
        swimLaneTitle = title,
        swimLaneSubtitle = subtitle,
        feedItems = feedItems,
        swimLane = swimLane(layoutType, sourceUrl, headline, summary, targetType),
    )

    /**
     * Calls createSystemUUID three times, for the group state, its content and the model group id.
     * The position is copied into both the state and the model group. The model group's swimlanes
     * keep the order of lanes, and each group image is a new mock image.
     */
    private fun swimgroup(
        position: Int,
        layoutType: ExploreFeedSwimGroupLayoutType,
        layoutVariation: ExploreFeedSwimGroupLayoutVariation = ExploreFeedSwimGroupLayoutVariation.NONE,
        headline: String? = null,
        summary: String? = null,
        target: ExploreFeedSwimTarget? = null,
        lanes: List<DummySwimLaneState>,
    ) = DummySwimGroupState(
        swimGroupUUID = createSystemUUID(),
        swimGroupContentUUID = createSystemUUID(),
        swimGroupPosition = position,
        swimGroupLayoutType = layoutType,
        swimGroupLayoutVariation = layoutVariation,
        swimLanes = lanes,
        swimGroup = ExploreFeedSwimGroup(
            id = createSystemUUID(),
            details = ExploreFeedSwimGroupDetails(
                headline = headline,
                summary = summary,
                image = mockImage(),
                target = target,
            ),
            layout = ExploreFeedSwimGroupLayout(
                layoutType = layoutType,
                // NONE is passed on as no variation at all
                variation = if (layoutVariation == ExploreFeedSwimGroupLayoutVariation.NONE) null else layoutVariation,
            ),
            position = position,
            swimlanes = lanes.map { it.swimLane },
        ),
    )

    /**
     * index is zero-based while every visible number is one-based: index 0 gives uuid, artist id
     * and target uuid "1", title "Event Series 1" and artwork alt "Event Series 1". Popularity is
     * always 10.
     */
    private fun eventSeriesItem(index: Int) = ExploreFeedEventSeriesItem(
        uuid = (index + 1).toString(),
        title = "Event Series ${index + 1}",
        dateInfo = MOCK_DATE_INFO,
        artist = mockArtist((index + 1).toString(), "Artist ${index + 1}"),
        artwork = mockArtwork("Event Series ${index + 1}"),
        popularity = 10,
        target = ExploreFeedMOAEventSeriesTarget(
            uuid = (index + 1).toString(),
            context = null
        )
    )

    /**
     * Returns eight groups whose swimGroupPosition values run 0 to 7 in list order. Lane positions
     * restart at 0 inside each group. The source strings are only stored on the lanes and are not
     * read here.
     */
    fun provideExploreFeedItems(): List<DummySwimGroupState> {
        // This lane's target is EXTERNAL; the second lane of the group keeps the default INTERNAL.
        val gradientDarkBlueSwimLane1 = swimlane(
            layoutType = ExploreFeedSwimLaneContentsLayoutType.POSTERWALL_2_BANNERS,
            sourceUrl = "mock://eventSeries",
            position = 0,
            headline = "Gradient DarkBlue Lane One",
            summary = "Gradient DarkBlue Lane One Summary",
            targetType = ExploreFeedSwimTargetType.EXTERNAL,
        )
        val gradientDarkBlueSwimLane2 = swimlane(
            layoutType = ExploreFeedSwimLaneContentsLayoutType.POSTERWALL_SWIPER,
            sourceUrl = "mock://eventSeries",
            position = 1,
            headline = "Gradient DarkBlue Lane Two",
            summary = "Gradient DarkBlue Lane Two Summary",
        )
        // No layoutVariation is passed, so it stays NONE and the model layout gets null.
        val gradientDarkBlueSwimGroup = swimgroup(
            position = 0,
            layoutType = ExploreFeedSwimGroupLayoutType.GRADIENT_DARKBLUE,
            headline = "Gradient DarkBlue Title Text",
            summary = "Gradient DarkBlue Summary Text",
            lanes = listOf(gradientDarkBlueSwimLane1, gradientDarkBlueSwimLane2),
        )

        // Neither headline nor summary is passed, so both stay null on the lane details and on the
        // state.
        val lightSwimLane = swimlane(
            layoutType = ExploreFeedSwimLaneContentsLayoutType.PORTRAIT_2_ROWS_SWIPER_S,
            sourceUrl = "mock://eventSeries",
            position = 0,
        )
        // Only this group and lightSwimGroup3 give the group details a target; every other group
        // passes null.
        val lightSwimGroup = swimgroup(
            position = 1,
            layoutType = ExploreFeedSwimGroupLayoutType.LIGHT,
            headline = "Light Title Text",
            summary = "Light Summary Text",
            target = ExploreFeedSwimTarget(type = ExploreFeedSwimTargetType.INTERNAL),
            lanes = listOf(lightSwimLane),
        )

        // Shares the campaign banner layout and source with petrolBlueSwimLane5 but passes no
        // feedItems, so its list stays empty.
        val lightSwimLane2 = swimlane(
            layoutType = ExploreFeedSwimLaneContentsLayoutType.CAMPAIGN_INAPP_BANNER,
            sourceUrl = "mock://campaignInAppBanner",
            position = 0,
            targetType = ExploreFeedSwimTargetType.EXTERNAL,
        )
        // The group carries headline and summary while its only lane has neither.
        val lightSwimGroup2 = swimgroup(
            position = 2,
            layoutType = ExploreFeedSwimGroupLayoutType.LIGHT,
            headline = "Light Title Text Two",
            summary = "Light Summary Text Two",
            lanes = listOf(lightSwimLane2),
        )

        // The three lanes of this group share layout and source and differ only in position and
        // text.
        val petrolBlueSwimLane1 = swimlane(
            layoutType = ExploreFeedSwimLaneContentsLayoutType.LANDSCAPE_2_ROWS_SWIPER_XS,
            sourceUrl = "mock://eventSeries",
            position = 0,
            headline = "PetrolBlue Lane One",
            summary = "PetrolBlue Lane One Summary",
        )
        val petrolBlueSwimLane2 = swimlane(
            layoutType = ExploreFeedSwimLaneContentsLayoutType.LANDSCAPE_2_ROWS_SWIPER_XS,
            sourceUrl = "mock://eventSeries",
            position = 1,
            headline = "PetrolBlue Lane Two",
            summary = "PetrolBlue Lane Two Summary",
        )
        val petrolBlueSwimLane3 = swimlane(
            layoutType = ExploreFeedSwimLaneContentsLayoutType.LANDSCAPE_2_ROWS_SWIPER_XS,
            sourceUrl = "mock://eventSeries",
            position = 2,
            headline = "PetrolBlue Lane Three",
            summary = "PetrolBlue Lane Three Summary",
        )
        // The lanes are listed in position order 0, 1, 2, matching the order they take in the
        // model group's swimlanes.
        val petrolBlueSwimGroup = swimgroup(
            position = 3,
            layoutType = ExploreFeedSwimGroupLayoutType.PETROLBLUE,
            headline = "PetrolBlue Title Text",
            summary = "PetrolBlue Summary Text",
            lanes = listOf(petrolBlueSwimLane1, petrolBlueSwimLane2, petrolBlueSwimLane3),
        )

        // Quick access lane with an EXTERNAL target and no prefilled items; its tiles come only
        // from provideDummyQuickAccessTiles.
        val petrolBlueSwimLane4 = swimlane(
            layoutType = ExploreFeedSwimLaneContentsLayoutType.QUICK_ACCESS_TILES,
            sourceUrl = "mock://quick-access",
            position = 0,
            targetType = ExploreFeedSwimTargetType.EXTERNAL,
        )
        // A single-lane PETROLBLUE group with no group target.
        val petrolBlueSwimGroup2 = swimgroup(
            position = 4,
            layoutType = ExploreFeedSwimGroupLayoutType.PETROLBLUE,
            headline = "PetrolBlue Title Text Two",
            summary = "PetrolBlue Summary Text Two",
            lanes = listOf(petrolBlueSwimLane4),
        )

        // The only lane with prefilled feedItems: the two campaigns from provideCampaignItems,
        // each built new for this call.
        val petrolBlueSwimLane5 = swimlane(
            layoutType = ExploreFeedSwimLaneContentsLayoutType.CAMPAIGN_INAPP_BANNER,
            sourceUrl = "mock://campaignInAppBanner",
            position = 0,
            feedItems = provideCampaignItems(),
            targetType = ExploreFeedSwimTargetType.EXTERNAL,
        )
        // Uses the LIGHT layout type, so three groups in this feed are LIGHT besides those named
        // that way.
        val petrolBlueSwimGroup3 = swimgroup(
            position = 5,
            layoutType = ExploreFeedSwimGroupLayoutType.LIGHT,
            headline = "Light Title Text Three",
            summary = "Light Summary Text Three",
            lanes = listOf(petrolBlueSwimLane5),
        )

        // Card lane with no headline; its events come only from provideDummyItemsForCard.
        val lightSwimLane6 = swimlane(
            layoutType = ExploreFeedSwimLaneContentsLayoutType.PORTRAIT_1_ROW_SWIPER_M,
            sourceUrl = "mock://cards/events",
            position = 0,
        )
        val lightSwimGroup3 = swimgroup(
            position = 6,
            layoutType = ExploreFeedSwimGroupLayoutType.LIGHT,
            headline = "Light Title Text Four",
            summary = "Light Summary Text Four",
            target = ExploreFeedSwimTarget(type = ExploreFeedSwimTargetType.INTERNAL),
            lanes = listOf(lightSwimLane6),
        )

        // Each of these three lanes has its own source path, one, two or three, unlike the earlier
        // PETROLBLUE lanes that share one source.
        val petrolBlueSwimLane7 = swimlane(
            layoutType = ExploreFeedSwimLaneContentsLayoutType.LANDSCAPE_2_ROWS_SWIPER_XS,
            sourceUrl = "mock://city-events/one",
            position = 0,
            headline = "Swim Lane One",
            summary = "PetrolBlue Lane Four Summary",
        )
        val petrolBlueSwimLane8 = swimlane(
            layoutType = ExploreFeedSwimLaneContentsLayoutType.LANDSCAPE_2_ROWS_SWIPER_XS,
            sourceUrl = "mock://city-events/two",
            position = 1,
            headline = "Swim Lane Two",
            summary = "PetrolBlue Lane Five Summary",
        )
        val petrolBlueSwimLane9 = swimlane(
            layoutType = ExploreFeedSwimLaneContentsLayoutType.LANDSCAPE_2_ROWS_SWIPER_XS,
            sourceUrl = "mock://city-events/three",
            position = 2,
            headline = "Swim Lane Three",
            summary = "PetrolBlue Lane Six Summary",
        )
        // The last group, at position 7, matching its last place in the returned list.
        val petrolBlueSwimGroup4 = swimgroup(
            position = 7,
            layoutType = ExploreFeedSwimGroupLayoutType.PETROLBLUE,
            headline = "PetrolBlue Title Text Three",
            summary = "PetrolBlue Summary Text Three",
            lanes = listOf(petrolBlueSwimLane7, petrolBlueSwimLane8, petrolBlueSwimLane9),
        )

        // The order here must match the positions given above; moving a group in this list without
        // changing its position would leave the two out of step.
        return listOf(
            gradientDarkBlueSwimGroup,
            lightSwimGroup,
            lightSwimGroup2,
            petrolBlueSwimGroup,
            petrolBlueSwimGroup2,
            petrolBlueSwimGroup3,
            lightSwimGroup3,
            petrolBlueSwimGroup4,
        )
    }

    /**
     * Builds ten items in code through eventSeriesItem and parses nothing. Indices 0 to 9 give
     * uuids "1" to "10".
     */
    fun provideExperienceEventSeriesItemsFromJsons(): List<ExploreFeedEventSeriesItem> {
        return (0 until 10).map { nextInt ->
            eventSeriesItem(nextInt)
        }
    }

    /**
     * Returns a new mutable list on each call, so a caller that changes it does not affect later
     * calls. The first campaign has a seasonal target with season "1" and the second an external
     * link target. Both have a null background colour.
     */
    fun provideCampaignItems() = mutableListOf<ExploreFeedCampaignItem>(
        ExploreFeedCampaignItem(
            title = "Campaign One",
            subtitle = "Campaign One Subheading",
            target = ExploreFeedCampaignTargetSeasonal(campaignSeason = "1"),
            backgroundColor = null,
            artwork = mockArtwork("Campaign One"),
        ),
        ExploreFeedCampaignItem(
            title = "Campaign Two",
            subtitle = "Campaign Two Subheading",
            target = ExploreFeedCampaignTargetExternal("https://mock.invalid/campaign-two"),
            backgroundColor = null,
            artwork = mockArtwork("Campaign Two"),
        )
    )

    /**
     * index is zero-based and nextInt one-based. For city "New York", index 0 gives uuid "New
     * York-0", title "Event 1", artist id "New York-artist-0" and cityId "new-york". Only spaces
     * are turned into hyphens in cityId, while cityName keeps the input unchanged. Series, venue,
     * CTA label and deeplink are always null.
     */
    fun provideCityEventItems(
        city: String
    ): List<ExploreFeedEventItem> {
        return (1..10).mapIndexed { index, nextInt ->
            ExploreFeedEventItem(
                uuid = "$city-$index",
                title = "Event $nextInt",
                dateInfo = MOCK_DATE_INFO,
                artist = mockArtist("$city-artist-$index", "Artist $nextInt"),
                city = ExploreFeedCity(
                    cityId = city.lowercase().replace(" ", "-"),
                    cityName = city
                ),
                artwork = mockArtwork("Event $nextInt"),
                series = null,
                venue = null,
                ctaLabel = null,
                deeplink = null,
            )
        }
    }

    /**
     * Ten tiles with one-based titles "Tile 1" to "Tile 10" and zero-based seasons
     * "quick-access-0" to "quick-access-9", each a seasonal campaign target.
     */
    fun provideDummyQuickAccessTiles(): List<ExploreFeedCampaignItem> {
        return (1..10).mapIndexed { index, nextInt ->
            ExploreFeedCampaignItem(
                title = "Tile $nextInt",
                subtitle = "Tile $nextInt Subheading",
                target = ExploreFeedCampaignTargetSeasonal(campaignSeason = "quick-access-$index"),
                backgroundColor = null,
                artwork = mockArtwork("Tile $nextInt"),
            )
        }
    }

    /**
     * uuid comes from the zero-based index and the name from the one-based number, so "City 1" has
     * uuid "0"; CTA label and popularity stay null.
     */
    fun provideDummyItemsForGrid(): List<ExploreFeedCityItem> {
        return (1..10).mapIndexed { index, nextInt ->
            ExploreFeedCityItem(
                uuid = "$index",
                cityName = "City $nextInt",
                artwork = mockArtwork("City $nextInt"),
                ctaLabel = null,
                popularity = null,
            )
        }
    }

    /**
     * Unlike provideCityEventItems, series, venue and city are filled. Each takes its ID from the
     * same zero-based index: "Event 1" has uuid, artist, series and venue IDs "0" and cityId
     * "city-0". Venue address is always null.
     */
    fun provideDummyItemsForCard(): List<ExploreFeedEventItem> {
        return (1..10).mapIndexed { index, nextInt ->
            ExploreFeedEventItem(
                uuid = "$index",
                title = "Event $nextInt",
                dateInfo = MOCK_DATE_INFO,
                artist = mockArtist("$index", "Artist $nextInt"),
                series = ExploreFeedEventSeries(uuid = "$index", seriesName ="Event Series $nextInt"),
                venue = ExploreFeedVenue(venueId = "$index", venueName ="Venue $nextInt", address = null),
                city = ExploreFeedCity(cityId = "city-$index", cityName = "City $nextInt"),
                artwork = mockArtwork("Event $nextInt"),
                ctaLabel = null,
                deeplink = null,
            )
        }
    }

}
