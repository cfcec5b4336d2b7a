package reflect

/**
 * An element that carries annotations and gives access to them.
 */
interface KAnnotated {
    /**
     * The annotations on this element.
     */
    val annotations: List<Annotation>
}
