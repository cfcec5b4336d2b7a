/*
 * Holds the currently selected package id, where -2 marks no selection; resetPackageId restores
 * that marker.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector;

public class SelectedPackage {

  private long packageId = -2; //no selection

  public void resetPackageId() {
    packageId = -2;
  }

  public long getPackageId() {
    return packageId;
  }

  public void setPackageId(long packageId) {
    this.packageId = packageId;
  }
}
