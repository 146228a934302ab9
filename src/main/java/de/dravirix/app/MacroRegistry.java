/*
 * Keeps the named macro definitions for a section tree and expands references to them.
 * collectMacros walks a parsed tree and stores the single child of each "Macro:" section and the
 * actions of each "Script:" section in a map. It runs the script actions once and strips macro
 * definitions from the tree. expandMacros later replaces each section whose key names a macro with
 * a deep-cloned, expanded copy, recursing into the result, and turns keys that are neither
 * components nor macros into error sections. needToLoadMacros compares the stored and server
 * hashes, and low free heap during expansion sends a Grafana warning.
 */
package de.dravirix.app;

import android.content.Context;

import com.dravirix.moa.core.CoreSDK;
import com.dravirix.moa.core.api.observability.GrafanaLoggerTeam;
import com.dravirix.moa.core.api.observability.GrafanaLoggerType;
import com.rits.cloning.Cloner;

import dagger.Lazy;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.model.Macro;
import de.dravirix.app.model.MetaData;
import de.dravirix.app.model.Section;
import de.dravirix.app.model.Style;
import de.dravirix.app.scripting.runtime.DefaultEnvironment;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.MacroStateService;
import de.dravirix.app.services.utils.MacroReloadState;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

/**
 * All maps are ConcurrentHashMap instances and the getters hand out the live maps, so entries a
 * caller adds are seen by every later lookup.
 */
public final class MacroRegistry {

    // ==================================================================================
    //
    //      Members
    //
    // ==================================================================================
    private static final String TAG                      = "MacroRegistry";
    private static final long   BYTES_PER_MB             = 1024L * 1024L;
    /**
     * Expansion logs diagnostics only when free heap, computed in whole megabytes by freeHeapMb,
     * is at or below this value.
     */
    private static final long   LOW_FREE_HEAP_WARNING_MB = 16L;
    /**
     * Caps on the tree walks used for logging, so a huge or deep tree costs at most about 500
     * visited nodes or 40 levels; a walk that hits a cap prints "500+" or "40+".
     */
    private static final int    SECTION_TREE_COUNT_LIMIT = 500;
    private static final int    SECTION_TREE_DEPTH_LIMIT = 40;

    /**
     * 获取macro的模板。匹配"Macro: <macroName> [(param1, param2]"
     */
    private static final Pattern MACRO_TEMPLATE_PATTERN = Pattern.compile( "Macro:\\s*([\\w ]*\\w)\\s*(\\(.*)?" );
    /**
     * 脚本模板匹配，模式为：Script: <scriptName> [(params]
     */
    private static final Pattern DEFINITION_TEMPLATE_PATTER = Pattern.compile( "Script:\\s*([\\w ]*\\w)\\s*(\\(.*)?" );

    /* Application context, used to load preference */
    @Inject
    Context           appContext;
    /**
     * Environment in which script actions from "Script:" sections are executed right away during
     * collection.
     */
    @Inject
    DefaultEnvironment defaultEnvironment;
    /**
     * Dagger Lazy defers creating the component factory until the first get(); expandMacros asks
     * it whether a key names a component, and collectMacros adds its toString to script error
     * logs.
     */
    @Inject  Lazy<ComponentFactory> lazyComponentFactory;

    /**
     * Supplies the reload flag and the server macro hash that needToLoadMacros compares against
     * the stored one.
     */
    @Inject
    ContextService contextService;
    /**
     * Receives a MacroReloadState when macros are cleared, when a section shows a clone error or
     * when a key cannot be resolved.
     */
    @Inject
    MacroStateService macroStateService;

    /**
     * Macros that survive clearAllMacros: its entries are copied back into macros after each
     * clear. Nothing in this class fills it; callers reach it through getInternalMacroMap.
     */
    private final Map<String, Macro> internalMacros = new ConcurrentHashMap<>();

    /**
     * Table read by getMacro and therefore by expandMacros; a later definition with the same name
     * replaces the earlier one.
     */
    private final Map<String, Macro> macros         = new ConcurrentHashMap<>();
    /**
     * Limits the "server hash is empty" message to its first occurrence; nothing sets it back to
     * true.
     */
    private       boolean            doLogMessage   = true;

