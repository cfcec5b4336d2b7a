/*
 * Adapts module.provideIntentProcessor to the raw Provider interface by combining an
 * IntentTypeFactory source and an IntentHandlerFactory source. get() resolves both and passes them
 * to the static provideValue, which rejects a null processor; no instance is kept.
 */
package app.di3;

import intent.IntentHandlerFactory;
import intent.IntentProcessor;
import intent.IntentTypeFactory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Builds the object made by MainActivityModule.provideIntentProcessor from a type factory and a
 * handler factory.
 */
public final class IntentProcessorFactory implements Provider {

    /**
     * The module that builds the processor; it is fixed for the life of the factory.
     */
    private final MainActivityModule component;
    /**
     * Supplies the IntentTypeFactory, the first argument to provideIntentProcessor.
     */
    private final Provider<IntentTypeFactory> valueProvider;
    /**
     * Supplies the IntentHandlerFactory, the second argument.
     */
    private final Provider<IntentHandlerFactory> puzzleProvider;

    public IntentProcessorFactory(MainActivityModule component, Provider<IntentTypeFactory> valueProvider,
                                Provider<IntentHandlerFactory> puzzleProvider) {
        this.component = component;
        this.valueProvider = valueProvider;
        this.puzzleProvider = puzzleProvider;
    }

    public static IntentProcessorFactory create(MainActivityModule component, Provider<IntentTypeFactory> valueProvider,
                                              Provider<IntentHandlerFactory> puzzleProvider) {
        // Forwards its arguments unchanged to the constructor.
        return new IntentProcessorFactory(component, valueProvider, puzzleProvider);
    }

    /**
     * A null result from the module method fails in checkNotNull instead of being returned.
     */
    public static IntentProcessor provideValue(MainActivityModule component, IntentTypeFactory value, IntentHandlerFactory puzzle) {
        return Preconditions.checkNotNull(component.provideIntentProcessor(value, puzzle));
    }

    /**
     * valueProvider is resolved before puzzleProvider; if it throws, puzzleProvider is not queried
     * and the module is not called.
     */
    @Override
    public IntentProcessor get() {
        // Both providers are resolved on every call, so nothing is cached here.
        return provideValue(component, valueProvider.get(), puzzleProvider.get());
    }
}
