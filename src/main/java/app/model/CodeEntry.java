/*
 * Gson-mapped pair of a numeric id and a code string.
 */
package app.model;

public class CodeEntry {
  @com.google.gson.annotations.SerializedName("id")
  public Long id;
  @com.google.gson.annotations.SerializedName("code")
  public String code;
}
