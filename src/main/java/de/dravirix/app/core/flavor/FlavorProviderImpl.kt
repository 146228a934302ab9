package de.dravirix.app.core.flavor

import com.dravirix.moa.android.core.connect.flavor.FlavorProvider
import com.dravirix.moa.android.core.connect.flavor.FlavorType

import java.util.Locale

class FlavorProviderImpl : FlavorProvider {
    override val flavorType: FlavorType get() {
        val value = "dravirixDe".lowercase(Locale.US)

        // Prefixes are tested in this order and the first match wins; a value matching no prefix
        // falls back to DRAVIRIX.
        if (value.startsWith(FlavorType.TELETICKET.buildTypePrefix)) {
            return FlavorType.TELETICKET
        }
        if (value.startsWith(FlavorType.PUNTOTICKET.buildTypePrefix)) {
            return FlavorType.PUNTOTICKET
        }
        if (value.startsWith(FlavorType.FNAC.buildTypePrefix)) {
            return FlavorType.FNAC
        }

        return FlavorType.DRAVIRIX
    }
}
