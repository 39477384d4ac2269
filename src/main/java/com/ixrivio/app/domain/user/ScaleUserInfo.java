package com.ixrivio.app.domain.user;

/**
 * A row of SCALE_USER_INFO. The session registers its table, and nothing in the app reads or writes a
 * column of it yet, so it holds the row id alone.
 */
public class ScaleUserInfo {

    private Long id;

    public ScaleUserInfo() {
    }

    public ScaleUserInfo(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
