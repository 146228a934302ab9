package de.dravirix.app.activities.resultlauncher;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Registers a start-for-result launcher with the screen's result registry when the screen is
 * created, so a result arrives even after the screen was recreated; results go to the callback.
 */
public class StartForResultLifecycleObserver implements DefaultLifecycleObserver {

    private final ActivityResultRegistry registry;
    private final String key;
    private final ActivityResultCallback<ActivityResult> callback;
    private ActivityResultLauncher<Intent> launcher;

    public StartForResultLifecycleObserver(@NonNull ActivityResultRegistry registry, @NonNull String key,
                                           @NonNull ActivityResultCallback<ActivityResult> callback) {
        this.registry = registry;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        launcher = registry.register(key, owner, new ActivityResultContracts.StartActivityForResult(), callback);
    }

    /** Starts the intent; false when the screen has not been created yet. */
    public boolean launch(Intent intent) {
        if (launcher == null) {
            return false;
        }
        launcher.launch(intent);
        return true;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (launcher != null) {
            launcher.unregister();
            launcher = null;
        }
    }
}
