/*
 * Implements the script operation registered as "sendMail". It evaluates its first argument into a
 * map of form fields and uses "mailtype" to choose how the recipient, subject and body are built.
 * The "feedback" and "support" types build localized bodies and append the app version. A missing
 * or unknown type falls back to the plain "recipient", "subject" and "body" fields. All cases end
 * in sendMail, which opens an email app chooser. Exceptions and assertion errors are logged, not
 * propagated, and the result is always null.
 */
package de.dravirix.app.operations.forms;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import de.dravirix.app.R;
import de.dravirix.app.operations.AbstractOperation;
import de.dravirix.app.operations.OperationName;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;

import java.util.Map;

@OperationName("sendMail")
public class SendMailOperation extends AbstractOperation {

	@Override
	public Object execute(Expression[] args, Environment env) throws ScriptingException {
		try{
			Map<String, Object> formData = toObject(args[0].evaluate(env));
			String mailtype = (String) formData.get("mailtype");
			final Context ctx = getContext(env);
			if (mailtype != null) {
				switch (mailtype) {
					case "feedback":
						sendMail(env,
								(String) formData.get("feedbackMail"),
								l10NService.getString(ctx.getString(R.string.ux_feedback_mail_subject)),
								l10NService.getString(ctx.getString(R.string.ux_feedback_mail_feedback)) + "\n" + (String) formData.get("feedbackText") + "\n"
										+ l10NService.getString(ctx.getString(R.string.ux_feedback_mail_rating)) + " " + formData.get("rating") + "\n"
										+ appVersionInfo(ctx, "sendMail feedback"));
						break;
					case "support":
						sendMail(env,
								(String) formData.get("supportMail"),
								l10NService.getString(ctx.getString(R.string.ux_support_mail_subject)),
								l10NService.getString(ctx.getString(R.string.ux_support_mail_message)) + "\n" + (String) formData.get("supportText") + "\n"
										+ appVersionInfo(ctx, "sendMail support"));
						break;
					default:
						Log.w(TAG, "Unsupported Mail type '" + mailtype + "' use default");
						// Clearing the type sends unknown values into the same fallback branch as
						// a missing "mailtype".
						mailtype = null;
				}
			}


			if (mailtype == null) {
				Log.w(TAG, "@@ type '" + mailtype + "' use default");
				sendMail(
						env,
						(String) formData.get("recipient"),
						StringUtil.isEmptyReturnSpace((String) formData.get("subject")),
						StringUtil.isEmptyReturnSpace((String) formData.get("body")) + ""
				);
			}
		}catch (Exception | AssertionError e){
			Log.e(getClass().getSimpleName(), "sendMailOperation", e);
		}

		return null;
	}

	private String appVersionInfo(Context ctx, String logMessage) {
		final StringBuilder b = new StringBuilder();
		try {
			// The version is read from the package manager of appContext, while the label text
			// comes from the script's context.
			PackageInfo pInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
			// The line reads as the localized label, versionName and versionCode, each separated
			// by one space.
			b.append(l10NService.getString(ctx.getString(R.string.ux_feedback_mail_appversion))).append(" ").append(pInfo.versionName).append(" ").append(pInfo.versionCode);
		} catch (Exception e) {
			Log.w(getClass().getSimpleName(), logMessage, e);
		}
		// If the lookup fails, whatever was appended before the failure is returned, possibly an
		// empty string, so the mail is still sent.
		return b.toString();
	}

	private void sendMail(Environment env, String recipient, String subject, String body){

		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		// The RFC 822 message type limits the chooser to apps that handle email.
		emailIntent.setType("message/rfc822");
		// EXTRA_EMAIL expects an array, so the single recipient is wrapped in a one-element array.
		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{recipient});
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		emailIntent.putExtra(Intent.EXTRA_TEXT, body);

		try {
			final Context ctx = getContext(env);
			// A chooser is always shown rather than a default mail app. If no activity can start,
			// the failure is only logged.
			ctx.startActivity(Intent.createChooser(emailIntent, l10NService.getString(ctx.getString(R.string.ux_email_choose_text))));
		} catch (Exception e) {
			Log.w(getClass().getSimpleName(), "sendMail ", e);
		}

	}
}
