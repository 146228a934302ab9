package androidx.databinding;

/** The app's data-binding mapper that DataBindingUtil loads (in the form the data-binding compiler writes). */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new de.dravirix.app.DataBinderMapperImpl());
    }
}
