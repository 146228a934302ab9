/*
 * Tests PersonalizationFormFieldController against a MutableStateFlow of PersonalizationFormState.
 * setup fills the state from the backend's PersonalizationData, or from none. Field callbacks then
 * write edits back into the state, and toPersonalizationData turns the state into the data sent
 * back. The validator is real; the text mapper and callback service are dynamic proxies.
 */
package com.dravirix.moa.walletui.ui.screens.subviews.personalization

import com.dravirix.moa.wallet.api.pass.models.PersonalizationData
import com.dravirix.moa.walletui.callback.AppCallbackService
import com.dravirix.moa.walletui.domain.usecases.personalization.PersonalizationFormFieldController
import com.dravirix.moa.walletui.domain.usecases.personalization.ValidatePersonalizationInputFieldUseCase
import com.dravirix.moa.walletui.ui.common.i18n.TextResourceMapper
import com.dravirix.moa.walletui.ui.screens.subviews.personalization.form.PersonalizationFormState
import com.dravirix.moa.walletui.ui.screens.subviews.personalization.form.countrydropdown.FormCountry
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The re-personalization form of a ticket claim: built from the backend's data, edited, sent back. */
class PersonalizationFormTest {
    private val countries = listOf(FormCountry("AT", "Austria"), FormCountry("DE", "Germany"))

    /**
     * Every call on the proxy returns answer(method name), whatever its arguments: so the mapper
     * yields "" for any text, and the callback service yields the two countries only for
     * getAvailableCountries, else null.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    /**
     * Shared by both tests; each test gives it a fresh state flow.
     */
    private val controller = PersonalizationFormFieldController(
        ValidatePersonalizationInputFieldUseCase(),
        fake<TextResourceMapper> { "" },
        fake<AppCallbackService> { name -> if (name == "getAvailableCountries") countries else null },
    )

    @Test
    fun requestedFieldsAreFilledInAndSentBack() {
        val state = MutableStateFlow(PersonalizationFormState())
        var needsInput: Boolean? = null
        // A blank first name makes the form need input, so the callback receives true; no email is
        // given, and the test expects no email field at all.
        controller.setup(PersonalizationData(firstName = "", lastName = "Muster", countryCode = "DE", company = "ACME"), state) { needsInput = it }

        val form = state.value
        assertNull(form.email)
        assertEquals("Muster", form.lastName?.value)
        assertEquals(FormCountry("DE", "Germany"), form.countryCode?.value)
        assertEquals(countries, form.countryCode?.options)
        assertFalse(form.isValid())
        assertEquals(true, needsInput)

        // Fields are read from the current state.value, not from the earlier form snapshot.
        state.value.firstName!!.onValueUpdated("Erika")
        state.value.countryCode!!.onValueUpdated(FormCountry("AT", "Austria"))

        assertTrue(state.value.isValid())
        val sent = state.value.toPersonalizationData()
        // Company passes through untouched; the chosen country goes back as its code "AT".
        assertEquals(PersonalizationData(firstName = "Erika", lastName = "Muster", countryCode = "AT", company = "ACME"), sent)
    }

    @Test
    fun blankRequiredFieldShowsItsErrorOnceChecked() {
        val state = MutableStateFlow(PersonalizationFormState())
        // With no data, the error stays hidden until evaluateValidity runs; a valid entry clears
        // it, yet the whole form stays invalid.
        controller.setup(null, state) {}

        assertNull(state.value.firstName?.errorMessage)
        state.value.firstName!!.evaluateValidity()
        assertNotNull(state.value.firstName?.errorMessage)

        state.value.firstName!!.onValueUpdated("Erika")
        assertNull(state.value.firstName?.errorMessage)
        assertFalse(state.value.isValid())
    }
}
