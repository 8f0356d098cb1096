// Stands in for the data binding runtime's generated DataBindingComponent (no instance adapters here).
package android.databinding;

public interface DataBindingComponent {
}
