package de.dravirix.app.model;

/** The envelope of a section answer: a DataResponse whose payload is a section. */
public class SectionResponse extends DataResponse {

    protected Section section;

    public Section getSection() {
        return section;
    }
}
