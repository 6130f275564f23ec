/*
 * Holds a mutable list of read-only file storages, while inheriting every read and write as
 * throwing.
 */
package fr.m2m.lib.java.io;

import fr.m2m.lib.java.io.declare.IVBBAccessor;
import fr.m2m.lib.java.io.declare.IVBBAccessorMulti;

import java.util.ArrayList;
import java.util.List;

public class VBBAccessorMulti extends VBBAccessorAdapter implements IVBBAccessorMulti {

	private final List<VBBStorageFileReadOnly> listVBBStorage =new ArrayList<>();
	
	public List<VBBStorageFileReadOnly> getListVBBStorage() {
		return listVBBStorage;
	}
	/**
	 * Returns null for any index, even when the storage list is not empty.
	 */
	@Override
	public IVBBAccessor get(@SuppressWarnings("unused") int index) {
		return null;
	}

	
}
