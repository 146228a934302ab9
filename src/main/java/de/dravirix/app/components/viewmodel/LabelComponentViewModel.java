/*
 * Turns a section's style properties and bindings into observable values that a label layout binds
 * to: text, colors, size, line spacing, typeface, line limits, gravity and accessibility data.
 * setupBindings must run before updateView, because updateView reads the text binding that
 * setupBindings creates. updateView first runs bindData, which derives every style-based value,
 * and then evaluates the bindings, so a bound text color overrides the style color. Font size and
 * line height come either from numeric style values scaled by the display's scaledDensity or from
 * symbolic names looked up as dimen resources.
 */
package de.dravirix.app.components.viewmodel;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;

import de.dravirix.app.R;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.model.Binding;
import de.dravirix.app.model.Section;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.Type;

import java.util.Locale;

public class LabelComponentViewModel extends AbstractViewModel {

    private static final String DIMEN_NAME_FONT_SIZE_PREFIX = "font_size_";

    private static final String VALUE_STYLE_FONT_WEIGHT_BOLD = "bold";
    private static final String VALUE_STYLE_FONT_WEIGHT_ITALIC = "italic";
    private static final String VALUE_STYLE_FONT_WEIGHT_NORMAL = "normal";

    private static final String VALUE_STYLE_FONT_FAMILY_LIGHT = "light";
    private static final String VALUE_STYLE_FONT_FAMILY_MEDIUM = "medium";
    private static final String VALUE_STYLE_FONT_FAMILY_REGULAR = "regular";

    private static final String VALUE_STYLE_ALIGN_START = "start";
    private static final String VALUE_STYLE_ALIGN_END = "end";
    private static final String VALUE_STYLE_ALIGN_LEFT = "left";
    private static final String VALUE_STYLE_ALIGN_RIGHT = "right";
    private static final String VALUE_STYLE_ALIGN_CENTER = "center";

    private static final String VALUE_STYLE_SHRINK = "shrink";

    private static final PropertyDefinition BINDING_TEXT = PropertyDefinition.binding("text", PropertyType.STRING, "the text of the label");
    private static final PropertyDefinition BINDING_TEXT_COLOR = PropertyDefinition.binding("textColor", PropertyType.COLOR, "the text color of the label");

    /**
     * Symbolic names are lowercased and prefixed at runtime, so "M" looks up the dimen
     * font_size_m. The size actually used comes from that resource, not from the pairs listed
     * here.
     */
    private static final PropertyDefinition STYLE_FONT_SIZE = PropertyDefinition.style("fontSize", PropertyType.FLOAT, "the size of the font. Either float value in sp, or symbolic names matching names in dimens.xml",
        "XXS", "10sp",
        "XS", "12sp",
        "S", "14sp",
        "M", "16sp",
        "L", "18sp",
        "XL", "20sp",
        "2XL", "22sp",
        "3XL", "24sp",
        "4XL", "32sp");
    private static final PropertyDefinition STYLE_IS_FIXED_FONT_SIZE = PropertyDefinition.style("isFixedFontSize", PropertyType.BOOLEAN, "whether the text size is fixed or resizable");

