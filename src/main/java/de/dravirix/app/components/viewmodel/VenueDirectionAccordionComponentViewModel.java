package de.dravirix.app.components.viewmodel;

/** View state of the venue direction accordion: the label state of its direction text. */
public class VenueDirectionAccordionComponentViewModel extends LabelComponentViewModel {
}
