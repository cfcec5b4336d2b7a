/*
 * Downloads through the app's own HttpDownloader while StandInServer answers the requests; the
 * server is started once for the whole class. One test unpacks a fetched tar archive and finds its
 * background image. The other compares a fetched localization document with the file it is served
 * from.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.rentania.utils.HttpDownloader;
import com.rentania.utils.TarUtils;

/**
 * The app's downloader fetches from the stand-in through the hosts written in the code.
 */
public class FileHostTest {

    /**
     * Shared by all tests; it stays null if start failed, which stopServer allows for.
     */
    private static StandInServer server;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) server.stop();
    }

    @Test
    public void skinArchiveIsMadeFromItsFolderAndUnpacks() throws Exception {
        File tar = folder.newFile("skin.tar");
        HttpDownloader.HttpResponse response = HttpDownloader.downloadToFile(
                "https://skins.example/upload/skins/android_cn.tar", tar.getAbsolutePath(), null, null);

        assertNotNull(response);
        assertEquals(200, response.getStatusCode());
        File out = folder.newFolder("skin");
        // Extraction must yield background.png at the top of the output folder, not nested under a
        // subfolder.
        TarUtils.extractTar(tar, out);
        assertTrue(new File(out, "background.png").isFile());
    }

    @Test
    public void packLocalizationComesFromThePackFolder() throws Exception {
        String text = HttpDownloader.fetchString("https://shop.example/api/webshop/product_localization/?product_code=00000103");

        JSONObject l10n = new JSONObject(text);
        assertEquals("Flowers", l10n.getJSONObject("package-settings").getJSONObject("name").getString("en"));
        String onDisk = new String(Files.readAllBytes(new File("stubs/server/data/packs/00000103/l10n.json").toPath()), "UTF-8");
        // Both sides are parsed and printed by JSONObject, so spacing and layout in the file on
        // disk do not affect the comparison.
        assertEquals(new JSONObject(onDisk).toString(), l10n.toString());
    }
}
