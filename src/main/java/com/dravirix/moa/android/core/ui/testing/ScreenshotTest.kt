package com.dravirix.moa.android.core.ui.testing

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * Marks a Compose preview function as a **screenshot test** scenario.
 *
 * Each boolean toggle selects a variant to capture. All of them are enabled by default,
 * so set a toggle to `false` to opt out of that variant:
 *
 * | Property            | Effect                                                  |
 * |---------------------|---------------------------------------------------------|
 * | [testLightMode]     | captures the composable in **light mode**               |
 * | [testDarkMode]      | captures the composable in **dark mode**                |
 * | [testNormalPhone]   | captures on the **normal** phone screen preset          |
 * | [testLargePhone]    | captures on a **large** phone preset                    |
 * | [testSmallPhone]    | captures on a **small** phone preset                    |
 * | [testTablet]        | captures on a **tablet** preset                         |
 *
 * ### Example
 * ```kotlin
 * @Preview(showBackground = true)
 * @ScreenshotTest(
 *     testDarkMode = false,
 *     testTablet = false,
 * )
 * @Composable
 * private fun MyButtonPreview() {
 *     AppTheme {
 *         MyButton(text = "Click me")
 *     }
 * }
 * ```
 *
 * @property testDarkMode Whether to capture dark mode variants of the preview.
 * @property testLargePhone Whether to capture the preview on a large phone screen preset.
 * @property testNormalPhone Whether to capture the preview on a standard phone screen preset.
 * @property testSmallPhone Whether to capture the preview on a small phone screen preset.
 * @property testTablet Whether to capture the preview on a tablet screen preset.
 * @property testLightMode Whether to capture light mode variants of the preview.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ScreenshotTest(
    val testDarkMode: Boolean = true,
    val testLargePhone: Boolean = true,
    val testLightMode: Boolean = true,
    val testNormalPhone: Boolean = true,
    val testSmallPhone: Boolean = true,
    val testTablet: Boolean = true,
)
