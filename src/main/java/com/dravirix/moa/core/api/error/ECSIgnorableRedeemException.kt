package com.dravirix.moa.core.api.error

/** Marks an event content error that does not stop a pass redeem. */
interface ECSIgnorableRedeemException
