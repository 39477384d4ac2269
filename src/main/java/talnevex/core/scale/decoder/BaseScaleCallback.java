package talnevex.core.scale.decoder;

/**
 * What a scale decoder reports to; each decoder's callback (WspScaleListener) adds its events.
 */
public interface BaseScaleCallback {
}
