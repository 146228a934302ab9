/*
 * Hosts one child component for a tab page whose section is loaded asynchronously by its view
 * model, which calls back into updateChildComponent. Those callbacks build, update or replace the
 * child and place its view in a FrameLayout inflated through data binding. Lifecycle, search,
 * state saving and back-press calls are forwarded to the child. The child is resumed only while
 * the parent is resumed and, inside a TabContainerComponent, this tab is the active one. Refresh
 * is delegated to a child implementing AbstractRefreshComponentInterface, showing either a loading
 * dialog or a reload snackbar. Saved state that arrives before any child exists is kept and
 * applied after the next load.
 */
package de.dravirix.app.components;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.snackbar.Snackbar;

import de.dravirix.app.Component;
import de.dravirix.app.ComponentFactory;
import de.dravirix.app.TemplateName;
import de.dravirix.app.bus.ActionEvent;
import de.dravirix.app.bus.DismissDialogEvent;
import de.dravirix.app.components.contextHandler.AsyncSectionComponentInterface;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.components.viewmodel.AbstractViewModel;
import de.dravirix.app.components.viewmodel.AsyncSectionComponentViewModel;
import de.dravirix.app.components.viewmodel.MVVMComponentI;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.databinding.AsyncSectionComponentBinding;
import de.dravirix.app.model.Action;
import de.dravirix.app.model.RefreshBehaviour;
import de.dravirix.app.model.Section;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.utils.CallbackFunctionalInterface;
import de.dravirix.app.utils.Log;

import java.util.List;

import javax.inject.Inject;

