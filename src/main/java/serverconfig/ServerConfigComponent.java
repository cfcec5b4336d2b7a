package serverconfig;

/**
 * The server config screen's part of the activity graph, built from a ServerConfigModule. The screen it serves is not
 * in the tree, so it has no inject method yet.
 */
public interface ServerConfigComponent {
}
