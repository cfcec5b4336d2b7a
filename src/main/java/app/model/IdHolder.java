package app.model;

/**
 * JSON holder for a numeric id that stays null when the field is absent.
 */
public class IdHolder {
  @qk.c("id")
  public Long id;
}