    /**
     * 默认构造函数
     */
    public MacroRegistry() {
        // Fills the @Inject fields; every other method relies on them, so the registry has to be
        // created through this constructor.
        Injector.INSTANCE.getApplicationComponent().inject( this );
    }

    /**
     * 判断是否需要重新下载后端的macros，如果contextService要求更新，或者后端返回的macro hash值与之前本地存储不一致，则需要重新从后端下载macros
     * @return 是否需要重新下载后端的macros
     */
    public boolean needToLoadMacros() {
        // A reload demanded by contextService wins before any hash check.
        boolean doReload = contextService.need2UpdateMacro();
        if( doReload ) {
            Log.i( TAG, "needToLoadMacros doReload " + doReload );
            return doReload;
        }
        // Without a stored hash the comparison is skipped and the method returns doReload, which
        // is false at this point, so a missing preference alone never triggers a reload.
        String storedHashKey = appContext.getSharedPreferences( "MACRO_HASH", Context.MODE_PRIVATE ).getString( "MACRO_HASH", null );

        if( storedHashKey != null ) {
            String macroHashKey = contextService.getOriginMacroHash();

            // An empty or missing server hash cannot be compared, so it is treated as no change.
            if( macroHashKey == null || macroHashKey.isEmpty() ) {
                if( doLogMessage ) {
                    Log.i( TAG, "macroHash from server initContext is 'null' ! Don't reload" );
                }
                doLogMessage = false;
                return false;
            }

            // Example: stored "a1" and server "b2" give true; equal strings fall through to false.
            if( !storedHashKey.equals( macroHashKey ) ) {
                Log.i( TAG, "macro hash keys are different reload, storedHashKey:'" + storedHashKey + "', Server macroHashKey:'" + macroHashKey + "'" );
                return true;
            }
        }

        return doReload;
    }

    /**
     * 获取macros
     *
     * @return 返回macro的hashMap
     */
    public Map<String /* macro name */, Macro> getMacroMap() {
        // Returns the live map, not a copy; the caller's writes change what getMacro and
        // expandMacros see.
        return macros;
    }

    /**
     * 获取macros
     *
     * @return 返回macro的hashMap
     */
    public Map<String /* macro name */, Macro> getInternalMacroMap() {
        return internalMacros;
    }

    /**
     * 根据macro name获取macro
     *
     * @param name macro name
     * @return macro
     */
    public Macro getMacro( String name ) {
        return macros.get( name );
    }

    /**
     * 获取所有macro的collection
     *
     * @return macro的collection
     */
    public Collection<Macro> getMacros() {
        return macros.values();
    }
    public Collection<Macro> getInternalMacros() {
        return internalMacros.values();
    }

    /**
     * 清空所有macro
     */
    public void clearAllMacros(){
        try {
            // The state is recorded first; clearing and then refilling from internalMacros leaves
            // macros holding the internal set, and any exception is logged, not rethrown.
            macroStateService.addState( MacroReloadState.clearAllMacro );
            macros.clear();
            macros.putAll( internalMacros );
        }
        catch( Exception e ){
            Log.e( TAG, Log.Type.Macro, "clearAllMacros", e );
        }
    }

    /**
     * 从section中收集macro定义
     *
     * @param section 待搜集macro的section
     * @return 处理结束后的section
     */
    public Section collectMacros( Section section ) {
        return collectMacros( section, macros );
    }

