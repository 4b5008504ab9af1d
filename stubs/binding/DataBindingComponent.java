/* Stand-in for androidx.databinding's DataBindingComponent (databinding-runtime is not served): a marker. */
package binding;

public interface DataBindingComponent {
}
