package fr.ralbetor.jdll;

/**
 * Fonction exportée par une Dll, appelée avec un tableau d'arguments : Integer, Double, ...
 * passés par valeur, tableaux (int[] ...) passés par adresse.
 * <pre>
 *     CFunc cf = new CFunc(dll, "maFonction", Dll.CALLING_CONV_C);
 *     int err = cf.callInt(new Object[] {Integer.valueOf(1), tab});
 * </pre>
 */
public class CFunc extends CPtr {

	private final Dll dll;
	private final String name;
	private final int callingConvention;

	/**
	 * @param dll bibliothèque qui exporte la fonction (chargée au premier appel)
	 * @param name nom exporté de la fonction
	 * @param callingConvention convention d'appel (Dll.CALLING_CONV_xxx)
	 */
	public CFunc(Dll dll, String name, int callingConvention) {
		this.dll = dll;
		this.name = name;
		this.callingConvention = callingConvention;
	}

	/** appelle la fonction et rend son résultat entier */
	public int callInt(Object[] args) {
		return callInt(getFunction(), callingConvention, args);
	}

	/** appelle la fonction sans résultat */
	public void callVoid(Object[] args) {
		callVoid(getFunction(), callingConvention, args);
	}

	private long getFunction() {
		if (peer == 0) {
			peer = getFunctionAddress(dll.getDllHandle(), name);
			if (peer == 0) {
				throw new UnsatisfiedLinkError("fonction " + name + " absente de " + dll.getDllName());
			}
		}
		return peer;
	}

	private native long getFunctionAddress(long dllHandle, String functionName);

	private native int callInt(long function, int callingConvention, Object[] args);

	private native void callVoid(long function, int callingConvention, Object[] args);
}
