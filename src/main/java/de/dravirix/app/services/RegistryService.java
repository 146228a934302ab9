/*
 * Fills the macro and named style registries from the app's own definitions and from the server's,
 * and keeps a gzip cache of the server ones. Each register method runs inside
 * Flowable.fromCallable, so nothing happens until subscription; styles are split off the section
 * tree first and the rest is collected as macros. reloadMacros chains loadServerMacros, which
 * writes each DataResponse to the cache file, with registerServerMacros, and records the new hash
 * on completion. readMacrosFromCache replays the file through the same register path.
 */
package de.dravirix.app.services;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.FileNotFoundException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.Lazy;
import de.dravirix.app.AsyncRegisterMacroStyleObject;
import de.dravirix.app.MacroRegistry;
import de.dravirix.app.StyleRegistry;
import de.dravirix.app.loader.AbstractLoader;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.model.DataResponse;
import de.dravirix.app.model.Section;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;
import io.reactivex.rxjava3.core.Flowable;

/**
 * Registers the macros and named styles: the internal ones from the app's assets and the
 * server's, which are loaded from the init context's macro url and kept in a gzip cache file
 * (with their hash in the "MACRO_HASH" preferences) for the next start.
 */
@Singleton
public class RegistryService {

    private static final String TAG = "RegistryService";

    public static final String MACRO_CACHE_FILE = "serverMacroCacheFile.gzJson";
    static final String MACRO_HASH = "MACRO_HASH";

    private final Context appContext;
    private final Lazy<DataLoader> lazyDataLoader;
    private final MacroRegistry macroRegistry;
    private final StyleRegistry styleRegistry;
    private final ContextService contextService;
    private final MacroStateService macroStateService;
    private final StateService stateService;
    /**
     * Volatile because the cache callbacks set it and getMacroReloadState reads it, possibly on
     * other threads.
     */
    private volatile boolean macrosFromCache;

    @Inject
    public RegistryService(Context appContext, Lazy<DataLoader> lazyDataLoader, MacroRegistry macroRegistry,
                           StyleRegistry styleRegistry, ContextService contextService,
                           MacroStateService macroStateService, StateService stateService) {
        this.appContext = appContext;
        this.lazyDataLoader = lazyDataLoader;
        this.macroRegistry = macroRegistry;
        this.styleRegistry = styleRegistry;
        this.contextService = contextService;
        this.macroStateService = macroStateService;
        this.stateService = stateService;
    }

    /** The app's own macros and styles (assets "macros.json"); they stay when server macros change. */
    public Flowable<AsyncRegisterMacroStyleObject> registerInternalMacros(Object json) {
        return Flowable.fromCallable(() -> {
            Section root = toSection(json);
            // Counted before collectStyles, so the result reports only the styles this call added:
            // 10 before and 14 after gives 4.
            int styles = styleRegistry.getNamedStyles().size();
            Section withoutStyles = styleRegistry.collectStyles(root);
            if (withoutStyles != null) {
                macroRegistry.collectMacros(withoutStyles, macroRegistry.getInternalMacroMap());
            }
            // Copies the internal macros into the live macro map, so they are registered even when
            // collectStyles returned null.
            macroRegistry.getMacroMap().putAll(macroRegistry.getInternalMacroMap());
            return new AsyncRegisterMacroStyleObject(macroRegistry.getInternalMacroMap().size(), styleRegistry.getNamedStyles().size() - styles);
        });
    }

    /** The server macros of the last start, from the cache file. */
    public Flowable<AsyncRegisterMacroStyleObject> readMacrosFromCache() {
        // Without the file no load is attempted; the Flowable fails at once with a
        // FileNotFoundException naming the cache file.
        if (!isStoredMacroCacheFile()) {
            return Flowable.error(new FileNotFoundException(MACRO_CACHE_FILE));
        }
        return lazyDataLoader.get().loadDataResponse("internal:" + MACRO_CACHE_FILE)
                .concatMap(this::registerServerMacros);
    }

    /** Loads the server macros (init context "macros" url) and stores them in the cache file. */
    public Flowable<Object> loadServerMacros(Object trigger) {
        String url = contextService.getUrl(ContextService.MACROS);
        if (StringUtil.isEmpty(url)) {
            return Flowable.error(new IllegalStateException("init context has no macro url"));
        }
        return lazyDataLoader.get().loadDataResponse(url)
                .map(response -> {
                    // Only DataResponse results are cached; other values pass through unstored.
                    // Caching runs inside map, on the thread that emits the response.
                    if (response instanceof DataResponse) {
                        storeMacroCache((DataResponse) response);
                    }
                    return response;
                });
    }

