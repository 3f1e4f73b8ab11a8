/*
 * Loads the stored entity by the request's id, reads its statusSelect through Mapper, and compares
 * it with the requested value. Creations, unknown ids and version mismatches return quietly; any
 * other difference throws.
 */
package com.drarotix.apps.base.service;

import com.drarotix.apps.base.DrarotixException;
import com.drarotix.db.EntityHelper;
import com.drarotix.db.JpaRepository;
import com.drarotix.db.Model;
import com.drarotix.db.mapper.Mapper;
import com.drarotix.i18n.I18n;

import java.util.Map;
import java.util.Objects;

public class WorkflowStatusGuardServiceImpl implements WorkflowStatusGuardService {

  protected static final String ID = "id";
  protected static final String VERSION = "version";
  protected static final String STATUS_SELECT = "statusSelect";

  @Override
  public void checkStatusUnchanged(JpaRepository<? extends Model> repository, Map<String, Object> values)
      throws DrarotixException {

    // Only requests carrying a statusSelect key are checked; a key present with a null value is
    // still compared.
    if (repository == null || values == null || !values.containsKey(STATUS_SELECT)) {
      return;
    }

    Integer requestedStatus = toInteger(values.get(STATUS_SELECT));
    Long id = findId(values);
    if (id == null) {
      // Creation: no stored state to compare against.
      return;
    }

    Object requestedVersion = values.get(VERSION);

    Model stored = repository.find(id);
    if (stored == null) {
      // Missing record: left to other checks.
      return;
    }
    // Objects.equals also compares boxed types, so a version of another numeric type counts as a
    // mismatch and skips the check.
    if (requestedVersion != null && !Objects.equals(requestedVersion, stored.getVersion())) {
      // Version mismatch: left to other checks.
      return;
    }

    Object storedStatus =
        Mapper.of(EntityHelper.getEntityClass(stored)).get(stored, STATUS_SELECT);
    // Equal values, including both null, mean no change; the Integer conversion lets a requested
    // string "2" match a stored Integer 2.
    if (Objects.equals(storedStatus, requestedStatus)) {
      return;
    }

    throw new DrarotixException(
        stored,
        5,
        I18n.get(
            "The status of this record can only be changed through its actions (buttons or dedicated API)."));
  }

  protected Long findId(Map<String, Object> values) {
    Object id = values.get(ID);
    if (id == null) {
      return null;
    }
    long value = Long.parseLong(id.toString());
    // Ids such as "0" or "-1" are treated like a creation; a non-numeric id makes parseLong throw
    // NumberFormatException.
    return value > 0 ? value : null;
  }

  protected Integer toInteger(Object value) {
    if (value == null) {
      return null;
    }
    // Numbers are truncated by intValue, so 2.7 becomes 2; other values are parsed from their
    // string form, and "abc" throws NumberFormatException.
    return value instanceof Number ? ((Number) value).intValue() : Integer.valueOf(value.toString());
  }
}
