package com.drarotix.apps.base.service.observer;

import com.drarotix.apps.base.DrarotixException;
import com.drarotix.apps.base.service.WorkflowStatusGuardService;
import com.drarotix.db.JpaRepository;
import com.drarotix.db.Model;
import com.google.inject.Inject;

import java.util.Map;

public abstract class WorkflowStatusGuardObserver {

  @Inject protected WorkflowStatusGuardService workflowStatusGuardService;

  /**
   * Called by the platform before it saves a record of {@code model} with the request's {@code
   * values}; only a record of the guarded model is checked.
   */
  public void beforeSave(Class<? extends Model> model, Map<String, Object> values)
      throws DrarotixException {
    if (getGuardedModel().equals(model)) {
      workflowStatusGuardService.checkStatusUnchanged(JpaRepository.of(getGuardedModel()), values);
    }
  }

  protected abstract Class<? extends Model> getGuardedModel();
}
