package android.databinding;

/**
 * Stand-in for data binding's DataBindingComponent (the runtime is served only on Google's Maven):
 * the type the mapper's getDataBinder methods take.
 */
public interface DataBindingComponent {
}
