/*
 * Immutable counterpart of TypeDataDescExtends: the descriptor index is final and setEqualTo()
 * always throws. The data type is still resolved lazily after deserialization, through the global
 * registry. Equality and hashing use the index only, so an instance compares equal to a mutable
 * descriptor with the same index.
 */
package fr.m2m.lib.dataaccessut;

import fr.m2m.lib.dataaccessut.declare.ITypeDataDescExtends;
import fr.m2m.lib.java.m2m.exception.MRuntimeException;
import fr.m2m.lib.services.datadesc.MTypeDataUt;

@SuppressWarnings("NullableProblems")
public class TypeDataDescExtendsFinal implements ITypeDataDescExtends
{
    private static final long serialVersionUID = 1L;
    protected final int indexTypeDataDesc;

    protected int indexTypeDataUt;

    protected transient MTypeDataUt typeDataUt;

    @SuppressWarnings("unused")
	public TypeDataDescExtendsFinal(int indexTypeDataDescExtends, MTypeDataUt typeDataUt)
    {
        super();
        this.indexTypeDataDesc = indexTypeDataDescExtends;
        this.typeDataUt = typeDataUt;
        this.indexTypeDataUt = typeDataUt.getIndexTypeDataUt();
    }

    @SuppressWarnings("unused")
	public TypeDataDescExtendsFinal(int indexParent, int indexTypeDataDescExtends, MTypeDataUt typeDataUt)
    {
        super();
        // The stored index is parent plus extension, e.g. 3000 + 2 = 3002; a null typeDataUt fails
        // here when its index is read.
        this.indexTypeDataDesc = indexParent + indexTypeDataDescExtends;
        this.typeDataUt = typeDataUt;
        this.indexTypeDataUt = typeDataUt.getIndexTypeDataUt();
    }

    @Override
    public String name()
    {
        return String.valueOf(this.indexTypeDataDesc);
    }

    @Override
    public int getIndexTypeDataDesc()
    {
        return indexTypeDataDesc;
    }

    @Override
    public MTypeDataUt getTypeDataUt()
    {
        if (typeDataUt == null)
        {
            ITypeDataDescExtends tdd = TypeDataDescDevice.searchOriginal(indexTypeDataDesc, indexTypeDataUt);
            if(tdd!=null)
            {
                if(indexTypeDataDesc != tdd.getIndexTypeDataDesc()) throw new MRuntimeException();
                indexTypeDataUt = tdd.getTypeDataUt().getIndexTypeDataUt();
            }
            // Unlike the mutable class, the int index is not rewritten from the resolved type
            // afterwards.
            typeDataUt = MTypeDataUt.getTypeDataUt(indexTypeDataUt);
        }
        return typeDataUt;
    }

    /**
     * Renvoie le clone de la variable
     * @return
     */
	@SuppressWarnings("unused")
	public TypeDataDescExtendsFinal clone()
	{
	    // Goes through getTypeDataUt(), so the copy starts with a resolved data type and the same
	    // index.
	    TypeDataDescExtendsFinal c = new TypeDataDescExtendsFinal(indexTypeDataDesc, getTypeDataUt());
		return c;
	}

	/** 
	 * Pour des raison pratique.
	 * @param obj
	 * @return
	 */
	@SuppressWarnings("unused")
	public final boolean equals(Object obj)
	{
		// Null or a non-ITypeDataDescExtends argument is not equal. Equality uses the
		// index alone.
		if (!(obj instanceof ITypeDataDescExtends)) return false;
		return isEqual((ITypeDataDescExtends)obj);
	}

	@Override
	public int hashCode()
	{
		return indexTypeDataDesc;
	}

	/** 
	 * Pour des raison pratique.
	 * @param ref
	 * @return
	 */
	@SuppressWarnings("unused")
	public boolean isEqual(ITypeDataDescExtends ref)
	{
		if(ref == this) return true ;		
		// Uses the same index check as the mutable class, so the two classes agree on equality
		// both ways.
		return (indexTypeDataDesc == ref.getIndexTypeDataDesc());
	}

    @Override
    @SuppressWarnings("unused")
    public ITypeDataDescExtends setEqualTo(ITypeDataDescExtends ref)
    {
        // Reassignment is refused so shared instances such as TypeDataDescDevice.Undefined and
        // Nothing keep their values.
        throw new MRuntimeException("TypeDataDesc not mutable");
    }
}
