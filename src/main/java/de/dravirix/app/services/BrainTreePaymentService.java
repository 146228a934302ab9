package de.dravirix.app.services;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import de.dravirix.app.activities.BasicWebViewActivity;
import de.dravirix.app.activities.BasketWebViewActivity;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.Type;

/**
 * The app side of the web shop's PayPal / card payments. The payment provider's SDK is not part
 * of this build, so every payment the page asks for ends unpaid: the page gets a payment result
 * event with the error, and can offer another way to pay.
 */
@Singleton
public class BrainTreePaymentService {

    private static final String TAG = "BrainTreePaymentService";
    static final String NOT_AVAILABLE = "payment provider not available";

    @Inject
    public BrainTreePaymentService() {
    }

    /** The payment request the page sends (JSON). */
    public static class WebPayPalResponse {
        public String paytype;
        public String token;
        public Map<String, Object> checkoutData;
        public Map<String, Object> vaultData;
        public Map<String, Object> pppData;
    }

    public WebPayPalResponse getJsResponse(String json) {
        try {
            return new Gson().fromJson(json, WebPayPalResponse.class);
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "payment request " + json, e);
            return null;
        }
    }

    /** The amount with two decimals ("12.50"), or null. */
    public String formatAmount(Object amount) {
        Double value = Type.asDouble(amount);
        return value == null ? null : BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Called when the shop page is shown again (a provider's browser flow would return here). */
    public void checkBrowserSwitch(BasketWebViewActivity activity) {
    }

    public void pppPrepare(AppCompatActivity activity) {
        sendPayTypeError(activity, NOT_AVAILABLE);
    }

    public void payPaypalCheckout(AppCompatActivity activity, String token, String amount, String currency, Map<String, Object> shippingAddress) {
        sendPayTypeError(activity, NOT_AVAILABLE);
    }

    public void payPaypalVault(AppCompatActivity activity, String token, String agreementText, Boolean hasBillingAgreement) {
        sendPayTypeError(activity, NOT_AVAILABLE);
    }

    public void payPalPlus(AppCompatActivity activity, String url) {
        sendPayTypeError(activity, NOT_AVAILABLE);
    }

    public void collectCCDataPPBraintree(AppCompatActivity activity, String token) {
        sendPayTypeError(activity, NOT_AVAILABLE);
    }

    /** Tells the page that the payment failed. */
    public void sendPayTypeError(AppCompatActivity activity, String error) {
        Log.w(TAG, "payment not done: " + error);
        if (!(activity instanceof BasicWebViewActivity)) {
            return;
        }
        String message = new Gson().toJson(error == null ? "" : error);
        String script = "try { window.dispatchEvent(new CustomEvent('TriggerWebEvent', {detail: {action: \"payment\", errorCode: "
                + message + "}})); } catch(e) { }";
        activity.runOnUiThread(() -> ((BasicWebViewActivity) activity).getWebView().evaluateJavascript(script, null));
    }
}
