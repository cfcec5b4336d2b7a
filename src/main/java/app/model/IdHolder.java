/*
 * Gson-mapped holder for one numeric id read from JSON key "id".
 */
package app.model;

public class IdHolder {
  @com.google.gson.annotations.SerializedName("id")
  public Long id;
}
