/*
 * Lays its children out in a vertical LinearLayout: a top strip sized to its content, a content
 * FrameLayout that takes the remaining height, and a bottom strip. Each child's view goes into one
 * of these by its content type when the container attaches it, and a strip is hidden at creation
 * when no child belongs there. The page registers itself as its view model's context handler,
 * binds the view model when the view is created and passes resume and pause on to it. A loaded
 * section dialog becomes a component in a BottomSheetDialog, released on dismissal, on a new
 * dialog or on destroy.
 */
package de.dravirix.app.components;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import de.dravirix.app.Component;
import de.dravirix.app.TemplateName;
import de.dravirix.app.components.contextHandler.PageComponentInterface;
import de.dravirix.app.components.viewmodel.AbstractViewModel;
import de.dravirix.app.components.viewmodel.MVVMComponentI;
import de.dravirix.app.components.viewmodel.PageComponentViewModel;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.model.Section;

/**
 * A page: its subsections placed by content type, "toolbar" on top, "bottom" at the bottom,
 * "extended" over the content (shown on request) and everything else in the content area. A
 * section dialog the page's view model loads is shown in a bottom sheet.
 */
@TemplateName({"page", "errorscreen page", "seatmap handson page", "fullscreen image gallery", "ossVersion"})
public class PageComponent extends AbstractContainerComponent implements MVVMComponentI, PageComponentInterface {

    // Compared with each child's content type; any other value, null included, places the child in
    // the content area.
    static final String CONTENT_TYPE_TOOLBAR = "toolbar";
    static final String CONTENT_TYPE_BOTTOM = "bottom";
    static final String CONTENT_TYPE_EXTENDED = "extended";

    // Set in initViewModel by casting; a view model of another class throws ClassCastException
    // there.
    private PageComponentViewModel viewModel;
    // The layout containers exist only between createView and onDestroy; addComponentView writes
    // into them, so children can be attached only once the view is created.
    private LinearLayout page;
    private LinearLayout top;
    private FrameLayout content;
    private LinearLayout bottom;
    // At most one dialog and its component are held; opening a new one first releases the old.
    private Dialog sectionDialog;
    private Component dialogComponent;

    public PageComponent(Context context, PageComponentViewModel viewModel, Section section, Component parent) {
        super(context, viewModel, section, parent);
    }

    @Override
    public void initViewModel(AbstractViewModel viewModel, Section section) {
        this.viewModel = (PageComponentViewModel) viewModel;
        this.viewModel.setContextHandler(this);
    }

    @Override
    public void updateViewModel(Section section) {
        if (viewModel != null) {
            viewModel.setSection(section);
        }
    }

    @Override
    public AbstractViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected View createView() {
        page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        top = new LinearLayout(getContext());
        top.setOrientation(LinearLayout.VERTICAL);
        content = new FrameLayout(getContext());
        bottom = new LinearLayout(getContext());
        bottom.setOrientation(LinearLayout.VERTICAL);
        page.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1 lets content fill whatever height top and bottom leave.
        page.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        page.addView(bottom, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        styles.applyViewStyles(this, page);
        viewModel.bindData(createEnvironment());
        // Decided from the children at creation, which the constructor has already built.
        top.setVisibility(hasToolbar() ? View.VISIBLE : View.GONE);
        bottom.setVisibility(hasBottomComponent() ? View.VISIBLE : View.GONE);
        return page;
    }

    @Override
    protected void addComponentView(Component child, int index) {
        View view = child.getView();
        if (view == null) {
            return;
        }
        String type = child.getContentType();
        // Toolbar and bottom children stack vertically in attach order inside their strip.
        if (CONTENT_TYPE_TOOLBAR.equals(type)) {
            top.addView(view);
        } else if (CONTENT_TYPE_BOTTOM.equals(type)) {
            bottom.addView(view);
        } else if (CONTENT_TYPE_EXTENDED.equals(type)) {
            // Extended views start hidden and sit at the bottom of content, drawn over content
            // children added before them; layoutExtendedComponent toggles them.
            view.setVisibility(View.GONE);
            content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
        } else {
            content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected void removeComponentView(Component child) {
        // Asks for the view only if the child has one, so removal does not ask a child without a
        // view for one.
        View view = child.hasView() ? child.getView() : null;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Shows or hides the "extended" subsection with the name (e.g. a floating button's panel). */
    public void layoutExtendedComponent(boolean show, String name) {
        for (Component child : getChildren()) {
            // A null name matches nothing; every extended child with that name and a view is
            // toggled, not just the first.
            if (CONTENT_TYPE_EXTENDED.equals(child.getContentType()) && name != null && name.equals(child.getName()) && child.hasView()) {
                child.getView().setVisibility(show ? View.VISIBLE : View.GONE);
            }
        }
    }

    private boolean hasChildOfType(String type) {
        for (Component child : getChildren()) {
            if (type.equals(child.getContentType())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasToolbar() {
        return hasChildOfType(CONTENT_TYPE_TOOLBAR);
    }

    @Override
    public boolean hasBottomComponent() {
        return hasChildOfType(CONTENT_TYPE_BOTTOM);
    }

    @Override
    public boolean hasContentComponent() {
        // True for any child outside the three named types, including one whose content type is
        // null.
        for (Component child : getChildren()) {
            String type = child.getContentType();
            if (!CONTENT_TYPE_TOOLBAR.equals(type) && !CONTENT_TYPE_BOTTOM.equals(type) && !CONTENT_TYPE_EXTENDED.equals(type)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onSectionDialogLoaded(Section section) {
        hideSectionDialog();
        dialogComponent = Injector.getApplicationComponent().componentFactory().build(getContext(), section, this);
        if (dialogComponent == null) {
            return;
        }
        BottomSheetDialog dialog = new BottomSheetDialog(getContext());
        // The component's view becomes the sheet content before the component is updated, shown,
        // resumed and given its start action.
        dialog.setContentView(dialogComponent.getView());
        dialogComponent.updateView();
        // A dismissal by the user pauses and destroys the component through
        // releaseDialogComponent.
        dialog.setOnDismissListener(d -> releaseDialogComponent());
        sectionDialog = dialog;
        dialog.show();
        dialogComponent.onResume();
        dialogComponent.executeStartAction();
    }

    @Override
    public void hideSectionDialog() {
        if (sectionDialog != null) {
            // The listener is removed before dismiss, and the component is then released directly
            // below.
            sectionDialog.setOnDismissListener(null);
            sectionDialog.dismiss();
            sectionDialog = null;
        }
        releaseDialogComponent();
    }

    private void releaseDialogComponent() {
        if (dialogComponent != null) {
            if (dialogComponent.isResumed()) {
                dialogComponent.onPause();
            }
            dialogComponent.onDestroy();
            dialogComponent = null;
        }
        // Also reached from the dismiss listener, so a dismissed sheet leaves no reference behind;
        // repeated calls do nothing more.
        sectionDialog = null;
    }

    @Override
    public boolean onResume() {
        boolean resumed = super.onResume();
        // The view model resumes only when super.onResume reports true.
        if (resumed) {
            viewModel.onResume();
        }
        return resumed;
    }

    @Override
    public void onPause() {
        if (viewModel != null) {
            // The view model pauses before the children and the page.
            viewModel.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The dialog is closed before children are destroyed; the layout fields are cleared
        // afterwards.
        hideSectionDialog();
        super.onDestroy();
        page = null;
        top = null;
        content = null;
        bottom = null;
    }
}
