/*
 * Shows a QR code built from the code binding. In secure mode it is kept out of screen capture and
 * gets an animated background, and optionally a live clock and accelerometer-driven rotation in
 * quarter turns. createView reads the secure, timer and turning styles once, and they hold for the
 * life of the view; updateView re-encodes the bitmap. onResume raises the screen brightness and,
 * in secure mode, starts the clock, the animation and the sensor; onPause releases each of these,
 * so the two calls must be paired. onSensorChanged smooths the accelerometer readings in
 * gravSensorVals and snaps the rotation of layoutView.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import de.dravirix.app.Component;
import de.dravirix.app.R;
import de.dravirix.app.TemplateName;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.model.Binding;
import de.dravirix.app.model.Section;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.Type;
import de.dravirix.app.utils.barcode.QrBarcodeHelper;
import de.dravirix.app.views.AspectRatioView;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

@TemplateName({"barcode"})
public class BarcodeComponent extends AbstractComponent implements SensorEventListener {
    private static final String TAG = "BarcodeComponent";
    // SimpleDateFormat is not thread-safe, but this one is used only by the timer subscriber,
    // which runs on the main scheduler.
    SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");

    private AnimationDrawable animationDrawable;

    private static final PropertyDefinition BINDING_BARCODE_STRING = PropertyDefinition.binding("code", PropertyType.STRING, "the text color of the label");
    private static final PropertyDefinition SECURE_STYLE = PropertyDefinition.style("secure", PropertyType.BOOLEAN, "should be secure");
    private static final PropertyDefinition TIMER_STYLE = PropertyDefinition.style("timer", PropertyType.BOOLEAN, "show time");
    private static final PropertyDefinition TURNING_STYLE = PropertyDefinition.style("turning", PropertyType.BOOLEAN, "rotate barcode");

    private SensorManager sensorManager;
    // Low-pass filter state for x, y and z, reset to zero on each resume before the listener is
    // registered.
    private Float[] gravSensorVals = new Float[3];

    public ImageView imageView;
    private AspectRatioView layoutView;

    private String theCode;
    private Binding codeBinding;
    private boolean makeSecure = false;
    private boolean timer = false;
    private boolean turning = false;

    private TextView timerTextView;
    Disposable disposable;
    Disposable brightnessDisposable;

    public BarcodeComponent(Context context, Section section, Component component) {
        super(context, component, section);
    }

    @Override
    protected void setupBindings(Section section) {
        super.setupBindings(section);
        // The code binding defaults to an empty string when the section does not define it.
        codeBinding = section.binding(BINDING_BARCODE_STRING.getName(), "");
    }

    @Override
    public View createView() {
        // The three modes are read only here, so a later style change takes effect only with a new
        // view.
        makeSecure = Type.asBool(getStyle().getStyle(SECURE_STYLE.getName(), deviceInfo), false);
        timer = Type.asBool(getStyle().getStyle(TIMER_STYLE.getName(), deviceInfo), false);
        turning = Type.asBool(getStyle().getStyle(TURNING_STYLE.getName(), deviceInfo), false);

        if (makeSecure) {
            Context barContext = getContext();
            // Secure mode requires the component's context to be an AppCompatActivity, or this
            // cast throws. FLAG_SECURE applies to the whole window, not just this view, and keeps
            // it out of screenshots and non-secure displays.
            AppCompatActivity activity = (AppCompatActivity) barContext;
            Window window = activity.getWindow();
            int FLAG_SECURE = WindowManager.LayoutParams.FLAG_SECURE;
            window.setFlags(FLAG_SECURE, FLAG_SECURE);
            if (turning) {
                // A sensor manager exists only in secure turning mode; onResume uses it only in
                // that same mode.
                sensorManager = (SensorManager) barContext.getSystemService(Context.SENSOR_SERVICE);
            } else {
                sensorManager = null;
            }

        }

        final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        layoutView = (AspectRatioView) layoutInflater.inflate(R.layout.ticket_barcode_view, null);
        imageView = layoutView.findViewById(R.id.barcode_image_view);

        timerTextView = layoutView.findViewById(R.id.barcode_time_text);


        if (makeSecure) {
            // In secure mode the layout's background must be an AnimationDrawable, or this cast
            // throws; onResume starts its animation.
            animationDrawable = (AnimationDrawable) layoutView.getBackground();
            if (timer) {
                timerTextView.setVisibility(View.VISIBLE);
            } else {
                timerTextView.setVisibility(View.GONE);
            }
        } else {
            timerTextView.setVisibility(View.GONE);
            // Outside secure mode the animated background is replaced with transparency.
            // animationDrawable stays null, so onResume skips the animation, the clock and the
            // sensor.
            layoutView.setBackgroundResource(0);
            layoutView.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        }

        final FrameLayout.LayoutParams containerLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutView.setLayoutParams(containerLayoutParams);
        styles.applyViewStyles(this, layoutView);

        // A tap applies the brightness boost again, disposing the previous handle first so that
        // only one handle is held.
        layoutView.setOnClickListener(view -> {
            if (brightnessDisposable != null) {
                brightnessDisposable.dispose();
            }
            brightnessDisposable = deviceInfo.setScreenBrightness(TAG, getContext());
        });

        return layoutView;
    }

    @Override
    public void updateView() {
        super.updateView();

        final Environment env = createEnvironment();
        theCode = Type.asString(codeBinding.getString(env));
        updateViewDisplay(layoutView);

        // The bitmap is rebuilt on every update.
        Bitmap bitmap = QrBarcodeHelper.textToImageEncode(theCode, true);
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public boolean onResume() {
        boolean resumed = super.onResume();
        if (resumed) {

            // The returned handle is released in onPause.
            brightnessDisposable = deviceInfo.setScreenBrightness(TAG, getContext());

            if (makeSecure) {
                if (animationDrawable != null) {
                    if (timer) {
                        // A one-second timer repeated without end: each round waits 1000 ms on a
                        // new thread, then sets the clock text on the main thread, so the display
                        // ticks about once a second.
                        disposable = Observable.timer(1000, TimeUnit.MILLISECONDS)
                                .subscribeOn(Schedulers.newThread())
                                .repeat()
                                .observeOn(Log.androidMainScheduler())
                                .subscribe(aLong -> {
                                            timerTextView.setText(df.format(new Date()));
                                        }
                                        , throwable -> {
                                            Log.e(TAG, "timer ", throwable);
                                        });
                    }

                    animationDrawable.setEnterFadeDuration(1000);
                    animationDrawable.setExitFadeDuration(1000);
                    animationDrawable.start();

                    // Resets the filter so that smoothing starts from zero rather than from the
                    // orientation before the pause.
                    gravSensorVals[0] = 0.0f;
                    gravSensorVals[1] = 0.0f;
                    gravSensorVals[2] = 0.0f;

                    if (turning) {
                        Sensor gravSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                        if (gravSensor != null) {
                            // Samples at the SENSOR_DELAY_GAME rate with a maximum report latency
                            // of 1 microsecond, so events arrive without batching.
                            sensorManager.registerListener(this, gravSensor, SensorManager.SENSOR_DELAY_GAME, 1);
                        }
                    }
                }
            }
        }
        return resumed;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Each handle is disposed and set to null, so a second pause does nothing and the next
        // resume starts fresh.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }

        if (brightnessDisposable != null) {
            brightnessDisposable.dispose();
            brightnessDisposable = null;
        }

        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        if (sensorManager != null) {
            // Errors while unregistering are logged and swallowed, so they never propagate out of
            // onPause.
            try {
                sensorManager.unregisterListener(this);
            } catch (Exception e) {
                Log.e(TAG, "Unregister sensor manager", e);
            }
        }
    }

    @Override
    public void onDestroy() {
        // onSensorChanged checks layoutView for null, so sensor events that arrive after destroy
        // are ignored.
        layoutView = null;
        super.onDestroy();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }


    //-----------------------------------------------------------------
    //
    // Accelerometer handling
    //
    @Override
    public void onSensorChanged(SensorEvent event) {
        float value1, value2;

        if (event == null) return;

        if (event.values == null || event.sensor == null) return;

        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {

            //ignore sensoring if too slow
            if (event.values.length >= 2) {
                // Readings are truncated to one decimal: 1.97 becomes 19.7, then 19, then 1.9.
                // When both x and y fall below 2.0, gravity points mostly along z and the device
                // lies near flat, so the event is skipped and the last rotation stays.
                float valueA = Math.abs(event.values[0]) * 10;
                float valueB = Math.abs(event.values[1]) * 10;
                value1 = (int) (valueA);
                value1 /= 10;
                value2 = (int) (valueB);
                value2 /= 10;

                if (value1 < 2.0 && value2 < 2.0) {
                    return;
                }
            }

            //An empirical low pass filter
            final float rcAdapt = .15f;   //Empirical smoothness adaptation value. The bigger the smoother the rotation is, at the sacrifice of turning fluidity.
            //Low-Pass filter
            for (int i = 0; i < event.values.length; i++) {
                // Exponential smoothing: each value moves 15% of the way toward the new reading.
                // Starting from 0 with a reading of 9.8, the first step gives 1.47 and the next
                // gives 2.72.
                gravSensorVals[i] = gravSensorVals[i] + (event.values[i] - gravSensorVals[i]) * rcAdapt;
            }

            // atan2(x, y) gives the tilt in degrees within [-180, 180]. Example: x 9.8 with y 0
            // gives 90, and an upright device with y 9.8 gives 0.
            float rotate = (float) Math.toDegrees(Math.atan2(gravSensorVals[0], gravSensorVals[1]));
            rotate = Math.round(rotate);

            // Snaps to the nearest quarter turn: [-45, 45) becomes 0, [45, 135) becomes 90, (-135,
            // -45) becomes -90, and 135 or more, or -135 or less, becomes 180. Example: -100
            // becomes -90 and 150 becomes 180.
            if (rotate < 0) {
                if (rotate >= -45) {
                    rotate = 0;
                } else if (rotate <= -135) {
                    rotate = 180;
                } else if (rotate < -45) {
                    rotate = -90;
                }
            } else if (rotate < 45) {
                rotate = 0;
            } else if (rotate < 135 && rotate >= 45) {
                rotate = 90;
            } else if (rotate >= 135 && rotate < 185) {
                rotate = 180;
            }

            if (layoutView != null) {
                layoutView.setRotation(rotate);
            }
        }
    }
}
