/*
 * JNA mapping of a native wedge structure with three doubles. getFieldOrder fixes the memory
 * layout as angle, skew, civa_l4, and this order must match the native declaration for values to
 * land in the right slots.
 */
package fr.m2m.acquire.export.mfmc;

import com.sun.jna.Structure;

import java.util.ArrayList;
import java.util.List;

public class MFMC_Wedge extends Structure {
    public static class ByReference extends MFMC_Wedge implements Structure.ByReference {
    }
    
    public static class ByValue extends MFMC_Wedge implements Structure.ByValue {
    }
    
    public double angle;
    public  double skew;
    public  double civa_l4;

    protected List<String> getFieldOrder() {
        ArrayList<String> list = new ArrayList<String>();
        list.add("angle");
        list.add("skew");
        list.add("civa_l4");
        return list;
    }
    
    
}