    private static final PropertyDefinition STYLE_LINE_HEIGHT = PropertyDefinition.style("lineHeight", PropertyType.FLOAT, "line height in dp, defaults to whatever Android thinks");
    private static final PropertyDefinition STYLE_FONT_WEIGHT = PropertyDefinition.style("fontWeight", "the weight of the font",
        VALUE_STYLE_FONT_WEIGHT_BOLD, "",
        VALUE_STYLE_FONT_WEIGHT_ITALIC, "",
        VALUE_STYLE_FONT_WEIGHT_NORMAL, "");
    private static final PropertyDefinition STYLE_FONT_FAMILY = PropertyDefinition.style("fontFamily", "the family of the font",
        VALUE_STYLE_FONT_FAMILY_LIGHT, "",
        VALUE_STYLE_FONT_FAMILY_MEDIUM, "",
        VALUE_STYLE_FONT_FAMILY_REGULAR, "");
    private static final PropertyDefinition STYLE_TEXT_ALIGN = PropertyDefinition.style("textAlign", " the horizontal text alignment",
        VALUE_STYLE_ALIGN_START, "align to the start (left-to-right: left, right-to-left: right)",
        VALUE_STYLE_ALIGN_END, "align to the end (left-to-right: right, right-to-left: left)",
        VALUE_STYLE_ALIGN_LEFT, "",
        VALUE_STYLE_ALIGN_RIGHT, "",
        VALUE_STYLE_ALIGN_CENTER, "");
    private static final PropertyDefinition STYLE_LINES = PropertyDefinition.style("numberOfLines", "the number of lines, defaults to 1");
    private static final PropertyDefinition STYLE_TEXT_COLOR = PropertyDefinition.style("textColor", PropertyType.COLOR, "the text color");
    private static final PropertyDefinition STYLE_LINK_TEXT_COLOR = PropertyDefinition.style("linkTextColor", PropertyType.COLOR, "text color of hyperlinks");
    private static final PropertyDefinition STYLE_IS_SHRINK = PropertyDefinition.style("shrink", PropertyType.BOOLEAN, "whether the text size is shrink able");

    /**
     * Fallback size in sp when no fontSize style or resource is found. getStyleFontSizeInPx
     * multiplies it by scaledDensity unless the size is fixed.
     */
    private static float DEFAULT_FONT_SIZE = 14f;

    /** fix text size or not */
    private boolean isFixedTextSize = false;
    /**
     * Read from the shrink style in bindData and only exposed through isShrinkTextSize.
     */
    private boolean isShrinkTextSize = false;
    /**
     * Result of getStyleFontSizeInPx, set in bindData. A value of zero or less skips the text size
     * and line spacing updates.
     */
    float fontSize;

    /**
     * Created in setupBindings with an empty-string default. updateText checks it for null;
     * updateView does not.
     */
    private Binding textBinding;
    private Binding textColorBinding;

    /** left aligned, vertically centered gravity by default */
    private int gravity = Gravity.CENTER_VERTICAL;

    @Override
    public int getResourceId() {
        return R.layout.label_component_view;
    }

    public final ObservableField<CharSequence> textOF = new ObservableField<>();
    public final ObservableInt gravityOF = new ObservableInt();
    public final ObservableFloat lineSpacingOF = new ObservableFloat();
    public final ObservableInt textColorOF = new ObservableInt();
    public final ObservableInt textColorLinkOF = new ObservableInt();
    public final ObservableFloat textSizeOF = new ObservableFloat();
    public final ObservableInt textUnitOF = new ObservableInt();
    public final ObservableField<Typeface> typefaceOF = new ObservableField<>();
    public final ObservableInt linesOF = new ObservableInt();
    public final ObservableInt maxLinesOF = new ObservableInt();
    public final ObservableBoolean singleLineOF = new ObservableBoolean();
    public final ObservableInt isImportantForAccessibility = new ObservableInt();
    public ObservableField<String> contentDescription = new ObservableField<>();

    @Override
    public void setSection(Section section) {
        super.setSection(section);
    }

    @Override
    protected void setupBindings() {
        super.setupBindings();

        // prepare bindings
        textBinding = getSection().binding(BINDING_TEXT.getName(), "");
        textColorBinding = getSection().binding(BINDING_TEXT_COLOR.getName());
    }

