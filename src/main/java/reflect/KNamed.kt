package reflect

/**
 * An entity that has a name.
 */
interface KNamed<out T> : KDeclarationContainer, KAnnotated {
    /**
     * The name of this entity.
     */
    val name: String
}
