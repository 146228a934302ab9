/*
 * Bridges a WebView's JavaScript to the app: the page calls the methods marked
 * @JavascriptInterface, often with JSON strings. Those strings are parsed with Gson into event
 * objects and dispatched by action or command to WebViewInterface, BrainTreePaymentService,
 * TrackingService or RxBus. The public constructor fills the @Inject fields through the Dagger
 * application component. The package-private constructor sets only what it is given. Bridge calls
 * arrive on a thread other than the UI thread, so WebView navigation is posted to the activity's
 * UI thread.
 */
package de.dravirix.app.activities.add;

import android.app.Activity;
import android.content.DialogInterface;
import android.webkit.JavascriptInterface;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.bus.ShowConsentPageEvent;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.BrainTreePaymentService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;

import java.util.Map;

import javax.inject.Inject;

public class JavaScriptHelper
{
	final static private String TAG = JavaScriptHelper.class.getSimpleName();

	public JavaScriptHelper(Activity activity, WebViewInterface webViewInterface) {
		this(activity, webViewInterface, null);
		Injector.INSTANCE.getApplicationComponent().inject(this);
	}

	/**
	 * Does no injection, so btPaymentService, l10NService and rxBus stay null here.
	 */
	JavaScriptHelper(Activity activity, WebViewInterface webViewInterface, TrackingService trackingService) {
		this.activity = activity;
		this.webViewInterface = webViewInterface;
		this.trackingService = trackingService;
	}

	final Activity activity;
	final WebViewInterface webViewInterface;

	@Inject BrainTreePaymentService btPaymentService;
	@Inject L10NService l10NService;
	@Inject RxBus rxBus;
	@Inject TrackingService trackingService;

	@JavascriptInterface
	public void log(String message)
	{
		if( message != null)
		{
			int len = message.length();
		}

	}

	/**
	 * Forwards the page's order confirmation to the interface and does nothing when there is no
	 * interface.
	 */
	@JavascriptInterface
	public void AppTracking(int buycount, int price,String orderId)
	{
		if(webViewInterface != null)
		{
			webViewInterface.trackOrderConfirmation(buycount,price,orderId);
		}

	}


