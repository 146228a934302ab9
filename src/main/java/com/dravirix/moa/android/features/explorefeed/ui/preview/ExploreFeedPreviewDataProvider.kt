/*
 * Builds sample explore feed content for UI previews. It creates shared-module domain objects such
 * as campaign, event and event series items, swim lanes and swim groups. Each item goes through
 * the feed's own toUiModel mapper by way of the private toPreviewUiModel casts, and the results
 * are wrapped in SwimLaneState and SwimGroupState. Group builders call lane builders, which call
 * item builders, and provideDummySwimLane and provideDummySwimGroup supply the backing model that
 * every state carries. Nothing is cached, so each call builds fresh lists, and the quick access
 * tile titles come from generateLoremIpsum and change on every call.
 */
package com.dravirix.moa.android.features.explorefeed.ui.preview

import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedCampaignItemUiModel
import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedEventItemUiModel
import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedEventSeriesItemUiModel
import com.dravirix.moa.android.features.explorefeed.ui.screens.explorefeed.SwimGroupState
import com.dravirix.moa.android.features.explorefeed.ui.toUiModel
import com.dravirix.moa.android.features.explorefeed.ui.screens.explorefeed.SwimLaneState
import com.dravirix.moa.shared.features.explorefeed.api.common.ExploreFeedImage
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.ExploreFeedArtist
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.ExploreFeedArtwork
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.ExploreFeedCity
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.ExploreFeedDateInfo
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.ExploreFeedEventSeries
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.ExploreFeedRating
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.ExploreFeedVenue
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExperienceFeedMetadata
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedCampaignItem
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedCampaignTargetSeasonal
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedEventItem
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedEventSeriesItem
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroup
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroupDetails
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroupLayout
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroupLayoutType
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroupLayoutVariation
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane.ExploreFeedSwimLaneContents
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane.ExploreFeedSwimLaneContentsLayout
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane.ExploreFeedSwimLaneContentsLayoutType
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane.ExploreFeedSwimLaneMetadata
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane.ExploreFeedSwimLaneMetadataDatasource
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane.ExploreFeedSwimlane
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlin.time.Instant

/**
 * Dummy data for ExploreFeed swim group previews.
 */
internal object ExploreFeedPreviewDataProvider {
	/**
	 * Returns a one-element list holding a GRADIENT_DARKBLUE group with variation NONE. Its two
	 * lanes come from provideDummySwimLanesGradientDarkBlue. The attached provideDummySwimGroup
	 * model has an empty swimlanes list, so any lane content the preview shows comes from the
	 * state's own swimlanes list. details is not passed here, so the SwimGroupState default
	 * applies.
	 */
	fun provideDummySwimGroupGradientDarkBlue(): ImmutableList<SwimGroupState> = persistentListOf(
		SwimGroupState(
			feedId = "feed-preview-id",
			id = "group-preview-id",
			position = 0,
			layoutType = ExploreFeedSwimGroupLayoutType.GRADIENT_DARKBLUE,
			layoutVariation = ExploreFeedSwimGroupLayoutVariation.NONE,
			swimlanes = provideDummySwimLanesGradientDarkBlue(),
			swimGroup = provideDummySwimGroup()
		)
	)

