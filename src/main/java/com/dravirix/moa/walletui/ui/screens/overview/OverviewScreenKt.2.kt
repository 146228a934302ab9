package com.dravirix.moa.walletui.ui.screens.overview