    /**
     * 从section中收集macro定义
     *
     * @param section 待搜集macro的section
     * @return 处理结束后的section
     */
    public Section collectMacros( Section section, Map<String, Macro> macroMap ) {
        String template = section.getTemplate();
        // Example: "Macro: Info Box (title)" matches with group 1 "Info Box"; the name may contain
        // spaces but must end in a word character, and everything from "(" on is ignored here.
        Matcher macroTemplateMatcher = MACRO_TEMPLATE_PATTERN.matcher( template );//匹配macro式样
        Matcher definitionTemplateMatcher = DEFINITION_TEMPLATE_PATTER.matcher( template );//匹配actionScript,即脚本式样

        if( macroTemplateMatcher.matches() ) {
            String macroName = macroTemplateMatcher.group( 1 );
            List<Section> subSections = section.getSubsections();
            // A macro body must be exactly one non-null child; anything else aborts collection
            // with MacroRegistryException, which is unchecked and reaches the caller.
            if( subSections.size() != 1 || subSections.get( 0 ) == null ) {
                throw new MacroRegistryException( "Macro \"" + macroName + "\" should have one subsection!" );
            }
            // Definitions nested in the body are collected into the same map first; if the body is
            // itself a definition it comes back null and the check below throws.
            Section collectedMacrosSubSection = collectMacros( subSections.get( 0 ) ,macroMap);
            if( collectedMacrosSubSection == null ) {
                throw new MacroRegistryException( "Macro \"" + macroName + "\" should have one subsection!" );
            }
            // Validation errors in the body are only logged; the macro is still registered.
            if( collectedMacrosSubSection.hasValidationErrors() ) {
                String errorMessages = "Validation Errors :'" + collectedMacrosSubSection.toStringShort() + "' \n" + StringUtil.join( collectedMacrosSubSection.getAllValidationErrors( false ) ,"\n");
                Log.e( TAG, Log.Type.Macro, "'"+template+"'\n"+errorMessages );
            }
            /* 获取bind 集合说明：bind是一个mapping关系，是模板涉及到的变量 */
            macroMap.put( macroName, new Macro( macroName, Collections.unmodifiableSet( new HashSet<>( section.getBind().keySet() ) ), collectedMacrosSubSection ) );

            // Returning null makes the parent loop drop the definition section from the tree.
            return null;
        }
        else if( definitionTemplateMatcher.matches() ) {
            String macroName = definitionTemplateMatcher.group( 1 );

            // A script definition stores the section's actions as a macro and runs each one
            // against defaultEnvironment; unlike a macro definition, the section stays in the tree
            // and its children are walked below.
            macroMap.put( macroName, new Macro( macroName, Collections.unmodifiableSet( new HashSet<>( section.getBind().keySet() ) ), section.getActions() ) );
            String actionTemplateName = null;
            // actionTemplateName holds the id of the running action so the log names the one that
            // threw; the first failure ends the loop and the remaining actions are skipped.
            try {
                for( String actionId : macroMap.get( macroName ).getActions().keySet() ) {
                    actionTemplateName = actionId;
                    macroMap.get( macroName ).getAction( actionId ).execute( defaultEnvironment );
                }
            }
            catch( Exception e ) {
                Log.e( TAG, Log.Type.Macro, "Script: " + macroName + " ,action name: " + actionTemplateName + ", " + lazyComponentFactory.get().toString(), e );
            }
        }

        List<Section> subsections = section.getSubsections();
        int subsectionCount = subsections.size();
        // Children are rebuilt only when some child was dropped or replaced; the identity check
        // keeps the original section object when nothing changed, so untouched trees are not
        // copied.
        if( subsectionCount > 0 ) {
            List<Section> newSubsections = new ArrayList<>( subsectionCount );
            boolean     subsectionsAreChanged = false;

            /* 遍历subsections */
            for( Section subsection : subsections ) {
                Section newSubSection = collectMacros( subsection, macroMap);
                if( newSubSection != null ) {
                    newSubsections.add( newSubSection );
                }
                if( subsectionsAreChanged || newSubSection != subsection ) {
                    subsectionsAreChanged = true;
                }
            }

            return subsectionsAreChanged ? section.with( newSubsections ) : section;
        }
        else {
            return section;
        }
    }

    /**
     * 展开section中macro定义
     *
     * @param section 待展开macro的section
     * @return 处理结束后的section
     */
    public Section expandMacros( Cloner cloner, Section section ) {
        // Starts at level 0 with an empty path; cloner may be null, in which case one is created
        // at the first macro hit and shared by the rest of the recursion.
        return expandMacros( cloner, section, 0, "" );
    }

