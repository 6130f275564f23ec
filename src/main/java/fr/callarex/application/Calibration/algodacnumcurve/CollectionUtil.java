package fr.callarex.application.Calibration.algodacnumcurve;

import java.util.AbstractList;
import java.util.List;

/**
 * Vues de listes : elles suivent les listes d'origine, modifiees apres leur creation.
 */
final class CollectionUtil {

    private CollectionUtil() {
    }

    /**
     * @return la vue des elements de first puis de ceux de second
     */
    static <T> List<T> join(final List<T> first, final List<T> second) {
        return new AbstractList<T>() {
            @Override
            public T get(int index) {
                int n = first.size();
                return index < n ? first.get(index) : second.get(index - n);
            }

            @Override
            public int size() {
                return first.size() + second.size();
            }
        };
    }

    /**
     * @return la vue des elements de list dans l'ordre inverse
     */
    static <T> List<T> reverse(final List<T> list) {
        return new AbstractList<T>() {
            @Override
            public T get(int index) {
                return list.get(list.size() - 1 - index);
            }

            @Override
            public int size() {
                return list.size();
            }
        };
    }
}
