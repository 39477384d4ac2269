/*
 * Builds new ArrayLists from two lists: the intersection keeps list1's order and duplicates, and
 * the union is list1 minus list2's elements, followed by all of list2.
 */
package app.core.base.common.util;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {
    
    public static <E> ArrayList<E> intersect(List<E> list1, List<E> list2) {
        ArrayList<E> list = new ArrayList<E>();
        list.addAll(list1);
        list.retainAll(list2);
        return list;
    }
    
    public static <E> ArrayList<E> union(List<E> list1, List<E> list2) {
        ArrayList<E> list = new ArrayList<E>();
        list.addAll(list1);
        list.removeAll(list2);
        list.addAll(list2);
        return list;
    }
}
