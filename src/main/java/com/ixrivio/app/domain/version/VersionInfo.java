package com.ixrivio.app.domain.version;

/**
 * A row of VERSION_INFO. The session registers its table, and nothing in the app reads or writes a
 * column of it yet, so it holds the row id alone.
 */
public class VersionInfo {

    private Long id;

    public VersionInfo() {
    }

    public VersionInfo(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
