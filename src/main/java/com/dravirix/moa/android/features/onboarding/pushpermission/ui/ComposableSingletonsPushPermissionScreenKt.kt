/*
 * Stores composable lambdas for the push-permission onboarding screen once and returns the same
 * instances through getters. The media layout lambda passes the incoming content padding and an xl
 * spacer to OnboardingMediaContentLayout, using the title-and-subtitle block as the body and the
 * PushPermissionImage wrapper as the image. A separate image lambda sizes a drawable against the
 * height its BoxWithConstraints parent offers, and a preview lambda renders PushPermissionContent
 * with fixed text on a gradient background. All dimensions, colours and text styles come from
 * composition locals, so the lambdas must run inside a theme that provides them.
 */
package com.dravirix.moa.android.features.onboarding.pushpermission.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.ui.composables.background.encoreGradientBackground
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles
import com.dravirix.moa.android.features.onboarding.R
import com.dravirix.moa.android.features.onboarding.ui.OnboardingMediaContentLayout

internal object `ComposableSingletons$PushPermissionScreenKt` {
    /**
     * Builds a sample screen from a hardcoded title and a no-op allow callback, which remember
     * keeps so the same lambda is passed on each recomposition.
     */
    private val contentPreview: @Composable () -> Unit = {
        val modifier = Modifier.fillMaxSize().encoreGradientBackground()

        val title = "Turn on Alerts"
        val onAllowClick = remember { {} }
        PushPermissionContent(title, onAllowClick, modifier)
    }

    /**
     * Reads titleAndSubtitle and pushPermissionImage when invoked rather than when the object
     * initialises, so their later declaration does not leave them null at composition time.
     */
    private val mediaContentLayout: @Composable (PaddingValues) -> Unit = { contentPadding: PaddingValues ->
        OnboardingMediaContentLayout(
            contentPadding = contentPadding,
            contentSpacer = LocalDimens.current.container.padding.xl,
            body = titleAndSubtitle,
            image = pushPermissionImage,
        )
    }
    private val pushPermissionImage: @Composable () -> Unit = {
        PushPermissionImage()
    }

    /**
     * Reserves two xl paddings for the text blocks: with maxHeight 400.dp and xl at 24.dp, the
     * image may be at most 352.dp tall, and when maxHeight is smaller than the spacer the cap
     * becomes 0.dp rather than a negative height.
     */
    private val notificationsImage: @Composable BoxWithConstraintsScope.() -> Unit = {
        val textBlocksSpacer = LocalDimens.current.container.padding.xl +
            LocalDimens.current.container.padding.xl
        // Keeps the image within the height left after the spacing
        val maxAllowedHeight = (maxHeight - textBlocksSpacer).coerceAtLeast(0.dp)
        Image(
            painter = painterResource(R.drawable.image_onboarding_notifications),
            contentDescription = null,
            contentScale = ContentScale.Fit,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .heightIn(max = maxAllowedHeight)
                    .padding(horizontal = LocalDimens.current.page.padding.xxs),
        )
    }

    /**
     * Only the title is centred, and the subtitle's top xxs, bottom xs and horizontal md paddings
     * are applied in sequence, so they add up rather than replace each other.
     */
    private val titleAndSubtitle: @Composable ColumnScope.() -> Unit = {
        EDSAppText(
            text = rememberLocalizedTextRes(TextRes.Onboarding.PUSH_TITLE),
            style = LocalTextStyles.current.display.emphasize.xxLarge,
            color = LocalColors.current.content.primary,
            centered = true,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = LocalDimens.current.container.padding.md),
        )
        EDSAppText(
            text = rememberLocalizedTextRes(TextRes.Onboarding.PUSH_TEXT),
            style = LocalTextStyles.current.subtitle.default.medium,
            color = LocalColors.current.content.secondary,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(top = LocalDimens.current.container.padding.xxs)
                    .padding(bottom = LocalDimens.current.container.padding.xs)
                    .padding(horizontal = LocalDimens.current.container.padding.md),
        )
    }

    fun getContentPreview(): @Composable () -> Unit = contentPreview

    fun getMediaContentLayout(): @Composable (PaddingValues) -> Unit = mediaContentLayout

    fun getPushPermissionImage(): @Composable () -> Unit = pushPermissionImage

    fun getNotificationsImage(): @Composable BoxWithConstraintsScope.() -> Unit = notificationsImage

    fun getTitleAndSubtitle(): @Composable ColumnScope.() -> Unit = titleAndSubtitle
}
