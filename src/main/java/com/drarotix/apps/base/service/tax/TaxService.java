/*
 * Adds up the rates of a set of tax lines and converts a unit price between taxes excluded and
 * taxes included, using 1 plus that sum as the factor.
 */
package com.drarotix.apps.base.service.tax;

import com.drarotix.apps.account.db.TaxLine;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Set;

public class TaxService {

  public BigDecimal getTotalTaxRate(Set<TaxLine> taxLineSet) {
    BigDecimal total = BigDecimal.ZERO;
    // A null set gives zero, so the factor is 1 and the price is only rescaled.
    if (taxLineSet != null) {
      for (TaxLine taxLine : taxLineSet) {
        total = total.add(taxLine.getValue());
      }
    }
    return total;
  }

  /** A price with taxes included (ati) is divided by 1 + the total rate, any other multiplied. */
  public BigDecimal convertUnitPrice(
      Boolean priceIsAti, Set<TaxLine> taxLineSet, BigDecimal price, int scale) {
    BigDecimal factor = BigDecimal.ONE.add(getTotalTaxRate(taxLineSet));
    // priceIsAti is a Boolean, so a null value throws when unboxed. With price 100 and rates 0.20
    // and 0.055 the factor is 1.255, which gives 125.50 when multiplied and 79.68 when divided, at
    // scale 2.
    return priceIsAti
        ? price.divide(factor, scale, RoundingMode.HALF_UP)
        : price.multiply(factor).setScale(scale, RoundingMode.HALF_UP);
  }
}
