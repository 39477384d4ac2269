package com.dravanex.scale.wsp.model.recieve;

/**
 * The WSP scale's answer to a user deletion as the data listener hands it on; nothing in the tree
 * reads its fields.
 */
public class UserDeleteResult {
}
