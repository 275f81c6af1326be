/*
 * Holds one mutable EventLogService reference that callers can share.
 */
package app.datastore;

public final class EventLogHolder {

  public EventLogService service;
}
