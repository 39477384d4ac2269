/*
 * Shared singleton that stores one list of VisitUser entries; unlike the other holders, its
 * instance is created eagerly in a static field.
 */
package scale.sdk.ble.config;

import com.dravanex.scale.wsp.model.send.VisitUser;

import java.util.List;

public class VisitUserListHolder {

  private static final VisitUserListHolder INSTANCE = new VisitUserListHolder();

  private List<VisitUser> visitUsers;

  private VisitUserListHolder() {

  }

  public static VisitUserListHolder getInstance() {
    return INSTANCE;
  }

  /**
   * Returns the same list reference that was passed in, or null before any set, so changes made
   * through either reference are seen by both.
   */
  public List<VisitUser> getVisitUsers() {
    return visitUsers;
  }

  public void setVisitUsers(List<VisitUser> visitUsers) {
    this.visitUsers = visitUsers;
  }
}
