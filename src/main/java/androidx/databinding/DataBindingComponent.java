package androidx.databinding;

/**
 * The binding component interface that data binding generates for the app; the app declares no
 * binding adapters that need an instance, so it has no members.
 */
public interface DataBindingComponent {
}
