/*
 * Implements the script operation "showSection2", which shows a section by one of three routes. If
 * the third argument is true, it posts a PutFragmentOnBottomNavigationStackEvent with the URL and
 * model. Otherwise, a section from getExpandedSection is posted at once in a ShowSectionEvent if
 * there is one, and if not, the section is loaded from the URL. For the URL load, createlFlowable
 * posts a ShowSectionEvent for each loaded section. The QueueITService check decides whether that
 * stream is subscribed here, with error handling and retries, or returned for the caller to
 * subscribe.
 */
package de.dravirix.app.operations;

import android.content.Context;
import android.view.View;

import com.rits.cloning.Cloner;

import dagger.Lazy;

import de.dravirix.app.MacroRegistry;
import de.dravirix.app.StyleRegistry;
import de.dravirix.app.bus.PutFragmentOnBottomNavigationStackEvent;
import de.dravirix.app.bus.ShowSectionEvent;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.model.Section;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.services.queueit.QueueITService;
import de.dravirix.app.utils.ErrorHandler;
import de.dravirix.app.utils.Log;

import io.reactivex.rxjava3.core.Flowable;

import java.util.Arrays;
import java.util.Map;

import javax.inject.Inject;

@OperationName("showSection2")
public class ShowSectionCombinedOperation extends AbstractOperation {

    @Inject
    Lazy<MacroRegistry> lazyMacroRegistry;

    @Inject
    Lazy<StyleRegistry> lazyStyleRegistry;

    @Inject
    Lazy<ErrorHandler> lazyErrorHandler;

    @Inject
    Lazy<SectionLoader> lazySectionLoader;

    @Inject
    Lazy<QueueITService> lazyQueueITService;

    public ShowSectionCombinedOperation() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public Object execute(Expression[] params, Environment environment) throws ScriptingException {
        // Takes zero to three arguments: URL, model and the bottom navigation flag.
        checkArgs(params, 0, 3);

        String url = null;

        Map<String, Object> model = null;

        boolean onBottomNavigation = false;
        // The flag is evaluated outside the try, so anything thrown here reaches the caller
        // instead of being logged.
        if (params.length == 3)
            onBottomNavigation = toBoolean(params[2].evaluate(environment));

        Section combinedSection;
        try {

            if (params.length > 0) {
                Object obj = params[0].evaluate(environment);
                // A value that Environment.isNotNull rejects leaves url null.
                if (Environment.isNotNull(obj))
                    url = toString(obj);
            }
            if (params.length > 1) {
                Object obj = params[1].evaluate(environment);
                if (Environment.isNotNull(obj)) {
                    // The deep clone means the model passed on shares no mutable objects with the
                    // script's value.
                    Cloner cloner = new Cloner();
                    obj = cloner.deepClone(obj);
                    model = toObject(obj);
                }
            }

            if (! onBottomNavigation)
                try {

                    // A section expanded from the environment takes precedence; in that case the
                    // URL is only passed along in the event.
                    combinedSection = getExpandedSection(environment, lazyMacroRegistry.get(), lazyStyleRegistry.get());

                    if (combinedSection != null) {
                        bus.post(new ShowSectionEvent(combinedSection, getView(environment), url, model, false));
                        return Flowable.just(combinedSection);
                    }
                    // With no expanded section and no URL there is nothing to load.
                    if (url == null)
                        return Flowable.empty();

                    Context context = getContext(environment);
                    View view = getView(environment);

                    Flowable<Section> flowable = createlFlowable(url, view, model);

                    // If this check fails, the load is subscribed here and true is returned;
                    // otherwise the unsubscribed Flowable is returned, and the caller's
                    // subscription starts the load and the show event.
                    if (! lazyQueueITService.get().hasValidWaitingRoomOrDidNotNeedOne(url)) {
                        subscribeFlowable(flowable, context, url, model, view);
                    } else {
                        return flowable;
                    }
                    return Flowable.just(true);
                } catch (Exception | AssertionError e) {
                    Log.e(TAG, "showSection2 url:" + url + ", model :" + (model != null ? Arrays.toString(model.entrySet().toArray()) : ""), e);
                }
            else
                try {
                    bus.post(new PutFragmentOnBottomNavigationStackEvent(url, model));
                    return Flowable.empty();
                } catch (Exception | AssertionError e) {
                    Log.e(TAG, "showSection2 url:" + url + ", model :" + (model != null ? Arrays.toString(model.entrySet().toArray()) : ""), e);
                }
        } catch (Exception | AssertionError e) {
            Log.e(TAG, "showSection2 url:" + url + ", model :" + (model != null ? Arrays.toString(model.entrySet().toArray()) : ""), e);
        }
        return Flowable.empty();
    }

    /**
     * Each call builds a new load stream; the retry in subscribeFlowable relies on this to make a
     * fresh attempt.
     */
    private Flowable<Section> createlFlowable(String url, View view, Map<String, Object> model) {
        // The event for a loaded section carries a null URL, unlike the event for an expanded
        // section.
        return lazySectionLoader.get().loadSection(url, false)
                .doOnNext(section -> bus.post(new ShowSectionEvent(section, view, null, model, false)));
    }

    private void subscribeFlowable(Flowable<Section> flowable, Context context, String url, Map<String, Object> model, View view) {
        // onNext does nothing because the show event is already posted in doOnNext.
        flowable.subscribe(section -> {
        }, throwable -> {
            // Errors are dropped when the waiting room was closed or left with back.
            if (! lazyQueueITService.get().isBackPressedOrClosed()) {
                lazyErrorHandler.get().logErrorOrWarning(TAG, "showSection2 : Can't load " + url, throwable);
                lazyErrorHandler.get().handleError(context, throwable, showAgainOnError -> {
                    if (showAgainOnError) {
                        // Each failure can start another attempt, until the error handler reports
                        // false.
                        subscribeFlowable(createlFlowable(url, view, model), context, url, model, view);
                    }
                });
            }
        });
    }
}
