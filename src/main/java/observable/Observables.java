/*
 * Wraps a Kotlin initializer in a Lazy, so it runs once, on first access.
 */
package observable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class Observables extends ObservableBase {

    public static <T> Lazy<T> create(Function0<? extends T> function0) {
        return LazyKt.lazy(function0);
    }
}
