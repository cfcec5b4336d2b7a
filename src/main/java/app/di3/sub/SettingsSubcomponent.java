/*
 * Holds the activity graph and a settings.SettingsModule for settings.SettingsComponent, assigning
 * both in the constructor and declaring no other members.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The Settings subcomponent of the activity graph, from its SettingsModule. The screen it serves is not in
 * the tree, so there is nothing to inject yet.
 */
public final class SettingsSubcomponent implements settings.SettingsComponent {

    private final ActivityGraph graph;
    private final settings.SettingsModule module;

    public SettingsSubcomponent(ActivityGraph graph, settings.SettingsModule module) {
        this.graph = graph;
        this.module = module;
    }
}
