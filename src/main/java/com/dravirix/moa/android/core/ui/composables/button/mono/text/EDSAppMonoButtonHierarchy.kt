/*
 * Lists the two hierarchy levels that choose which mono button variant renders.
 */
package com.dravirix.moa.android.core.ui.composables.button.mono.text

enum class EDSAppMonoButtonHierarchy {
    PRIMARY,
    TERTIARY
}
