/*
 * Supplies PurchaseRequest as the model class that the inherited WorkflowStatusGuardObserver logic
 * applies to, adding no behavior of its own.
 */
package com.drarotix.apps.purchase.service.observer;

import com.drarotix.apps.base.service.observer.WorkflowStatusGuardObserver;
import com.drarotix.apps.purchase.db.PurchaseRequest;
import com.drarotix.db.Model;

public class PurchaseRequestStatusGuardObserver extends WorkflowStatusGuardObserver {

  @Override
  protected Class<? extends Model> getGuardedModel() {
    return PurchaseRequest.class;
  }
}
