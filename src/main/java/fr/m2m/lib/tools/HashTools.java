/*
 * Keeps key-value pairs in an array of cells that grows by 128 slots when full. put always appends
 * and get scans from the start comparing keys by reference, so a repeated key keeps its first
 * value for get. Appends and lookups lock one shared object, and ExtendHashToolsx is a separate
 * HashMap subclass that can be iterated directly over its entries.
 */
package fr.m2m.lib.tools;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class HashTools<_K_,_V_> {

	final Object locker=new Object();

	/**
	 * Usage interne 
	 * Ensemble key-value
	 *
	 */
	static final protected class cell<_K_,_V_> {
		final protected _K_ key;
		final protected _V_ value;
		public cell(_K_ k, _V_ v) {
			key=k; value=v;
		}
	}

	final private int indexStart=0;

	/**
	 * Nombre d'éléments dans la liste
	 */
	private int length=0;
	private Object[] list=new Object[0];

	/**
	 * When full, copies into an array 128 slots larger; for example, the 129th put grows the array
	 * from 128 to 256.
	 */
	void addList(cell c) {
		synchronized(locker) {
			if (length==list.length) {
				final Object[] newList=new Object[list.length+128];
				for(int i=0; i<length;i++) newList[i]=list[i];
				list=newList;
			}
			final int idx=length++;
			list[idx]=c;
		}
	}

	public int size() { return length; }

	public _V_ put(_K_ key, _V_ value) {
		cell<_K_,_V_> c=new cell<_K_,_V_>(key,value);
		addList(c);
		return value;
	}

	public _V_ get(_K_ k) {
		synchronized(locker) {
			// Uses == on keys, so an equal but distinct key object is not found and null is
			// returned.
			for(int i=0; i<length;i++) if(((cell) list[i]).key==k) return (_V_) ((cell) list[i]).value;
		}
		return null;
	}

	/**
	 * Iterating yields EntryX wrappers that delegate to the map's own entries, so setValue and
	 * remove change the map.
	 */
	public class ExtendHashToolsx<_K_, _V_> extends HashMap<_K_,_V_> implements Iterable<Map.Entry<_K_,_V_>> {
		public class EntryX implements Map.Entry<_K_,_V_> {
			Map.Entry<_K_,_V_> source;
			public EntryX(Map.Entry<_K_, _V_> src) {
				source=src;
			}
			@Override
			public _K_ getKey() {
				return source.getKey();
			}

			@Override
			public _V_ getValue() {
				return source.getValue();
			}

			@Override
			public _V_ setValue(_V_ object) {
				return source.setValue(object);
			}
		}
		public class IteratorX implements Iterator<Map.Entry<_K_,_V_>> {
			Iterator<Map.Entry<_K_,_V_>> source;
			public IteratorX(Iterator<Map.Entry<_K_,_V_>> src) {
				source=src;
			}
			@Override
			public boolean hasNext() {
				return source.hasNext();
			}
			@Override
			public EntryX next() {
				return new EntryX(source.next());
			}
			@Override
			public void remove() {
				source.remove();
			}
		}
		@Override
		public IteratorX iterator() {
			Set<Entry<_K_,_V_>> entrys=this.entrySet();
			Iterator<Entry<_K_, _V_>> iterateur=entrys.iterator();
			IteratorX iterateurX= new IteratorX(iterateur);
			return iterateurX;
		}
	}
}
