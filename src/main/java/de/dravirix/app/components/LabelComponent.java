package de.dravirix.app.components;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;
import androidx.databinding.DataBindingUtil;

import de.dravirix.app.Component;
import de.dravirix.app.TemplateName;
import de.dravirix.app.components.viewmodel.AbstractViewModel;
import de.dravirix.app.components.viewmodel.LabelComponentViewModel;
import de.dravirix.app.components.viewmodel.MVVMComponentI;
import de.dravirix.app.databinding.LabelComponentViewBinding;
import de.dravirix.app.model.Section;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.utils.Log;

@TemplateName("label")
public class LabelComponent extends AbstractComponent implements MVVMComponentI {

    private LabelComponentViewModel viewModel;
    protected AppCompatTextView label;

    public LabelComponent(Context context, LabelComponentViewModel viewModel, Section section, Component parent) {
        super(context, viewModel, section, parent);

        if (viewModel.DEBUG) {
            Log.d(TAG, "@@ new component : " + section.toStringShort() + ", " + viewModel.toString());
        }
    }

    @Override
    public void initViewModel(AbstractViewModel viewModel, Section section) {
        // The view model must be a LabelComponentViewModel; any other type fails this cast.
        this.viewModel = (LabelComponentViewModel) viewModel;
    }

    @Override
    public void updateView() {
        super.updateView();

        updateViewDisplay(this.label);

        Environment environment = createEnvironment();
        viewModel.updateView(environment);
        // reset auto sizing
        boolean shrink = viewModel.isShrinkTextSize();

        if (shrink) {

            // Auto-size type is set before the uniform range. The range is 6sp up to the model's
            // font size, in 1sp steps.
            TextViewCompat.setAutoSizeTextTypeWithDefaults(this.label, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this.label,
                6,
                viewModel.getFontSizeInSP(), 1,
                TypedValue.COMPLEX_UNIT_SP);
            // Inside a LinearLayout, the label's layout params are replaced by full width, wrap
            // height and weight 1. Any params set earlier are lost.
            if (this.label.getParent() instanceof LinearLayout) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                this.label.setLayoutParams(params);
            }
        } else {
            // Auto-size is switched off explicitly, so a label that shrank on an earlier update
            // returns to its fixed size.
            TextViewCompat.setAutoSizeTextTypeWithDefaults(this.label, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
        }

        if (hasView() && viewModel.DEBUG) {
            Log.d(TAG, "@@ updateView view #" + getView().hashCode() + ", isVisible " +
                (getView().getVisibility() == View.VISIBLE ? "true" : "false"));
        }
    }

    @Override
    public boolean update(Section section) {
        // The key has the form "<section key>_<section id>", for example "label_3". It only picks
        // which debug message is logged and never changes the return value.
        String id = section.getKey() + "_" + section.getId();
        boolean update = super.update(section);
        if (viewModel != null && id.equals(viewModel.getKey())) {
            if (viewModel.DEBUG) {
                Log.d(TAG, "@@ update(section)  Id :" + section.getId() + ", viewModel " + (viewModel != null ? viewModel.toString() : "null"));
            }
        } else {
            if (viewModel != null && viewModel.DEBUG) {
                Log.d(TAG, "@@ update(section) new " + section.getId() + ", viewModel " + (viewModel != null ? viewModel.toString() : "null"));
            }
        }
        return update;
    }

    @Override
    public View createView() {

        // Data is bound before inflation, so the binding already sees current values when the view
        // is first laid out.
        viewModel.bindData(createEnvironment());

        // The layout's root must be an AppCompatTextView. It is inflated without a parent and not
        // attached here.
        LabelComponentViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), viewModel.getResourceId(), null, false);
        binding.setViewModel(viewModel);
        label = (AppCompatTextView) binding.getRoot();

        if (viewModel.DEBUG) {
            Log.d(TAG, "@@ createView from viewModel key:'" + viewModel.getKey() + "', view #" + label.hashCode() + ",view text :" + label.getText());
        }
        this.viewModel.getStyles().applyViewStyles(this, label);

        return label;
    }

    /**
     * Must not be called after onDestroy, which clears the view model. The same holds for setText
     * and addComponentSpecificA11y.
     */
    protected void setNumberOfLines(int lines) {
        this.viewModel.setLines(lines);
    }

    public String labelText() {
        // Returns null when the component was destroyed or the model has no text.
        return this.viewModel != null && this.viewModel.getText() != null ? this.viewModel.getText().toString() : null;
    }

    protected void setText(CharSequence text) {
        this.viewModel.setText(text);
    }

    @Override
    public void updateViewModel(Section section) {
        if (this.viewModel != null) {
            this.viewModel.setSection(section);
        }
    }

    @Override
    public AbstractViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewModel = null;
        label = null;
    }

    @Override
    protected Boolean hasA11yComponentDefault() {
        // Labels take part in accessibility unless configured otherwise.
        return true;
    }

    @Override
    protected void addComponentSpecificA11y() {
        this.viewModel.addAccessibility();
    }
}
