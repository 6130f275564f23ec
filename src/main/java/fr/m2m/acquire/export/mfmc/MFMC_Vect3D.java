/*
 * JNA mapping of a native structure that holds three doubles in one inline array p. ByReference
 * and ByValue choose whether it is passed as a pointer or copied inline.
 */
package fr.m2m.acquire.export.mfmc;

import com.sun.jna.Structure;

import java.util.ArrayList;
import java.util.List;

public class MFMC_Vect3D extends Structure {
    public static class ByReference extends MFMC_Vect3D implements Structure.ByReference {
    }
    
    public static class ByValue extends MFMC_Vect3D implements Structure.ByValue {
    }
    
    public double[] p = new double[3];

    protected List<String> getFieldOrder() {
        ArrayList<String> list = new ArrayList<String>();
        list.add("p");
        return list;
    }
   
    
}
