package androidx.databinding;

/** The app's data-binding component (as the data-binding compiler writes it): no binding adapter needs an instance. */
public interface DataBindingComponent {
}
