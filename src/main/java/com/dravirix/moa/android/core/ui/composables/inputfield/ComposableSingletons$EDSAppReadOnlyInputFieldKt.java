/*
 * Builds two renderings of EDSAppReadOnlyTextField, one plain and one in an error state, as
 * composable lambdas created once and held in static fields. Each variant is a chain of three
 * lambdas. A surface lambda hosts a Surface whose content is the text-field lambda, which calls
 * EDSAppReadOnlyTextField with the text "Test", full width and an icon lambda in one of its slots.
 * The icon lambdas read the current EDSAppIcons from LocalIcons and draw its drop-down action
 * icon. Every body has the same shape: decide whether to run, optionally trace, emit, or else skip
 * the group.
 */
package com.dravirix.moa.android.core.ui.composables.inputfield;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.SurfaceKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import com.dravirix.moa.android.core.ui.theme.tokens.icons.EDSAppIcons;
import com.dravirix.moa.android.core.ui.theme.tokens.icons.EDSAppIconsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Shared composable lambdas for the read-only input field previews: a plain field and a field in error state,
 * each wrapped in a surface and showing a drop-down trailing icon.
 */
public final class ComposableSingletons$EDSAppReadOnlyInputFieldKt {
    /**
     * Single shared instance; the getters are instance methods, so outside code reaches the
     * lambdas through INSTANCE.
     */
    public static final ComposableSingletons$EDSAppReadOnlyInputFieldKt INSTANCE = new ComposableSingletons$EDSAppReadOnlyInputFieldKt();
    /**
     * Created once and reused, so every call hands the same lambda object to
     * EDSAppReadOnlyTextField; the key given here matches the one dropDownIconContent passes to
     * traceEventStart.
     */
    private static Function2<Composer, Integer, Unit> dropDownIcon = (Function2) ComposableLambdaKt.composableLambdaInstance(2144873512,
            false,
            (Function2<Composer, Integer, Unit>) ComposableSingletons$EDSAppReadOnlyInputFieldKt::dropDownIconContent);
    /**
     * Read inside readOnlyTextFieldSurfaceContent as the Surface content, one level below
     * readOnlyTextFieldSurface in the plain chain.
     */
    private static Function2<Composer, Integer, Unit> readOnlyTextField = (Function2) ComposableLambdaKt.composableLambdaInstance(-131022024,
            false,
            (Function2<Composer, Integer, Unit>) ComposableSingletons$EDSAppReadOnlyInputFieldKt::readOnlyTextFieldContent);
    private static Function2<Composer, Integer, Unit> readOnlyTextFieldSurface = (Function2) ComposableLambdaKt.composableLambdaInstance(546783923,
            false,
            (Function2<Composer, Integer, Unit>) ComposableSingletons$EDSAppReadOnlyInputFieldKt::readOnlyTextFieldSurfaceContent);
    /**
     * Icon slot for the error variant; used only by errorReadOnlyTextFieldContent.
     */
    private static Function2<Composer, Integer, Unit> errorDropDownIcon = (Function2) ComposableLambdaKt.composableLambdaInstance(-1191949647,
            false,
            (Function2<Composer, Integer, Unit>) ComposableSingletons$EDSAppReadOnlyInputFieldKt::errorDropDownIconContent);
    private static Function2<Composer, Integer, Unit> errorReadOnlyTextField = (Function2) ComposableLambdaKt.composableLambdaInstance(-1432136255,
            false,
            (Function2<Composer, Integer, Unit>) ComposableSingletons$EDSAppReadOnlyInputFieldKt::errorReadOnlyTextFieldContent);
    /**
     * Top of the error chain: Surface, then errorReadOnlyTextField, then errorDropDownIcon.
     */
    private static Function2<Composer, Integer, Unit> errorReadOnlyTextFieldSurface = (Function2) ComposableLambdaKt.composableLambdaInstance(277679356,
            false,
            (Function2<Composer, Integer, Unit>) ComposableSingletons$EDSAppReadOnlyInputFieldKt::errorReadOnlyTextFieldSurfaceContent);

