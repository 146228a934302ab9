/*
 * Extends LabelComponent so the label's text is parsed as HTML on each view update and links in it
 * respond to taps.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;

import de.dravirix.app.Component;
import de.dravirix.app.TemplateName;
import de.dravirix.app.components.viewmodel.LabelComponentViewModel;
import de.dravirix.app.model.Section;

/** A label whose text is HTML: formatting is shown and links can be tapped. */
@TemplateName("html label")
public class HtmlLabelComponent extends LabelComponent {

    public HtmlLabelComponent(Context context, LabelComponentViewModel viewModel, Section section, Component parent) {
        super(context, viewModel, section, parent);
    }

    @Override
    public View createView() {
        View view = super.createView();
        // Set once super.createView has created label; without it, link spans do not react to
        // taps.
        label.setMovementMethod(LinkMovementMethod.getInstance());
        return view;
    }

    @Override
    public void updateView() {
        super.updateView();
        String text = labelText();
        // Parses only when the label does not already hold styled text whose plain string equals
        // the raw text; null text leaves the label as super.updateView set it.
        if (text != null && !(label.getText() instanceof android.text.Spanned && text.equals(label.getText().toString()))) {
            // API 24 (N) and later take the FROM_HTML_MODE_LEGACY flag; older versions use the
            // one-argument form.
            setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(text));
        }
    }
}
