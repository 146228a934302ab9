/*
 * Renders a campaign overlay from the first page of an Overlay. The top row holds a close button.
 * A scrollable body shows an image, a headline and HTML text. A bottom bar shows up to two
 * buttons. The outer column paints a diagonal corporate gradient, and the bottom bar fills with
 * that gradient's end colour so the two meet. Taps are only forwarded to the caller's three
 * callbacks, and no state is kept here. Both bottom-bar helpers call isGestureNavigation, so the
 * navigation-bar padding and the inner padding always switch together.
 */
package de.dravirix.app.activities.overlay.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.displayCutoutPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dravirix.moa.android.core.ui.composables.button.styles.square.EDSAppSquareButtonHierarchy
import com.dravirix.moa.android.core.ui.composables.button.styles.square.EDSAppSquareButton
import com.dravirix.moa.android.core.ui.composables.image.DravirixAsyncImage
import com.dravirix.moa.android.core.ui.composables.spacer.VerticalSpacer
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.composables.text.html.HtmlTextView
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles

import de.dravirix.app.R
import de.dravirix.app.activities.overlay.pojo.Overlay
import de.dravirix.app.activities.overlay.pojo.OverlayPage

@Composable
fun OverlayCampaignView(overlay: Overlay,
                        modifier: Modifier = Modifier,
                        useContentHeight: Boolean = false,
                        onPrimaryButtonAction: () -> Unit,
                        onSecondaryButtonAction: () -> Unit,
                        onCloseAction: () -> Unit) {
    // Only the first page is read, so an empty pages array throws here; any further pages are
    // ignored.
    val page = overlay.pages[0]

    // The gradient runs from Offset.Zero to Offset.Infinite, which spans from the top-left to the
    // bottom-right corner of whatever size the column is given.
    Column(
        modifier = modifier
            .background(brush = Brush.linearGradient(colors = listOf(LocalColors.current.gradient.corporate.zero,
                                                                     LocalColors.current.gradient.corporate.fifty,
                                                                     LocalColors.current.gradient.corporate.hundred), start = Offset.Zero, end = Offset.Infinite)))
    {

        // close button
        Column(modifier = Modifier
            .wrapContentHeight()
            .statusBarsPadding()
            .displayCutoutPadding())
        {
            Box(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = LocalDimens.current.container.padding.xxs, vertical = LocalDimens.current.container.padding.xxs)
                .height(LocalDimens.current.container.gap.xxxl))
            {
                // clearAndSetSemantics drops the child semantics, including the image's empty
                // description, and exposes one Button node. Its click action calls onCloseAction
                // and returns true to report the action as handled.
                IconButton(onClick = onCloseAction,
                    modifier = Modifier.clearAndSetSemantics {
						role = Role.Button
                        onClick {
							onCloseAction()
                            true
                        }
                    }
                ) {
                    // The image fills the fixed-height box set above, so the icon's size follows
                    // the xxxl gap token.
                    Image(painter = painterResource(id = R.drawable.ic_header_close_button), contentDescription = "", modifier = Modifier.fillMaxSize())
                }
            }
        }

        // content
        Column(
            modifier = Modifier
                .weight(1f, !useContentHeight)
                .verticalScroll(rememberScrollState())
        )
        {
            // The enclosing column's weight uses fill = !useContentHeight. When useContentHeight
            // is false, the body takes all space between the close row and the bottom bar, which
            // pins the buttons to the screen bottom. When it is true, the body is only as tall as
            // its content and the bottom bar sits right below it.
            VerticalSpacer(height = LocalDimens.current.container.padding.xxs)

            // FillWidth scales the image to the padded width, and wrapContentHeight lets the
            // height follow the image's aspect ratio before the rounded clip is applied.
            DravirixAsyncImage(modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = LocalDimens.current.container.padding.md)
                .clip(shape = RoundedCornerShape(LocalDimens.current.container.radius.lg)),
                url = page.imageURL,
                contentScale = ContentScale.FillWidth)

            VerticalSpacer(height = LocalDimens.current.container.padding.md)

            // The headline is cut off after three lines, while the HTML text below is not limited.
            EDSAppText(text = page.headline,
                style = LocalTextStyles.current.title.emphasize.small,
                color = LocalColors.current.content.primary,
                modifier = Modifier.padding(horizontal = LocalDimens.current.container.padding.md),
                maxLines = 3)

            VerticalSpacer(height = LocalDimens.current.container.padding.md)

            HtmlTextView(text = page.text,
                style = LocalTextStyles.current.subtitle.default.small,
                color = LocalColors.current.content.primary,
                modifier = Modifier.padding(horizontal = LocalDimens.current.container.padding.md))

            VerticalSpacer(height = LocalDimens.current.page.padding.md)
        }

        // bottom buttons
        OverlayCampaignBottomBarView(overlay = overlay,
            onPrimaryButtonAction = onPrimaryButtonAction,
            onSecondaryButtonAction = onSecondaryButtonAction)
    }
}