    static final Unit readOnlyTextFieldSurfaceContent(Composer composer, int changed) {
        ComposerKt.sourceInformation(composer, "C163@6552L339:EDSAppReadOnlyInputField.kt#kaa7g2");
        // shouldExecute uses the changed flags to decide whether the body must run; when it
        // returns false the else branch skips the group and the earlier emitted UI is kept.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Trace calls run only while a trace is being recorded, and each traceEventStart is
            // matched by traceEventEnd after the content is emitted.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(546783923, changed, -1,
                        "com.dravirix.moa.android.core.ui.composables.inputfield.ComposableSingletons$EDSAppReadOnlyInputFieldKt.lambda$546783923.<anonymous> (EDSAppReadOnlyInputField.kt:163)");
            }
            // Reads the static readOnlyTextField field at call time and passes it as the Surface
            // content, which nests the text field inside the surface.
            SurfaceKt.Surface_T9BRK9s(null, null, 0L, 0L, 0.0F, 0.0F, null, readOnlyTextField, composer, 12582912, 127);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Moves the composer past this group without emitting anything new.
            composer.skipToGroupEnd();
        }
        // Returning Unit.INSTANCE lets this method serve as a Function2<Composer, Integer, Unit>
        // through the method reference in its field initializer.
        return Unit.INSTANCE;
    }

    /**
     * Middle of the plain chain; readOnlyTextFieldSurfaceContent reaches it through the
     * readOnlyTextField field.
     */
    static final Unit readOnlyTextFieldContent(Composer composer, int changed) {
        ComposerKt.sourceInformation(composer, "C164@6574L307:EDSAppReadOnlyInputField.kt#kaa7g2");
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-131022024, changed, -1,
                        "com.dravirix.moa.android.core.ui.composables.inputfield.ComposableSingletons$EDSAppReadOnlyInputFieldKt.lambda$-131022024.<anonymous> (EDSAppReadOnlyInputField.kt:164)");
            }
            // Renders the plain field with the value "Test", a full-width modifier and
            // dropDownIcon in an icon slot; the message argument is null and the boolean is false,
            // which errorReadOnlyTextFieldContent replaces with "errormessage" and true.
            EDSAppReadOnlyInputFieldKt.EDSAppReadOnlyTextField("Test",
                    SizeKt.fillMaxWidth$default((Modifier) Modifier.Companion_2, 0.0F, 1, null), null,
                    dropDownIcon, null, null, null, false, composer, 12586038, 116);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Innermost lambda of the plain chain; readOnlyTextFieldContent passes it to
     * EDSAppReadOnlyTextField.
     */
    static final Unit dropDownIconContent(Composer composer, int changed) {
        ComposerKt.sourceInformation(composer, "C168@6764L7,168@6738L77:EDSAppReadOnlyInputField.kt#kaa7g2");
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2144873512, changed, -1,
                        "com.dravirix.moa.android.core.ui.composables.inputfield.ComposableSingletons$EDSAppReadOnlyInputFieldKt.lambda$2144873512.<anonymous> (EDSAppReadOnlyInputField.kt:168)");
            }
            // Consuming this composition local during composition yields the EDSAppIcons supplied
            // by the nearest enclosing provider.
            CompositionLocal<EDSAppIcons> LocalIcons = (CompositionLocal) EDSAppIconsKt.getLocalIcons();
            ComposerKt.sourceInformationMarkerStart(composer, 2023513938,
                    "CC(<get-current>):CompositionLocal.kt#9igjgp");
            // consume returns Object, hence the cast to EDSAppIcons on the next line; a value of
            // another type would fail with ClassCastException.
            Object icons = composer.consume(LocalIcons);
            ComposerKt.sourceInformationMarkerEnd(composer);
            // Draws the action group's drop-down painter; the second argument, the content
            // description, is null.
            IconKt.Icon_ww6aTOc_3(((EDSAppIcons) icons).getAction().getDropDown(), null, null, 0L, composer,
                    Painter.$stable | 0x30, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Error counterpart of readOnlyTextFieldSurfaceContent with the same structure, hosting
     * errorReadOnlyTextField as the Surface content.
     */
    static final Unit errorReadOnlyTextFieldSurfaceContent(Composer composer, int changed) {
        ComposerKt.sourceInformation(composer, "C180@7009L377:EDSAppReadOnlyInputField.kt#kaa7g2");
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(277679356, changed, -1,
                        "com.dravirix.moa.android.core.ui.composables.inputfield.ComposableSingletons$EDSAppReadOnlyInputFieldKt.lambda$277679356.<anonymous> (EDSAppReadOnlyInputField.kt:180)");
            }
            SurfaceKt.Surface_T9BRK9s(null, null, 0L, 0L, 0.0F, 0.0F, null, errorReadOnlyTextField, composer, 12582912,
                    127);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    static final Unit errorReadOnlyTextFieldContent(Composer composer, int changed) {
        ComposerKt.sourceInformation(composer, "C181@7031L345:EDSAppReadOnlyInputField.kt#kaa7g2");
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1432136255, changed, -1,
                        "com.dravirix.moa.android.core.ui.composables.inputfield.ComposableSingletons$EDSAppReadOnlyInputFieldKt.lambda$-1432136255.<anonymous> (EDSAppReadOnlyInputField.kt:181)");
            }
            // Same value and modifier as the plain field, but passes errorDropDownIcon, the
            // message "errormessage" and true, which are the only differences from the plain call.
            EDSAppReadOnlyInputFieldKt.EDSAppReadOnlyTextField("Test",
                    SizeKt.fillMaxWidth$default((Modifier) Modifier.Companion_2, 0.0F, 1, null), null,
                    errorDropDownIcon, null, null, "errormessage", true, composer, 14158902, 52);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Body matches dropDownIconContent: it reads the same LocalIcons value and draws the same
     * drop-down painter, so both variants show the same icon.
     */
    static final Unit errorDropDownIconContent(Composer composer, int changed) {
        ComposerKt.sourceInformation(composer, "C185@7221L7,185@7195L77:EDSAppReadOnlyInputField.kt#kaa7g2");
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1191949647, changed, -1,
                        "com.dravirix.moa.android.core.ui.composables.inputfield.ComposableSingletons$EDSAppReadOnlyInputFieldKt.lambda$-1191949647.<anonymous> (EDSAppReadOnlyInputField.kt:185)");
            }
            CompositionLocal<EDSAppIcons> LocalIcons = (CompositionLocal) EDSAppIconsKt.getLocalIcons();
            ComposerKt.sourceInformationMarkerStart(composer, 2023513938,
                    "CC(<get-current>):CompositionLocal.kt#9igjgp");
            Object icons = composer.consume(LocalIcons);
            ComposerKt.sourceInformationMarkerEnd(composer);
            IconKt.Icon_ww6aTOc_3(((EDSAppIcons) icons).getAction().getDropDown(), null, null, 0L, composer,
                    Painter.$stable | 0x30, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Getter names follow the field they return, with the module suffix $core_ui. For
     * example, errorDropDownIcon gives getErrorDropDownIcon$core_ui.
     */
    public final Function2<Composer, Integer, Unit> getErrorDropDownIcon$core_ui() {
        return errorDropDownIcon;
    }

    public final Function2<Composer, Integer, Unit> getReadOnlyTextField$core_ui() {
        return readOnlyTextField;
    }

    public final Function2<Composer, Integer, Unit> getErrorReadOnlyTextField$core_ui() {
        return errorReadOnlyTextField;
    }

    public final Function2<Composer, Integer, Unit> getDropDownIcon$core_ui() {
        return dropDownIcon;
    }

    public final Function2<Composer, Integer, Unit> getErrorReadOnlyTextFieldSurface$core_ui() {
        return errorReadOnlyTextFieldSurface;
    }

    /**
     * Invoking the returned lambda renders the whole plain chain: Surface, then the text field,
     * then its drop-down icon.
     */
    public final Function2<Composer, Integer, Unit> getReadOnlyTextFieldSurface$core_ui() {
        return readOnlyTextFieldSurface;
    }
}
