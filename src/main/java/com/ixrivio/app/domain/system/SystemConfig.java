package com.ixrivio.app.domain.system;

/**
 * A row of SYSTEM_CONFIG. The session registers its table, and nothing in the app reads or writes a
 * column of it yet, so it holds the row id alone.
 */
public class SystemConfig {

    private Long id;

    public SystemConfig() {
    }

    public SystemConfig(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