@Composable
private fun OverlayCampaignBottomBarView(overlay: Overlay,
                                         onPrimaryButtonAction: () -> Unit,
                                         onSecondaryButtonAction: () -> Unit) {
    // The navigation-bar padding comes before background, so the inset strip stays outside the
    // solid colour and shows the parent gradient. The padding applied after background insets the
    // buttons inside the coloured area.
    Column(modifier = Modifier
        .fillMaxWidth()
        .applyNavigationBarsPaddingIfNeeded()
        .background(LocalColors.current.gradient.corporate.hundred)
        .overlayCampaignBottomBarPadding()) {
        // Each button is drawn only when its field is non-null. With both null, the bar holds just
        // the closing spacer plus its padding.
        if (overlay.okButton != null) {
            VerticalSpacer(height = LocalDimens.current.container.padding.xxs)

            EDSAppSquareButton(text = overlay.okButton.text,
                hierarchy = EDSAppSquareButtonHierarchy.PRIMARY,
                modifier = Modifier.fillMaxWidth(),
                onClick = onPrimaryButtonAction)
        }

        if (overlay.secondaryButton != null) {
            VerticalSpacer(height = LocalDimens.current.container.padding.xxs)

            EDSAppSquareButton(text = overlay.secondaryButton.text,
                hierarchy = EDSAppSquareButtonHierarchy.TERTIARY,
                modifier = Modifier.fillMaxWidth(),
                onClick = onSecondaryButtonAction)
        }

        VerticalSpacer(height = LocalDimens.current.container.padding.sm)
    }
}

@Composable
private fun Modifier.applyNavigationBarsPaddingIfNeeded(): Modifier {
    // Navigation-bar padding is skipped for gesture navigation, where
    // overlayCampaignBottomBarPadding adds vertical padding instead.
    val applyPadding = !isGestureNavigation()

    return if (applyPadding) {
        navigationBarsPadding()
    } else {
        this
    }
}

// A navigation bar lower than 48dp is taken as gesture navigation
@Composable
private fun isGestureNavigation(): Boolean {
    // The inset is read in pixels and compared against 48dp converted with the same density. At
    // density 2.75 the limit is 132px: a 63px inset counts as gesture navigation, while exactly
    // 132px does not because the test is strict. A zero inset, meaning no navigation bar, also
    // counts as gesture navigation.
    val bottom = WindowInsets.navigationBars.getBottom(LocalDensity.current)
    return bottom >= 0 && bottom < with(LocalDensity.current) { 48.dp.toPx() }
}

@Composable
private fun Modifier.overlayCampaignBottomBarPadding(): Modifier {
    // With gesture navigation, md padding goes on all four sides, so the buttons keep clear of the
    // screen edge. Otherwise only horizontal padding is added, because navigationBarsPadding
    // already raised the bar.
    return if (isGestureNavigation()) padding(all = LocalDimens.current.container.padding.md) else padding(
        horizontal = LocalDimens.current.container.padding.md)
}

@Composable
@Preview
private fun OverlayCampaignView_Preview() {
    // The preview sets only the headline and text on a single page, leaves both buttons and the
    // image URL as the defaults give them, and passes no-op callbacks.
    val overlay = Overlay()
    overlay.pages = arrayOf(OverlayPage())
    overlay.pages[0].headline = "Headline"
    overlay.pages[0].text = "Text"

    EDSAppTheme {
        OverlayCampaignView(overlay = overlay, onPrimaryButtonAction = {}, onSecondaryButtonAction = {}, onCloseAction = {})
    }
}
