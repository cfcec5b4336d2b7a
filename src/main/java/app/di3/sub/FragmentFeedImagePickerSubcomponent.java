/*
 * Builds the feed image picker's presenter: ImagePickerRouterFactory makes a router on the graph's
 * navigator, ImagePickerViewFactory pairs it with the packages repository, and the fragment's
 * injector stores the result via setPresenter.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The FragmentFeedImagePicker subcomponent of the activity graph: builds the screen's objects from its
 * ImagePickerModule and the activity graph, and puts them into the screen's injected fields.
 */
public final class FragmentFeedImagePickerSubcomponent implements app.factory2.ImagePickerComponent {

    private final ActivityGraph graph;
    private final app.factory2.ImagePickerModule module;

    public FragmentFeedImagePickerSubcomponent(ActivityGraph graph, app.factory2.ImagePickerModule module) {
        this.graph = graph;
        this.module = module;
    }

    @Override
    public void inject(com.rentania.mpuzzle.android.game.fragments.social.fragment.imagepicker.FragmentFeedImagePicker target) {
        // The packages repository is read from the graph before the router is built, since Java
        // evaluates arguments left to right.
        com.rentania.mpuzzle.android.game.fragments.social.fragment.imagepicker.FragmentFeedImagePickerInjector.setPresenter(target, app.factory2.ImagePickerViewFactory.provideImagePickerPresenter(module, graph.getPackagesRepository(), app.factory2.ImagePickerRouterFactory.provideImagePicker(module, graph.getAppNavigator())));
    }
}