    private Section expandMacros( Cloner cloner, Section section, int macroLevel, String macroPath ) {
        Macro macro;
        Section expandedMacro;

        long timeStamp = System.currentTimeMillis();
        Cloner     activeCloner = cloner;
        String     key          = section.getKey();
        // Component keys take precedence: a key the component factory knows is never looked up as
        // a macro.
        if( lazyComponentFactory.get().hasComponent( key ) ) {
            expandedMacro = section;
        }
        else {
            macro = getMacro( key );
            if( macro != null ) {
                // The path grows as "Outer>Inner", capped at 240 characters, and appears only in
                // heap warnings.
                macroPath = appendMacroPath( macroPath, key );
                logMacroLowHeapIfNeeded( "before_macro_clone", key, macro.getSection(), section, macroLevel, 0L, macroPath );
                if( activeCloner == null ) {
                    activeCloner = new Cloner();
                }
                Macro clonedMacro = null;
                try {
                    // The stored macro is deep-cloned so that expanding it for this caller cannot
                    // alter the registered definition. The expanded result is expanded again one
                    // level deeper, because a macro body may use other macros.
                    clonedMacro = activeCloner.deepClone( macro );
                    //TODO 验证clonedMacro中的section是否需要用完后销毁资源？
                    Section intermediateSection = clonedMacro.expand( activeCloner, section );

                    /* macro中如果存在macro需要继续展开 */
                    expandedMacro = expandMacros( activeCloner, intermediateSection, macroLevel + 1, macroPath );
                }
                finally {
                    // Runs in finally, so the heap check also happens when cloning or expansion
                    // throws; clonedMacro is still null if deepClone failed, hence the fallback to
                    // the stored section.
                    logMacroLowHeapIfNeeded( "after_macro_expand", key, clonedMacro == null ? macro.getSection() : clonedMacro.getSection(), section, macroLevel, System.currentTimeMillis() - timeStamp, macroPath );
                }
                // A validation error containing "clone Macro" anywhere in the expanded tree
                // records sectionError and removes the stored MACRO_HASH preference; the loop
                // stops at the first such error.
                if(expandedMacro!=null) {
                    for( String error : expandedMacro.getAllValidationErrors( false ) ) {
                        if( error.contains( "clone Macro" ) ) {
                            Log.e( TAG, Log.Type.Macro, "Section init error remove macro hash to force new macros. macro name :'" + key + "'" );
                            macroStateService.addState( MacroReloadState.sectionError );
                            appContext.getSharedPreferences( "MACRO_HASH", Context.MODE_PRIVATE ).edit().remove( "MACRO_HASH" ).apply();
                            break;
                        }
                    }
                }
            }
            else {
                // An unresolved key adds the error to the original section, removes the stored
                // hash and records componentNotFound. The section is then replaced by an error
                // section that keeps its children.
                String text = "No component or macro with name '" + key + "' found! size:" + macros.size() + ", AppApi:113";
                section.addValidationError( text );
                appContext.getSharedPreferences( "MACRO_HASH", Context.MODE_PRIVATE ).edit().remove( "MACRO_HASH" ).apply();
                macroStateService.addState( MacroReloadState.componentNotFound );
                Log.e( TAG, Log.Type.Macro, text );
                expandedMacro = createErrorSection( section, text );
            }
        }

        Section expandedSubsection;
        // Each child of the result, including an error section's children, is expanded at the next
        // level; a section without children is returned as it is.
        List<Section> subsections = expandedMacro.getSubsections();
        int subsectionCount = subsections.size();

        if( subsectionCount > 0 ) {
            List<Section> newSubsections = new ArrayList<>( subsectionCount );

            for( Section subsection : subsections ) {
                expandedSubsection = expandMacros( activeCloner, subsection, macroLevel + 1, macroPath );
                newSubsections.add( expandedSubsection );
            }

            // Unlike collectMacros, this calls with even when no child changed.
            expandedSubsection = expandedMacro.with( newSubsections );
        }
        else {
            expandedSubsection = expandedMacro;
        }

        return expandedSubsection;
    }

