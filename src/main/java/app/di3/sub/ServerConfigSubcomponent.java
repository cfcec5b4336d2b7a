/*
 * Implements serverconfig.ServerConfigComponent by holding the activity graph and a
 * serverconfig.ServerConfigModule in final fields set by the constructor, with no other members
 * declared.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The ServerConfig subcomponent of the activity graph, from its ServerConfigModule. The screen it serves is not in
 * the tree, so there is nothing to inject yet.
 */
public final class ServerConfigSubcomponent implements serverconfig.ServerConfigComponent {

    private final ActivityGraph graph;
    private final serverconfig.ServerConfigModule module;

    public ServerConfigSubcomponent(ActivityGraph graph, serverconfig.ServerConfigModule module) {
        this.graph = graph;
        this.module = module;
    }
}
