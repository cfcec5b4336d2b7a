/*
 * A MissionItem subclass that adds nothing; it only calls the superclass's no-argument
 * constructor.
 */
package app.lanvitec;

/**
 * Row shown when the list has no missions at all; like the placeholder it carries no mission.
 */
public class NoMissionsItem extends MissionItem {

  public NoMissionsItem() {
    super();
  }
}