    /** Replaces the server macros and styles (the internal macros stay). */
    public Flowable<AsyncRegisterMacroStyleObject> registerServerMacros(Object json) {
        return Flowable.fromCallable(() -> {
            // Accepts either a DataResponse from the loader or the bare data.
            Object data = json instanceof DataResponse ? ((DataResponse) json).getData() : json;
            // toSection and collectStyles run before clearAllMacros, so if either throws, the
            // registered macros stay and the Flowable fails.
            Section root = toSection(data);
            Section withoutStyles = styleRegistry.collectStyles(root);
            macroRegistry.clearAllMacros();
            if (withoutStyles != null) {
                macroRegistry.collectMacros(withoutStyles, macroRegistry.getMacroMap());
            }
            // True only when the registry ends up with more macros than the internal map holds.
            stateService.setHasMacros(checkMacros());
            // Unlike registerInternalMacros, both counts here are totals, not the number added by
            // this call.
            return new AsyncRegisterMacroStyleObject(macroRegistry.getMacroSize(), styleRegistry.getNamedStyles().size());
        });
    }

    /** Loads and registers the server macros; the new hash becomes the current one. */
    public Flowable<AsyncRegisterMacroStyleObject> reloadMacros() {
        return loadServerMacros(new Object())
                .concatMap(this::registerServerMacros)
                .doOnComplete(() -> {
                    // Runs only after loading and registering both complete, so a failed reload
                    // keeps the old hash. storeMacroCache wrote the origin hash earlier in the
                    // chain; this write replaces it with the new one.
                    String newHash = contextService.getNewMacroHash();
                    if (StringUtil.isNotEmpty(newHash)) {
                        contextService.setOriginMacroHash(newHash);
                        appContext.getSharedPreferences(MACRO_HASH, Context.MODE_PRIVATE).edit().putString(MACRO_HASH, newHash).apply();
                    }
                });
    }

    public Flowable<AsyncRegisterMacroStyleObject> reloadMacrosFromCache() {
        return readMacrosFromCache();
    }

    public boolean isStoredMacroCacheFile() {
        return appContext.getFileStreamPath(MACRO_CACHE_FILE).exists();
    }

    public void setLoadMacroFromCacheOK() {
        macrosFromCache = true;
    }

    /** The cache could not be used: it is dropped with its hash, so the macros load from the server. */
    public void setLoadMacroFromCacheNOK() {
        macrosFromCache = false;
        // Deleting the file and the hash makes isStoredMacroCacheFile false, so a later
        // readMacrosFromCache fails at once instead of reading the same file again.
        appContext.deleteFile(MACRO_CACHE_FILE);
        appContext.getSharedPreferences(MACRO_HASH, Context.MODE_PRIVATE).edit().remove(MACRO_HASH).apply();
    }

    public boolean isMacrosFromCache() {
        return macrosFromCache;
    }

    /** Whether server (or cached) macros are registered besides the internal ones. */
    public boolean checkMacros() {
        // With 12 internal macros and 30 registered this is true; with 12 and 12 it is false.
        return macroRegistry.getMacroSize() > macroRegistry.getInternalMacroMap().size();
    }

    public String getMacroReloadState() {
        return macroStateService.toString() + ", fromCache=" + macrosFromCache;
    }

    private void storeMacroCache(DataResponse response) {
        // Closing the writer finishes the gzip stream; try-with-resources does that even when
        // toJson throws.
        try (Writer writer = new OutputStreamWriter(new GZIPOutputStream(appContext.openFileOutput(MACRO_CACHE_FILE, Context.MODE_PRIVATE)), StandardCharsets.UTF_8)) {
            new Gson().toJson(response, writer);
        } catch (Exception e) {
            Log.e(TAG, Log.Type.Macro, "store macro cache", e);
            // On failure the hash preference is left as it was.
            return;
        }
        String hash = contextService.getOriginMacroHash();
        if (StringUtil.isNotEmpty(hash)) {
            appContext.getSharedPreferences(MACRO_HASH, Context.MODE_PRIVATE).edit().putString(MACRO_HASH, hash).apply();
        }
    }

    /** The macro definitions as a section tree: a section, {"section": ...} or a list of sections. */
    @SuppressWarnings("unchecked")
    private static Section toSection(Object json) {
        Object value = json;
        if (value instanceof Map && ((Map<String, Object>) value).containsKey("section")) {
            value = ((Map<String, Object>) value).get("section");
        }
        Gson gson = AbstractLoader.createSectionGson();
        // A list becomes a root section: [a, b] turns into {"template": "macros", "subsections":
        // [a, b]}.
        if (value instanceof java.util.List) {
            java.util.Map<String, Object> root = new java.util.HashMap<>();
            root.put("template", "macros");
            root.put("subsections", value);
            value = root;
        }
        // Converting to a JSON tree first lets the section Gson deserialize plain maps and lists
        // into a Section.
        JsonElement tree = gson.toJsonTree(value);
        Section section = gson.fromJson(tree, Section.class);
        // Null input yields a JSON null tree, which Gson turns into null, so it ends here with an
        // exception.
        if (section == null) {
            throw new IllegalArgumentException("no macro definitions");
        }
        return section;
    }
}
