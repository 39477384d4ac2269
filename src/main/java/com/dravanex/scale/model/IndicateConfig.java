package com.dravanex.scale.model;

/**
 * A WSP scale's indicator display setting, as the protocol callback hands it on; nothing in the tree
 * reads its fields.
 */
public class IndicateConfig {
}
