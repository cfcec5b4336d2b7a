/*
 * Callback type that receives an event object plus optional extra arguments; ListenerList calls it
 * with none.
 */
package puzzle.util;

public interface EventListener<O> {
    void onEvent(O obj, Object... objArr);
}
