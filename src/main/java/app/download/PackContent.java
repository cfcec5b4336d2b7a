/*
 * Result of loading a pack: the downloaded file and the extra puzzles that came with it, both
 * handed to PackInstaller.install.
 */
package app.download;

import java.io.File;
import java.util.List;

import extras.ExtraPuzzle;

public class PackContent {
    private File file;
    private List<ExtraPuzzle> items;

    public PackContent(File file, List<ExtraPuzzle> items) {
        this.file = file;
        this.items = items;
    }

    public File getFile() {
        return file;
    }

    public List<ExtraPuzzle> getItems() {
        return items;
    }
}
