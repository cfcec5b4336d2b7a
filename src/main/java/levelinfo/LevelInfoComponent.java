package levelinfo;

import app.factory.levelinfo.LevelInfoInjector;

/**
 * Subcomponent of the activity graph for the level info dialog; it injects the dialog's presenter.
 */
public interface LevelInfoComponent extends LevelInfoInjector {
}
