package com.dravanex.scale.wsp.model.send;

/**
 * A WSP scale's voice setting as the protocol callback hands it on; nothing in the tree reads its fields.
 */
public class VoiceBroadcastConfig {
}
