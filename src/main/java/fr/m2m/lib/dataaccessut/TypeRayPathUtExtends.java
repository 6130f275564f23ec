/*
 * Enum-like set of ray-path kinds: four standard constants with ordinals 0 to 3, plus a Nothing
 * marker at -1. Instances compare by name, not by ordinal. Static helpers map a kind to its other
 * wave letter or to its rebound counterpart, and return unknown kinds unchanged.
 */
package fr.m2m.lib.dataaccessut;

public class TypeRayPathUtExtends
{
    public static final TypeRayPathUtExtends Nothing = new TypeRayPathUtExtends(-1, "Nothing");
    public static final TypeRayPathUtExtends WavePath_L = new TypeRayPathUtExtends(0, "WavePath_L");
    public static final TypeRayPathUtExtends WavePath_T = new TypeRayPathUtExtends(1, "WavePath_T");
    public static final TypeRayPathUtExtends WavePathWithRebound_L = new TypeRayPathUtExtends(2, "WavePathWithRebound_L");
    public static final TypeRayPathUtExtends WavePathWithRebound_T = new TypeRayPathUtExtends(3, "WavePathWithRebound_T");

    /**
     * Nothing is left out, so values() yields only the four standard kinds in ordinal order.
     */
    private static TypeRayPathUtExtends[] valuesStatic = {
        TypeRayPathUtExtends.WavePath_L,
        TypeRayPathUtExtends.WavePath_T,
        TypeRayPathUtExtends.WavePathWithRebound_L,
        TypeRayPathUtExtends.WavePathWithRebound_T
        };

    protected final String name;

    protected final int ordinal;

    @SuppressWarnings("unused")
	public TypeRayPathUtExtends(int ordinal, String name)
    {
        super();
        this.ordinal = ordinal;
        this.name = name;
    }

    @SuppressWarnings("unused")
	public String name()
    {
        return this.name;
    }

    @SuppressWarnings("unused")
	public int ordinal()
    {
        return this.ordinal;
    }

    @SuppressWarnings("unused")
	public static TypeRayPathUtExtends[] values()
    {
        return valuesStatic ;
    }

    @SuppressWarnings("unused")
	public int ordinalStandardLenght()
    {
        // Counts the standard kinds from the last ordinal: 3 + 1 = 4.
        return WavePathWithRebound_T.ordinal+1;
    }

    @SuppressWarnings("unused")
	public boolean equals(Object obj)
    {
        // Null or another type is not equal. hashCode follows the name, as equality does.
        if(!(obj instanceof TypeRayPathUtExtends)) return false;
        return isEqual((TypeRayPathUtExtends)obj);
    }

    @Override
    public int hashCode()
    {
        // The hash follows the name, to match name-based equality.
        return this.name == null ? 0 : this.name.hashCode();
    }

    @SuppressWarnings("unused")
	public boolean isEqual(TypeRayPathUtExtends ref)
    {
        // Compares by name only: a new instance built as (7, "WavePath_L") equals WavePath_L.
        return this.name.equals(ref.name);
    }

    @SuppressWarnings("unused")
	public static TypeRayPathUtExtends inverseWave(TypeRayPathUtExtends typeRay)
    {
        // Swaps L and T and keeps the rebound flag, e.g. WavePathWithRebound_L gives
        // WavePathWithRebound_T; Nothing comes back as is.
        if(typeRay.isEqual(WavePath_L)) return WavePath_T;
        if(typeRay.isEqual(WavePath_T)) return WavePath_L;
        if(typeRay.isEqual(WavePathWithRebound_L)) return WavePathWithRebound_T;
        if(typeRay.isEqual(WavePathWithRebound_T)) return WavePathWithRebound_L;
        return typeRay ;
    }

    @SuppressWarnings("unused")
	public static TypeRayPathUtExtends inverseReboundWave(TypeRayPathUtExtends typeRay)
    {
        // Toggles the rebound flag and keeps the letter, so applying it twice returns the input
        // kind.
        if(typeRay.isEqual(WavePath_L)) return WavePathWithRebound_L;
        if(typeRay.isEqual(WavePath_T)) return WavePathWithRebound_T;
        if(typeRay.isEqual(WavePathWithRebound_L)) return WavePath_L;
        if(typeRay.isEqual(WavePathWithRebound_T)) return WavePath_T;
        return typeRay ;
    }

    @SuppressWarnings("unused")
	public static boolean isWaveWithRebound(TypeRayPathUtExtends typeRay)
    {
        // Only the two rebound kinds give true; Nothing and any other name give false.
        if(typeRay.isEqual(WavePath_L)) return false;
        if(typeRay.isEqual(WavePath_T)) return false;
        if(typeRay.isEqual(WavePathWithRebound_L)) return true;
        if(typeRay.isEqual(WavePathWithRebound_T)) return true;
        return false ;
    }
}
