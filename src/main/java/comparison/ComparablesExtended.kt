package comparison

/**
 * Empty subclass, so its behaviour is exactly that of ComparablesBase.
 */
class ComparablesExtended : ComparablesBase() {

}
