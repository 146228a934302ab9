package com.dravirix.moa.android.features.explorefeed.ui.preview

import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedCampaignItemUiModel
import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedEventItemUiModel
import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedEventSeriesItemUiModel
import com.dravirix.moa.android.features.explorefeed.ui.screens.explorefeed.SwimGroupState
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
	 * Returns a one-element list wrapping the dark-blue lanes. The apiModel from
	 * provideDummySwimGroup also uses GRADIENT_DARKBLUE, so style and apiModel agree. Changing one
	 * without the other gives a state whose style and API layout differ.
	 */
	fun provideDummySwimGroupGradientDarkBlue(): ImmutableList<SwimGroupState> = persistentListOf(
		SwimGroupState(
			feedId = "feed-preview-id",
			groupId = "group-preview-id",
			position = 0,
			style = ExploreFeedSwimGroupLayoutType.GRADIENT_DARKBLUE,
			variation = ExploreFeedSwimGroupLayoutVariation.NONE,
			laneStates = provideDummySwimLanesGradientDarkBlue(),
			apiModel = provideDummySwimGroup()
		)
	)

	/**
	 * Builds two lanes for the dark-blue group. The first is a POSTERWALL_2_BANNERS lane with two
	 * campaign items that differ only in seasonalEventSeriesId ("1" and "2") and share one image
	 * URL for every device size. Its laneHeading is empty. The second lane is a POSTERWALL_SWIPER
	 * over the event series items and has a heading. Both lanes use position 0. The attached
	 * swimLane always carries POSTERWALL_2_BANNERS, whatever the lane's own layout says.
	 */
	fun provideDummySwimLanesGradientDarkBlue(): ImmutableList<SwimLaneState> = persistentListOf(
		SwimLaneState(
			laneId = "id1",
			sourceId = "",
			position = 0,
			layout = ExploreFeedSwimLaneContentsLayoutType.POSTERWALL_2_BANNERS,
			laneHeading = "",
			swimProductHeading = "title",
			swimProductSubheading = "Subtitle",
			items = listOf(
				ExploreFeedCampaignItem(
					heading = "",
					subheading = "",
					targetEntity = ExploreFeedCampaignTargetSeasonal(
						seasonalEventSeriesId = "1"
					),
					markets = emptyList(),
					artwork = ExploreFeedArtwork(
						altText = "",
						desktop = ExploreFeedImage("https://example.com/image1.jpg", "https://example.com/image1.jpg"),
						tablet = ExploreFeedImage("https://example.com/image1.jpg", "https://example.com/image1.jpg"),
						mobile = ExploreFeedImage("https://example.com/image1.jpg", "https://example.com/image1.jpg"),
						default = ExploreFeedImage("https://example.com/image1.jpg", "https://example.com/image1.jpg"),
					),
				),
				ExploreFeedCampaignItem(
					heading = "",
					subheading = "",
					targetEntity = ExploreFeedCampaignTargetSeasonal(
						seasonalEventSeriesId = "2"
					),
					markets = emptyList(),
					artwork = ExploreFeedArtwork(
						altText = "",
						desktop = ExploreFeedImage("https://example.com/image1.jpg", "https://example.com/image1.jpg"),
						tablet = ExploreFeedImage("https://example.com/image1.jpg", "https://example.com/image1.jpg"),
						mobile = ExploreFeedImage("https://example.com/image1.jpg", "https://example.com/image1.jpg"),
						default = ExploreFeedImage("https://example.com/image1.jpg", "https://example.com/image1.jpg"),
					),
				),
			).map { it.toPreviewUiModel() }.toImmutableList(),
			useHandleClicksSync = false,
			swimLane = provideDummySwimLane(),
		),
		SwimLaneState(
			laneId = "id2",
			sourceId = "",
			position = 0,
			layout = ExploreFeedSwimLaneContentsLayoutType.POSTERWALL_SWIPER,
			laneHeading = "Lorem Ipsum Dolor Sit Amet",
			swimProductHeading = "title",
			swimProductSubheading = "Subtitle",
			items = provideDummyEventSeriesItems(),
			useHandleClicksSync = false,
			swimLane = provideDummySwimLane(),
		)
	)

	/**
	 * A single LANDSCAPE_2_ROWS_LIKE_SWIPER_XS lane over the event series items, with laneId "id1"
	 * and position 0.
	 */
	fun provideDummySwimLanePetrolBlueLocation(): ImmutableList<SwimLaneState> = persistentListOf(
		SwimLaneState(
			laneId = "id1",
			sourceId = "",
			position = 0,
			layout = ExploreFeedSwimLaneContentsLayoutType.LANDSCAPE_2_ROWS_LIKE_SWIPER_XS,
			laneHeading = "Lorem & Ipsum",
			swimProductHeading = "title",
			swimProductSubheading = "Subtitle",
			items = provideDummyEventSeriesItems(),
			useHandleClicksSync = false,
			swimLane = provideDummySwimLane(),
		)
	)

	/**
	 * Two LANDSCAPE_2_ROWS_LIKE_SWIPER_XS lanes that differ only in laneHeading. Both use laneId
	 * "id1" and position 0.
	 */
	fun provideDummySwimLanePetrolBlueStar(): ImmutableList<SwimLaneState> = persistentListOf(
		SwimLaneState(
			laneId = "id1",
			sourceId = "",
			position = 0,
			layout = ExploreFeedSwimLaneContentsLayoutType.LANDSCAPE_2_ROWS_LIKE_SWIPER_XS,
			laneHeading = "Lorem & Ipsum",
			swimProductHeading = "title",
			swimProductSubheading = "Subtitle",
			items = provideDummyEventSeriesItems(),
			useHandleClicksSync = false,
			swimLane = provideDummySwimLane(),
		),
		SwimLaneState(
			laneId = "id1",
			sourceId = "",
			position = 0,
			layout = ExploreFeedSwimLaneContentsLayoutType.LANDSCAPE_2_ROWS_LIKE_SWIPER_XS,
			laneHeading = "Ipsum & Lorem",
			swimProductHeading = "title",
			swimProductSubheading = "Subtitle",
			items = provideDummyEventSeriesItems(),
			useHandleClicksSync = false,
			swimLane = provideDummySwimLane(),
		),
	)

	/**
	 * A single QUICK_ACCESS_TILES lane. Its 20 campaign items get random headings from
	 * generateLoremIpsum, so the tile text changes between calls.
	 */
	fun provideDummySwimLanePetrolBlueNone(): ImmutableList<SwimLaneState> = persistentListOf(
		SwimLaneState(
			laneId = "id1",
			sourceId = "",
			position = 0,
			layout = ExploreFeedSwimLaneContentsLayoutType.QUICK_ACCESS_TILES,
			laneHeading = "Ipsum & Lorem",
			swimProductHeading = "title",
			swimProductSubheading = "Subtitle",
			items = provideDummyQuickAccessTiles(),
			useHandleClicksSync = false,
			swimLane = provideDummySwimLane(),
		)
	)

	/**
	 * A standalone PORTRAIT_1_ROW_SWIPER_M lane, not wrapped in a list. The items are rebuilt on
	 * each call.
	 */
	fun provideDummySwimLaneLightPortrait1RowSwiperM() = SwimLaneState(
		laneId = "id1",
		sourceId = "",
		position = 0,
		layout = ExploreFeedSwimLaneContentsLayoutType.PORTRAIT_1_ROW_SWIPER_M,
		laneHeading = "Lorem & Ipsum",
		swimProductHeading = "title",
		swimProductSubheading = "Subtitle",
		items = provideDummyEventSeriesItems(),
		useHandleClicksSync = false,
		swimLane = provideDummySwimLane(),
	)

	/**
	 * The same lane as the M variant except for the PORTRAIT_1_ROW_SWIPER_S layout.
	 */
	fun provideDummySwimLaneLightPortrait1RowSwiperS() = SwimLaneState(
		laneId = "id1",
		sourceId = "",
		position = 0,
		layout = ExploreFeedSwimLaneContentsLayoutType.PORTRAIT_1_ROW_SWIPER_S,
		laneHeading = "Lorem & Ipsum",
		swimProductHeading = "title",
		swimProductSubheading = "Subtitle",
		items = provideDummyEventSeriesItems(),
		useHandleClicksSync = false,
		swimLane = provideDummySwimLane(),
	)

	/**
	 * The same lane as the portrait swipers except for the PORTRAIT_2_ROWS_LIKE_SWIPER_S layout.
	 */
	fun provideDummySwimLaneLightPortrait2RowsLike() = SwimLaneState(
		laneId = "id1",
		sourceId = "",
		position = 0,
		layout = ExploreFeedSwimLaneContentsLayoutType.PORTRAIT_2_ROWS_LIKE_SWIPER_S,
		laneHeading = "Lorem & Ipsum",
		swimProductHeading = "title",
		swimProductSubheading = "Subtitle",
		items = provideDummyEventSeriesItems(),
		useHandleClicksSync = false,
		swimLane = provideDummySwimLane(),
	)

	/**
	 * Matches the lane in provideDummySwimLanePetrolBlueLocation but returns the state itself
	 * rather than a list.
	 */
	fun provideDummySwimLaneLightLandscape2RowsLike() = SwimLaneState(
		laneId = "id1",
		sourceId = "",
		position = 0,
		layout = ExploreFeedSwimLaneContentsLayoutType.LANDSCAPE_2_ROWS_LIKE_SWIPER_XS,
		laneHeading = "Lorem & Ipsum",
		swimProductHeading = "title",
		swimProductSubheading = "Subtitle",
		items = provideDummyEventSeriesItems(),
		useHandleClicksSync = false,
		swimLane = provideDummySwimLane(),
	)

	/**
	 * A single campaign item with artwork set to null, so only heading and subheading carry
	 * content. It targets seasonalEventSeriesId "321".
	 */
	fun provideDummySwimLaneLightCampaignInAppBanner() = SwimLaneState(
		laneId = "id1",
		sourceId = "",
		position = 0,
		layout = ExploreFeedSwimLaneContentsLayoutType.CAMPAIGN_INAPP_BANNER,
		laneHeading = "Lorem & Ipsum",
		swimProductHeading = "title",
		swimProductSubheading = "Subtitle",
		items = listOf(
			ExploreFeedCampaignItem(
				heading = "heading",
				subheading = "subheading",
				targetEntity = ExploreFeedCampaignTargetSeasonal(
					seasonalEventSeriesId = "321",
				),
				markets = emptyList(),
				artwork = null,
			)
		).map { it.toPreviewUiModel() }.toImmutableList(),
		useHandleClicksSync = false,
		swimLane = provideDummySwimLane(),
	)

	/**
	 * The same event series lane as the others except for the LANDSCAPE_3_ROWS_SWIPER_XS layout.
	 */
	fun provideDummySwimLaneLightLandscape3Rows() = SwimLaneState(
		laneId = "id1",
		sourceId = "",
		position = 0,
		layout = ExploreFeedSwimLaneContentsLayoutType.LANDSCAPE_3_ROWS_SWIPER_XS,
		laneHeading = "Lorem & Ipsum",
		swimProductHeading = "title",
		swimProductSubheading = "Subtitle",
		items = provideDummyEventSeriesItems(),
		useHandleClicksSync = false,
		swimLane = provideDummySwimLane(),
	)

	/* Lane items */

	fun provideDummyQuickAccessTiles() =
		List(20) { i ->
			ExploreFeedCampaignItem(
				heading = generateLoremIpsum(),
				subheading = "Lorem Ipsum Subheading $i",
				targetEntity = ExploreFeedCampaignTargetSeasonal(
					seasonalEventSeriesId = "123",
				),
				markets = emptyList(),
				artwork = ExploreFeedArtwork(
					altText = "alt",
					desktop = null,
					tablet = null,
					mobile = null,
					default = ExploreFeedImage(
						clientLowResolution = "https://example.com/image1_low.jpg",
						clientFullResolution = "https://example.com/image1.jpg"
					),
				),
			).toPreviewUiModel()
		}.toImmutableList()

	/**
	 * Helper function to generate Lorem Ipsum text with up to [maxWords] words.
	 */
	fun generateLoremIpsum(maxWords: Int = 4): String {
		// The " & " entry already has its own spaces. After joinToString(" ") it shows up with
		// doubled spaces, for example "Lorem  &  Ipsum". Any layout that measures or compares this
		// text sees those extra spaces.
		val words = listOf(
			"Lorem", "Ipsum", "Dolor", "Sit", "Amet", "Consectetur", "Adipiscing", "Elit",
			" & ",
			"Sed", "Do", "Eiusmod", "Tempor", "Incididunt", "Ut", "Labore", "Et", "Dolore", "Magna", "Aliqua"
		)
		// The range is inclusive, so the count runs from 1 to maxWords and is never zero. With the
		// default of 4 the result has one to four entries. A maxWords below 1 gives an empty
		// range, and random() then throws NoSuchElementException.
		val wordCount = (1..maxWords).random()
		// Words are drawn independently, so repeats are possible, for example "Sit Sit Elit". The
		// output is not reproducible, so two calls, and two previews, can render different
		// headings and line counts.
		return List(wordCount) { words.random() }.joinToString(" ")
	}

	/**
	 * Builds ten event series items. Only eventSeriesId and artistId vary, taking "0" to "9" from
	 * the index, so the items stay distinguishable. Names, dates, rating and artwork are identical
	 * across all ten. Only the tablet and mobile images are set; desktop and default are null.
	 * Each call builds a new list.
	 */
	fun provideDummyEventSeriesItems() = List(10) { i ->
		ExploreFeedEventSeriesItem(
			eventSeriesId = i.toString(),
			name = "Lorem Ipsum Dolor Sit Amet",
			dateInfo = ExploreFeedDateInfo(
				liveStartDate = Instant.parse("2026-08-13T16:50:00Z"),
				eventDate = Instant.parse("2026-05-07T18:00:00Z"),
				timezone = kotlinx.datetime.TimeZone.of("Europe/Berlin"),
			),
			artist = ExploreFeedArtist(
				artistId = i.toString(),
				name = "Lorem Ipsum",
				rating = ExploreFeedRating(
					score = 4.5,
					numberOfRatings = 123,
				),
			),
			artwork = ExploreFeedArtwork(
				altText = "alt",
				desktop = null,
				tablet = ExploreFeedImage(
					clientLowResolution = "https://example.com/image1_low.jpg",
					clientFullResolution = "https://example.com/image1.jpg"
				),
				mobile = ExploreFeedImage(
					clientLowResolution = "https://example.com/image1_low.jpg",
					clientFullResolution = "https://example.com/image1.jpg"
				),
				default = null,
			),
			markets = emptyList(),
			eventsCount = 10,
			eventSeriesAvailability = null,
		).toPreviewUiModel()
	}.toImmutableList()

	/**
	 * Builds 24 event items whose names grow with the index. For example, i = 3 gives "Lorem Ipsum
	 * Longer Title 3000" and i = 23 gives "Lorem Ipsum Longer Title 23000". Only eventId, the city
	 * id and the city name change per item. liveStartDate is null and only the default image is
	 * set.
	 */
	@Suppress("unused", "MagicNumber")
	fun provideDummyItemsForGrid() = List(24) { i ->
		ExploreFeedEventItem(
			eventId = i.toString(),
			name = "Lorem Ipsum Longer Title ${i}000",
			venue = null,
			productClass = null,
			dateInfo = ExploreFeedDateInfo(
				liveStartDate = null,
				eventDate = Instant.parse("2026-08-13T16:50:00Z"),
				timezone = kotlinx.datetime.TimeZone.of("Europe/Berlin"),
			),
			city = ExploreFeedCity(
				id = i.toString(),
				name = "City name$i",
			),
			artwork = ExploreFeedArtwork(
				altText = "alt",
				desktop = null,
				tablet = null,
				mobile = null,
				default = ExploreFeedImage(
					clientLowResolution = "https://example.com/image1_low.jpg",
					clientFullResolution = "https://example.com/image1.jpg"
				),
			),
			performers = null,
			eventSeries = null,
			artist = null,
		).toPreviewUiModel()
	}.toImmutableList()

	/**
	 * Builds 24 event items with dateInfo, city, venue and artist all null. Only the default image
	 * is set, and names run from "Lorem Ipsum 0" to "Lorem Ipsum 23". Only eventId and the name
	 * differ between items.
	 */
	@Suppress("unused", "MagicNumber")
	fun provideDummyItemsForGrid2() = List(24) { i ->
		ExploreFeedEventItem(
			eventId = i.toString(),
			name = "Lorem Ipsum $i",
			venue = null,
			productClass = null,
			dateInfo = null,
			city = null,
			artwork = ExploreFeedArtwork(
				altText = "alt",
				desktop = null,
				tablet = null,
				mobile = null,
				default = ExploreFeedImage(
					clientLowResolution = "https://example.com/image1_low.jpg",
					clientFullResolution = "https://example.com/image1.jpg"
				),
			),
			performers = null,
			eventSeries = null,
			artist = null,
		).toPreviewUiModel()
	}.toImmutableList()

	/**
	 * Dummy event items for card previews.
	 */
	fun provideDummyItemsForCard() = List(10) { i ->
		ExploreFeedEventItem(
			eventId = i.toString(),
			name = "Lorem Ipsum Dolor Sit Amet",
			venue = ExploreFeedVenue(
				id = i.toString(),
				name = "Stožice",
				address = "",
			),
			productClass = null,
			dateInfo = ExploreFeedDateInfo(
				liveStartDate = null,
				eventDate = Instant.parse("2026-08-13T16:50:00Z"),
				timezone = kotlinx.datetime.TimeZone.of("Europe/Berlin"),
			),
			city = ExploreFeedCity(
				id = i.toString(),
				name = "Ljubljana",
			),
			artwork = null,
			performers = emptyList(),
			eventSeries = ExploreFeedEventSeries(
				id = i.toString(),
				name = "Aenean commodo ligula",
			),
			artist = ExploreFeedArtist(
				artistId = i.toString(),
				name = "Lorem Ipsum",
				rating = ExploreFeedRating(
					score = 4.545363453,
					numberOfRatings = 123,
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
				useHandleClicksSync = null,
			),
			responseType = null,
			dataUrl = "url",
			items = null,
			cache = null,
		),
		swimProduct = null,
		id = "swim-lane-preview-id",
		version = 0,
		receivedVersions = null,
		metadata = ExploreFeedSwimLaneMetadata(
			datasource = ExploreFeedSwimLaneMetadataDatasource.PERSONALIZED,
			recommendationUuid = "trackingId"
		)
	)

	/**
	 * Complete SwimGroup with dummy contents.
	 */
	fun provideDummySwimGroup() = ExploreFeedSwimGroup(
		id = "swim-group-preview-id",
		swimGroupDetails = null,
		layout = ExploreFeedSwimGroupLayout(
			layoutType = ExploreFeedSwimGroupLayoutType.GRADIENT_DARKBLUE,
			variation = null,
		),
		version = 0,
		contents = emptyList(),
		metadata = null,
	)

	/**
	 * The metadata that the preview uses.
	 */
	fun provideDummyExperienceFeedMetadata() = ExperienceFeedMetadata(
		boxSize = "box",
		deliveryUuid = "deliveryUuid",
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
		groupId = id,
		position = position,
		style = ExploreFeedSwimGroupLayoutType.LIGHT,
		variation = ExploreFeedSwimGroupLayoutVariation.NONE,
		details = ExploreFeedSwimGroupDetails(
			headline = headline,
			subtitle = subtitle,
			subtitleTemplate = null,
			displayLink = null,
		),
		laneStates = persistentListOf(
			SwimLaneState(
				laneId = "${id}_lane",
				sourceId = "",
				position = 0,
				layout = ExploreFeedSwimLaneContentsLayoutType.PORTRAIT_1_ROW_SWIPER_M,
				laneHeading = headline,
				swimProductHeading = headline,
				swimProductSubheading = subtitle,
				items = provideDummyEventSeriesItems(),
				useHandleClicksSync = false,
				swimLane = provideDummySwimLane(),
			)
		),
		apiModel = ExploreFeedSwimGroup(
			id = id,
			swimGroupDetails = ExploreFeedSwimGroupDetails(
				headline = headline,
				subtitle = subtitle,
				subtitleTemplate = null,
				displayLink = null,
			),
			layout = ExploreFeedSwimGroupLayout(
				layoutType = ExploreFeedSwimGroupLayoutType.LIGHT,
				variation = null,
			),
			version = position,
			contents = emptyList(),
			metadata = null,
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
		groupId = id,
		position = position,
		style = ExploreFeedSwimGroupLayoutType.PETROLBLUE,
		variation = ExploreFeedSwimGroupLayoutVariation.LOCATION,
		details = ExploreFeedSwimGroupDetails(
			headline = headline,
			subtitle = subtitle,
			subtitleTemplate = null,
			displayLink = null,
		),
		laneStates = persistentListOf(
			SwimLaneState(
				laneId = "${id}_lane",
				sourceId = "",
				position = 0,
				layout = ExploreFeedSwimLaneContentsLayoutType.LANDSCAPE_2_ROWS_SWIPER_XS,
				laneHeading = headline,
				swimProductHeading = headline,
				swimProductSubheading = subtitle,
				items = provideDummyEventSeriesItems(),
				useHandleClicksSync = false,
				swimLane = provideDummySwimLane(),
			)
		),
		apiModel = ExploreFeedSwimGroup(
			id = id,
			swimGroupDetails = ExploreFeedSwimGroupDetails(
				headline = headline,
				subtitle = subtitle,
				subtitleTemplate = null,
				displayLink = null,
			),
			layout = ExploreFeedSwimGroupLayout(
				layoutType = ExploreFeedSwimGroupLayoutType.PETROLBLUE,
				variation = null,
			),
			version = position,
			contents = emptyList(),
			metadata = null,
		)
	)
}


/**
 * Preview-only mapping that keeps the source as item and copies only the high-resolution artwork
 * variants. A missing artwork, or a missing shape inside it, leaves that field null instead of
 * failing.
 */
private fun ExploreFeedCampaignItem.toPreviewUiModel() =
    ExploreFeedCampaignItemUiModel(
        id = id,
        item = this,
        heading = heading,
        subheading = subheading,
        target = target,
        labels = labels,
        artworkSquareHighResolution = artwork?.square?.highResolution,
        artworkLandscapeHighResolution = artwork?.landscape?.highResolution,
        artworkPortraitHighResolution = artwork?.portrait?.highResolution,
        artworkBannerHighResolution = artwork?.banner?.highResolution,
    )

/**
 * The same null rule applies here. Without dateInfo or artist, the dates, timezone and both rating
 * values become null. eventCount is passed through unchanged.
 */
private fun ExploreFeedEventSeriesItem.toPreviewUiModel() =
    ExploreFeedEventSeriesItemUiModel(
        id = id,
        item = this,
        name = name,
        startDate = dateInfo?.start,
        endDate = dateInfo?.end,
        timezone = dateInfo?.timeZone,
        artistName = artist?.name,
        artistRatingAverage = artist?.rating?.average,
        artistRatingCount = artist?.rating?.count,
        artworkSquareHighResolution = artwork?.square?.highResolution,
        artworkLandscapeHighResolution = artwork?.landscape?.highResolution,
        artworkPortraitHighResolution = artwork?.portrait?.highResolution,
        labels = labels,
        eventCount = eventCount,
        target = target,
    )

/**
 * Unlike the campaign mapping, no banner artwork is carried here. A missing venue, city or
 * eventSeries nulls only its own name field.
 */
private fun ExploreFeedEventItem.toPreviewUiModel() =
    ExploreFeedEventItemUiModel(
        id = id,
        item = this,
        name = name,
        startDate = dateInfo?.start,
        endDate = dateInfo?.end,
        timezone = dateInfo?.timeZone,
        eventSeriesName = eventSeries?.name,
        artistName = artist?.name,
        artistRatingAverage = artist?.rating?.average,
        artistRatingCount = artist?.rating?.count,
        venueName = venue?.name,
        cityName = city?.name,
        artworkSquareHighResolution = artwork?.square?.highResolution,
        artworkLandscapeHighResolution = artwork?.landscape?.highResolution,
        artworkPortraitHighResolution = artwork?.portrait?.highResolution,
        labels = labels,
        target = target,
    )
