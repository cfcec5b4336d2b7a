/*
 * Gson-mapped pair of a string id and a code string.
 */
package app.model;

public class StringCodeEntry {
  @com.google.gson.annotations.SerializedName("id")
  public String id;
  @com.google.gson.annotations.SerializedName("code")
  public String code;
}
