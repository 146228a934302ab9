/*
 * Builds fixed sample states of the primary square button. Each private composable calls
 * EDSAppSquareButton once with hierarchy PRIMARY, wrapContentSize and an empty onClick. The
 * samples differ only in the arguments they vary: enabled, leading and trailing icon painters,
 * onlyIcon and ButtonSize. They share no state. Each icon painter is created with
 * rememberVectorPainter inside the composable that uses it, because that call must run during
 * composition.
 */
package com.dravirix.moa.android.core.ui.composables.button.styles.square

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter

import com.dravirix.moa.android.core.ui.composables.button.styles.ButtonSize

@Composable
private fun EnabledButton() {
    EDSAppSquareButton(
        hierarchy = EDSAppSquareButtonHierarchy.PRIMARY,
        label = "Button Enabled",
        modifier = Modifier.wrapContentSize(),
        onClick = {}
    )
}

/**
 * Differs from EnabledButton only by passing enabled = false, while EnabledButton leaves enabled
 * unset.
 */
@Composable
private fun DisabledButton() {
    EDSAppSquareButton(
        hierarchy = EDSAppSquareButtonHierarchy.PRIMARY,
        label = "Button Disabled",
        modifier = Modifier.wrapContentSize(),
        onClick = {},
        enabled = false
    )
}

/**
 * Only iconLeading is set here, and ButtonWithIconTrailing mirrors it by setting only
 * iconTrailing, so each icon slot appears on its own.
 */
@Composable
private fun ButtonWithIconLeading() {
    EDSAppSquareButton(
        hierarchy = EDSAppSquareButtonHierarchy.PRIMARY,
        label = "Button with Icon",
        modifier = Modifier.wrapContentSize(),
        iconLeading = rememberVectorPainter(image = Icons.Default.ShoppingCart),
        onClick = {}
    )
}

@Composable
private fun ButtonWithIconTrailing() {
    EDSAppSquareButton(
        hierarchy = EDSAppSquareButtonHierarchy.PRIMARY,
        label = "Button with Icon",
        modifier = Modifier.wrapContentSize(),
        iconTrailing = rememberVectorPainter(image = Icons.Default.ShoppingCart),
        onClick = {}
    )
}

/**
 * Two separate rememberVectorPainter calls are made, each remembered at its own position in the
 * composition, even though both draw the same ShoppingCart icon.
 */
@Composable
private fun ButtonWithTwoIcons() {
    EDSAppSquareButton(
        hierarchy = EDSAppSquareButtonHierarchy.PRIMARY,
        label = "Button with Icon",
        modifier = Modifier.wrapContentSize(),
        iconLeading = rememberVectorPainter(image = Icons.Default.ShoppingCart),
        iconTrailing = rememberVectorPainter(image = Icons.Default.ShoppingCart),
        onClick = {}
    )
}

/**
 * This is the only sample that pairs an icon with enabled = false.
 */
@Composable
private fun ButtonWithIconDisabled() {
    EDSAppSquareButton(
        hierarchy = EDSAppSquareButtonHierarchy.PRIMARY,
        label = "Button with Icon",
        modifier = Modifier.wrapContentSize(),
        iconLeading = rememberVectorPainter(image = Icons.Default.ShoppingCart),
        onClick = {},
        enabled = false
    )
}

/**
 * A label is still passed while onlyIcon is true; how the button treats the label in that mode is
 * decided inside EDSAppSquareButton.
 */
@Composable
private fun ButtonWithOnlyIcon() {
    EDSAppSquareButton(
        hierarchy = EDSAppSquareButtonHierarchy.PRIMARY,
        label = "Button with Icon",
        modifier = Modifier.wrapContentSize(),
        iconLeading = rememberVectorPainter(image = Icons.Default.ShoppingCart),
        onClick = {},
        onlyIcon = true,
        enabled = true
    )
}

/**
 * This and the next two samples share every argument except size, which is SMALL, MEDIUM and LARGE
 * in turn, with onlyIcon false and enabled true passed explicitly.
 */
@Composable
private fun SmallIconButton() {
    EDSAppSquareButton(
        hierarchy = EDSAppSquareButtonHierarchy.PRIMARY,
        label = "Button with Icon",
        modifier = Modifier.wrapContentSize(),
        iconLeading = rememberVectorPainter(image = Icons.Default.ShoppingCart),
        onClick = {},
        onlyIcon = false,
        enabled = true,
        size = ButtonSize.SMALL
    )
}

@Composable
private fun MediumIconButton() {
    EDSAppSquareButton(
        hierarchy = EDSAppSquareButtonHierarchy.PRIMARY,
        label = "Button with Icon",
        modifier = Modifier.wrapContentSize(),
        iconLeading = rememberVectorPainter(image = Icons.Default.ShoppingCart),
        onClick = {},
        onlyIcon = false,
        enabled = true,
        size = ButtonSize.MEDIUM
    )
}

@Composable
private fun LargeIconButton() {
    EDSAppSquareButton(
        hierarchy = EDSAppSquareButtonHierarchy.PRIMARY,
        label = "Button with Icon",
        modifier = Modifier.wrapContentSize(),
        iconLeading = rememberVectorPainter(image = Icons.Default.ShoppingCart),
        onClick = {},
        onlyIcon = false,
        enabled = true,
        size = ButtonSize.LARGE
    )
}
