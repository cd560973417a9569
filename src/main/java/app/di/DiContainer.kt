/*
 * Holds one root component graph, an instance factory and a resolver. It loads modules into the
 * graph and can create eager instances straight afterwards.
 */
package app.di

import module.Module
import registry.ComponentGraph
import registry.InstanceFactory
import resolver.DefaultInstanceResolver
import resolver.InstanceResolver

class DiContainer {
    private val rootScope = ComponentGraph(this)
    private val factory = InstanceFactory(this)

    private var resolver: InstanceResolver = DefaultInstanceResolver()

    /**
     * Being a set, it keeps one entry per module even if a module is loaded twice.
     */
    private val modules = HashSet<Module>()

    /**
     * Can be called on its own after loading, or indirectly through loadModules.
     */
    fun createEagerInstances() {
        rootScope.getRoot().createEagerInstances()
    }

    fun getResolver(): InstanceResolver = resolver

    fun getRootScope(): ComponentGraph = rootScope

    fun loadModules(modules: List<Module>, createEagerInstances: Boolean = false) {
        this.modules.addAll(modules)
        rootScope.loadModules(modules)
        if (createEagerInstances) {
            // Runs only after the graph has loaded the modules, so newly added eager definitions
            // are included.
            createEagerInstances()
        }
    }
}