	/**
	 * Returns two lanes that both sit at position 0. The first is a POSTERWALL_2_BANNERS lane
	 * holding exactly two campaign items, which differ only in campaignSeason ("1" and "2") and
	 * have an empty headline. In each of those items, all four artwork crops point at the same
	 * image pair. The second is a POSTERWALL_SWIPER lane with the ten event series items from
	 * provideDummyEventSeriesItems and a non-empty headline. Both lanes carry the same
	 * provideDummySwimLane model, whose own layout type is POSTERWALL_2_BANNERS whatever the
	 * lane's layoutType says.
	 */
	fun provideDummySwimLanesGradientDarkBlue(): ImmutableList<SwimLaneState> = persistentListOf(
		SwimLaneState(
			id = "id1",
			sourceUrl = "",
			position = 0,
			layoutType = ExploreFeedSwimLaneContentsLayoutType.POSTERWALL_2_BANNERS,
			headline = "",
			title = "title",
			subtitle = "Subtitle",
			feedItems = listOf(
				ExploreFeedCampaignItem(
					title = "",
					subtitle = "",
					target = ExploreFeedCampaignTargetSeasonal(
						campaignSeason = "1"
					),
					backgroundColor = null,
					artwork = ExploreFeedArtwork(
						alt = "",
						landscape = ExploreFeedImage("https://example.com/image1.jpg", "https://example.com/image1.jpg"),
						widescreen = ExploreFeedImage("https://example.com/image1.jpg", "https://example.com/image1.jpg"),
						portrait = ExploreFeedImage("https://example.com/image1.jpg", "https://example.com/image1.jpg"),
						square = ExploreFeedImage("https://example.com/image1.jpg", "https://example.com/image1.jpg"),
					),
				),
				ExploreFeedCampaignItem(
					title = "",
					subtitle = "",
					target = ExploreFeedCampaignTargetSeasonal(
						campaignSeason = "2"
					),
					backgroundColor = null,
					artwork = ExploreFeedArtwork(
						alt = "",
						landscape = ExploreFeedImage("https://example.com/image1.jpg", "https://example.com/image1.jpg"),
						widescreen = ExploreFeedImage("https://example.com/image1.jpg", "https://example.com/image1.jpg"),
						portrait = ExploreFeedImage("https://example.com/image1.jpg", "https://example.com/image1.jpg"),
						square = ExploreFeedImage("https://example.com/image1.jpg", "https://example.com/image1.jpg"),
					),
				),
			).map { it.toPreviewUiModel() }.toImmutableList(),
			isLoading = false,
			swimLane = provideDummySwimLane(),
		),
		SwimLaneState(
			id = "id2",
			sourceUrl = "",
			position = 0,
			layoutType = ExploreFeedSwimLaneContentsLayoutType.POSTERWALL_SWIPER,
			headline = "Lorem Ipsum Dolor Sit Amet",
			title = "title",
			subtitle = "Subtitle",
			feedItems = provideDummyEventSeriesItems(),
			isLoading = false,
			swimLane = provideDummySwimLane(),
		)
	)

	/**
	 * Returns a single LANDSCAPE_2_ROWS_LIKE_SWIPER_XS lane filled with the ten event series
	 * items. Its only difference from provideDummySwimLaneLightLandscape2RowsLike is that the lane
	 * comes wrapped in a list, so it can be passed where a group's swimlanes are expected.
	 */
	fun provideDummySwimLanePetrolBlueLocation(): ImmutableList<SwimLaneState> = persistentListOf(
		SwimLaneState(
			id = "id1",
			sourceUrl = "",
			position = 0,
			layoutType = ExploreFeedSwimLaneContentsLayoutType.LANDSCAPE_2_ROWS_LIKE_SWIPER_XS,
			headline = "Lorem & Ipsum",
			title = "title",
			subtitle = "Subtitle",
			feedItems = provideDummyEventSeriesItems(),
			isLoading = false,
			swimLane = provideDummySwimLane(),
		)
	)

