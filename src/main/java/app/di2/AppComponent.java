/*
 * Declares the app-wide injection graph. Its getters expose shared services, and the inject
 * methods fill the fields of objects the graph does not create itself, namely the application and
 * a mask downloader. Each plus call creates a child injector for one module, and that child can
 * also reach these bindings. createActivityComponent opens the per-activity graph from a
 * MainActivityModule.
 */
package app.di2;

import com.rentania.mpuzzle.android.LoginController;
import com.rentania.mpuzzle.android.MPApplication;
import com.rentania.mpuzzle.android.market.downloader.MaskDownloader;
import com.rentania.mpuzzle.android.market.downloader.PurchaseManager;
import com.rentania.mpuzzle.database.PackagesRepository;
import com.rentania.utils.music.MusicRepository;

import app.di.data.PackDownloadModule;
import app.di.data.PackDownloaderServiceCallback;
import app.di.music.MusicDownloaderServiceInjector;
import app.di.music.MusicLoaderFactory;
import app.di3.MainActivityModule;
import app.factory.settings.SkinDownloaderModule;
import app.factory.settings.SkinDownloaderServiceInjector;
import app.level.LevelManager;
import app.request.type.TokenStorage;
import data.DataController;
import feedscreen.FeedDetailFactory;
import feedscreen.FeedDetailListener;
import social2.SocialSession;
import solnero.ImagesDownloaderFactory;
import solnero.ImagesDownloaderServiceInjector;

/**
 * App-wide injection graph, built once by AppComponentHolder.init. It hands out the app-wide
 * services, injects the application and the services, and creates the activity component for the
 * bound MainActivity.
 */
public interface AppComponent {

    PackagesRepository getPackagesRepository();

    PurchaseManager getPurchaseManager();

    LevelManager getLevelManager();

    DataController getDataController();

    MusicRepository getMusicRepository();

    SocialSession getSocialSession();

    LoginController getLoginController();

    /**
     * The session token of the login client.
     */
    TokenStorage getTokenStorage();

    /**
     * Fills the fields of an MPApplication that already exists rather than creating one, so it
     * must run before the application reads any injected field.
     */
    void inject(MPApplication application);

    void inject(MaskDownloader maskDownloader);

    /**
     * Each plus overload returns a child injector chosen by the module type passed in; that module
     * supplies the child's extra bindings.
     */
    MusicDownloaderServiceInjector plus(MusicLoaderFactory module);

    ImagesDownloaderServiceInjector plus(ImagesDownloaderFactory module);

    SkinDownloaderServiceInjector plus(SkinDownloaderModule module);

    PackDownloaderServiceCallback plus(PackDownloadModule module);

    FeedDetailListener plus(FeedDetailFactory module);

    /**
     * Injects the local notification notifier service; the module holds the service.
     */
    app.di.LocalNotificationServiceInjector plus(app.di.DataModule module);

    /**
     * Returns app.di3.AppComponent, a different type from this interface despite the shared simple
     * name. The module carries the activity-side bindings.
     */
    app.di3.AppComponent createActivityComponent(MainActivityModule module);
}
