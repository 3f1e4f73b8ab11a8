/*
 * Declares tax-rate operations on a set of TaxLine records: summing their rates into one total,
 * and converting a unit price with those lines, rounded to a given number of decimals.
 */
package com.drarotix.apps.base.service.tax;

import com.drarotix.apps.account.db.TaxLine;

import java.math.BigDecimal;
import java.util.Set;

public interface TaxRateService {

  /** Return the total tax rate for a set of tax lines. */
  public BigDecimal getTotalTaxRate(Set<TaxLine> taxLineSet);

  /**
   * Converts the given unit price using the given tax lines
   *
   * @param priceIsAti the type of unit price (ati/wt)
   * @param taxLineSet the taxLineSet list
   * @param price the unit price
   * @param scale the decimal to round with
   * @return the converted unit price
   */
  public BigDecimal convertUnitPrice(
      Boolean priceIsAti, Set<TaxLine> taxLineSet, BigDecimal price, int scale);
}
