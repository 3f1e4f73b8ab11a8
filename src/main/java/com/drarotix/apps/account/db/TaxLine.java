/*
 * A tax record whose value is a rate that the tax services add up; a null value makes
 * BigDecimal.add throw during that sum.
 */
package com.drarotix.apps.account.db;

import com.drarotix.db.Model;

import java.math.BigDecimal;

public class TaxLine extends Model {

  /** The rate as a fraction: 0.20 for 20 %. */
  private BigDecimal value;

  public BigDecimal getValue() {
    return value;
  }

  public void setValue(BigDecimal value) {
    this.value = value;
  }
}
