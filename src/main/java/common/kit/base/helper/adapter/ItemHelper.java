package common.kit.base.helper.adapter;

/** The list helper MineAdapter keeps; it calls no member of it. */
public class ItemHelper {
}
