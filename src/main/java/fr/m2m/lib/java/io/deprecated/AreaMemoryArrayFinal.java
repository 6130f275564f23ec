package fr.m2m.lib.java.io.deprecated;

import fr.m2m.lib.java.io.M2mUnsafe;
import fr.m2m.lib.java.io.finale.AreaMemoryIoObjFinal;
import fr.m2m.lib.java.io.vbb.AreaMemoryDataNative;

/**
 * Same array mapping as AreaMemoryIoArray, but built on AreaMemoryDataNative.
 */
@Deprecated
public class AreaMemoryArrayFinal extends AreaMemoryIoObjFinal {
        
    protected AreaMemoryArrayFinal(AreaMemoryDataNative areaData) {
    	super(areaData);
    }

    protected AreaMemoryArrayFinal(Object obj, AreaMemoryDataNative areaData) {
    	super(areaData);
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
		// A null array is rejected before any field changes, so the previous region stays in
		// place.
		if (obj == null) {
			throw new RuntimeException("obj is null");
		}
		// The region starts at the array base offset and spans scale times length bytes, e.g. an
		// int[10] gives 4 * 10 = 40 bytes.
		long offset = M2mUnsafe.offsetArrayBaseObject(obj);
		long scale = M2mUnsafe.sizeArrayScaleObject(obj);
		long len = M2mUnsafe.lengthArrayObject(obj);
		// Fields are assigned before validationAreaMemory runs, so the check sees the new obj,
		// addr and size together.
		this.obj = obj;
		this.addr = offset;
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
