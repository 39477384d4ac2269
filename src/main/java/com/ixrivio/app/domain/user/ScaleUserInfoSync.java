package com.ixrivio.app.domain.user;

/**
 * A row of SCALE_USER_INFO_SYNC. The session registers its table, and nothing in the app reads or writes a
 * column of it yet, so it holds the row id alone.
 */
public class ScaleUserInfoSync {

    private Long id;

    public ScaleUserInfoSync() {
    }

    public ScaleUserInfoSync(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
