package app.zenvario.di;

import zenvario.IdCardValidator;

/**
 * Provider for IdCardValidator; it needs only the module, no other providers.
 */
public final class ProfileFactory implements javax.inject.Provider<IdCardValidator> {
    private final ZenvaRioModule module;

    public ProfileFactory(ZenvaRioModule profileModule) {
        this.module = profileModule;
    }

    public static ProfileFactory create(ZenvaRioModule profileModule) {
        return new ProfileFactory(profileModule);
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
