package app.module.data.model.measure;

/**
 * The unit a measured value is in, by index: the weight units kg, jin (half a kilogram), liang
 * (a tenth of a jin) and lb, then the others.
 */
public interface MeaUnit {
    int weight_KG = 0;
    int weight_jin = 1;
    int weight_lang = 2;
    int weight_LB = 3;
}
