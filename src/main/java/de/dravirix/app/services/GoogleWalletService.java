package de.dravirix.app.services;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.Type;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Adds a ticket to Google Wallet: the backend signs the pass as a JWT, which the "save to Google
 * Wallet" link hands to the wallet (the wallet app, or the browser).
 */
@Singleton
public class GoogleWalletService {

    private static final String TAG = "GoogleWalletService";
    static final String SAVE_URL = "https://pay.google.com/gp/v/save/";
    static final int REQUEST_CODE_SAVE = 1123;

    private final Context appContext;
    private final DataLoader dataLoader;

    @Inject
    public GoogleWalletService(Context appContext, DataLoader dataLoader) {
        this.appContext = appContext;
        this.dataLoader = dataLoader;
    }

    /** Whether something on the device can open the save link. */
    public boolean hasWalletApi() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(SAVE_URL));
        return intent.resolveActivity(appContext.getPackageManager()) != null;
    }

    /** Loads the pass JWT from the url and opens its save link. */
    public Disposable loadJWTTokenAndSave2Wallet(String url, Activity activity) {
        return dataLoader.getGoogleWalletJwtToken(url).subscribe(result -> {
            String jwt = jwtOf(result);
            if (StringUtil.isEmpty(jwt)) {
                Log.e(TAG, Log.Type.GoogleWallet, "no JWT for " + url);
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(SAVE_URL + jwt));
            activity.startActivityForResult(intent, REQUEST_CODE_SAVE);
        }, error -> Log.e(TAG, Log.Type.GoogleWallet, "load JWT " + url, error));
    }

    private static String jwtOf(Map<String, Object> result) {
        if (result == null) {
            return null;
        }
        Object jwt = result.containsKey("jwt") ? result.get("jwt") : result.get("token");
        return Type.asString(jwt);
    }

    public void handleOnActivityResult(Activity activity, int resultCode, Intent data) {
        Log.i(TAG, "save to wallet result " + resultCode);
    }
}
