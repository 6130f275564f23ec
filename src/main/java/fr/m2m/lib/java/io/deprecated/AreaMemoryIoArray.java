package fr.m2m.lib.java.io.deprecated;

import fr.m2m.lib.java.io.M2mUnsafe;
import fr.m2m.lib.java.io.head.AreaMemoryIoObj;

/**
 * Tous les octets ont le même typage !
 * Pour des typage non homogène il faudrait crée une autre classe
 * AreaMemoryIoAddr (voir java.nio.Bits operant sur un Object, offset donc un Object obj et une addr)
 * 
 */
@Deprecated
public abstract class AreaMemoryIoArray extends AreaMemoryIoObj {
        
    protected AreaMemoryIoArray() {
    	super();
    }

    public AreaMemoryIoArray(Object obj) {
    	super();
        setArray(obj);
    }

    @Override
	public void clear() {
		super.clear();
	}
	
    /**
     * il serait possible de mettre d'autre image mémoire lorsqu'on enleve array ... ?!
     */
	protected void setArray(Object obj) {
		// A null array throws before obj, addr or size are touched.
		if (obj == null) {
			throw new RuntimeException("obj is null");
		}
		// The address is the base offset inside obj, not an absolute address, so it is only
		// meaningful together with obj.
		long offset = M2mUnsafe.offsetArrayBaseObject(obj);
		long scale = M2mUnsafe.sizeArrayScaleObject(obj);
		long len = M2mUnsafe.lengthArrayObject(obj);
		this.obj = obj;
		this.addr = offset;
		// Size is in bytes, e.g. a long[3] gives 8 * 3 = 24, and an empty array gives 0.
		this.size = scale * len;
		validationAreaMemory();
	}

	/**
	 * reference on :
	 * array et sous type primitif
	 */
	@Override
	public Object getObj() {
		return this.obj;
	}

	/**
	 * reference on :
	 * array et sous type primitif
	 */
	@Override
	public long getAddr() {
		return this.addr;
	}

	
	
    	
}