    @Override
    public void bindData(Environment environment) {
        // Both flags are read first because getStyleFontSizeInPx and defineLineHeight branch on
        // isFixedTextSize. Reading them later would size the text with the flag from the previous
        // call.
        isFixedTextSize = Type.asBool(getStyle(STYLE_IS_FIXED_FONT_SIZE.getName(), deviceInfo), false);
        isShrinkTextSize = Type.asBool(getStyle(STYLE_IS_SHRINK.getName(), deviceInfo), false);

        // numberOfLines defaults to 1 and also chooses the vertical gravity at the end of this
        // method.
        int numberOfLines = Type.asInt(getStyle(STYLE_LINES.getName(), deviceInfo), 1);
        setLines(numberOfLines);

        fontSize = getStyleFontSizeInPx();

        // Example: fontSize style 16, not fixed, scaledDensity 2 gives fontSize 32, textUnitOF 0
        // and textSizeOF 32.
        if (fontSize > 0) {
            if (!isFixedTextSize) {
                textUnitOF.set(0);
            } else {
                textUnitOF.set(1);
            }

            // set font and line size
            textSizeOF.set(fontSize);

            // lineHeight
            float lineHeightPx = defineLineHeight();
            if (lineHeightPx > 0f) {
                // Line height is applied as extra spacing beyond the font size. Continuing the
                // example, defineLineHeight returns (16 + 4) * 2 = 40, so lineSpacingOF becomes 40
                // - 32 = 8.
                float lineSpacingExtra = lineHeightPx - fontSize;
                lineSpacingOF.set(lineSpacingExtra);
            }
        }

        int style = Typeface.NORMAL;
        // fontWeight is matched case-sensitively, unlike fontFamily below. An unknown or missing
        // value keeps Typeface.NORMAL.
        String fontWeight = Type.asString(getStyle().getStyle(STYLE_FONT_WEIGHT.getName(), deviceInfo));
        if (fontWeight != null) {
            switch (fontWeight) {
                case VALUE_STYLE_FONT_WEIGHT_BOLD:
                    style = Typeface.BOLD;
                    break;
                case VALUE_STYLE_FONT_WEIGHT_ITALIC:
                    style = Typeface.ITALIC;
                    break;
                case VALUE_STYLE_FONT_WEIGHT_NORMAL:
                    style = Typeface.NORMAL;
                    break;
            }
        }

        String fontFamily = Type.asString(getStyle().getStyle(STYLE_FONT_FAMILY.getName(), deviceInfo));
        boolean fontFamilyFound = false;
        if (fontFamily != null) {
            fontFamily = fontFamily.toLowerCase(Locale.US);
            // Only light and medium select a family here. Regular or any other name falls through
            // to the default-family handling below.
            switch (fontFamily) {
                case VALUE_STYLE_FONT_FAMILY_LIGHT:
                    if (style != Typeface.BOLD) {
                        // the light family is not combined with a bold style
                        typefaceOF.set(Typeface.create("sans-serif-light",style));
                        fontFamilyFound = true;
                    }
                    break;
                case VALUE_STYLE_FONT_FAMILY_MEDIUM:
                    typefaceOF.set(Typeface.create("sans-serif-medium",style));
                    fontFamilyFound = true;
                    break;
            }
        }

        // Reached for regular, unknown or missing families, and for light combined with bold,
        // which therefore gets a bold default-family typeface. A NORMAL style leaves typefaceOF at
        // its previous value.
        if (!fontFamilyFound) {
            if (style != Typeface.NORMAL) {
                typefaceOF.set(Typeface.create((String)null,style));
            }
        }

        // Any color other than 0xFF00FF is applied directly. 0xFF00FF selects the foregroundAbyss
        // resource color instead.
        int foregroundColor = getStyle().getForegroundColor(STYLE_TEXT_COLOR.getName(), deviceInfo, appContext);
        if (foregroundColor != 0xFF00FF) {
            textColorOF.set(foregroundColor);
        } else {
            textColorOF.set(ContextCompat.getColor(appContext, R.color.foregroundAbyss));
        }

        // The same rule applies to the link color, which falls back to textLinkColor.
        int linkForegroundColor = getStyle().getForegroundColor(STYLE_LINK_TEXT_COLOR.getName(), deviceInfo, appContext);
        if (linkForegroundColor != 0xFF00FF) {
            textColorLinkOF.set(linkForegroundColor);
        } else {
            textColorLinkOF.set(ContextCompat.getColor(appContext, R.color.textLinkColor));
        }

        String textAlign = Type.asString(getStyle(STYLE_TEXT_ALIGN.getName(), deviceInfo));
        if (textAlign != null) {
            textAlign = textAlign.toLowerCase(Locale.US);
        }

        // set default Gravity
        gravity = numberOfLines == 1 ? Gravity.CENTER_VERTICAL : Gravity.TOP;
        // it may be extended by style property 'textAlign'
        gravity |= getGravity(textAlign);

        // Example: numberOfLines 3 with textAlign "Center" gives Gravity.TOP |
        // Gravity.CENTER_HORIZONTAL. An unsupported alignment adds 0 and keeps only the vertical
        // part.
        gravityOF.set(gravity);
    }

