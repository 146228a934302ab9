/*
 * Hands out the translation and evsatec repositories to code outside Koin, looking each one up on
 * every call through the Koin instance the component supplies.
 */
package com.dravirix.moa.addon.data.common.injection

import com.dravirix.moa.addon.domain.translation.TranslatorDataRepository
import com.dravirix.moa.addon.domain.evsatec.EvsatecInteractRepository
import org.koin.core.Koin
import org.koin.core.component.get

object AddonSDKDataFactory : AddonKoinDataComponent {
    /**
     * Only forwards to the interface's default, so both getters below resolve through that
     * instance.
     */
    override fun getKoin(): Koin {
        return super.getKoin()
    }

    fun translatorDataRepository(): TranslatorDataRepository {
        return get<TranslatorDataRepository>()
    }

    fun evsatecInteractRepository(): EvsatecInteractRepository = get()
}
