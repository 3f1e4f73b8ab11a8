/*
 * Stores purchase request 1 at version 0 with status 1, then checks which save values the
 * observer, taken from a BaseModule injector, refuses and which it lets through.
 */
package com.drarotix.apps.purchase.service.observer;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.drarotix.apps.account.db.TaxLine;
import com.drarotix.apps.base.BaseModule;
import com.drarotix.apps.base.DrarotixException;
import com.drarotix.apps.purchase.db.PurchaseRequest;
import com.drarotix.db.JpaRepository;
import com.google.inject.Guice;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class PurchaseRequestStatusGuardObserverTest {

  private final PurchaseRequestStatusGuardObserver observer =
      Guice.createInjector(new BaseModule()).getInstance(PurchaseRequestStatusGuardObserver.class);

  /**
   * JUnit builds a new instance for each test, so record 1 is saved again before every test and
   * replaces the record kept under that id.
   */
  PurchaseRequestStatusGuardObserverTest() {
    PurchaseRequest stored = new PurchaseRequest();
    stored.setId(1L);
    stored.setVersion(0);
    stored.setStatusSelect(1);
    JpaRepository.of(PurchaseRequest.class).save(stored);
  }

  @Test
  void refusesAStatusChangeOfAStoredPurchaseRequest() {
    // The same id and version as the stored record, with a different status, is refused.
    assertThrows(
        DrarotixException.class,
        () -> observer.beforeSave(
            PurchaseRequest.class, Map.of("id", 1L, "version", 0, "statusSelect", 2)));
  }

  @Test
  void letsPassWhatChangesNoStoredStatus() {
    // Each of these passes: a string id with the status as a string, no id, id 0, an id with no
    // stored record, and a version other than the stored 0.
    for (Map<String, Object> values :
        List.of(
            Map.<String, Object>of("id", "1", "statusSelect", "1"),
            Map.<String, Object>of("statusSelect", 2),
            Map.<String, Object>of("id", 0, "statusSelect", 2),
            Map.<String, Object>of("id", 99L, "statusSelect", 2),
            Map.<String, Object>of("id", 1L, "version", 3, "statusSelect", 2))) {
      assertDoesNotThrow(() -> observer.beforeSave(PurchaseRequest.class, values));
    }
    // A model other than the guarded PurchaseRequest is not checked at all, even when the status
    // changes.
    assertDoesNotThrow(
        () -> observer.beforeSave(TaxLine.class, Map.of("id", 1L, "statusSelect", 2)));
  }
}