    public int getGravity() { return gravity; }

    @Override
    public void updateView(Environment environment) {
        super.updateView(environment);

        if(DEBUG)
            Log.d(TAG, "updateView : " + getSection().toStringShort());

        // bindData recomputes every style-derived value on each update, so style changes show up
        // here.
        bindData(environment);

        // set the lines and the text
        int lines = Type.asInt(getStyle(STYLE_LINES.getName(), deviceInfo), 1);
        setLines(lines);
        // setText also refreshes contentDescription from the same text.
        setText(convertText(textBinding.getString(environment)));

        // A bound color replaces the style color that bindData set. If the binding yields
        // 0xFF00FF, the color from bindData stays.
        int foregroundColor = Type.asForegroundColor(textColorBinding.getString(environment), appContext);
        if (foregroundColor != 0xFF00FF) {
            textColorOF.set(foregroundColor);
        }
    }

    /**
     * Refreshes only the text and content description, without re-running style evaluation. Does
     * nothing until setupBindings has created the binding.
     */
    public void updateText(Environment environment) {
        if (textBinding != null) {
            setText(convertText(textBinding.getString(environment)));
        }
    }

    public void onClickCallBack(View v) {

    }

    /**
     * Replaces each <br> tag by a newline, including <br/>, <br /> and tags with attributes; the
     * non-greedy match stops at the first closing >. Example: "a<br/>b" becomes "a\nb". The
     * contains check skips the regex for text without tags, and null is returned unchanged.
     */
    protected CharSequence convertText(String text) {
        if (text != null && text.contains("<br")) {
            text = text.replaceAll("<br(.*?/?)>", "\n") ;
        }
        return text;
    }

    /**
     * Conversion of the text for the content description.
     * @param text Input text
     * @return text with <br> tags replaced by line breaks
     */
    protected String convert4ContentDescription(String text) {
        if (text != null) {
            text = convertText(text).toString();
        }
        return text;
    }

    /**
     * textOF receives the text as given, while contentDescription gets it with <br> tags turned
     * into newlines. Null text sets both to null.
     */
    public void setText(CharSequence text) {
        this.textOF.set(text);
        String normalText = null;
        if (text != null) {
            normalText = text.toString();
        }

        this.contentDescription.set(convert4ContentDescription(normalText));
    }

    public CharSequence getText() {
        return textOF.get();
    }

    public boolean isShrinkTextSize() {
        return isShrinkTextSize;
    }

    /**
     * 0 means no fixed line count and no maximum (Integer.MAX_VALUE). 1 forces a single line. Any
     * other value n sets both lines and maxLines to n. singleLineOF is not changed here.
     */
    public void setLines(int lines) {
        if (lines == 0) {
            this.linesOF.set(lines);
            this.maxLinesOF.set(Integer.MAX_VALUE);
        } else if (lines == 1) {
            this.linesOF.set(1);
            this.maxLinesOF.set(1);
        } else {
            this.linesOF.set(lines);
            this.maxLinesOF.set(lines);
        }
    }

    public String getTag() { return TAG; }

