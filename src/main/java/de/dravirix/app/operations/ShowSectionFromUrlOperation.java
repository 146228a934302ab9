/*
 * Implements the script operation "showSectionFromUrl", which loads a section from a URL, attaches
 * an optional model, renumbers the section's ids and posts a ShowSectionEvent, while a loading
 * dialog is shown. When the third argument is true, it posts a
 * PutFragmentOnBottomNavigationStackEvent with the URL only and loads nothing. Otherwise
 * loadSection builds the stream. The QueueITService check decides whether that stream is
 * subscribed here or returned to the caller. When subscribed here, errors go to the ErrorHandler,
 * which can start a retry through subscribeFlowable. The dialog is dismissed on success, on error
 * and when the stream ends.
 */
package de.dravirix.app.operations;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import dagger.Lazy;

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

import java.util.Map;

import javax.inject.Inject;

/**
 * Pushes section from given url and optional model
 */
@OperationName("showSectionFromUrl")
public class ShowSectionFromUrlOperation extends AbstractOperation {

    @Inject
    Lazy<SectionLoader> lazySectionLoader;

    /**
     * Injected directly rather than through Lazy, so the handler is created when the operation is
     * constructed.
     */
    @Inject
    ErrorHandler errorHandler;

    @Inject
    Lazy<QueueITService> lazyQueueITService;

    public ShowSectionFromUrlOperation() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public Object execute(Expression[] params, Environment environment) throws ScriptingException {
        // Takes one to three arguments: URL, optional model and the bottom navigation flag.
        checkArgs(params, 1, 3);
        try {
            String url = toString(params[0].evaluate(environment));

            Map<String, Object> model = null;
            boolean onBottomNavigation = false;
            if (params.length > 1) {
                Object m = params[1].evaluate(environment);
                if (m != null) {
                    model = toObject(m);
                }
            }
            if (params.length == 3)
                onBottomNavigation = toBoolean(params[2].evaluate(environment));

            if (onBottomNavigation) {
                // The model is not included in the bottom navigation event.
                bus.post(new PutFragmentOnBottomNavigationStackEvent(url));
                return Flowable.empty();
            }

            Context context = getContext(environment);
            // The dialog is shown before the view lookup and the load; the stream callbacks below
            // dismiss it.
            Dialog dialog = nativeViewBuildService.showLoadingIndicator(context);

            View view = null;
            // A failed view lookup is only logged, and the section is then shown with a null view.
            try {
                view = getView(environment);
            } catch (Exception e) {
                Log.w(TAG, "getView ", e);
            }
            // Effectively final copy of the view, so the lambdas can capture it.
            View loadView = view;

            Flowable<Section> flowable = loadSection(url, dialog, model, loadView);

            // If this check fails, the load is subscribed here and true is returned; otherwise the
            // caller receives the stream and must subscribe to it to trigger the load.
            if (! lazyQueueITService.get().hasValidWaitingRoomOrDidNotNeedOne(url)) {
                subscribeFlowable(flowable, context, url, dialog, model, loadView);
            } else {
                return flowable;
            }

            return Flowable.just(true);
        } catch (Exception | AssertionError e) {
            Log.e(getClass().getSimpleName(), "showSectionFromUrl", e);
        }
        return Flowable.empty();
    }

    private void subscribeFlowable(Flowable<Section> flowable, Context context, String url, Dialog dialog, Map<String, Object> model, View loadView) {
        flowable.subscribe(section -> {
            nativeViewBuildService.dismissDialog(dialog);
        }, throwable -> {
            nativeViewBuildService.dismissDialog(dialog);
            // The dialog is dismissed before this check, so it closes even when the error is
            // dropped.
            if (! lazyQueueITService.get().isBackPressedOrClosed()) {
                errorHandler.logErrorOrWarning(TAG, "showSectionFromUrl : Can't load " + url, throwable);
                errorHandler.handleError(context, throwable, showAgainOnError -> {
                    if (showAgainOnError) {
                        // The retry builds a new load stream with the same arguments and dialog
                        // reference.
                        subscribeFlowable(loadSection(url, dialog, model, loadView), context, url, dialog, model, loadView);
                    }
                });
            }
        });
    }

    private Flowable<Section> loadSection(String url, Dialog dialog, Map<String, Object> model, View loadView) {
        return lazySectionLoader.get().loadSection(url, false)
                .map(section -> {
                    try {
                        // withModel attaches the model before renumberSectionId runs on the
                        // result; an exception here is logged, and the section still goes
                        // downstream, so the subscriber's success path runs.
                        bus.post(new ShowSectionEvent(section.withModel(model).renumberSectionId(), loadView));
                        nativeViewBuildService.dismissDialog(dialog);
                    } catch (Exception e) {
                        Log.e(TAG, "show section " + (section == null ? "null" : section.toStringShort()), e);
                    }
                    return section;
                })
                .doOnError(throwable -> nativeViewBuildService.dismissDialog(dialog))
                .doAfterTerminate(() -> nativeViewBuildService.dismissDialog(dialog));
    }
}