	/**
	 * Returns two LANDSCAPE_2_ROWS_LIKE_SWIPER_XS lanes built from the same event series items.
	 * They share id "id1" and position 0 and differ only in their headlines, "Lorem & Ipsum" and
	 * "Ipsum & Lorem". Anything that keys lanes by id will see both lanes under that one id.
	 */
	fun provideDummySwimLanePetrolBlueStar(): ImmutableList<SwimLaneState> = persistentListOf(
		SwimLaneState(
			id = "id1",
			sourceUrl = "",
			position = 0,
			layoutType = ExploreFeedSwimLaneContentsLayoutType.LANDSCAPE_2_ROWS_LIKE_SWIPER_XS,
			headline = "Lorem & Ipsum",
			title = "title",
			subtitle = "Subtitle",
			feedItems = provideDummyEventSeriesItems(),
			isLoading = false,
			swimLane = provideDummySwimLane(),
		),
		SwimLaneState(
			id = "id1",
			sourceUrl = "",
			position = 0,
			layoutType = ExploreFeedSwimLaneContentsLayoutType.LANDSCAPE_2_ROWS_LIKE_SWIPER_XS,
			headline = "Ipsum & Lorem",
			title = "title",
			subtitle = "Subtitle",
			feedItems = provideDummyEventSeriesItems(),
			isLoading = false,
			swimLane = provideDummySwimLane(),
		),
	)

	/**
	 * Returns one QUICK_ACCESS_TILES lane whose feedItems are the twenty campaign tiles from
	 * provideDummyQuickAccessTiles. Those tiles get random titles, so the lane's text differs
	 * between calls.
	 */
	fun provideDummySwimLanePetrolBlueNone(): ImmutableList<SwimLaneState> = persistentListOf(
		SwimLaneState(
			id = "id1",
			sourceUrl = "",
			position = 0,
			layoutType = ExploreFeedSwimLaneContentsLayoutType.QUICK_ACCESS_TILES,
			headline = "Ipsum & Lorem",
			title = "title",
			subtitle = "Subtitle",
			feedItems = provideDummyQuickAccessTiles(),
			isLoading = false,
			swimLane = provideDummySwimLane(),
		)
	)

	/**
	 * The next builders in this group each return a bare SwimLaneState, not a list. They all share
	 * id "id1", position 0, the headline "Lorem & Ipsum" and the ten event series items, and they
	 * differ only in layoutType. This one uses PORTRAIT_1_ROW_SWIPER_M.
	 */
	fun provideDummySwimLaneLightPortrait1RowSwiperM() = SwimLaneState(
		id = "id1",
		sourceUrl = "",
		position = 0,
		layoutType = ExploreFeedSwimLaneContentsLayoutType.PORTRAIT_1_ROW_SWIPER_M,
		headline = "Lorem & Ipsum",
		title = "title",
		subtitle = "Subtitle",
		feedItems = provideDummyEventSeriesItems(),
		isLoading = false,
		swimLane = provideDummySwimLane(),
	)

	/**
	 * Same lane as provideDummySwimLaneLightPortrait1RowSwiperM, except that layoutType is
	 * PORTRAIT_1_ROW_SWIPER_S.
	 */
	fun provideDummySwimLaneLightPortrait1RowSwiperS() = SwimLaneState(
		id = "id1",
		sourceUrl = "",
		position = 0,
		layoutType = ExploreFeedSwimLaneContentsLayoutType.PORTRAIT_1_ROW_SWIPER_S,
		headline = "Lorem & Ipsum",
		title = "title",
		subtitle = "Subtitle",
		feedItems = provideDummyEventSeriesItems(),
		isLoading = false,
		swimLane = provideDummySwimLane(),
	)

	/**
	 * Same event series lane, with layoutType PORTRAIT_2_ROWS_LIKE_SWIPER_S.
	 */
	fun provideDummySwimLaneLightPortrait2RowsLike() = SwimLaneState(
		id = "id1",
		sourceUrl = "",
		position = 0,
		layoutType = ExploreFeedSwimLaneContentsLayoutType.PORTRAIT_2_ROWS_LIKE_SWIPER_S,
		headline = "Lorem & Ipsum",
		title = "title",
		subtitle = "Subtitle",
		feedItems = provideDummyEventSeriesItems(),
		isLoading = false,
		swimLane = provideDummySwimLane(),
	)

