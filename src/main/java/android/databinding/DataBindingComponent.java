package android.databinding;

/**
 * Hand-written: the data binding compiler normally generates this interface, and the runtime's
 * ViewDataBinding constructor takes it. The app binds no custom adapters, so it is empty.
 */
public interface DataBindingComponent {
}
