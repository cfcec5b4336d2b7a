/*
 * Names each kind of puzzle and picks one for a given puzzle and its store product. resolveType
 * checks the puzzle's base name, then its package source, then its metadata date, then the
 * packages repository, and takes the first match. A product level above zero gives Level only when
 * a puzzle is present and matched none of those checks. toString returns the label passed to each
 * constant, which differs from the constant's name only for Level.
 */
package app.puzzle.mapping;

import app.config2.PackageSource;
import app.di2.AppComponentHolder;
import app.files.Puzzle;

import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.database.PackagesRepository;

public enum PuzzleType {
    Usual("Usual"),
    EveryDay("EveryDay"),
    Level("LevelPuzzle"),
    Community("Community"),
    Description("Description"),
    Quest("Quest"),
    Own("Own"),
    Quick("Quick"),
    Mission("Mission"),
    EveryDayExtra("EveryDayExtra"),
    Tutorial("Tutorial");

    private String mDescription;

    PuzzleType(String p) {
        mDescription = p;
    }

    public static PuzzleType resolveType(Puzzle puzzle, Product product) {
        PuzzleType type = Usual;
        // Without a puzzle the result is never a level puzzle
        boolean isEveryDay = puzzle == null;
        if (puzzle != null) {
            // The repository is fetched before the checks, though only the EveryDayExtra branch
            // reads it.
            PackagesRepository packagesRepository = AppComponentHolder.getInstance().getAppComponent().getPackagesRepository();
            if (puzzle.hasBaseName()) {
                type = Description;
                isEveryDay = true;
            } else if (puzzle.getSource().getPackageSource() == PackageSource.USER) {
                type = Own;
                isEveryDay = true;
            } else if (puzzle.getSource().getPackageSource() == PackageSource.COMMUNITY) {
                type = Community;
                isEveryDay = true;
            } else if (puzzle.getSource().getPackageSource() == PackageSource.SECRET_PUZZLES) {
                type = Mission;
                isEveryDay = true;
            } else if (puzzle.getSource().getPackageSource() == PackageSource.TUTORIAL) {
                type = Tutorial;
                isEveryDay = true;
            } else if (puzzle.getMetadata() != null && puzzle.getMetadata().getDate() != null) {
                type = EveryDay;
                isEveryDay = true;
            } else if (packagesRepository.isEveryDayExtra(puzzle.getPuzzleId())) {
                type = EveryDayExtra;
                isEveryDay = true;
            }
        }
        // For example, a puzzle matching no branch whose product is at level 3 gives Level; a
        // USER-source puzzle with that product stays Own.
        if (!isEveryDay && product != null && product.getLevel() > 0) {
            type = Level;
        }
        return type;
    }

    @Override
    public String toString() {
        return mDescription;
    }
}
