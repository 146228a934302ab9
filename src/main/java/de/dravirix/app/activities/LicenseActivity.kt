/*
 * Shows a full-screen list of the app's bundled libraries and their licenses, using Jetpack
 * Compose and the AboutLibraries compose UI. onCreate first injects the localization service and
 * only then calls setContent, because the top bar title reads that service during composition. The
 * content wraps everything in an AppCompat-derived theme, switches status bar icons to their light
 * appearance, and lays out a Scaffold. The top bar's back button closes the activity, and the body
 * is a LibrariesContainer colored entirely from app color resources.
 */
package de.dravirix.app.activities

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.core.view.WindowCompat
import com.google.accompanist.themeadapter.appcompat.AppCompatTheme
import com.mikepenz.aboutlibraries.ui.compose.DefaultChipColors
import com.mikepenz.aboutlibraries.ui.compose.LibraryDefaults
import com.mikepenz.aboutlibraries.ui.compose.LibrariesContainer
import com.mikepenz.aboutlibraries.ui.compose.android.produceLibraries
import com.mikepenz.aboutlibraries.ui.compose.libraryColors
import de.dravirix.app.R
import de.dravirix.app.dagger.Injector
import de.dravirix.app.l10n.L10NService
import javax.inject.Inject

class LicenseActivity : ComponentActivity() {

    /**
     * Filled by the injector in onCreate; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var l10NService: L10NService

    override fun onCreate(savedInstanceState: Bundle?) {
        // Lets content draw behind the system bars, which is why the top bar and the list each add
        // their own system-bar padding further down.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Must run before setContent, since composition reads l10NService straight away.
        Injector.getApplicationComponent().inject(this)
        setContent {
            AppCompatTheme {

                StatusBarIcons()

                // The title falls back to an empty string when the localized lookup returns null.
                // innerPadding carries the space the top bar takes and is applied to the list.
                // Reading produceLibraries().value makes the container recompose once the library
                // data is loaded.
                Scaffold(
                    modifier = Modifier.fillMaxSize(),
                    topBar = {
                        TopAppBar(
                            title = { Text(text = l10NService.getString("ux_license_introduction_header") ?: "") },
                            modifier = Modifier.systemBarsPadding(),
                            navigationIcon = {
                                IconButton(
                                    onClick = remember {
                                        {
                                            // remember keeps one lambda instance across
                                            // recompositions, and finish ends this activity so the
                                            // previous screen shows again.
                                            finish()
                                        }
                                    },
                                ) {
                                    // A null contentDescription gives the back icon no spoken
                                    // label for accessibility services.
                                    Icon(
                                        painter = painterResource(id = R.drawable.ic_arrow_out_black),
                                        contentDescription = null
                                    )
                                }
                            },
                            backgroundColor = colorResource(R.color.colorPrimaryDark),
                            contentColor = colorResource(R.color.colorOnPrimaryDark)
                        )
                    },
                    backgroundColor = colorResource(R.color.colorPrimaryDark),
                ) { innerPadding ->
                    LibrariesContainer(
                        libs = produceLibraries().value, modifier = Modifier
                            .navigationBarsPadding()
                            .fillMaxSize()
                            .padding(innerPadding),
                        colors = LibraryDefaults.libraryColors(
                            backgroundColor = colorResource(R.color.colorPrimaryDark),
                            contentColor = colorResource(R.color.colorOnPrimaryDark),
                            chipColors = DefaultChipColors(
                                backgroundColor = colorResource(R.color.colorAccent),
                                contentColor = colorResource(R.color.foregroundWhite)
                            ),
                            badgeColors = DefaultChipColors(
                                backgroundColor = colorResource(R.color.colorAccent),
                                contentColor = colorResource(R.color.foregroundWhite)
                            ),
                            dialogColors = DefaultChipColors(
                                backgroundColor = colorResource(R.color.colorAccent),
                                contentColor = colorResource(R.color.foregroundWhite)
                            ),
                            dividerColor = colorResource(R.color.colorAccent),
                            licenseBackgroundColor = colorResource(R.color.colorPrimaryDark),
                            licenseContentColor = colorResource(R.color.colorOnPrimaryDark),
                        )
                    )
                }

            }
        }
    }

    @Composable
    private fun StatusBarIcons() {
        val activity = LocalActivity.current
        val view = LocalView.current
        // LocalActivity can be null when the composable is not hosted in an activity, and then no
        // window change is made.
        activity?.let {
            // SideEffect runs after each successful composition, so the window is changed outside
            // composition itself and the setting is reapplied on every recomposition.
            SideEffect {
                val windowInsetsController = WindowCompat.getInsetsController(it.window, view)
                // False asks for light-colored status bar icons, suited to a dark background drawn
                // behind the bar.
                windowInsetsController.isAppearanceLightStatusBars = false
            }
        }
    }
}
