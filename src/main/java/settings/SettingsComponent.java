package settings;

/**
 * The settings screen's part of the activity graph, built from a SettingsModule. The screen it serves is not
 * in the tree, so it has no inject method yet.
 */
public interface SettingsComponent {
}
