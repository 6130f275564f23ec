package org.nustaq.kson;

import java.util.List;

/**
 * Defines a method to resolve a type-path of a parametric field to
 * an array of Classes defining the types of the arguments.
 */
public interface KsonArgTypesResolver {
    Class[] getArgTypes(Class rootType, List path);
}
