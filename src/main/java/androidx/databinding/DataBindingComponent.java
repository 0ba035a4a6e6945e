package androidx.databinding;

/**
 * The component interface the data-binding compiler writes for an app. It is empty here: the app
 * has no binding adapters that need an instance.
 */
public interface DataBindingComponent {
}
