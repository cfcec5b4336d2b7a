package observable;

/**
 * Common base of the static factory holders in this package; it carries no state of its own.
 */
public abstract class ObservableBase {
}
