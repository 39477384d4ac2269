package com.dravanex.scale.model;

/**
 * The result a ScaleCallback reports. No code in the tree reads a member of it, so it holds none.
 */
public class runcoboOruncobo00o_2 {
}
