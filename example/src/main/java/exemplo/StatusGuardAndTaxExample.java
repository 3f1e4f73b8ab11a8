/*
 * Builds an injector from BaseModule and stores purchase request 1 at version 0 with statusSelect
 * 1. It then hands the status guard observer two saves: one that changes the status to 2, which is
 * refused with a DrarotixException, and one that sends the status as the string "1". Last, it
 * prints the total of a 20 % and a 5.5 % tax line and converts a price of 100 both ways.
 */
package exemplo;

import com.drarotix.apps.account.db.TaxLine;
import com.drarotix.apps.base.BaseModule;
import com.drarotix.apps.base.DrarotixException;
import com.drarotix.apps.base.service.tax.TaxRateService;
import com.drarotix.apps.purchase.db.PurchaseRequest;
import com.drarotix.apps.purchase.service.observer.PurchaseRequestStatusGuardObserver;
import com.drarotix.db.JpaRepository;
import com.google.inject.Guice;
import com.google.inject.Injector;

import java.math.BigDecimal;
import java.util.Map;
import java.util.Set;

/** Does the platform's part: loads the module, saves a record, calls the observer and the service. */
public class StatusGuardAndTaxExample {

  public static void main(String[] args) throws DrarotixException {
    Injector injector = Guice.createInjector(new BaseModule());
    PurchaseRequest purchaseRequest = new PurchaseRequest();
    purchaseRequest.setId(1L);
    purchaseRequest.setVersion(0);
    purchaseRequest.setStatusSelect(1);
    // The observer gives the guard service the PurchaseRequest repository, so the record it
    // compares against must be saved before beforeSave is called.
    JpaRepository.of(PurchaseRequest.class).save(purchaseRequest);

    PurchaseRequestStatusGuardObserver observer =
        injector.getInstance(PurchaseRequestStatusGuardObserver.class);
    try {
      observer.beforeSave(PurchaseRequest.class, Map.of("id", 1L, "version", 0, "statusSelect", 2));
    } catch (DrarotixException e) {
      System.out.println("statusSelect 2 refused: " + e.getMessage());
    }
    // No exception is caught here, so a refusal of this save would end main.
    observer.beforeSave(PurchaseRequest.class, Map.of("id", 1L, "version", 0, "statusSelect", "1"));
    System.out.println("statusSelect \"1\" passed");

    TaxRateService taxRateService = injector.getInstance(TaxRateService.class);
    Set<TaxLine> taxLineSet = Set.of(taxLine("0.20"), taxLine("0.055"));
    BigDecimal price = new BigDecimal("100");
    System.out.println("total tax rate: " + taxRateService.getTotalTaxRate(taxLineSet));
    // With a total rate of 0.255, the test expects 125.50 here and 79.68 for the reverse
    // conversion below.
    System.out.println("100 taxes excluded, included: "
        + taxRateService.convertUnitPrice(false, taxLineSet, price, 2));
    System.out.println("100 taxes included, excluded: "
        + taxRateService.convertUnitPrice(true, taxLineSet, price, 2));
  }

  private static TaxLine taxLine(String value) {
    TaxLine taxLine = new TaxLine();
    taxLine.setValue(new BigDecimal(value));
    return taxLine;
  }
}
