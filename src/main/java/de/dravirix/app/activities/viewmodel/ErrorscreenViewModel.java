package de.dravirix.app.activities.viewmodel;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import de.dravirix.app.utils.Type;

/**
 * View model of the error page. The page shows a section built from an asset; a back press leaves
 * it, so nothing of the normal page back handling (actions, tabs) applies. A retry page ("time" in
 * its model, the error key of a failed load in its intent) goes back after that many seconds with
 * the key (result 777), and the page whose load failed runs it again.
 */
public class ErrorscreenViewModel extends ComponentContentViewModel {

    private final Handler retry = new Handler(Looper.getMainLooper());
    private boolean retryScheduled;

    @Override
    public boolean handleBackPress() {
        return false;
    }

    @Override
    public void onPause() {
        retry.removeCallbacksAndMessages(null);
        retryScheduled = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Intent intent = getContextHandler() != null ? getContextHandler().getIntent() : null;
        String errorKey = intent != null ? intentBuilder.getErrorKey(intent) : null;
        Object time = getSection() != null ? getSection().getModel().get("time") : null;
        if (!retryScheduled && errorKey != null && time != null) {
            retryScheduled = true;
            retry.postDelayed(() -> {
                Intent result = new Intent();
                intentBuilder.addErrorKey(result, errorKey);
                getContextHandler().setActivityResult(777, result);
                getContextHandler().finish();
            }, Type.asInt(time, 0) * 1000L);
        }
    }
}
