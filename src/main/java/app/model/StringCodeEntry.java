package app.model;

/**
 * Like CodeEntry, but the id is read as a string.
 */
public class StringCodeEntry {
  @qk.c("id")
  public String id;
  @qk.c("code")
  public String code;
}
