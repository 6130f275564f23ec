/*
 * Serializable contract exposing a list of classes through getClasses.
 */
package org.nustaq.serialization.minbin;

import java.io.Serializable;
import java.util.List;

public interface GenMeta extends Serializable {

    public List<Class> getClasses();

}
