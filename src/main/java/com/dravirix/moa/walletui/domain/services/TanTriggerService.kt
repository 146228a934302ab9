/*
 * Checks in the background for open TAN validations and, when one exists, hands the first one's
 * phone number to the app callback. A call to triggerTanValidation launches a coroutine on an IO
 * scope owned by the instance. That coroutine first asks the TAN service whether validations are
 * open and fetches the list only on success. A failure at either step is logged and ends the run
 * without reaching the callback.
 */
package com.dravirix.moa.walletui.domain.services

import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.wallet.api.pass.TANService
import com.dravirix.moa.walletui.callback.AppCallbackService
import com.dravirix.moa.walletui.ui.utils.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

class TanTriggerService(
    private val tanService: TANService,
    private val appCallbackService: AppCallbackService,
): KoinComponent {

    /**
     * SupervisorJob keeps a failing launch from cancelling the scope, so later triggers still
     * start.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Holds null, so the check below always passes 0 minutes.
     */
    private val tanCheckTimeInMinutes: Long? = null

    fun init(){
        Log.d(TAG,"==> init")
    }

    /**
     * Returns at once; each call starts its own independent run, so overlapping calls can each
     * reach the callback.
     */
    fun triggerTanValidation() {
        startCheckOpenValidations()
    }

    private fun startCheckOpenValidations() {
        scope.launch {
            when (val checkResult = tanService.checkForOpenValidations((tanCheckTimeInMinutes ?: 0L).toInt())) {
                is ServiceResult.Success -> {
                    // Success means an open validation exists, so the validations are fetched.
                    run {
                        when (val openValidations = tanService.getOpenValidations()) {
                            is ServiceResult.Success -> {
                                // Only the first open validation is used; an empty list just logs.
                                val firstOpenTanValidation = openValidations.resultObject.firstOrNull()
                                Log.d(TAG,"firstOpenTanValidation $firstOpenTanValidation")
                                if (firstOpenTanValidation != null) {
                                    appCallbackService.tanValidateForPhone(firstOpenTanValidation.phoneNo)
                                } else {
                                    Log.d(TAG,"--> getOpenValidations : no open validations")
                                }
                            }

                            is ServiceResult.Error -> {
                                Log.e(TAG,"--> getOpenValidations Error", openValidations.sdkException)
                            }
                        }
                    }
                }

                is ServiceResult.Error -> {
                    Log.e(TAG,"Error while trying to checkForOpenValidations: ", checkResult.sdkException)
                }
            }
        }
    }

    companion object {
        val TAG: String = TanTriggerService::class.java.simpleName
    }

}
