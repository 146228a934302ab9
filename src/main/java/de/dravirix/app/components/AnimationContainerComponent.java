/*
 * Builds a card that flips horizontally between a front and a back child component, each taken
 * from a subsection of its own section whose content type is "front" or "back". update picks those
 * subsections, then reuses each existing child by updating it or builds a new one through the
 * injected factory. createView sizes the flip view, adds the back view first and the front view
 * last, and the lifecycle methods forward resume, pause and destroy to both children. The width
 * and layout fields are only set in createView, so addComponentView and flipTheView rely on it
 * having run first.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.dravirix.app.Component;
import de.dravirix.app.ComponentFactory;
import de.dravirix.app.TemplateName;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.model.Section;
import de.dravirix.app.views.EasyFlipView;

@TemplateName("animation container")
public class AnimationContainerComponent extends AbstractComponent {

  private final static String front = "front";
  private final static String back = "back";
  /**
   * The card takes 75 percent of the screen width but at most 280 units, which createView
   * multiplies by the display density to get pixels.
   */
  private final static float MAX_WIDTH_IN_PROCENT = 0.75f;
  private final static int MAX_WIDTH_PIXEL = 280;
  private float density;
  private int width;
  private Component frontComponent;
  private Section frontSection;
  private Component backComponent;
  private Section backSection;
  private EasyFlipView layout;
  private final ComponentFactory componentFactory = Injector.getApplicationComponent().componentFactory();

  public AnimationContainerComponent(
      @NonNull Context context, @NonNull Section section,
      @Nullable Component parent) {
    super(context, parent, section);
    // the front and back components are built from the section before the view asks for them
    update(section);
  }

  @Override
  public boolean update(Section section) {
    // Fields are only overwritten when a matching subsection is found, so a section without a
    // "back" subsection keeps the back section from an earlier update; with several matches, the
    // last one wins.
    getFrontAndBackSection(section);
    // Without a front subsection the update is rejected before any child is touched or the base
    // update runs.
    if (frontSection == null) {
      return false;
    }

    frontComponent = createdOrUpdateChildComponent(frontSection, frontComponent);
    backComponent = createdOrUpdateChildComponent(backSection, backComponent);

    return super.update(section);
  }

  /**
   * An existing child is updated in place so its view and state survive; otherwise a new one is
   * built with this component as parent. The caller stores the returned reference.
   */
  private Component createdOrUpdateChildComponent(Section sectionwithoutFrontAndBack, Component child) {
    if (child != null) {
      child.update(sectionwithoutFrontAndBack);
      return child;
    } else {
      return componentFactory.build(getContext(), sectionwithoutFrontAndBack, this);
    }
  }

  /**
   * Scans every direct subsection by content type and ignores all others; a null section leaves
   * both fields unchanged.
   */
  private void getFrontAndBackSection(Section section) {
    if (section != null) {
      for (Section subsection : section.getSubsections()) {
        if (front.equals(subsection.getContentType())) {
          frontSection = subsection;
        } else if (back.equals(subsection.getContentType())) {
          backSection = subsection;
        }
      }
    }
  }

  @Override
  public View createView() {
    // Example: widthPixels 1080 gives a maxWidth of 810, which at density 3 is below 280 dp (840 px),
    // so the width becomes 810 px.
    density = resources.getDisplayMetrics().density;
    float maxWidth = resources.getDisplayMetrics().widthPixels * MAX_WIDTH_IN_PROCENT;
    // Compares the 75 percent width against the density-scaled cap and keeps the smaller one, e.g.
    // at density 2 with 1080 px the cap of 560 px wins over 810 px.
    if (maxWidth > MAX_WIDTH_PIXEL * density) {
      width = (int) (density * MAX_WIDTH_PIXEL);
    } else {
      width = (int) maxWidth;
    }
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
    layout = new EasyFlipView(getContext());
    layout.setLayoutParams(params);
    // A flip takes 1500 ms, and touch flipping is off, so the card only flips when flipTheView is
    // called.
    layout.setFlipDuration(1500);
    layout.setFlipEnabled(true);
    layout.setFlipTypeFromFront();
    layout.setFlipOnceEnabled(false);
    layout.setFlipOnTouch(false);
    layout.setToHorizontalType();

    styles.applyViewStyles(this, layout);

    // the order of setting is important!
    // the last one should be active, so begin with the one, that we want
    // to see first
    int index = 0;
    if (backComponent != null) {
      addComponentView(backComponent, index);
      View child = layout.getChildAt(index);
      // Paddings of 16 and 20 units are scaled by density, e.g. 48 px on top and 60 px at the
      // bottom at density 3.
      child.setPadding(0, (int) (density * 16), 0, (int) (density * 20));
      adjustLayoutHeightParam(child);
      index++;
    }

    // The front view goes to index 0 when there is no back child, or index 1 after it, so it is
    // always the last child.
    addComponentView(frontComponent, index);
    View child = layout.getChildAt(index);
    child.setPadding(0, (int) (density * 16), 0, (int) (density * 20));
    adjustLayoutHeightParam(child);

    return layout;
  }

  /**
   * When the child view is a FrameLayout, its first child's height is switched to MATCH_PARENT so
   * content fills the card; other views are left alone.
   */
  private void adjustLayoutHeightParam(View v) {
    if(v instanceof FrameLayout) {
      FrameLayout framelayout = (FrameLayout) v;
      if(framelayout.getChildCount() > 0) {
        ViewGroup.LayoutParams lp = framelayout.getChildAt(0).getLayoutParams();
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
      }
    }

  }

  @Override
  public void updateView() {
    super.updateView();
    if (frontComponent != null) {
      frontComponent.updateView();
    }
    if(backComponent != null) {
      backComponent.updateView();
    }
  }

  protected void addComponentView(Component component, int index) {
    View componentView = component.getView();
    // Each child gets the card's width, fills its height and is aligned to the top-start corner.
    FrameLayout.LayoutParams childLayoutParams =
        new FrameLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT, Gravity.TOP | Gravity.START);
    layout.addView(componentView, index, childLayoutParams);
  }

  /**
   * Depends on createView, since layout is null until then.
   */
  public void flipTheView() {
    layout.flipTheView();
  }

  @Override
  public boolean onResume() {
    boolean onResume = super.onResume();
    // Children are resumed only when the base resume reports success, and the same result is
    // returned.
    if (onResume && frontComponent != null) {
      frontComponent.onResume();
    }
    if (onResume && backComponent != null) {
      backComponent.onResume();
    }
    return onResume;
  }

  @Override
  public void onPause() {
    // Children are paused before the base component, the reverse of the resume order.
    if (frontComponent != null) {
      frontComponent.onPause();
    }
    if (backComponent != null) {
      backComponent.onPause();
    }
    super.onPause();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Sections and child references are cleared, so a later update would build fresh children
    // through the factory.
    frontSection = null;
    if (frontComponent != null) {
      frontComponent.onDestroy();
      frontComponent = null;
    }
    backSection = null;
    if(backComponent != null) {
      backComponent.onDestroy();
      backComponent = null;
    }
  }
}