	/**
	 * Goes back in the WebView history when it can; otherwise hands the back press to the
	 * interface.
	 */
	@JavascriptInterface
	public void back()
	{
		activity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				if(webViewInterface.getWebView() == null)
				{
					Log.w(TAG,"WebView is null");
				} else if (webViewInterface.getWebView().canGoBack())
				{
					webViewInterface.getWebView().goBack();
				} else {
					webViewInterface.onBackPressedInvoked();
				}
			}

		});
	}

	/**
	 * Parses params into a JavaScriptCustomEvent and routes it by its action string; an unknown
	 * action does nothing. Any exception, such as malformed JSON or a null parse result, is caught
	 * and logged with the raw params.
	 */
	@JavascriptInterface
	public void TriggerAppEvent(String params)
	{
		try
		{
			Gson gson = new GsonBuilder().create();
			JavaScriptCustomEvent customEvent = gson.fromJson(params,JavaScriptCustomEvent.class);
			// Checked before dispatch, so no action is handled, not even the payment one, while
			// the interface has no WebView.
			if(webViewInterface.getWebView() == null)
			{
				Log.w(TAG,"--> TriggerAppEvent : WebView is null");
				return;
			}

			// All three open actions go through setJavaScriptCustomEvent, and the interface
			// decides how to open the event.
			if( "openAsPopup".equals(customEvent.getAction())
				|| "openInBrowser".equals(customEvent.getAction())
				|| "openInAppBrowser".equals(customEvent.getAction())
			)
			{
				this.webViewInterface.setJavaScriptCustomEvent(customEvent);
			}
			else if ("pppPrepare".equals(customEvent.getAction()))
			{
				// Needs the activity to be an AppCompatActivity; otherwise the cast throws and the
				// catch below logs it.
				this.btPaymentService.pppPrepare((AppCompatActivity)activity);
			}
			else if( "userDataChanged".equals(customEvent.getAction()) || "finishAction".equals(customEvent.getAction()) ) {

				webViewInterface.closeCustomerDataWebView(customEvent);

			} else if("signOn".equals(customEvent.getAction())) {
				webViewInterface.handleLogin(customEvent);

			} else if("ticketReturnRequestCreated".equals(customEvent.getAction())) {
				webViewInterface.handleTicketReturn(customEvent);
			} else if("share".equals(customEvent.getAction())) {
				webViewInterface.handleShare(customEvent);
			}

		}
		catch (Exception e)
		{
			Log.e(TAG,"parse '" + params + "'",e);
		}
	}

	/**
	 * Picks a payment flow by the lower-cased paytype. Each flow that starts returns early. Every
	 * other path, including an exception, ends in sendPayTypeError with the error text built so
	 * far, which may be empty.
	 */
	@JavascriptInterface
	public void CheckoutPaymentEvent(String jspayPalResponse)
	{
		String error ="";

		BrainTreePaymentService.WebPayPalResponse response =  btPaymentService.getJsResponse(jspayPalResponse);

		try
		{
			if( response != null )
			{
				String payType = response.paytype != null ? response.paytype.toLowerCase() : null;
				// A missing or empty paytype is handled as plain PayPal.
				if( StringUtil.isEmpty(payType) || "paypal".equals(payType))
				{
					if( StringUtil.isNotEmpty(response.token) )
					{
						// Checkout data is tried before vault data; an empty formatted amount only
						// records "no amount " and falls through to the vault check.
						if( response.checkoutData != null  )
						{
							String amount = this.btPaymentService.formatAmount(response.checkoutData.get("amount"));

							// shippingAddress may be null
							Map<String,Object> shippingAddress = (Map<String, Object>) response.checkoutData.get("shippingAddress");
							if(StringUtil.isEmpty(amount)  )
							{
								error = "no amount ";
							}
							else
							{
								String currency = (String) response.checkoutData.get("currency");
								this.btPaymentService.payPaypalCheckout((AppCompatActivity)this.activity, response.token, amount, currency, shippingAddress );
								return;
							}

						}

						// Example: checkoutData with an empty amount and no vaultData yields the
						// error "no amount wrong vault data ". With an empty token neither check
						// runs and the error stays "".
						if(response.vaultData != null)
						{
							this.btPaymentService.payPaypalVault((AppCompatActivity)this.activity, response.token,(String)response.vaultData.get("agreementText"), (Boolean)response.vaultData.get("hasBillingAgreement") );
							return;
						}
						else
						{
							error += "wrong vault data ";
						}
					}

				}
				else if( "paypalplus".equals(payType) )
				{
					// When urlToLoad is present, this returns whether or not it is a String, so no
					// error is sent in that case.
					if(response.pppData != null && response.pppData.get("urlToLoad") != null)
					{
						if(response.pppData.get("urlToLoad") instanceof String)
						{
							String url = (String)response.pppData.get("urlToLoad");
							this.btPaymentService.payPalPlus((AppCompatActivity)this.activity ,url );
						}
						return;
					}
					else
					{
						error = "paypalplus no urlToLoad ";
					}
				}
				else if("pp_braintree_cc".equals(payType))
				{
					if( StringUtil.isNotEmpty(response.token) )
					{
						this.btPaymentService.collectCCDataPPBraintree((AppCompatActivity)this.activity, response.token );
						return;
					}
					else
					{
						error = "No token";
						Log.e(TAG, "pp_braintree_cc token is null !");
					}
				}
				else
				{
					error = " unknown paytype :" + payType +" ";
				}
			}
			else
			{
				error = " WebPayPalResponse is NULL ";
			}
		}
		catch (Exception e)
		{
			// After logging, control still reaches sendPayTypeError with whatever error text was
			// set before the throw.
			Log.e(TAG,"CheckoutPaymentEvent pars params '" + jspayPalResponse + "' errorDetail:" + error, e);
		}

		this.btPaymentService.sendPayTypeError((AppCompatActivity)this.activity, error);
	}

	@JavascriptInterface
	public void showTrackingDialog() {
        // Posts to the bus; whoever subscribes to ShowConsentPageEvent shows the consent page.
        rxBus.post(new ShowConsentPageEvent());
	}

	/**
	 * The flag is inverted: enabled true turns tracking off and false turns it on. The toggle is
	 * recorded before disabling and after enabling.
	 */
	private void onTrackingToggled(CompoundButton button, boolean enabled)
	{
		if(enabled)
		{
			trackingService.trackEnableDisableTracking(false);
			trackingService.setTrackingEnabled(false);
		}
		else
		{
			trackingService.setTrackingEnabled(true);
            trackingService.trackEnableDisableTracking(true);
		}
	}

	private static void cancelDialog(DialogInterface dialog, int id)
	{
		dialog.cancel();
	}


	// ups interface
	@JavascriptInterface
	public void MOAUPSUpdate()
	{
		if(webViewInterface != null)
		{
			webViewInterface.onUpsUpdate();
		}
	}

	/**
	 * Routes the parsed command to TrackingService. A null command makes the String switch throw,
	 * which is caught and logged like a parse error.
	 */
	@JavascriptInterface
	public void TrackingEvent(String params) {
		try {
			Gson gson = new GsonBuilder().create();
			JavaScriptWebTrackingEvent event = gson.fromJson(params,
					JavaScriptWebTrackingEvent.class);

			String command = event.getCommand();
			switch (command) {
				case "logScreen":
					logScreen(event.getName(), event.getParams());
					break;
				case "logEvent":
					logEvent(event.getName(), event.getParams());
					break;
				case "setUserProperty":
					setUserProperty(event.getName(), event.getValue());
					break;
				default:
					Log.e(TAG, "Unknown command: " + event.getCommand());

			}
		} catch (Exception e) {
			Log.e(TAG, "parse '" + params + "'", e);
		}
	}

	private void logEvent(String eventName, Map<String, Object> params) {
		trackingService.trackEvent(eventName, params);
	}

	private void logScreen(String eventName, Map<String, Object> params) {
		trackingService.logScreen(eventName, params);
	}

	private void setUserProperty(String name, String value) {
		trackingService.setUserProperty(name, value);
	}

	/**
	 * Builds a script that creates and dispatches a window Event with the given name inside an
	 * empty try/catch. For example, "x" gives "try { var eventResult = new Event('x');
	 * window.dispatchEvent(eventResult); } catch(e) { }".
	 */
	public static String createJavaScriptEvent(String name)
	{
		String ret =  "try {    var eventResult = new Event('" + name + "');    window.dispatchEvent(eventResult);  } catch(e) {";  // start

		ret += " }"; // end
		return ret;
	}

	public  void dumpWebViewStack()
	{
		if(webViewInterface.getWebView() == null)
		{
			Log.w(TAG,"WebView is null");
			return;
		}
	}

}
