package androidx.databinding;

/**
 * Written by hand: the data-binding compiler generates this interface per app (one getter per
 * instance BindingAdapter class). The app has no instance binding adapters, so it is empty.
 */
public interface DataBindingComponent {
}