    /**
     * Returns the font size in SP
     *
     * @return sp, or the default font size if not defined
     */
    public int getFontSizeInSP() {
        float fontSizeSP;

        // A numeric style wins. Otherwise a name such as "XL" is looked up as the dimen
        // font_size_xl, and its pixel value is divided by scaledDensity, so 40 px at density 2
        // gives 20 sp. A missing style or unknown resource gives 14. Unlike getStyleFontSizeInPx,
        // isFixedTextSize is ignored, and the result is truncated to int.
        float scaledDensity = resources.getDisplayMetrics().scaledDensity;
        Float fontSizeValue = Type.asFloat(getStyle(STYLE_FONT_SIZE.getName(), deviceInfo));
        String fontSizeName = Type.asString(getStyle(STYLE_FONT_SIZE.getName(), deviceInfo));
        if (fontSizeValue != null) {
            fontSizeSP = fontSizeValue;
        } else if (fontSizeName == null) {
            fontSizeSP = DEFAULT_FONT_SIZE;
        } else { // string represent a resource -> must be convert to value
            fontSizeName = DIMEN_NAME_FONT_SIZE_PREFIX + fontSizeName.toLowerCase();
            String packageName = appContext.getPackageName();
            int resId = resources.getIdentifier(fontSizeName, "dimen", packageName);

            if (resId == 0) {
                fontSizeSP = DEFAULT_FONT_SIZE;
            } else {
                fontSizeSP = resources.getDimension(resId) / scaledDensity;
            }
        }

        return (int) fontSizeSP;
    }

    /**
     * Returns the font size in PX
     *
     * @return px, or the default font size if not defined
     */
    private int getStyleFontSizeInPx() {
        float fontSizeInPx;

        // Numeric values are taken as sp and scaled to px, unless the size is fixed, in which case
        // the number is used as it is. Example: 18 at scaledDensity 3 gives 54 px, or 18 when
        // fixed.
        Float fontSize = Type.asFloat(getStyle(STYLE_FONT_SIZE.getName(), deviceInfo));
        float scaledDensity = resources.getDisplayMetrics().scaledDensity;
        if (fontSize != null) {
            if (isFixedTextSize) {
                // is fixedTextSize, so the value is not scaled
                fontSizeInPx = fontSize;
            } else{
                fontSizeInPx = fontSize * scaledDensity;
            }
        } else { // string represent a resource -> must be convert to value
            String fontSizeName = Type.asString(getStyle(STYLE_FONT_SIZE.getName(), deviceInfo));
            if (fontSizeName != null) {
                fontSizeName = DIMEN_NAME_FONT_SIZE_PREFIX + fontSizeName.toLowerCase();
                String packageName = appContext.getPackageName();
                int resId = resources.getIdentifier(fontSizeName, "dimen", packageName);

                // Named sizes come from a px resource. For fixed sizes that value is divided back
                // by scaledDensity, matching the unscaled numeric case. An unknown name falls
                // through to the default.
                if (resId != 0) {
                    fontSizeInPx = isFixedTextSize ? resources.getDimension(resId) / scaledDensity :
                        resources.getDimension(resId);
                    return (int) fontSizeInPx;
                }
            }

            // fall back to the default font size
            fontSizeInPx = isFixedTextSize ? DEFAULT_FONT_SIZE : DEFAULT_FONT_SIZE * scaledDensity;
        }

        // The cast drops fractions, so 14 * 2.625 = 36.75 becomes 36.
        return (int) fontSizeInPx;
    }

