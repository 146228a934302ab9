/*
 * Collects named styles from a section tree and applies style references to sections.
 * collectStyles removes each "Style:" definition section from the tree and stores its style in
 * namedStyles under the captured name. expandStyles then merges the styles each section references
 * with its own and renumbers section ids on the way back up. Run before collection, expandStyles
 * finds no named styles, and each reference only adds a validation error.
 */
package de.dravirix.app;

import de.dravirix.app.model.Section;
import de.dravirix.app.model.Style;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StyleRegistry {

    /**
     * Example: "Style: primary-btn (x)" yields "primary-btn"; style names may contain hyphens but,
     * unlike macro names, no spaces.
     */
    private static final Pattern STYLE_TEMPLATE_PATTERN = Pattern.compile( "Style:\\s*([\\w-]*\\w)\\s*(\\(.*)?" );

    private final Map<String, Style> namedStyles = new ConcurrentHashMap<>();

    public Style getStyle( String name ) {
        return namedStyles.get( name );
    }

    /**
     * 获取namedStyles
     *
     * @return 返回Style的HashMap
     */
    public Map<String /* style name */, Style> getNamedStyles() {
        return namedStyles;
    }


    /**
     * 从section中收集style定义
     *
     * @param section 待搜集style的section
     * @return 处理结束后的section
     */
    public Section collectStyles( Section section ) {
        return collectStyles( section, namedStyles );
    }

    /**
     * 从section中收集style定义
     *
     * @param section 待搜集style的section
     * @return 处理结束后的section
     */
    public Section collectStyles( Section section, Map<String, Style> map ) {
        String template = section.getTemplate();
        Matcher matcher = STYLE_TEMPLATE_PATTERN.matcher( template );

        if( matcher.matches() ) {
            String styleName = matcher.group( 1 );

            // A later definition with the same name replaces the earlier one; returning null
            // removes the section and its children, so nothing inside a definition is collected.
            map.put( styleName, section.getStyle() );
            /* 获取到有效的style之后要从区域中去除，首先处理其他非style定义 */
            return null;
        }

        List<Section> subsections = section.getSubsections();
        int subsectionsCount = subsections.size();

        if( subsectionsCount > 0 ) {
            List<Section> newSubsections = new ArrayList<>( subsectionsCount );
            boolean subsectionsAreChanged = false;

            for( Section subsection : subsections ) {
                Section newSubsection = collectStyles( subsection, map );

                if( newSubsection != null ) {
                    newSubsections.add( newSubsection );
                }

                // The identity check rebuilds the children only when a child was dropped or
                // replaced.
                if( subsectionsAreChanged || newSubsection != subsection ) {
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
     * 获取section中的style引用，如果存在，则计算父style和当期section中的style，合并计算新的style
     *
     * @param section 待处理的section
     * @return 已经合并了style的section
     */
    public Section expandStyles( Section section ) {
        Style style = section.getStyle();
        String[] refStyles = style.getReferencedStyles();

        // A section without references keeps its style untouched.
        if( refStyles != null ) {
            /* 设置父style */
            List<Style> baseStyles = new ArrayList<>( refStyles.length + 1 );

            for( String refStyle : refStyles ) {
                Style baseStyle = namedStyles.get( refStyle );
                if( baseStyle != null ) {
                    baseStyles.add( baseStyle );
                }
                else {
                    // An unknown name is skipped after recording an error, so the merge still uses
                    // the styles that were found.
                    section.addValidationError( "could not find referenced style \"" + refStyle + "\"" );
                }
            }

            baseStyles.add( style );//先计算parent style，然后在计算自己，所以style放在最后
            // Merge order is the referenced styles as listed, then the section's own style last;
            // for references "a, b" the array is [a, b, own].
            style = Style.mergeStyles( baseStyles.toArray( new Style[baseStyles.size()] ) );
            section = section.withStyle( style );
        }

        List<Section> subsections = section.getSubsections();
        int subsectionsCount = subsections.size();

        if( subsectionsCount > 0 ) {
            List<Section> newSubsections = new ArrayList<>( subsectionsCount );
            boolean subsectionsAreChanged = false;

            for( Section subsection : subsections ) {
                /* 递归expandStyles */
                Section newSubsection = expandStyles( subsection );

                newSubsections.add( newSubsection );

                if( subsectionsAreChanged || newSubsection != subsection ) {
                    subsectionsAreChanged = true;
                }
            }

            if( subsectionsAreChanged ) {
                section = section.with( newSubsections );
            }
        }

        // Every returned section, at each level of the recursion, goes through renumberSectionId,
        // whether or not anything changed.
        return section.renumberSectionId();
    }
}