	/**
	 * Same event series lane, with layoutType LANDSCAPE_2_ROWS_LIKE_SWIPER_XS. This matches the
	 * lane inside provideDummySwimLanePetrolBlueLocation, but here it is not wrapped in a list.
	 */
	fun provideDummySwimLaneLightLandscape2RowsLike() = SwimLaneState(
		id = "id1",
		sourceUrl = "",
		position = 0,
		layoutType = ExploreFeedSwimLaneContentsLayoutType.LANDSCAPE_2_ROWS_LIKE_SWIPER_XS,
		headline = "Lorem & Ipsum",
		title = "title",
		subtitle = "Subtitle",
		feedItems = provideDummyEventSeriesItems(),
		isLoading = false,
		swimLane = provideDummySwimLane(),
	)

	/**
	 * A CAMPAIGN_INAPP_BANNER lane holding exactly one campaign item. That item has heading and
	 * subheading text but null artwork and null backgroundColor, so the banner is previewed with
	 * text only. The item goes through toPreviewUiModel, which throws if the mapper returns
	 * anything other than an ExploreFeedCampaignItemUiModel.
	 */
	fun provideDummySwimLaneLightCampaignInAppBanner() = SwimLaneState(
		id = "id1",
		sourceUrl = "",
		position = 0,
		layoutType = ExploreFeedSwimLaneContentsLayoutType.CAMPAIGN_INAPP_BANNER,
		headline = "Lorem & Ipsum",
		title = "title",
		subtitle = "Subtitle",
		feedItems = listOf(
			ExploreFeedCampaignItem(
				title = "heading",
				subtitle = "subheading",
				target = ExploreFeedCampaignTargetSeasonal(
					campaignSeason = "321",
				),
				backgroundColor = null,
				artwork = null,
			)
		).map { it.toPreviewUiModel() }.toImmutableList(),
		isLoading = false,
		swimLane = provideDummySwimLane(),
	)

	/**
	 * Same event series lane, with layoutType LANDSCAPE_3_ROWS_SWIPER_XS.
	 */
	fun provideDummySwimLaneLightLandscape3Rows() = SwimLaneState(
		id = "id1",
		sourceUrl = "",
		position = 0,
		layoutType = ExploreFeedSwimLaneContentsLayoutType.LANDSCAPE_3_ROWS_SWIPER_XS,
		headline = "Lorem & Ipsum",
		title = "title",
		subtitle = "Subtitle",
		feedItems = provideDummyEventSeriesItems(),
		isLoading = false,
		swimLane = provideDummySwimLane(),
	)

	/* Lane items */

	fun provideDummyQuickAccessTiles() =
		List(20) { i ->
			ExploreFeedCampaignItem(
				title = generateLoremIpsum(),
				subtitle = "Lorem Ipsum Subheading $i",
				target = ExploreFeedCampaignTargetSeasonal(
					campaignSeason = "123",
				),
				backgroundColor = null,
				artwork = ExploreFeedArtwork(
					alt = "alt",
					landscape = null,
					widescreen = null,
					portrait = null,
					square = ExploreFeedImage(
						lowResolution = "https://example.com/image1_low.jpg",
						highResolution = "https://example.com/image1.jpg"
					),
				),
			).toPreviewUiModel()
		}.toImmutableList()

	/**
	 * Helper function to generate Lorem Ipsum text with up to [maxWords] words.
	 */
	fun generateLoremIpsum(maxWords: Int = 4): String {
		// The pool holds 20 entries, and one of them is " & " with its own surrounding spaces.
		// When that entry is picked, the single-space join puts two spaces on each side of the
		// ampersand, for example "Lorem  &  Ipsum".
		val words = listOf(
			"Lorem", "Ipsum", "Dolor", "Sit", "Amet", "Consectetur", "Adipiscing", "Elit",
			" & ",
			"Sed", "Do", "Eiusmod", "Tempor", "Incididunt", "Ut", "Labore", "Et", "Dolore", "Magna", "Aliqua"
		)
		// The range is inclusive, so with the default of 4 the count is 1, 2, 3 or 4. A maxWords
		// below 1 gives an empty range, and random() then throws NoSuchElementException.
		val wordCount = (1..maxWords).random()
		// Each word is drawn independently with replacement, so repeats are possible. For example,
		// a count of 3 could produce "Sit Sit Tempor".
		return List(wordCount) { words.random() }.joinToString(" ")
	}

