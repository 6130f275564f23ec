/*
 * Mutable type descriptor identified by an integer index, whose data type is kept both as an
 * object and as that object's index. The object is transient, so after deserialization
 * getTypeDataUt() rebuilds it from the saved index. When that index is the one of
 * MTypeDataUt.Undefined or NoInitialized, it first asks the global registry for a descriptor with
 * the same index and takes its type. Equality and hash rest on the descriptor index alone.
 */
package fr.m2m.lib.dataaccessut;

import fr.m2m.lib.dataaccessut.declare.ITypeDataDescExtends;
import fr.m2m.lib.java.m2m.exception.MRuntimeException;
import fr.m2m.lib.services.datadesc.MTypeDataUt;

@SuppressWarnings("NullableProblems")
public class TypeDataDescExtends implements ITypeDataDescExtends
{
    private static final long serialVersionUID = 1L;
    protected int indexTypeDataDesc;

    protected int indexTypeDataUt;

    protected transient MTypeDataUt typeDataUt;

    public TypeDataDescExtends()
    {
        super();
        // The no-argument form leaves the data type unset, so getTypeDataUt() resolves it on first
        // call; clone() starts from this form and then copies every field through setEqualTo().
        indexTypeDataDesc = -1;
    }

    @SuppressWarnings("unused")
	public TypeDataDescExtends(int indexTypeDataDescExtends, MTypeDataUt typeDataUt)
    {
        super();
        this.indexTypeDataDesc = indexTypeDataDescExtends;
        this.typeDataUt = typeDataUt;
        this.indexTypeDataUt = typeDataUt.getIndexTypeDataUt();
    }

    @SuppressWarnings("unused")
	public TypeDataDescExtends(int indexParent, int indexTypeDataDescExtends, MTypeDataUt typeDataUt)
    {
        super();
        // The stored index is the sum, e.g. parent 1000 and extension 3 give 1003; typeDataUt must
        // not be null because its index is read here.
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

            typeDataUt = MTypeDataUt.getTypeDataUt(indexTypeDataUt);
            // Writes back the resolved type's own index so the int field and the object agree
            // afterwards.
            indexTypeDataUt = typeDataUt.getIndexTypeDataUt();
        }
        return typeDataUt;
    }

    public void setIndexTypeDataDesc(int indexTypeDataDesc)
    {
        this.indexTypeDataDesc = indexTypeDataDesc;
    }

    public void setTypeDataUt(MTypeDataUt typeDataUt)
    {
        this.typeDataUt = typeDataUt;
        indexTypeDataUt = typeDataUt.getIndexTypeDataUt();
    }
    
    /**
     * Réattribution des parametres
     * @param ref
     * @return
     */
	@SuppressWarnings("unused")
	public TypeDataDescExtends setEqualTo(ITypeDataDescExtends ref)
	{
		// Copies both index fields and shares ref's data-type object; reading it through
		// getTypeDataUt() resolves it on ref first if ref was deserialized.
		this.indexTypeDataDesc = ref.getIndexTypeDataDesc();
		this.indexTypeDataUt = ref.getTypeDataUt().getIndexTypeDataUt();
		this.typeDataUt = ref.getTypeDataUt();

		return this;
	}

	/**
	 * Renvoie le clone de la variable
	 * @return
	 */
	@SuppressWarnings("unused")
	public TypeDataDescExtends clone()
	{
		TypeDataDescExtends c = new TypeDataDescExtends();
		return c.setEqualTo(this);
	}

	/** 
	 * Pour des raison pratique.
	 * @param obj
	 * @return
	 */
	@SuppressWarnings("unused")
	public final boolean equals(Object obj)
	{
		// A null or foreign object is not equal.
		// hashCode is based on the same index as isEqual.
		if (!(obj instanceof ITypeDataDescExtends)) return false;
		// Any ITypeDataDescExtends may match, including a TypeDataDescExtendsFinal with the same
		// index.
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
		if (ref == this) return true;	
		return (indexTypeDataDesc == ref.getIndexTypeDataDesc());
	}
}
