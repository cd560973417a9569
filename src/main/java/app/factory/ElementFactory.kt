package app.factory

object ElementFactory {

    /**
     * Same result as create: both build a NamedElement from the given name.
     */
    fun of(name: String): NamedElement = NamedElement(name)

    /**
     * Creates a [NamedElement] with the given name.
     */
    fun create(name: String): NamedElement = NamedElement(name)
}