	/**
	 * Builds ten event series items. The index 0 to 9 becomes both the uuid and the artistId,
	 * which keeps ids distinct while titles, artist name, rating and start instant are the same
	 * for all ten. Only the widescreen and portrait crops are set, while landscape and square stay
	 * null. Each item is mapped through toPreviewUiModel, which casts the result to
	 * ExploreFeedEventSeriesItemUiModel.
	 */
	fun provideDummyEventSeriesItems() = List(10) { i ->
		ExploreFeedEventSeriesItem(
			uuid = i.toString(),
			title = "Lorem Ipsum Dolor Sit Amet",
			dateInfo = ExploreFeedDateInfo(
				timeZoneId = "Europe/Berlin",
				isoCodeStartDateTimeUTC = Instant.parse("2026-05-07T18:00:00Z"),
				timezone = kotlinx.datetime.TimeZone.of("Europe/Berlin"),
			),
			artist = ExploreFeedArtist(
				artistId = i.toString(),
				artistName = "Lorem Ipsum",
				rating = ExploreFeedRating(
					rating = 4.5,
					ratings = 123,
				),
			),
			artwork = ExploreFeedArtwork(
				alt = "alt",
				landscape = null,
				widescreen = ExploreFeedImage(
					lowResolution = "https://example.com/image1_low.jpg",
					highResolution = "https://example.com/image1.jpg"
				),
				portrait = ExploreFeedImage(
					lowResolution = "https://example.com/image1_low.jpg",
					highResolution = "https://example.com/image1.jpg"
				),
				square = null,
			),
			popularity = null,
			target = null,
		).toPreviewUiModel()
	}.toImmutableList()

	/**
	 * Builds 24 event items for grid previews. The index is embedded in a long title followed by
	 * "000", so i = 7 gives "Lorem Ipsum Longer Title 7000" and i = 0 gives "Lorem Ipsum Longer
	 * Title 0000". Each item has its own city id and name, a shared start instant and only a
	 * square crop. Venue, series, artist, CTA label and deeplink are all null.
	 */
	@Suppress("unused", "MagicNumber")
	fun provideDummyItemsForGrid() = List(24) { i ->
		ExploreFeedEventItem(
			uuid = i.toString(),
			title = "Lorem Ipsum Longer Title ${i}000",
			venue = null,
			dateInfo = ExploreFeedDateInfo(
				timeZoneId = "Europe/Berlin",
				isoCodeStartDateTimeUTC = Instant.parse("2026-08-13T16:50:00Z"),
				timezone = kotlinx.datetime.TimeZone.of("Europe/Berlin"),
			),
			city = ExploreFeedCity(
				cityId = i.toString(),
				cityName = "City name$i",
			),
			artwork = ExploreFeedArtwork(
				alt = "alt",
				landscape = null,
				widescreen = null,
				portrait = null,
				square = ExploreFeedImage(
					lowResolution = "https://example.com/image1_low.jpg",
					highResolution = "https://example.com/image1.jpg"
				),
			),
			ctaLabel = null,
			deeplink = null,
			series = null,
			artist = null,
		).toPreviewUiModel()
	}.toImmutableList()

