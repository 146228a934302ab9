package de.dravirix.app.services.braze

import android.content.Context
import android.content.Intent
import com.braze.ui.BrazeDeeplinkHandler
import com.braze.ui.actions.UriAction
import de.dravirix.app.R
import de.dravirix.app.activities.StartActivity

/**
 * Links of Braze messages that use the app's own scheme open inside the app (StartActivity routes
 * them as an in-app link); other links open as Braze opens them.
 */
class DravirixBrazeDeeplinkHandler : BrazeDeeplinkHandler() {

    override fun gotoUri(context: Context, uriAction: UriAction) {
        val uri = uriAction.uri
        if (uri.scheme == context.getString(R.string.inapp_link_scheme)) {
            val intent = Intent(context, StartActivity::class.java)
                .putExtra(EXTRA_IN_APP_LINK, uri.toString())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
            return
        }
        super.gotoUri(context, uriAction)
    }

    private companion object {
        const val EXTRA_IN_APP_LINK = "in_app_link"
    }
}
