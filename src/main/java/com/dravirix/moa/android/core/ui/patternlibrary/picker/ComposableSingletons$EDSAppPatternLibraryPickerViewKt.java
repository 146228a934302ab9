/*
 * Holds three composable lambdas that are created once when the class loads and shared through the
 * INSTANCE singleton and its getters. One is a no-argument preview that renders the whole picker
 * pattern view. The other two take a ColumnScope receiver and render the date and time picker
 * demos inside a section. Each lambda's object overload unboxes the flags and delegates to an int
 * overload. That overload decides from the change flags whether to run, wraps the call in trace
 * events only while tracing is active, and otherwise skips to the group end so earlier output is
 * kept.
 */
package com.dravirix.moa.android.core.ui.patternlibrary.picker;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ComposableSingletons$EDSAppPatternLibraryPickerViewKt {
    public static final ComposableSingletons$EDSAppPatternLibraryPickerViewKt INSTANCE = new ComposableSingletons$EDSAppPatternLibraryPickerViewKt();

    /**
     * The numeric key identifies this lambda to the composer, and false marks it as untracked.
     * Each lambda below has its own distinct key.
     */
    private static Function2<Composer, Integer, Unit> pickerViewPreview = ComposableLambdaKt.composableLambdaInstance(1206904536, false, new Function2<Composer, Integer, Unit>() {
        @Override
        public Unit invoke(Composer composer, Integer num) {
            // This boxed entry point converts the Integer to an int and always returns Unit, so
            // the int overload holds all the logic.
            invoke(composer, num.intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(Composer composer, int i) {
            ComposerKt.sourceInformation(composer, "C95@3002L32:EDSAppPatternLibraryPickerView.kt#9zzedh");
            // The low two bits of the change flags decide skipping. When they equal 2, the first
            // argument is false, which allows the body to be skipped.
            if (composer.shouldExecute((i & 3) != 2, i & 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1206904536, i, -1, "com.dravirix.moa.android.core.ui.patternlibrary.picker.ComposableSingletons$EDSAppPatternLibraryPickerViewKt.lambda$1206904536.<anonymous> (EDSAppPatternLibraryPickerView.kt:95)");
                }
                // Null is passed with a final argument of 1, which sets the default bit for the
                // first parameter, so the view uses its default modifier.
                EDSAppPatternLibraryPickerViewKt.EDSAppPatternLibraryPickerView(null, composer, 0, 1);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return;
                }
                return;
            }
            // When skipping is allowed, the composer keeps the previous output of this group
            // instead of rerunning the view.
            composer.skipToGroupEnd();
        }
    });

    private static Function3<ColumnScope, Composer, Integer, Unit> datePickerDemo = ComposableLambdaKt.composableLambdaInstance(580242160, false, new Function3<ColumnScope, Composer, Integer, Unit>() {
        @Override
        public Unit invoke(ColumnScope columnScope, Composer composer, Integer num) {
            invoke(columnScope, composer, num.intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(ColumnScope EDSAppPatternSection, Composer composer, int i) {
            // The section receiver must be non-null; a null value throws before anything is
            // composed.
            Intrinsics.checkNotNullParameter(EDSAppPatternSection, "$this$EDSAppPatternSection");
            ComposerKt.sourceInformation(composer, "C37@1643L16:EDSAppPatternLibraryPickerView.kt#9zzedh");
            // Mask 17 takes bits 0 and 4 of the flags. For example, i = 16 gives 16, which passes
            // false and allows a skip, while i = 0 gives 0, which forces execution.
            if (composer.shouldExecute((i & 17) != 16, i & 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(580242160, i, -1, "com.dravirix.moa.android.core.ui.patternlibrary.picker.ComposableSingletons$EDSAppPatternLibraryPickerViewKt.lambda$580242160.<anonymous> (EDSAppPatternLibraryPickerView.kt:37)");
                }
                // Zero change flags are passed, so the demo decides on its own whether it can
                // skip.
                EDSAppPatternLibraryPickerViewKt.DatePickerDemo(composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return;
                }
                return;
            }
            composer.skipToGroupEnd();
        }
    });

    /**
     * Same structure as the date demo lambda, with its own key and a time picker body.
     */
    private static Function3<ColumnScope, Composer, Integer, Unit> timePickerDemo = ComposableLambdaKt.composableLambdaInstance(827892903, false, new Function3<ColumnScope, Composer, Integer, Unit>() {
        @Override
        public Unit invoke(ColumnScope columnScope, Composer composer, Integer num) {
            invoke(columnScope, composer, num.intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(ColumnScope EDSAppPatternSection, Composer composer, int i) {
            Intrinsics.checkNotNullParameter(EDSAppPatternSection, "$this$EDSAppPatternSection");
            ComposerKt.sourceInformation(composer, "C47@1878L16:EDSAppPatternLibraryPickerView.kt#9zzedh");
            if (composer.shouldExecute((i & 17) != 16, i & 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(827892903, i, -1, "com.dravirix.moa.android.core.ui.patternlibrary.picker.ComposableSingletons$EDSAppPatternLibraryPickerViewKt.lambda$827892903.<anonymous> (EDSAppPatternLibraryPickerView.kt:47)");
                }
                // The time demo is composed inside the section's ColumnScope, but the call itself
                // does not use the receiver.
                EDSAppPatternLibraryPickerViewKt.TimePickerDemo(composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return;
                }
                return;
            }
            composer.skipToGroupEnd();
        }
    });

    /**
     * Each getter returns the same instance created at class load, so callers share one lambda
     * object rather than building a new one on each composition.
     */
    public final Function2<Composer, Integer, Unit> getPickerViewPreview$core_ui() {
        return pickerViewPreview;
    }

    public final Function3<ColumnScope, Composer, Integer, Unit> getDatePickerDemo$core_ui() {
        return datePickerDemo;
    }

    public final Function3<ColumnScope, Composer, Integer, Unit> getTimePickerDemo$core_ui() {
        return timePickerDemo;
    }
}
