/*
 * Checks the process-wide state left by the application's start, which Robolectric performs from
 * the manifest before the test runs. That state is the resource context, the test build's version
 * name and code, a planted Timber tree, RxJava's FilteringErrorConsumer and the injection graph.
 * The instanceof check also holds for a subclass of MPApplication.
 */
package com.rentania.mpuzzle.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.rentania.mpuzzle.android.constansts.AppBuildInfo;
import com.rentania.utils.ResourceUtils;

import app.di2.AppComponent;
import app.di2.AppComponentHolder;
import app.errors.FilteringErrorConsumer;
import io.reactivex.plugins.RxJavaPlugins;
import timber.log.Timber;

/**
 * The process start (MPApplication, created by Robolectric from the manifest) sets the resource
 * context, the build info, logging, the Rx error handler and the app-wide injection graph.
 */
@RunWith(RobolectricTestRunner.class)
public class MPApplicationTest {

    @Test
    public void processStartBuildsAppWideSingletons() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MPApplication);
        assertSame(RuntimeEnvironment.getApplication(), ResourceUtils.getInstance().getContext());
        assertEquals("1.0", AppBuildInfo.versionName);
        assertEquals(1, AppBuildInfo.versionCode);
        assertTrue("a log tree is planted", Timber.treeCount() > 0);
        assertTrue(RxJavaPlugins.getErrorHandler() instanceof FilteringErrorConsumer);

        AppComponent graph = AppComponentHolder.getInstance().getAppComponent();
        assertNotNull(graph);
        // app-wide services are singletons of the graph
        assertSame(graph.getLoginController(), graph.getLoginController());
        assertSame(graph.getPackagesRepository(), graph.getPackagesRepository());
    }
}
