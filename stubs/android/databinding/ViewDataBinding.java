package android.databinding;

/**
 * Stand-in for data binding's ViewDataBinding (the runtime is served only on Google's Maven): the
 * type the mapper's getDataBinder methods return.
 */
public abstract class ViewDataBinding {
}