    private void logMacroLowHeapIfNeeded( String stage, String macroName, Section macroSection, Section section, int macroLevel, long timeStamp, String macroPath ) {
        long freeHeapMb = freeHeapMb();

        // Returns at once when more than 16 MB is free, so the tree walks below run only under
        // memory pressure.
        if( freeHeapMb > LOW_FREE_HEAP_WARNING_MB ) {
            return;
        }

        // The same figures go into a tag map and a one-line message; a null macroSection gives "0"
        // counts and a "null" label.
        String sectionNodeCount = countSectionsLabel( section );
        String sectionDepth = maxDepthLabel( section );
        String macroNodeCount = countSectionsLabel( macroSection );
        String macroDepth = maxDepthLabel( macroSection );

        String sectionLabel = sectionLabel( section );
        String macroSectionLabel = sectionLabel( macroSection );
        Map<String, String> sectionMapString = new HashMap<>();
        sectionMapString.put( "stage", stage );
        sectionMapString.put( "macro_name", limit( macroName, 120 ) );
        sectionMapString.put( "macro_path", limit( macroPath, 240 ) );
        sectionMapString.put( "caller_section", sectionLabel );
        sectionMapString.put( "macro_template", macroSectionLabel );
        sectionMapString.put( "macro_depth", String.valueOf( macroLevel ) );
        // timeStamp holds elapsed milliseconds: 0 before the clone, and the time since the
        // expansion call began after it.
        sectionMapString.put( "elapsed_ms", String.valueOf( timeStamp ) );
        sectionMapString.put( "free_heap_mb", String.valueOf( freeHeapMb ) );
        sectionMapString.put( "caller_direct_subsections", String.valueOf( section.getSubsections().size() ) );
        sectionMapString.put( "caller_tree_size", sectionNodeCount );
        sectionMapString.put( "caller_tree_depth", sectionDepth );
        sectionMapString.put( "macro_direct_subsections", macroSection == null ? "0" : String.valueOf( macroSection.getSubsections().size() ) );
        sectionMapString.put( "macro_tree_size", macroNodeCount );
        sectionMapString.put( "macro_tree_depth", macroDepth );

        String message = "Macro OOM risk stage=" + stage
                       + " macro=" + limit( macroName, 80 )
                       + " caller=" + sectionLabel
                       + " path=" + limit( macroPath, 160 )
                       + " depth=" + macroLevel
                       + " freeHeapMb=" + freeHeapMb
                       + " callerNodes=" + sectionNodeCount
                       + " callerDepth=" + sectionDepth
                       + " macroNodes=" + macroNodeCount
                       + " macroDepth=" + macroDepth
                       + " directSubsections=" + section.getSubsections().size()
                       + " elapsedMs=" + timeStamp;
        logMacroWarning( message, sectionMapString );
    }

    private void logMacroWarning( String message, Map<String, String> sectionMapString ) {
        try {
            // Catching Throwable keeps a failing logger from interrupting macro expansion; the
            // failure goes only to the local log.
            CoreSDK.INSTANCE.grafanaLogger().logWarning( message, sectionMapString, GrafanaLoggerType.MACRO, GrafanaLoggerTeam.MOA_CORE );
        }
        catch( Throwable t ) {
            Log.e( TAG, "Failed to log macro warning", t );
        }
    }


    private String sectionLabel( Section section ) {
        if( section == null ) {
            return "null";
        }

        // Example: key "card" with name "Main" gives "card(Main)"; an empty name gives just the
        // key. Both are capped at 120 characters.
        String name = section.getName();
        if( StringUtil.isNotEmpty( name ) ) {
            return limit( section.getKey() + "(" + name + ")", 120 );
        }
        else {
            return limit( section.getKey(), 120 );
        }
    }

    private long freeHeapMb() {
        Runtime runtime = Runtime.getRuntime();
        // Free heap is the headroom to the maximum heap, not Runtime.freeMemory. With max 256 MB,
        // total 200 MB and free 50 MB, used is 150 and the result is 106; integer division rounds
        // each figure down to whole MB.
        long usedMemory = ( runtime.totalMemory() - runtime.freeMemory() ) / BYTES_PER_MB;
        long maxMemory = runtime.maxMemory() / BYTES_PER_MB;
        return maxMemory - usedMemory;
    }

    private String appendMacroPath( String currentPath, String macroName ) {
        // Example: "" and "Button" give "Button"; "Header" and "Button" give "Header>Button".
        if( StringUtil.isEmpty( currentPath ) ) {
            return limit( macroName, 240 );
        }
        return limit( currentPath + ">" + macroName, 240 );
    }

