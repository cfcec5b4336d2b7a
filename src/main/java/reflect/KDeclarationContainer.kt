package reflect

/**
 * An entity that declares members, such as a class or a package.
 */
interface KDeclarationContainer {
    /**
     * All functions and properties reachable in this container.
     */
    val members: Collection<KCallable<*>>
}
