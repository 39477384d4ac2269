/*
 * Gives the layout access to the EasyLayoutData attached to a child's layout params.
 */
package com.torravel.foreign.user.widget.easylayout;

public interface EasyLayoutDataProvider {
    EasyLayoutData getData();
}
