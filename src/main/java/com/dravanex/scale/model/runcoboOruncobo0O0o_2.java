package com.dravanex.scale.model;

/**
 * A WSP scale's description of itself, as the protocol callback and the data listener hand it on;
 * nothing in the tree reads its fields.
 */
public class runcoboOruncobo0O0o_2 {
}
