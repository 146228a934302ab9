/*
 * Renders ServiceNewsView across the full width for a ServiceNews model whose show value is
 * RELOCATED, with an action callback that does nothing.
 */
package com.dravirix.moa.walletui.ui.screens.eventdetail.views

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dravirix.moa.service.catalogcontent.models.catalog.ServiceNews
import com.dravirix.moa.service.catalogcontent.models.catalog.ShowServiceNews

/** Preview content for ServiceNewsView. */
internal object ComposableSingletonsServiceNewsView {
    /**
     * The model is built inline rather than taken from PreviewHelper.
     */
    val serviceNews: @Composable () -> Unit = {
        ServiceNewsView(
            onNewsAction = {},
            model = ServiceNews(
                show = ShowServiceNews.RELOCATED,
                text = ""
            ),
            modifier = Modifier.fillMaxWidth()
        )
    }

    /**
     * Passes the same model, modifier and no-op callback as serviceNews.
     */
    val serviceNewsAlt: @Composable () -> Unit = {
        ServiceNewsView(
            onNewsAction = {},
            model = ServiceNews(
                show = ShowServiceNews.RELOCATED,
                text = ""
            ),
            modifier = Modifier.fillMaxWidth()
        )
    }
}
