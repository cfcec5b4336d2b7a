package app.zenvario.di;

import zenvario.IdCardValidator;

/**
 * Provider for IdCardValidator; it needs only the module, no other providers.
 */
public final class IdCardValidatorFactory implements javax.inject.Provider<IdCardValidator> {
    private final ZenvaRioModule module;

    public IdCardValidatorFactory(ZenvaRioModule profileModule) {
        this.module = profileModule;
    }

    public static IdCardValidatorFactory create(ZenvaRioModule profileModule) {
        return new IdCardValidatorFactory(profileModule);
    }

    public static IdCardValidator provideProfile(ZenvaRioModule profileModule) {
        // createIdCardNumberValidator runs on every call; its result goes through Preconditions.checkNotNullFromProvides.
        return dagger.internal.Preconditions.checkNotNullFromProvides(profileModule.createIdCardNumberValidator());
    }

    @Override
    public IdCardValidator get() {
        return provideProfile(module);
    }
}
