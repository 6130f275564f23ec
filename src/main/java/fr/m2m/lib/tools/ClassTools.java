/*
 * Both as-methods return ref cast to clazz when its runtime class is assignable, else null; the
 * is-methods test that result, so a null ref throws NullPointerException.
 */
package fr.m2m.lib.tools;

public class ClassTools {

	public static <T> T asSubClass (Class<T> clazz, Object ref) {
		if (clazz.isAssignableFrom(ref.getClass())) {
			return (T) ref ;
		}
		return null;
	}
	public static <T> T asSubInterface (Class<T> clazz, Object ref) {
		if (clazz.isAssignableFrom(ref.getClass())) {
			return (T) ref ;
		}
	return null;
	}
	public static <T> boolean isSubClass (Class<T> clazz, Object ref){
		return asSubClass(clazz, ref)!=null;
	}
	public static <T> boolean isSubInterface (Class<T> clazz, Object ref){
		return asSubInterface(clazz, ref)!=null;
	}

}