@TemplateName("tab page")
public class AsyncSectionComponent extends AbstractComponent implements
        MVVMComponentI, AsyncSectionComponentInterface, AbstractRefreshComponentInterface {

  /**
   * Name of the child's action that is posted on the bus after each load in
   * updateChildComponent(Section, String, boolean).
   */
  private static final PropertyDefinition ACTION_CHILD_LOADED =
      PropertyDefinition.binding("load", PropertyType.URL, "action for clicking an item");

  private Dialog dialog;
  private FrameLayout viewGroup;
  private Snackbar refreshSnackBar;
  /**
   * Declared volatile, so a new child reference written on one thread is seen by reads on other
   * threads.
   */
  private volatile Component childComponent;
  /**
   * Bundle restored before any child existed; the next load applies it to the new child and clears
   * it, so it is used at most once.
   */
  private Bundle savedInstanceState;
  private AsyncSectionComponentViewModel viewModel;
  private boolean destroyed = false;
  @Inject
  ComponentFactory componentFactory;
  @Inject
  NativeViewBuildService nativeViewBuildService;

  public AsyncSectionComponent(
      @NonNull Context context, @Nullable AsyncSectionComponentViewModel viewModel,
      @NonNull Section section,
      @Nullable Component parent) {
    super(context, viewModel, section, parent);
  }

  @Override
  public void initViewModel(AbstractViewModel viewModel, Section section) {
    // The cast requires an AsyncSectionComponentViewModel, and this component is handed to it as
    // its context handler.
    this.viewModel = (AsyncSectionComponentViewModel) viewModel;
    this.viewModel.setContextHandler(this);
    // The view model builds the placeholder child with componentFactory as the section is set.
    Injector.INSTANCE.getApplicationComponent().inject(this);
  }

  @Override
  public boolean update(Section section) {
    // This fills componentFactory and nativeViewBuildService again on every update.
    Injector.INSTANCE.getApplicationComponent().inject(this);
    return super.update(section);
  }

  /**
   * update the child component
   *
   * @param subsection to get the template
   */
  @Override
  public void updateChildComponent(@Nullable Section subsection) {
    if (AsyncSectionComponentViewModel.isDebugASC()) {
      Log.d(TAG, "--> updateChildComponent " + (subsection != null ? subsection.toStringShort() : "null"));
    }
    // Builds the first child from the subsection, or updates the existing one in place; a null
    // subsection changes nothing in either case.
    if (childComponent == null) {
      if (subsection != null) {
        childComponent = componentFactory.build(getContext(), subsection, this);
      }
    } else {
      if (subsection != null) {
        childComponent.update(subsection);
      }
    }
  }

  @Override
  public void updateChildComponent(Section section, String url, boolean reload) {
    long t0 = System.currentTimeMillis();
    Component newComponent = null;
    // A candidate child is built up front only when the view model has a last content URL. The
    // current child is dropped when the URL differs from the loaded one, or when the candidate's
    // key or template differs. Example: loaded "a", new url "b" gives overallTemplate false, so
    // the old child is destroyed.
    if(viewModel.hasLastContentUrl()) {
      newComponent = componentFactory.build(getContext(), section, this);
      boolean overallTemplate = url.equals(viewModel.getLoadedUrl());
      if(!overallTemplate || ((childComponent != null) && (!newComponent.getKey().equals(childComponent.getKey())
      || !newComponent.getTemplate().equals(childComponent.getTemplate())))) {
        if(childComponent != null) {
          if(viewGroup != null) {
            // viewGroup is only set once createView has run, so the child is paused only when its
            // view may be attached.
            childComponent.onPause();
          }
          childComponent.onDestroy();
        }
        childComponent = null;
      }
    }

    // The same URL without reload keeps the child and updates it in place. Otherwise a missing
    // child is created, reusing the candidate if one was built, and an existing one is
    // force-updated when it is an AbstractReplaceableComponent.
    if (!reload && childComponent != null && viewModel.getLoadedUrl() != null
            && viewModel.getLoadedUrl().equals(url)) {
      childComponent.update(section);
    } else {
      if (childComponent == null) {
        childComponent = (newComponent != null) ? newComponent : componentFactory.build(getContext(), section, this);
        if (viewGroup != null) {
          viewGroup.removeAllViews();
          addChildView();
          // in case the view is already set
          if(getParent().isResumed() && (!(getParent() instanceof TabContainerComponent)
                  || ((TabContainerComponent) getParent()).isActiveTab(viewModel.getTabIndex()))) {
            if (!this.isResumed()) {
              super.checkForTooltip();
              super.onResume();
              super.executeStartAction();
            }
            if (childComponent.hasView()) {
              childComponent.checkForTooltip();
              childComponent.onResume();
              childComponent.executeStartAction();
            }
          }
        }
      } else {
        if (childComponent instanceof AbstractReplaceableComponent) {
          ((AbstractReplaceableComponent) childComponent).forceUpdate(section);
        } else {
          childComponent.update(section);
        }
      }
    }
    // Passes the section to the child's sequence handling when the child supports refresh.
    updateSequence(section);
    if(viewGroup != null && childComponent != null) {
      childComponent.updateView();
    }
    // Recording the URL makes a later call with the same URL and no reload take the in-place
    // update branch.
    viewModel.setLoadedUrl(url, false);

    if (savedInstanceState != null && childComponent != null) {
      childComponent.onRestoreInstanceState(savedInstanceState);
      savedInstanceState = null;
    }

    // After every load, the child's "load" action, if it defines one, is posted on the bus with
    // the child as its source.
    Action load = ((AbstractComponent) childComponent).getAction(ACTION_CHILD_LOADED.getName());
    if (load != null) {
      bus.post(new ActionEvent(load, childComponent));
    }

    // A component that is not resumed cancels the view model's subscriptions again after the load.
    if (!isResumed()) {
      viewModel.cancelSubscriptions();
    }
  }

  @Override
  public boolean isParentResumed() {
    return getParent().isResumed() && (!(getParent() instanceof TabContainerComponent)
            || ((TabContainerComponent) getParent()).isActiveTab(viewModel.getTabIndex()));
  }

  private void addChildView() {
    // The child's view is added only while it has no parent, and the container is cleared first,
    // so it holds at most this one full-size view.
    if (childComponent != null && viewGroup != null) {
      View view = childComponent.getView();
      if (view.getParent() == null) {
        viewGroup.removeAllViews();
        FrameLayout.LayoutParams childParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);

        viewGroup.addView(view, childParams);
      }
    }
  }

  @Override
  public View createView() {
    if (AsyncSectionComponentViewModel.isDebugASC()) {
      Log.d(TAG, "--> createView : viewModelTAG :" + viewModel.getViewModelTag() + ", " + viewModel.getSection().toStringShort());
    }

    // The view model is bound to a fresh scripting environment before the layout it names is
    // inflated unattached; the binding root becomes the child container.
    Environment environment = createEnvironment();
    viewModel.bindData(environment);

    AsyncSectionComponentBinding binding =
        DataBindingUtil.inflate(LayoutInflater.from(getContext()), viewModel.getResourceId(),
            null, false);
    binding.setViewModel(viewModel);
    viewGroup = (FrameLayout) binding.getRoot();

    // A child loaded before the view existed is attached here.
    addChildView();

    viewModel.handleError();
    viewModel.getStyles().applyViewStyles(this, viewGroup);

    if (AsyncSectionComponentViewModel.isDebugASC()) {
      Log.d(TAG, "<-- createView");
    }

    return viewGroup;
  }

  @Override
  public void updateView() {
    super.updateView();
    Environment environment = createEnvironment();
    // Exceptions from the view model's update are logged, not thrown, so the base view update
    // already done stays in effect.
    try {
      viewModel.updateView(environment);
    } catch (Exception e) {
      Log.e(TAG, "updateView", e);
    }
  }

  @Override
  public AbstractViewModel getViewModel() {
    return viewModel;
  }

  @Override
  public void updateUI() {
    if (viewGroup != null) {
      updateViewDisplay(viewGroup);
    }
    // The child's view is updated only if the child already has one.
    if (childComponent != null) {
      if (childComponent.hasView()) {
        childComponent.updateView();
      }
    }
  }

  public void setLoadedUrl(String section) {
    viewModel.setLoadedUrlAndIgnoreContentUrl(section);
  }

  public void reloadSection(String reloadUrl,
                            CallbackFunctionalInterface cfi) {
    viewModel.reloadSection(reloadUrl, cfi);
  }

  @Override
  public Component findComponentById(String key) {
    // Searches this component first, then the child's subtree, and returns null when neither
    // matches.
    Component component = super.findComponentById(key);
    if (component != null) {
      return component;
    }
    if (childComponent != null) {
      component = childComponent.findComponentById(key);
      if (component != null) {
        return component;
      }
    }
    return null;
  }

  @Override
  public Component findFirstComponentByName(String name) {
    // Same order as findComponentById: this component first, then the child.
    Component component = super.findFirstComponentByName(name);
    if (component != null) {
      return component;
    }
    if (childComponent != null) {
      component = childComponent.findFirstComponentByName(name);
      if (component != null) {
        return component;
      }
    }
    return null;
  }

  @Override
  public void onSaveInstanceState(Bundle bundle) {
    super.onSaveInstanceState(bundle);
    if (childComponent != null) {
      childComponent.onSaveInstanceState(bundle);
    }
  }

  @Override
  public void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    // Without a child, the bundle is kept until the next load creates one.
    if (childComponent != null) {
      childComponent.onRestoreInstanceState(savedInstanceState);
    } else {
      this.savedInstanceState = savedInstanceState;
    }
  }

  @SuppressWarnings("PMD.CollapsibleIfStatements")
  @Override
  public void onPause() {
    // Subscriptions are cancelled only if this was resumed. The child is paused before the base
    // component, and the dialog and snackbar are dismissed last.
    if(this.isResumed()) {
      viewModel.cancelSubscriptions();
    }
    if (childComponent != null) {
      childComponent.onPause();
    }
    super.onPause();
    dismissDialogAndSnackbar();
  }

  @SuppressWarnings("PMD.CollapsibleIfStatements")
  @Override
  public boolean onResume() {
    // Returns false when there is no view, when the view model reports an error, when there is no
    // child, or when the child is already resumed or has no view. Only otherwise do the base and
    // child resume run.
    if (!hasView()) {
      if (AsyncSectionComponentViewModel.isDebugASC()) {
        Log.w(TAG, "no VIEW " + (viewModel.getSection() != null ? viewModel.getSection().toStringShort() : "null"));
      }
      return false;
    } else if(viewModel.handleError()) {
      return false;
    } else if (childComponent != null) {
      if (!childComponent.isResumed() && childComponent.hasView()) {
          boolean resumed = super.onResume();
          if (resumed && childComponent.hasView()) {
            childComponent.checkForTooltip();
            childComponent.onResume();
            childComponent.executeStartAction();
          }
          // The refresh check runs even when the base resume returned false.
          doRefresh(appContext);
          return resumed;
      }
    }

    return false;
  }

  @Override
  public void executeStartAction() {
    super.executeStartAction();
    if (childComponent != null) {
      childComponent.executeStartAction();
    }
  }

  @Override
  public void checkForTooltip() {
    super.checkForTooltip();
    if (childComponent != null) {
      childComponent.checkForTooltip();
    }
  }

  // methods for refresh
  @Override
  public RefreshBehaviour getRefreshBehaviour() {
    // Refresh queries go to the child. A child without refresh support reports direct behaviour,
    // is never refreshable and never needs a refresh.
    if(childComponent instanceof AbstractRefreshComponentInterface) {
      return ((AbstractRefreshComponentInterface)childComponent).getRefreshBehaviour();
    } else {
      return RefreshBehaviour.direct;
    }
  }

  @Override
  public boolean shouldRefresh() {
    return childComponent instanceof AbstractRefreshComponentInterface
        && ((AbstractRefreshComponentInterface) childComponent).shouldRefresh();
  }

  @Override
  public boolean isRefreshable() {
    return childComponent instanceof AbstractRefreshComponentInterface
        && ((AbstractRefreshComponentInterface) childComponent).isRefreshable();
  }

  @Override
  public void doRefresh(final Context context) {
    if(childComponent instanceof AbstractRefreshComponentInterface && shouldRefresh()) {
      final AbstractRefreshComponentInterface childRefresh = (AbstractRefreshComponentInterface) childComponent;
      final String reloadUrl = viewModel.getReloadUrl();
      if (AsyncSectionComponentViewModel.isDebugASC()) {
        Log.d(TAG, "--> doRefresh " + reloadUrl);
      }

      RefreshBehaviour refreshBehaviour = getRefreshBehaviour();
      // Direct and on-resume behaviours show a loading dialog and reload right away. Triggered
      // behaviour shows a reload snackbar instead, and any failure while building it is logged.
      if (refreshBehaviour.isDirectRefreshBehaviour() || refreshBehaviour.isOnResumeRefreshBehaviour()) {
        dialog = nativeViewBuildService.showLoadingIndicator(context);
        viewModel.loadSection(reloadUrl, false, true);
      } else if (refreshBehaviour.isTriggeredRefreshBehaviour()) {
        try {
          // The snackbar's action makes the child ignore its sequence and dismisses the snackbar;
          // a failed dismiss is swallowed.
          refreshSnackBar = nativeViewBuildService.getReloadView(context, viewGroup, (v) -> {
                  childRefresh.getModelSequence();
                  childRefresh.setIgnoreSequence(true);
                  if (refreshSnackBar != null) {
                    try {
                      refreshSnackBar.dismiss();
                    } catch (Exception e1) {
                      // was not shown
                    }
                  }
              });

          // Tapping the snackbar body reloads. viewModel is checked because onDestroy sets it to
          // null while the listener may still fire.
          refreshSnackBar.getView().setOnClickListener( view -> {
                  dialog = nativeViewBuildService.showLoadingIndicator(context);

                  if (viewModel != null) {
                    viewModel.loadSection(reloadUrl, false, true);
                  }
                  refreshSnackBar = nativeViewBuildService.dismissRefreshSnackbar(refreshSnackBar);

          });
        } catch (Exception e) {
          Log.w(TAG, "show refreshSnackBar", e);
        }
      }
    }
  }

  public void setTabIndex(int index) {
    viewModel.setTabIndex(index);
  }

  @Override
  public void updateSequence(Section section) {
    if(childComponent instanceof AbstractRefreshComponentInterface) {
      ((AbstractRefreshComponentInterface) childComponent).updateSequence(section);
    }
  }

  @Override
  public void onBackPressedInvoked() {
    if (childComponent != null) {
      childComponent.onBackPressedInvoked();
    }
    super.onBackPressedInvoked();
  }

  @Override
  public void onLowMemory() {
    if (childComponent != null) {
      childComponent.onLowMemory();
    }
    super.onLowMemory();
  }


  @Override
  public void dismissDialogAndSnackbar() {
    // Posts a DismissDialogEvent, then stores back whatever the service returns for the dialog and
    // snackbar fields.
    bus.post(new DismissDialogEvent());
    dialog = nativeViewBuildService.dismissDialog(dialog);
    refreshSnackBar = nativeViewBuildService.dismissRefreshSnackbar(refreshSnackBar);
  }

  @Override
  public boolean isChildOfTabContainer() {
    return getParent() instanceof TabContainerComponent;
  }

  @Override
  public boolean isEmptyTab(int tabIndex) {
    if(getParent() instanceof TabContainerComponent) {
      return ((TabContainerComponent) getParent()).isEmptyTab(tabIndex);
    } else {
      return false;
    }
  }

  /**
   * Show a loading indicator
   */
  @Override
  public void showLoadingIndicator() {
    // A loading dialog is shown only when a child exists and this component's template starts with
    // "replace container"; an earlier dialog is dismissed first so only one is open.
    if(childComponent != null && getTemplate().startsWith("replace container")) {
      if (dialog != null) {
        dismissDialogAndSnackbar();
      }
      dialog = nativeViewBuildService.showLoadingIndicator(getContext());
    }
  }

  @Override
  public void updateViewModel(Section section) {
    // Does nothing after onDestroy, since the view model reference is then null.
    if (this.viewModel != null) {
      this.viewModel.setSection(section);
      this.viewModel.updateChildSection();
    }
  }

  @Override
  public boolean isDestroyed() {
    return destroyed;
  }


  @Override
  public void onDestroy() {
    // The destroyed flag is set first. Subscriptions are cancelled and the view, snackbar and
    // dialog references are cleared before the base destroy runs.
    destroyed = true;
    if (this.viewModel != null) {
      this.viewModel.cancelSubscriptions();
    }
    this.viewModel = null;
    if (childComponent != null) {
      childComponent.onDestroy();
    }
    viewGroup = null;

    refreshSnackBar = null;
    dialog = null;

    super.onDestroy();
  }

  @Override
  public void setIgnoreSequence(boolean ignoreSequence) { }

  @Override
  public List getModelSequence() {
    return null;
  }
}
