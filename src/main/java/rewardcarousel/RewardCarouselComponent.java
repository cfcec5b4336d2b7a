package rewardcarousel;

/**
 * The reward carousel's part of the activity graph, built from a RewardCarouselModule. The screen it serves is not
 * in the tree, so it has no inject method yet.
 */
public interface RewardCarouselComponent {
}
