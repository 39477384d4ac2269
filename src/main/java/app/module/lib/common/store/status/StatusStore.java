package app.module.lib.common.store.status;

/**
 * Where VersionRepository keeps the service status; it reads nothing from it yet.
 */
public class StatusStore {
}
