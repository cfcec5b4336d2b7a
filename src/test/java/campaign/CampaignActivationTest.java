/*
 * Exercises campaign activation through the app's dependency graph. The launcher activator runs on
 * an IO thread while the test blocks until it completes; the link resolver then takes a map of
 * link parameters. Both tests read campaign state back from the CampaignManager and from each
 * campaign's CampaignPrefs. The order in the first test matters: launcher activation, then a link,
 * then a second launcher activation that must keep the link's type, then package downloads.
 */
package campaign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.di2.AppComponentHolder;
import app.di2.DaggerAppComponent;

/**
 * Campaigns are activated for first-time users at launch (LAUNCHER) and by campaign links
 * (LINK, which outranks LAUNCHER), through the app graph MPApplication builds.
 */
@RunWith(RobolectricTestRunner.class)
public class CampaignActivationTest {

    private static DaggerAppComponent graph() {
        // The cast to the generated component class gives access to its bindings and
        // campaignLinkResolverProvider fields.
        return (DaggerAppComponent) AppComponentHolder.getInstance().getAppComponent();
    }

    private static Campaign campaign(CampaignManager manager, String name) {
        // A linear search by exact name; a missing campaign fails the test with an AssertionError
        // that names it.
        for (Campaign campaign : manager.getCampaigns()) {
            if (campaign.getName().equals(name)) {
                return campaign;
            }
        }
        throw new AssertionError("no campaign " + name);
    }

    @Test
    public void launchActivatesFirstTimeUsersAndLinkOutranksIt() {
        DaggerAppComponent graph = graph();
        CampaignManager manager = graph.bindings.getCampaignManager();

        // a user with no solved puzzle is a launcher user: every campaign gets the LAUNCHER type
        graph.bindings.getLauncherCampaignActivator().buildActivation().subscribeOn(Schedulers.io()).blockingAwait();
        for (Campaign campaign : manager.getCampaigns()) {
            assertEquals(campaign.getName(), CampaignType.LAUNCHER, campaign.getCampaignType());
        }
        assertEquals(Collections.singletonList("00002111"), campaign(manager, "marvel").getPackages());

        // a link naming a campaign (any case, any of its params) switches that one to LINK
        Map<String, Object> params = new HashMap<>();
        // "c" holds an Integer that names no campaign, so the match has to come from af_adset,
        // where the campaign's name appears in upper case.
        params.put("c", 42);
        params.put("af_adset", "summer_MARVEL_promo");
        graph.campaignLinkResolverProvider.get().attributeLink(params);
        Campaign marvel = campaign(manager, "marvel");
        assertEquals(CampaignType.LINK, marvel.getCampaignType());
        // After the link, the campaign's package list changes from the single launcher package to
        // the link's three packages, in this order.
        assertEquals(Arrays.asList("00002339", "00002346", "00002203"), marvel.getPackages());
        assertEquals(CampaignType.LAUNCHER, campaign(manager, "disney").getCampaignType());

        // stored in the campaign's prefs, and a later launch activation never downgrades it
        graph.bindings.getLauncherCampaignActivator().buildActivation().subscribeOn(Schedulers.io()).blockingAwait();
        // A new CampaignPrefs reads back from storage, so this checks that the LINK type was saved
        // and not only held in memory.
        assertEquals(CampaignType.LINK, new CampaignPrefs(graph.bindings.getContext(), "MarvelCampaignPrefs").getCampaignType());

        // a downloaded campaign package leaves the list still to request
        marvel.onPackageDownloaded("00002346");
        // This id is not among the campaign's packages; the result below shows it changes nothing.
        marvel.onPackageDownloaded("99999999");
        // The pending list keeps the order of getPackages, minus the one downloaded id.
        assertEquals(Arrays.asList("00002339", "00002203"), marvel.getNotDownloadedPackages());
        assertTrue(new CampaignPrefs(graph.bindings.getContext(), "MarvelCampaignPrefs")
                .getDownloadedPackages().contains("00002346"));
    }

    @Test
    public void linkWithBothNamesActivatesTheHighPriorityCampaign() {
        Map<String, Object> params = new HashMap<>();
        // The value holds two campaign names joined together, and only one of them is switched to
        // LINK.
        params.put("c", "disney_frozen");
        graph().campaignLinkResolverProvider.get().attributeLink(params);
        CampaignManager manager = graph().bindings.getCampaignManager();
        assertEquals(CampaignType.LINK, campaign(manager, "frozen").getCampaignType());
        // With no launcher activation in this test, the campaign the link passes over keeps no
        // type at all.
        assertEquals(null, campaign(manager, "disney").getCampaignType());
    }
}
