// Stand-in for androidx.databinding's runtime (databinding-runtime), which no registry here serves:
// the component that generated bindings pass along. This app's layouts use no binding adapters
// with instance methods, so it declares nothing.
package androidx.databinding;

public interface DataBindingComponent {
}
