package de.dravirix.app.services;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.VibrationEffect;
import android.os.Vibrator;

import javax.inject.Inject;
import javax.inject.Singleton;

import de.dravirix.app.tooltips.Tooltip;

/** Hints to the user: each kind of tooltip is shown once, and short haptic feedback. */
@Singleton
public class HintService {

    static final String PREFS = "HintService";

    private final Context appContext;

    @Inject
    public HintService(Context appContext) {
        this.appContext = appContext;
    }

    private SharedPreferences prefs() {
        return appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** A tooltip may be shown while its kind has not been shown before. */
    public boolean allowTooltipByRules(Tooltip tooltip) {
        return tooltip != null && !prefs().getBoolean(tooltip.getType(), false);
    }

    /** Remembers that the tooltip kind was shown. */
    public void updateTooltipPreferences(String type) {
        prefs().edit().putBoolean(type, true).apply();
    }

    /** Vibrates for the given milliseconds when the device can. */
    public void hapticFeedback(int milliseconds) {
        Vibrator vibrator = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }
}
