package com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.preview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme

class ResaleFlowPreviewActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            EDSAppTheme {
                // The host's close action finishes this activity, returning to whatever launched
                // it.
                ResaleFlowPreviewHost(onClose = ::finish)
            }
        }
    }
}
