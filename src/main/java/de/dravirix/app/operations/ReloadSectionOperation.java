/*
 * Implements the script operation "reloadSection", which reloads the current component's section
 * from a URL and refreshes its view. execute evaluates a URL and an optional model and passes them
 * to executeUrl. executeUrl shows a loading dialog, then calls SectionLoader.loadSection when
 * there is no model, or loadSectionFromPOST with the model serialized to JSON when there is one.
 * Either way, the loaded section is applied to the environment's component, and the returned
 * Flowable emits whether the component was updated. The dialog is dismissed inside the mapping
 * step and again when the stream ends.
 */
package de.dravirix.app.operations;

import android.app.Dialog;

import com.google.gson.Gson;

import dagger.Lazy;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.utils.Log;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.Map;

import javax.inject.Inject;

@OperationName("reloadSection")
public class ReloadSectionOperation extends AbstractOperation {

    /**
     * Dagger's Lazy creates the loader on the first get() in executeUrl and returns the same
     * instance on later calls.
     */
    @Inject
    Lazy<SectionLoader> lazySectionLoader;

    /**
     * Field injection runs in the constructor, so the injected fields are set before execute can
     * be called.
     */
    public ReloadSectionOperation() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public Object execute(Expression[] params, Environment environment) throws ScriptingException {
        checkArgs(params, 1, 2);

        // The first argument is always the URL; any evaluated value is converted to a string.
        String url = toString(params[0].evaluate(environment));

        // With a single argument the model stays null, which selects the loadSection path in
        // executeUrl.
        Map<String, Object> model = null;
        if (params.length == 2) {
            Object obj = params[1].evaluate(environment);
            model = toObject(obj);
        }
        return executeUrl(url, model, environment);
    }

    public Object executeUrl(String url, Map<String, Object> model, Environment environment) {
        final Dialog dialog;
        try {
            // The dialog is shown before loading starts and is held in a final local so the stream
            // callbacks below can dismiss it.
            dialog = nativeViewBuildService.showLoadingIndicator(getContext(environment));
            SectionLoader sectionLoader = lazySectionLoader.get();
            if (model == null)
                return sectionLoader.loadSection(url, false)
                        .flatMap(section -> {
                            boolean isUpdated = false;

                            if (section != null) {
                                // update reports whether the section changed the component; on
                                // this path updateView runs only when it did.
                                isUpdated = getComponent(environment).update(section);
                                if (isUpdated)
                                    getComponent(environment).updateView();

                                Flowable.just(isUpdated);
                            }
                            nativeViewBuildService.dismissDialog(dialog);

                            return Flowable.just(isUpdated).doOnError(new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    try {
                                        dialog.dismiss();
                                    } catch (Exception e) {
                                        // ignore
                                    }
                                }
                            });
                        })
                        .doAfterTerminate(() -> nativeViewBuildService.dismissDialog(dialog));
            // Gson turns the model map into the POST body; for example, a map holding id 3 becomes
            // {"id":3}.
            String jsonModel = new Gson().toJson(model);
            return sectionLoader.loadSectionFromPOST(url, jsonModel)
                    .flatMap(section -> {
                        boolean isUpdated = false;
                        if (section != null) {
                            // Unlike the path without a model, this path calls updateView whenever
                            // a non-null section arrives, whatever update returned.
                            isUpdated = getComponent(environment).update(section);
                            getComponent(environment).updateView();

                            Flowable.just(isUpdated);
                        }
                        nativeViewBuildService.dismissDialog(dialog);

                        // isUpdated stays false when the loader delivered a null section.
                        return Flowable.just(isUpdated).doOnError(throwable -> nativeViewBuildService.dismissDialog(dialog));
                    })
                    .doFinally(() -> nativeViewBuildService.dismissDialog(dialog));
        } catch (Exception | AssertionError e) {
            // An exception or AssertionError while showing the dialog or building the stream is
            // logged here, and the caller receives an empty Flowable instead of an error.
            Log.e(getClass().getSimpleName(), "reloadSection", e);
        }
        return Flowable.empty();
    }
}