	/**
	 * Same 24-item grid as provideDummyItemsForGrid, but with the short title "Lorem Ipsum $i" and
	 * with dateInfo and city also null. Each item therefore carries only its uuid, title and
	 * square artwork, which previews a grid cell that has no date or location to show.
	 */
	@Suppress("unused", "MagicNumber")
	fun provideDummyItemsForGrid2() = List(24) { i ->
		ExploreFeedEventItem(
			uuid = i.toString(),
			title = "Lorem Ipsum $i",
			venue = null,
			dateInfo = null,
			city = null,
			artwork = ExploreFeedArtwork(
				alt = "alt",
				landscape = null,
				widescreen = null,
				portrait = null,
				square = ExploreFeedImage(
					lowResolution = "https://example.com/image1_low.jpg",
					highResolution = "https://example.com/image1.jpg"
				),
			),
			ctaLabel = null,
			deeplink = null,
			series = null,
			artist = null,
		).toPreviewUiModel()
	}.toImmutableList()

	/**
	 * Dummy event items for card previews.
	 */
	fun provideDummyItemsForCard() = List(10) { i ->
		ExploreFeedEventItem(
			uuid = i.toString(),
			title = "Lorem Ipsum Dolor Sit Amet",
			venue = ExploreFeedVenue(
				venueId = i.toString(),
				venueName = "Stožice",
				address = "",
			),
			dateInfo = ExploreFeedDateInfo(
				timeZoneId = "Europe/Berlin",
				isoCodeStartDateTimeUTC = Instant.parse("2026-08-13T16:50:00Z"),
				timezone = kotlinx.datetime.TimeZone.of("Europe/Berlin"),
			),
			city = ExploreFeedCity(
				cityId = i.toString(),
				cityName = "Ljubljana",
			),
			artwork = null,
			ctaLabel = null,
			deeplink = null,
			series = ExploreFeedEventSeries(
				uuid = i.toString(),
				seriesName = "Aenean commodo ligula",
			),
			artist = ExploreFeedArtist(
				artistId = i.toString(),
				artistName = "Lorem Ipsum",
				rating = ExploreFeedRating(
					rating = 4.545363453,
					ratings = 123,
				),
			),
		).toPreviewUiModel()
	}.toImmutableList()

	/**
	 * Complete SwimLane with dummy contents.
	 */
	fun provideDummySwimLane() = ExploreFeedSwimlane(
		contents = ExploreFeedSwimLaneContents(
			layout = ExploreFeedSwimLaneContentsLayout(
				layoutType = ExploreFeedSwimLaneContentsLayoutType.POSTERWALL_2_BANNERS,
			),
			source = "url",
		),
		id = "swim-lane-preview-id",
		position = 0,
		metadata = ExploreFeedSwimLaneMetadata(
			trackingId = "trackingId",
			datasource = ExploreFeedSwimLaneMetadataDatasource.PERSONALIZED,
		)
	)

	/**
	 * Complete SwimGroup with dummy contents.
	 */
	fun provideDummySwimGroup() = ExploreFeedSwimGroup(
		id = "swim-group-preview-id",
		details = null,
		layout = ExploreFeedSwimGroupLayout(
			layoutType = ExploreFeedSwimGroupLayoutType.GRADIENT_DARKBLUE,
			variation = null,
		),
		position = 0,
		swimlanes = emptyList(),
	)

	/**
	 * The metadata that the preview uses.
	 */
	fun provideDummyExperienceFeedMetadata() = ExperienceFeedMetadata(
		deliveryUuid = "deliveryUuid",
		box = "box",
	)

