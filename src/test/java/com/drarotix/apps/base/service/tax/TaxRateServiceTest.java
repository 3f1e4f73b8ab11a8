/*
 * Checks the tax rate service bound by BaseModule, using lines of 0.20 and 0.055, which add up to
 * 0.255.
 */
package com.drarotix.apps.base.service.tax;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarotix.apps.account.db.TaxLine;
import com.drarotix.apps.base.BaseModule;
import com.google.inject.Guice;

import java.math.BigDecimal;
import java.util.Set;

import org.junit.jupiter.api.Test;

class TaxRateServiceTest {

  private final TaxRateService taxRateService =
      Guice.createInjector(new BaseModule()).getInstance(TaxRateService.class);
  private final Set<TaxLine> taxLineSet = Set.of(taxLine("0.20"), taxLine("0.055"));

  @Test
  void totalTaxRate() {
    assertEquals(new BigDecimal("0.255"), taxRateService.getTotalTaxRate(taxLineSet));
    // assertEquals relies on BigDecimal.equals, which also compares scale, so both the value and
    // the scale of each result must match.
    assertEquals(BigDecimal.ZERO, taxRateService.getTotalTaxRate(null));
  }

  @Test
  void convertsUnitPriceBothWaysRoundedHalfUp() {
    BigDecimal price = new BigDecimal("100");
    // 100 × 1.255 = 125.500, which is 125.50 at scale 2; 100 / 1.255 = 79.681…, which rounds to
    // 79.68.
    assertEquals(new BigDecimal("125.50"), taxRateService.convertUnitPrice(false, taxLineSet, price, 2));
    assertEquals(new BigDecimal("79.68"), taxRateService.convertUnitPrice(true, taxLineSet, price, 2));
    // 10.0375 × 1.20 = 12.045; HALF_UP rounds this tie up to 12.05, where HALF_EVEN would give
    // 12.04.
    assertEquals(
        new BigDecimal("12.05"),
        taxRateService.convertUnitPrice(false, Set.of(taxLine("0.20")), new BigDecimal("10.0375"), 2));
  }

  private static TaxLine taxLine(String value) {
    TaxLine taxLine = new TaxLine();
    taxLine.setValue(new BigDecimal(value));
    return taxLine;
  }
}
