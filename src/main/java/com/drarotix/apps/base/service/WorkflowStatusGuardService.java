/*
 * Declares one guard check that takes a repository and a map of requested field values, and fails
 * with an exception when the request would change a stored record's statusSelect.
 */
package com.drarotix.apps.base.service;

import com.drarotix.apps.base.DrarotixException;
import com.drarotix.db.JpaRepository;
import com.drarotix.db.Model;

import java.util.Map;

public interface WorkflowStatusGuardService {

  /**
   * Throws an exception if the requested {@code values} try to change the {@code statusSelect} of
   * the stored entity identified by {@code repository} and {@code values}.
   */
  void checkStatusUnchanged(JpaRepository<? extends Model> repository, Map<String, Object> values)
      throws DrarotixException;
}