	/**
	 * A complete fake SwimGroupState with LIGHT style — usable for list item or swim lane previews.
	 *
	 * @param feedId The feed identifier to group items belonging to the same list.
	 * @param id The unique identifier of this group.
	 * @param position The position of this group in the feed.
	 * @param headline The headline displayed at the top of the group.
	 * @param subtitle The subtitle displayed below the headline.
	 */
	fun provideDummySwimGroupStateLight(
		feedId: String = "feed-light",
		id: String = "group-light",
		position: Int = 0,
		headline: String = "Recommended for you",
		subtitle: String = "Based on your interests",
	) = SwimGroupState(
		feedId = feedId,
		id = id,
		position = position,
		layoutType = ExploreFeedSwimGroupLayoutType.LIGHT,
		layoutVariation = ExploreFeedSwimGroupLayoutVariation.NONE,
		details = ExploreFeedSwimGroupDetails(
			headline = headline,
			summary = subtitle,
		),
		swimlanes = persistentListOf(
			SwimLaneState(
				id = "${id}_lane",
				sourceUrl = "",
				position = 0,
				layoutType = ExploreFeedSwimLaneContentsLayoutType.PORTRAIT_1_ROW_SWIPER_M,
				headline = headline,
				title = headline,
				subtitle = subtitle,
				feedItems = provideDummyEventSeriesItems(),
				isLoading = false,
				swimLane = provideDummySwimLane(),
			)
		),
		swimGroup = ExploreFeedSwimGroup(
			id = id,
			details = ExploreFeedSwimGroupDetails(
				headline = headline,
				summary = subtitle,
			),
			layout = ExploreFeedSwimGroupLayout(
				layoutType = ExploreFeedSwimGroupLayoutType.LIGHT,
				variation = null,
			),
			position = position,
			swimlanes = emptyList(),
		)
	)

	/**
	 * A complete fake SwimGroupState with PETROLBLUE style — usable for list item or swim lane previews.
	 *
	 * @param feedId The feed identifier to group items belonging to the same list.
	 * @param id The unique identifier of this group.
	 * @param position The position of this group in the feed.
	 * @param headline The headline displayed at the top of the group.
	 * @param subtitle The subtitle displayed below the headline.
	 */
	fun provideDummySwimGroupStatePetrolBlue(
		feedId: String = "feed-petrol",
		id: String = "group-petrol",
		position: Int = 1,
		headline: String = "Events near you",
		subtitle: String = "Discover what's happening in your city",
	) = SwimGroupState(
		feedId = feedId,
		id = id,
		position = position,
		layoutType = ExploreFeedSwimGroupLayoutType.PETROLBLUE,
		layoutVariation = ExploreFeedSwimGroupLayoutVariation.LOCATION,
		details = ExploreFeedSwimGroupDetails(
			headline = headline,
			summary = subtitle,
		),
		swimlanes = persistentListOf(
			SwimLaneState(
				id = "${id}_lane",
				sourceUrl = "",
				position = 0,
				layoutType = ExploreFeedSwimLaneContentsLayoutType.LANDSCAPE_2_ROWS_SWIPER_XS,
				headline = headline,
				title = headline,
				subtitle = subtitle,
				feedItems = provideDummyEventSeriesItems(),
				isLoading = false,
				swimLane = provideDummySwimLane(),
			)
		),
		swimGroup = ExploreFeedSwimGroup(
			id = id,
			details = ExploreFeedSwimGroupDetails(
				headline = headline,
				summary = subtitle,
			),
			layout = ExploreFeedSwimGroupLayout(
				layoutType = ExploreFeedSwimGroupLayoutType.PETROLBLUE,
				variation = null,
			),
			position = position,
			swimlanes = emptyList(),
		)
	)
}


/**
 * Preview items go through the feed's own item mapper, so previews show what the feed shows.
 */
private fun ExploreFeedCampaignItem.toPreviewUiModel() = toUiModel() as ExploreFeedCampaignItemUiModel

/**
 * Same pattern as the campaign overload above. The cast throws ClassCastException if toUiModel
 * returns another model type for an event series item.
 */
private fun ExploreFeedEventSeriesItem.toPreviewUiModel() = toUiModel() as ExploreFeedEventSeriesItemUiModel

/**
 * Used by the grid and card builders. The cast throws ClassCastException unless toUiModel maps an
 * ExploreFeedEventItem to an ExploreFeedEventItemUiModel.
 */
private fun ExploreFeedEventItem.toPreviewUiModel() = toUiModel() as ExploreFeedEventItemUiModel
