package com.dravanex.scale.wsp.model.send;

/**
 * A user's details as the WSP protocol callback hands them on; nothing in the tree reads its fields.
 */
public class UserInfo {
}