    private String countSectionsLabel( Section section ) {
        if( section == null ) {
            return "0";
        }
        int count = countSectionsUpTo( section, SECTION_TREE_COUNT_LIMIT );
        // countSectionsUpTo never returns more than the limit, so a result equal to it means the
        // walk stopped early.
        return count >= SECTION_TREE_COUNT_LIMIT ? SECTION_TREE_COUNT_LIMIT + "+" : String.valueOf( count );
    }

    private int countSectionsUpTo( Section section, int limit ) {
        if( section == null || limit <= 0 ) {
            return 0;
        }

        // Each call counts itself and gives its children only the remaining budget. With limit 3
        // and a root with four leaf children, the count goes 1, 2, 3 and stops before the third
        // child.
        int count = 1;
        for( Section subsection : section.getSubsections() ) {
            if( count >= limit ) {
                break;
            }
            count += countSectionsUpTo( subsection, limit - count );
        }
        return count;
    }

    private String maxDepthLabel( Section section ) {
        if( section == null ) {
            return "0";
        }
        int depth = maxDepthUpTo( section, 1, SECTION_TREE_DEPTH_LIMIT );
        return depth >= SECTION_TREE_DEPTH_LIMIT ? SECTION_TREE_DEPTH_LIMIT + "+" : String.valueOf( depth );
    }

    private int maxDepthUpTo( Section section, int currentDepth, int depthLimit ) {
        // A leaf returns its own depth; the root starts at 1, so a root with one leaf child gives
        // 2, and reaching the limit stops the search.
        if( currentDepth >= depthLimit || section.getSubsections().isEmpty() ) {
            return currentDepth;
        }

        int max = currentDepth;
        for( Section subsection : section.getSubsections() ) {
            max = Math.max( max, maxDepthUpTo( subsection, currentDepth + 1, depthLimit ) );
            if( max >= depthLimit ) {
                break;
            }
        }
        return max;
    }

    private String limit( String value, int maxLength ) {
        if( value == null ) {
            return "null";
        }
        if( value.length() <= maxLength ) {
            return value;
        }
        // Example: "abcdefgh" with maxLength 5 becomes "ab...", keeping the result at maxLength;
        // Math.max avoids a negative end index when maxLength is below 3.
        return value.substring( 0, Math.max( 0, maxLength - 3 ) ) + "...";
    }

    private static Section createErrorSection( Section section, String errorText ) {
        // Builds a replacement that carries the message under "errorText", has empty style and
        // metadata and reuses the failed section's children, then renumbers its section ids.
        Section errorSection = new Section(
              "error", Collections.singletonMap( "errorText", errorText ), Style.EMPTY_STYLE,
              null, null, null, MetaData.EMPTY_METADATA, null, section.getSubsections(), null
        );
        errorSection.renumberSectionId();
        return errorSection;
    }

    public void clearValidationErrors() {
        // Clears errors on every macro in both maps; the null checks skip names whose entry
        // vanished between reading the key and the lookup, which the weakly consistent
        // ConcurrentHashMap iterators allow.
        Iterator<String> macroName = macros.keySet().iterator();
        while( macroName.hasNext() ) {
            String name = macroName.next();
            if( macros.get( name ) != null ) {
                Macro macro = macros.get( name );
                macro.clearValidationErrors();
            }
        }
        Iterator<String> internalMacroName = internalMacros.keySet().iterator();
        while( internalMacroName.hasNext() ) {
            String name = internalMacroName.next();
            if( internalMacros.get( name ) != null ) {
                Macro macro = internalMacros.get( name );
                macro.clearValidationErrors();
            }
        }
    }

    public int getMacroSize() {
        if( macros == null ) {
            return -1;
        }
        // Counts only the macros map; after clearAllMacros this includes the copied internal
        // macros.
        return macros.size();
    }

    // ==================================================================================
    //
    //      Nested Classes
    //
    // ==================================================================================

    /**
     * Marks errors occured during macro collection.
     */
    private static class MacroRegistryException extends RuntimeException {
        /**
         * Creates a new instance of {@code MacroRegistryException}.
         *
         * @param message the error message to use.
         */
        public MacroRegistryException( String message ) {
            super( message );
        }
    }
}
