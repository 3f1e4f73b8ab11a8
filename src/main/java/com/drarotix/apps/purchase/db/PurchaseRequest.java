/*
 * A purchase request record whose statusSelect the status guard observer keeps from changing on a
 * stored record.
 */
package com.drarotix.apps.purchase.db;

import com.drarotix.db.Model;

public class PurchaseRequest extends Model {

  private Integer statusSelect;

  public Integer getStatusSelect() {
    return statusSelect;
  }

  public void setStatusSelect(Integer statusSelect) {
    this.statusSelect = statusSelect;
  }
}
