/*
 * Implements TaxRateService by passing each call unchanged to the injected TaxService.
 */
package com.drarotix.apps.base.service.tax;

import com.drarotix.apps.account.db.TaxLine;
import com.google.inject.Inject;

import java.math.BigDecimal;
import java.util.Set;

public class TaxRateServiceImpl implements TaxRateService {

  protected TaxService taxService;

  @Inject
  public TaxRateServiceImpl(TaxService taxService) {
    this.taxService = taxService;
  }

  @Override
  public BigDecimal getTotalTaxRate(Set<TaxLine> taxLineSet) {
    return getTaxService().getTotalTaxRate(taxLineSet);
  }

  @Override
  public BigDecimal convertUnitPrice(
      Boolean priceIsAti, Set<TaxLine> taxLineSet, BigDecimal price, int scale) {
    return getTaxService().convertUnitPrice(priceIsAti, taxLineSet, price, scale);
  }

  /**
   * Both public methods reach TaxService through this getter, so a subclass can override it to
   * supply another service.
   */
  protected TaxService getTaxService() {
    return taxService;
  }
}
