package profile;

/**
 * The profile screen's part of the activity graph, built from a ProfileModule. The screen it serves is not
 * in the tree, so it has no inject method yet.
 */
public interface ProfileComponent {
}