    private float defineLineHeight() {
        Resources res = appContext.getResources();
        // -1 marks a missing lineHeight. When the size is fixed, the style is read again as a
        // plain int, so it stays unscaled like the font size.
        int lineHeightPixel = Type.asPixel(res, getStyle().getStyle(STYLE_LINE_HEIGHT.getName(), deviceInfo), -1);
        // if fontsize is fixed, lineHight must fixed too
        if (isFixedTextSize) lineHeightPixel = Type.asInt(
            getStyle().getStyle(STYLE_LINE_HEIGHT.getName(), deviceInfo), -1);

        if (lineHeightPixel > 0) { // lineHeight value is set, use it on priority
            return lineHeightPixel;
        } else {
            float scaledDensity = resources.getDisplayMetrics().scaledDensity;

            // if lineHeight value is not set, we use default value calculated by fontSize
            Float fontSize = Type.asFloat(getStyle(STYLE_FONT_SIZE.getName(), deviceInfo));
            if (fontSize != null) {
                if (fontSize == 0) fontSize = DEFAULT_FONT_SIZE;

                // Without an explicit lineHeight, sizes up to 18 and exactly 32 get 4 extra units,
                // and sizes above 20 and below 32 get 6, scaled unless fixed. Sizes above 18 up to
                // 20, and sizes above 32, match neither, so 0 is returned and bindData leaves the
                // line spacing alone. A size of 0 is treated as 14, giving 18.
                if (fontSize <= 18 || fontSize == 32) {
                    if(!isFixedTextSize)
                        return (fontSize + 4) * scaledDensity;
                    else
                        return fontSize + 4;
                }

                if (fontSize > 20 && fontSize < 32) {
                    if (!isFixedTextSize)
                        return (fontSize + 6) * scaledDensity;
                    else
                        return fontSize + 6;
                }

            } else { // string represent a resource -> must be convert to value
                String fontSizeName = Type.asString(getStyle(STYLE_FONT_SIZE.getName(), deviceInfo));
                if (fontSizeName != null) {
                    // calculate lineheight
                    String lineHeight = Type.asString(getStyle(STYLE_LINE_HEIGHT.getName(), deviceInfo));
                    // a lineHeight name takes precedence over the font size name
                    if (lineHeight != null) {
                        // Example: a lineHeight of "L" looks up line_height_for_font_size_l.
                        // Without a lineHeight, the font size name is used for the same lookup.
                        fontSizeName = "line_height_for_font_size_" + lineHeight.toLowerCase();
                    } else {
                        fontSizeName = "line_height_for_font_size_" + fontSizeName.toLowerCase();
                    }

                    int resId = resources.getIdentifier(fontSizeName, "dimen",
                        appContext.getPackageName());

                    // if resId == 0, the resource does not exist and 0 is returned
                    if (resId != 0) {
                        // Resource values are in px. For fixed sizes the truncated px value is
                        // divided by scaledDensity, which gives a float.
                        return !isFixedTextSize ? (int) resources.getDimension(resId) : (int)
                            resources.getDimension(resId) / scaledDensity;
                    }
                }
            }
        }

        // 0 tells bindData that no line height could be derived.
        return 0;
    }

    /**
     * Start and left both map to START, and end and right both map to END, so left and right
     * follow the layout direction just as start and end do. The caller lowercases the input, and
     * null yields 0.
     */
    private int getGravity(String align) {
        if (align != null) {
            switch (align) {
                case VALUE_STYLE_ALIGN_START:
                case VALUE_STYLE_ALIGN_LEFT:
                    return Gravity.START;

                case VALUE_STYLE_ALIGN_CENTER:
                    return Gravity.CENTER_HORIZONTAL;

                case VALUE_STYLE_ALIGN_END:
                case VALUE_STYLE_ALIGN_RIGHT:
                    return Gravity.END;

                default:
                    Log.w(TAG, "unsupported gravity '" + align + "'");
            }
        }

        return 0;
    }

    /**
     * Empty or whitespace-only text is marked not important for accessibility. The content
     * description is set to the raw text, without the <br> conversion that setText applies. Null
     * text clears the description but leaves the importance flag as it was.
     */
    public void addAccessibility(){
        if (getText() != null) {
            String s = getText().toString();
            int sLen = s.trim().length();
            if (sLen > 0) {
                this.isImportantForAccessibility.set(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            } else {
                this.isImportantForAccessibility.set(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            }
            contentDescription.set(s);
        } else {
            contentDescription.set(null);
        }
    }
}
