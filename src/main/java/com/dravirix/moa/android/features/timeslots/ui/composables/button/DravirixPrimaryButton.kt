package com.dravirix.moa.android.features.timeslots.ui.composables.button

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalShapes

/**
 * The main call to action of the timeslots screens, in the theme's primary colour. While
 * [isLoading] it shows a spinner and takes no clicks; [icon] trails the text.
 */
@Deprecated("Replace With DRAVIRIX.Arc implementation")
@Composable
fun DravirixPrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: Painter? = null,
    enabled: Boolean = true,
    isLoading: Boolean = false,
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled && !isLoading,
        shape = LocalShapes.current.two,
        colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary),
    ) {
        DravirixBaseButton(text = text, trailingIcon = icon, isLoading = isLoading)
    }
}
