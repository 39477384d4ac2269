package com.torravel.foreign.main.model;

/**
 * The newest app release the server reports: its message, download address and revision, and
 * whether the message and the update prompt are to be shown.
 */
public class VersionData {
    public String message;
    public String downloadUrl;
    public boolean messageFlag;
    public boolean showFlag;
    public String appRevision;
    /** The release must be installed: the prompt offers no way past it. */
    public boolean forceUpdate;
}
