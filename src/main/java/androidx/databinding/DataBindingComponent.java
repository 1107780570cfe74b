package androidx.databinding;

/**
 * The app's binding component, which the data binding compiler normally generates: no layout here
 * uses a binding adapter that needs one, so it is empty.
 */
public interface DataBindingComponent {
}
