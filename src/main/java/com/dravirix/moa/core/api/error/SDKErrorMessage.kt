package com.dravirix.moa.core.api.error

/** A message key that the host app translates for display. */
interface SDKErrorMessage
