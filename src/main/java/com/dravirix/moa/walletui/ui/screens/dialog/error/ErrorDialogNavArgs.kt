package com.dravirix.moa.walletui.ui.screens.dialog.error

import com.dravirix.moa.walletui.i18n.WalletTranslatable

/** The error the dialog shows. */
data class ErrorDialogNavArgs(val errorWalletTranslatable: WalletTranslatable)
