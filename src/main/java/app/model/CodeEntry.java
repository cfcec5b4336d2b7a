package app.model;

/**
 * JSON pair of a numeric id and a code, either of which may be null.
 */
public class CodeEntry {
  @qk.c("id")
  public Long id;
  @qk.c("code")
  public String code;
}
