/*
 * Placeholder item with no mission. isEmpty is true, and getters that read the mission would throw
 * NullPointerException.
 */
package app.lanvitec;

public class DefaultMissionItem extends MissionItem {

  public DefaultMissionItem() {
    super();
  }
}
