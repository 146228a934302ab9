// Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions, JitPack only): runtime permission requests as RxJava streams.
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

public class RxPermissions {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Emits once: true when every permission is granted. Permissions already granted are not asked
     * for again; the others go to the system dialog through the activity's result registry.
     */
    public Observable<Boolean> request(String... permissions) {
        return Observable.defer(() -> {
            // With no permissions, allGranted gives true and this emits true, where RxPermissions
            // itself throws an IllegalArgumentException when asked for none.
            if (allGranted(permissions)) {
                return Observable.just(true);
            }
            return Single.<Boolean>create(emitter -> {
                ActivityResultRegistry registry = activity.getActivityResultRegistry();
                String key = "rxpermissions#" + NEXT_KEY.incrementAndGet();
                ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
                launcher[0] = registry.register(key, new ActivityResultContracts.RequestMultiplePermissions(),
                        (Map<String, Boolean> result) -> {
                            launcher[0].unregister();
                            boolean granted = true;
                            for (String permission : permissions) {
                                Boolean answer = result.get(permission);
                                granted &= (answer != null && answer) || isGranted(permission);
                            }
                            emitter.onSuccess(granted);
                        });
                emitter.setCancellable(launcher[0]::unregister);
                launcher[0].launch(permissions);
            }).toObservable();
        });
    }

    private boolean allGranted(String... permissions) {
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                return false;
            }
        }
        return true;
    }
}
