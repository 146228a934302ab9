/*
 * Keeps a label TextView in step with a label view model. Thirteen observable fields of the model
 * are registered as local fields. A change to any of them sets that field's dirty bit and
 * schedules a rebind, and executeBindings then copies every field onto the view. Setting a new
 * view model sets its own bit, which sits above the field bits. Every read and write of the dirty
 * mask holds the binding's monitor.
 */
package de.dravirix.app.databinding;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import de.dravirix.app.BR;
import de.dravirix.app.components.viewmodel.LabelComponentViewModel;

/** Binds the label view model's observable fields to the label's text view. */
public class LabelComponentViewBindingImpl extends LabelComponentViewBinding {

    /**
     * Must match the registration slots used in executeBindings (0 to 12). It sizes the base
     * class's listener array and places the view-model bit.
     */
    private static final int FIELD_COUNT = 13;
    /**
     * With 13 fields this is bit 13, the value 8192, just above the field bits.
     */
    private static final long FLAG_VIEW_MODEL = 1L << FIELD_COUNT;
    /**
     * Sets all bits from 0 to 13: (8192 << 1) - 1 = 16383.
     */
    private static final long ALL = (FLAG_VIEW_MODEL << 1) - 1;

    private long mDirtyFlags = -1;

    public LabelComponentViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, FIELD_COUNT);
        // Clears the tag the inflater left on the root. setRootTag then stores this binding on the
        // root, so that bind() on the same view finds it.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = ALL;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((LabelComponentViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable LabelComponentViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= FLAG_VIEW_MODEL;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Marks the changed field's bit; for example, a text change on slot 0 sets bit 0.
            // Returning true makes the base class request a rebind.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the model is read, so a change that arrives while the views are being
            // set marks the mask again and gets its own rebind.
            mDirtyFlags = 0;
        }
        LabelComponentViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        // Every pass registers each slot again, so a slot follows the current model's field after
        // the model is replaced.
        updateRegistration(0, viewModel.textOF);
        updateRegistration(1, viewModel.gravityOF);
        updateRegistration(2, viewModel.lineSpacingOF);
        updateRegistration(3, viewModel.textColorOF);
        updateRegistration(4, viewModel.textColorLinkOF);
        updateRegistration(5, viewModel.textSizeOF);
        updateRegistration(6, viewModel.textUnitOF);
        updateRegistration(7, viewModel.typefaceOF);
        updateRegistration(8, viewModel.linesOF);
        updateRegistration(9, viewModel.maxLinesOF);
        updateRegistration(10, viewModel.singleLineOF);
        updateRegistration(11, viewModel.isImportantForAccessibility);
        updateRegistration(12, viewModel.contentDescription);

        TextView label = (TextView) getRoot();
        label.setText(viewModel.textOF.get());
        label.setGravity(viewModel.gravityOF.get());
        label.setLineSpacing(viewModel.lineSpacingOF.get(), 1f);
        label.setTextColor(viewModel.textColorOF.get());
        label.setLinkTextColor(viewModel.textColorLinkOF.get());
        // A size of zero or less keeps the view's current size. Unit 0 means pixels and any other
        // value means sp; for example, size 14 with unit 1 gives 14sp.
        if (viewModel.textSizeOF.get() > 0) {
            label.setTextSize(viewModel.textUnitOF.get() == 0 ? TypedValue.COMPLEX_UNIT_PX : TypedValue.COMPLEX_UNIT_SP, viewModel.textSizeOF.get());
        }
        Typeface typeface = viewModel.typefaceOF.get();
        if (typeface != null) {
            label.setTypeface(typeface);
        }
        // A false value never calls setSingleLine(false), so an earlier single-line setting stays.
        if (viewModel.singleLineOF.get()) {
            label.setSingleLine(true);
        }
        if (viewModel.maxLinesOF.get() > 0) {
            label.setMaxLines(viewModel.maxLinesOF.get());
        }
        // The height is fixed only when lines is above 1 and equal to maxLines. For example, 3 and
        // 3 sets three lines, while 3 and 2 leaves the height alone.
        if (viewModel.linesOF.get() > 1 && viewModel.linesOF.get() == viewModel.maxLinesOF.get()) {
            label.setLines(viewModel.linesOF.get());
        }
        label.setImportantForAccessibility(viewModel.isImportantForAccessibility.get());
        label.setContentDescription(viewModel.contentDescription.get());
    }
}
