/*
 * Marker subtype of HeightDecoder that adds no methods of its own.
 */
package sdk.height.scale.impl;

import sdk.height.scale.decoder.HeightDecoder;

public interface CommonHeightDecoder extends HeightDecoder {
}
